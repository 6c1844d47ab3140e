package com.sydavex.sunbrowser.listener;

/**
 * A dialog's agreeListener: called when the user says yes.
 */
public interface DialogAgreeListener {
    void onAgree();
}
