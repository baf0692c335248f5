/*
 * Shows the privacy policy page in a WebView with JavaScript on. Links with http or https stay
 * inside the view, and any other scheme is handed to an external app.
 */
package midenix.videobackgroundchnager.SplashExitData;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import midenix.videobackgroundchnager.R;

import unnamed.AppLinks;
import unnamed.BaseActivity;

public class WebActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        webView = findViewById(R.id.wvPrivacyPolicy);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https links itself. Other
                // schemes, such as mailto:, go to an ACTION_VIEW intent and return true, so the
                // WebView never tries to load them.
                boolean urlHandled = false;
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app opens this link; the page stays as it is.
                    }
                    urlHandled = true;
                }
                return urlHandled;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors are reported only as a short toast showing their description text.
                Toast.makeText(WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }
        });
        webView.loadUrl(AppLinks.PRIVACY_POLICY_URL);

    }

    /**
     * Back closes the activity at once instead of stepping back through the WebView's history.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

}
