/*
 * Stores a value of unknown type as an Intent extra by testing it against the types
 * Intent.putExtra accepts and calling the matching overload. The first matching branch wins. A
 * value that matches none, including null, adds nothing, and the same intent is returned for
 * chaining.
 */
package app.clean.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public class IntentUtils {

    public static Intent putAnyExtra(Intent intent, String name, Object value) {
        // Serializable is tested first, so String, every array type and any other Serializable
        // value go through the Serializable overload, even when a more specific branch follows.
        if (value instanceof Serializable) {
            intent.putExtra(name, (Serializable) value);
        }
        else if (value instanceof String) {
            intent.putExtra(name, (String) value);
        }
        else if (value instanceof String[]) {
            intent.putExtra(name, (String[]) value);
        }
        else if (value instanceof boolean[]) {
            intent.putExtra(name, (boolean[]) value);
        }
        else if (value instanceof short[]) {
            intent.putExtra(name, (short[]) value);
        }
        else if (value instanceof int[]) {
            intent.putExtra(name, (int[]) value);
        }
        else if (value instanceof long[]) {
            intent.putExtra(name, (long[]) value);
        }
        else if (value instanceof float[]) {
            intent.putExtra(name, (float[]) value);
        }
        else if (value instanceof double[]) {
            intent.putExtra(name, (double[]) value);
        }
        else if (value instanceof Bundle) {
            // This Bundle check comes before the Parcelable one, which a Bundle would also pass.
            intent.putExtra(name, (Bundle) value);
        }
        else if (value instanceof byte[]) {
            intent.putExtra(name, (byte[]) value);
        }
        else if (value instanceof char[]) {
            intent.putExtra(name, (char[]) value);
        }
        else if (value instanceof Parcelable) {
            intent.putExtra(name, (Parcelable) value);
        }
        else if (value instanceof Parcelable[]) {
            intent.putExtra(name, (Parcelable[]) value);
        }
        else if (value instanceof CharSequence) {
            intent.putExtra(name, (CharSequence) value);
        }
        else if (value instanceof CharSequence[]) {
            intent.putExtra(name, (CharSequence[]) value);
        }
        return intent;
    }

}
