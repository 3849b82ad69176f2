/*
 * Shows the privacy policy in a full-screen WebView with JavaScript enabled, keeping the screen
 * awake and showing a cancelable progress dialog while the page loads. When ConnectivityChecker
 * reports a connection it loads the hosted page and returns; otherwise it loads the copy bundled
 * in the app's assets and shows a toast asking the user to connect.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.selleria.englishtomarathitranslator.R;

public class PrivacyPolicyActivity extends Activity {
    private ImageView backButton;
    ProgressDialog progressDialog;
    private WebView webView;

    @Override
    public void onBackPressed() {
        // Calls finish() alone, without super, to close this screen.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("Please wait...");
        // Cancelable both by back and by touching outside, so the user can dismiss it if a load
        // stalls.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);

        backButton = (ImageView) findViewById(R.id.fback);
        webView = (WebView) findViewById(R.id.webView1);
        backButton.setOnClickListener(new BackClickListener(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PrivacyPolicyWebViewClient(this, this));
        if (ConnectivityChecker.getInstance(getApplicationContext()).isConnected(getApplicationContext())) {
            progressDialog.show();
            try {
                webView.loadUrl("https://privacy-policy.example/privacy-policy.html");
                // Returning here skips the offline branch below once the hosted page has been
                // requested.
                return;
            } catch (Exception e) {
                // If loadUrl throws, no page will load, so the dialog is dismissed here rather
                // than left open.
                progressDialog.dismiss();
                return;
            }
        }
        // Offline: show the bundled copy of the policy
        progressDialog.show();
        try {
            webView.loadUrl("file:///android_asset/Privacypolicy.html");
        } catch (Exception e) {
            progressDialog.dismiss();
        }
        Toast.makeText(getApplicationContext(), "Please connect to internet! ", Toast.LENGTH_LONG).show();
    }
}
