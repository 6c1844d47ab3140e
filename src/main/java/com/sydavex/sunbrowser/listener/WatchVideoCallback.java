/*
 * Callback with two outcomes, one method for allow and one for deny.
 */
package com.sydavex.sunbrowser.listener;

public interface WatchVideoCallback {
    public void onAllow();

    public void onDeny();
}
