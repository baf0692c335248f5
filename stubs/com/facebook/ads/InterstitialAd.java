package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

// Stand-in for the ad SDK's InterstitialAd (not rebuilt): no ad network is reached. Like the real
// one, a load needs a network: online it reports loaded, offline it reports an error, both on the
// main thread. Showing reports displayed, then dismissed.
public class InterstitialAd implements Ad {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * The placement id is ignored, and no placement is ever requested.
     */
    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    /** Sets the listener. */
    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void loadAd() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        final boolean online = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (online) {
                    loaded = true;
                    listener.onAdLoaded(InterstitialAd.this);
                } else {
                    listener.onError(InterstitialAd.this, new AdError("Stand-in interstitial: no network connection"));
                }
            }
        });
    }

    /** Whether the ad is loaded and not yet shown. */
    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows the ad; false when none is loaded. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Unlike the SDK, displayed and dismissed come together at once, with no
                // impression or click callbacks reported.
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }
}
