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
 * Process-wide singleton. Its lists stay null until scanThumbnails runs and are set back to null
 * by resetState.
 */
public class MediaCleanTask extends CleanTaskBase {
    public LinkedList<File> imageFiles;
    public LinkedList<File> videoFiles;
    public LinkedList<File> downloadFiles;
    public LinkedList<File> voiceFiles;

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
     * Adds size to the running total and returns "已扫描出<total>图片 " with the total drawn at 72 px.
     * Sizes 100 and then 200 give totals 100, then 300.
     */
    private SpannableStringBuilder formatProgress(Long size) {
        totalSize += size.longValue();
        String sizeText = FileSizeFormatter.format(totalSize).replace("-", " ");
        SpannableStringBuilder builtText = new SpannableStringBuilder();
        builtText.append("已扫描出");
        int start = builtText.length();
        builtText.append(sizeText);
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
                String thumbDir = MessageFormat.format("{0}/DCIM/.thumbnails", Environment.getExternalStorageDirectory());
                String androidDir = MessageFormat.format("{0}/Android/data/", Environment.getExternalStorageDirectory());
                String screenShotDir = MessageFormat.format("{0}/DCIM/Screenshots", Environment.getExternalStorageDirectory());
                String screenPhotoDir = MessageFormat.format("{0}/Pictures/Screenshots", Environment.getExternalStorageDirectory());
                // The field names don't match the sources: videoFiles holds Android/data,
                // downloadFiles holds DCIM/Screenshots and voiceFiles holds Pictures/Screenshots
                // results. The four folders are scanned in this order and feed one total.
                MediaCleanTask.this.imageFiles = FileUtils.findImageFiles(thumbDir, item -> onThumbnailFile(e, item));
                MediaCleanTask.this.videoFiles = FileUtils.findImageFiles(androidDir, item -> onAndroidDataFile(e, item));
                MediaCleanTask.this.downloadFiles = FileUtils.findImageFiles(screenShotDir, item -> onScreenshotFile(e, item));
                MediaCleanTask.this.voiceFiles = FileUtils.findImageFiles(screenPhotoDir, item -> onPicturesScreenshotFile(e, item));
                // Completion is signalled only after all four folders have been scanned.
                e.onComplete();
            }

            // Items are dropped once e.isDisposed() returns true.
            public final void emit(ObservableEmitter<Long> e, Long item) {
                if (!e.isDisposed()) {
                    e.onNext(item);
                }
            }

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
        LinkedList<File> files = new LinkedList<>();
        if (imageFiles != null) files.addAll(imageFiles);
        if (videoFiles != null) files.addAll(videoFiles);
        return files;
    }

    public LinkedList<File> getScreenshotFiles() {
        return downloadFiles == null ? new LinkedList<>() : downloadFiles;
    }

    public LinkedList<File> getOtherFiles() {
        return voiceFiles == null ? new LinkedList<>() : voiceFiles;
    }

    public LinkedList<File> getVideoFiles() {
        return videoFiles;
    }

    public LinkedList<File> getDownloadFiles() {
        return downloadFiles;
    }

    public LinkedList<File> getVoiceFiles() {
        return voiceFiles;
    }

    public LinkedList<File> getImageFiles() {
        return imageFiles;
    }

    /**
     * Deletes nothing; it only clears the total and the lists.
     */
    public void clean() {
        resetState();
    }

    public final void clearLists() {
        if (imageFiles != null) {
            imageFiles.clear();
            imageFiles = null;
        }
        if (videoFiles != null) {
            videoFiles.clear();
            videoFiles = null;
        }
        if (downloadFiles != null) {
            downloadFiles.clear();
            downloadFiles = null;
        }
        if (voiceFiles != null) {
            voiceFiles.clear();
            voiceFiles = null;
        }
    }

    public final void resetState() {
        totalSize = 0;
        clearLists();
    }
}
