/*
 * Requests UC native ads through the NGA SDK and shows the first returned entry, using
 * UCContainerOnePic1280x720UI, inside the container managed by the parent class. On Android M and
 * later, a load goes ahead only when storage-write and phone-state permissions are both granted;
 * otherwise it asks for them and returns, so the caller has to load again after the grant. Each
 * load first tears down the previous ad. The SDK's onReadyAd then builds the UI, and the UI's
 * onViewInitFinished attaches the view and reports success. Both the close button and the SDK's
 * close event route to destroy.
 */
package com.callevex.nativead.uc;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGANativeAdData;
import cn.sirius.nga.properties.NGANativeController;
import cn.sirius.nga.properties.NGANativeListener;
import cn.sirius.nga.properties.NGANativeProperties;
import cn.sirius.nga.properties.NGAdController;

import com.callevex.nativead.common.container.ADLoadListener;
import com.callevex.nativead.common.container.ContainerNativeCustomScaleFixedImpl;
import com.callevex.nativead.common.container.UIListener;
import com.callevex.nativead.common.utils.CYLogUtils;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UCNativeCustomOnePic1280x720Container extends ContainerNativeCustomScaleFixedImpl {

    /**
     * Set when the SDK delivers an ad and cleared by destroy; closeAd is called on it only while
     * it is non-null.
     */
    private NGANativeController ngaNativeController;
    private NGANativeProperties ngaNativeProperties;
    private List<NGANativeAdData> list_ngaNativeAdData;
    private UCContainerOnePic1280x720UI containerUI;

    @Override
    public void destroy() {
        // Stops the UI's image pool first; containerUI itself is kept, and a repeated call does
        // nothing more because shutDownExecutor clears its pool reference.
        if (containerUI != null) {
            containerUI.shutDownExecutor();
        }
        if (ngaNativeController != null) {
            ngaNativeController.closeAd();
        }
        ngaNativeController = null;
        // Detaches the view through the parent class after the SDK ad is closed.
        removeContainer();
    }

    @Override
    public void loadNativeADTemplet1280x720(final Activity activity, final float weight, final ADLoadListener adLoadListener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 0; nothing here reacts to the result, so the load simply ends
                // without calling adLoadListener.
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 0);
                return;
            }
        }
        // Clears any earlier ad before a new request, so only one controller and one view are
        // live.
        destroy();
        // App and slot IDs both come from the ID model registered for the UC channel.
        String appId = MySDK.getIdModel(PChannel.TAG_UC).getAppid();
        String posId = MySDK.getIdModel(PChannel.TAG_UC).getNatid_pic_1280x720();
        CYLogUtils.log("uc-loadNativeADTemplet1280x720");
        Map<String, Object> params = new HashMap<>();
        params.put("key_ad_count", 3);// 需要广告条数
        params.put("appId", appId);// 开发者应用ID
        params.put("posId", posId);// 广告位ID

        ngaNativeProperties = new NGANativeProperties(activity, params);
        ngaNativeProperties.setListener(new NGANativeListener() {
            @Override
            public void onRequestAd() {

            }

            @Override
            public <T extends NGAdController> void onReadyAd(T controller) {
                ngaNativeController = (NGANativeController) controller;
                if (ngaNativeController != null) {
                    list_ngaNativeAdData = ngaNativeController.getAdList();
                    // Up to three entries are requested, but the UI shows only the first; a null
                    // or empty list leaves no UI built and adLoadListener uncalled.
                    if (list_ngaNativeAdData != null && list_ngaNativeAdData.size() > 0) {
                        CYLogUtils.log("UC广告条数", list_ngaNativeAdData.size());
                        // containerUI is assigned before initView runs, so onViewInitFinished,
                        // which initView fires synchronously, can already read
                        // containerUI.getView().
                        containerUI = new UCContainerOnePic1280x720UI(activity);
                        containerUI.initView(activity, list_ngaNativeAdData, new UIListener() {
                            @Override
                            public void onClosed() {
                                //关闭监听
                                destroy();
                            }

                            @Override
                            public void onClicked(View rootView) {
                            }

                            @Override
                            public void onViewInitFinished() {
                                //渲染完成
                                addContainer(activity, containerUI.getView(), weight);
                                // Success is reported only after the view has been placed in the
                                // container.
                                if (adLoadListener != null) adLoadListener.onADLoadSuccess();
                            }
                        });
                    }
                }
            }

            @Override
            public void onAdStatusChanged(NGANativeAdData ngaNativeAdData, int eventType, Map<String, String> params) {

            }

            @Override
            public void onShowAd() {

            }

            @Override
            public void onClickAd() {

            }

            @Override
            public void onCloseAd() {
                // The SDK's own close takes the same teardown path as the close button.
                destroy();
            }

            @Override
            public void onErrorAd(int errorCode, String errorMessage) {
                // Load failures are only logged here.
                CYLogUtils.log("原生广告加载失败uc-i", errorMessage);
            }
        });
        NGASDK ngasdk = NGASDKFactory.getNGASDK();// 广告操作类
        ngasdk.loadAd(ngaNativeProperties);// 请求广告
    }
}
