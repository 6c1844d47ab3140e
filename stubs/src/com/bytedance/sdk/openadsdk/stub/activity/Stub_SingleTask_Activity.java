// Stand-in for the ad SDK's activity Stub_SingleTask_Activity, not served by any registry: named as a class only.
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;

public class Stub_SingleTask_Activity extends Activity {
}
