package unnamed;
// SKELETON
public class AdRequest {
    public static class a {
        public AdRequest a() { return new AdRequest(); }
    }
}
