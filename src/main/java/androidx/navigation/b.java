package androidx.navigation;

import android.view.View;

import com.sydavex.sunbrowser.ui.LoginTipsActivity;

/**
 * Click listener for the login prompt's close icon: closes the prompt.
 */
public final class b implements View.OnClickListener {
    private final LoginTipsActivity activity;

    public b(LoginTipsActivity activity, int code) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
