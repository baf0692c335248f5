package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

// Stand-in for the ad SDK's NativeAd (not rebuilt): no ad network is reached. A load reports
// loaded on the main thread, the texts say they are a stand-in, and a tap on a registered view
// reports a click.
public class NativeAd implements Ad {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    /** Sets the listener. */
    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void loadAd() {
        // Loads always succeed, even offline, and never call onError, onLoggingImpression or
        // onMediaDownloaded, which the SDK does.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(NativeAd.this);
            }
        });
    }

    /** Registers the views whose taps count as clicks on the ad. */
    public void registerViewForInteraction(View adView, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
        // Only the clickable views get listeners; the ad, media and icon views are ignored.
        for (View view : clickableViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    listener.onAdClicked(NativeAd.this);
                }
            });
        }
    }

    /** Whether the ad has a call to action. */
    public boolean hasCallToAction() {
        return true;
    }

    /** Title. */
    public String getAdvertiserName() {
        return "Stand-in ad";
    }

    /** Body. */
    public String getAdBodyText() {
        return "A stand-in for a native ad; no ad network is reached.";
    }

    /** Call-to-action text. */
    public String getAdCallToAction() {
        return "Open";
    }

    /** Social context. */
    public String getAdSocialContext() {
        return "Stand-in";
    }

    /** Sponsored label. */
    public String getSponsoredTranslation() {
        return "Sponsored (stand-in)";
    }
}
