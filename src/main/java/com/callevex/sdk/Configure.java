package com.callevex.sdk;

import android.content.Context;

public class Configure {

    /** The class of that name in the app's class loader; a missing one is an unchecked error. */
    public static Class<?> forName(Context ctx, String name) {
        try {
            return Class.forName(name, true, ctx.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
