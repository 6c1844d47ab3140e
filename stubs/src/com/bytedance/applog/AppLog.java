// Stand-in for ByteDance AppLog (analytics SDK), not served by any registry: called members only.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

import com.bytedance.applog.alink.IALinkListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppLog {
    public static InitConfig config;
    public static boolean encryptAndCompress;
    public static IALinkListener aLinkListener;
    public static final List<IDataObserver> observers = new ArrayList<>();
    public static final Map<String, Object> headers = new HashMap<>();
    private static String did;

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static void setALinkListener(IALinkListener listener) {
        aLinkListener = listener;
    }

    public static void addDataObserver(IDataObserver observer) {
        observers.add(observer);
    }

    /** Keeps the config, gives this install a device id and tells the observers. */
    public static void init(Context context, InitConfig initConfig, Activity activity) {
        config = initConfig;
        // Here the device id is a local random UUID, reported at once with empty iid and ssid; the
        // SDK gets these ids from server registration.
        if (did == null) did = UUID.randomUUID().toString();
        for (IDataObserver observer : observers) observer.onIdLoaded(did, "", "");
    }

    public static void setHeaderInfo(String key, Object value) {
        headers.put(key, value);
    }

    public static String getDid() {
        return did;
    }
}
