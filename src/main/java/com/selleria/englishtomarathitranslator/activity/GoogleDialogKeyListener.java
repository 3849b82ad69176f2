/*
 * Key handler for the Google translation task's progress dialog: the back key dismisses the
 * activity's current dialog without cancelling the task.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class GoogleDialogKeyListener implements DialogInterface.OnKeyListener {
    private GoogleTranslateTask translateTask;

    GoogleDialogKeyListener(GoogleTranslateTask translateTask) {
        this.translateTask = translateTask;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.translateTask.activity.progressDialog.dismiss();
        }
        // Returning true for every key consumes all keys, so none reach the dialog's default
        // handling.
        return true;
    }
}
