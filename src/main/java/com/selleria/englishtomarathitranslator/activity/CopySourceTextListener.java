/*
 * Copies the translator's input text to the system clipboard when clicked and confirms with a
 * toast. It may then show an interstitial ad, using the app-wide copy counter it shares with the
 * translated-text copy handler.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.selleria.englishtomarathitranslator.common.TranslatorApp;

final class CopySourceTextListener implements View.OnClickListener {
    private LanguageTranslateActivity activity;

    CopySourceTextListener(LanguageTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String inputTextCopy = this.activity.inputText.getText().toString();
        // An empty input leaves the clipboard untouched and only shows "No Text!!". Text made only
        // of spaces still counts as non-empty and is copied.
        if (!inputTextCopy.equals("")) {
            ((ClipboardManager) this.activity.getSystemService("clipboard"))
                    .setPrimaryClip(ClipData.newPlainText("Copy text successfully!", inputTextCopy));
            Toast.makeText(this.activity.getApplicationContext(),
                    "Copy text successfully!", Toast.LENGTH_SHORT).show();
            // This click never increments copyCount. The ad shows here only if the count is
            // already above 3.
            if (TranslatorApp.copyCount > 3) {
                // After this reset to 0, the next ad needs four more translated-text copies.
                TranslatorApp.copyCount = 0;
                this.activity.adManager.showInterstitial();
            }
            return;
        }
        Toast.makeText(this.activity.getApplicationContext(), "No Text!!", Toast.LENGTH_SHORT).show();
    }
}
