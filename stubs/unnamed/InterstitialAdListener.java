package unnamed;

// Stand-in for the ad SDK's interstitial listener (not rebuilt).
public interface InterstitialAdListener {
    /** Loaded. */
    void a();

    /** Opened. */
    void b();

    /** Closed. */
    void c();
}
