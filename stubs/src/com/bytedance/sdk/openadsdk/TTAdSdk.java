// Stand-in for the ad SDK's TTAdSdk (Pangle), not served by any registry: called members only.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    public static TTAdConfig config;
    private static boolean ready;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /** Answers success once init was given a config, else fail. */
    public static void start(Callback callback) {
        ready = config != null;
        if (ready) callback.success();
        else callback.fail(-1, "init was not called with a config");
    }

    public static boolean isSdkReady() {
        return ready;
    }
}
