// Stand-in for JeffVideoDownloader's VideoDownloadConfig, not served by any registry: called members only.
package com.jeffmony.downloader;

public class VideoDownloadConfig {
    public String cacheRoot;
    public int readTimeOut, connTimeOut, concurrentCount;
    public boolean ignoreCertErrors, shouldM3U8Merged;
}
