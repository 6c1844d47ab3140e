/*
 * Pairs an account row's LinearLayout root with its name TextView. AccountAdapter builds one for
 * each holder it creates and writes accountText when it binds a row, and getRoot returns the root.
 */
package com.sydavex.sunbrowser.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemAccountBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView accountText;
    public ItemAccountBinding(LinearLayout rootLayout, TextView accountText) {
        this.rootLayout = rootLayout;
        this.accountText = accountText;
    }
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
