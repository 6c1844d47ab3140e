// Stand-in for the ad SDK's MediationConfig (Pangle), not served by any registry: called members only.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfig {
    public MediationConfigUserInfoForSegment userInfoForSegment;

    public static class Builder {
        private final MediationConfig config = new MediationConfig();

        public Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment userInfo) {
            config.userInfoForSegment = userInfo;
            return this;
        }

        public MediationConfig build() {
            return config;
        }
    }
}
