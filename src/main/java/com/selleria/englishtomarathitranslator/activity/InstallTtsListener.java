/*
 * Holds the voice activity given at construction and, for any dialog or button, delegates to its
 * openStorePage with the text-to-speech engine's package name.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.content.DialogInterface;

/**
 * Opens the store page of the Google text-to-speech engine.
 */
final class InstallTtsListener implements DialogInterface.OnClickListener {
    private VoiceActivity activity;

    InstallTtsListener(VoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.openStorePage("com.google.android.tts");
    }
}
