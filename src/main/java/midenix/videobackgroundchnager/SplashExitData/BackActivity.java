/*
 * Shows a full-screen list of promoted apps in two grids and, on back press, an exit dialog that
 * carries a native ad. The app list comes from a JSON response cached in AppPreferences under
 * "exit_json", along with the time of the last fetch. refreshExitContent chooses between that
 * cache and a new background fetch. A successful fetch stores the response and the time, then
 * calls refreshExitContent again, which now finds the cache fresh and fills the grids through
 * populateGrids. Tapping a grid entry, or the exit dialog's "no" button, opens a link with
 * ACTION_VIEW.
 */
package midenix.videobackgroundchnager.SplashExitData;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import midenix.videobackgroundchnager.R;
import midenix.videobackgroundchnager.SplashExitData.View.ExpandableGridView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AppItem;
import unnamed.AppLinks;
import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.BottomAppAdapter;
import unnamed.TopAppAdapter;

public class BackActivity extends BaseActivity {
    /**
     * A new dialog is built on each back press, and the ad listener and the buttons read this
     * field to find their views.
     */
    private Dialog exitDialog;

    private AppPreferences prefs;

    /**
     * topGrid shows the first 15 JSON entries and bottomGrid shows the rest.
     */
    ExpandableGridView bottomGrid,topGrid;
    /**
     * The first successful fetch sets this to true and nothing resets it, so later empty or
     * missing data is left as it is instead of being fetched again.
     */
    private boolean exitDataLoaded = false;
    /**
     * These are the lists handed to the adapters. The click listeners index into them by grid
     * position, so each list is cleared and refilled just before its new adapter is built.
     */
    private ArrayList<AppItem> topApps;
    private ArrayList<AppItem> bottomApps;
    /**
     * Holds the ad requested for the current exit dialog, and onAdLoaded reads it to fill the ad
     * views.
     */
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        topApps = new ArrayList<>();
        bottomApps= new ArrayList<>();

        prefs = AppPreferences.getInstance(BackActivity.this);

        topGrid = findViewById(R.id.gvAppList);
        topGrid.setExpanded(true);
        bottomGrid = findViewById(R.id.gvAppList1);
        bottomGrid.setExpanded(true);

        // The cache-or-fetch decision runs once per creation. A later fetch result refreshes the
        // grids again from its own callback.
        refreshExitContent();
    }

    /**
     * Opens AppLinks.PLAY_STORE_URL with ACTION_VIEW. If no app can handle it, a toast is shown
     * instead of letting ActivityNotFoundException escape.
     */
    private void openPlayStore() {
        String url = AppLinks.PLAY_STORE_URL;
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException x) {
            Toast.makeText(BackActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requests the exit list on a new thread, so the callbacks, and the refresh that follows a
     * success, may run off the main thread. Nothing is stored on error, so the old cache and the
     * old fetch time are kept.
     */
    private void fetchExitData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiClient.request("", "exit_23/" + AppLinks.APP_ID, false, new ApiClient.ResponseCallback() {
                    @Override
                    public void onSuccess(int code, String response) {
                        exitDataLoaded = true; // mark that we got fresh data
                        System.out.println("Response-" + response);
                        System.out.println("Code-" + code);
                        // The order is cache, then timestamp, then refresh. With the new time the
                        // refresh sees zero hours elapsed, so it reads this response instead of
                        // fetching again.
                        prefs.putString("exit_json", response);
                        saveFetchTime();
                        refreshExitContent();
                    }

                    @Override
                    public void onError(int code, String response) {
                    }
                });
            }
        }).start();
    }

    /**
     * Whole hours between the stored fetch time and now, recomputed on each call to
     * refreshExitContent.
     */
    private int hoursSinceFetch;

    /**
     * From 0 to 5 whole hours since the last fetch, the cache is used. Any other value fetches
     * when a network is available and otherwise falls back to the cache.
     */
    private void refreshExitContent() {
        Calendar c = Calendar.getInstance();
        // Now is formatted and parsed back with the same pattern that saveFetchTime uses, so both
        // dates have second precision and compare the same way.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String DateToStr = sdf.format(c.getTime());
        String lastFetchTime = prefs.getString("time_of_get_app_EXIT");

        // Calculate hours since last fetch

        try {
            Date currentDate = sdf.parse(DateToStr);
            Date lastDate = sdf.parse(lastFetchTime);
            // Integer division truncates. A stored 10:00:00 and a current 17:30:00 on the same day
            // give 27,000,000 ms / 3,600,000 = 7 hours, so a fetch is due. An elapsed 5 h 59 min
            // gives 5, which keeps the cache.
            hoursSinceFetch = (int) ((currentDate.getTime() - lastDate.getTime()) / (1000 * 60 * 60));
        } catch (Exception e) {
            e.printStackTrace();
            // A missing or unparsable stored time ends up here. Treating it as 0 hours sends the
            // flow to populateGrids, which starts a fetch itself when the cache is empty.
            hoursSinceFetch = 0;
        }

        // A negative value, which comes from a clock set back before the stored time, counts as
        // stale.
        if (hoursSinceFetch >= 0 && hoursSinceFetch < 6) {
            populateGrids();  // fresh enough → use cached data
        } else {
            if (isNetworkAvailable()) {
                fetchExitData(); // fetch new data in background
            } else {
                populateGrids(); // fallback to cached data
            }
        }
    }

    /**
     * Parses the cached "data" array into the two lists and installs new adapters. It re-attaches
     * both click listeners on every call, even when nothing was parsed.
     */
    private void populateGrids() {

        String json_string = prefs.getString("exit_json");

        // No cached JSON starts a fetch, again at most once per activity instance.
        if (!TextUtils.isEmpty(json_string)) {
            try {
                JSONObject json = new JSONObject(json_string);

                JSONArray jsonArr = json.getJSONArray("data");

                // An empty array leaves the current lists and adapters untouched.
                if (jsonArr.length() > 0) {
                    topApps.clear();
                    bottomApps.clear();
                    // The first 15 entries go to the top grid. Each icon name becomes a URL by
                    // adding the fixed image base URL in front of it.
                    for (int i = 0; i < 15; i++) {
                        JSONObject jObject = jsonArr.getJSONObject(i);
                        String name = jObject.getString("application_name");
                        String link = jObject.getString("application_link");
                        String icon = jObject.getString("icon");
                        topApps.add(new AppItem("http://apps.example/images/"+icon, name,link));
                    }

                    // Entries from index 15 onward fill the bottom grid, so with exactly 15
                    // entries the bottom grid stays empty.
                    for (int i = 15; i < jsonArr.length(); i++) {
                        JSONObject jObject = jsonArr.getJSONObject(i);
                        String name = jObject.getString("application_name");
                        String link = jObject.getString("application_link");
                        String icon = jObject.getString("icon");
                        System.out.println("photo_name -" + name);
                        System.out.println("photo_link -" + link);
                        System.out.println("photo_icon -" + icon);
                        bottomApps.add(new AppItem("http://apps.example/images/"+icon, name,link));
                    }
                    // populateGrids can be reached from the fetch callback, so setting each
                    // adapter is posted to the UI thread.
                    TopAppAdapter adapter = new TopAppAdapter(BackActivity.this, topApps);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            topGrid.setAdapter(adapter);
                        }
                    });
                    BottomAppAdapter adapter1 = new BottomAppAdapter(BackActivity.this, bottomApps);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bottomGrid.setAdapter(adapter1);
                        }
                    });
                } else if (!exitDataLoaded) {
                    // If json is empty and we haven't fetched yet → go fetch fresh
                    fetchExitData();
                }
            } catch (JSONException e) {
                // A malformed cache or a missing field is only logged, and the grids keep whatever
                // adapters they already had.
                e.printStackTrace();
            }
        } else if (!exitDataLoaded) {
            // If no cache available and we haven't fetched yet → fetch fresh
            fetchExitData();
        }

        // The position maps straight into topApps, the same list the top adapter was built from.
        topGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                String url = topApps.get(position).getLink();
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException x) {

                    Toast.makeText(BackActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        bottomGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Works the same way as the top grid, but indexes into bottomApps.
                String url = bottomApps.get(position).getLink();
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException x) {

                    Toast.makeText(BackActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    /**
     * Stores now in the same dd-MM-yyyy HH:mm:ss form that refreshExitContent parses. Only the
     * fetch success callback calls it.
     */
    void saveFetchTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String DateToStr = sdf.format(c.getTime());
        prefs.putString("time_of_get_app_EXIT", DateToStr);
    }
    /**
     * Back never leaves the screen directly; the exit dialog decides what happens.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Builds a fresh translucent dialog on each call. Because it is not cancelable, back presses
     * and outside taps don't close it; only its two buttons do. The ad request starts before the
     * buttons are wired and before show, and its listener fills the dialog's views whenever the ad
     * loads.
     */
    private void showExitDialog() {
        exitDialog = new Dialog(BackActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.customdailog2);
        exitDialog.setCancelable(false);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        loadNativeAd();
        Button btn_no = exitDialog.findViewById(R.id.btn_no);

        // The "no" button closes only the dialog and sends the user to the store link, so this
        // activity keeps running.
        btn_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                exitDialog.dismiss();
                openPlayStore();
            }
        });

        Button btn_yes = exitDialog.findViewById(R.id.btn_yes);

        // RESULT_CANCELED goes to any caller waiting for a result. finishAffinity then also
        // finishes the activities below this one in the task that share its affinity.
        btn_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                exitDialog.dismiss();
                finish();
                finishAffinity();
            }
        });

        exitDialog.show();
    }

    /**
     * With no network, the ad area is hidden and no request is made. With a network, the area is
     * shown empty until onAdLoaded inflates the ad layout into it. Errors are only logged, so
     * after a failure the area stays visible and empty.
     */
    private void loadNativeAd() {
        nativeAdContainer = exitDialog.findViewById(R.id.native_ad_container);
        if (isNetworkAvailable()) {
            nativeAdContainer.setVisibility(View.VISIBLE);
            nativeAd = new NativeAd(this, getResources().getString(R.string.native_fb_2));
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(com.facebook.ads.Ad ad, AdError adError) {
                    Log.e("TAG","Native ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    Log.d("TAG","Native ad is loaded and ready to be displayed!");
                    nativeAdContainer =  exitDialog.findViewById(R.id.native_ad_container);
                    LayoutInflater inflater = LayoutInflater.from(BackActivity.this);

                    // The layout is inflated against the container so it gets matching layout
                    // params, then attached explicitly with addView.
                    LinearLayout adView = (LinearLayout)inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
                    nativeAdContainer.addView(adView);

                    // Add the AdChoices icon
                    LinearLayout adChoicesContainer = exitDialog.findViewById(R.id.ad_choices_container);
                    com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(BackActivity.this, nativeAd, true);
                    // Index 0 puts the AdChoices icon first in its container.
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
                    // INVISIBLE rather than GONE keeps the button's space in the layout when the
                    // ad has no call to action.
                    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);

                    // Register the Title and CTA button to listen for clicks.
                    nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {
                    Log.d("TAG","Native ad clicked!");
                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {
                    // Native ad impression
                    Log.d("TAG","Native ad impression logged!");
                }

                @Override
                public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                    Log.e("TAG","Native ad finished downloading all assets.");
                }
            });
            nativeAd.loadAd();
        } else {
            nativeAdContainer.setVisibility(View.GONE);
        }
    }
    /**
     * Returns true while a network is connected or connecting. It drives both the fetch decision
     * and whether the ad is requested.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

}
