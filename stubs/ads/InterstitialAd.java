// Stand-in for the ad service's interstitial ad, which is not rebuilt here. Showing one does nothing.
package ads;

import android.app.Activity;

public class InterstitialAd {
    public static void show(Activity activity) {
    }
}
