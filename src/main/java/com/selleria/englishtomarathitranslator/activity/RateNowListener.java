/*
 * Holds the voice activity and, on any dialog button, sets its rated flag before calling rateApp,
 * so the flag is already true when the store opens.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.content.DialogInterface;

/**
 * Marks the app rated, then opens its store page.
 */
final class RateNowListener implements DialogInterface.OnClickListener {
    private VoiceActivity activity;

    RateNowListener(VoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.rated = true;
        activity.rateApp();
    }
}
