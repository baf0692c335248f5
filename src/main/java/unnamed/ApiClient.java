/*
 * Sends one HTTP request to AppLinks.baseUrl plus a path, reads the whole answer as UTF-8 text,
 * and reports it through a callback on the calling thread. The status code chooses first between
 * the input and error streams, then between onSuccess and onError. The connection is disconnected
 * even when reading fails.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Blocking requests to the maker's server at AppLinks.baseUrl. Call it off the main thread.
 */
public class ApiClient {
    /**
     * Exactly one of these methods is called per request, on the thread that called request.
     */
    public interface ResponseCallback {
        void onSuccess(int code, String response);
        void onError(int code, String response);
    }

    /**
     * GETs baseUrl + path, or POSTs body there when post is true. A 2xx answer goes to
     * onSuccess; any other answer goes to onError with its body, and a server that can't be
     * reached goes to onError with code -1 and the exception's message.
     */
    public static void request(String body, String path, boolean post, ResponseCallback callback) {
        // The code stays -1 when a failure comes before a status is read. A failure while reading
        // the body keeps the real code.
        int code = -1;
        String response;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(AppLinks.baseUrl + path).openConnection();
            try {
                if (post) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
                    OutputStream out = connection.getOutputStream();
                    // body must be non-null whenever post is true, since its bytes are written
                    // here.
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                    out.close();
                }
                code = connection.getResponseCode();
                InputStream in = code >= 200 && code < 300
                        ? connection.getInputStream() : connection.getErrorStream();
                // getErrorStream can give null, for example when no body came; that case becomes
                // an empty string.
                response = in == null ? "" : readAll(in);
            } finally {
                // The finally block runs before the catch below, so the connection is closed on
                // both success and IOException.
                connection.disconnect();
            }
        } catch (IOException e) {
            // String.valueOf turns a null message into "null", so the callback never receives
            // null.
            callback.onError(code, String.valueOf(e.getMessage()));
            return;
        }
        // The callbacks run outside the try, so an exception thrown by one of them is not reported
        // as onError.
        if (code >= 200 && code < 300) {
            callback.onSuccess(code, response);
        } else {
            callback.onError(code, response);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        // The text is decoded only after all bytes are in, so a multibyte character split across
        // two reads stays whole.
        return out.toString("UTF-8");
    }
}
