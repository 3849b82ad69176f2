/*
 * Swaps the direction of translation on VoiceActivity when the switch button is tapped. It writes
 * straight into the activity's language fields, name and label views and flags. Every tap also
 * advances the shared TranslatorApp.adCounter, and after enough taps it shows an interstitial
 * through the activity's AdHelper.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.view.View;

import com.selleria.englishtomarathitranslator.R;
import com.selleria.englishtomarathitranslator.common.Language;
import com.selleria.englishtomarathitranslator.common.TranslatorApp;

final class LanguageSwapListener implements View.OnClickListener {
    private VoiceActivity activity;

    LanguageSwapListener(VoiceActivity voiceActivity) {
        this.activity = voiceActivity;
    }

    public final void onClick(View view) {

        // Input and output are flipped by separate checks. From the default English to Marathi,
        // one tap gives Marathi to English, and a second tap restores it.
        if (this.activity.inputLanguage == Language.MARATHI) {
            this.activity.inputLanguage = Language.ENGLISH;
            this.activity.inputLangName.setText("English");
            this.activity.inputLangLabel.setText("English");
            this.activity.inputFlag.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.english_flag));
        } else {
            this.activity.inputLanguage = Language.MARATHI;
            this.activity.inputLangName.setText("Marathi");
            this.activity.inputLangLabel.setText("Marathi");
            this.activity.inputFlag.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.arabic_flag));
        }
        this.activity.inputLanguageName = this.activity.inputLanguage.toString();
        if (this.activity.outputLanguage == Language.ENGLISH) {
            this.activity.outputLanguage = Language.MARATHI;
            this.activity.outputLangName.setText("Marathi");
            this.activity.outputLangLabel.setText("Marathi");
            this.activity.outputFlag.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.arabic_flag));
        } else {
            this.activity.outputLanguage = Language.ENGLISH;
            this.activity.outputLangName.setText("English");
            this.activity.outputLangLabel.setText("English");
            this.activity.outputFlag.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.english_flag));
        }
        // The counter is static, so it is shared with any other code that uses
        // TranslatorApp.adCounter. Starting from 0, taps one to three raise it to 3. The fourth
        // tap makes it 4, which resets it to 0 and shows the ad.
        TranslatorApp.adCounter++;
        if (TranslatorApp.adCounter > 3) {
            TranslatorApp.adCounter = 0;
            this.activity.adHelper.showInterstitial();
        }

    }
}
