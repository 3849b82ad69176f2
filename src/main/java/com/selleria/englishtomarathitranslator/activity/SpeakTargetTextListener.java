package com.selleria.englishtomarathitranslator.activity;

import android.view.View;

import com.selleria.englishtomarathitranslator.common.TranslatorApp;

/**
 * Click handler that has the activity speak the current output text in the target language.
 */
final class SpeakTargetTextListener implements View.OnClickListener {
    private LanguageTranslateActivity activity;

    SpeakTargetTextListener(LanguageTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Uses alternateLanguage because the output text is in the target language.
        this.activity.initOutputSpeech(this.activity.outputText.getText().toString(),
                TranslatorApp.alternateLanguage);
    }
}
