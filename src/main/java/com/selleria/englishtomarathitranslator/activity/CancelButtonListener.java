/*
 * Negative-button handler for the install-voice dialog. Its onClick does nothing, and AlertDialog
 * dismisses itself after any button press.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.content.DialogInterface;

final class CancelButtonListener implements DialogInterface.OnClickListener {
    private VoiceActivity activity;

    CancelButtonListener(VoiceActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
