/*
 * Reads ANDROID_ID through the context's resolver; getString returns null when the setting is
 * absent.
 */
package com.sydavex.sunbrowser.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {
    /** The ANDROID_ID setting of this device. */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
