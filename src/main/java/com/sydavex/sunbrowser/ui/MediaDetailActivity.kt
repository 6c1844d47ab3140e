/*
 * Plays one HLS stream in an ExoPlayer-backed PlayerView, with a fullscreen toggle and touch
 * gestures on top. onCreate inflates the layout and wires the fullscreen button. It then calls
 * initHlsPlayer, which builds the player, attaches the gesture handling and sets the media source,
 * before prepare and play run. The listeners added after that only log. The isFullscreen flag is
 * shared by the button handler and onBackPressed, which restore the same system UI, orientation,
 * icon and size. Gesture feedback goes through showHud and hideHud on the hud view, and onDestroy
 * releases the player before the disk cache it reads through.
 */
package com.sydavex.sunbrowser.ui

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.MimeTypes
import com.sydavex.sunbrowser.R
import java.io.File
import kotlin.math.abs

@Deprecated("VodDetailActivity")
class MediaDetailActivity : Activity() {

    /**
     * Null until initHlsPlayer assigns it and again after onDestroy, which is why the lifecycle
     * code reaches it through safe calls.
     */
    private var player: ExoPlayer? = null
    private lateinit var playerView: PlayerView
    /**
     * Created inside initHlsPlayer and released in onDestroy, after the player itself has been
     * released.
     */
    private var simpleCache: SimpleCache? = null
    private var longPressHandler: Handler? = null
    private var longPressRunnable: Runnable? = null

    /**
     * Overlay text written by showHud and hidden by hideHud; lateinit, so it must be bound in
     * onCreate before any gesture can fire.
     */
    lateinit var hud: TextView

    private var isFullscreen = false

    /**
     * The raw 202 is replaced in onCreate with dp2px(202), and that pixel value is the player
     * height whenever fullscreen is off.
     */
    private var defaultHeight = 202

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_detail)

        playerView = findViewById(R.id.player_view)
        hud = findViewById(R.id.hud_text)
        // Converted to pixels for the current screen; at density 3.0 this gives 606.
        defaultHeight = dp2px(202)

        // 注册全屏按钮监听
        val fullscreenButton = playerView.findViewById<ImageButton>(R.id.exo_fullscreen_button)
        // Each click flips isFullscreen first, then applies the system UI flags, orientation, icon
        // and size for the new state.
        fullscreenButton.setOnClickListener {
            isFullscreen = !isFullscreen
            Log.d("HLS","isFullscreen: ${isFullscreen}，${defaultHeight}")
            if (isFullscreen) {
                // 进入全屏
                window.decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                // Landscape is forced on entry; the exit branch sets UNSPECIFIED, which hands
                // orientation back to the system.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                fullscreenButton.setImageResource(R.drawable.exo_ic_fullscreen_exit)
                updatePlayerViewSize(true)
            } else {
                // 退出全屏
                window.decorView.systemUiVisibility = 0
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                fullscreenButton.setImageResource(R.drawable.ic_fullscreen)
                updatePlayerViewSize(false)
            }
        }

        // initHlsPlayer assigns player and sets its media source, so the prepare and play calls
        // below act on a ready-to-load player.
        initHlsPlayer()
        player?.apply {
            prepare()
            play()
        }
        player?.addAnalyticsListener(object : AnalyticsListener {
            override fun onBandwidthEstimate(
                eventTime: AnalyticsListener.EventTime,
                totalLoadTimeMs: Int,
                totalBytesLoaded: Long,
                bitrateEstimate: Long
            ) {
                // bitrateEstimate is in bits per second, so an estimate of 2_500_000 logs as 2500
                // kbps.
                val bandwidthKbps = bitrateEstimate / 1000
                Log.d("HLS","当前带宽: $bandwidthKbps kbps")
            }
        })
        player?.addListener(object : Player.Listener {

            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int
            ) {
                // reason == DISCONTINUITY_REASON_SEEK 表示跳转
                // old/new 是跳转前后的进度，单位ms
                Log.w("HLS", "进度跳变: old=${oldPosition.positionMs}, new=${newPosition.positionMs}, reason=${reason == Player.DISCONTINUITY_REASON_SEEK}")
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                Log.d("HLS", "播放状态切换~: $isPlaying")
            }

            override fun onPlayerError(error: PlaybackException) {
                // Only two error codes get their own messages; every other code falls through to
                // the generic log line.
                when (error.errorCode) {
                    PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> {
                        Log.e("HLS","服务器错误: $error")
                    }
                    PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED -> {
                        Log.e("HLS","M3U8文件格式错误")
                    }
                    else -> {
                        Log.e("HLS","其他错误: $error")
                    }
                }
            }

            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_BUFFERING -> Log.d("HLS", "缓冲中...")

                    Player.STATE_READY -> Log.d("HLS", "开始播放")

                    Player.STATE_ENDED -> Log.d("HLS", "播放结束")
                }
            }

            // Sums the formats in every video track group. For example, groups holding 3 and 1
            // formats give 4, which logs that switching is supported.
            override fun onTracksChanged(tracks: Tracks) {
                // 当前所有可用视频track数量
                var videoTrackCount = 0
                for (trackGroup in tracks.groups) {
                    if (trackGroup.type == C.TRACK_TYPE_VIDEO) {
                        videoTrackCount += trackGroup.length // 这里 trackGroup.length 一般是1，但如果有多码率track，可能大于1
                    }
                }
                Log.d("HLS", "可用清晰度数量: $videoTrackCount")
                if(videoTrackCount > 1) {
                    Log.d("HLS","支持切换清晰度")
                } else {
                    Log.d("HLS","只有一个清晰度，无法切换")
                }
                super.onTracksChanged(tracks)
            }


        })
    }

    /**
     * Width stays MATCH_PARENT in both states; only the height changes, between filling the parent
     * and defaultHeight. Reassigning layoutParams is what makes the view lay out again.
     */
    private fun updatePlayerViewSize(fullscreen: Boolean) {
        val params = playerView.layoutParams
        if (fullscreen) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            params.height = defaultHeight
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        playerView.layoutParams = params
    }

    /**
     * Adds 0.5 before truncating, so the result rounds half up: 202 dp at density 2.75 is 555.5,
     * plus 0.5, giving 556.
     */
    fun dp2px(dp: Int): Int {
        val scale = resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * While fullscreen, back repeats the button's exit branch and stays on the screen; only a back
     * press outside fullscreen reaches the default handling.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (isFullscreen) {
            isFullscreen = false
            window.decorView.systemUiVisibility = 0
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            playerView.findViewById<ImageButton>(R.id.exo_fullscreen_button).setImageResource(R.drawable.ic_fullscreen)
            updatePlayerViewSize(false)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Minimum and maximum buffer are both 50 s, so loading aims at a fixed 50 s ahead. Playback
     * starts once 2.5 s is buffered, or 5 s after a rebuffer, and time thresholds win over
     * byte-size limits.
     */
    private fun initHlsPlayer() {
        // 优化 LoadControl
        val loadControl = DefaultLoadControl.Builder()
            .setPrioritizeTimeOverSizeThresholds(true)
            .setBufferDurationsMs(
                MIN_BUFFER_MS,
                MAX_BUFFER_MS,
                BUFFER_FOR_PLAYBACK_MS,
                BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
            )
            .build()

        // 创建 Player 实例
        player = ExoPlayer.Builder(this)
            .setSeekForwardIncrementMs(10_000) // 快进步长 10 秒
            .setLoadControl(loadControl)
            .build()
        playerView.player = player

        // Gestures are bound to the player instance just built, since the gesture callbacks call
        // it directly.
        setupGestureControls(playerView, player!!, this)
        // 创建带缓存的数据源工厂
        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true) // 允许跨协议重定向

        // The cache lives under cacheDir/media and evicts least recently used data once it passes
        // CACHE_SIZE_BYTES. Reads it cannot serve go to the HTTP factory, which follows redirects
        // across http and https.
        val cacheDataSourceFactory = CacheDataSource.Factory().apply {
            simpleCache = SimpleCache(
                File(cacheDir, "media"),
                LeastRecentlyUsedCacheEvictor(CACHE_SIZE_BYTES)
            )
            setCache(simpleCache!!)
            setUpstreamDataSourceFactory(httpDataSourceFactory)
        }

        // 构建 MediaItem
        val mediaItem = MediaItem.Builder()
            .setUri(Uri.parse(hlsUri))
            .setMimeType(MimeTypes.APPLICATION_M3U8)
            .build()

        // 选择合适的 HLS Source
        val hlsMediaSource = if (isLive) {
            // A live stream reads straight from HTTP and skips the disk cache. Chunkless
            // preparation lets the source prepare from the formats declared in the playlist,
            // without loading media segments first.
            HlsMediaSource.Factory(httpDataSourceFactory)
                .setAllowChunklessPreparation(true)
                .createMediaSource(mediaItem)
        } else {
            // A non-live stream reads through the cache, so segments that were already fetched can
            // be served from disk.
            HlsMediaSource.Factory(cacheDataSourceFactory)
                .setAllowChunklessPreparation(true)
                .createMediaSource(mediaItem)
        }

        player?.setMediaSource(hlsMediaSource)
    }

    /**
     * Same load control and gesture wiring as the HLS path, but it plays a local MP4 through a
     * progressive source and does not use the cache.
     */
    private fun initMp4Player() {
        // 优化 LoadControl
        val loadControl = DefaultLoadControl.Builder()
            .setPrioritizeTimeOverSizeThresholds(true)
            .setBufferDurationsMs(
                MIN_BUFFER_MS,
                MAX_BUFFER_MS,
                BUFFER_FOR_PLAYBACK_MS,
                BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
            )
            .build()

        // 创建 Player 实例
        player = ExoPlayer.Builder(this)
            .setSeekForwardIncrementMs(10_000) // 快进步长 10 秒
            .setLoadControl(loadControl)
            .build()
        playerView.player = player

        setupGestureControls(playerView, player!!, this)

        // The file path is HLS_Download/final_video.mp4 under the app-specific Movies directory on
        // external storage.
        val outputFile = File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "HLS_Download/final_video.mp4")

        // 构建 MediaItem
        val mediaItem = MediaItem.Builder()
            .setUri(Uri.fromFile(outputFile))
            .setMimeType(MimeTypes.APPLICATION_MP4) // 用 MIME 类型！
            .build()

        // 创建 DefaultDataSource.Factory
        val dataSourceFactory = DefaultDataSource.Factory(this)

        // 构建 MP4 MediaSource
        val mp4MediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(mediaItem)

        player?.setMediaSource(mp4MediaSource)
    }

    // 手势支持
    enum class GestureMode { NONE, BRIGHTNESS, VOLUME, PROGRESS }
    /**
     * The local vars below are captured by both the detector callbacks and the touch listener, so
     * they hold per-gesture state. The touch listener resets them when the finger lifts or the
     * gesture is cancelled.
     */
    private fun setupGestureControls(playerView: PlayerView, player: ExoPlayer, activity: Activity) {
        val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val window = activity.window
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

        // Chosen on the first scroll of a gesture and kept until the gesture ends, so a drag
        // cannot switch from volume to seeking halfway through.
        var gestureMode = GestureMode.NONE
        var initialBrightness = -1f
        var initialVolume = -1
        var initialPosition = -1L
        val gestureDetector = GestureDetector(playerView.context, object : GestureDetector.SimpleOnGestureListener() {

            // Returning false leaves the single tap unconsumed.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // 交给 PlayerView 内部自行处理单击
                return false
            }

            // The 2x speed lasts only while the finger is down; the touch listener restores 1x on
            // ACTION_UP or ACTION_CANCEL.
            override fun onLongPress(e: MotionEvent) {
                player.setPlaybackSpeed(2.0f)
                showHud("倍速：2.0x")
            }

            // The view is split into thirds: with a width of 900, taps below x=300 rewind, taps
            // above x=600 skip forward, and middle taps toggle play and pause.
            override fun onDoubleTap(e: MotionEvent): Boolean {
                val w = playerView.width
                when {
                    e.x < w / 3 -> { // 左
                        player.seekTo((player.currentPosition - 10_000).coerceAtLeast(0))
                        showHud("快退 10 秒")
                    }
                    e.x > w * 2 / 3 -> { // 右
                        player.seekTo((player.currentPosition + 10_000).coerceAtMost(player.duration))
                        showHud("快进 10 秒")
                    }
                    else -> {
                        if (player.isPlaying) {
                            player.pause()
                            showHud("暂停")
                        } else {
                            player.play()
                            showHud("播放")
                        }
                    }
                }
                return true
            }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                if (e1 == null) return false
                // Both deltas are measured from the gesture's down event e1, not from the previous
                // scroll step. deltaY is positive when the finger moves up.
                val deltaY = e1.y - e2.y
                val deltaX = e2.x - e1.x
                val w = playerView.width
                val h = playerView.height

                if (gestureMode == GestureMode.NONE) {
                    gestureMode = when {
                        // Vertical drags starting in the left or right third pick brightness or
                        // volume. Anything else picks PROGRESS, including a vertical drag that
                        // starts in the middle third.
                        abs(deltaX) < abs(deltaY) && e1.x < w / 3 -> GestureMode.BRIGHTNESS
                        abs(deltaX) < abs(deltaY) && e1.x > w * 2 / 3 -> GestureMode.VOLUME
                        else -> GestureMode.PROGRESS
                    }
                }

                when (gestureMode) {
                    GestureMode.BRIGHTNESS -> {
                        // -1 marks "not yet captured" for this gesture. The value is read once
                        // at the first brightness scroll and reset to -1 on ACTION_UP or
                        // ACTION_CANCEL.
                        if (initialBrightness == -1f) {
                            initialBrightness = window.attributes.screenBrightness
                            // A negative window brightness means the window follows the system
                            // setting, so the system value on its 0–255 scale is read and mapped
                            // onto 0–1.
                            if (initialBrightness < 0f) {
                                initialBrightness = Settings.System.getInt(
                                    activity.contentResolver,
                                    Settings.System.SCREEN_BRIGHTNESS
                                ) / 255f
                            }
                        }
                        // A drag over the full view height adds 1.0; with h=600, an upward drag of
                        // 150 adds 0.25 to the starting brightness.
                        val newB = (initialBrightness + deltaY / h).coerceIn(0f, 1f)
                        val lp = window.attributes
                        lp.screenBrightness = newB
                        window.attributes = lp
                        showHud("亮度：${(newB * 100).toInt()}%")
                    }
                    GestureMode.VOLUME -> {
                        if (initialVolume == -1) {
                            initialVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                        }
                        // toInt truncates toward zero: with maxVolume 15 and h=600, a 200 px drag
                        // gives 5 steps, but drags under 40 px change nothing.
                        val change = (deltaY / h * maxVolume).toInt()
                        val newVolume = (initialVolume + change).coerceIn(0, maxVolume)
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0)
                        // Integer maths: a volume of 7 out of 15 shows as 46%.
                        showHud("音量：${newVolume * 100 / maxVolume}%")
                    }
                    GestureMode.PROGRESS -> {
                        // The duration is unset while the stream is still loading.
                        if (player.duration == C.TIME_UNSET) return true
                        if (initialPosition == -1L) {
                            initialPosition = player.currentPosition
                        }
                        // A full-width drag spans the whole duration: with w=900 and a 600000 ms
                        // stream, a 90 px drag moves 60000 ms.
                        val seekChange = (deltaX / w * player.duration).toLong()
                        val seekPos = (initialPosition + seekChange).coerceIn(0, player.duration)
                        player.seekTo(seekPos)
                        showHud("${formatTime(seekPos)} / ${formatTime(player.duration)}")
                    }
                    else -> {}
                }
                return true
            }
        })

        // Every event goes to the detector first. Returning false lets PlayerView carry on with
        // its own touch handling.
        playerView.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                // 恢复倍速
                if (player.playbackParameters.speed > 1f) {
                    player.setPlaybackSpeed(1.0f)
                    showHud("倍速：1.0x")
                }
                gestureMode = GestureMode.NONE
                initialBrightness = -1f
                initialVolume = -1
                initialPosition = -1
                // The HUD stays up for 800 ms after the finger lifts, so the last value can still
                // be read.
                playerView.postDelayed({ hideHud() }, 800)
            }
            false // 继续传递给 PlayerView
        }
    }

    // hud相关
    private fun showHud(msg: String) {
        Log.w("HLS", "showHud=${msg}")
        hud.text = msg
        hud.visibility = View.VISIBLE
    }
    private fun hideHud() {
        Log.w("HLS", "hideHud")
        hud.visibility = View.GONE
    }

    /**
     * Minutes do not wrap into hours, so 3_725_000 ms formats as 62:05.
     */
    fun formatTime(ms: Long): String {
        val sec = (ms / 1000) % 60
        val min = ms / 1000 / 60
        return "%02d:%02d".format(min, sec)
    }

    /**
     * Pausing keeps the player and its buffered data; the player is released only in onDestroy.
     */
    override fun onStop() {
        super.onStop()
        // 注意这里用pause()而不是release()
        player?.pause()
    }

    /**
     * The player is released and set to null before the cache it reads from is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player = null
        simpleCache?.release()
    }

    companion object {
        /**
         * Equal minimum and maximum buffer durations fix the buffering target at 50 seconds.
         */
        const val MIN_BUFFER_MS = 50_000
        const val MAX_BUFFER_MS = 50_000
        const val BUFFER_FOR_PLAYBACK_MS = 2500
        const val BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 5000
        const val CACHE_SIZE_BYTES = 100 * 1024L * 1024L  // 100MB
        /**
         * Fixed at false, so initHlsPlayer always takes the cached data-source branch.
         */
        val isLive = false  // 是否直播
        /**
         * A mutable companion value shared by every instance; initHlsPlayer reads it when it
         * builds the MediaItem, so it has to be set before the activity is created.
         */
        var hlsUri = "https://sf1-cdn-tos.huoshanstatic.com/obj/media-fe/xgplayer_doc_video/hls/xgplayer-demo.m3u8"
    }
}
