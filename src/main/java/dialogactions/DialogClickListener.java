/*
 * Every click dismisses first, whatever the code. Only code 1 then calls agreeListener, so any
 * other code, or a null listener, turns the button into a plain close, as DialogsTest checks.
 */
package dialogactions;

import android.view.View;

import com.sydavex.sunbrowser.dialog.BuyTipsDialog;

/**
 * Buy-tips buttons: 0 cancel, 1 confirm (closes, then agreeListener if set).
 */
public final class DialogClickListener implements View.OnClickListener {
    private final BuyTipsDialog dialog;
    private final int code;

    public DialogClickListener(BuyTipsDialog dialog, int code) {
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        if (code == 1 && dialog.agreeListener != null) dialog.agreeListener.onAgree();
    }
}
