/*
 * Positive-button handler of the microphone permission dialog. It cancels the dialog, then opens
 * the speech app's details screen through VoiceActivity.openRecognizerSettings.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.content.DialogInterface;

final class OpenSettingsListener implements DialogInterface.OnClickListener {
    private VoiceActivity activity;

    OpenSettingsListener(VoiceActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.activity.openRecognizerSettings();
    }
}
