package com.sydavex.sunbrowser.event

import com.jeffmony.downloader.VideoDownloadManager

/** The app's video downloads, kept on the VideoDownloadManager that App configures. */
object DownloadRepository {
    var manager: VideoDownloadManager? = null

    fun init() {
        manager = VideoDownloadManager.getInstance()
    }
}
