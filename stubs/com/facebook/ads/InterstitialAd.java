// Stand-in for the Audience Network ad SDK, which is not served: an interstitial that never
// loads, so isAdLoaded() is always false and show() has nothing to show.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    public static class LoadAdConfig {
        public LoadAdConfig build() {
            return this;
        }
    }

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
