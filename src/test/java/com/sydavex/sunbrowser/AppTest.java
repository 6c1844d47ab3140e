/*
 * Robolectric tests of App's start-up. Without privacy consent no SDK gets configured. Once
 * "SP_PRIVACY_AGREE" is true in the preferences file, initAllSdk configures analytics, ads, push
 * and the video downloader with the channel and the device id. Further tests cover which activity
 * counts as top, the font scale chosen by screen height, and when a free-ad period is still
 * running.
 */
package com.sydavex.sunbrowser;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.bytedance.applog.AppLog;
import com.bytedance.msdk.api.activity.TTDelegateActivity;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Activity;
import com.jeffmony.downloader.VideoDownloadConfig;
import com.jeffmony.downloader.VideoDownloadManager;
import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity;
import com.sydavex.sunbrowser.event.DownloadRepository;
import com.sydavex.sunbrowser.model.UserFreeAdModel;
import com.sydavex.sunbrowser.utils.SharedPreferencesUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Set;

import me.jessyan.autosize.AutoSizeConfig;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Runs after each test so the consent flag, the SDK configs and the download manager set by
     * one test cannot carry into the next, since these singletons outlive a single test. commit
     * writes synchronously, unlike apply.
     */
    @After
    public void resetStandIns() {
        App.appContext.getSharedPreferences(SharedPreferencesUtil.FILE_NAME, Context.MODE_PRIVATE).edit().clear().commit();
        AppLog.config = null;
        AppLog.observers.clear();
        TTAdSdk.config = null;
        PushAgent.getInstance(App.appContext).deviceToken = null;
        VideoDownloadManager.getInstance().config = null;
        DownloadRepository.INSTANCE.setManager(null);
    }

    @Test
    public void startWithoutConsentStartsNoSdk() {
        App app = App.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertSame(app, App.appContext);
        assertEquals("official", app.getChannel());
        Set<Class<?>> exempt = AutoSizeConfig.getInstance().getExternalAdaptManager().cancelAdaptActivities;
        // Thirteen activities are exempt from screen adaptation, among them the three checked
        // next.
        assertEquals(13, exempt.size());
        assertTrue(exempt.contains(Stub_Activity.class) && exempt.contains(TTDelegateActivity.class)
                && exempt.contains(JumpUnknownSourceActivity.class));
        assertNull(AppLog.config);
        assertNull(TTAdSdk.config);
        assertNull(PushAgent.getInstance(app).deviceToken);
        assertNull(VideoDownloadManager.getInstance().config);
    }

    @Test
    public void startAfterConsentStartsEverySdk() {
        Context context = App.appContext;
        context.getSharedPreferences(SharedPreferencesUtil.FILE_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean("SP_PRIVACY_AGREE", true).commit();
        // The device id set here is expected to come back as the ad segment's userId.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        App.getInstance().initAllSdk();

        assertEquals("official", AppLog.config.channel);
        assertNotNull(AppLog.getDid());
        MediationConfigUserInfoForSegment segment = TTAdSdk.config.mediationConfig.userInfoForSegment;
        assertEquals("a1b2c3", segment.userId);
        assertEquals("official", segment.channel);
        assertTrue(TTAdSdk.isSdkReady());
        assertTrue(UMConfigure.getInitStatus());
        assertNotNull(PushAgent.getInstance(context).deviceToken);
        VideoDownloadConfig config = VideoDownloadManager.getInstance().config;
        assertTrue(new File(config.cacheRoot).isDirectory());
        assertEquals(120000, config.readTimeOut);
        assertEquals(120000, config.connTimeOut);
        // The downloader is expected to run three downloads at once, merge M3U8 segments and keep
        // certificate errors as errors.
        assertEquals(3, config.concurrentCount);
        assertTrue(config.shouldM3U8Merged && !config.ignoreCertErrors);
        // DownloadRepository has to hold the very manager instance that was configured.
        assertSame(VideoDownloadManager.getInstance(), DownloadRepository.INSTANCE.getManager());
    }

    @Test
    public void topActivityAndFontScale() {
        App app = App.getInstance();
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertSame(first.get(), app.getTopActivity());
        Activity second = Robolectric.buildActivity(Activity.class).create().start().get();
        // Finishing the activities one by one checks each fallback step, ending in null when no
        // activity is left.
        first.get().finish();
        // The resumed activity is finishing: falls back to the last started one.
        assertSame(second, app.getTopActivity());
        second.finish();
        assertNull(app.getTopActivity());

        // Qualifiers make the screen 640dp tall and then 641dp; the test expects a font scale of 0
        // at the first height and 1 at the second.
        RuntimeEnvironment.setQualifiers("w320dp-h640dp-xhdpi");
        assertEquals(0f, app.getFontScale(), 0f);
        RuntimeEnvironment.setQualifiers("w320dp-h641dp-xhdpi");
        assertEquals(1f, app.getFontScale(), 0f);
    }

    @Test
    public void currentIsFreeAdOnlyBeforeEndTime() {
        UserFreeAdModel model = new UserFreeAdModel();
        // Against the same now, an end one second later is still free-ad. An end one second
        // earlier, an end exactly equal to now, and an end that cannot be parsed are all not
        // free-ad.
        model.setNowtime("2024-05-01 10:00:00");
        model.setMggjztime("2024-05-01 10:00:01");
        assertTrue(model.getCurrentIsFreeAd());
        model.setMggjztime("2024-05-01 09:59:59");
        assertFalse(model.getCurrentIsFreeAd());
        model.setMggjztime("2024-05-01 10:00:00");
        assertFalse(model.getCurrentIsFreeAd());
        model.setMggjztime("soon");
        assertFalse(model.getCurrentIsFreeAd());
    }
}
