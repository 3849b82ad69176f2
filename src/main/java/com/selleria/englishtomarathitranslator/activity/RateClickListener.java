/*
 * Keeps the voice activity passed in and forwards every click, whichever view raised it, to that
 * activity's rateApp.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.view.View;

/**
 * Click handler that passes straight through to activity.rateApp.
 */
final class RateClickListener implements View.OnClickListener {
    private VoiceActivity activity;

    RateClickListener(VoiceActivity voiceActivity) {
        activity = voiceActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.rateApp();
    }
}
