/*
 * Text-to-speech callback for the language screen. When the engine reports success, it sets the
 * given language code as the locale and speaks the given text, discarding anything already queued.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

final class LeftSpeakInitListener implements TextToSpeech.OnInitListener {
    private LanguageTranslateActivity activity;
    private String language;
    private String text;

    LeftSpeakInitListener(LanguageTranslateActivity languageTranslateActivity, String language, String text) {
        activity = languageTranslateActivity;
        this.language = language;
        this.text = text;
    }

    @Override
    public final void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = activity.textToSpeech.setLanguage(new Locale(language));
            // For a missing or unsupported language, the left spinner's label is logged and shown
            // in a toast, and nothing is spoken.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", activity.fromSpinner.getSelectedItem().toString() + " Language is not supported");
                activity.showToast(activity.fromSpinner.getSelectedItem().toString() + " Language is not supported");
                return;
            }
            activity.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        } else {
            // A failed engine start is only logged.
            Log.e("TTS", "Initilization Failed!");
        }
    }
}
