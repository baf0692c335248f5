package unnamed;

// Stand-in for the ad SDK's AdRequest and its builder (not rebuilt): the stand-in request carries
// nothing.
public class AdRequest {
    /** The builder. */
    public static class a {
        /** Builds the request. */
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
