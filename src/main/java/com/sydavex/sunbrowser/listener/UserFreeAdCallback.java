/*
 * Callback delivering a result code, a UserFreeAdModel and a message.
 */
package com.sydavex.sunbrowser.listener;

import com.sydavex.sunbrowser.model.UserFreeAdModel;

public interface UserFreeAdCallback {

    public void onResult(int resultCode, UserFreeAdModel freeAdModel, String resultMessage);

}
