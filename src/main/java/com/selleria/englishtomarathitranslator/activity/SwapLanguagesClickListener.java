/*
 * Swaps the source and target spinners on the language screen, clears both text fields, and counts
 * the action toward the shared interstitial counter.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.view.View;

import com.selleria.englishtomarathitranslator.common.TranslatorApp;

final class SwapLanguagesClickListener implements View.OnClickListener {
    private LanguageTranslateActivity activity;

    SwapLanguagesClickListener(LanguageTranslateActivity languageTranslateActivity) {
        activity = languageTranslateActivity;
    }

    @Override
    public final void onClick(View view) {
        // Both positions are read before either spinner changes; otherwise the second setSelection
        // would copy the already updated value. The spinners' selection listeners then store the
        // swapped codes.
        int toPosition = activity.toSpinner.getSelectedItemPosition();
        int fromPosition = activity.fromSpinner.getSelectedItemPosition();
        activity.fromSpinner.setSelection(toPosition);
        activity.toSpinner.setSelection(fromPosition);
        activity.inputText.setText("");
        activity.outputText.setText("");
        // adCounter is shared with the speech result dialog; every fourth counted action shows an
        // interstitial and resets it to 0.
        TranslatorApp.adCounter++;
        if (TranslatorApp.adCounter > 3) {
            TranslatorApp.adCounter = 0;
            activity.adManager.showInterstitial();
        }
    }
}
