/*
 * Runs the same scan and clean flow as the other chat-app task, but for a different package
 * folder. The media lists are filled differently: one profile subfolder under MicroMsg is picked,
 * and most lists are replaced by the find results instead of being filtered into the existing
 * lists. startClean likewise needs a prior scan to have assigned cacheFiles.
 */
package app.clean.scan;

import android.os.Environment;

import androidx.core.util.Pair;

import java.io.File;
import java.text.MessageFormat;

import app.clean.model.CleanType;
import app.clean.util.FileUtils;
import app.clean.event.EventMessage;
import app.cache.clean.TaskExecutor;

import org.greenrobot.eventbus.EventBus;

public class WechatCleanTask extends AbstractFileCleanTask {

    public static WechatCleanTask getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Cache sizes post the total in both slots, while media sizes go through onFileSizeAdded as
     * (size, total).
     */
    private void addCacheSize(Long size) {
        totalSize += size.longValue();
        EventBus.getDefault().post(new EventMessage(4008, new Pair<>(Long.valueOf(totalSize), Long.valueOf(totalSize))));
    }

    private void clearCache() {
        // The size is taken before clear() empties the list. Deletion results are not checked, so
        // the whole size is subtracted.
        long size = FileUtils.getTotalSize(cacheFiles);
        FileUtils.deleteFiles(getCacheFiles(), s -> {
        });
        totalSize -= size;
        cacheFiles.clear();
        EventBus.getDefault().post(new EventMessage(6001, new Pair<>(Long.valueOf(FileUtils.getTotalSize(cacheFiles)), Long.valueOf(totalSize))));
        EventBus.getDefault().post(new EventMessage(9002, new Pair<>(CleanType.WECHAT, 0)));
    }

    private void scanAll() {
        // reset() leaves cacheFiles alone; scanCacheDir replaces it before the media scan.
        reset();
        scanCacheDir();
        scanMediaDirs();
    }

    public final void onFileSizeAdded(Long size) {
        totalSize += size.longValue();
        EventBus.getDefault().post(new EventMessage(4007, new Pair<>(size, Long.valueOf(totalSize))));
    }

    @Override
    public void startClean() {
        TaskExecutor.submit(() -> clearCache());
    }

    @Override
    public void startScan() {
        TaskExecutor.submit(() -> {
            scanAll();
        });
    }

    public final void scanCacheDir() {
        cacheFiles = FileUtils.findImageFiles(MessageFormat.format("{0}/Android/data/com.tencent.mm/cache/", Environment.getExternalStorageDirectory()), size -> addCacheSize(size));
    }

    public final void scanMediaDirs() {
        String wechatImagePath = MessageFormat.format("{0}/Android/data/com.tencent.mm/MicroMsg/", Environment.getExternalStorageDirectory());
        // If no subfolder name is longer than 16 characters, profilePath stays null. MessageFormat
        // and string concatenation then write it as "null" in the paths below.
        String profilePath = null;
        // the last folder with a name longer than 16 characters is used
        for (String subDirectory : FileUtils.listSubDirectories(wechatImagePath)) {
            if (subDirectory.length() > 16) {
                profilePath = subDirectory;
            }
        }
        // Only imageFiles is appended to, after reset() has cleared it. The other four lists are
        // reassigned, and no zero-length filter is applied here.
        imageFiles.addAll(FileUtils.findImageFiles(MessageFormat.format("{0}/{1}/image2", wechatImagePath, profilePath), size -> onFileSizeAdded(size)));
        EventBus.getDefault().post(new EventMessage(4002, new Pair<>(Long.valueOf(FileUtils.getTotalSize(imageFiles)), imageFiles.isEmpty() ? null : imageFiles.get(0))));
        videoFiles = FileUtils.findFiles(MessageFormat.format("{0}/{1}/video", wechatImagePath, profilePath), size -> onFileSizeAdded(size));
        EventBus.getDefault().post(new EventMessage(4003, new Pair<>(Long.valueOf(FileUtils.getTotalSize(videoFiles)), videoFiles.isEmpty() ? null : videoFiles.get(0))));
        // Download sits directly under MicroMsg, not under the profile folder.
        downloadFiles = FileUtils.findFiles(MessageFormat.format("{0}/Download", wechatImagePath), size -> onFileSizeAdded(size));
        EventBus.getDefault().post(new EventMessage(4004, new Pair<>(Long.valueOf(FileUtils.getTotalSize(downloadFiles)), downloadFiles.isEmpty() ? null : downloadFiles.get(0))));
        voiceFiles = FileUtils.findFiles(MessageFormat.format("{0}/{1}/voice2", wechatImagePath, profilePath), size -> onFileSizeAdded(size));
        EventBus.getDefault().post(new EventMessage(4005, new Pair<>(Long.valueOf(FileUtils.getTotalSize(voiceFiles)), voiceFiles.isEmpty() ? null : voiceFiles.get(0))));
        // Because wechatImagePath already ends in "/", this concatenation gives
        // "MicroMsg//<profile>/emoji"; the "{0}/{1}" formats above produce the same double slash.
        emojiFiles = FileUtils.findImageFiles(wechatImagePath + "/" + profilePath + "/emoji", size -> onFileSizeAdded(size));
        EventBus.getDefault().post(new EventMessage(4006, new Pair<>(Long.valueOf(FileUtils.getTotalSize(emojiFiles)), !emojiFiles.isEmpty() ? emojiFiles.get(0) : null)));
        // This posts the total minus the cache list's size, as in the other task.
        EventBus.getDefault().post(new EventMessage(4011, new Pair<>(Long.valueOf(totalSize - FileUtils.getTotalSize(cacheFiles)), "")));
    }

    public static final class InstanceHolder {
        public static final WechatCleanTask instance = new WechatCleanTask();

        public static WechatCleanTask get() {
            return instance;
        }
    }
}
