/*
 * Checks the editor's parts under Robolectric: the video thumbnail list and its network lock, the
 * seek bar's tint of the user's image, stickers from the gallery and from the text screen, and
 * touch gestures on stickers and on the user's image. Each test starts a fresh editor and finds
 * stickers as StickerView children of the frame. Touches are synthetic events built by touch,
 * whose raw coordinates equal the given ones. Where the code under test reads raw coordinates,
 * screen positions are worked out by hand.
 */
package midenix.videobackgroundchnager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import midenix.videobackgroundchnager.Activity.TextActivity;
import midenix.videobackgroundchnager.Activity.VideoBackgroundActivity;
import midenix.videobackgroundchnager.customView.HorizontalListView;
import unnamed.AppConfig;
import unnamed.StickerView;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    private VideoBackgroundActivity activity;
    private ViewGroup frame;

    @Before
    public void startEditor() {
        AppConfig.defaultBackground = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        activity = Robolectric.buildActivity(VideoBackgroundActivity.class).setup().get();
        // Stickers are added to this frame, and the helpers below search it.
        frame = activity.findViewById(R.id.frame_main);
    }

    @Test
    public void thumbnailPlaysItsVideoAndLockedOnesNeedNetwork() {
        HorizontalListView list = activity.findViewById(R.id.hlv);
        VideoView videoView = activity.findViewById(R.id.screen_view_anim);
        // Sixteen thumbnails; positions 2 and 15 play their videos with no dialog while the
        // network is up.
        assertEquals(16, list.getAdapter().getCount());
        list.performItemClick(null, 2, 2);
        assertTrue(shadowOf(videoView).getVideoURIString().endsWith("/" + R.raw.video03));
        list.performItemClick(null, 15, 15);
        assertTrue(shadowOf(videoView).getVideoURIString().endsWith("/" + R.raw.video26));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, position 7 still plays with no dialog, while 8 shows the
        // no-internet dialog: 7 is the last free item and 8 the first locked one.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        list.performItemClick(null, 7, 7);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        list.performItemClick(null, 8, 8);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No internet connection!", shadowOf(dialog).getMessage().toString());
        assertTrue(shadowOf(videoView).getVideoURIString().endsWith("/" + R.raw.video09));

        // The lock shows on the first locked item and not on the last free one.
        assertEquals(View.GONE, ((ViewGroup) list.getAdapter().getView(7, null, list)).getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, ((ViewGroup) list.getAdapter().getView(8, null, list)).getChildAt(1).getVisibility());
    }

    @Test
    public void seekBarTintsUserImage() {
        ImageView userImage = activity.findViewById(R.id.userImage);
        assertNull(userImage.getColorFilter());
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(50);
        // The expected filter comes from the activity's own makeAlphaFilter for the same progress,
        // so the test pins the link from bar to image, not the filter's numbers.
        assertEquals(VideoBackgroundActivity.makeAlphaFilter(50), userImage.getColorFilter());
    }

    @Test
    public void pickedStickerAndTypedTextComeOverTheFrame() {
        pickSticker(0);
        assertEquals(1, stickers().size());
        // Picking a sticker also closes the gallery.
        assertEquals(View.GONE, activity.findViewById(R.id.stickergallary).getVisibility());

        // Cancelling the text screen leaves the editor's controls up and no countdown.
        activity.findViewById(R.id.lltext).performClick();
        // The result goes against the intent the text click started; a cancel carries no data.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.header).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.countDown).getVisibility());

        activity.findViewById(R.id.lltext).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TextActivity.class.getName(), intent.getComponent().getClassName());
        TextActivity textActivity = Robolectric.buildActivity(TextActivity.class, intent).setup().get();
        View done = textActivity.findViewById(R.id.text_done);
        done.performClick();
        // Done with an empty field shows the empty_text toast and keeps the text screen open.
        assertEquals(textActivity.getString(R.string.empty_text), ShadowToast.getTextOfLatestToast());
        assertFalse(textActivity.isFinishing());

        ((EditText) textActivity.findViewById(R.id.text_input)).setText("Hello");
        done.performClick();
        assertTrue(textActivity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(textActivity).getResultCode());
        // The rendered text comes back through the static TextActivity.bitmap, not the result
        // intent, which is delivered with null data below; the new sticker must show that very
        // bitmap object.
        Bitmap bitmap = TextActivity.bitmap;
        assertTrue(bitmap.getWidth() > 0);
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals(2, stickers().size());
        // Child 0 of a sticker is its picture view, by StickerView's construction order.
        ImageView picture = (ImageView) stickers().get(1).getChildAt(0);
        assertSame(bitmap, ((BitmapDrawable) picture.getDrawable()).getBitmap());

        // A tap on the text sticker shows its own controls, not those of a newer sticker.
        pickSticker(1);
        // A down then an up with no move is a tap: the down hides all controls and the up's click
        // shows this sticker's.
        stickers().get(1).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
        stickers().get(1).dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 5, 5));
        assertEquals(View.VISIBLE, deleteControl(stickers().get(1)).getVisibility());
        assertEquals(View.INVISIBLE, deleteControl(stickers().get(2)).getVisibility());
    }

    @Test
    public void tapShowsOnlyTheTappedStickersControlsAndFrameHidesAll() {
        pickSticker(0);
        pickSticker(1);
        StickerView first = stickers().get(0);
        StickerView second = stickers().get(1);
        first.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
        first.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 5, 5));
        assertEquals(View.VISIBLE, deleteControl(first).getVisibility());
        assertEquals(View.INVISIBLE, deleteControl(second).getVisibility());

        // A tap on the frame outside the user's image and the stickers.
        shadowOf(Looper.getMainLooper()).idle();
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 300, 300));
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 300, 300));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, deleteControl(first).getVisibility());
        assertEquals(View.INVISIBLE, deleteControl(second).getVisibility());
    }

    @Test
    public void stickerDragsScalesRotatesAndDeletes() {
        pickSticker(0);
        shadowOf(Looper.getMainLooper()).idle();
        StickerView sticker = stickers().get(0);
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 80, 70));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 80, 70));
        // The move counts as a drag, so the translation is the whole offset from (50, 50) to (80,
        // 70), that is (30, 20).
        assertEquals(30f, sticker.getTranslationX(), 0.01f);
        assertEquals(20f, sticker.getTranslationY(), 0.01f);
        // The down hid the controls and a drag is no tap, so they stay hidden.
        assertEquals(View.INVISIBLE, deleteControl(sticker).getVisibility());

        // The corner control: from 40 px right of the centre to 80 px below it.
        sticker.setControlItemsHidden(false);
        int[] location = new int[2];
        frame.getLocationOnScreen(location);
        // The centre is worked out as scaleAndRotate does, from the frame's screen location, since
        // the synthetic events' raw coordinates are the ones given.
        float centreX = location[0] + sticker.getX() + sticker.getWidth() / 2f;
        float centreY = location[1] + sticker.getY() + sticker.getHeight() / 2f;
        // Child 2 is the scale and rotate control.
        View corner = sticker.getChildAt(2);
        corner.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, centreX + 40, centreY));
        corner.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, centreX, centreY + 80));
        // Distance 40 to 80 doubles the scale from 1, and turning from straight right to straight
        // down is 90 degrees.
        assertEquals(2f, sticker.getScaleX(), 0.01f);
        assertEquals(90f, sticker.getRotation(), 0.01f);

        deleteControl(sticker).performClick();
        assertTrue(stickers().isEmpty());
    }

    @Test
    public void userImageMovesUnderOneFingerAndScalesRotatesUnderTwo() {
        View userImage = activity.findViewById(R.id.userImage);
        userImage.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        userImage.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 50));
        userImage.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 30, 50));
        // One finger from (10, 10) to (30, 50) moves the image by (20, 40).
        assertEquals(20f, userImage.getTranslationX(), 0.01f);
        assertEquals(40f, userImage.getTranslationY(), 0.01f);

        userImage.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
        // A second finger, pointer index 1, goes down 100 px right of the first and then moves to
        // 200 px below it while the first stays at the origin. The span doubles and turns a
        // quarter, giving scale 2 and rotation 90.
        userImage.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 100, 0));
        userImage.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 0, 0, 200));
        assertEquals(2f, userImage.getScaleX(), 0.01f);
        assertEquals(2f, userImage.getScaleY(), 0.01f);
        assertEquals(90f, userImage.getRotation(), 0.01f);
        // The two-finger gesture leaves the translation from the earlier drag at 20.
        assertEquals(20f, userImage.getTranslationX(), 0.01f);
    }

    private void pickSticker(int position) {
        activity.findViewById(R.id.llsticker).performClick();
        HorizontalListView gallery = activity.findViewById(R.id.stickergallary);
        assertEquals(View.VISIBLE, gallery.getVisibility());
        // Clicking a gallery position adds that sticker to the frame.
        gallery.performItemClick(null, position, position);
    }

    /**
     * Only StickerView children are collected, in child order, which the tests take as pick order.
     */
    private ArrayList<StickerView> stickers() {
        ArrayList<StickerView> stickers = new ArrayList<>();
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof StickerView) {
                stickers.add((StickerView) frame.getChildAt(i));
            }
        }
        return stickers;
    }

    /**
     * The delete control is child 1, by StickerView's construction order.
     */
    private static View deleteControl(StickerView sticker) {
        return sticker.getChildAt(1);
    }

    /** A touch event with one pointer for each x, y pair. */
    private static MotionEvent touch(int action, float... xy) {
        // Each pair of values becomes one pointer whose id is its index; an odd trailing value is
        // dropped by the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // No offset is applied, so raw coordinates equal the given ones; precision is 1, and down
        // time, event time and the other fields are 0.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
