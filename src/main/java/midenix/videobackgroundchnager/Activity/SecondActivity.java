/*
 * Lets the user pick an image from the gallery, decodes it into the static
 * AppConfig.selectedBitmap and then opens FreeCropActivity; the album button opens MyCreation and
 * shows an interstitial only if one has finished loading. onCreate wires both views, requests a
 * Facebook native ad only when a network is available, then creates and loads the AdMob
 * interstitial, which reloads itself after each close. Pressing back opens BackActivity and
 * finishes this screen.
 */
package midenix.videobackgroundchnager.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import midenix.videobackgroundchnager.R;
import midenix.videobackgroundchnager.SplashExitData.BackActivity;

import unnamed.AppConfig;
import unnamed.BaseActivity;

/**
 * One onClick handles both clickable views, telling them apart by view ID.
 */
public class SecondActivity extends BaseActivity implements View.OnClickListener {
    ImageView imageCreated, albumButton;
    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    /**
     * Set only from a successful pick result and read right away to open the image stream.
     */
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        initViews();
        loadNativeAd();

        // The field must be assigned before loadInterstitialAd runs, because that method calls
        // loadAd on it without a null check.
        interstitialAd = createInterstitialAd();
        loadInterstitialAd();
    }

    private void initViews() {
        imageCreated = findViewById(R.id.image_creted);
        imageCreated.setOnClickListener(this);
        albumButton = findViewById(R.id.album_btn);
        albumButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_creted:
                pickImage();
                break;
            case R.id.album_btn:
                startActivity(new Intent(this, MyCreation.class));
                // Navigation starts first in every case; the ad shows only if one has already
                // loaded, otherwise nothing more happens.
                showInterstitialAd();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, BackActivity is opened in this screen's place and this
        // activity is finished.
        startActivity(new Intent(SecondActivity.this, BackActivity.class));
        finish();
    }

    private void pickImage() {

        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        String pictureDirectoryPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getPath();
        Uri data = Uri.parse(pictureDirectoryPath);
        pickIntent.setDataAndType(data, "image/*");
        // Request code 20 must match the check in onActivityResult, or the result is ignored.
        startActivityForResult(pickIntent, 20);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code falls through, so the bitmap is left
        // unchanged and no crop screen opens.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            imageUri = data.getData();
            // try-with-resources closes the input stream once decoding finishes or fails.
            try (InputStream in = getContentResolver().openInputStream(imageUri)) {
                // The picked image is passed on through the static AppConfig.selectedBitmap field,
                // not as an intent extra. If the stream cannot be opened, the exception is only
                // printed and the crop screen is not opened.
                AppConfig.selectedBitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            Intent i = new Intent(SecondActivity.this, FreeCropActivity.class);
            startActivity(i);
        }

    }


    /**
     * Builds the interstitial from the ad unit ID string resource; of the listener callbacks, only
     * onAdClosed does any work.
     */
    private InterstitialAd createInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                // Reload once the current ad has been dismissed
                loadInterstitialAd();
            }
        });

        return interstitialAd;
    }

    /**
     * Each load sends a fresh default AdRequest; it runs once from onCreate and again after every
     * close.
     */
    private void loadInterstitialAd() {
        interstitialAd.loadAd(
                new AdRequest.Builder()
                        .build());
    }

    /**
     * Does not trigger a load itself, so an ad that is still loading is simply skipped.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    private void loadNativeAd() {

        // Without a network the container is hidden with GONE and no native ad is requested at
        // all.
        nativeAdContainer = findViewById(R.id.native_ad_container);
        if (isNetworkAvailable()) {
            nativeAdContainer.setVisibility(View.VISIBLE);
            nativeAd = new NativeAd(this, getResources().getString(R.string.native_fb_1));
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    // Native ad is loaded, show it!
                    Log.d("TAG", "Native ad is loaded and ready to be displayed!");
                    // Looks the container up again, since this callback runs after the ad loads.
                    SecondActivity.this.nativeAdContainer = findViewById(R.id.native_ad_container);
                    LayoutInflater inflater = LayoutInflater.from(SecondActivity.this);
                    // Inflated with attachToRoot false so the LinearLayout is returned, then
                    // attached explicitly by addView.
                    LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
                    nativeAdContainer.addView(adView);
                    LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(SecondActivity.this, nativeAd, true);
                    // Index 0 puts the AdChoices icon first in its container, which is found in
                    // the activity layout rather than in adView.
                    adChoicesContainer.addView(adChoicesView, 0);

                    AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                    TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                    Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    // INVISIBLE rather than GONE keeps the button's space in the layout when there
                    // is no call to action.
                    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                    // Only the title and the call-to-action button react to clicks; the media and
                    // icon views are passed separately.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);

                    nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
                }

                @Override
                public void onError(com.facebook.ads.Ad ad, AdError adError) {
                    // On failure the error is only logged, and the container stays visible but
                    // holds no ad view.
                    Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {
                    Log.d("TAG", "Native ad clicked!");
                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {
                    Log.d("TAG", "Native ad impression logged!");
                }

                @Override
                public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                    Log.e("TAG", "Native ad finished downloading all assets.");
                }


            });


            nativeAd.loadAd();

        } else {
            nativeAdContainer.setVisibility(View.GONE);
        }

    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true while the active network is connected or still connecting, and false when
        // there is no active network.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

}
