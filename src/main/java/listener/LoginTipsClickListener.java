/*
 * One class handles the login prompt's clickable views, each instance fixed to a code. Codes 0, 1,
 * 3 and 10 open web pages, 2 submits the form, 4 to 8 put an account into the form through
 * LoginTipsActivity.fillAccount, and 9 swaps the form for the saved-account list. Codes outside 0
 * to 10 do nothing.
 */
package listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sydavex.sunbrowser.App;
import com.sydavex.sunbrowser.R;
import com.sydavex.sunbrowser.dialog.AccountsDialog;
import com.sydavex.sunbrowser.model.UserVipModel;
import com.sydavex.sunbrowser.ui.LoginTipsActivity;

/**
 * Click listener for the login prompt's views; the code set in onCreate picks the action.
 */
public class LoginTipsClickListener implements View.OnClickListener {
    private final LoginTipsActivity activity;
    private final int code;

    public LoginTipsClickListener(LoginTipsActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        switch (code) {
            case 0:
                openPage(R.string.login_url_user_agreement);
                break;
            case 1:
                openPage(R.string.login_url_privacy_policy);
                break;
            case 2:
                LoginTipsActivity.submitLogin(activity);
                break;
            case 3:
                openPage(R.string.login_url_forget_password);
                break;
            case 4:
                // The picked account comes back through accountListener, so the sheet only does
                // the choosing and the form is filled here.
                AccountsDialog dialog = new AccountsDialog();
                dialog.accountListener = model -> LoginTipsActivity.fillAccount(activity, model);
                dialog.show(activity.getSupportFragmentManager(), "AccountsDialog");
                break;
            case 5:
                // Another account: the form opens with an empty account.
                UserVipModel other = new UserVipModel();
                other.setAccount("");
                LoginTipsActivity.fillAccount(activity, other);
                break;
            case 6:
            case 7:
            case 8:
                // Rows 1..3 show saved accounts 0..2.
                LoginTipsActivity.fillAccount(activity, App.userVipList.get(code - 6));
                break;
            case 9:
                // Hiding the form and showing the list takes the prompt back to its saved-account
                // view.
                activity.binding.llLoginForm.setVisibility(View.GONE);
                activity.binding.llAccountList.setVisibility(View.VISIBLE);
                break;
            case 10:
                openPage(R.string.login_url_register);
                break;
        }
    }

    // These pages are on the web: the address opens in a browser.
    private void openPage(int urlId) {
        // Each page's address is read from a string resource, so the codes only choose the
        // resource id.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(urlId))));
    }
}
