/*
 * Robolectric tests for MediaDetailActivity, using an HttpServer that serves a master playlist, a
 * media playlist of six 10 s segments and generated AAC segment bytes, with 404 for any other
 * path. open stores the stream URI in the activity's companion before the activity is built, then
 * keeps its PlayerView and ExoPlayer for the assertions. ExoPlayer loads and plays on its own
 * threads, so waitFor alternates between advancing the main looper and sleeping until a condition
 * holds. The touch helpers build MotionEvents on a shared clock, `time`, and dispatch them to the
 * player view to drive taps, long presses and drags.
 */
package com.sydavex.sunbrowser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.MimeTypes;
import com.sun.net.httpserver.HttpServer;
import com.sydavex.sunbrowser.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The player screen on a loopback HLS server: playback, fullscreen and touch gestures. */
@RunWith(RobolectricTestRunner.class)
public class MediaDetailActivityTest {
    /**
     * The master playlist has one audio-only variant whose relative URI resolves to /media.m3u8 on
     * the same server.
     */
    private static final String MAIN = "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=64000,CODECS=\"mp4a.40.2\"\nmedia.m3u8\n";
    /**
     * Six 10 s entries all point at the same segment, and EXT-X-ENDLIST marks the stream as
     * finished, so the expected duration is 6 × 10 000 = 60 000 ms.
     */
    private static final String MEDIA = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n"
            + "#EXTINF:10,\na.aac\n".repeat(6) + "#EXT-X-ENDLIST\n";
    private HttpServer server;
    private ActivityController<MediaDetailActivity> controller;
    private MediaDetailActivity activity;
    private PlayerView playerView;
    private ExoPlayer player;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the OS choose a free port; open reads it back from getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // Any path ending in .aac gets the segment bytes and the two playlist paths get their
            // text; every other path gets an empty body.
            byte[] body = path.endsWith(".aac") ? adts() : (path.equals("/main.m3u8") ? MAIN
                    : path.equals("/media.m3u8") ? MEDIA : "").getBytes(StandardCharsets.UTF_8);
            // An empty body becomes a 404, and -1 tells the server that no body follows; this is
            // the response /missing.m3u8 gets.
            ex.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
    }

    /** One 10 s segment: 431 ADTS frames (AAC LC, 44.1 kHz, stereo) with one empty payload byte. */
    private static byte[] adts() {
        // Each frame takes 8 bytes, so the buffer is 431 × 8 = 3448 bytes, and the header is
        // copied to offsets 0, 8, …, 3440.
        byte[] b = new byte[431 * 8];
        for (int i = 0; i < b.length; i += 8) {
            System.arraycopy(new byte[] {-1, -15, 0x50, -128, 0x01, 0x1F, -4}, 0, b, i, 7);
        }
        return b;
    }

    @After
    public void close() {
        // controller is still null if a test failed before open, and the server is stopped whether
        // or not an activity was built.
        if (controller != null) controller.pause().stop().destroy();
        server.stop(0);
    }

    /**
     * The URI must be stored before the activity is built, because the activity picks it up during
     * setup; it is returned so tests can compare it with the player's media item.
     */
    private String open(String path) {
        String uri = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        MediaDetailActivity.Companion.setHlsUri(uri);
        controller = Robolectric.buildActivity(MediaDetailActivity.class).setup();
        activity = controller.get();
        playerView = activity.findViewById(R.id.player_view);
        player = (ExoPlayer) playerView.getPlayer();
        return uri;
    }

    /**
     * Up to 300 rounds, each advancing the main looper by 50 ms and sleeping 10 ms of real time;
     * the final assertion makes a timeout fail the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void playsPlaylistAndReportsLoadFailure() throws Exception {
        String uri = open("/main.m3u8");
        // The media item must carry the playlist URI and the M3U8 MIME type.
        MediaItem.LocalConfiguration item = player.getCurrentMediaItem().localConfiguration;
        assertEquals(Uri.parse(uri), item.uri);
        assertEquals(MimeTypes.APPLICATION_M3U8, item.mimeType);
        waitFor(player::isPlaying);
        assertEquals(60_000, player.getDuration());
        // The first activity is torn down before the second open replaces controller, activity and
        // player.
        controller.pause().stop().destroy();

        open("/missing.m3u8");
        // The 404 on the playlist surfaces as a bad-HTTP-status error, and the activity logs the
        // checked message under the tag "HLS" without closing.
        waitFor(() -> player.getPlayerError() != null);
        assertEquals(PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS, player.getPlayerError().errorCode);
        assertTrue(ShadowLog.getLogsForTag("HLS").stream().anyMatch(l -> l.msg.startsWith("服务器错误")));
        assertFalse(activity.isFinishing());
        // A seek drag while the duration is unknown does nothing.
        drag(playerView.getWidth() / 4f, 50, playerView.getWidth() * 3 / 4f, 50);
        assertEquals(0, player.getCurrentPosition());
    }

    @Test
    public void fullscreenButtonAndBack() {
        open("/main.m3u8");
        // The inline player height is 202 dp in pixels, for example 202 × 2.0 = 404 px at a
        // density of 2.0.
        int height = Math.round(202 * activity.getResources().getDisplayMetrics().density);
        View button = playerView.findViewById(R.id.exo_fullscreen_button);
        // The first click goes fullscreen and landscape, and the second restores both. After a
        // third click, the first back press leaves fullscreen instead of finishing, and only the
        // second back press finishes.
        button.performClick();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, playerView.getLayoutParams().height);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        button.performClick();
        assertEquals(height, playerView.getLayoutParams().height);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        button.performClick();
        activity.onBackPressed();
        assertEquals(height, playerView.getLayoutParams().height);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Shared event clock: each touch adds 100 ms, so a double tap's down, up, down and up land at
     * +100, +200, +300 and +400 ms.
     */
    private long time;

    private void touch(int action, float x, float y) {
        time += 100;
        // Single-pointer event with meta state 0; it is recycled once dispatched.
        MotionEvent e = MotionEvent.obtain(time, time, action, x, y, 0);
        playerView.dispatchTouchEvent(e);
        e.recycle();
    }

    private void doubleTap(float x) {
        // Restarting from the current uptime keeps event times in step with the looper clock that
        // the gesture timing reads.
        time = SystemClock.uptimeMillis();
        for (int i = 0; i < 2; i++) {
            touch(MotionEvent.ACTION_DOWN, x, 50);
            touch(MotionEvent.ACTION_UP, x, 50);
        }
    }

    private void drag(float x0, float y0, float x1, float y1) {
        time = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        touch(MotionEvent.ACTION_MOVE, x1, y1);
        touch(MotionEvent.ACTION_UP, x1, y1);
    }

    @Test
    public void gestures() throws Exception {
        open("/main.m3u8");
        waitFor(player::isPlaying);
        TextView hud = activity.findViewById(R.id.hud_text);
        float w = playerView.getWidth(), h = playerView.getHeight();
        // A double tap in the middle third pauses playback and shows the pause label.
        doubleTap(w / 2);
        assertFalse(player.getPlayWhenReady());
        assertEquals("暂停", hud.getText().toString());

        // Starting at 15 s, a double tap on the left sixth seeks back 10 s to 5 000 ms; a second
        // one stops at 0 rather than -5 000; one on the right sixth then seeks forward to 10 000
        // ms.
        player.seekTo(15_000);
        doubleTap(w / 6);
        assertEquals(5_000, player.getCurrentPosition());
        assertEquals("快退 10 秒", hud.getText().toString());
        doubleTap(w / 6);
        assertEquals(0, player.getCurrentPosition());
        doubleTap(w * 5 / 6);
        assertEquals(10_000, player.getCurrentPosition());
        // The label is still visible 600 ms later and gone after 200 ms more.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, hud.getVisibility());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, hud.getVisibility());

        time = SystemClock.uptimeMillis();
        // Holding a press for 1 s is expected to switch to 2× speed, and releasing it restores 1×.
        touch(MotionEvent.ACTION_DOWN, w / 2, h / 2);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2f, player.getPlaybackParameters().speed, 0f);
        touch(MotionEvent.ACTION_UP, w / 2, h / 2);
        assertEquals(1f, player.getPlaybackParameters().speed, 0f);

        // Brightness starts at 102 of 255 (0.4); a drag up by half the view height on the left
        // side is expected to give a window brightness of 0.9.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102);
        drag(w / 6, h * 3 / 4, w / 6, h / 4);
        assertEquals(0.9f, activity.getWindow().getAttributes().screenBrightness, 0.01f);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Volume starts at 3; a drag up by half the height on the right side is expected to add
        // half the maximum, with the division rounded down.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        drag(w * 5 / 6, h * 3 / 4, w * 5 / 6, h / 4);
        assertEquals(3 + audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2,
                audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Playback is still paused at 10 s; a drag across half the width is expected to move it 30
        // s, to 40 000 ms.
        drag(w / 4, h / 2, w * 3 / 4, h / 2);
        assertEquals(40_000, player.getCurrentPosition());

        // A second double tap in the middle resumes playback.
        doubleTap(w / 2);
        assertTrue(player.getPlayWhenReady());
        // 3 725 000 ms is 3 725 s, that is 62 minutes and 5 seconds; the minutes are not folded
        // into hours.
        assertEquals("62:05", activity.formatTime(3_725_000));
    }
}
