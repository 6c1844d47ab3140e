package dialogactions;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The dialogs' key listener: back dismisses the dialog and is consumed, other keys pass on. The
 * code only tells the dialogs apart.
 */
public final class KeyDismissListener implements DialogInterface.OnKeyListener {
    private final int code;

    public KeyDismissListener(int code) {
        this.code = code;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false;
        dialog.dismiss();
        return true;
    }
}
