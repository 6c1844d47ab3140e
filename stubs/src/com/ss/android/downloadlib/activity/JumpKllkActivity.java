// Stand-in for the ad SDK's activity JumpKllkActivity, not served by any registry: named as a class only.
package com.ss.android.downloadlib.activity;

import android.app.Activity;

public class JumpKllkActivity extends Activity {
}
