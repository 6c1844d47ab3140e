package handler;

import com.sydavex.sunbrowser.App;
import com.sydavex.sunbrowser.R;
import com.sydavex.sunbrowser.model.UserVipModel;
import com.sydavex.sunbrowser.ui.LoginTipsActivity;

import utils.CommonUtils;

/**
 * Takes a sign-in result on the main thread. Success makes the user App.vipModel and closes the
 * prompt; failure shows the message and keeps the prompt.
 */
public class LoginResultHandler {
    final String account;
    final LoginTipsActivity activity;

    // type and flag come from the prompt's caller; this sign-in does not use them.
    public LoginResultHandler(int type, String account, LoginTipsActivity activity, boolean flag) {
        this.account = account;
        this.activity = activity;
    }

    public void onSuccess(UserVipModel user) {
        App.vipModel = user;
        String text = activity.getString(R.string.login_success);
        CommonUtils.reportLoginResult(account, text, true);
        CommonUtils.showToast(text);
        activity.finish();
    }

    public void onFailure(String message) {
        CommonUtils.showToast(message);
        CommonUtils.reportLoginResult(account, message, false);
    }
}
