// Stand-in for the ad SDK's activity JumpUnknownSourceActivity, not served by any registry: named as a class only.
package com.ss.android.socialbase.appdownloader.view;

import android.app.Activity;

public class JumpUnknownSourceActivity extends Activity {
}
