/*
 * Hosts the HomeFragment as the whole content and shows an interstitial ad when the gallery is
 * requested.
 */
package com.melnerex.photo2sketch.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import ads.InterstitialAd;

import com.melnerex.photo2sketch.ui.HomeFragment;

public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a first start; after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commit();
        }
    }

    /** Opening the sketch gallery is where the app shows an ad. */
    public void onGalleryRequested() {
        InterstitialAd.show(this);
    }
}
