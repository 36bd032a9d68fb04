// Stand-in for the UC game SDK (init, sign-in, billing), which is not served: no UC account, login
// or payment happens. It answers through the registered receivers' @Subscribe methods, at once:
// init answers 1 (2 when the params lack what init needs), pay always answers unpaid (8), exit 15.
package cn.uc.gamesdk;

import android.app.Activity;

import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.param.SDKParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class UCGameSdk {

    private static final UCGameSdk SDK = new UCGameSdk();
    private final List<SDKEventReceiver> receivers = new ArrayList<>();

    public static UCGameSdk defaultSdk() {
        return SDK;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void initSdk(Activity act, SDKParams params) throws AliLackActivityException {
        if (act == null) {
            throw new AliLackActivityException();
        }
        boolean complete = params.get("gameParams") != null && params.get("app_key") != null;
        dispatch(complete ? 1 : 2, complete ? null : "gameParams or app_key missing");
    }

    public void pay(Activity act, SDKParams params) {
        dispatch(8, "unpaid: order " + params.get("cp_order_id") + " (" + params.get("product_name") + "), amount "
                + params.get("order_amount") + ", pay_code " + params.get("pay_code"));
    }

    public void exit(Activity act, SDKParams params) {
        dispatch(15, "exit");
    }

    /** Calls every registered receiver's methods subscribed to the event, with arg where they take one. */
    public void dispatch(int event, Object arg) {
        for (SDKEventReceiver receiver : new ArrayList<>(receivers)) {
            for (Method m : receiver.getClass().getDeclaredMethods()) {
                Subscribe s = m.getAnnotation(Subscribe.class);
                if (s != null && s.event() == event) {
                    try {
                        m.setAccessible(true);
                        m.invoke(receiver, m.getParameterCount() == 0 ? new Object[0] : new Object[]{arg});
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
