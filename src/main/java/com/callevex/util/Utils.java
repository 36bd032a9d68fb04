package com.callevex.util;

import android.content.Context;

public class Utils {

    /** Whether a class of that name is there. */
    public static boolean cClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** The id of the app's string resource of that name, 0 when there is none. */
    public static int getStringId(Context ctx, String name) {
        return ctx.getResources().getIdentifier(name, "string", ctx.getPackageName());
    }
}
