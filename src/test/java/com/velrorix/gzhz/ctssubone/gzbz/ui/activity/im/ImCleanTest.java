/*
 * Covers the IM clean flow on real files. write() creates files of chosen sizes and ages under
 * external storage, scan() runs a scan screen until its clear button shows, and tabs() collects
 * WXCleanActivity's four age fragments once they have loaded. start() records each controller so
 * tearDown can destroy it, and tearDown also empties the static unlocked set in AppPrefs so an
 * unlock does not carry into the next test. confirm() clicks an action button and then the
 * positive button of the Dynamic dialog; save and delete only take effect after AppPrefs.unlock.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.CleanMoreActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.permission.CustomizePermissionActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.fragment.cleanup.IMCleanFragment;

import app.clean.model.DeepCleanItem;
import app.security.model.SecurityEntryItem;
import modules.shared.clean.core.app.util.access.lock.AppPrefs;

/** WeChat and QQ clean from the scan screens to the age tabs, with delete and save behind the feature lock. */
@RunWith(RobolectricTestRunner.class)
public class ImCleanTest {
    /**
     * Relative folder the image2, video, voice2 and emoji test files are written under.
     */
    private static final String PROFILE = "Android/data/com.tencent.mm/MicroMsg/0123456789abcdef0123456789abcdef/";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * External storage root, fetched again before each test in setUp.
     */
    private File root;

    @Before
    public void setUp() {
        root = Environment.getExternalStorageDirectory();
    }

    @After
    public void tearDown() throws Exception {
        // Screens and rows stay registered on EventBus until destroyed; the lock is static.
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        // unlocked is a private static set, reached through reflection; clearing it relocks
        // whatever was unlocked during the test.
        Field unlocked = AppPrefs.class.getDeclaredField("unlocked");
        unlocked.setAccessible(true);
        ((Set<?>) unlocked.get(null)).clear();
    }

    /**
     * Fills the file with the given number of zero bytes and backdates it by daysOld days plus one
     * minute, so 10 gives 864 060 000 ms before now; the extra minute keeps the age strictly past
     * the whole days.
     */
    private File write(String path, int bytes, int daysOld) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        file.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysOld) - 60_000);
        return file;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds, about 3 s real and 30 s of looper time, before it fails with timed
        // out.
        for (int i = 0; i < 300; i++) {
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError("timed out");
    }

    /**
     * Builds the activity with setup, records its controller and idles 100 ms so work posted
     * during startup runs.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return controller.get();
    }

    private <T extends IMScanActivity> T scan(Class<T> cls, Intent intent) throws InterruptedException {
        T screen = start(cls, intent);
        // The clear button turning visible marks the end of the scan.
        await(() -> screen.btnClear.getVisibility() == View.VISIBLE);
        return screen;
    }

    private static void assertRows(IMScanActivity screen, String... rows) {
        List<String> shown = new ArrayList<>();
        // Each row is rendered as its type label, a space and its size in bytes, so a 200-byte
        // category reads as the label followed by 200.
        for (DeepCleanItem item : screen.items) shown.add(item.getType() + " " + item.getSize());
        assertEquals(List.of(rows), shown);
    }

    private static View row(IMScanActivity screen, int position) {
        // Only positions the list has laid out have a view holder;
        // findViewHolderForAdapterPosition returns null for the rest.
        return screen.deepCleanList.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The four age tabs of a clean screen, in tab order, each once its files are listed. */
    private static List<IMCleanFragment> tabs(IMCleanActivity screen) throws InterruptedException {
        List<IMCleanFragment> tabs = new ArrayList<>();
        // Four placeholder nulls let set() place each fragment at its ageRange, 0 to 3, whatever
        // order the manager lists them in.
        for (int i = 0; i < 4; i++) tabs.add(null);
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IMCleanFragment) tabs.set(((IMCleanFragment) fragment).ageRange, (IMCleanFragment) fragment);
        }
        for (IMCleanFragment tab : tabs) {
            // Each tab counts as loaded once its loading view is gone.
            await(() -> tab.loadingView.getVisibility() == View.GONE);
        }
        return tabs;
    }

    private static void confirm(Fragment tab, View button) throws InterruptedException {
        button.performClick();
        // Idles so the dialog fragment is committed and can be found by its Dynamic tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) tab.getParentFragmentManager().findFragmentByTag("Dynamic");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles again so the confirmed action gets to start before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wechatScanAsksForStorageThenFillsEveryCategoryAndCleansTheCache() throws Exception {
        // The 100-byte cache file counts only toward the assured size, which reads 100 B below,
        // and has no category row.
        File cache = write("Android/data/com.tencent.mm/cache/c.jpg", 100, 0);
        write(PROFILE + "image2/ab/i.jpg", 200, 0);
        write(PROFILE + "video/v.mp4", 400, 0);
        write("Android/data/com.tencent.mm/MicroMsg/Download/d.pdf", 500, 0);
        write(PROFILE + "voice2/ab/cd/msg.amr", 300, 0);
        write(PROFILE + "emoji/e.png", 60, 0);
        CleanMoreActivity more = Robolectric.setupActivity(CleanMoreActivity.class);
        List<SecurityEntryItem> entries = more.getAdapter().getItems();
        int wechat = 0;
        while (entries.get(wechat).getType() != SecurityEntryItem.ItemType.WX_CLEAN) wechat++;
        // Without storage permission the click opens CustomizePermissionActivity; once both
        // permissions are granted the same click opens the scan.
        more.onClick(wechat);
        assertEquals(CustomizePermissionActivity.class.getName(),
                shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        more.onClick(wechat);

        WXScanActivity screen = scan(WXScanActivity.class, shadowOf(more).getNextStartedActivity());
        assertRows(screen, "图片 200", "视频 400", "下载 500", "语音 300", "表情 60");
        // Categories plus cache make 1560 bytes, shown as 1.6; after the cache goes, 1460 shows as
        // 1.5, consistent with division by 1000 rounded to one place.
        assertEquals("1.6", screen.totalSize.getText().toString());
        assertEquals("100 B", screen.assuredSize.getText().toString());

        // Row 1 is the video category, so its clean button passes that type in the CLEAN TYPE
        // extra.
        row(screen, 1).findViewById(R.id.goto_clean).performClick();
        Intent clean = shadowOf(screen).getNextStartedActivity();
        assertEquals(WXCleanActivity.class.getName(), clean.getComponent().getClassName());
        assertEquals("视频", clean.getStringExtra("CLEAN TYPE"));

        // Clearing removes only the cache file: the assured size drops to 0 B, the total to 1.5
        // and the button hides.
        screen.btnClear.performClick();
        await(() -> !cache.exists() && "0 B".equals(screen.assuredSize.getText().toString()));
        assertEquals("1.5", screen.totalSize.getText().toString());
        assertEquals(View.GONE, screen.btnClear.getVisibility());
    }

    @Test
    public void qqScanFindsItsVideosVoiceAndFiles() throws Exception {
        String qq = "Android/data/com.tencent.mobileqq/Tencent/";
        write(qq + "MobileQQ/shortvideo/ab/v.mp4", 700, 0);
        write(qq + "MobileQQ/12345678/ptt/2024/p.amr", 80, 0);
        write(qq + "QQfile_recv/doc.pdf", 90, 0);
        QQScanActivity screen = scan(QQScanActivity.class, new Intent(app, QQScanActivity.class));
        // No image or emoji files are written here, so those two rows report 0.
        assertRows(screen, "图片 0", "视频 700", "下载 90", "语音 80", "表情 0");
    }

    @Test
    public void ageTabsSplitTheCategoryByDate() throws Exception {
        String[] names = {"week.jpg", "month.jpg", "quarter.jpg", "old.jpg"};
        // Ages of 1, 10, 40 and 100 days each fall into a different tab, checked one by one in
        // ageRange order.
        int[] ages = {1, 10, 40, 100};
        for (int i = 0; i < names.length; i++) write(PROFILE + "image2/" + names[i], 100, ages[i]);
        WXScanActivity screen = scan(WXScanActivity.class, new Intent(app, WXScanActivity.class));
        row(screen, 0).findViewById(R.id.goto_clean).performClick();
        WXCleanActivity clean = start(WXCleanActivity.class, shadowOf(screen).getNextStartedActivity());

        List<IMCleanFragment> tabs = tabs(clean);
        assertEquals(4, clean.tabLayout.getTabCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(1, tabs.get(i).items.size());
            assertEquals(names[i], tabs.get(i).items.get(0).getFileName());
        }
    }

    @Test
    public void deleteAndSaveWaitForTheUnlockThenRemoveOrCopyTheFiles() throws Exception {
        File first = write(PROFILE + "image2/a.jpg", 100, 1);
        File second = write(PROFILE + "image2/b.jpg", 200, 1);
        // Saving copies each selected file into DCIM/winningclean under its own name.
        File saved = new File(root, "DCIM/winningclean/a.jpg");
        WXScanActivity screen = scan(WXScanActivity.class, new Intent(app, WXScanActivity.class));
        row(screen, 0).findViewById(R.id.goto_clean).performClick();
        WXCleanActivity clean = start(WXCleanActivity.class, shadowOf(screen).getNextStartedActivity());
        IMCleanFragment week = tabs(clean).get(0);
        // Selects both files in the first tab before either action is tried.
        week.selectAll.performClick();

        confirm(week, week.saveTo);
        assertEquals("微信专清功能已锁定，解锁后可用", ShadowToast.getTextOfLatestToast());
        confirm(week, week.deleteButton);
        assertEquals("微信专清功能已锁定，解锁后可用", ShadowToast.getTextOfLatestToast());
        // While locked both actions only toast the locked message; the short sleep gives any
        // background work time before the files are checked as untouched.
        Thread.sleep(200);
        assertTrue(first.exists() && second.exists());
        assertFalse(saved.exists());

        // After the unlock, save copies both files, a.jpg with its 100 bytes, and delete removes
        // both and empties the tab.
        AppPrefs.unlock(AppPrefs.WECHAT_CLEAN);
        confirm(week, week.saveTo);
        await(() -> saved.length() == 100 && new File(root, "DCIM/winningclean/b.jpg").exists());
        confirm(week, week.deleteButton);
        await(week.items::isEmpty);
        assertFalse(first.exists() || second.exists());
        assertEquals("2个文件删除成功", ShadowToast.getTextOfLatestToast());
        // The scan screen's row and total follow the delete.
        assertEquals("0 B", ((TextView) row(screen, 0).findViewById(R.id.reassured_text)).getText().toString());
        // The scan screen follows the delete, so its image row and total both drop to zero.
        assertEquals("0", screen.totalSize.getText().toString());
    }
}
