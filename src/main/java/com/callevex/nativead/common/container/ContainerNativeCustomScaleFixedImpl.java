package com.callevex.nativead.common.container;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A native ad container shown at the fixed scale of 1280:720, centred on the activity's screen.
 */
public abstract class ContainerNativeCustomScaleFixedImpl {

    private View container;

    public abstract void loadNativeADTemplet1280x720(Activity activity, float weight, ADLoadListener adLoadListener);

    public abstract void destroy();

    /** Puts the view on the activity's screen, as wide as weight of the screen and 720/1280 of that high. */
    protected void addContainer(Activity activity, View view, float weight) {
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * weight);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(width, width * 720 / 1280, Gravity.CENTER));
        container = view;
    }

    /** Takes the shown view off the screen; does nothing when none is shown. */
    protected void removeContainer() {
        if (container != null && container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        container = null;
    }
}
