/*
 * Copies the voice screen's translated text to the clipboard and confirms with a toast; when the
 * translation is empty, only a "No Text!!" toast appears.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.util.Random;

final class CopyClickListener implements View.OnClickListener {
    private VoiceActivity activity;

    CopyClickListener(VoiceActivity voiceActivity) {
        activity = voiceActivity;
    }

    @Override
    public final void onClick(View view) {
        String text = activity.translatedOutput.getText().toString();
        if (!text.equals("")) {
            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The first argument is the clip's label; the copied content is the second argument.
            ClipData clipData = ClipData.newPlainText("Copy text successfully!", text);
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(activity.getApplicationContext(), "Copy text successfully!", Toast.LENGTH_SHORT).show();

            // nextInt(3) == 1 holds for about one successful copy in three, and that copy also
            // shows an interstitial.
            if (new Random().nextInt(3) == 1) {
                activity.adHelper.showInterstitial();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), "No Text!!", Toast.LENGTH_SHORT).show();
        }
    }
}
