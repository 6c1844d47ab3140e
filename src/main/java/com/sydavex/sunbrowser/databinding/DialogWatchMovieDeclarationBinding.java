/*
 * Holds the declaration dialog's FrameLayout root and content TextView for
 * WatchMovieDeclarationDialog, and getRoot returns that root.
 */
package com.sydavex.sunbrowser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DialogWatchMovieDeclarationBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    /**
     * The cancel button parameter is not stored, so its listener is attached to the looked-up view
     * instead.
     */
    public DialogWatchMovieDeclarationBinding(
        FrameLayout rootLayout,
        TextView cancelButton,
        TextView contentText
    ) {
        this.rootLayout = rootLayout;
        this.contentText = contentText;
    }
    public final TextView contentText;
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
