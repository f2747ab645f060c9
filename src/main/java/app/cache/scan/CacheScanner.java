/*
 * Gathers the names of plain files inside the app's private files and cache directories, and
 * supplies a fixed list of cleanup categories for display. collectCacheFiles calls listFileNames
 * once per directory and joins the non-empty results, with the files directory first.
 * getCacheCategories builds six ResidueCleanModel entries, each with a label, an empty second
 * string and a mipmap icon, and shares no state with the scanning methods.
 */
package app.cache.scan;

import android.content.Context;

import com.mcaqwsx.ql.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.clean.model.ResidueCleanModel;

public final class CacheScanner {

    public CacheScanner() {
        new Random();
        new DecimalFormat("#0.0");
        new DecimalFormat("#0");
    }

    /**
     * Returns null when the path does not exist or listFiles yields null or nothing (a
     * non-directory path or an I/O error gives null). Otherwise it returns a list, which is empty
     * if every entry is a directory.
     */
    public final List<String> listFileNames(String filePath) {
        List<String> output = new ArrayList();
        File dir = new File(filePath);
        if (!dir.exists()) {
            return null;
        }

        File[] files = dir.listFiles();
        if ((files == null) || (files.length == 0)) {
            return null;
        }
        for (File file : files) {
            // Entries that are neither files nor directories are skipped.
            if (file.isFile()) {
                String name = file.getName();
                // Short names get a fixed suffix appended
                if (name.length() < 10) {
                    name = name + "32e065ea8c8b666498258000de4bd6b5";
                }
                output.add(name);
            } else if (file.isDirectory()) {
                listFileNames(file.getAbsolutePath());
            }
        }
        return output;
    }

    /**
     * Null results from listFileNames are treated like empty ones, so this never returns null;
     * e.g. two names from filesDir and a null for cacheDir give a list of two.
     */
    public final List<String> collectCacheFiles(Context context) {
        List<String> scanFiles = new ArrayList();
        List filesDirNames = listFileNames(context.getFilesDir().getAbsolutePath());
        List cacheDirNames = listFileNames(context.getCacheDir().getAbsolutePath());
        if ((filesDirNames != null) && (!filesDirNames.isEmpty())) {
            scanFiles.addAll(filesDirNames);
        }
        if ((cacheDirNames != null) && (!cacheDirNames.isEmpty())) {
            scanFiles.addAll(cacheDirNames);
        }
        return scanFiles;
    }

    /**
     * Builds a new mutable list on each call, always the same six entries in the same order.
     */
    public final List<ResidueCleanModel> getCacheCategories() {
        ArrayList categories = new ArrayList();
        categories.add(new ResidueCleanModel("卸载残留", "", R.mipmap.icon_other_cache));
        categories.add(new ResidueCleanModel("安装包残留", "", R.mipmap.icon_apk_cache));
        categories.add(new ResidueCleanModel("网页残留", "", R.mipmap.icon_web_cache));
        categories.add(new ResidueCleanModel("缓存", "", R.mipmap.icon_normal_cache));
        categories.add(new ResidueCleanModel("系统垃圾", "", R.mipmap.icon_system_cache));
        categories.add(new ResidueCleanModel("病毒残留", "", R.mipmap.virus_cache));
        return categories;
    }
}
