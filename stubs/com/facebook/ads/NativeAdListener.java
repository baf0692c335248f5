package com.facebook.ads;

// Stand-in for the ad SDK's NativeAdListener (not rebuilt).
public interface NativeAdListener {
    /** Loaded. */
    void onAdLoaded(Ad ad);

    /** Failed to load. */
    void onError(Ad ad, AdError adError);

    /** Clicked. */
    void onAdClicked(Ad ad);

    /** Impression logged. */
    void onLoggingImpression(Ad ad);

    /** Media downloaded. */
    void onMediaDownloaded(Ad ad);
}
