// Stand-in for the ad SDK's activity AppPrivacyPolicyActivity, not served by any registry: named as a class only.
package com.ss.android.downloadlib.addownload.compliance;

import android.app.Activity;

public class AppPrivacyPolicyActivity extends Activity {
}
