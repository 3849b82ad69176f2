/*
 * Sends the voice screen's latest translation to any app that accepts plain text, using a SEND
 * intent. When the output is empty, only a "No Text!!" toast appears.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.selleria.englishtomarathitranslator.common.TranslatorApp;

final class ShareClickListener implements View.OnClickListener {

    private VoiceActivity activity;

    ShareClickListener(VoiceActivity voiceActivity) {
        activity = voiceActivity;
    }

    @Override
    public final void onClick(View view) {
        // The check reads the displayed translatedOutput, while the shared text is pendingText,
        // which TranslateTask sets to the same translation.
        if (!activity.translatedOutput.getText().toString().equals("")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", activity.pendingText);
            activity.startActivity(intent);
            // This counter is shared with the other share listeners; the fourth share shows an
            // interstitial and resets it to 0.
            TranslatorApp.shareCount++;
            if (TranslatorApp.shareCount > 3) {
                TranslatorApp.shareCount = 0;
                activity.adHelper.showInterstitial();
            }
            return;
        }
        Toast.makeText(activity.getApplicationContext(), "No Text!!", Toast.LENGTH_SHORT).show();
    }
}
