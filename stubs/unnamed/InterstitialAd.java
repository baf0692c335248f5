package unnamed;
import android.content.Context;
// SKELETON
public class InterstitialAd {
    public InterstitialAd(Context context) { }
    public void a(String unitId) { }
    public void a(InterstitialAdListener listener) { }
    public void a(AdRequest request) { }
    public boolean a() { return false; }
    public void b() { }
}
