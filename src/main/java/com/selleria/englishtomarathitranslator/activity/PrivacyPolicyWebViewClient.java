/*
 * Web view callbacks for the privacy policy screen. A finished page load dismisses the activity's
 * progress dialog, and a load error is reported as a short toast with the error description.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

final class PrivacyPolicyWebViewClient extends WebViewClient {
    /**
     * Used only as the toast context; the activity field gives access to the progress dialog.
     */
    private Activity context;
    private PrivacyPolicyActivity activity;

    PrivacyPolicyWebViewClient(PrivacyPolicyActivity activity, Activity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        this.activity.progressDialog.dismiss();
        super.onPageFinished(view, url);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description,
                                      String failingUrl) {
        Toast.makeText(this.context, description, Toast.LENGTH_SHORT).show();
    }
}
