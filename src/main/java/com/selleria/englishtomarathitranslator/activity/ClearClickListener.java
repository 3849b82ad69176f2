/*
 * Empties both the typed input and the translated output on the voice screen.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.view.View;

import java.util.Random;

final class ClearClickListener implements View.OnClickListener {
    private VoiceActivity activity;

    ClearClickListener(VoiceActivity voiceActivity) {
        activity = voiceActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.inputText.setText("");
        activity.translatedOutput.setText("");
        // nextInt(3) yields 0, 1 or 2, so about one clear in three also shows an interstitial.
        if (new Random().nextInt(3) == 1) {
            activity.adHelper.showInterstitial();
        }
    }
}
