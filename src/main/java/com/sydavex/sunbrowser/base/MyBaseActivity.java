package com.sydavex.sunbrowser.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's base activity.
 */
public class MyBaseActivity extends AppCompatActivity {
}
