package callbacks;

import com.sydavex.sunbrowser.ui.LoginTipsActivity;

import handler.LoginResultHandler;

/**
 * Result of the logged-out sign-in (LoginApi.loginByAccount), handled as LoginResultHandler does.
 */
public class AccountLoginCallback extends LoginResultHandler {

    public AccountLoginCallback(String account, LoginTipsActivity activity, int type) {
        super(type, account, activity, false);
    }
}
