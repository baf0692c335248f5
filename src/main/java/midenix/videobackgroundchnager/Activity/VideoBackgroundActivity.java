/*
 * Composes a square scene from a looping, muted background video picked from a thumbnail strip, a
 * touch-movable user image whose tint a seek bar sets, and image or text stickers, then records
 * the screen for a chosen length. Recording runs in this order: save opens the duration dialog,
 * startScreenCapture asks for capture permission, onActivityResult hides the controls and one
 * second later starts the projection, countdown and recorder, and the timer's onFinish stops the
 * recorder and opens SaveVideoActivity. The recording flag is shared by the dialog, onPause and
 * the timer. Sticker ids go into stickerViewIds so hideStickerControls can find every sticker
 * again.
 */
package midenix.videobackgroundchnager.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.MediaPlayer;
import android.media.projection.MediaProjectionManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import midenix.videobackgroundchnager.R;
import midenix.videobackgroundchnager.customView.HorizontalListView;

import unnamed.BackgroundAdapter;
import unnamed.StickerAdapter;
import unnamed.ControlsHost;
import unnamed.ImageTouchListener;
import unnamed.StickerView;
import unnamed.AppConfig;
import unnamed.ScreenRecorder;

public class VideoBackgroundActivity extends Activity {

    /**
     * Set to a random value in [0, 1) on each save tap; nothing in this class reads it.
     */
    public static float alpha;
    /**
     * Static, so the image shown in userImageView can be reached from other screens; onCreate
     * fills it from AppConfig.defaultBackground.
     */
    public static Bitmap backgroundBitmap;
    /**
     * String form of saveDir, built from the same external-storage root and app name in onCreate.
     */
    public static String saveDirPath = null;
    /**
     * Drawable ids for the sticker strip, rebuilt by loadStickerList each time the sticker button
     * is tapped; the item click listener indexes it by position.
     */
    ArrayList<Integer> stickerIds;
    private MediaProjectionManager projectionManager;
    private ImageView userImageView;
    private StickerView stickerView;
    /**
     * Id of the sticker view added last, a non-negative random int.
     */
    private int stickerId;
    private StickerAdapter stickerAdapter;
    private Integer selectedSticker;
    private LinearLayout headerLayout;
    private LinearLayout bottomLayout;
    View decorView;
    HorizontalListView list, sGallary;
    VideoView videoView;
    boolean inviteEnabled;
    boolean rateEnabled;
    ImageView tv_save;
    ScreenRecorder recorder;
    SeekBar seekBar;

    public static File saveDir;
    public SharedPreferences preferences;
    /**
     * Recording length in milliseconds, set by the duration dialog and read by startCountdown.
     */
    long countdownMillis;
    TextView countDown;
    int uiVisibility;
    BackgroundAdapter adapter;
    ImageView llsquare, lltext,llsticker;
    RelativeLayout relativeLayout;
    private int maxCountdown = 20;
    /**
     * Seconds shown so far by the running countdown; onFinish resets it to 0 for the next
     * recording.
     */
    private int countdownSeconds = 0;
    /**
     * Set true by each duration button; onPause flips it and the countdown's onFinish reads it to
     * decide whether to stop and save.
     */
    private boolean recording = false;
    int selectedIndex = 1;

    /**
     * Ids of every sticker and text sticker added to relativeLayout, kept so their controls can be
     * hidden by lookup.
     */
    ArrayList<Integer> stickerViewIds = new ArrayList<>();

    public int[] videoThumbs = {R.drawable.video1, R.drawable.video2, R.drawable.video3, R.drawable.video4, R.drawable.video5,
            R.drawable.video6, R.drawable.video7, R.drawable.video8, R.drawable.video9, R.drawable.video10, R.drawable.video11,
            R.drawable.video12, R.drawable.video13, R.drawable.video15, R.drawable.video16, R.drawable.video26};
    int[] video = {R.raw.video01,
            R.raw.video02, R.raw.video03, R.raw.video04, R.raw.video05,
            R.raw.video06, R.raw.video07, R.raw.video08, R.raw.video09, R.raw.video10, R.raw.video11, R.raw.video12, R.raw.video13, R.raw.video15, R.raw.video16,
            R.raw.video26,};

    private static final int REQUEST_CODE_TEXT_STICKER = 100;
    /**
     * StickerView calls this back, and it hides the controls of every sticker.
     */
    private ControlsHost.HideListener hideListener = new ControlsHost.HideListener() {
        @Override
        public void onHide() {
            hideStickerControls();
        }
    };

    /**
     * Binds the views and wires the three tool buttons: text hides both strips and the seek bar
     * and opens TextActivity for a result, sticker builds and shows the sticker strip, and
     * backgrounds shows the video strip.
     */
    private void initViews() {
        headerLayout = findViewById(R.id.header);
        bottomLayout = findViewById(R.id.ll2);
        list = findViewById(R.id.hlv);
        adapter = new BackgroundAdapter(this, videoThumbs);
        list.setAdapter(adapter);
        sGallary = findViewById(R.id.stickergallary);
        seekBar = findViewById(R.id.seekBar);
        countDown = findViewById(R.id.countDown);
        tv_save = findViewById(R.id.save);
        userImageView = findViewById(R.id.userImage);
        userImageView.setOnTouchListener(new ImageTouchListener());
        videoView = findViewById(R.id.screen_view_anim);
        llsquare = findViewById(R.id.backgrounds);
        lltext = findViewById(R.id.lltext);
        llsticker=findViewById(R.id.llsticker);
        relativeLayout = findViewById(R.id.frame_main);
        // A tap on empty space in the frame hides the controls of all stickers.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideStickerControls();
            }
        });
        list.setAdapter(adapter);
        lltext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sGallary.setVisibility(View.GONE);
                list.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
                Intent intent = new Intent(VideoBackgroundActivity.this, TextActivity.class);
                // The result comes back with REQUEST_CODE_TEXT_STICKER, and onActivityResult then
                // adds the rendered text as a sticker.
                startActivityForResult(intent, REQUEST_CODE_TEXT_STICKER);
            }
        });
        llsticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideStickerControls();
                setupStickerGallery();
                seekBar.setVisibility(View.GONE);
                sGallary.setVisibility(View.VISIBLE);
                list.setVisibility(View.GONE);
            }
        });
        llsquare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list.setVisibility(View.VISIBLE);
                sGallary.setVisibility(View.GONE);
            }
        });
    }



    /**
     * Refills stickerIds and gives the strip a fresh adapter and click listener, so each tap on
     * the sticker button starts from the full list of 30.
     */
    private void setupStickerGallery() {

        loadStickerList();
        stickerAdapter = new StickerAdapter(VideoBackgroundActivity.this, stickerIds);
        sGallary.setAdapter(stickerAdapter);
        sGallary.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Each tap adds a new sticker view, so the same image can be placed more than
                    // once.
                    stickerView = new StickerView(VideoBackgroundActivity.this, hideListener);
                    selectedSticker = stickerIds.get(position);
                    stickerView.setImageResource(selectedSticker);
                    Random random = new Random();
                    // A random id lets relativeLayout.findViewById find this view later; it is
                    // stored in stickerViewIds for hideStickerControls.
                    stickerId = random.nextInt();
                    if (stickerId < 0) {
                        // x - 2x equals -x, so a negative draw is turned into its positive value,
                        // e.g. -7 becomes 7.
                        stickerId = stickerId - stickerId * 2;
                    }
                    stickerView.setId(stickerId);
                    stickerViewIds.add(stickerId);
                    // Tapping a sticker shows its own controls; the frame and hideListener hide
                    // them again.
                    stickerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((StickerView) view).setControlItemsHidden(false);
                        }
                    });
                    relativeLayout.addView(stickerView);
                // The strip closes after one pick, so a second sticker needs a new tap on the
                // sticker button.
                sGallary.setVisibility(View.GONE);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_background);
        initViews();
        // The default background is shown first; the seek bar below tints it.
        backgroundBitmap=AppConfig.defaultBackground;
        userImageView.setImageBitmap(backgroundBitmap);
        userImageView.setOnTouchListener(new ImageTouchListener());
        adapter = new BackgroundAdapter(this, videoThumbs);
        list.setAdapter(adapter);
        // The rate and invite flags are read once here; inviteEnabled decides below whether a
        // locked video tap refreshes the strip.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        rateEnabled = preferences.getBoolean("RateTAG", false);
        inviteEnabled = preferences.getBoolean("InviteTAG", false);

        projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        int width = point.x;
        int height = point.y;
        // Makes the frame a square as wide as the screen; the height is set from the width on
        // purpose, and the screen height read above is not used.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;

        relativeLayout.setLayoutParams(layoutParams);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);


        // The first video plays at start and is muted and looped in onPrepared; each later
        // setVideoURI prepares again and goes through the same listener.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video01));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0, 0);
                videoView.start();
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The position picks from video, so video and videoThumbs must stay the same length
                // (16) and in the same order. The new video is set before the lock check and plays
                // whatever that check decides.
                videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + video[position]));
                // Positions above BackgroundAdapter.unlockedCount count as locked: offline shows
                // an alert, and online with inviteEnabled only refreshes the adapter so it can
                // redraw the lock state.
                if (BackgroundAdapter.unlockedCount < position) {
                    if (!isNetworkAvailable(VideoBackgroundActivity.this)) {
                        new AlertDialog.Builder(VideoBackgroundActivity.this).setIcon(android.R.drawable.ic_dialog_alert).setMessage("No internet connection!").setNegativeButton(getResources().getString(R.string.no), null).show();
                    } else if (inviteEnabled) {

                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // 125 starts the image with a light white overlay; makeAlphaFilter gives (125-100)*255/100
        // = 63 alpha.
        seekBar.setProgress(125);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each progress change replaces the whole filter, so the tint depends only on the
                // current value.
                userImageView.setColorFilter(makeAlphaFilter(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // A folder named after the app is made under external storage; mkdirs is skipped when it
        // already exists, and its result is not checked.
        saveDir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        saveDirPath = Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name);
        if (saveDir.exists()) {
            Log.e("File", "Already Existed");
        } else {
            saveDir.mkdirs();
            Log.e("File", "Crfeated");
        }
    }

    /**
     * Holds 30 entries in strip order: stick1 to stick20, then z_1 to z_10.
     */
    private void loadStickerList() {
        stickerIds = new ArrayList<>();
        stickerIds.add(R.drawable.stick1);
        stickerIds.add(R.drawable.stick2);
        stickerIds.add(R.drawable.stick3);
        stickerIds.add(R.drawable.stick4);
        stickerIds.add(R.drawable.stick5);
        stickerIds.add(R.drawable.stick6);
        stickerIds.add(R.drawable.stick7);
        stickerIds.add(R.drawable.stick8);
        stickerIds.add(R.drawable.stick9);
        stickerIds.add(R.drawable.stick10);
        stickerIds.add(R.drawable.stick11);
        stickerIds.add(R.drawable.stick12);
        stickerIds.add(R.drawable.stick13);
        stickerIds.add(R.drawable.stick14);
        stickerIds.add(R.drawable.stick15);
        stickerIds.add(R.drawable.stick16);
        stickerIds.add(R.drawable.stick17);
        stickerIds.add(R.drawable.stick18);
        stickerIds.add(R.drawable.stick19);
        stickerIds.add(R.drawable.stick20);
        stickerIds.add(R.drawable.z_1);
        stickerIds.add(R.drawable.z_2);
        stickerIds.add(R.drawable.z_3);
        stickerIds.add(R.drawable.z_4);
        stickerIds.add(R.drawable.z_5);
        stickerIds.add(R.drawable.z_6);
        stickerIds.add(R.drawable.z_7);
        stickerIds.add(R.drawable.z_8);
        stickerIds.add(R.drawable.z_9);
        stickerIds.add(R.drawable.z_10);
    }

    /**
     * Runs again when coming back from TextActivity or SaveVideoActivity, bringing back the strip,
     * seek bar and bars that onActivityResult hid, and hiding the countdown.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onStart() {
        Log.e("MainActivity", "onStart is called");
        list.setVisibility(View.VISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        countDown.setVisibility(View.INVISIBLE);
        headerLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        hideStickerControls();

        super.onStart();
    }

    @Override
    protected void onPause() {
        Log.e("MainActivity", "onPause isCalled");
        Log.e("MainActivity", "checking onPause" + recording);
        // The capture permission screen pauses this activity, so the true set by a duration button
        // becomes false here and the timer later stops and saves. A pause with the flag false sets
        // it true and stops the recorder, so onFinish skips its own stop.
        if (recording) {
            recording = false;
        } else {

            try {
                recording = true;
                // recorder is null until a capture has been started, and any exception from stop
                // is caught and dropped.
                recorder.stop();
            } catch (Exception e) {

            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.e("MainActivity", "onResume is called");
        super.onResume();
        // Reapplied on every resume so the screen goes back to immersive fullscreen after any
        // other screen or dialog.
        hideSystemUi();
    }

    public void hideSystemUi() {
        decorView = getWindow().getDecorView();
        // Sticky immersive keeps the navigation and status bars hidden, showing them only briefly
        // after a swipe from the edge.
        uiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiVisibility);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The volume keys are consumed here and do nothing.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Entry point for the save action; it only shows the duration dialog, and recording starts
     * after a choice.
     */
    public void save(View view) {
        alpha = (float) (Math.random());
        showDurationDialog();
    }

    public void startScreenCapture() {
        // A new recorder is made for each capture, and 1234 is the request code onActivityResult
        // waits for.
        recorder = new ScreenRecorder(VideoBackgroundActivity.this);
        startActivityForResult(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? projectionManager.createScreenCaptureIntent() : null, 1234);
    }

    /**
     * The three buttons differ only in countdownMillis: 15, 5 and 10 seconds map to 16000, 6000
     * and 11000.
     */
    public void showDurationDialog() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage("Select Duration Of The Video")
                .setCancelable(true)
                .setPositiveButton("15 Sec", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each duration runs one second longer than its label, and the countdown
                        // reads it from countdownMillis.
                        countdownMillis = 16000;
                        startScreenCapture();
                        dialog.cancel();
                        // The flag is set after the capture request has been sent, so the pause it
                        // causes sees true.
                        recording = true;
                    }
                }).setNeutralButton("5 Sec", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 6000 ms gives a countdown that reaches about 00:05 before onFinish.
                countdownMillis = 6000;
                startScreenCapture();
                dialog.cancel();
                recording = true;
            }
        })
                .setNegativeButton("10 Sec", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        countdownMillis = 11000;
                        startScreenCapture();
                        dialog.cancel();
                        recording = true;
                    }
                });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Counts up once a second for countdownMillis and then ends the recording.
     */
    public void startCountdown() {

        new CountDownTimer(countdownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("MainActivity", "countdown" + recording);
                // Pads to two digits: while the count is 8 or less the next value is 1 to 9, shown
                // as 00:01 to 00:09, and from 9 on it shows 00:10 and up.
                if (countdownSeconds <= 8) {
                    countDown.setText("00:0" + ++countdownSeconds);
                } else {
                    countDown.setText("00:" + ++countdownSeconds);
                }
            }

            @Override
            public void onFinish() {
                countdownSeconds = 0;

                // Only when onPause has not already stopped the recorder does it stop here and
                // open the save screen.
                if (!recording) {
                    recorder.stop();
                    startActivity(new Intent(VideoBackgroundActivity.this, SaveVideoActivity.class));
                }

            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already finishes a plain Activity, so finish just confirms the exit.
        finish();
    }

    /**
     * Maps seek progress to a tint around a neutral point of 100. At 100 or more it lays white
     * over the image with alpha (p-100)*255/100, so 150 gives 127. Below 100 it darkens with black
     * at alpha (100-p)*255/100 in SRC_ATOP, so only drawn pixels change; 40 gives 153. At exactly
     * 100 the alpha is 0 and the image looks unchanged.
     */
    public static PorterDuffColorFilter makeAlphaFilter(int progress) {
        PorterDuffColorFilter porterDuffColorFilter;
        if (progress >= 100) {
            porterDuffColorFilter = new PorterDuffColorFilter(Color.argb((((progress - 100) * 255) / 100), 255, 255, 255), PorterDuff.Mode.SRC_OVER);
        } else {
            porterDuffColorFilter = new PorterDuffColorFilter(Color.argb((((100 - progress) * 255) / 100), 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        }
        return porterDuffColorFilter;
    }


    /**
     * Counts a network that is still connecting as available; with no active network it returns
     * false.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * A text-screen result returns early, adding a sticker when it is OK. Every other result goes
     * on to hide the controls and show "00:00".
     */
    @Override
    protected void onActivityResult(final int requestCode,final int resultCode,final Intent data) {
        // Text-sticker results return before the recording UI is touched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TEXT_STICKER:
                    addTextSticker();
                    return;
            }
        }
        if (requestCode == REQUEST_CODE_TEXT_STICKER) {
            return;
        }
        // Everything but the countdown is hidden before the delayed capture start, so the
        // recording shows only the composed frame and timer.
        list.setVisibility(View.INVISIBLE);
        seekBar.setVisibility(View.INVISIBLE);
        sGallary.setVisibility(View.INVISIBLE);
        headerLayout.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);
        countDown.setVisibility(View.VISIBLE);
        countDown.setText("00:00");
        Log.e("MainActivity", "onActivityResult is called");
        Handler handler = new Handler();
        // The one-second delay gives the permission screen time to close before recording starts.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (1234 == requestCode) {
                    if (resultCode == RESULT_OK) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // The granted projection is given to the recorder before start, and
                            // the countdown begins at the same time so its length matches the
                            // recording.
                            recorder.mediaProjection = projectionManager.getMediaProjection(resultCode, data);
                            startCountdown();
                        }
                        recorder.start();
                    } else {
                        // When capture is refused, the hidden controls come back and the countdown
                        // stays at 00:00.
                        headerLayout.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.VISIBLE);
                        seekBar.setVisibility(View.VISIBLE);
                        list.setVisibility(View.VISIBLE);
                        sGallary.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, 1000);

    }
    /**
     * Turns the bitmap that TextActivity left in its static field into a sticker, the same way the
     * strip adds image stickers.
     */
    private void addTextSticker() {
        stickerView = new StickerView(this, hideListener);
        Bitmap bitmap = TextActivity.bitmap;
        stickerView.setImageBitmap(bitmap);
        Random random = new Random();
        stickerId = random.nextInt();
        if (stickerId < 0)
            stickerId = stickerId - stickerId * 2;
        stickerView.setId(stickerId);
        stickerViewIds.add(stickerId);
        stickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((StickerView) view).setControlItemsHidden(false);
            }
        });
        relativeLayout.addView(stickerView);
    }
    /**
     * Looks up each stored id in the frame; ids that find nothing or a view that is not a
     * StickerView are skipped, because null fails the instanceof test.
     */
    private void hideStickerControls() {
        for (int i = 0; i < stickerViewIds.size(); i++) {
            View view = relativeLayout.findViewById(stickerViewIds.get(i));
            if (view instanceof StickerView) {
                StickerView stickerView = (StickerView) view;
                stickerView.setControlItemsHidden(true);
            }
        }
    }
}
