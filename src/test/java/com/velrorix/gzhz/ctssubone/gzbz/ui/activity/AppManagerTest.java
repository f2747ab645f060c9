/*
 * Tests AppManagerActivity and its three tabs in Robolectric against three installed packages
 * whose yearly usage stats differ only in the last-used day. The UidStats shadow gives every uid
 * fixed storage figures for the info dialog. Screens are opened through open so the @After method
 * can tear each one down. Tab lists arrive asynchronously, so openWithLists and await alternate
 * real sleeps with main-looper idling until the adapters exist. Tests then drive the permission
 * panel, row checks, uninstall intents, search, and the info dialog through the views and fragment
 * fields.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.ui.fragment.AllAppFragment;
import com.velrorix.gzhz.ctssubone.gzbz.ui.fragment.AppResetFragment;
import com.velrorix.gzhz.ctssubone.gzbz.ui.fragment.More4weekFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStorageStatsManager;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import app.clean.model.CleanFileItem;

/** The app manager: the usage-access panel, the three tabs, search, uninstall and the app info dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp", shadows = AppManagerTest.UidStats.class)
public class AppManagerTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 86_400_000L;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each controller that open creates is kept here so destroy can pause, stop and destroy it
     * after the test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** The storage stats the system keeps per uid (the default shadow has none). */
    @Implements(StorageStatsManager.class)
    public static class UidStats extends ShadowStorageStatsManager {
        @Implementation
        protected StorageStats queryStatsForUid(UUID uuid, int uid) {
            StorageStats stats = new StorageStats();
            stats.dataBytes = 2_500_000;
            stats.cacheBytes = 3_000;
            return stats;
        }
    }

    @Before
    public void installApps() {
        // Notes was last used 40 days ago and maps 60, so both land in the unused tab. Camera,
        // used one day ago, appears only in the other tabs.
        install("com.example.notes", "笔记", 40);
        install("com.example.maps", "地图", 60);
        install("com.example.camera", "相机", 1);
    }

    @After
    public void destroy() {
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
    }

    /**
     * Each app gets a label, an install time 200 days back, and one yearly usage bucket that spans
     * from 100 days ago to yesterday, with its last use daysUnused days back.
     */
    private void install(String pkg, String label, int daysUnused) {
        long now = System.currentTimeMillis();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.firstInstallTime = now - 200 * DAY;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // The unused and recent lists match on nonLocalizedLabel, for example "笔记 地图", not on
        // package names.
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.storageUuid = StorageManager.UUID_DEFAULT;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(UsageStatsManager.INTERVAL_YEARLY,
                UsageStatsBuilder.newBuilder().setPackageName(pkg).setFirstTimeStamp(now - 100 * DAY)
                        .setLastTimeStamp(now - DAY).setLastTimeUsed(now - daysUnused * DAY).build());
    }

    /**
     * Sets the usage-stats app-op for this app's own uid and package. MODE_IGNORED shows the
     * permission panel and MODE_ALLOWED shows the lists.
     */
    private void setUsageAccess(int mode) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    private <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        // Idling straight after setup runs the work the screen posted, before the caller looks at
        // it.
        idle();
        return c;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls at most 500 times with a 10 ms real sleep, about five seconds in all. It idles the
     * main looper each round so results posted from other threads get delivered, and fails if the
     * condition is still false at the end.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static <F extends Fragment> F tab(AppManagerActivity activity, Class<F> cls) {
        // Returns the first attached fragment of the class. It throws if that tab has not been
        // created yet, which is why the all-apps tab is awaited only after it is selected.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError(cls.getSimpleName());
    }

    /**
     * Joins item names with single spaces and trims the last one, so an empty list gives "".
     * rowOf-style lookups in the dialog test depend on this exact layout.
     */
    private static String names(List<CleanFileItem> items) {
        StringBuilder s = new StringBuilder();
        for (CleanFileItem item : items) s.append(item.getName()).append(' ');
        return s.toString().trim();
    }

    private AppManagerActivity openWithLists() throws InterruptedException {
        AppManagerActivity activity = open(AppManagerActivity.class, new Intent(app, AppManagerActivity.class)).get();
        // Only the unused and recent tabs are awaited here; the all-apps tab loads only once it is
        // shown.
        await(() -> tab(activity, More4weekFragment.class).adapter != null && tab(activity, AppResetFragment.class).mAdapter != null);
        return activity;
    }

    @Test
    public void withoutUsageAccessThePanelOpensItsSettingsAndTheTabsFollowTheGrant() {
        setUsageAccess(AppOpsManager.MODE_IGNORED);
        AppManagerActivity activity = open(AppManagerActivity.class, new Intent(app, AppManagerActivity.class)).get();
        assertEquals(View.VISIBLE, activity.mPermissionLayout.getVisibility());
        assertEquals(View.GONE, activity.mListLayout.getVisibility());
        // The panel button starts DefaultPermissionActivity. That guide screen is opened from the
        // captured intent and in turn starts the usage-access settings screen.
        activity.findViewById(R.id.btn_permission).performClick();
        Intent guideIntent = shadowOf(activity).getNextStartedActivity();
        DefaultPermissionActivity guide = open(DefaultPermissionActivity.class, guideIntent).get();
        Intent settings = shadowOf(guide).getNextStartedActivity();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());

        // The grant is made before the settings result comes back as RESULT_CANCELED. So the guide
        // is expected to finish, and the manager to swap the panel for the lists, based on the
        // app-op mode and not on the result code.
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(guide).receiveResult(settings, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(guide.isFinishing());
        assertEquals(View.GONE, activity.mPermissionLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.mListLayout.getVisibility());
        assertEquals(3, activity.mTabLayout.getTabCount());
        assertEquals(app.getString(R.string.app_manager_tab_more4), activity.mTabLayout.getTabAt(0).getText());
    }

    @Test
    public void unusedAppsAreToggledAndUninstalledOneDeletePerCheckedApp() throws InterruptedException {
        AppManagerActivity activity = openWithLists();
        More4weekFragment unused = tab(activity, More4weekFragment.class);
        assertEquals("笔记 地图", names(unused.adapter.getItems()));
        assertEquals("2" + app.getString(R.string.app_manager_num), unused.mTotalApp.getText().toString());
        // Tapping the first row checks it, so uninstall should start exactly one delete intent,
        // for notes. The assertNull then confirms no second one was started.
        unused.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(unused.adapter.getItems().get(0).isChecked());
        unused.getView().findViewById(R.id.uninstall).performClick();
        idle();
        assertEquals("package:com.example.notes", shadowOf(activity).getNextStartedActivity().getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // After rl_top is tapped, both apps are checked, and uninstall starts one ACTION_DELETE
        // per checked app.
        unused.getView().findViewById(R.id.rl_top).performClick();
        idle();
        unused.getView().findViewById(R.id.uninstall).performClick();
        List<String> deleted = new ArrayList<>();
        // The loop drains started intents until none is left. Each one is inserted at the front,
        // so the list ends up in the reverse of the order it was drained.
        for (Intent delete; (delete = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertEquals(Intent.ACTION_DELETE, delete.getAction());
            deleted.add(0, delete.getDataString());
        }
        assertEquals("[package:com.example.notes, package:com.example.maps]", deleted.toString());

        // The user confirmed one of the two prompts; back on the list, that app is gone.
        shadowOf(app.getPackageManager()).deletePackage("com.example.notes");
        controllers.get(0).pause().resume();
        idle();
        assertEquals("地图", names(unused.adapter.getItems()));
        assertEquals("1" + app.getString(R.string.app_manager_num), unused.mTotalApp.getText().toString());
    }

    @Test
    public void anAppUsedLatelyIsNotUnusedForAnOlderYearlyBucket() throws InterruptedException {
        long now = System.currentTimeMillis();
        // Camera gets a second, older yearly bucket whose last use was 150 days ago. Camera must
        // still stay out of the unused tab, so its most recent use, one day ago, has to win over
        // this stale bucket.
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(UsageStatsManager.INTERVAL_YEARLY,
                UsageStatsBuilder.newBuilder().setPackageName("com.example.camera").setFirstTimeStamp(now - 400 * DAY)
                        .setLastTimeStamp(now - 101 * DAY).setLastTimeUsed(now - 150 * DAY).build());
        assertEquals("笔记 地图", names(tab(openWithLists(), More4weekFragment.class).adapter.getItems()));
    }

    @Test
    public void searchFiltersTheShownTabByName() throws InterruptedException {
        AppManagerActivity activity = openWithLists();
        SearchView search = (SearchView) activity.mToolbar.getMenu().findItem(R.id.search).getActionView();
        // Submitting "地" filters only the shown unused tab to 地图; the recent tab still lists all 3
        // apps.
        search.setQuery("地", true);
        idle();
        assertEquals("地图", names(tab(activity, More4weekFragment.class).adapter.getItems()));
        assertEquals(3, tab(activity, AppResetFragment.class).mAdapter.getItems().size());

        // Once tab 1 is selected, a search for "相" filters the recent tab instead and updates its
        // count to 1.
        activity.mViewPager.setCurrentItem(1);
        search.setQuery("相", true);
        idle();
        assertEquals("相机", names(tab(activity, AppResetFragment.class).mAdapter.getItems()));
        assertEquals("1" + app.getString(R.string.app_manager_num), tab(activity, AppResetFragment.class).mTotalApp.getText().toString());
    }

    @Test
    public void anAppUninstalledFromASearchStaysGoneWhenSearchedAgain() throws InterruptedException {
        AppManagerActivity activity = openWithLists();
        SearchView search = (SearchView) activity.mToolbar.getMenu().findItem(R.id.search).getActionView();
        More4weekFragment unused = tab(activity, More4weekFragment.class);
        search.setQuery("笔", true);
        idle();
        // Checks the item through the model directly, without a row click, before uninstalling
        // from the filtered list.
        unused.adapter.getItems().get(0).setChecked(true);
        unused.getView().findViewById(R.id.uninstall).performClick();
        shadowOf(app.getPackageManager()).deletePackage("com.example.notes");
        controllers.get(0).pause().resume();
        // Running the same search again after the resume must come up empty. This shows the filter
        // runs over the reloaded list and not a copy kept from before the uninstall.
        search.setQuery("笔", true);
        idle();
        assertEquals("", names(unused.adapter.getItems()));
        assertEquals("0" + app.getString(R.string.app_manager_num), unused.mTotalApp.getText().toString());

        activity.mViewPager.setCurrentItem(2);
        AllAppFragment all = tab(activity, AllAppFragment.class);
        // The all-apps adapter exists only after its tab has been selected and its load has
        // returned.
        await(() -> all.mAdapter != null);
        search.setQuery("相", true);
        idle();
        all.mAdapter.getItems().get(0).setChecked(true);
        all.getView().findViewById(R.id.uninstall).performClick();
        shadowOf(app.getPackageManager()).deletePackage("com.example.camera");
        controllers.get(0).pause().resume();
        search.setQuery("相", true);
        idle();
        assertEquals("", names(all.mAdapter.getItems()));
    }

    @Test
    public void leavingBeforeTheAppListLoadsDoesNotCrash() throws InterruptedException {
        ActivityController<AppManagerActivity> c = Robolectric.buildActivity(AppManagerActivity.class, new Intent(app, AppManagerActivity.class)).setup();
        // Selecting tab 2 starts the all-apps load, and the screen is destroyed before that load
        // can come back.
        c.get().mViewPager.setCurrentItem(2);
        c.pause().stop().destroy();
        // The list arrives after the screen is gone; a crash in its handler surfaces from idle().
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    @Test
    public void recentAppInfoDialogPositiveOpensTheDetailsSettings() throws InterruptedException {
        AppManagerActivity activity = openWithLists();
        AppResetFragment recent = tab(activity, AppResetFragment.class);
        // Each label is two characters plus a separating space, so a name's index divided by 3
        // gives its row. For example, in "笔记 地图 相机", 相机 starts at index 6, which is row 2.
        int row = names(recent.mAdapter.getItems()).indexOf("相机") / 3;
        recent.mRecyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
        // A row tap opens a DialogFragment tagged "AppInfoDialog". Its message starts with the
        // data and cache sizes from UidStats, then the last-used line.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AppInfoDialog");
        String message = ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.startsWith("数据上网：2.5MB\n缓存文件：3.0KB\n最近使用："));
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button opens the system details screen for the tapped package.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.camera", details.getDataString());
    }
}
