/*
 * Small helpers for the login code: emptiness checks, short toasts, debug logging, and two
 * analytics events. Each event also logs, under the tag "UmengUtils", the line that EventTracker
 * returns.
 */
package utils;

import android.util.Log;
import android.widget.Toast;

import analytics.EventTracker;

import com.sydavex.sunbrowser.App;

import java.util.HashMap;
import java.util.Map;

public class CommonUtils {
    static final String TAG = "CommonUtils";

    public static boolean isEmpty(String text) {
        // Null and "" count as empty, but " " does not.
        return text == null || text.length() == 0;
    }

    public static void showToast(String message) {
        // The application context lets callers show a toast without holding an activity.
        Toast.makeText(App.appContext, message, Toast.LENGTH_SHORT).show();
    }

    public static void printLog(String message) {
        Log.d(TAG, message);
    }

    public static void logWithTag(String tag, String message) {
        Log.d(tag, message);
    }

    //登录页输入的账号埋点
    public static void onAccountEntered(String account) {
        Map<String, Object> map = new HashMap<>();
        map.put("account", account);
        // For account "bob", this logs "login_account_input=bob".
        logWithTag("UmengUtils", EventTracker.trackEvent(App.appContext, "login_account_input",
                map, "login_account_input=", account));
    }

    //登录结果埋点
    public static void reportLoginResult(String account, String reason, boolean success) {
        String result = success ? "success" : "fail";
        Map<String, Object> map = new HashMap<>();
        map.put("result", result);
        map.put("account", account);
        map.put("reason", reason);
        // A failed sign-in with reason "timeout" logs "login_result=fail: timeout".
        logWithTag("UmengUtils", EventTracker.trackEvent(App.appContext, "login_result",
                map, "login_result=", result + ": " + reason));
    }
}
