package app.clean.util;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * File kinds by extension. WeChat keeps its stickers in "emoji" folders, so those are "EMOJ".
 */
public class FileExtensions {
    private static final List<String> AUDIO = Arrays.asList("amr", "silk", "slk", "mp3", "m4a", "aac", "wav", "ogg", "flac");
    private static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");
    private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "avi", "mkv", "mov", "wmv", "flv", "rmvb", "m4v");

    /**
     * The text after the file name's last dot, e.g. "jpg"; "" when there is none.
     */
    public static String getExtension(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static String getFileType(String path) {
        return path.toLowerCase(Locale.ROOT).contains("/emoji/") ? "EMOJ" : getExtension(path).toUpperCase(Locale.ROOT);
    }

    public static boolean isAudio(String path) {
        return AUDIO.contains(getExtension(path).toLowerCase(Locale.ROOT));
    }

    public static boolean isImage(String path) {
        return IMAGE.contains(getExtension(path).toLowerCase(Locale.ROOT));
    }

    public static boolean isVideo(String path) {
        return VIDEO.contains(getExtension(path).toLowerCase(Locale.ROOT));
    }
}
