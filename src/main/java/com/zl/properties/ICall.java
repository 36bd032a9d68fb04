package com.zl.properties;

import android.app.Activity;

/** The game's pay result callback, handed to IPay.action; price is in yuan. */
public interface ICall {
    void call(Activity act, boolean success, String code, int price, String orderId, String actionCode, String extra, String message);
}
