/*
 * Sends the translated output text straight to WhatsApp when clicked, if that package is installed
 * and the text is non-empty. Each successful share counts toward an interstitial ad.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.selleria.englishtomarathitranslator.common.TranslatorApp;

final class ShareToWhatsAppListener implements View.OnClickListener {
    private LanguageTranslateActivity activity;

    ShareToWhatsAppListener(LanguageTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The installed check comes first, so without WhatsApp the user sees "app not found" even
        // when there is no text.
        if (this.activity.isPackageInstalled("com.whatsapp")) {
            if (!this.activity.outputText.getText().toString()
                    .equals("")) {
                Intent sendIntent = new Intent();
                sendIntent.setAction("android.intent.action.SEND");
                sendIntent.setType("text/plain");
                // Setting the package skips the chooser and targets WhatsApp only.
                sendIntent.setPackage("com.whatsapp");
                sendIntent.putExtra("android.intent.extra.TEXT",
                        this.activity.outputText.getText().toString());
                this.activity.startActivity(sendIntent);
                // This uses shareCount, separate from the copy counter. The ad shows on every
                // fourth share.
                TranslatorApp.shareCount++;
                // The counter is a static field on TranslatorApp, so shares from earlier visits to
                // this screen within the same process still count.
                if (TranslatorApp.shareCount > 3) {
                    TranslatorApp.shareCount = 0;
                    this.activity.adManager.showInterstitial();
                }
                return;
            }
            Toast.makeText(this.activity.getApplicationContext(),
                    "No Text!!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity.getApplicationContext(),
                    "app not found", Toast.LENGTH_SHORT).show();
        }
    }
}
