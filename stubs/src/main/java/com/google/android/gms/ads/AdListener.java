// Stand-in for the ad SDK (com.google.android.gms.ads), which no registry here serves: it reaches
// no network and no ad ever loads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
