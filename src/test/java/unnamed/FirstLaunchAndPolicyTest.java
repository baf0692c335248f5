/*
 * Robolectric tests for two activities. The first starts a local MakerServer on a free port,
 * points the static AppLinks.baseUrl at it, and launches Splash_Screen three times while switching
 * the shadow ConnectivityManager's active network off and on. After each launch it checks the gm
 * preference and the server's first-launch count for this app name. The second builds WebActivity,
 * reads back the URL its WebView loaded, and then calls that WebView's client by hand with links
 * and a load error. ExitScreenTest's settle and waitFor run between each launch and its
 * assertions.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.concurrent.Callable;

import midenix.videobackgroundchnager.R;
import midenix.videobackgroundchnager.SplashExitData.Splash_Screen;
import midenix.videobackgroundchnager.SplashExitData.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The first-launch report of Splash_Screen, and WebActivity's privacy policy page. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchAndPolicyTest {

    @Test
    public void firstLaunchIsReportedOnceOnlineEvenAfterAnOfflineLaunch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final String appName = context.getString(R.string.app_name);
        // Splash_Screen's record lives in the preferences file named after the package. Under key
        // gm it holds "0" after the offline launch and "1" once the report has reached the server.
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved here so the second launch can restore it after the first
        // launch clears it.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Port 0 binds any free port, so no fixed port has to be free; getBaseUrl then reports the
        // port actually chosen.
        final MakerServer server = new MakerServer("127.0.0.1", 0, MakerServer.DEFAULT_DATA_FILE);
        server.start();
        // AppLinks.baseUrl is static, so it is set before any launch and reset in the finally
        // block, so later tests never point at a stopped server.
        AppLinks.baseUrl = server.getBaseUrl();
        try {
            // Offline, the report waits for a later launch.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            Robolectric.buildActivity(Splash_Screen.class).setup();
            ExitScreenTest.settle();
            assertEquals("0", prefs.getString("gm", ""));
            assertEquals(0, server.getFirstLaunchCount(appName));

            shadowOf(connectivity).setActiveNetworkInfo(network);
            Robolectric.buildActivity(Splash_Screen.class).setup();
            // The test polls through ExitScreenTest.waitFor instead of asserting at once, because
            // the count only changes when the server handles the POST.
            ExitScreenTest.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return server.getFirstLaunchCount(appName) == 1;
                }
            });
            // gm is read only after the server has counted the launch, so the stored "1" and the
            // single count are checked together.
            assertEquals("1", prefs.getString("gm", ""));

            // A third online launch with gm already "1" must leave the count at one, so the first
            // launch is reported once in all.
            Robolectric.buildActivity(Splash_Screen.class).setup();
            ExitScreenTest.settle();
            assertEquals(1, server.getFirstLaunchCount(appName));
        } finally {
            // The server is stopped in finally so that a failed assertion does not leave the port
            // bound.
            server.stop();
            AppLinks.baseUrl = "http://apps.example/";
        }
    }

    @Test
    public void policyPageLoadsAndOtherSchemesGoToActionView() {
        // setup() takes the activity through create, start and resume, so the page load made
        // during startup has already been requested.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.wvPrivacyPolicy);
        assertEquals(AppLinks.PRIVACY_POLICY_URL, shadowOf(webView).getLastLoadedUrl());
        // The test calls the activity's WebViewClient directly instead of navigating real pages.
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // A mailto link is overridden (true) and handed on as an ACTION_VIEW intent carrying the
        // same URI.
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:help@apps.example"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("mailto:help@apps.example", intent.getDataString());

        // http and https links return false, so the WebView loads them itself and no activity is
        // started, which the null check below confirms.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://apps.example/terms.html"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://apps.example/about.html"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // -2 is WebViewClient.ERROR_HOST_LOOKUP; the client must show the given description as a
        // toast.
        client.onReceivedError(webView, -2, "Page could not be loaded", AppLinks.PRIVACY_POLICY_URL);
        assertEquals("Page could not be loaded", ShadowToast.getTextOfLatestToast());
    }
}
