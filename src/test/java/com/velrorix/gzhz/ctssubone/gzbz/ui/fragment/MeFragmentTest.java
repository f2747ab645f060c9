/*
 * Tests the Me tab of MainActivity: the install-day count, the activity each entry starts, and the
 * WebViewActivity page that the privacy entry opens. openMeTab backdates the install time before
 * MainActivity opens, selects tab 2 and takes its MeFragment from the pager adapter. click taps an
 * entry by id, drains the looper and returns the start it queued on MainActivity.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.mcaqwsx.ql.R;
import com.velrorix.adsstatecommonshop.activity.WebViewActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.FeedbackActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.MainActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.security.SecurityActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.clean.util.PrivacyUrls;

/** The Me tab: install days, its entries, and the legal page it opens in WebViewActivity. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private MeFragment me;

    @Before
    public void openMeTab() {
        // Three days and one hour back, so a count in whole days gives 3.
        installedAgo(TimeUnit.DAYS.toMillis(3) + TimeUnit.HOURS.toMillis(1));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.mTabLayout.getTabAt(2).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is taken from pagerAdapter.getItem(2) after tab 2 has been selected.
        me = (MeFragment) main.pagerAdapter.getItem(2);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private void installedAgo(long millis) {
        // Writes firstInstallTime straight into the package info Robolectric keeps for this app,
        // relative to the current wall clock.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = System.currentTimeMillis() - millis;
    }

    private Intent click(int id) {
        me.rootView.findViewById(id).performClick();
        // ButterKnife takes the next click only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        // Reads MainActivity's own queue, one start per click.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void showsInstallDaysOfAtLeastOne() {
        assertEquals("3", me.tvNum.getText().toString());
        // With only one hour since install the count still shows 1, and leaving the tab and coming
        // back makes the fragment read the time again.
        installedAgo(TimeUnit.HOURS.toMillis(1));
        main.mTabLayout.getTabAt(0).view.performClick();
        main.mTabLayout.getTabAt(2).view.performClick();
        assertEquals("1", me.tvNum.getText().toString());
    }

    @Test
    public void entriesOpenTheirScreens() {
        Intent details = click(R.id.ll_user_permission);
        // The permission entry opens this app's system details page with a package-scheme uri.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), details.getData());
        assertEquals(FeedbackActivity.class.getName(), click(R.id.ll_feed).getComponent().getClassName());
        // The feedback click also logs an app_click event under the StatReporter tag.
        assertTrue(ShadowLog.getLogsForTag("StatReporter").stream().anyMatch(log -> log.msg.contains("eventType=app_click")));
        // Each legal entry passes its URL under the extra "URL KEY".
        assertEquals(PrivacyUrls.getPrivacyPolicyUrl(app), click(R.id.ll_setting).getStringExtra("URL KEY"));
        assertEquals(PrivacyUrls.getRightsUrl(app), click(R.id.ll_right).getStringExtra("URL KEY"));
        assertEquals(PrivacyUrls.getUserAgreementUrl(app), click(R.id.ll_user).getStringExtra("URL KEY"));
        // The static WebViewActivity.title holds the title of the last legal entry clicked.
        assertEquals("用户协议", WebViewActivity.title);
        assertEquals(SecurityActivity.class.getName(), click(R.id.ll_permission).getComponent().getClassName());
    }

    @Test
    public void webPageShowsTitleAndLoadsTheUrlAndBackFinishes() {
        Intent page = click(R.id.ll_setting);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("隐私权政策", ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(PrivacyUrls.getPrivacyPolicyUrl(app), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Back is sent as a down and up pair, and the page finishes on it.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }
}
