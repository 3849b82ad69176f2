package com.selleria.englishtomarathitranslator.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyListener implements DialogInterface.OnKeyListener {
    private TranslateTask task;

    DialogKeyListener(TranslateTask translateTask) {
        task = translateTask;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // The back key hides the dialog but does not cancel the task.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            task.activity.progressDialog.dismiss();
        }
        // Returning true consumes every key, including the back key that would otherwise cancel
        // the dialog.
        return true;
    }
}
