/*
 * Describes one file with its name, path, size, last-modified time and selection flag, plus an
 * icon resource derived from the path. The constructor calls resolveIcon, so iconRes is set at
 * creation. setSelected returns this for chaining.
 */
package app.clean.model;

import com.mcaqwsx.ql.R;

import app.clean.util.FileExtensions;

public class WechatFileModel {

    public int iconRes;

    public String fileName;
    public String filePath;
    public long fileSize;
    public long lastModified;//最后修改时间
    public boolean selected;

    public WechatFileModel(String fileName, String filePath, long fileSize, long lastModified, boolean selected) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.lastModified = lastModified;
        this.selected = selected;
        // Runs after the fields are set. A later change to filePath leaves iconRes as it is until
        // resolveIcon is called again.
        resolveIcon(filePath);
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getLastModified() {
        return lastModified;
    }

    public boolean isSelected() {
        return selected;
    }
    public WechatFileModel setSelected(boolean isSelected) {
        this.selected = isSelected;
        return this;
    }

    /**
     * Final, so the call from the constructor cannot dispatch to a subclass override that would
     * see a half-built object.
     */
    public final void resolveIcon(String path) {
        String ext = FileExtensions.getFileType(path);
        // ic_download is the fallback. The checks below run in order and the first match wins, so
        // a path counted as both audio and image gets ic_amr.
        iconRes = R.drawable.ic_download;
        if (FileExtensions.isAudio(path)) {
            iconRes = R.drawable.ic_amr;
        }else if ("EMOJ".equals(ext)) {
            iconRes = R.drawable.ic_emoj;
        } else if (FileExtensions.isImage(path)) {
            iconRes = R.drawable.ic_image;
        } else if (FileExtensions.isVideo(path)) {
            iconRes = R.drawable.ic_video;
        }
    }

    @Override
    public String toString() {
        return "WechatUiModel{" +
                "fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", lastModified=" + lastModified +
                ", isSelected=" + selected +
                '}';
    }
}
