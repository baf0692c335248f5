/*
 * Checks the first screens as a user reaches them under Robolectric. The manifest's launcher opens
 * Splash_Screen, which requests permissions and writes a "gm" preference from the network state.
 * It then moves to MainActivity once its interstitial is handled, or after a six-second fallback.
 * Time only advances when a test idles the main looper, so timers and posted callbacks are stepped
 * explicitly. Going offline means clearing the shadow connectivity manager's active network, which
 * also hides SecondActivity's native ad.
 */
package midenix.videobackgroundchnager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import midenix.videobackgroundchnager.Activity.SecondActivity;
import midenix.videobackgroundchnager.SplashExitData.BackActivity;
import midenix.videobackgroundchnager.SplashExitData.Splash_Screen;
import midenix.videobackgroundchnager.SplashExitData.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * Order matters: assertArrayEquals compares element by element, so the splash must request
     * exactly these eight in this order.
     */
    private static final String[] SPLASH_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.RECORD_AUDIO
    };

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the activity the manifest names as launcher, as the home screen would. */
    private Activity launch() {
        // Resolving through the package manager checks the manifest's launcher entry instead of
        // assuming the class.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Splash_Screen.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(Splash_Screen.class, launcher).setup().get();
    }

    private String gmFlag() {
        // The getString default "" means the flag was never written, which tells a first launch
        // apart.
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getString("gm", "");
    }

    private ShadowConnectivityManager connectivity() {
        return shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    /** Takes the network away; returns the network it had. */
    private NetworkInfo goOffline() {
        NetworkInfo online = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // A null active network is how the shadow reports no connection; the saved info lets a
        // test come back online.
        connectivity().setActiveNetworkInfo(null);
        return online;
    }

    /** The next screen the activity started, passing over the platform's permission request. */
    private static Intent nextScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Robolectric records requestPermissions as a started activity with this action, so it is
        // skipped to reach the real next screen; null when nothing else was started.
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    /** Follows the next started screen, which must be the given one. */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = nextScreen(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void appStartsAndReachesTheFirstScreen() {
        Activity splash = launch();
        // Runs the posted work due now, including the ad callbacks that lead on to MainActivity.
        shadowOf(Looper.getMainLooper()).idle();

        MainActivity main = follow(splash, MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.start_button).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.privacy_policy_button).getVisibility());
    }

    @Test
    public void splashAsksForAllEightPermissionsWhileAnyIsMissing() {
        ShadowActivity.PermissionsRequest request = shadowOf(launch()).getLastRequestedPermission();
        assertArrayEquals(SPLASH_PERMISSIONS, request.requestedPermissions);
        assertEquals(10, request.requestCode);

        // One missing permission still asks for all eight; none missing asks for nothing.
        shadowOf(app).grantPermissions(Arrays.copyOf(SPLASH_PERMISSIONS, 7));
        // Grants persist on the shadow application, so this launch lacks only RECORD_AUDIO, yet
        // the full list is asked again.
        assertArrayEquals(SPLASH_PERMISSIONS,
                shadowOf(launch()).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(SPLASH_PERMISSIONS);
        // Null means no request at all once every permission is held.
        assertNull(shadowOf(launch()).getLastRequestedPermission());
    }

    @Test
    public void loadedInterstitialOpensMainActivityOnceAndSetsTheFlag() {
        assertEquals("", gmFlag());
        Activity splash = launch();
        // Written during setup, before any idling, and "1" while a network is present.
        assertEquals("1", gmFlag());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Both 6-second timers (from onCreate and from the dismissed ad) find the ad handled.
        shadowOf(Looper.getMainLooper()).idleFor(12, TimeUnit.SECONDS);
        // Idling 12 seconds fires both timers; a second MainActivity would appear here if either
        // missed that the ad was handled.
        assertNull(nextScreen(splash));
    }

    @Test
    public void offlineSplashFallsBackAfterSixSecondsAndRetriesTheFlagNextLaunch() {
        NetworkInfo online = goOffline();
        Activity splash = launch();
        assertEquals("0", gmFlag());

        // Offline the interstitial never loads, so only the fallback opens MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        // At five seconds the fallback has not fired, so only the permission request was started.
        assertNull(nextScreen(splash));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        follow(splash, MainActivity.class);
        assertTrue(splash.isFinishing());

        // Restoring the saved network brings the app back online; the next launch rewrites the
        // flag to "1", so a "0" does not stick.
        connectivity().setActiveNetworkInfo(online);
        launch();
        assertEquals("1", gmFlag());
    }

    @Test
    public void mainActivityOpensSecondActivityWithItsNativeAdAndThePrivacyPolicy() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.start_button).performClick();
        SecondActivity second = follow(main, SecondActivity.class);
        // The native ad loads through posted work, so the looper must idle before the container is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout container = second.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        TextView title = container.findViewById(R.id.native_ad_title);
        TextView body = container.findViewById(R.id.native_ad_body);
        // Title and body are matched by fragment rather than in full.
        assertTrue(title.getText().toString().contains("Stand-in"));
        assertTrue(body.getText().toString().contains("stand-in"));
        assertEquals(View.VISIBLE, container.findViewById(R.id.native_ad_call_to_action).getVisibility());

        main.findViewById(R.id.privacy_policy_button).performClick();
        assertEquals(WebActivity.class.getName(), nextScreen(main).getComponent().getClassName());
    }

    @Test
    public void secondActivityHidesTheNativeAdContainerOffline() {
        goOffline();
        SecondActivity second = Robolectric.buildActivity(SecondActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout container = second.findViewById(R.id.native_ad_container);
        // Offline the container is hidden and left without children, not shown empty.
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void backFromSecondActivityOpensBackActivity() {
        SecondActivity second = Robolectric.buildActivity(SecondActivity.class).setup().get();
        // Back does not just close: SecondActivity opens the exit screen and finishes itself.
        second.onBackPressed();
        assertEquals(BackActivity.class.getName(), nextScreen(second).getComponent().getClassName());
        assertTrue(second.isFinishing());
    }
}
