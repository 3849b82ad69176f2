/*
 * Handles a tap on one recognized phrase in the result dialog. The row's text, trimmed, goes into
 * VoiceActivity.selectedResult, and cancelling the dialog then fires ResultCancelListener, which
 * translates it.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class ResultItemClickListener implements AdapterView.OnItemClickListener {
    private ListView listView;
    private VoiceActivity activity;
    private Dialog dialog;

    ResultItemClickListener(VoiceActivity activity, ListView listView, Dialog dialog) {
        this.activity = activity;
        this.listView = listView;
        this.dialog = dialog;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Must come before cancel(), since the cancel listener reads this value.
        this.activity.selectedResult = ((String) this.listView.getItemAtPosition(position)).trim();
        this.dialog.cancel();
    }
}
