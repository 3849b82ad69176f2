/*
 * Dialog button handler whose click cancels the dialog it belongs to, which closes it and triggers
 * any cancel listener set on that dialog.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    private VoiceActivity activity;

    CancelDialogListener(VoiceActivity voiceActivity) {
        activity = voiceActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
