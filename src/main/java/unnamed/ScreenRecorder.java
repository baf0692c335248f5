/*
 * start() sets up a MediaRecorder that takes its frames from a surface, has a mirroring virtual
 * display of the projection draw into that surface, and then starts recording. stop() ends and
 * releases all three in turn. The output path goes into the static lastVideoPath before recording
 * begins, so SaveVideoActivity can find it. The order matters: the recorder must be prepared
 * before its surface is taken, and the display must exist before recording starts.
 */
package unnamed;

import android.app.Activity;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.IOException;

import midenix.videobackgroundchnager.Activity.VideoBackgroundActivity;

/**
 * Records the screen, mirrored through a virtual display of the projection, into an H.264 MPEG-4
 * file in VideoBackgroundActivity.saveDir.
 */
public class ScreenRecorder {

    // The file the last start() records to, played by SaveVideoActivity.
    public static String lastVideoPath;

    /**
     * Must be set from outside before start(). stop() ends it, so another recording needs a new
     * projection.
     */
    public MediaProjection mediaProjection;
    private final Activity activity;
    private MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;

    public ScreenRecorder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts recording the whole display at its own size. mediaProjection must be set first.
     */
    public void start() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // The current time in milliseconds makes each file name unique; saveDir comes from
        // VideoBackgroundActivity.
        File file = new File(VideoBackgroundActivity.saveDir, "video_" + System.currentTimeMillis() + ".mp4");
        lastVideoPath = file.getPath();

        mediaRecorder = new MediaRecorder();
        // MediaRecorder needs these setters in this order: source before output format, and format
        // before encoder, size and rate.
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setVideoSize(metrics.widthPixels, metrics.heightPixels);
        mediaRecorder.setVideoFrameRate(30);
        // 5 * 1024 * 1024 is 5,242,880 bits per second.
        mediaRecorder.setVideoEncodingBitRate(5 * 1024 * 1024);
        mediaRecorder.setOutputFile(lastVideoPath);
        try {
            mediaRecorder.prepare();
        } catch (IOException e) {
            // Wrapped as an unchecked exception, so start() declares no throws; the message names
            // the file.
            throw new IllegalStateException("Cannot record to " + lastVideoPath, e);
        }
        // Since Android 14 a projection needs a callback before it may create a display.
        mediaProjection.registerCallback(new MediaProjection.Callback() {
        }, new Handler(Looper.getMainLooper()));
        // getSurface is only valid after prepare, which is why prepare comes first.
        virtualDisplay = mediaProjection.createVirtualDisplay("ScreenRecorder", metrics.widthPixels,
                metrics.heightPixels, metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mediaRecorder.getSurface(), null, null);
        mediaRecorder.start();
    }

    /**
     * Ends the recording, which leaves the file at lastVideoPath, and frees the recorder, the
     * display and the projection.
     */
    public void stop() {
        // The recorder stops first so the file is finished, then the display and the projection
        // are released.
        mediaRecorder.stop();
        mediaRecorder.release();
        virtualDisplay.release();
        mediaProjection.stop();
    }
}
