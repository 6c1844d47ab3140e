// Stand-in for Umeng push's UPushRegisterCallback, not served by any registry: called members only.
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
