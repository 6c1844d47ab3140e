/*
 * Here code 0, not 1, agrees: every click dismisses, and only code 0 then calls agreeListener if
 * one is set. In DialogsTest a btn_confirm click counts one agree and an iv_close click counts
 * none.
 */
package dialogactions;

import android.view.View;

import com.sydavex.sunbrowser.dialog.FreeAdVipDialog;

/**
 * Free-ad VIP buttons: 0 the action (closes, then agreeListener if set), 1 close.
 */
public final class FreeAdVipClickListener implements View.OnClickListener {
    private final FreeAdVipDialog dialog;
    private final int code;

    public FreeAdVipClickListener(FreeAdVipDialog dialog, int code) {
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        if (code == 0 && dialog.agreeListener != null) dialog.agreeListener.onAgree();
    }
}
