/*
 * Builds the view for one native ad entry, always the first in the list: a full-size image cropped
 * to fill, a 20dp close button at top right and, when the ad has a logo, a logo at bottom right.
 * Images are downloaded through ImageCallable on a three-thread pool, but each FutureTask is
 * awaited with get() right after it is submitted, so initView blocks its calling thread until each
 * image is ready. Taps on the root go to UIListener.onClicked and taps on the close button go to
 * onClosed. Once the views are in place, the first entry records exposure and onViewInitFinished
 * fires before initView returns. Call shutDownExecutor to release the pool, and getView to obtain
 * the root for attaching.
 */
package com.callevex.nativead.uc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.sirius.nga.properties.NGANativeAdData;

import com.callevex.nativead.common.container.UIListener;
import com.callevex.nativead.common.utils.CYLogUtils;
import com.callevex.nativead.common.utils.CloseImageView;
import com.callevex.nativead.common.utils.ImageCallable;
import com.callevex.nativead.common.utils.ScreenUtils;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class UCContainerOnePic1280x720UI {

    private FrameLayout rootView;//根试图
    /**
     * Ad entries from the last initView; only index 0 is ever read, so the list must hold at least
     * one element.
     */
    private List<NGANativeAdData> list_bean;
    /**
     * Created anew by each initView call and released by shutDownExecutor.
     */
    private ExecutorService fixedThreadPool;
    private UIListener uiListener;

    /**
     * @param context 程序上下文
     */
    public UCContainerOnePic1280x720UI(Context context) {
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x11000000);//设置底色:半透明黑色
    }

    /**
     * 刷新UI进行显示
     *
     * @param list     广告数据
     * @param listener 监听器
     */
    public void initView(Context context, List<NGANativeAdData> list, final UIListener listener) {
        this.list_bean = list;
        this.uiListener = listener;
        //在线程池中开启线程处理图片
        fixedThreadPool = Executors.newFixedThreadPool(3);
        //========广告显示图片,面积最大故优先加载,确保最快显示==========
        ImageCallable imageCallable_iv = new ImageCallable(list.get(0).getImgList().get(0), 800, 800);
        FutureTask<Bitmap> futureTask_iv = new FutureTask<>(imageCallable_iv);
        fixedThreadPool.execute(futureTask_iv);
        Bitmap bitmap_iv = null;
        //加载广告图片
        try {
            // get() blocks until the download finishes; on interruption or a failure inside the
            // callable the bitmap stays null and the ImageView is added with no image.
            bitmap_iv = futureTask_iv.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        ImageView iv = new ImageView(context);
        iv.setImageBitmap(bitmap_iv);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);//根据具体情况进行设置
        iv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Added first, so it sits beneath the close button and the logo, which FrameLayout draws
        // later and therefore on top.
        rootView.addView(iv);
        //==========关闭按钮控件==========
        CloseImageView closeImageView = new CloseImageView(context, Color.WHITE, 4);
        closeImageView.setBackgroundColor(0x11000000);//设置底色:半透明黑色
        closeImageView.setPadding(ScreenUtils.dp2px(context, 5), ScreenUtils.dp2px(context, 5), ScreenUtils.dp2px(context, 5), ScreenUtils.dp2px(context, 5));//设置内边距
        // A 20dp square with 5dp padding on each side leaves a 10dp area for the drawn cross.
        FrameLayout.LayoutParams lp_close = new FrameLayout.LayoutParams(ScreenUtils.dp2px(context, 20), ScreenUtils.dp2px(context, 20));
        lp_close.gravity = Gravity.TOP | Gravity.RIGHT;
        closeImageView.setLayoutParams(lp_close);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CYLogUtils.log("关闭");
                listener.onClosed();
            }
        });
        rootView.addView(closeImageView);
        //==========广告图标控件==========
        ImageView iv_logo = new ImageView(context);
        FrameLayout.LayoutParams lp_iv_logo = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp_iv_logo.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        iv_logo.setLayoutParams(lp_iv_logo);

        //广告Logo的加载
        if (list_bean.get(0).getAdLogo() != null) {
            ImageCallable imageCallable_logo = new ImageCallable(list_bean.get(0).getAdLogo(), 100, 100);
            FutureTask<Bitmap> futureTask_logo = new FutureTask<>(imageCallable_logo);
            fixedThreadPool.execute(futureTask_logo);
            Bitmap bitmap_logo = null;
            //加载广告Logo
            try {
                bitmap_logo = futureTask_logo.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            if (bitmap_logo != null) {
                iv_logo.setImageBitmap(bitmap_logo);
            }
            rootView.addView(iv_logo);
        }

        // Clicks on the root are forwarded only when a listener was given; the close button is a
        // child with its own listener, so it handles its own clicks.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClicked(v);
            }
        });
        // Exposure is reported with the main image view, after all children are attached.
        list_bean.get(0).exposure(iv);//广告数据加入rootView进行曝光记录
        // Fired synchronously at the very end, so code inside this callback can rely on the view
        // being complete.
        if (listener != null) listener.onViewInitFinished();
    }

    public void shutDownExecutor() {
        if (fixedThreadPool != null) {
            // shutdown lets already queued downloads finish; clearing the field makes a second
            // call a no-op.
            fixedThreadPool.shutdown();
            fixedThreadPool = null;
        }
    }

    /**
     * 返回根视图进行窗口添加
     */
    public View getView() {
        return rootView;
    }
}
