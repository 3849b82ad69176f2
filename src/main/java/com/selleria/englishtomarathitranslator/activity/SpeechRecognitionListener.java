/*
 * Receives speech-recognizer callbacks on the voice screen, reaching the activity through the
 * MicClickListener that created it. onReadyForSpeech marks listening, restarts the timer and
 * slides the overlay in. onResults and onError reset the timer, slide it out and clear listening,
 * with one exception noted below. The activity's listening flag tells real errors apart from ones
 * reported while not listening. A single result is translated at once; other counts open a choice
 * dialog.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.os.Build;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.widget.Chronometer;
import android.widget.Toast;

import com.selleria.englishtomarathitranslator.R;
import com.selleria.englishtomarathitranslator.common.TranslatorApp;

import java.util.ArrayList;

final class SpeechRecognitionListener implements RecognitionListener {
    private MicClickListener clickListener;

    SpeechRecognitionListener(MicClickListener mic) {
        clickListener = mic;
    }

    @Override
    public final void onBeginningOfSpeech() {
        Log.d("speechtotext", "onBeginningOfSpeech");
    }

    @Override
    public final void onBufferReceived(byte[] buffer) {
        Log.d("speechtotext", "onBufferReceiverd");
    }

    @Override
    public final void onEndOfSpeech() {
    }

    @Override
    public final void onError(int error) {
        // Errors arriving while listening is false are only logged.
        if (clickListener.activity.listening) {
            clickListener.activity.resetTimer();
            clickListener.activity.slideDownOut(clickListener.activity.speakingOverlay);
            // On API 23+, ERROR_AUDIO opens the permission dialog and leaves listening true.
            if (error == SpeechRecognizer.ERROR_AUDIO && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                clickListener.activity.buildPermissionDialog().show();
            } else {
                // getErrorMessage turns the recognizer's error code into the toast text.
                String toastString = VoiceActivity.getErrorMessage(error);
                Log.d("speechtotext", "FAILED " + toastString);
                clickListener.activity.showToast(toastString, Toast.LENGTH_LONG);
                clickListener.activity.listening = false;
            }
        } else {
            Log.d("speechtotext", "startListening Repeat");
        }
    }

    @Override
    public final void onEvent(int eventType, Bundle params) {
    }

    @Override
    public final void onPartialResults(Bundle bundle) {
    }

    @Override
    public final void onReadyForSpeech(Bundle bundle) {
        Log.d("speechtotext", "onReadyForSpeech");
        // Set before the overlay appears, so a later error is handled as a real failure.
        clickListener.activity.listening = true;
        clickListener.activity.resetTimer();
        // The countdown chronometer is reset and then started on each ready callback.
        Chronometer chronometer = (Chronometer) clickListener.activity.findViewById(R.id.timercountdown);
        chronometer.start();
        VoiceActivity.slideUpIn(clickListener.activity.speakingOverlay);
        clickListener.activity.showToast("Let's Speak",Toast.LENGTH_LONG);
    }

    @Override
    public final void onResults(Bundle bundle) {
        Log.d("speechtotext", "onResults");
        clickListener.activity.resetTimer();
        clickListener.activity.slideDownOut(clickListener.activity.speakingOverlay);
        clickListener.activity.listening = false;
        int size;
        // This key equals SpeechRecognizer.RESULTS_RECOGNITION.
        ArrayList results = bundle.getStringArrayList("results_recognition");
        if (results != null) {
            size = results.size();
        } else {
            size = 0;
        }
        // Exactly one candidate is translated directly. Any other count, including zero when the
        // bundle holds no list, goes to buildResultDialog with the list as received.
        if (size == 1) {
            clickListener.activity.selectedResult = (String) results.get(0);
            clickListener.activity.translate(clickListener.activity.selectedResult);
            return;
        }
        clickListener.activity.buildResultDialog(results).show();
        // adCounter is shared with SwapLanguagesClickListener; the fourth increment shows an
        // interstitial and resets it to 0.
        TranslatorApp.adCounter++;
        if (TranslatorApp.adCounter > 3) {
            TranslatorApp.adCounter = 0;
            clickListener.activity.adHelper.showInterstitial();
        }
    }

    @Override
    public final void onRmsChanged(float rmsdB) {
        // Each audio-level update marks the session as listening again.
        clickListener.activity.listening = true;
        Log.i("speechtotext", "onRmsChanged: " + rmsdB);
    }
}
