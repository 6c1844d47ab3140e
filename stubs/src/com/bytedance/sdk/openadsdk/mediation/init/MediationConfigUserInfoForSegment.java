// Stand-in for the ad SDK's MediationConfigUserInfoForSegment (Pangle), not served by any registry: called members only.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfigUserInfoForSegment {
    public String userId;
    public String channel;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
