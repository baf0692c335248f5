package unnamed;
// SKELETON
public class AppLinks {
    public static final String APP_ID = "";
    public static final String PLAY_STORE_URL = "";
    public static final String PRIVACY_POLICY_URL = "";
}
