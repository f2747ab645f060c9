/*
 * Scans one app's folders under Android/data into the category lists from AbstractFileCleanTask
 * and can delete its cache folder. startScan queues a job that resets the state, fills cacheFiles,
 * then fills the media lists. Each size found adds to totalSize and is posted as an EventMessage,
 * and each category posts a summary once it is filled. startClean deletes only cacheFiles and
 * subtracts their size from totalSize, so it needs a scan to have assigned cacheFiles first. A
 * single instance comes from InstanceHolder.
 */
package app.clean.scan;

import android.os.Environment;

import androidx.core.util.Pair;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.clean.model.CleanType;
import app.clean.util.FileUtils;
import app.clean.event.EventMessage;
import app.cache.clean.TaskExecutor;

import org.greenrobot.eventbus.EventBus;

public class QqCleanTask extends AbstractFileCleanTask {

    public static QqCleanTask getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Cache sizes add to the same totalSize as media sizes. This event carries the total in both
     * pair slots, while onFileSizeAdded posts (size, total).
     */
    private void addCacheSize(Long size) {
        totalSize += size.longValue();
        EventBus.getDefault().post(new EventMessage(4008, new Pair<>(Long.valueOf(totalSize), Long.valueOf(totalSize))));
    }

    private void clearCache() {
        // The size is measured before the deletion and clear(), which leave the list empty. The
        // per-file callback is empty, so the whole measured size is subtracted whatever each
        // delete returns.
        long size = FileUtils.getTotalSize(cacheFiles);
        FileUtils.deleteFiles(getCacheFiles(), s -> {
        });
        totalSize -= size;
        // With cacheFiles still null, because no scan has run, this line throws
        // NullPointerException.
        cacheFiles.clear();
        // After clear() the first slot is the size of an empty list; the second is the remaining
        // total.
        EventBus.getDefault().post(new EventMessage(6001, new Pair<>(Long.valueOf(FileUtils.getTotalSize(cacheFiles)), Long.valueOf(totalSize))));
        EventBus.getDefault().post(new EventMessage(9002, new Pair<>(CleanType.QQ, 0)));
    }

    private void scanAll() {
        // The cache folder is scanned first, so cacheFiles is current when scanMediaDirs subtracts
        // its size in the last event.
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
        // This replaces the cacheFiles list rather than adding to it.
        cacheFiles = FileUtils.findImageFiles(Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mobileqq/cache/", size -> addCacheSize(size));
    }

    public final void scanMediaDirs() {
        String qqDirectory = MessageFormat.format("{0}/Android/data/com.tencent.mobileqq/Tencent/", Environment.getExternalStorageDirectory());
        List<File> faceImages = FileUtils.findFiles(MessageFormat.format("{0}MobileQQ/head/_hd", qqDirectory), size -> onFileSizeAdded(size));
        for (File image : faceImages) {
            // The filter runs after findFiles and its size callback, so it limits what enters
            // imageFiles but not what has already gone into totalSize. The same holds for every
            // filter below.
            if (image.getName().endsWith(".jpg_") && image.length() > 0) {
                imageFiles.add(image);
            }
        }
        List<File> receivedPhotos = FileUtils.findImageFiles(MessageFormat.format("{0}MobileQQ/chatpic/chatimg/", qqDirectory), size -> onFileSizeAdded(size));
        for (File photo : receivedPhotos) {
            if (photo.length() > 0) {
                imageFiles.add(photo);
            }
        }
        List<File> thumbnailImages = FileUtils.findImageFiles(MessageFormat.format("{0}MobileQQ/chatpic/chatthumb/", qqDirectory), size -> onFileSizeAdded(size));
        for (File thumbnail : thumbnailImages) {
            if (thumbnail.length() > 0) {
                imageFiles.add(thumbnail);
            }
        }
        List<File> editImages = FileUtils.findImageFiles(MessageFormat.format("{0}QQ_Image/QQEditPic", qqDirectory), size -> onFileSizeAdded(size));
        for (File editedImage : editImages) {
            if (editedImage.length() > 0) {
                imageFiles.add(editedImage);
            }
        }
        List<File> videoThumbnails = FileUtils.findImageFiles(MessageFormat.format("{0}MobileQQ/shortvideo/thumbs", qqDirectory), size -> onFileSizeAdded(size));
        for (File videoThumbnail : videoThumbnails) {
            if (videoThumbnail.length() > 0) {
                imageFiles.add(videoThumbnail);
            }
        }
        // Each category summary is the list's byte total paired with its first file, or null when
        // the list is empty. The same pattern follows for videos, downloads, voice and emoji.
        EventBus.getDefault().post(new EventMessage(4002, new Pair<>(Long.valueOf(FileUtils.getTotalSize(imageFiles)), imageFiles.isEmpty() ? null : imageFiles.get(0))));
        List<File> editedVideos = FileUtils.findFiles(MessageFormat.format("{0}QQfile_recv/.tmp/edit/video/business_2", qqDirectory), size -> onFileSizeAdded(size));
        for (File video : editedVideos) {
            if (video.getName().endsWith(".mp4") && video.length() > 0) {
                videoFiles.add(video);
            }
        }
        List<File> shortVideos = FileUtils.findFiles(MessageFormat.format("{0}MobileQQ/shortvideo/", qqDirectory), size -> onFileSizeAdded(size));
        for (File video : shortVideos) {
            if (video.getName().endsWith(".mp4") && video.length() > 0) {
                videoFiles.add(video);
            }
        }
        EventBus.getDefault().post(new EventMessage(4003, new Pair<>(Long.valueOf(FileUtils.getTotalSize(videoFiles)), videoFiles.isEmpty() ? null : videoFiles.get(0))));
        List<File> download = FileUtils.findFiles(MessageFormat.format("{0}QQfile_recv", qqDirectory), size -> onFileSizeAdded(size));
        for (File file : download) {
            if (file.length() > 0) {
                downloadFiles.add(file);
            }
        }
        EventBus.getDefault().post(new EventMessage(4004, new Pair<>(Long.valueOf(FileUtils.getTotalSize(downloadFiles)), downloadFiles.isEmpty() ? null : downloadFiles.get(0))));
        List<String> matchFolders = new ArrayList<>();
        // keep only folders named by a 5 to 12 digit number not starting with 0
        for (String folder : FileUtils.listSubDirectories(MessageFormat.format("{0}MobileQQ/", qqDirectory))) {
            // For example, "12345" and "987654321012" match, while "01234" (leading zero), "1234"
            // (too short) and a 13-digit name do not.
            if (folder.matches("^[1-9][0-9]{4,11}$")) {
                matchFolders.add(folder);
            }
        }
        if (!matchFolders.isEmpty()) {
            Iterator<String> it = matchFolders.iterator();
            while (it.hasNext()) {
                List<File> voice = FileUtils.findFiles(MessageFormat.format("{0}MobileQQ/{1}/ptt", qqDirectory, it.next()), s -> onFileSizeAdded(s));
                for (File voiceFile : voice) {
                    // Voice files are kept by extension alone, with no zero-length check, unlike
                    // the other categories.
                    if (voiceFile.getName().endsWith(".amr")) {
                        voiceFiles.add(voiceFile);
                    }
                }
            }
        }
        EventBus.getDefault().post(new EventMessage(4005, new Pair<>(Long.valueOf(FileUtils.getTotalSize(voiceFiles)), voiceFiles.isEmpty() ? null : voiceFiles.get(0))));
        List<File> emoji = FileUtils.findImageFiles(MessageFormat.format("{0}MobileQQ/thumb", qqDirectory), size -> onFileSizeAdded(size));
        for (File thumbImage : emoji) {
            if (thumbImage.getName().endsWith(".jpg") && thumbImage.length() > 0) {
                emojiFiles.add(thumbImage);
            }
        }
        List<File> hotImages = FileUtils.findImageFiles(MessageFormat.format("{0}MobileQQ/hotpic", qqDirectory), size -> onFileSizeAdded(size));
        for (File hotImage : hotImages) {
            if (hotImage.getName().endsWith(".jpg") && hotImage.length() > 0) {
                emojiFiles.add(hotImage);
            }
        }
        List<File> favoriteImages = FileUtils.findImageFiles(MessageFormat.format("{0}QQ_Favorite", qqDirectory), size -> onFileSizeAdded(size));
        for (File favoriteImage : favoriteImages) {
            if (favoriteImage.length() > 0) {
                emojiFiles.add(favoriteImage);
            }
        }
        EventBus.getDefault().post(new EventMessage(4006, new Pair<>(Long.valueOf(FileUtils.getTotalSize(emojiFiles)), !emojiFiles.isEmpty() ? emojiFiles.get(0) : null)));
        // The last event carries the total minus the cache list's size. For example, 3000 cache
        // bytes plus 7000 media bytes leave totalSize at 10000, and 7000 is posted. The second
        // slot is an empty string.
        EventBus.getDefault().post(new EventMessage(4011, new Pair<>(Long.valueOf(totalSize - FileUtils.getTotalSize(cacheFiles)), "")));
    }

    public static final class InstanceHolder {
        public static final QqCleanTask instance = new QqCleanTask();

        public static QqCleanTask get() {
            return instance;
        }
    }
}
