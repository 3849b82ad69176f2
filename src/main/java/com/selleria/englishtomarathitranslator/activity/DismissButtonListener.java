/*
 * Negative-button handler for the install-TTS dialog. onClick adds nothing, since AlertDialog
 * already dismisses itself when a button is pressed.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.content.DialogInterface;

final class DismissButtonListener implements DialogInterface.OnClickListener {
    private VoiceActivity activity;

    DismissButtonListener(VoiceActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
