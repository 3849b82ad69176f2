package com.selleria.englishtomarathitranslator.activity;

import android.view.View;

import com.selleria.englishtomarathitranslator.common.TranslatorApp;

/**
 * Click handler that passes the current output text to the activity, tagged with the target
 * language.
 */
final class TranslateTargetTextListener implements View.OnClickListener {
    private LanguageTranslateActivity activity;

    TranslateTargetTextListener(LanguageTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Uses alternateLanguage because the output text is in the target language.
        this.activity.initOutputSpeech(this.activity.outputText.getText().toString(),
                TranslatorApp.alternateLanguage);
    }
}
