// Stand-in for JeffVideoDownloader's VideoDownloadManager, not served by any registry: called members only, no download engine.
package com.jeffmony.downloader;

import android.content.Context;

/**
 * A builder fills one VideoDownloadConfig through chained setters, buildConfig returns that same
 * object, and initConfig only keeps it on the shared instance.
 */
public class VideoDownloadManager {
    private static final VideoDownloadManager instance = new VideoDownloadManager();
    /** The config given to initConfig, null before. */
    public VideoDownloadConfig config;

    public static VideoDownloadManager getInstance() {
        return instance;
    }

    public void initConfig(VideoDownloadConfig config) {
        this.config = config;
    }

    public static class Build {
        private final VideoDownloadConfig config = new VideoDownloadConfig();

        public Build(Context context) {
        }

        public Build setCacheRoot(String cacheRoot) {
            config.cacheRoot = cacheRoot;
            return this;
        }

        public Build setTimeOut(int readTimeOut, int connTimeOut) {
            config.readTimeOut = readTimeOut;
            config.connTimeOut = connTimeOut;
            return this;
        }

        public Build setConcurrentCount(int count) {
            config.concurrentCount = count;
            return this;
        }

        public Build setIgnoreCertErrors(boolean ignore) {
            config.ignoreCertErrors = ignore;
            return this;
        }

        public Build setShouldM3U8Merged(boolean merged) {
            config.shouldM3U8Merged = merged;
            return this;
        }

        public VideoDownloadConfig buildConfig() {
            return config;
        }
    }
}
