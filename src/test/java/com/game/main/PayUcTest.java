/*
 * Tests PayUc by firing UC game SDK events by number at its registered receivers, then checking
 * the newest toast and the arguments recorded from the ICall. setUp has already run init, so every
 * test starts after the init toast.
 */
package com.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import cn.uc.gamesdk.UCGameSdk;

import com.zl.properties.ICall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayUcTest {

    private final List<List<Object>> calls = new ArrayList<>();
    /**
     * Records each callback as one list of its arguments after the activity, so indexes 1, 2 and 4
     * are code, price and actionCode.
     */
    private final ICall call = (act, success, code, price, orderId, actionCode, extra, message) ->
            calls.add(Arrays.asList(success, code, price, orderId, actionCode, extra, message));
    private Activity act;
    private PayUc pay;

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        pay = new PayUc(act);
        pay.init();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void initAndLoginEventsToast() {
        assertEquals("初始化成功", toast());
        // Event 4 with a sid should toast user login success, and with an empty sid offline login
        // success. Event 5 should toast login failure and event 2 init failure.
        UCGameSdk.defaultSdk().dispatch(4, "sid-1");
        assertEquals("用户登录成功", toast());
        UCGameSdk.defaultSdk().dispatch(4, "");
        assertEquals("离线登录成功", toast());
        UCGameSdk.defaultSdk().dispatch(5, "no");
        assertEquals("登录失败", toast());
        UCGameSdk.defaultSdk().dispatch(2, "no");
        assertEquals("初始化失败", toast());
    }

    @Test
    public void unpaidOrderReachesTheCallWithItsPriceInYuan() {
        pay.action(1, call);
        assertEquals("支付失败", toast());
        // The code slot holds the SDK's unpaid answer text. Type 1 must send 6.00 yuan with pay
        // code MM0001 and report price 6 and action_600.
        String msg = (String) calls.get(0).get(1);
        assertTrue(msg, msg.contains("amount 6.00, pay_code MM0001"));
        assertEquals(Arrays.asList(false, msg, 6, "", "action_600", "", "uc_失败" + msg), calls.get(0));

        pay.action(2, call);
        msg = (String) calls.get(1).get(1);
        assertTrue(msg, msg.contains("amount 12.50,"));
        // Type 2 costs 1250 fen: 12.50 is sent, the callback's whole-yuan price drops the fraction
        // to 12, and the action code keeps 1250.
        assertEquals(12, calls.get(1).get(2));
        assertEquals("action_1250", calls.get(1).get(4));
    }

    @Test
    public void paidOrderReachesTheCall() {
        pay.action(2, call);
        calls.clear();
        Bundle data = new Bundle();
        data.putString("response", "paid-1");
        // Event 7 with a response bundle counts as paid. The call gets code 100, the earlier type
        // 2 price of 12 and the response as its message, and result 00 is written back into the
        // same bundle.
        UCGameSdk.defaultSdk().dispatch(7, data);
        assertEquals("支付成功", toast());
        assertEquals(Arrays.asList(true, "100", 12, "", "", "", "paid-1"), calls.get(0));
        assertEquals("00", data.getString("result"));
    }

    @Test
    public void payCodeFollowsTheSimCarrier() {
        // Each carrier's operator code picks that carrier's pay id; an empty operator code falls
        // back to MM0001.
        String[][] cases = {{"46000", "MM0001"}, {"46001", "WO0001"}, {"46003", "CT0001"}, {"", "MM0001"}};
        for (String[] c : cases) {
            shadowOf(act.getSystemService(TelephonyManager.class)).setSimOperator(c[0]);
            assertEquals(c[0], c[1], pay.getPayCode(1));
        }
    }

    @Test
    public void exitReachesTheListenerElseFinishes() {
        boolean[] exited = {false};
        pay.exit(() -> exited[0] = true);
        assertTrue(exited[0]);
        assertFalse(act.isFinishing());

        pay.exit(null);
        assertTrue(act.isFinishing());

        UCGameSdk.defaultSdk().dispatch(16, "");
        assertEquals("继续游戏", toast());
    }
}
