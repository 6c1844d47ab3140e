/*
 * Codes 0 and 2 act the same and only dismiss; code 1 dismisses and then calls agreeListener when
 * one is set. DialogsTest counts one agree over the btn_agree, btn_refuse and iv_close clicks.
 */
package dialogactions;

import android.view.View;

import com.sydavex.sunbrowser.dialog.FreeAdVideoDialog;

/**
 * Free-ad video buttons: 0 cancel, 1 ok (closes, then agreeListener if set), 2 close.
 */
public final class FreeAdVideoClickListener implements View.OnClickListener {
    private final FreeAdVideoDialog dialog;
    private final int code;

    public FreeAdVideoClickListener(FreeAdVideoDialog dialog, int code) {
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        if (code == 1 && dialog.agreeListener != null) dialog.agreeListener.onAgree();
    }
}
