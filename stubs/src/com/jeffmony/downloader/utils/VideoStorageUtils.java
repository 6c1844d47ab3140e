// Stand-in for JeffVideoDownloader's VideoStorageUtils, not served by any registry: called members only.
package com.jeffmony.downloader.utils;

import android.content.Context;

import java.io.File;

public class VideoStorageUtils {
    /** The video cache folder under the app's own cache storage (not created here). */
    public static File getVideoCacheDir(Context context) {
        return new File(context.getCacheDir(), "Video");
    }
}
