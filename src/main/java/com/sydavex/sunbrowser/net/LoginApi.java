/*
 * Both public sign-ins go through post and differ only in the path they call. post form-encodes
 * the account and password, sends them and parses the whole reply as JSON. Code 0 with a data
 * object becomes a UserVipModel, any other code keeps the backend's msg, and an I/O or JSON error
 * uses the app's network-error text instead. The user or the message then reaches the handler's
 * onSuccess or onFailure on the main thread.
 */
package com.sydavex.sunbrowser.net;

import android.app.Activity;

import com.sydavex.sunbrowser.R;
import com.sydavex.sunbrowser.model.UserVipModel;

import callbacks.AccountLoginCallback;
import handler.LoginResultHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in requests to the app's backend. Each runs on its own thread; the result goes to the
 * handler on the main thread.
 */
public class LoginApi {
    // Backend base address; tests point it at a local stand-in.
    public static String baseUrl = "https://YOUR_LOGIN_API_HOST";
    static final String PATH_LOGIN = "/api/user/login";
    static final String PATH_ACCOUNT_LOGIN = "/api/user/accountLogin";

    //已登录时切换账号
    public static void login(Activity activity, String account, String password, LoginResultHandler handler) {
        post(activity, PATH_LOGIN, account, password, handler);
    }

    //未登录时账号密码登录
    public static void loginByAccount(Activity activity, String account, String password, AccountLoginCallback callback) {
        post(activity, PATH_ACCOUNT_LOGIN, account, password, callback);
    }

    private static void post(Activity activity, String path, String account, String password, LoginResultHandler handler) {
        new Thread(() -> {
            UserVipModel user = null;
            String message;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // Encoding stops separators inside a value from splitting the fields: account
                // "a&b" is sent as account=a%26b.
                String body = "account=" + URLEncoder.encode(account, "UTF-8")
                        + "&password=" + URLEncoder.encode(password, "UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
                JSONObject answer;
                try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                    // With \A, the start of input, as the delimiter, the Scanner returns the whole
                    // body as one token.
                    answer = new JSONObject(in.useDelimiter("\\A").next());
                }
                connection.disconnect();
                // code 0 carries the user in data, anything else the backend's msg.
                message = answer.optString("msg");
                // A reply with no code reads as -1 and counts as failure; a missing msg gives the
                // handler an empty message.
                if (answer.optInt("code", -1) == 0) {
                    // getJSONObject throws when data is absent or is not an object, and the catch
                    // turns that into the network-error text.
                    JSONObject data = answer.getJSONObject("data");
                    user = new UserVipModel();
                    user.setAccount(data.optString("account"));
                    user.setToken(data.optString("token"));
                }
            } catch (IOException | JSONException e) {
                message = activity.getString(R.string.login_network_error);
            }
            // The lambda below can only capture effectively final locals, and user and message are
            // assigned more than once, so final copies are made here.
            UserVipModel result = user;
            String error = message;
            // The handlers show toasts and finish the activity, which has to happen on the main
            // thread.
            activity.runOnUiThread(() -> {
                if (result != null) {
                    handler.onSuccess(result);
                } else {
                    handler.onFailure(error);
                }
            });
        }).start();
    }
}
