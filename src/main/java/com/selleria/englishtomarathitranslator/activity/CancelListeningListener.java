/*
 * Click handler that aborts the voice screen's recognition in progress and slides the speaking
 * overlay out, returning the screen to its idle view.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.view.View;

final class CancelListeningListener implements View.OnClickListener {
    private VoiceActivity activity;

    CancelListeningListener(VoiceActivity voiceActivity) {
        activity = voiceActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.speechRecognizer.cancel();
        activity.slideDownOut(activity.speakingOverlay);
    }
}
