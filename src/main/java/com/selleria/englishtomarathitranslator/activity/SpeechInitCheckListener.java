/*
 * Text-to-speech callback for the voice screen that checks before speaking. On success it sets the
 * output language; it shows a toast and stops if that language is unsupported or if the output
 * field is empty, and otherwise speaks pendingText.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.Toast;

import com.selleria.englishtomarathitranslator.R;

import java.util.Locale;

final class SpeechInitCheckListener implements TextToSpeech.OnInitListener {
    private VoiceActivity activity;

    SpeechInitCheckListener(VoiceActivity voiceActivity) {
        activity = voiceActivity;
    }

    @Override
    public final void onInit(int status) {
        try {
            if (status == TextToSpeech.SUCCESS) {
                // The string form of outputLanguage becomes the locale's language code.
                int result = activity.tts.setLanguage(new Locale(activity.outputLanguage.toString()));
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "This Language is not supported");
                    // Unlike SpeakOnInitListener, the user also sees the language_not_supported
                    // string resource as a toast.
                    activity.showToast(activity.getResources().getString(R.string.language_not_supported),Toast.LENGTH_SHORT);
                    return;
                }
                if (activity.translatedOutput.getText().toString().equals("")) {
                    activity.showToast("No text for speak!!",Toast.LENGTH_SHORT);
                    return;
                }
                // QUEUE_FLUSH drops any earlier utterance still pending.
                activity.tts.speak(activity.pendingText, TextToSpeech.QUEUE_FLUSH, null);
            } else {
                Log.e("TTS", "Initilization Failed!");
            }
        } catch (Exception ex) {
            // Exceptions are printed and swallowed, so a failure only skips speaking.
            ex.printStackTrace();
        }
    }
}
