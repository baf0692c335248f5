/*
 * Launch screen that asks for runtime permissions, runs a one-time first-launch task, and tries to
 * show an interstitial ad before opening MainActivity. The adPending flag ties these together.
 * Loading an ad sets it, and the ad-loaded callback and a 6-second timer each move to MainActivity
 * only while it is still set. Moving clears it, so whichever comes first wins. onCreate builds the
 * screen and starts the timer, and onResume then starts the ad request.
 */
package midenix.videobackgroundchnager.SplashExitData;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import midenix.videobackgroundchnager.MainActivity;
import midenix.videobackgroundchnager.R;

import unnamed.BaseActivity;
import unnamed.FirstLaunchTask;

public class Splash_Screen extends BaseActivity {
    static SharedPreferences.Editor editor;
    private InterstitialAd interstitialAd;

    /**
     * Mirrors the stored "gm" value: empty before any run, "0" once initialised, and "1" after the
     * first-launch task has been started.
     */
    private String gmFlag;


    private SharedPreferences prefs;
    int launchCount = 0;
    /**
     * True from an ad request until the first move to MainActivity, so MainActivity is not opened
     * twice.
     */
    boolean adPending = false;

    /**
     * Clearing adPending first means any timer or ad callback that fires later does nothing.
     */
    private void goToMainAndFinish() {
        adPending = false;
        startActivity(new Intent(Splash_Screen.this, MainActivity.class));
        finish();
    }

    private void goToMain() {
        adPending = false;
        startActivity(new Intent(Splash_Screen.this, MainActivity.class));
    }
    /**
     * Each call, and so each onResume, creates a new ad object and sets adPending again.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial1_1));
        adPending = true;

        // Implement the listener on the FB interstitial ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                // Posts a delayed move that happens only if adPending is still set when it fires.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (adPending) goToMainAndFinish();
                    }
                }, 6000);
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Open MainActivity and show the interstitial once it is ready
                if (interstitialAd.isAdLoaded() && adPending) {
                    goToMainAndFinish();
                    adPending = false;
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    private void showInterstitialIfReady() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) interstitialAd.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadInterstitialAd();
    }

    /**
     * Sets the layout, registers the test device id with the ad settings, asks for permissions,
     * and then starts the first-launch task and the fallback timer.
     */
    private void setupSplash() {
        setContentView(R.layout.activity_splash__screen);

        AdSettings.addTestDevice(getResources().getString(R.string.device_id));

        // On Android 6.0 and later, if any one of the eight permissions is missing, all eight are
        // requested together with request code 10.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(
                    getApplicationContext(),
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(
                    getApplicationContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(
                    getApplicationContext(),
                    Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(
                    getApplicationContext(),
                    Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(
                    getApplicationContext(),
                    Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(
                    getApplicationContext(),
                    Manifest.permission.WRITE_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(
                    getApplicationContext(),
                    Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(this, new String[]
                        {
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CALL_PHONE,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.READ_CONTACTS,
                                Manifest.permission.WRITE_CONTACTS,
                                Manifest.permission.RECORD_AUDIO
                        }, 10);
            }
        }
        String appName = getString(R.string.app_name);
        // Run the first-launch task if applicable.
        runFirstLaunchTask(appName);

        // Safety timer — go to MainActivity after 6 seconds if interstitial never loads
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // If the interstitial (FB) hasn't been loaded, proceed directly to main activity.
                if (adPending) goToMainAndFinish();
            }
        }, 6000);

        // On a fresh start this runs before onResume has created the ad, so it finds null and does
        // nothing.
        showInterstitialIfReady();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setupSplash();
    }

    /**
     * The "gm" flag goes from "" to "0" on the first run, and from "0" to "1" once the task has
     * been started with a network. Offline launches leave it at "0", so the task is tried again on
     * a later launch. Once the stored value is "1", the task is not started again.
     */
    private void runFirstLaunchTask(String appName) {
        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        gmFlag = prefs.getString("gm", "");
        if (launchCount == 0 && gmFlag.equals("")){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("gm", "0");
            // commit writes synchronously, so the reread below sees "0".
            editor.commit();
            gmFlag = prefs.getString("gm", "");
        }
        if (isNetworkAvailable()){
            try{
                if (gmFlag.equals("0")){
                    // The flag becomes "1" as soon as execute returns, whether or not the task
                    // later succeeds. If execute throws, the catch skips the flag write and leaves
                    // "0" for a retry.
                    new FirstLaunchTask(getApplicationContext()).execute(appName);
                    editor = prefs.edit();
                    editor.putString("gm", "1");
                    editor.commit();
                }
            } catch (Exception e){  }
        }
    }
    /**
     * Returns true while a network is connected or connecting. It gates the first-launch task.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
