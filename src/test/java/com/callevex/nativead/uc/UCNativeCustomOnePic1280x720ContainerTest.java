/*
 * Checks the UC one-picture container on a Robolectric activity. Without the two runtime
 * permissions it only requests them. Once they are granted, it shows one ad sized from the weight,
 * with loaded pictures and a close control that removes the ad.
 */
package com.callevex.nativead.uc;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UCNativeCustomOnePic1280x720ContainerTest {

    private Activity act;
    private ViewGroup content;
    private int loaded;
    /**
     * JUnit makes a new instance for each test, so no ad carries over from one test to the next.
     */
    private final UCNativeCustomOnePic1280x720Container container = new UCNativeCustomOnePic1280x720Container();

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        content = act.findViewById(android.R.id.content);
    }

    @Test
    public void withoutPermissionsItAsksAndShowsNothing() {
        // loaded counts the listener's onADLoadSuccess calls; here it must stay 0.
        container.loadNativeADTemplet1280x720(act, 0.5f, () -> loaded++);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE},
                shadowOf(act).getLastRequestedPermission().requestedPermissions);
        assertEquals(0, content.getChildCount());
        assertEquals(0, loaded);
    }

    @Test
    public void adShowsOnceAndClosesByItsCross() {
        shadowOf(act.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE);
        container.loadNativeADTemplet1280x720(act, 0.5f, () -> loaded++);
        // A second load still reports success, but it must leave one ad view rather than stacking
        // another.
        container.loadNativeADTemplet1280x720(act, 0.5f, () -> loaded++);
        assertEquals(2, loaded);
        assertEquals(1, content.getChildCount());

        ViewGroup ad = (ViewGroup) content.getChildAt(0);
        // Weight 0.5 halves the screen width; for example, a 480 px screen gives 240 px wide and
        // 240*720/1280 = 135 px high.
        int width = act.getResources().getDisplayMetrics().widthPixels / 2;
        assertEquals(width, ad.getLayoutParams().width);
        assertEquals(width * 720 / 1280, ad.getLayoutParams().height);
        // Children 0 and 2 must hold decoded bitmaps; child 1, the close control, is clicked
        // below.
        assertNotNull(((BitmapDrawable) ((ImageView) ad.getChildAt(0)).getDrawable()).getBitmap());
        assertNotNull(((BitmapDrawable) ((ImageView) ad.getChildAt(2)).getDrawable()).getBitmap());

        ad.getChildAt(1).performClick();
        assertEquals(0, content.getChildCount());
        container.destroy();
    }
}
