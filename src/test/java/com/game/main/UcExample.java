/*
 * Drives the pay channel and then the ad container in a fixed order: init, two pay actions with a
 * printing ICall, and exit with a listener. After that it grants the ad permissions, makes one
 * native ad load, and dumps the content view's children with their layout sizes.
 */
package com.game.main;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.nativead.uc.UCNativeCustomOnePic1280x720Container;
import com.zl.properties.ICall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: plays the game's part on an Activity, against the stand-ins in stubs/, and prints
 * what comes back. It asserts nothing. Run: mvn -q test -Dtest=UcExample
 */
@RunWith(RobolectricTestRunner.class)
public class UcExample {

    @Test
    public void run() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        IPay pay = new PayUc(act);
        pay.init();
        System.out.println("init: " + ShadowToast.getTextOfLatestToast());

        ICall call = (a, success, code, price, orderId, actionCode, extra, message) -> System.out.println(
                "pay answer: success=" + success + ", code=" + code + ", price=" + price + ", action=" + actionCode + ", message=" + message);
        // Both orders are answered unpaid straight away, so their lines print before the exit
        // line.
        pay.action(1, call);
        pay.action(2, call);
        pay.exit(() -> System.out.println("exit: the game leaves"));

        // Without these grants the container only requests the permissions and adds nothing, so
        // the dump below would list no views.
        shadowOf(act.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE);
        new UCNativeCustomOnePic1280x720Container().loadNativeADTemplet1280x720(act, 0.5f,
                () -> System.out.println("ad: onADLoadSuccess"));
        ViewGroup screen = act.findViewById(android.R.id.content);
        System.out.println("screen: " + act.getResources().getDisplayMetrics().widthPixels + " px wide, holds " + screen.getChildCount() + " view(s)");
        for (int i = 0; i < screen.getChildCount(); i++) {
            View v = screen.getChildAt(i);
            // Each child is cast to ViewGroup; the ad view is a ViewGroup holding three children.
            System.out.println("  " + v.getClass().getSimpleName() + " " + v.getLayoutParams().width + "x" + v.getLayoutParams().height
                    + " px with " + ((ViewGroup) v).getChildCount() + " children (picture, close cross, ad logo)");
        }
    }
}
