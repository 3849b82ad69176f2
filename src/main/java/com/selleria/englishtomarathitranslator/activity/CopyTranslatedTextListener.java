/*
 * Copies the translated output text to the clipboard on click and confirms with a toast. It then
 * counts the copy in the app-wide copyCount and shows an interstitial ad once the count passes
 * three.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.selleria.englishtomarathitranslator.common.TranslatorApp;

final class CopyTranslatedTextListener implements View.OnClickListener {
    private LanguageTranslateActivity activity;

    CopyTranslatedTextListener(LanguageTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String outputTextCopy = this.activity.outputText.getText().toString();
        if (!outputTextCopy.equals("")) {
            ((ClipboardManager) this.activity.getSystemService("clipboard"))
                    .setPrimaryClip(ClipData.newPlainText("Copy text successfully!", outputTextCopy));
            Toast.makeText(this.activity.getApplicationContext(),
                    "Copy text successfully!", Toast.LENGTH_SHORT).show();
            // Worked example: starting at 0, copies one to three raise the count to 3 with no ad.
            // The fourth makes it 4, which passes the check, resets the count to 0 and shows the
            // ad.
            TranslatorApp.copyCount++;
            if (TranslatorApp.copyCount > 3) {
                TranslatorApp.copyCount = 0;
                this.activity.adManager.showInterstitial();
            }
            return;
        }
        Toast.makeText(this.activity.getApplicationContext(), "No Text!!", Toast.LENGTH_SHORT).show();
    }
}
