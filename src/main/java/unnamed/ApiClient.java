package unnamed;
// SKELETON
public class ApiClient {
    public interface ResponseCallback {
        void onSuccess(int code, String response);
        void onError(int code, String response);
    }
    public static void request(String body, String path, boolean post, ResponseCallback callback) { }
}
