package com.selleria.englishtomarathitranslator.activity;

import android.content.DialogInterface;

/**
 * Opens the store page of the Google app that provides speech recognition.
 */
final class InstallVoiceListener implements DialogInterface.OnClickListener {
    private VoiceActivity activity;

    InstallVoiceListener(VoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.openStorePage("com.google.android.googlequicksearchbox");
    }
}
