/*
 * Opens SettingActivity directly and checks its version label. It checks that each of the three
 * legal entries starts a page carrying the matching PrivacyUrls address under the URL KEY extra,
 * and that the update click and a direct EventReporter call log StatReporter lines with their
 * event types.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.velrorix.adsstatecommonshop.activity.WebViewActivity;

import app.clean.util.PrivacyUrls;
import app.event.report.EventReporter;

/** Settings started by name: version, the three legal pages, and the stats that its clicks reach. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Clicks an entry and returns the URL extra of the screen it started; the intent is taken off
     * the activity's queue, so each call sees only its own click.
     */
    private String open(SettingActivity setting, View entry) {
        entry.performClick();
        // ButterKnife takes the next click only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(setting).getNextStartedActivity().getStringExtra("URL KEY");
    }

    @Test
    public void showsVersionAndOpensThePages() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("当前版本V1.0.0", setting.version.getText().toString());
        assertEquals(PrivacyUrls.getPrivacyPolicyUrl(setting), open(setting, setting.privacy));
        assertEquals(PrivacyUrls.getUserAgreementUrl(setting), open(setting, setting.agreement));
        assertEquals(PrivacyUrls.getRightsUrl(setting), open(setting, setting.rights));
        // WebViewActivity.title is static, so it holds the title of the last page opened, the
        // rights page.
        assertEquals("权益服务协议", WebViewActivity.title);

        // The update click should log an app_click event, and the direct EventReporter call a
        // function event; both are read back from ShadowLog.
        setting.updateLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EventReporter.functionWithText(setting, "开启权限申请");
        assertTrue(ShadowLog.getLogsForTag("StatReporter").stream().anyMatch(log -> log.msg.contains("eventType=app_click")));
        assertTrue(ShadowLog.getLogsForTag("StatReporter").stream().anyMatch(log -> log.msg.contains("eventType=function")));
    }
}
