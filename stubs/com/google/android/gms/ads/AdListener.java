// Stand-in for the ad service's listener (the ad service is not served here).
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Runs when a shown ad is closed. */
    public void onAdClosed() {
    }
}
