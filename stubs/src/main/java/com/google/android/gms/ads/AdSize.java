// Stand-in for the ad SDK (com.google.android.gms.ads), which no registry here serves: it reaches
// no network and no ad ever loads.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
