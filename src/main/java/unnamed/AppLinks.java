/*
 * Constant ids and links, plus the server base URL that ApiClient puts before every path. baseUrl
 * reads the apps.baseUrl property only when the class loads; after that, only a direct assignment
 * changes it.
 */
package unnamed;

/**
 * Links of this app on the maker's host.
 */
public class AppLinks {
    /** This app's id on the maker's server. */
    public static final String APP_ID = "1021";
    /** The app's own store page. */
    public static final String PLAY_STORE_URL = "market://details?id=midenix.videobackgroundchnager";
    public static final String PRIVACY_POLICY_URL = "http://apps.example/privacy_policy.html";

    /**
     * The server's base URL, ending in "/". A run points it at another server with
     * -Dapps.baseUrl=http://127.0.0.1:8080/ ; a test may also set it directly.
     */
    public static String baseUrl = System.getProperty("apps.baseUrl", "http://apps.example/");
}
