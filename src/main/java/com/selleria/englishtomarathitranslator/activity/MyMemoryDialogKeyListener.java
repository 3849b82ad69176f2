/*
 * Key handler for the MyMemory task's progress dialog. On back it dismisses whichever dialog the
 * activity's shared progressDialog field holds at that moment.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class MyMemoryDialogKeyListener implements DialogInterface.OnKeyListener {
    private MyMemoryTranslateTask translateTask;

    MyMemoryDialogKeyListener(MyMemoryTranslateTask translateTask) {
        this.translateTask = translateTask;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // The back key dismisses the dialog but does not cancel the running task.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.translateTask.activity.progressDialog.dismiss();
        }
        // Every key is reported as handled, so no key reaches the dialog's own handling.
        return true;
    }
}
