/*
 * Returns to the main screen from the voice screen. finishAffinity closes this activity and the
 * ones below it in the task with the same affinity, so Back does not lead here.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.content.Intent;
import android.view.View;

final class HomeClickListener implements View.OnClickListener {
    private VoiceActivity activity;

    HomeClickListener(VoiceActivity voiceActivity) {
        activity = voiceActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finishAffinity();
    }
}
