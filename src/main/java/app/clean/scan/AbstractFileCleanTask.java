/*
 * Holds the per-category file lists that a concrete scan task fills in startScan, and uses the
 * running totalSize from CleanTaskBase. reset() zeroes the total and clears five of the lists. It
 * leaves cacheFiles alone; that list starts null and is assigned by a subclass scan.
 */
package app.clean.scan;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.cache.clean.TaskExecutor;

public abstract class AbstractFileCleanTask extends CleanTaskBase {
    public List<File> imageFiles = new ArrayList();
    public LinkedList<File> videoFiles = new LinkedList();
    public LinkedList<File> downloadFiles = new LinkedList();
    public LinkedList<File> voiceFiles = new LinkedList();
    public LinkedList<File> emojiFiles = new LinkedList();
    /**
     * Stays null until a subclass scan assigns it, so getCacheFiles returns null before the first
     * scan.
     */
    public LinkedList<File> cacheFiles = null;

    public abstract void startClean();

    public abstract void startScan();

    public LinkedList<File> getCacheFiles() {
        return cacheFiles;
    }

    public LinkedList<File> getDownloadFiles() {
        return downloadFiles;
    }

    public LinkedList<File> getEmojiFiles() {
        return emojiFiles;
    }

    public List<File> getImageFiles() {
        return imageFiles;
    }

    public LinkedList<File> getVideoFiles() {
        return videoFiles;
    }

    public LinkedList<File> getVoiceFiles() {
        return voiceFiles;
    }

    /**
     * Goes through the static TaskExecutor, not through anything this instance holds.
     */
    public void cancelTasks() {
        TaskExecutor.cancelAll();
    }

    /**
     * Subclass scans call this first, so a repeated scan starts from a zero total instead of
     * adding to the last one.
     */
    public void reset() {
        this.totalSize = 0;
        this.imageFiles.clear();
        this.videoFiles.clear();
        this.emojiFiles.clear();
        this.downloadFiles.clear();
        this.voiceFiles.clear();
    }


}
