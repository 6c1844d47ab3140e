/*
 * Only code 3 does anything: it dismisses the declaration dialog, as DialogsTest checks through
 * btn_cancel, while a listener built with any other code leaves clicks without effect.
 */
package clickactions;

import android.view.View;

import com.sydavex.sunbrowser.dialog.WatchMovieDeclarationDialog;

/**
 * Declaration dialog buttons: 3 cancel, which closes the dialog.
 */
public final class WatchMovieClickListener implements View.OnClickListener {
    private final WatchMovieDeclarationDialog dialog;
    private final int code;

    public WatchMovieClickListener(WatchMovieDeclarationDialog dialog, int code) {
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public final void onClick(View v) {
        if (code == 3) dialog.dismiss();
    }
}
