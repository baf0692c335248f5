package com.google.android.gms.ads;

// Stand-in for the ad SDK's interstitial listener (not rebuilt): a caller overrides the events it needs.
public abstract class AdListener {
    /**
     * Only three events exist here; the SDK's AdListener also has onAdFailedToLoad and others.
     */
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
