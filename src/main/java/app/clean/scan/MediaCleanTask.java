package app.clean.scan;

import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.io.File;
import java.text.MessageFormat;
import java.util.LinkedList;

import app.clean.util.FileUtils;
import app.cache.clean.FileSizeFormatter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Scans four image folders on external storage and reports the growing total as styled text
 * through an RxJava Observable. On subscribe, doOnSubscribe resets the state, and then, on an io
 * thread, FileUtils.findImageFiles walks each folder in turn. The walk hands each size to emit;
 * map adds it to totalSize and formats the result. The four result lists stay in fields for the
 * getters, and clean() discards them. A single instance comes from InstanceHolder.
 */
public class MediaCleanTask extends CleanTaskBase {
    public LinkedList<File> thumbnails;
    public LinkedList<File> appDataImages;
    public LinkedList<File> dcimScreenshots;
    public LinkedList<File> picturesScreenshots;

    /**
     * The JVM creates the instance when InstanceHolder is first loaded, which is on the first call
     * here.
     */
    public static MediaCleanTask getInstance() {
        return InstanceHolder.get();
    }

    public static final class InstanceHolder {
        public static final MediaCleanTask instance = new MediaCleanTask();

        public static MediaCleanTask get() {
            return instance;
        }
    }

    /**
     * Runs in map, so each emitted size yields a new text carrying the cumulative total. For
     * example, sizes 1024 then 2048 leave totalSize at 1024 and then 3072. Any hyphens in the
     * formatted size become spaces.
     */
    private SpannableStringBuilder formatProgress(Long size) {
        totalSize += size.longValue();
        String sizeText = FileSizeFormatter.format(totalSize).replace("-", " ");
        SpannableStringBuilder builtText = new SpannableStringBuilder();
        builtText.append("已扫描出");
        int start = builtText.length();
        builtText.append(sizeText);
        // The single-argument AbsoluteSizeSpan is in pixels. With SPAN_INCLUSIVE_EXCLUSIVE the
        // span does not grow over text appended at its end, so "图片 " keeps the normal size.
        builtText.setSpan(new AbsoluteSizeSpan(72), start, builtText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builtText.append("图片 ");
        return builtText;
    }

    /**
     * Zeroes totalSize and drops all four lists when a scan is subscribed.
     */
    private void resetOnSubscribe(Disposable disposable) {
        resetState();
    }

    public Observable<SpannableStringBuilder> scanThumbnails() {
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(final ObservableEmitter<Long> e) {
                // androidDir ends in "/" while the other three paths do not.
                String thumbDir = MessageFormat.format("{0}/DCIM/.thumbnails", Environment.getExternalStorageDirectory());
                String androidDir = MessageFormat.format("{0}/Android/data/", Environment.getExternalStorageDirectory());
                String screenShotDir = MessageFormat.format("{0}/DCIM/Screenshots", Environment.getExternalStorageDirectory());
                String picturesScreenshotDir = MessageFormat.format("{0}/Pictures/Screenshots", Environment.getExternalStorageDirectory());
                // The four folders are scanned in this order and feed one total.
                MediaCleanTask.this.thumbnails = FileUtils.findImageFiles(thumbDir, item -> onThumbnailFile(e, item));
                // Each field is replaced by a new list from its walk. The lambda forwards every
                // size that findImageFiles reports to emit.
                MediaCleanTask.this.appDataImages = FileUtils.findImageFiles(androidDir, item -> onAndroidDataFile(e, item));
                MediaCleanTask.this.dcimScreenshots = FileUtils.findImageFiles(screenShotDir, item -> onScreenshotFile(e, item));
                MediaCleanTask.this.picturesScreenshots = FileUtils.findImageFiles(picturesScreenshotDir, item -> onPicturesScreenshotFile(e, item));
                // Completion comes only after all four walks. Disposal stops the forwarding in
                // emit, but the walks still run to the end.
                e.onComplete();
            }

            // Items are dropped once e.isDisposed() returns true.
            public final void emit(ObservableEmitter<Long> e, Long item) {
                if (!e.isDisposed()) {
                    e.onNext(item);
                }
            }

            // The four per-folder handlers are identical pass-throughs to emit.
            private void onThumbnailFile(ObservableEmitter<Long> e, Long item) {
                emit(e, item);
            }

            private void onAndroidDataFile(ObservableEmitter<Long> e, Long item) {
                emit(e, item);
            }

            private void onScreenshotFile(ObservableEmitter<Long> e, Long item) {
                emit(e, item);
            }

            private void onPicturesScreenshotFile(ObservableEmitter<Long> e, Long item) {
                emit(e, item);
            }
        }).map(size -> formatProgress(size)).doOnSubscribe(disposable -> resetOnSubscribe(disposable)).subscribeOn(Schedulers.io());
    }

    /** Picture clean's first tab: thumbnails and Android/data images. */
    public LinkedList<File> getCacheFiles() {
        // Builds a fresh list on each call, with thumbnails first and then Android/data images.
        // Null fields add nothing, so the list is empty before a scan or after clean().
        LinkedList<File> files = new LinkedList<>();
        if (thumbnails != null) files.addAll(thumbnails);
        if (appDataImages != null) files.addAll(appDataImages);
        return files;
    }

    public LinkedList<File> getScreenshotFiles() {
        // Returns the live field when it is set, so a caller's changes show in the task. When the
        // field is null it returns a throwaway empty list; getOtherFiles does the same.
        return dcimScreenshots == null ? new LinkedList<>() : dcimScreenshots;
    }

    public LinkedList<File> getOtherFiles() {
        return picturesScreenshots == null ? new LinkedList<>() : picturesScreenshots;
    }

    /**
     * These raw getters can return null before a scan or after clean().
     */
    public LinkedList<File> getAppDataImages() {
        return appDataImages;
    }

    public LinkedList<File> getDcimScreenshots() {
        return dcimScreenshots;
    }

    public LinkedList<File> getPicturesScreenshots() {
        return picturesScreenshots;
    }

    public LinkedList<File> getThumbnails() {
        return thumbnails;
    }

    /**
     * Resets only the in-memory state and deletes no files.
     */
    public void clean() {
        resetState();
    }

    /**
     * Each list is cleared before it is nulled, so a caller still holding one from a getter, for
     * example getScreenshotFiles, also sees it empty.
     */
    public final void clearLists() {
        if (thumbnails != null) {
            thumbnails.clear();
            thumbnails = null;
        }
        if (appDataImages != null) {
            appDataImages.clear();
            appDataImages = null;
        }
        if (dcimScreenshots != null) {
            dcimScreenshots.clear();
            dcimScreenshots = null;
        }
        if (picturesScreenshots != null) {
            picturesScreenshots.clear();
            picturesScreenshots = null;
        }
    }

    public final void resetState() {
        totalSize = 0;
        clearLists();
    }
}
