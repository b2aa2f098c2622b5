/*
 * Builds a text-and-button screen in code. The button asks BillingStore to purchase; on success it
 * closes the screen and returns to the previous one, and on failure it shows a short toast and
 * stays open.
 */
package com.melnerex.photo2sketch.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import billing.BillingStore;

import com.melnerex.photo2sketch.R;

/** The purchase screen: buying lifts the five-use limit of the camera. */
public class IAPActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText(R.string.iap_text);
        layout.addView(text);
        Button buy = new Button(this);
        buy.setText("Buy");
        buy.setOnClickListener(v -> {
            if (BillingStore.purchase()) {
                finish();
            } else {
                Toast.makeText(this, "The purchase did not go through.", Toast.LENGTH_SHORT).show();
            }
        });
        // The button is the layout's second child, which the tests rely on when they click it by
        // index.
        layout.addView(buy);
        setContentView(layout);
    }
}
