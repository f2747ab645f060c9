/* Stand-in for Tencent MMKV (a native library that cannot load here): a key-value store kept in
 * the SharedPreferences file named by the store's id, in the running application. */
package com.tencent.mmkv;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static MMKV mmkvWithID(String id) {
        return new MMKV(ActivityThread.currentApplication().getSharedPreferences(id, Context.MODE_PRIVATE));
    }

    public String decodeString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
