/*
 * Text-to-speech callback for the voice screen. Once the engine starts, it uses the output
 * language as the locale and speaks pendingText, the last translation, if the output field is not
 * empty.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.Toast;

import java.util.Locale;

final class SpeakOnInitListener implements TextToSpeech.OnInitListener {
    private VoiceActivity activity;

    SpeakOnInitListener(VoiceActivity voiceActivity) {
        activity = voiceActivity;
    }

    @Override
    public final void onInit(int status) {
        try {
            if (status == TextToSpeech.SUCCESS) {
                // The string form of outputLanguage is used as the locale's language code.
                int result = activity.tts.setLanguage(new Locale(activity.outputLanguage.toString()));
                // An unsupported or missing language is only logged here; the user gets no toast.
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "This Language is not supported");
                    return;
                }
                if (!activity.translatedOutput.getText().toString().equals("")){
                    activity.tts.speak(activity.pendingText, TextToSpeech.QUEUE_FLUSH, null);
                }else {
                    activity.showToast("No text for speak!!",Toast.LENGTH_SHORT);
                }
            } else {
                Log.e("TTS", "Initilization Failed!");
            }
        } catch (Exception ex) {
            // Any exception in the callback is printed and does not propagate to the engine.
            ex.printStackTrace();
        }
    }
}
