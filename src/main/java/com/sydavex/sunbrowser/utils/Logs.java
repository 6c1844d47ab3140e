/*
 * debug starts false, so all three methods stay silent until isDebug(true) is called; each then
 * writes at its own level under the single "sunbrowser" tag.
 */
package com.sydavex.sunbrowser.utils;

import android.util.Log;

/**
 * Writes to android.util.Log only while debug logging is switched on.
 */
public class Logs {
    private static final String TAG = "sunbrowser";

    private static boolean debug;

    public static void isDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void i(String msg) {
        if (debug) Log.i(TAG, msg);
    }

    public static void w(String msg) {
        if (debug) Log.w(TAG, msg);
    }

    public static void e(String msg) {
        if (debug) Log.e(TAG, msg);
    }
}
