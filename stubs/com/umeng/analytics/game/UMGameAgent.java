// Stand-in for Umeng's game statistics, which is not served: the pay report is only logged.
package com.umeng.analytics.game;

import android.util.Log;

public class UMGameAgent {

    public static void pay(double money, double coin, int source) {
        Log.i("UMGameAgent", "pay " + money + ", coin " + coin + ", source " + source);
    }
}
