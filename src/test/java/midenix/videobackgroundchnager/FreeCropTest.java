/*
 * Runs the photo cut-out flow under Robolectric. A PNG in the cache directory is handed back to
 * SecondActivity's pick request. The decoded bitmap reaches FreeCropActivity through the static
 * AppConfig.selectedBitmap. An outline is replayed as touch events, and the cut-out reaches
 * VideoBackgroundActivity through AppConfig.defaultBackground. Those static fields are the only
 * hand-off checked between screens. The second test covers the refusals: no photo closes the crop
 * screen, and no outline keeps it open with nothing passed on.
 */
package midenix.videobackgroundchnager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import midenix.videobackgroundchnager.Activity.FreeCropActivity;
import midenix.videobackgroundchnager.Activity.SecondActivity;
import midenix.videobackgroundchnager.Activity.VideoBackgroundActivity;
import midenix.videobackgroundchnager.customView.FreeCropView;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class FreeCropTest {

    /**
     * Both bitmaps are static and outlive a test; the missing-photo case needs selectedBitmap to
     * start null, and the no-outline case checks defaultBackground is still null.
     */
    @Before
    public void clearBitmaps() {
        AppConfig.selectedBitmap = null;
        AppConfig.defaultBackground = null;
    }

    /** A photo larger than the screen whose every pixel differs from its neighbours. */
    private static Bitmap makePhoto() {
        Bitmap photo = Bitmap.createBitmap(640, 320, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 320; y++) {
            for (int x = 0; x < 640; x++) {
                // Red and green follow x and y modulo 256 and blue steps by 100 every 256 columns,
                // so neighbours always differ and an off-by-one crop shows up; e.g. pixel (300,
                // 100) is rgb(44, 100, 120).
                photo.setPixel(x, y, Color.rgb(x % 256, y % 256, (x / 256) * 100 + 20));
            }
        }
        return photo;
    }

    /** Traces an outline through the given photo points, mapped to the view as the screen fits it. */
    private static void trace(FreeCropView view, Bitmap photo, float[][] photoPoints) {
        // Fit-centre mapping: scale by the smaller ratio and centre the rest; e.g. a 320x480 view
        // gives scale 0.5, offsetX 0 and offsetY (480 - 160) / 2 = 160, so photo point (100, 40)
        // lands at view (50, 180).
        float scale = Math.min((float) view.getWidth() / photo.getWidth(), (float) view.getHeight() / photo.getHeight());
        float offsetX = (view.getWidth() - photo.getWidth() * scale) / 2;
        float offsetY = (view.getHeight() - photo.getHeight() * scale) / 2;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < photoPoints.length; i++) {
            // First point presses and last releases; two points give no moves at all, which the
            // tap case relies on.
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == photoPoints.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(time, time + i * 10, action,
                    offsetX + photoPoints[i][0] * scale, offsetY + photoPoints[i][1] * scale, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void pickedPhotoIsCutToTheTracedOutlineAndShownInTheEditor() throws Exception {
        Bitmap photo = makePhoto();
        // PNG at quality 100 is lossless, so the decoded copy can be compared pixel for pixel with
        // the original.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(file);
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        SecondActivity second = Robolectric.buildActivity(SecondActivity.class).setup().get();
        second.findViewById(R.id.image_creted).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(second).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(20, pick.requestCode);
        shadowOf(second).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent cropIntent = shadowOf(second).getNextStartedActivity();
        assertEquals(FreeCropActivity.class.getName(), cropIntent.getComponent().getClassName());
        assertEquals(photo.getPixel(300, 100), AppConfig.selectedBitmap.getPixel(300, 100));

        FreeCropActivity crop = Robolectric.buildActivity(FreeCropActivity.class, cropIntent).setup().get();
        FreeCropView cropView = (FreeCropView) crop.findViewById(R.id.crop_view);
        // The photo is wider than the view, so it is shown scaled down; the cut stays at 640x320 pixels.
        assertTrue(cropView.getWidth() > 0 && cropView.getWidth() < photo.getWidth());
        // A triangle with its bounds 100..500 x 40..280 in the photo's pixels.
        trace(cropView, photo, new float[][] {{100, 40}, {300, 40}, {500, 40}, {300, 280}});
        crop.findViewById(R.id.done).performClick();

        Intent editorIntent = shadowOf(crop).getNextStartedActivity();
        assertEquals(VideoBackgroundActivity.class.getName(), editorIntent.getComponent().getClassName());
        Bitmap cutOut = AppConfig.defaultBackground;
        // Bounds 100..500 by 40..280 give 400 by 240; exact sizes show the outline was mapped back
        // to photo pixels rather than kept at view scale.
        assertEquals(400, cutOut.getWidth());
        assertEquals(240, cutOut.getHeight());
        // Inside the triangle: the photo's own pixels, offset by the bounds' corner.
        assertEquals(photo.getPixel(300, 120), cutOut.getPixel(200, 80));
        // Photo (150, 50) minus the corner (100, 40) is (50, 10); the left edge from (100, 40) to
        // (300, 280) is near x 108 on row 50, so it is inside.
        assertEquals(photo.getPixel(150, 50), cutOut.getPixel(50, 10));
        // The right edge is near x 483 on row 60, so photo (420, 60) is inside and maps to (320,
        // 20).
        assertEquals(photo.getPixel(420, 60), cutOut.getPixel(320, 20));
        // Inside the bounds but outside the triangle: transparent.
        assertEquals(0, Color.alpha(cutOut.getPixel(5, 230)));
        // Cut (5, 230) and (395, 230) are photo (105, 270) and (495, 270); on row 270 the triangle
        // only spans about 292..308.
        assertEquals(0, Color.alpha(cutOut.getPixel(395, 230)));
        // Cut (100, 200) is photo (200, 240), left of the edge near x 267 on that row.
        assertEquals(0, Color.alpha(cutOut.getPixel(100, 200)));

        VideoBackgroundActivity editor = Robolectric.buildActivity(VideoBackgroundActivity.class, editorIntent).setup().get();
        ImageView userImage = (ImageView) editor.findViewById(R.id.userImage);
        // assertSame requires the very bitmap object from AppConfig, not a copy or a re-decode.
        assertSame(cutOut, ((BitmapDrawable) userImage.getDrawable()).getBitmap());
    }

    @Test
    public void doneWithoutAnOutlineStaysAndAMissingPhotoCloses() {
        // The decode failed in SecondActivity: the screen says so and closes.
        FreeCropActivity noPhoto = Robolectric.buildActivity(FreeCropActivity.class).setup().get();
        assertTrue(noPhoto.isFinishing());
        assertEquals(noPhoto.getString(R.string.crop_no_photo), ShadowToast.getTextOfLatestToast());

        Bitmap photo = makePhoto();
        AppConfig.selectedBitmap = photo;
        FreeCropActivity crop = Robolectric.buildActivity(FreeCropActivity.class).setup().get();
        View done = crop.findViewById(R.id.done);
        done.performClick();
        assertEquals(crop.getString(R.string.crop_no_outline), ShadowToast.getTextOfLatestToast());
        // A tap is no outline either.
        ShadowToast.reset();
        // The toast record was reset so this check can't pass on the earlier toast; a press and
        // release on one point encloses no area and must be refused like no outline.
        trace((FreeCropView) crop.findViewById(R.id.crop_view), photo, new float[][] {{200, 100}, {200, 100}});
        done.performClick();
        assertEquals(crop.getString(R.string.crop_no_outline), ShadowToast.getTextOfLatestToast());
        assertFalse(crop.isFinishing());
        assertNull(shadowOf(crop).getNextStartedActivity());
        assertNull(AppConfig.defaultBackground);
    }
}
