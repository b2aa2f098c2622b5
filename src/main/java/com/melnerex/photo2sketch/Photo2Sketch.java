/*
 * Sets up app-wide state at launch: it installs the shared TeamService and loads the saved camera
 * use count, which hasAccess compares with FREE_USES and countUse raises and saves.
 */
package com.melnerex.photo2sketch;

import android.app.Application;
import android.content.SharedPreferences;

import billing.BillingStore;
import data.TeamService;

public class Photo2Sketch extends Application {
    public static final int FREE_USES = 5;

    /** Camera uses so far, kept across restarts of the app. */
    public int useCount;

    private SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        TeamService.instance = new TeamService(this);
        preferences = getSharedPreferences("photo2sketch", MODE_PRIVATE);
        useCount = preferences.getInt("useCount", 0);
    }

    /** Bought, or still within the free uses. */
    public boolean hasAccess() {
        // Unpaid, a count of 4 still gives access, while 5 does not.
        return BillingStore.isPurchased() || useCount < FREE_USES;
    }

    public void countUse() {
        useCount++;
        preferences.edit().putInt("useCount", useCount).apply();
    }
}
