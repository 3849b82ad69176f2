/*
 * Sends the language screen's output text to any app that accepts plain text, using a SEND intent.
 * When the output is empty, only a "No Text!!" toast appears.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.selleria.englishtomarathitranslator.common.TranslatorApp;

final class LanguageShareClickListener implements View.OnClickListener {
    private LanguageTranslateActivity activity;

    LanguageShareClickListener(LanguageTranslateActivity languageTranslateActivity) {
        activity = languageTranslateActivity;
    }

    @Override
    public final void onClick(View view) {
        // The emptiness check and the shared extra both read outputText, so the text shared is
        // exactly the text on screen.
        if (!activity.outputText.getText().toString().equals("")) {
            Intent intent = new Intent();
            // These raw strings equal Intent.ACTION_SEND and Intent.EXTRA_TEXT; no chooser is
            // wrapped around the intent.
            intent.setAction("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", activity.outputText.getText().toString());
            activity.startActivity(intent);
            // shareCount is shared with the voice screen's share listeners. The fourth share
            // since the last reset shows an interstitial.
            TranslatorApp.shareCount++;
            if (TranslatorApp.shareCount > 3) {
                TranslatorApp.shareCount = 0;
                // The count is reset before the ad call, so each run of four shares ends in at
                // most one ad call.
                activity.adManager.showInterstitial();
            }
            return;
        }
        Toast.makeText(activity.getApplicationContext(), "No Text!!", Toast.LENGTH_SHORT).show();
    }
}
