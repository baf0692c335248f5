/*
 * Exercises BackActivity's app lists against a local MakerServer and AppPreferences. Fetched JSON
 * is cached with its fetch time under "exit_json" and "time_of_get_app_EXIT" and split over two
 * GridViews. A cache under six hours old is shown with no request; an old, future-dated or empty
 * one is fetched again; offline any cache is shown. Results arrive through posted work, so helpers
 * sleep and idle the main looper, either until a change appears or long enough for an unwanted
 * one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import midenix.videobackgroundchnager.Activity.SecondActivity;
import midenix.videobackgroundchnager.R;
import midenix.videobackgroundchnager.SplashExitData.BackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** BackActivity, the exit screen, against the maker's server stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {
    /**
     * A new server per test, so getExitRequestCount counts only that test's requests.
     */
    private MakerServer server;
    private AppPreferences prefs;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; getBaseUrl reports it and AppLinks.baseUrl
        // points the app there.
        server = new MakerServer("127.0.0.1", 0, MakerServer.DEFAULT_DATA_FILE);
        server.start();
        AppLinks.baseUrl = server.getBaseUrl();
        prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
        AppLinks.baseUrl = "http://apps.example/";
    }

    /** Polls the condition while running the main looper's posted work. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 5 seconds; the assertion in the loop fails the test instead of looping
        // forever.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            // Work posted back to the main thread runs only when the looper is idled, so without
            // this the condition could never turn true.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets background work that should not happen get its chance. */
    static void settle() throws Exception {
        // About 300 ms of sleeping and idling, so a request or update that must not happen has had
        // its chance and its absence means something.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Callable<Boolean> gridsFilled(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Adapters are set only once data arrives, so non-null adapters on both grids mark
                // the lists as filled.
                return ((GridView) activity.findViewById(R.id.gvAppList)).getAdapter() != null
                        && ((GridView) activity.findViewById(R.id.gvAppList1)).getAdapter() != null;
            }
        };
    }

    static String nameAt(GridView grid, int position) {
        return ((AppItem) grid.getAdapter().getItem(position)).getName();
    }

    private void cache(String json, long ageMillis) {
        prefs.putString("exit_json", json);
        // The time is shifted back by ageMillis; a negative age puts it in the future.
        prefs.putString("time_of_get_app_EXIT",
                new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - ageMillis)));
    }

    @Test
    public void backFromSecondScreenShowsServerAppsCachesThemAndOpensLinks() throws Exception {
        SecondActivity second = Robolectric.buildActivity(SecondActivity.class).setup().get();
        second.onBackPressed();
        Intent next = shadowOf(second).getNextStartedActivity();
        assertEquals(BackActivity.class.getName(), next.getComponent().getClassName());

        BackActivity activity = Robolectric.buildActivity(BackActivity.class, next).setup().get();
        waitFor(gridsFilled(activity));
        GridView top = activity.findViewById(R.id.gvAppList);
        GridView bottom = activity.findViewById(R.id.gvAppList1);
        // The server's list is split fifteen to the top grid and five to the bottom.
        assertEquals(15, top.getAdapter().getCount());
        assertEquals(5, bottom.getAdapter().getCount());
        assertEquals("Photo Frames", nameAt(top, 0));
        assertEquals("Magic Brush", nameAt(bottom, 0));
        assertEquals(1, server.getExitRequestCount());
        // The cache holds the response body exactly as the data file reads.
        assertEquals(new String(Files.readAllBytes(Paths.get(MakerServer.DEFAULT_DATA_FILE)), StandardCharsets.UTF_8),
                prefs.getString("exit_json"));
        assertFalse(prefs.getString("time_of_get_app_EXIT").isEmpty());

        // The expanded grids lay out every item; the icons stay placeholders (no image host).
        settle();
        // Child counts equal item counts only because the grids lay out every item, not a scrolled
        // window.
        assertEquals(15, top.getChildCount());
        assertEquals("Photo Frames", ((TextView) top.getChildAt(0).findViewById(R.id.tvAppName)).getText().toString());
        assertEquals(5, bottom.getChildCount());

        top.performItemClick(top.getChildAt(2), 2, 2);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://apps.example/app/blur-background", open.getDataString());
        bottom.performItemClick(bottom.getChildAt(4), 4, 4);
        assertEquals("https://apps.example/app/color-splash", shadowOf(activity).getNextStartedActivity().getDataString());

        // Within 6 hours a new exit screen shows the cache without asking the server.
        BackActivity again = Robolectric.buildActivity(BackActivity.class).setup().get();
        // One idle with no wait suffices, because a fresh cache is shown straight away.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(15, ((GridView) again.findViewById(R.id.gvAppList)).getAdapter().getCount());
        settle();
        assertEquals(1, server.getExitRequestCount());
    }

    @Test
    public void oldOrEmptyCacheIsFetchedAgain() throws Exception {
        StringBuilder old = new StringBuilder("{\"data\":[");
        for (int i = 0; i < 16; i++) {
            // Sixteen distinctly named entries, so seeing the server's first name proves the old
            // cache was replaced.
            old.append(i == 0 ? "" : ",").append("{\"application_name\":\"Old ").append(i)
                    .append("\",\"application_link\":\"https://apps.example/old\",\"icon\":\"old.png\"}");
        }
        old.append("]}");
        long hour = 60 * 60 * 1000;
        // Seven hours old; one hour in the future (clock set back); fresh but with no apps.
        String[] caches = {old.toString(), old.toString(), "{\"data\":[]}"};
        // Minus one hour writes a time ahead of now; it must count as stale, not as fresh.
        long[] ages = {7 * hour, -hour, 0};
        for (int i = 0; i < caches.length; i++) {
            cache(caches[i], ages[i]);
            BackActivity activity = Robolectric.buildActivity(BackActivity.class).setup().get();
            waitFor(gridsFilled(activity));
            assertEquals(i + 1, server.getExitRequestCount());
            assertEquals("Photo Frames", nameAt((GridView) activity.findViewById(R.id.gvAppList), 0));
        }

        // A server that answers success with an empty body is asked once, not again and again.
        server.stop();
        // An empty temporary data file makes the new server answer success with no body.
        server = new MakerServer("127.0.0.1", 0, File.createTempFile("exit", ".json").getPath());
        server.start();
        AppLinks.baseUrl = server.getBaseUrl();
        cache("", 0);
        Robolectric.buildActivity(BackActivity.class).setup();
        settle();
        // One request after settling: the empty reply is not retried.
        assertEquals(1, server.getExitRequestCount());
    }

    @Test
    public void backShowsExitDialogWhoseNoOpensStoreAndYesCloses() throws Exception {
        BackActivity activity = Robolectric.buildActivity(BackActivity.class).setup().get();
        waitFor(gridsFilled(activity));

        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.native_ad_container).getVisibility());
        // No dismisses the dialog and opens the store link instead of exiting.
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(AppLinks.PLAY_STORE_URL, store.getDataString());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        // Yes dismisses and finishes without opening anything.
        dialog.findViewById(R.id.btn_yes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void offlineShowsOnlyTheCacheAndNothingWithoutIt() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // No cache: the fetch it still tries can't reach a server, so the grids stay empty.
        AppLinks.baseUrl = "http://127.0.0.1:1/";
        // With no server on that port the fetch fails instead of reaching MakerServer.
        BackActivity activity = Robolectric.buildActivity(BackActivity.class).setup().get();
        settle();
        assertNull(((GridView) activity.findViewById(R.id.gvAppList)).getAdapter());
        assertNull(((GridView) activity.findViewById(R.id.gvAppList1)).getAdapter());
        assertEquals("", prefs.getString("exit_json"));
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Offline the dialog hides its ad container.
        assertEquals(View.GONE, dialog.findViewById(R.id.native_ad_container).getVisibility());

        // A cache older than 6 hours is still shown offline, without a request.
        AppLinks.baseUrl = server.getBaseUrl();
        // Thirty hours old, far past six, yet offline it is still shown.
        cache(new String(Files.readAllBytes(Paths.get(MakerServer.DEFAULT_DATA_FILE)), StandardCharsets.UTF_8),
                30 * 60 * 60 * 1000L);
        activity = Robolectric.buildActivity(BackActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(15, ((GridView) activity.findViewById(R.id.gvAppList)).getAdapter().getCount());
        settle();
        // No request reached the server at all.
        assertEquals(0, server.getExitRequestCount());
    }

    @Test
    public void apiClientSendsFailuresToOnError() {
        final StringBuilder result = new StringBuilder();
        ApiClient.ResponseCallback callback = new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(int code, String response) {
                result.append("success ").append(code).append(';');
            }

            @Override
            public void onError(int code, String response) {
                result.append("error ").append(code).append(';');
            }
        };
        ApiClient.request("", "exit_23/" + AppLinks.APP_ID, false, callback);
        ApiClient.request("", "exit_23/9999", false, callback);
        ApiClient.request("x", "no_such_path", true, callback);
        AppLinks.baseUrl = "http://127.0.0.1:1/";
        // A failed connection has no HTTP status and is reported as -1.
        ApiClient.request("", "exit_23/" + AppLinks.APP_ID, false, callback);
        // The result is read right after the calls, so each request must call back before
        // returning, in call order.
        assertEquals("success 200;error 404;error 404;error -1;", result.toString());
    }
}
