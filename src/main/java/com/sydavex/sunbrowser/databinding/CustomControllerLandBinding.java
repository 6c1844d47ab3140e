/*
 * Empty ViewBinding that holds no views; getRoot returns null.
 */
package com.sydavex.sunbrowser.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class CustomControllerLandBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
