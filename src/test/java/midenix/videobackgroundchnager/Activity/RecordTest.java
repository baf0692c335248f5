/*
 * Drives the editor's save flow under Robolectric: Save opens a duration dialog, the chosen button
 * leads to a capture request, and the test answers it with a fake projection from
 * projectionResult. The main looper is then advanced by clock time, so the countdown, the
 * recording and its end run in order. The recorder is read from a private field and checked
 * through Robolectric's media recorder shadow, and the projection through the method names its
 * proxy records. A third test covers listing the saved videos in the folder and opening one in the
 * player.
 */
package midenix.videobackgroundchnager.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.projection.IMediaProjection;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListView;
import android.widget.VideoView;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import midenix.videobackgroundchnager.R;
import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    /**
     * Names of every method called on the fake projection, in order, filled by the proxy and read
     * by the asserts; never cleared, so within one test it holds calls from every answer given.
     */
    private final List<String> projectionCalls = new ArrayList<>();
    private File folder;

    @Before
    public void setUp() {
        AppConfig.defaultBackground = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Where the tests expect recordings to be written and the list to be read from, under
        // external storage.
        folder = new File(Environment.getExternalStorageDirectory(), "Video Background Changer");
    }

    /** A result as the capture screen gives it: a projection binder that notes each call. */
    private Intent projectionResult() {
        final Binder binder = new Binder();
        // A dynamic proxy implements the projection interface: asBinder returns the binder,
        // boolean methods return true only for isValid, int methods return 0 and all others null.
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(
                IMediaProjection.class.getClassLoader(), new Class<?>[] {IMediaProjection.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        projectionCalls.add(method.getName());
                        Class<?> type = method.getReturnType();
                        if (method.getName().equals("asBinder")) {
                            return binder;
                        }
                        if (type == boolean.class) {
                            return method.getName().equals("isValid");
                        }
                        if (type == int.class) {
                            return 0;
                        }
                        return null;
                    }
                });
        // attachInterface makes the binder's local-interface lookup return the proxy in this
        // process, so code that turns the binder from the extras back into a projection gets the
        // proxy.
        binder.attachInterface(projection, "android.media.projection.IMediaProjection");
        Intent data = new Intent();
        Bundle extras = new Bundle();
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder);
        data.putExtras(extras);
        return data;
    }

    /**
     * Clicks Save in the editor, picks the duration button and answers the capture screen, which
     * pauses the editor while it shows.
     */
    private void saveAndAnswer(ActivityController<VideoBackgroundActivity> controller, int button,
                               int resultCode) {
        VideoBackgroundActivity activity = controller.get();
        activity.findViewById(R.id.save).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Runs any work the dialog click queued on the main looper before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        // The capture request must come back under code 1234, and the answer below is delivered
        // against it.
        assertEquals(1234, capture.requestCode);
        // Cleared so later checks on started activities see only what starts after the answer.
        shadowOf(activity).clearNextStartedActivities();
        // Pause, result, resume is the order the platform uses when a screen started for result
        // closes over this one.
        controller.pause();
        // Only a granted answer carries projection data; any other code gets null.
        shadowOf(activity).receiveResult(capture.intent, resultCode,
                resultCode == Activity.RESULT_OK ? projectionResult() : null);
        controller.resume();
    }

    private static void idleSeconds(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void savedRecordingIsWrittenToTheFolderAndPlayed() {
        ActivityController<VideoBackgroundActivity> controller =
                Robolectric.buildActivity(VideoBackgroundActivity.class).setup();
        VideoBackgroundActivity activity = controller.get();
        activity.findViewById(R.id.save).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Neutral, negative and positive carry 5, 10 and 15 seconds; later calls pick durations by
        // these buttons.
        assertEquals("5 Sec", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertEquals("10 Sec", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("15 Sec", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.dismiss();

        DisplayManager displayManager = activity.getSystemService(DisplayManager.class);
        // Displays are counted before recording, so the display the recording adds and later
        // removes shows as one more and then back.
        int displays = displayManager.getDisplays().length;
        saveAndAnswer(controller, DialogInterface.BUTTON_NEUTRAL, Activity.RESULT_OK);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.header).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll2).getVisibility());
        // Right after a granted answer the controls hide and the countdown shows; the recorder is
        // read only after one second of clock time.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.countDown).getVisibility());

        idleSeconds(1);
        // mediaRecorder is a private field of the activity's recorder, read by reflection; its
        // shadow then gives state, output path and video size.
        MediaRecorder mediaRecorder = ReflectionHelpers.getField(activity.recorder, "mediaRecorder");
        ShadowMediaRecorder recorderShadow = shadowOf(mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorderShadow.getState());
        File video = new File(recorderShadow.getOutputPath());
        assertEquals(folder, video.getParentFile());
        assertEquals(folder.getPath(), VideoBackgroundActivity.saveDirPath);
        assertTrue(video.getName().endsWith(".mp4"));
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // The video size must equal the real display metrics, which include areas such as system
        // bars that the plain metrics leave out.
        assertEquals(metrics.widthPixels, recorderShadow.getVideoWidth());
        assertEquals(metrics.heightPixels, recorderShadow.getVideoHeight());
        assertEquals(displays + 1, displayManager.getDisplays().length);
        // No player opens while the recording is still running.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // One plus six seconds passes the five-second choice, so by now the recorder is released,
        // the extra display gone, stop called on the projection and the player started.
        idleSeconds(6);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorderShadow.getState());
        assertEquals(displays, displayManager.getDisplays().length);
        assertTrue(projectionCalls.contains("stop"));
        Intent saved = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveVideoActivity.class.getName(), saved.getComponent().getClassName());

        SaveVideoActivity player = Robolectric.buildActivity(SaveVideoActivity.class, saved).setup().get();
        VideoView videoView = (VideoView) player.findViewById(R.id.saved_video);
        assertEquals(video.getPath(), shadowOf(videoView).getVideoURIString());
        MediaPlayer mediaPlayer = new MediaPlayer();
        // Calling the prepared listener by hand makes the player act as if the media were ready:
        // it must turn looping on and start the view.
        shadowOf(videoView).getOnPreparedListener().onPrepared(mediaPlayer);
        assertTrue(mediaPlayer.isLooping());
        assertTrue(videoView.isPlaying());
    }

    @Test
    public void refusedOrInterruptedCaptureOpensNoPlayer() {
        ActivityController<VideoBackgroundActivity> controller =
                Robolectric.buildActivity(VideoBackgroundActivity.class).setup();
        VideoBackgroundActivity activity = controller.get();

        // Refused: the controls come back and nothing records.
        saveAndAnswer(controller, DialogInterface.BUTTON_POSITIVE, Activity.RESULT_CANCELED);
        // Even a refused capture leaves the controls hidden at first; they are checked again after
        // twenty seconds, past the fifteen-second choice.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.header).getVisibility());
        idleSeconds(20);
        for (int id : new int[] {R.id.header, R.id.ll2, R.id.seekBar, R.id.hlv}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // With nothing recorded, neither the projection nor the recorder field was ever set.
        assertNull(activity.recorder.mediaProjection);
        assertNull(ReflectionHelpers.getField(activity.recorder, "mediaRecorder"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Leaving the editor mid-recording stops the recording; the countdown's end opens nothing.
        saveAndAnswer(controller, DialogInterface.BUTTON_NEGATIVE, Activity.RESULT_OK);
        // Three seconds into the ten-second choice the recorder is running; pausing the editor
        // must release it and stop the projection.
        idleSeconds(3);
        MediaRecorder mediaRecorder = ReflectionHelpers.getField(activity.recorder, "mediaRecorder");
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(mediaRecorder).getState());
        controller.pause();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(mediaRecorder).getState());
        assertTrue(projectionCalls.contains("stop"));
        idleSeconds(20);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void myCreationListsTheFolderNewestFirstAndPlaysTheTappedOne() throws Exception {
        // The album button on the second screen opens MyCreation; the same intent is reused for
        // each rebuild below.
        SecondActivity second = Robolectric.buildActivity(SecondActivity.class).setup().get();
        second.findViewById(R.id.album_btn).performClick();
        Intent open = shadowOf(second).getNextStartedActivity();
        assertEquals(MyCreation.class.getName(), open.getComponent().getClassName());

        // No folder yet (the editor never ran), then an empty folder: the empty line shows.
        assertFalse(folder.exists());
        // Each new MyCreation reads the folder when set up, so the activity is rebuilt after each
        // change on disk.
        MyCreation creation = Robolectric.buildActivity(MyCreation.class, open).setup().get();
        assertEquals(View.VISIBLE, creation.findViewById(R.id.no_creations).getVisibility());
        assertTrue(folder.mkdirs());
        creation = Robolectric.buildActivity(MyCreation.class, open).setup().get();
        assertEquals(View.VISIBLE, creation.findViewById(R.id.no_creations).getVisibility());

        String[] names = {"video_1.mp4", "video_3.mp4", "video_2.mp4", "notes.txt"};
        // Modification times set the order, newest first: video_3, video_2, video_1. notes.txt is
        // the newest file but is not listed, so only the three .mp4 files count.
        long[] times = {1000000L, 3000000L, 2000000L, 4000000L};
        for (int i = 0; i < names.length; i++) {
            File file = new File(folder, names[i]);
            assertTrue(file.createNewFile());
            assertTrue(file.setLastModified(times[i]));
        }
        creation = Robolectric.buildActivity(MyCreation.class, open).setup().get();
        assertEquals(View.GONE, creation.findViewById(R.id.no_creations).getVisibility());
        ListView listView = (ListView) creation.findViewById(R.id.creations_list);
        assertEquals(3, listView.getAdapter().getCount());
        assertEquals("video_3.mp4", listView.getAdapter().getItem(0));
        assertEquals("video_2.mp4", listView.getAdapter().getItem(1));
        assertEquals("video_1.mp4", listView.getAdapter().getItem(2));

        // Position 1 in the newest-first list is video_2.mp4, which the player must receive as a
        // path in the folder.
        listView.performItemClick(null, 1, 1);
        Intent play = shadowOf(creation).getNextStartedActivity();
        SaveVideoActivity player = Robolectric.buildActivity(SaveVideoActivity.class, play).setup().get();
        VideoView videoView = (VideoView) player.findViewById(R.id.saved_video);
        assertEquals(new File(folder, "video_2.mp4").getPath(), shadowOf(videoView).getVideoURIString());
    }
}
