/*
 * Keeps a running byte total and runs two background jobs over a list of WechatFileModel entries.
 * copyAndScan copies the selected entries into a folder on external storage and asks the media
 * scanner to index each copy. deleteFiles removes the selected entries that still exist. Both
 * submit to TaskExecutor and return at once; the outcome arrives only as an EventMessage posted
 * after the loop ends.
 */
package app.clean.scan;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import androidx.core.util.Pair;

import java.io.File;
import java.text.MessageFormat;
import java.util.List;

import app.clean.model.WechatFileModel;
import app.clean.util.FileUtils;
import app.clean.event.EventMessage;
import app.cache.clean.TaskExecutor;

import org.greenrobot.eventbus.EventBus;

public abstract class CleanTaskBase {
    public long totalSize;

    public void copyAndScan(final Context context, final List<WechatFileModel> checkedFileInfo, final String saveText) {
        TaskExecutor.submit(() -> {
            // The storage root, saveText and the file name are joined with no separators, so
            // saveText must start and end with "/". For example, root "/storage/emulated/0" with
            // saveText "/Saved/" and name "a.jpg" gives "/storage/emulated/0/Saved/a.jpg".
            String savePath = MessageFormat.format("{0}{1}", Environment.getExternalStorageDirectory(), saveText);
            File saveDir = new File(savePath);
            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }
            // This counts selected entries, not successful copies, because the result of copyFile
            // is not checked.
            int selectedCount = 0;
            for (WechatFileModel fileInfo : checkedFileInfo) {
                if (fileInfo.isSelected()) {
                    selectedCount++;
                    FileUtils.copyFile(new File(fileInfo.getFilePath()), new File(savePath + fileInfo.getFileName()));
                    // The callback is null, so the loop does not wait for the scan of each copy.
                    MediaScannerConnection.scanFile(context, new String[]{savePath + fileInfo.getFileName()}, new String[]{"image/jpeg", "image/gif", "image/png", "image/x-ms-bmp", "image/vnd.wap.wbmp"}, null);
                }
            }
            EventBus.getDefault().post(new EventMessage(7001, new Pair<>(savePath, selectedCount)));
        });
    }

    public void deleteFiles(final List<WechatFileModel> checkedFileInfo) {
        TaskExecutor.submit(() -> {
            // Only entries that are selected, exist and return true from delete() add to the count
            // and to the byte sum. For example, three selected entries of 100, 200 and 300 bytes
            // with the middle one missing post (2, 400). totalSize is not changed.
            int deletedCount = 0;
            long totalDeletedSize = 0L;
            for (WechatFileModel fileInfo : checkedFileInfo) {
                if (fileInfo.isSelected()) {
                    File currentFile = new File(fileInfo.getFilePath());
                    if (currentFile.exists()) {
                        if (currentFile.delete()) {
                            deletedCount++;
                            totalDeletedSize += fileInfo.getFileSize();
                        }
                    }
                }
            }
            EventBus.getDefault().post(new EventMessage(7002, new Pair<>(deletedCount, totalDeletedSize)));
        });
    }

    public long getTotalSize() {
        return totalSize;
    }
}
