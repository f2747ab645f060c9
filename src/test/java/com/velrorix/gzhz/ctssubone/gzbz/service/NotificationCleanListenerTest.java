/*
 * Drives NotificationCleanListener in Robolectric the way the system would, then checks which
 * notifications are left showing and what was stored. setUp fills the white list before the
 * service is created. The show helper registers a notification with the listener's shadow and
 * returns the StatusBarNotification the listener itself reports. shownPackages reads back whatever
 * the listener has not cancelled. One test covers connecting while notifications already show and
 * a list screen is open; the other posts notifications one at a time.
 */
package com.velrorix.gzhz.ctssubone.gzbz.service;

import static com.velrorix.gzhz.ctssubone.gzbz.ui.activity.NotificationCleanTest.shownRows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.NotificationActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.clean.model.TaskItem;
import app.clean.util.NotificationUtils;
import app.notification.store.NotificationStore;

/** The listener as the system drives it: connected with notifications showing, then each new one posted. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCleanListenerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private NotificationCleanListener listener;

    @Before
    public void setUp() {
        // As MainActivity does on the first run: WeChat, QQ and the phone apps are white-listed.
        NotificationUtils.initNotificationWhiteList(app);
        // The shadow of this service instance holds the active notifications, so show,
        // shownPackages and the listener under test all read and write the same list.
        listener = Robolectric.buildService(NotificationCleanListener.class).create().get();
    }

    private Notification notification(String title) {
        // Every notification uses channel "im" and has content text equal to the title plus "的内容".
        // For example, 限时优惠 becomes 限时优惠的内容, which the stored summary is later checked against.
        return new Notification.Builder(app, "im").setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title).setContentText(title + "的内容").build();
    }

    /** Shows a notification of another app, as the system would list it to the listener. */
    private StatusBarNotification show(String pkg, int id, String title) {
        // The returned key is matched against the listener's own list, so the caller gets the very
        // object whose key and post time the listener sees. If the key is not found, an
        // AssertionError carrying the key is thrown.
        String key = shadowOf(listener).addActiveNotification(pkg, id, notification(title));
        for (StatusBarNotification sbn : listener.getActiveNotifications()) {
            if (sbn.getKey().equals(key)) return sbn;
        }
        throw new AssertionError(key);
    }

    private List<String> shownPackages() {
        List<String> packages = new ArrayList<>();
        // Packages come back in the order the listener lists them, and the assertions compare
        // ordered lists.
        for (StatusBarNotification sbn : listener.getActiveNotifications()) packages.add(sbn.getPackageName());
        return packages;
    }

    @Test
    public void onConnectCleansShowingNotificationsAndTheListReloads() throws InterruptedException {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The "im" channel has to exist before notify is called, because the app's own
        // notification is built on that channel.
        manager.createNotificationChannel(new NotificationChannel("im", "消息", NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(7, notification("清理完成"));
        // The app's own posted notification is copied into the listener's active list, so the
        // app's package shows up beside the two from other apps.
        shadowOf(listener).addActiveNotification(shadowOf(manager).getActiveNotifications()[0]);
        show("com.example.shop", 1, "限时优惠");
        show("com.tencent.mm", 2, "新消息");
        // Puts the listener's flattened component into the secure setting
        // "enabled_notification_listeners" before the list screen is opened.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationCleanListener.class).flattenToString());
        ActivityController<NotificationActivity> list = Robolectric.buildActivity(NotificationActivity.class,
                new Intent(app, NotificationActivity.class)).setup();
        // One second of main-looper time lets the screen's startup work run before the listener
        // connects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        listener.onListenerConnected();
        // Only the shop's notification is stored and cancelled; event 1013 reloads the open list.
        assertEquals(List.of(app.getPackageName(), "com.tencent.mm"), shownPackages());
        try {
            assertEquals(List.of("限时优惠"), shownRows(list.get(), 1));
        } finally {
            // The finally block tears the screen down even when the row assertion fails, so it
            // does not outlive the test.
            list.pause().stop().destroy();
        }
    }

    @Test
    public void postedNotificationIsStoredAndCancelledUnlessWhiteListed() {
        StatusBarNotification shop = show("com.example.shop", 1, "限时优惠");
        StatusBarNotification wechat = show("com.tencent.mm", 2, "新消息");
        listener.onNotificationPosted(shop);
        // com.tencent.mm was white-listed in setUp, so only the shop's post should be cancelled.
        listener.onNotificationPosted(wechat);

        assertEquals(List.of("com.tencent.mm"), shownPackages());
        // A fresh NotificationStore reads what the listener saved; exactly one item, the shop's,
        // is expected.
        List<TaskItem> stored = new NotificationStore(app).loadNotifications();
        assertEquals(1, stored.size());
        assertEquals("com.example.shop", stored.get(0).getPackageName());
        assertEquals("限时优惠", stored.get(0).getTitle());
        assertEquals("限时优惠的内容", stored.get(0).getSummary());
        // The stored timestamp is the post time of the listener's own StatusBarNotification, which
        // is why show returns that object and not a copy of its own.
        assertEquals(shop.getPostTime(), stored.get(0).getTimestamp());
    }
}
