package com.callevex.nativead.common.container;

import android.view.View;

/** What a container's view tells its container. */
public interface UIListener {
    void onClosed();

    void onClicked(View rootView);

    void onViewInitFinished();
}
