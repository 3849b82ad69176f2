/*
 * Sends the voice screen's translation straight to one messaging app by pinning the SEND intent to
 * its package. If that package is missing, the toast says "app not found"; if the translation is
 * empty, it says "No Text!!". Only a non-empty translation is sent.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.selleria.englishtomarathitranslator.common.TranslatorApp;

final class WhatsAppShareListener implements View.OnClickListener {
    private VoiceActivity activity;

    WhatsAppShareListener(VoiceActivity voiceActivity) {
        activity = voiceActivity;
    }

    @Override
    public final void onClick(View view) {
        String message;
        // The package is checked first, so an empty translation with the app missing reports "app
        // not found".
        if (activity.isPackageInstalled("com.whatsapp")) {
            if (!activity.translatedOutput.getText().toString().equals("")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setType("text/plain");
                // setPackage targets only this app, so no chooser appears.
                intent.setPackage("com.whatsapp");
                // Sends pendingText, the last translation, while the emptiness check reads the
                // displayed translatedOutput.
                intent.putExtra("android.intent.extra.TEXT", activity.pendingText);
                activity.startActivity(intent);
                // shareCount is shared with the other two share listeners. Every fourth share
                // shows an interstitial and resets the count to 0.
                TranslatorApp.shareCount++;
                if (TranslatorApp.shareCount > 3) {
                    TranslatorApp.shareCount = 0;
                    activity.adHelper.showInterstitial();
                }
                return;
            }
            message = "No Text!!";
        } else {
            message = "app not found";
        }
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
