/*
 * Runs ApiClient.request on the AsyncTask background thread, POSTing the first string argument as
 * the body. The outcome is only logged, and the result is null either way.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Reports this app's first launch to the maker's server: a POST of the app name to
 * first_launch/APP_ID.
 */
public class FirstLaunchTask extends AsyncTask<String, Void, Void> {

    /**
     * The context is not kept.
     */
    public FirstLaunchTask(Context context) {
    }

    @Override
    protected Void doInBackground(String... names) {
        // execute must be given at least one string; with none, names[0] throws here.
        ApiClient.request(names[0], "first_launch/" + AppLinks.APP_ID, true, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(int code, String response) {
                Log.d("FirstLaunchTask", "First launch reported: " + code);
            }

            @Override
            public void onError(int code, String response) {
                Log.e("FirstLaunchTask", "First launch report failed: " + code + " " + response);
            }
        });
        return null;
    }
}
