/*
 * Reads, writes and removes values in one private SharedPreferences file, choosing the typed
 * getter or putter from the runtime type of the value passed. Writes go through EditorCompat,
 * which prefers the asynchronous apply and falls back to the synchronous commit.
 */
package app.clean.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PrefsUtils {
    /**
     * Every call opens this same file, so all keys used across the app share one namespace.
     */
    private static final String SP_NAME = "king_clean";

    /**
     * 读取信息保存类
     */
    public static Object getPref(Context ctx, String key, Object defaultValue) {
        SharedPreferences sp = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // The runtime type of defaultValue picks the getter. A null or any other type, for example
        // Double, returns null, so callers that unbox the result must pass one of these five
        // types. A key saved under a different type makes the getter throw ClassCastException.
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return null;
    }

    /**
     * 保存信息类
     */
    public static void putPref(Context ctx, String key, Object saveValue) {
        SharedPreferences sp = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (saveValue instanceof String) {
            editor.putString(key, (String) saveValue);
        } else if (saveValue instanceof Integer) {
            editor.putInt(key, (Integer) saveValue);
        } else if (saveValue instanceof Boolean) {
            editor.putBoolean(key, (Boolean) saveValue);
        } else if (saveValue instanceof Float) {
            editor.putFloat(key, (Float) saveValue);
        } else if (saveValue instanceof Long) {
            editor.putLong(key, (Long) saveValue);
        } else {
            // Any type other than the five is stored as its toString text, so reading it back
            // needs a String default. A null saveValue fails here with NullPointerException.
            editor.putString(key, saveValue.toString());
        }
        EditorCompat.applyEditor(editor);
    }

    public static void removePref(Context ctx, String key) {
        SharedPreferences sp = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        EditorCompat.applyEditor(editor);
    }

    public static class EditorCompat {
        /**
         * Looked up once at class initialisation; null when the Editor has no apply method.
         */
        public static final Method applyMethod = lookupApplyMethod();

        public static Method lookupApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (final NoSuchMethodException nsme) {
                nsme.printStackTrace();
                return null;
            }
        }

        /**
         * apply updates memory at once and writes to disk in the background. If the method is
         * missing, or its reflective call throws one of the caught exceptions, commit writes
         * synchronously instead.
         */
        public static void applyEditor(final SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (final IllegalArgumentException e) {
                e.printStackTrace();
            } catch (final IllegalAccessException e) {
                e.printStackTrace();
            } catch (final InvocationTargetException e) {
                e.printStackTrace();
            }
            editor.commit();
        }
    }
}
