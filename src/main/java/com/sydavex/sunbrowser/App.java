/*
 * Sets up the application process: it stores itself and its context in static fields, prepares
 * preferences, logging and a Umeng pre-init, and records activity lifecycle events so that
 * getTopActivity can work. The third-party SDKs (AppLog attribution, Pangle ads, Umeng analytics
 * and push, and the video downloader) start only through initAllSdk. That method does nothing
 * until a stored privacy-consent flag is true. Static fields hold app-wide state, such as VIP,
 * goods and watch-record data. Other code reads and writes these fields directly, without
 * synchronization.
 */
package com.sydavex.sunbrowser;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.alink.IALinkListener;
import com.bytedance.msdk.api.activity.TTDelegateActivity;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Activity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity_T;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity_T;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.jeffmony.downloader.VideoDownloadConfig;
import com.jeffmony.downloader.VideoDownloadManager;
import com.jeffmony.downloader.utils.VideoStorageUtils;
import com.ss.android.downloadlib.activity.JumpKllkActivity;
import com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity;
import com.ss.android.downloadlib.addownload.compliance.AppPrivacyPolicyActivity;
import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;
import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;
import com.sydavex.sunbrowser.event.DownloadRepository;
import com.sydavex.sunbrowser.model.GoodsModel;
import com.sydavex.sunbrowser.model.LookRecordModel;
import com.sydavex.sunbrowser.model.UserVipModel;
import com.sydavex.sunbrowser.utils.ClsUtils;
import com.sydavex.sunbrowser.utils.DeviceUtils;
import com.sydavex.sunbrowser.utils.Logs;
import com.sydavex.sunbrowser.utils.ScreenUtils;
import com.sydavex.sunbrowser.utils.SharedPreferencesUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSizeConfig;

import org.json.JSONObject;

public class App extends Application {
    public static String preUrl = "";

    public static String launchMode = "0";

    /**
     * Null until onCreate runs, then points to the single Application object.
     */
    static App instance;

    public static Context appContext;

    public static App getInstance() {
        return instance;
    }

    /**
     * Weak references, so finished activities can still be garbage-collected. This one is updated
     * on resume. The next one is updated on create and start and serves as the fallback in
     * getTopActivity.
     */
    WeakReference<Activity> weakTopActivity;
    WeakReference<Activity> weakTopRunningActivity;

    //存储观看的记录
    public static List<LookRecordModel> recordModels = new ArrayList<>();

    public static boolean isFullScreen = false;

    public static UserVipModel vipModel = null;

    public static List<GoodsModel> goodsModels = null;

    public static GoodsModel priceInfo;

    public static List<UserVipModel> userVipList = new ArrayList<>();

    public static String openVipTag = "";


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else, so code reached from the SDK initialization below can
        // already use getInstance and appContext.
        instance = this;
        appContext = this;

        // Must run before initAllSdk, because that method reads the consent flag through this
        // utility.
        SharedPreferencesUtil.init(this);
        Logs.isDebug(false);
        ClsUtils.INSTANCE.init(this);
        Logs.i("当前渠道：" + getChannel());
        // The pre-init runs whether or not the user has consented. The full Umeng init with the
        // message secret happens only in initUmeng, after consent.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", getChannel());
        // Tracks the resumed and the last created/started activity for getTopActivity.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // No activity exists yet while onCreate runs, so both weak references are still null
            // when initAllSdk is called from here.
            @Override public void onActivityCreated(Activity a, Bundle b) { weakTopRunningActivity = new WeakReference<>(a); }
            @Override public void onActivityStarted(Activity a) { weakTopRunningActivity = new WeakReference<>(a); }
            @Override public void onActivityResumed(Activity a) { weakTopActivity = new WeakReference<>(a); }
            @Override public void onActivityPaused(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            @Override public void onActivityDestroyed(Activity a) {}
        });
        initAllSdk();
        // Runs regardless of consent, so the listed SDK screens are excluded from AutoSize scaling
        // even when the SDKs are not initialized.
        cancelAutoSizeThird();
    }

    private void initVideoDownload() {
        File file = VideoStorageUtils.getVideoCacheDir(this);
        Logs.i("initVideoDownload：" + file.getAbsolutePath());
        // mkdir creates only the final directory and its result is not checked. The next log
        // records whether the directory now exists.
        if (!file.exists()) {
            file.mkdir();
        }
        Logs.i("file：" + file.exists());
        // Both timeout arguments are 120 * 1000 = 120000 ms. At most 3 downloads run at once, and
        // M3U8 segments are merged into one file.
        VideoDownloadConfig config = new VideoDownloadManager.Build(this).setCacheRoot(file.getAbsolutePath()).setTimeOut(120 * 1000, 120 * 1000)
                .setConcurrentCount(3)
                .setIgnoreCertErrors(false)
                .setShouldM3U8Merged(true)
                .buildConfig();
        VideoDownloadManager.getInstance().initConfig(config);

        // Runs after the download manager has its config, so the repository starts against a
        // configured manager.
        DownloadRepository.INSTANCE.init();
    }

    //关闭第三方SDK页面的屏幕适配
    private void cancelAutoSizeThird() {
        // These activities belong to the ad SDK and its download library. Excluding them keeps
        // their layouts at the dimensions they define themselves.
        AutoSizeConfig.getInstance().getExternalAdaptManager()
                //穿山甲
                .addCancelAdaptOfActivity(Stub_Activity.class)
                .addCancelAdaptOfActivity(Stub_SingleTask_Activity.class)
                .addCancelAdaptOfActivity(Stub_SingleTask_Activity_T.class)
                .addCancelAdaptOfActivity(Stub_Standard_Activity.class)
                .addCancelAdaptOfActivity(Stub_Standard_Activity_T.class)
                .addCancelAdaptOfActivity(Stub_Standard_Landscape_Activity.class)
                .addCancelAdaptOfActivity(Stub_Standard_Portrait_Activity.class)
                .addCancelAdaptOfActivity(AppPrivacyPolicyActivity.class)
                .addCancelAdaptOfActivity(AppDetailInfoActivity.class)
                .addCancelAdaptOfActivity(TTDelegateActivity.class)
                .addCancelAdaptOfActivity(JumpKllkActivity.class)
                .addCancelAdaptOfActivity(DownloadTaskDeleteActivity.class)
                .addCancelAdaptOfActivity(JumpUnknownSourceActivity.class);
    }

    public void initAllSdk() {
        // The default is false, so on a fresh install with no stored flag, every SDK below is
        // skipped. Because the method is public, it can be called again once the flag is set. Each
        // call repeats every init.
        boolean isAgree = SharedPreferencesUtil.getBoolean("SP_PRIVACY_AGREE", false);
        if (!isAgree) return;
        // AppLog starts first, and the video downloader last. initUmeng passes the app key and
        // message secret before initPush registers with the push service.
        initRangersAppLog();
        initAds(this);
        initUmeng();
        initPush();
        initVideoDownload();
    }

    private void initAds(Context context) {
        // The SDK is configured first and then started. The outcome is only logged, and a failure
        // is not retried.
        TTAdSdk.init(context, buildConfig(context));
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Logs.i("TTAdSdk success: " + TTAdSdk.isSdkReady());
            }

            @Override
            public void fail(int code, String msg) {
                Logs.e("TTAdSdk fail:  code = " + code + " msg = " + msg);
            }
        });
    }

    private TTAdConfig buildConfig(Context context) {
        MediationConfigUserInfoForSegment userInfoForSegment = new MediationConfigUserInfoForSegment();
        //userId：设置用户id；channel:渠道
        userInfoForSegment.setUserId(DeviceUtils.getAndroidId(context));
        userInfoForSegment.setChannel(getChannel());
        // Mediation is enabled, and multi-process support is turned off.
        return new TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .debug(false)
                .useMediation(true)
                .setMediationConfig(new MediationConfig.Builder()
                        .setMediationConfigUserInfoForSegment(userInfoForSegment)
                        .build())
                .supportMultiProcess(false)
                .build();
    }

    //初始化友盟
    private void initUmeng() {
        // Unlike preInit, this call also supplies the device type argument 1 and the message
        // secret.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", getChannel(), 1, "YOUR_UMENG_MESSAGE_SECRET");
        UMConfigure.setLogEnabled(true);
    }

    /**
     * Looks up the UMENG_CHANNEL manifest meta-data on every call. It returns "" when the package
     * lookup fails, and the value of getString otherwise, which is null when the key is absent.
     */
    public String getChannel() {
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "";
    }

    private void initPush() {
        // The device token from a successful registration is only logged, not stored.
        PushAgent pushAgent = PushAgent.getInstance(this);
        //注册推送服务
        pushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Logs.i("推送id: " + deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                Logs.e("推送注册失败: " + errCode + ", " + errDesc);
            }
        });
    }

    private void initRangersAppLog() {
        InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", getChannel());
        config.setUriConfig(0);
        // Uploads are encrypted and compressed. This is set on AppLog before init so it applies
        // from the first upload.
        AppLog.setEncryptAndCompress(true);
        config.setLogEnable(true);
        // Only attribution failures are handled. The ALink and attribution data callbacks are
        // empty, so that data is dropped here.
        AppLog.setALinkListener(new IALinkListener() {
            // 处理attribution回调
            @Override
            public void onAttributionFailedCallback(Exception exception) {
                if (exception != null) {
                    Logs.e("归因失败: " + exception.getMessage());
                } else {
                    Logs.e("归因失败: 未知错误");
                }
            }

            @Override
            public void onALinkData(Map<String, String> params, Exception exception) {
            }

            @Override
            public void onAttributionData(Map<String, String> params, Exception exception) {
            }
        });
        // The observer only logs id loading and the full A/B grouping config. Remote config and
        // vid changes are ignored.
        AppLog.addDataObserver(new IDataObserver() {
            @Override
            public void onIdLoaded(String did, String iid, String ssid) {
                Logs.w("---测试---onIdLoaded" + ssid);
            }

            @Override
            public void onRemoteIdGet(boolean changed, String oldDid, String newDid, String oldIid, String newIid, String oldSsid, String newSsid) {
                Logs.w("---测试---onRemoteIdGet" + AppLog.getDid());
            }

            @Override
            public void onRemoteConfigGet(boolean changed, JSONObject config) {

            }

            @Override
            public void onRemoteAbConfigGet(boolean changed, JSONObject abConfig) {
                Logs.w("---测试---返回全部进组信息" + abConfig.toString());
            }

            @Override
            public void onAbVidsChange(String vids, String extVids) {

            }
        });
        // These settings must be on the config before AppLog.init reads it. Collection starts
        // automatically, automatic event tracking is off, and deferred deep links are enabled.
        config.setAutoStart(true);
        config.setAutoTrackEnabled(false);
        config.enableDeferredALink();
        // When called from onCreate, getTopActivity returns null here, because no activity has
        // been created yet.
        AppLog.init(this, config, getTopActivity());
        AppLog.setHeaderInfo("csj_attribution", 1);
    }

    /**
     * Uses a strict comparison on the screen height. A height of 1920 gives 1f, while exactly 1280
     * gives 0f.
     */
    public float getFontScale(){
        if(ScreenUtils.getScreenHeight() > 1280){
            return 1f;
        }else {
            return 0f;
        }
    }

    /**
     * Prefers the last resumed activity and falls back to the last created or started one. It
     * returns null if neither is alive and unfinished. For example, if resumed activity A is
     * finishing and B was just started, B is returned.
     */
    public Activity getTopActivity() {
        Activity topActivity = null;
        if (weakTopActivity != null) {
            topActivity = weakTopActivity.get();
        }
        if ((topActivity == null || topActivity.isFinishing()) && weakTopRunningActivity != null) {
            topActivity = weakTopRunningActivity.get();
        }
        if (topActivity == null || topActivity.isFinishing()) {
            return null;
        }
        return topActivity;
    }
}
