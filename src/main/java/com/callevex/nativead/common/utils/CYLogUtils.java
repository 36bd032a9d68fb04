package com.callevex.nativead.common.utils;

import android.text.TextUtils;
import android.util.Log;

public class CYLogUtils {

    /** Logs the values, joined by spaces. */
    public static void log(Object... values) {
        Log.d("CYLog", TextUtils.join(" ", values));
    }
}
