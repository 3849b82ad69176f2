/*
 * Starts speech input on the voice screen. A click first hides the clear, copy, share and send
 * buttons, then stops with a toast if there is no network. Otherwise it requests any missing
 * runtime permissions on API 23+, shows an install dialog when speech recognition is unavailable,
 * and else starts the activity's speechRecognizer with a recognition intent and a new
 * SpeechRecognitionListener.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;

final class MicClickListener implements View.OnClickListener {
    /**
     * Package-visible, so SpeechRecognitionListener can reach the activity through this listener.
     */
    final VoiceActivity activity;

    MicClickListener(VoiceActivity voiceActivity) {
        activity = voiceActivity;
    }

    @Override
    public final void onClick(View view) {
        // The buttons stay hidden while listening; TranslateTask calls showActionButtons after a
        // non-empty translation.
        activity.cleanButton.setVisibility(View.GONE);
        activity.copyButton.setVisibility(View.GONE);
        activity.whatsappButton.setVisibility(View.GONE);
        activity.shareButton.setVisibility(View.GONE);
        if (!activity.isNetworkAvailable()) {
            activity.showToast("Check Your Internet Connection!!", Toast.LENGTH_SHORT);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.permissionsToRequest = activity.filterUngrantedPermissions(new ArrayList(Arrays.asList(activity.permissions)));
                if (activity.permissionsToRequest.size() > 0) {
                    // Request code 200 marks this request in the activity's permission callback.
                    // The request is asynchronous, so listening below starts without waiting for
                    // the user's answer.
                    activity.requestPermissions((String[]) activity.permissionsToRequest.toArray(new String[activity.permissionsToRequest.size()]), 200);
                }
            }
            if (!activity.speechAvailable) {
                activity.buildInstallVoiceDialog().show();
            } else {
                if (activity.isNetworkAvailable()) {
                    try {
                        if (activity.vibrator.hasVibrator()) {
                            activity.vibrator.vibrate(40);
                        }
                        activity.intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                        activity.intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "web_search");
                        activity.intent.putExtra("calling_package", activity.getPackageName());
                        // Asks for up to five candidate transcriptions; when more than one
                        // arrives, the result listener offers them in a choice dialog.
                        activity.intent.putExtra("android.speech.extra.MAX_RESULTS", 5);
                        // inputLanguageName is passed as the recognition language.
                        activity.intent.putExtra("android.speech.extra.LANGUAGE", activity.inputLanguageName);
                        activity.speechRecognizer.setRecognitionListener(new SpeechRecognitionListener(this));
                        activity.speechRecognizer.startListening(activity.intent);
                    } catch (Exception e) {
                        // Any failure while starting is shown as its message followed by the word
                        // "catch".
                        activity.showToast(e.getMessage() +"catch",Toast.LENGTH_LONG);
                    }
                }
            }
        }
    }
}
