// Stand-in for ByteDance AppLog's InitConfig (analytics SDK), not served by any registry: called members only.
package com.bytedance.applog;

/**
 * Only stores each setting in a public field; nothing here starts or configures any analytics.
 */
public class InitConfig {
    public final String appId;
    public final String channel;
    public int uriConfig;
    public boolean logEnable, autoStart, autoTrackEnabled, deferredALink;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setAutoTrackEnabled(boolean autoTrackEnabled) {
        this.autoTrackEnabled = autoTrackEnabled;
    }

    public void enableDeferredALink() {
        deferredALink = true;
    }
}
