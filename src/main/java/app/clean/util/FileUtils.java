/*
 * Static file helpers for a cleaning feature: copying a file, deleting a list of files while
 * reporting freed bytes, summing sizes, listing subdirectory names and scanning a tree for files.
 * The deleter and both scanners report each file's byte count to an optional ResultCallback as
 * they go, so a caller can keep a running total while the work proceeds. No state is shared
 * between calls.
 */
package app.clean.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import app.device.vendor.callback.ResultCallback;

public class FileUtils {

    /**
     * copy
     */
    public static void copyFile(File sourceFile, File targetFile) {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(sourceFile).getChannel();
            outChannel = new FileOutputStream(targetFile).getChannel();
            // The whole source is transferred in one transferFrom call starting at target position
            // 0. I/O errors are logged, and the finally block still closes whichever channels were
            // opened.
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inChannel != null) {
                try {
                    inChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outChannel != null) {
                try {
                    outChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * rubbish deleting
     */
    public static void deleteFiles(List<File> junks, ResultCallback<Long> callback) {
        for (File file : junks) {
            if (file.exists()) {
                // The length is read before deleting because a deleted file reports 0. The
                // callback fires only for files actually removed, with that length.
                long length = file.length();
                boolean deleted = file.delete();
                if (deleted && callback != null) {
                    callback.onResult(length);
                }
            }
        }
    }

    /**
     * scan size
     */
    public static long getTotalSize(List<File> junks) {
        long size = 0;
        for (File file : junks) {
            // A nonexistent file adds 0, since File.length returns 0 for it.
            size += file.length();
        }
        return size;
    }

    /**
     * dir
     */
    public static List<String> listSubDirectories(String rootPath) {
        File file = new File(rootPath);
        // listFiles returns null when the path is not a readable directory, which gives an empty
        // list. Only bare directory names are returned, not full paths.
        File[] files = file.listFiles();
        if (files == null) {
            return Collections.emptyList();
        }
        List<String> dirs = new ArrayList<>();
        for (File dir : files) {
            if (dir.isDirectory()) {
                dirs.add(dir.getName());
            }
        }
        return dirs;
    }

    /**
     * 图片（jpg、png、jpeg，非空文件）
     */
    public static LinkedList<File> findImageFiles(String rootPath, ResultCallback<Long> callback) {
        LinkedList<File> todo = new LinkedList<>();
        LinkedList<File> files = new LinkedList<>();
        File root = new File(rootPath);
        File[] listFiles = root.listFiles();
        if (listFiles != null) {
            // Matching is by case-sensitive suffix, so .jpg, .png and .jpeg qualify but .JPG does
            // not. Empty files are skipped.
            for (File item : listFiles) {
                if (item.isDirectory()) {
                    todo.add(item);
                } else if (item.length() != 0 && (item.getName().endsWith(".jpg") || item.getName().endsWith(".png") || item.getName().endsWith(".jpeg"))) {
                    files.add(item);
                    if (callback != null) {
                        callback.onResult(item.length());
                    }
                }
            }
        }
        while (!todo.isEmpty()) {
            File item = todo.removeFirst();
            if (item.isDirectory()) {
                File[] childFiles = item.listFiles();
                if (childFiles == null) {
                    continue;
                }
                for (File child : childFiles) {
                    if (child.isDirectory()) {
                        todo.add(child);
                    } else if (child.length() != 0 && (child.getName().endsWith(".jpg") || child.getName().endsWith(".png") || child.getName().endsWith(".jpeg"))) {
                        files.add(child);
                        if (callback != null) {
                            callback.onResult(child.length());
                        }
                    }
                }
            } else {
                if (item.length() != 0 && (item.getName().endsWith(".jpg") || item.getName().endsWith(".png") || item.getName().endsWith(".jpeg"))) {
                    files.add(item);
                    if (callback != null) {
                        callback.onResult(item.length());
                    }
                }
            }
        }
        return files;
    }

    /**
     * 所有非空文件（视频、下载、语音等）
     */
    public static LinkedList<File> findFiles(String rootPath, ResultCallback<Long> callback) {
        // Depth-first recursion: each subdirectory's results are appended before the remaining
        // entries of the current directory. Every non-empty file of any type is included.
        LinkedList<File> files = new LinkedList<>();
        File[] listFiles = new File(rootPath).listFiles();
        if (listFiles != null) {
            for (File item : listFiles) {
                if (item.isDirectory()) {
                    // The same callback is passed down, so the reported totals cover the whole
                    // tree.
                    files.addAll(findFiles(item.getPath(), callback));
                } else if (item.length() != 0) {
                    files.add(item);
                    if (callback != null) {
                        callback.onResult(item.length());
                    }
                }
            }
        }
        return files;
    }
}
