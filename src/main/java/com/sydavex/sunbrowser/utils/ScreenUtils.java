/*
 * System resources need no context, so this can be called from anywhere; the height is in raw
 * pixels.
 */
package com.sydavex.sunbrowser.utils;

import android.content.res.Resources;

public class ScreenUtils {
    /** Display height in pixels. */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
