/*
 * Stores the target language chosen in the right spinner. The code and position go to preferences
 * under "Right" and "Rightposition", and the stored code becomes TranslatorApp.alternateLanguage.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.selleria.englishtomarathitranslator.common.TranslatorApp;

final class RightLanguageSelectedListener implements AdapterView.OnItemSelectedListener {
    private LanguageTranslateActivity activity;

    RightLanguageSelectedListener(LanguageTranslateActivity languageTranslateActivity) {
        activity = languageTranslateActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        activity.hideKeyboard();
        SharedPreferences.Editor edit = activity.preferences.edit();
        // The position indexes languageCodes, so the spinner's order must match that array.
        edit.putString("Right", activity.languageCodes[position]);
        edit.putInt("Rightposition", position);
        edit.apply();
        // apply updates the in-memory preferences immediately, so this read returns the code just
        // stored.
        String saved = activity.preferences.getString("Right", "");
        // Only an empty entry in languageCodes leads here. Index 0 is then written as a fallback,
        // and alternateLanguage keeps whatever value it held before.
        if (saved.equalsIgnoreCase("")) {
            edit.putString("Right", activity.languageCodes[0]);
            edit.apply();
            return;
        }
        TranslatorApp.alternateLanguage = saved;
        // The log tag combines the current source language with a label, and the message is the
        // target code.
        Log.d("slected language = " + TranslatorApp.sourceLanguage, TranslatorApp.alternateLanguage);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
