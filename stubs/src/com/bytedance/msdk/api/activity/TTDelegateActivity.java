// Stand-in for the ad SDK's activity TTDelegateActivity, not served by any registry: named as a class only.
package com.bytedance.msdk.api.activity;

import android.app.Activity;

public class TTDelegateActivity extends Activity {
}
