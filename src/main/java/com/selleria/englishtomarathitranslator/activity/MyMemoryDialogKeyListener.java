package com.selleria.englishtomarathitranslator.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key handler for the MyMemory progress dialog.
 */
final class MyMemoryDialogKeyListener implements DialogInterface.OnKeyListener {
    private MyMemoryTranslateTask translateTask;

    MyMemoryDialogKeyListener(MyMemoryTranslateTask translateTask) {
        this.translateTask = translateTask;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Key code 4 is the back key. It dismisses the dialog but does not cancel the running
        // task.
        if (keyCode == 4) {
            this.translateTask.activity.progressDialog.dismiss();
        }
        // Returning true consumes every key, so the dialog never handles keys itself.
        return true;
    }
}
