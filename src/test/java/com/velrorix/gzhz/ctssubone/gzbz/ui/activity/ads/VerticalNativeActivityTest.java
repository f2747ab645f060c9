/*
 * Checks that VerticalNativeActivity sets up with no child in its fadsLayout ad container and that
 * a click on its close button finishes the screen, all in one Robolectric test.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.mcaqwsx.ql.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VerticalNativeActivityTest {
    @Test
    public void adSlotStaysEmptyAndCloseFinishes() {
        VerticalNativeActivity activity = Robolectric.setupActivity(VerticalNativeActivity.class);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.fadsLayout)).getChildCount());
        activity.closeButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
