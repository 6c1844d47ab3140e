/*
 * Wraps views a caller has already found, storing the FrameLayout root, the close icon and the ok
 * button, and getRoot returns that root. Because only these three are kept, code holding the
 * binding can reach the cancel button only through the root.
 */
package com.sydavex.sunbrowser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the free-ad video dialog. The cancel button is not kept as a field.
 */
public final class DialogFreeAdVideoBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final ImageView closeBtn;
    public final TextView okButton;
    public DialogFreeAdVideoBinding(
        FrameLayout rootLayout,
        ImageView closeBtn,
        TextView okButton,
        TextView cancelButton
    ) {
        this.rootLayout = rootLayout;
        this.closeBtn = closeBtn;
        this.okButton = okButton;
    }
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
