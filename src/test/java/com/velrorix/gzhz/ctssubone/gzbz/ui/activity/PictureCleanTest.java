/*
 * Robolectric tests follow picture cleaning from the scan to the result tabs, a delete behind the
 * feature lock, and the image and video preview. write() puts zero-filled files under external
 * storage; their byte counts set the totals the screens show. The scan runs from CleanMoreActivity
 * through the permission guide and PictureScanningActivity, and its results reach
 * PictureCleanActivity through the shared MediaCleanTask instance. Frames are paused before each
 * test, and the static AppPrefs unlock set is cleared after each one, so an unlock never carries
 * over.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.LinkedList;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.permission.CustomizePermissionActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.fragment.cleanup.PictureCleanFragment;

import app.cache.clean.TaskExecutor;
import app.clean.scan.MediaCleanTask;
import modules.shared.clean.core.app.util.access.lock.AppPrefs;

/** Picture clean from the scan to the two tabs, a delete behind the feature lock, and the preview. */
@RunWith(RobolectricTestRunner.class)
public class PictureCleanTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * All test files live under external storage, which is what the scan walks.
     */
    private final File root = Environment.getExternalStorageDirectory();

    @Before
    public void pauseFrames() {
        // Frames only as the clock moves: the scanning animation repeats Integer.MAX_VALUE times,
        // and Robolectric's default (each frame moves the clock) never lets the looper go idle.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void relock() throws Exception {
        // The unlock set is static, so it is read with a null instance and emptied in place.
        Field unlocked = AppPrefs.class.getDeclaredField("unlocked");
        unlocked.setAccessible(true);
        ((Set<?>) unlocked.get(null)).clear();
    }

    /**
     * Creates any missing parent folders and writes the given number of zero bytes, so each file's
     * size is exactly bytes.
     */
    private File write(String path, int bytes) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /**
     * Unlike the other test class's await, this one throws its own AssertionError after 300 rounds
     * of 10 ms sleep and 100 ms looper time.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError("timed out");
    }

    /**
     * Reads starts from the given activity's shadow, so each step in the flow takes the intent its
     * own screen started.
     */
    private Intent next(Activity activity) throws InterruptedException {
        Intent[] found = new Intent[1];
        await(() -> (found[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return found[0];
    }

    /** A list row once the list has laid it out. */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        // A holder exists only once the list has bound and laid out that position, so the wait
        // covers the list's async fill.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String tabSize(PictureCleanActivity screen, int tab) {
        // Reads the size text in the tab's custom view; tab 0 and tab 1 split the scanned files.
        return ((TextView) screen.tabLayout.getTabAt(tab).getCustomView().findViewById(R.id.tab_size)).getText().toString();
    }

    @Test
    public void scanListsTwoTabsAndADeleteBehindTheLockUpdatesItsTab() throws Exception {
        // Sizes are chosen so the totals are easy to check: 1000 + 2000 bytes in one tab, 4000 +
        // 5000 in the other.
        File thumbnail = write("DCIM/.thumbnails/t.jpg", 1000);
        File appImage = write("Android/data/com.example/a.png", 2000);
        write("DCIM/Screenshots/s.png", 4000);
        write("Pictures/Screenshots/p.jpg", 5000);
        CleanMoreActivity host = Robolectric.setupActivity(CleanMoreActivity.class);
        PictureScanningActivity.launch(host);
        // Without storage permissions the launch opens the permission guide instead of the scan.
        assertEquals(CustomizePermissionActivity.class.getName(), next(host).getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PictureScanningActivity.launch(host);

        ActivityController<PictureScanningActivity> scanning =
                Robolectric.buildActivity(PictureScanningActivity.class, next(host)).setup();
        Intent result = next(scanning.get());
        assertEquals(PictureCleanActivity.class.getName(), result.getComponent().getClassName());
        // 1000 + 2000 + 4000 + 5000 = 12000 bytes is shown as 12.0 KB, so the size text counts
        // 1000 bytes per KB.
        assertEquals("已扫描出12.0 KB图片 ", scanning.get().textScannedSize.getText().toString());
        // The scanning screen closes before the result screen lists the files.
        scanning.pause().stop().destroy();

        ActivityController<PictureCleanActivity> controller = Robolectric.buildActivity(PictureCleanActivity.class, result).setup();
        PictureCleanActivity screen = controller.get();
        // 3000 bytes of thumbnail and app-data images make tab 0 read "3.0 KB"; the 9000 bytes of
        // screenshots make tab 1 read "9.0 KB".
        assertEquals("3.0 KB", tabSize(screen, 0));
        assertEquals("9.0 KB", tabSize(screen, 1));
        PictureCleanFragment[] cache = new PictureCleanFragment[1];
        await(() -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                // Tab 0's fragment is found by its ageRange of 0; the wait also needs its loading
                // view gone, which means the items are filled.
                if (fragment instanceof PictureCleanFragment && ((PictureCleanFragment) fragment).ageRange == 0) cache[0] = (PictureCleanFragment) fragment;
            }
            return cache[0] != null && cache[0].loadingView.getVisibility() == View.GONE;
        });
        PictureCleanFragment tab = cache[0];
        assertEquals(2, tab.items.size());
        // The two files in tab 0 come in no fixed order, so the position of t.jpg is looked up.
        int position = tab.items.get(0).getFileName().equals("t.jpg") ? 0 : 1;
        // The click on the tagline container selects the thumbnail row for deletion.
        row(tab.fileList, position).findViewById(R.id.tagline_container).performClick();

        // The delete is confirmed twice, first with PICTURE_CLEAN locked and then unlocked; each
        // time the "Dynamic" dialog's positive button is clicked after the looper runs.
        for (boolean locked : new boolean[]{true, false}) {
            if (!locked) AppPrefs.unlock(AppPrefs.PICTURE_CLEAN);
            tab.deleteButton.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            DialogFragment dialog = (DialogFragment) tab.getParentFragmentManager().findFragmentByTag("Dynamic");
            ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The checks after the loop find exactly one file removed: the thumbnail is gone and the
        // app image remains.
        await(() -> tab.items.size() == 1);
        assertFalse(thumbnail.exists());
        assertTrue(appImage.exists());
        assertEquals("1个文件删除成功", ShadowToast.getTextOfLatestToast());
        // Tab 0 drops from 3000 to 2000 bytes, shown as "2.0 KB".
        assertEquals("2.0 KB", tabSize(screen, 0));

        // Only the app image is left at position 0; clicking it opens the preview with its path.
        row(tab.fileList, 0).performClick();
        Intent preview = next(screen);
        assertEquals(appImage.getPath(), preview.getStringExtra("KEY_FILE_PATH"));
        ViewPreviewActivity image = Robolectric.buildActivity(ViewPreviewActivity.class, preview).setup().get();
        assertEquals(View.VISIBLE, image.image.getVisibility());

        controller.pause().stop().destroy();
        // Destroying the result screen empties MediaCleanTask's thumbnail list back to null.
        assertNull(MediaCleanTask.getInstance().getThumbnails());
    }

    @Test
    public void aLoadFillsTheListTheAdapterReadsOnlyOnTheMainThread() throws Exception {
        // The shared task's lists are filled directly, skipping the scan; empty lists stand for
        // categories with no files.
        MediaCleanTask task = MediaCleanTask.getInstance();
        task.thumbnails = new LinkedList<>();
        task.thumbnails.add(write("DCIM/.thumbnails/t.jpg", 1000));
        task.appDataImages = new LinkedList<>();
        task.dcimScreenshots = new LinkedList<>();
        task.picturesScreenshots = new LinkedList<>();
        // Built without extras, so the screen reads only what the shared task holds.
        ActivityController<PictureCleanActivity> controller = Robolectric.buildActivity(PictureCleanActivity.class).setup();
        PictureCleanFragment[] cache = new PictureCleanFragment[1];
        await(() -> {
            for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
                if (fragment instanceof PictureCleanFragment && ((PictureCleanFragment) fragment).ageRange == 0) cache[0] = (PictureCleanFragment) fragment;
            }
            return cache[0] != null && cache[0].items.size() == 1;
        });
        LinkedList<File> more = new LinkedList<>();
        more.add(write("DCIM/.thumbnails/u.jpg", 1000));
        // The new load returns two files to tab 0: the existing t.jpg and the new u.jpg.
        cache[0].loadFilesAsync(task.thumbnails, more, new LinkedList<>(), new LinkedList<>());
        // Once the worker is done, the shared list still waits for the main looper.
        for (int i = 0; i < 300 && TaskExecutor.EXECUTOR.getCompletedTaskCount() < TaskExecutor.EXECUTOR.getTaskCount(); i++) Thread.sleep(10);
        // The count is still 1 because the looper has not run since the worker finished.
        assertEquals(1, cache[0].items.size());
        // Once the looper runs, the posted update brings tab 0 to 2 items.
        await(() -> cache[0].items.size() == 2);
        controller.pause().stop().destroy();
    }

    @Test
    public void previewPlaysAVideoWithItsPoster() throws Exception {
        // A 100-byte file is enough here, since only the chosen view, the data source and the
        // poster are checked.
        File video = write("DCIM/Camera/v.mp4", 100);
        // The preview is started from the application, so its intent is taken from the application
        // shadow.
        ViewPreviewActivity.start(app, video.getPath(), "视频");
        ViewPreviewActivity preview = Robolectric.buildActivity(ViewPreviewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, preview.videoView.getVisibility());
        assertEquals(View.GONE, preview.image.getVisibility());
        // The player's data source is the file's own URI.
        assertEquals(Uri.fromFile(video), preview.videoView.jzDataSource.getCurrentUrl());
        // A poster image is set on the player for the video.
        assertTrue(preview.videoView.posterImageView.getDrawable() != null);
    }
}
