package com.sydavex.sunbrowser.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the app's settings from its one preferences file, {@link #FILE_NAME}.
 */
public class SharedPreferencesUtil {
    public static final String FILE_NAME = "sunbrowser";

    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
