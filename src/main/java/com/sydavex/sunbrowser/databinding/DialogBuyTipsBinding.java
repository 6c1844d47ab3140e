/*
 * Holds the buy-tips dialog's root layout and confirm button for BuyTipsDialog, and getRoot
 * returns that root layout.
 */
package com.sydavex.sunbrowser.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DialogBuyTipsBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView confirmButton;
    /**
     * Only the root and confirm button are kept, so the caller attaches the cancel listener to the
     * view it looked up.
     */
    public DialogBuyTipsBinding(
        LinearLayout rootLayout,
        TextView confirmButton,
        TextView cancelButton
    ) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
    }
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
