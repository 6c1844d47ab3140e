// Stand-in for ByteDance AppLog's IALinkListener (analytics SDK), not served by any registry: called members only.
package com.bytedance.applog.alink;

import java.util.Map;

public interface IALinkListener {
    void onALinkData(Map<String, String> params, Exception exception);

    void onAttributionData(Map<String, String> params, Exception exception);

    void onAttributionFailedCallback(Exception exception);
}
