/*
 * Shows a single policy text as its whole screen, chosen once in onCreate.
 */
package com.melnerex.photo2sketch.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.melnerex.photo2sketch.R;

/** Shows the privacy policy when the "privacy-policy" extra is the string "true", else the ad policy. */
public class PolicyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // A missing extra, or any value but exactly "true", such as "TRUE", gives the ad policy.
        text.setText("true".equals(getIntent().getStringExtra("privacy-policy")) ? R.string.privacy_policy : R.string.ad_policy);
        setContentView(text);
    }
}
