package com.selleria.englishtomarathitranslator.activity;

import android.view.View;

import com.selleria.englishtomarathitranslator.common.TranslatorApp;

/**
 * Click handler that has the activity speak the current input text in the source language.
 */
final class SpeakSourceTextListener implements View.OnClickListener {
    private LanguageTranslateActivity activity;

    SpeakSourceTextListener(LanguageTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The text is passed as is, even when empty; no check happens here.
        this.activity.initInputSpeech(this.activity.inputText.getText().toString(),
                TranslatorApp.sourceLanguage);
    }
}
