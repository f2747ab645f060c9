/*
 * Checks that FeedbackActivity shows the sub-channel stored in the "core" prefs, counts typed
 * characters, and, on send, starts a chooser wrapping a mailto SENDTO intent. That intent carries
 * the chosen category as its subject and the content plus contact as its text.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.mcaqwsx.ql.R;

/** Feedback: sub-channel, counter, category as subject, and the mailto chooser that send builds. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void sendBuildsTheMailtoChooser() {
        RuntimeEnvironment.getApplication().getSharedPreferences("core", Context.MODE_PRIVATE).edit()
                .putString("SUB_CHANNEL", "应用商店").commit();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals("应用商店", feedback.subChannel.getText().toString());
        feedback.feedContent.setText("清理后卡顿");
        // "清理后卡顿" is 5 characters, so the counter reads 5/500.
        assertEquals("5/500", feedback.contentCount.getText().toString());
        feedback.feedLink.setText("qq 10001");
        feedback.sortStuck.performClick();
        // Idling lets the category click take effect before send builds the mail.
        shadowOf(Looper.getMainLooper()).idle();
        feedback.button.performClick();

        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertArrayEquals(new String[] {feedback.getString(R.string.contact_us_email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("使用卡顿", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is the content, a newline, then "联系方式：" followed by the contact field.
        assertEquals("清理后卡顿\n联系方式：qq 10001", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
