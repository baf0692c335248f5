/*
 * Takes a video path from the intent, or else ScreenRecorder.lastVideoPath. Once the player is
 * prepared, it plays that video in a loop.
 */
package midenix.videobackgroundchnager.Activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import midenix.videobackgroundchnager.R;

import unnamed.ScreenRecorder;

/**
 * Plays a saved video in a loop: the one named by EXTRA_VIDEO_PATH, or else the one just recorded.
 */
public class SaveVideoActivity extends Activity {

    public static final String EXTRA_VIDEO_PATH = "videoPath";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_video);
        String path = getIntent().getStringExtra(EXTRA_VIDEO_PATH);
        if (path == null) {
            // lastVideoPath is static and set by ScreenRecorder.start(); it stays null while
            // nothing has been recorded in this process.
            path = ScreenRecorder.lastVideoPath;
        }
        final VideoView videoView = findViewById(R.id.saved_video);
        videoView.setVideoURI(Uri.parse(path));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Playback starts only after preparation, and looping makes it restart at the end.
                mediaPlayer.setLooping(true);
                videoView.start();
            }
        });
    }
}
