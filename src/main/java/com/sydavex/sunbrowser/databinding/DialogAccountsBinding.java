/*
 * Holds views the caller has already found: the LinearLayout root, the close icon and the
 * RecyclerView of accounts, and getRoot returns that root. AccountsDialogTest reaches recyclerView
 * and closeButton through AccountsDialog's binding to read rows and click close.
 */
package com.sydavex.sunbrowser.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the accounts sheet: the LinearLayout root, the close icon and the account list.
 */
public final class DialogAccountsBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ImageView closeButton;
    public final RecyclerView recyclerView;
    public DialogAccountsBinding(LinearLayout rootLayout, ImageView closeButton, RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
    }
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
