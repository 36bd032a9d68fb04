package com.callevex.nativead.common.container;

/** The game's listener for an ad load. */
public interface ADLoadListener {
    void onADLoadSuccess();
}
