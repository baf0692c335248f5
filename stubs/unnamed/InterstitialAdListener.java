package unnamed;
// SKELETON
public interface InterstitialAdListener {
    void a();
    void b();
    void c();
}
