/*
 * Runs when the speech result dialog is cancelled and translates selectedResult. If nothing was
 * picked, that value is the empty string, which translate ignores.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.content.DialogInterface;

final class ResultCancelListener implements DialogInterface.OnCancelListener {
    private VoiceActivity activity;

    ResultCancelListener(VoiceActivity activity) {
        this.activity = activity;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.translate(this.activity.selectedResult);
    }
}
