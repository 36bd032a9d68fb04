/*
 * Routes in-app payment, exit and SDK lifecycle through the UC game SDK behind the IPay
 * abstraction. init must run first: it parses the IPay configuration, registers a receiver whose
 * @Subscribe methods take the SDK's numbered events, and only then initializes the SDK, so events
 * about the init itself reach the receiver. action stores the callback, type and price in fields
 * and starts the SDK payment. The later pay success or failure event reads those same fields on
 * the UI thread to notify the ICall and analytics. exit asks the SDK to exit; on the SDK's exit
 * event, or if that call throws, control falls back to the exit listener, PayMM, or finishing the
 * activity.
 */
package com.game.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import com.callevex.sdk.Configure;
import com.callevex.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.zl.properties.ICall;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.DecimalFormat;

public class PayUc extends IPay {

    /**
     * Passed to initSdk as app_key, while gameId supplies both app_id and the game parameters.
     */
    static final String apiKey = "YOUR_UC_APP_KEY";
    static final int gameId = 0;

    static String TAG = "PayUc";

    /**
     * Set by action to "action_" plus the price, for example "action_600" for a price of 600, and
     * reused in the analytics event and the failure callback.
     */
    String actionCode = "";
    int mType;

    public PayUc(Activity act) {
        this.act = act;
    }

    Activity act;

    /**
     * Callback of the latest action; pay events that arrive before any action find it null and
     * only show a toast.
     */
    ICall mCall = null;

    /**
     * Price of the latest action as returned by getPrice; the pay callbacks divide it by 100 with
     * integer division, so 150 is reported as 1.
     */
    int price = 0;

    /**
     * Loads a payment class by name through Configure.forName and builds it with its Activity
     * constructor; reflection failures yield null, and only an InstantiationException is also
     * printed.
     */
    private IPay getPay(Activity ctx, String name) {
        try {
            Class<?> clz = Configure.forName(ctx, name);
            Constructor<?> m = clz.getConstructor(Activity.class);
            return (IPay) m.newInstance(ctx);
        } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException
                | InvocationTargetException e) {
            return null;
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        }
    }

    // 金额以分为单位，格式化为保留两位小数的元
    private String getPriceFmt(int type) {
        // Example: 1999 becomes 19.99 and formats as "19.99"; 150 gives "1.5", whose ".5" tail has
        // two characters, so one zero is appended for "1.50"; 100 formats as "1", with no point,
        // and gets ".00".
        int pp = getPrice(type);
        float p = pp / 100.0f;

        DecimalFormat format = new DecimalFormat("##.##");
        String fmt = format.format(p);
        if (fmt.indexOf(".") == -1) {
            fmt += ".00";
        } else {
            int currentLen = fmt.substring(fmt.lastIndexOf(".")).length();
            // Target tail length: a point plus two decimals.
            int step = 3;
            if (currentLen < step) {
                for (int i = 0; i < step - currentLen; i++) {
                    fmt += "0";
                }
            }
        }
        return fmt;
    }

    private void pay(Activity act, int type) {
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("app_name", getAppName());
        sdkParams.put("product_name", getPayName(type));
        sdkParams.put("order_amount", getPriceFmt(type));
        // The order ID is a fixed prefix plus the current time in milliseconds, so two calls
        // differ only if they fall in different milliseconds.
        sdkParams.put("cp_order_id", "2018000" + System.currentTimeMillis());
        sdkParams.put("pay_code", getPayCode(type));

        // An exception from the SDK call is only logged; the ICall is not notified on this path.
        try {
            UCGameSdk.defaultSdk().pay(act, sdkParams);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("pay", "charge failed - Exception: " + e.toString() + "\n");
        }
    }

    @Override
    public void action(int type, ICall c) {

        mCall = c;
        mType = type;
        price = getPrice(type);
        Log.d(TAG, "====price:" + price);
        actionCode = "action_" + price;

        // The fields are set before pay, so the asynchronous pay events read this action's
        // callback, price and actionCode.
        pay(act, type);
    }

    /**
     * Returns the launch data URI as a string, falling back to the "data" extra when the URI is
     * empty; a null intent gives null.
     */
    private String getPullupInfo(Intent intent) {
        if (intent == null) {
            return null;
        }
        String intentDataString = intent.getDataString();
        if (TextUtils.isEmpty(intentDataString)) {
            intentDataString = intent.getStringExtra("data");
        }
        return intentDataString;
    }

    @Override
    public void init() {
        super.parse(act);

        // The SDK invokes these private methods by the event number in each @Subscribe; the
        // handlers that toast or call back post their work with runOnUiThread.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(new SDKEventReceiver() {
            @Subscribe(event = 1)
            private void onInitSucc() {
                act.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(act, "初始化成功", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Subscribe(event = 4)
            private void onLoginSucc(final String sid) {

                act.runOnUiThread(new Runnable() {
                    public void run() {
                        // An empty sid gives the offline-login toast, and a non-empty one gives
                        // the user-login toast.
                        if (TextUtils.isEmpty(sid)) {
                            Toast.makeText(act, "离线登录成功", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(act, "用户登录成功", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            @Subscribe(event = 5)
            private void onLoginFailed(final String msg) {
                act.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(act, "登录失败", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Subscribe(event = 2)
            private void onInitFailed(final String msg) {
                act.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(act, "初始化失败", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Subscribe(event = 7)
            private void onPaySucc(Bundle data) {
                final Bundle fdata = data;
                act.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(act, "支付成功", Toast.LENGTH_LONG).show();

                        Log.i("alisdk", "onPaySucc此处为支付成功回调: callback data = " + String.valueOf(fdata));

                        // Without a recorded ICall, success is only toasted and logged, with no
                        // analytics.
                        if (mCall != null) {
                            // Reports success with code "100", the whole-unit amount, and the
                            // SDK's "response" string as the last argument.
                            mCall.call(act, true, "100", price / 100, "", "", "", fdata.getString("response"));
                            UMGameAgent.pay(price / 100, 100, IPay.getSimCode(act));
                            MobclickAgent.onEvent(act, "action_success_" + actionCode);
                        }
                    }
                });
                data.getString("response");
                // Writes into the same Bundle the SDK passed in, after the UI-thread work has been
                // posted.
                data.putString("result", "00"); // 返回支付成功码

            }

            @Subscribe(event = 8)
            private void onPayFail(final String msg) {
                act.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(act, "支付失败", Toast.LENGTH_LONG).show();
                        if (mCall != null) {
                            // On failure, the SDK message is passed both as the code and inside
                            // the "uc_失败" detail, together with actionCode.
                            mCall.call(act, false, msg, price / 100, "", actionCode, "", "uc_失败" + msg);
                        }
                    }
                });
                Log.i("alisdk", "pay exit");

            }

            @Subscribe(event = 15)
            private void onExit(final String msg) {
                Log.d("=====test===", "ON_EXIT_SUCC");
                // Fallback order: the inherited exit listener if set; otherwise PayMM's exit when
                // the sim code is 5 and that class is present; otherwise finishing the activity.
                if (eListener != null) {
                    eListener.exit();
                } else {
                    if (getSimCode(act) == 5) {
                        if (Utils.cClass("com.game.main.PayMM")) {
                            IPay payMM = getPay(act, "com.game.main.PayMM");
                            payMM.exit(null);
                        } else {
                            act.finish();
                        }
                    } else
                    {
                        act.finish();
                    }
                }
            }

            @Subscribe(event = 16)
            private void onExitCanceled(final String msg) {
                act.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(act, "继续游戏", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Subscribe(event = 21)
            private void onExecutePrivilegeFailed(final String msg) {

            }

            @Subscribe(event = 20)
            private void onExecutePrivilegeSucc(final String msg) {
                Log.d(TAG, "data=" + msg);
            }

        });
        // gameId and portrait orientation reach the SDK inside GameParamInfo under "gameParams".
        GameParamInfo gpi = new GameParamInfo();
        gpi.setGameId(gameId);
        gpi.setOrientation(UCOrientation.PORTRAIT);

        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gpi);

        // Launch data from the activity's intent is handed to the SDK and may be null.
        sdkParams.put("pullup_info", getPullupInfo(act.getIntent()));

        sdkParams.put("app_id", gameId + "");
        sdkParams.put("app_key", apiKey);
        try {
            // Only AliLackActivityException is caught; the init outcome arrives later through the
            // events registered above.
            UCGameSdk.defaultSdk().initSdk(act, sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void exit(ExitListener eListener) {
        // The inherited exit handling runs with the listener before the SDK is asked to exit.
        super.exit(eListener);
        try {
            // Normally the outcome comes back as an event-15 or event-16 callback; if the call
            // throws, the same fallback as the event-15 handler runs here directly.
            UCGameSdk.defaultSdk().exit(act, null);
        } catch (Exception e) {
            if (eListener != null) {
                eListener.exit();
            } else {
                if (getSimCode(act) == 5) {
                    if (Utils.cClass("com.game.main.PayMM")) {
                        IPay payMM = getPay(act, "com.game.main.PayMM");
                        payMM.exit(null);
                    } else {
                        act.finish();
                    }
                } else
                {
                    act.finish();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Resolves the app_name string resource by name; any failure leaves "Hello".
     */
    String getAppName() {
        String res = "Hello";
        try {
            int id = Utils.getStringId(act, "app_name");
            res = act.getResources().getString(id);
        } catch (Exception e) {

        }
        return res;
    }

    @Override
    public String getPayCode(int type) {
        // Looks up the entry for type in the inherited pays map; sim code 6 or 7 selects that pay
        // ID, and every other code selects ID 5.
        PayEntity pe = pays.get(type);
        int code = getSimCode(act);
        if (code == 6) {
            return pe.getPayId(6);
        } else if (code == 7) {
            return pe.getPayId(7);
        } else {
            return pe.getPayId(5);
        }
    }

    @Override
    public int getPayType() {
        return 4;
    }
}
