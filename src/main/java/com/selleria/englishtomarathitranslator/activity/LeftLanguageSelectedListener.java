/*
 * Stores the source language chosen in the left spinner. The code and position go to preferences
 * under "Left" and "Leftposition", and the code becomes TranslatorApp.sourceLanguage, which other
 * code reads as the current source language.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.selleria.englishtomarathitranslator.common.TranslatorApp;

final class LeftLanguageSelectedListener implements AdapterView.OnItemSelectedListener {
    private LanguageTranslateActivity activity;

    LeftLanguageSelectedListener(LanguageTranslateActivity languageTranslateActivity) {
        activity = languageTranslateActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        activity.hideKeyboard();
        SharedPreferences.Editor edit = activity.preferences.edit();
        // The position indexes languageCodes, so the spinner's order must match that array.
        edit.putString("Left", activity.languageCodes[position]);
        edit.putInt("Leftposition", position);
        edit.apply();
        TranslatorApp.sourceLanguage = activity.languageCodes[position];
        // apply updates the in-memory preferences at once, so this read returns the code that was
        // just stored.
        String saved = activity.preferences.getString("Left", "");
        // Only an empty entry in languageCodes leads here. Index 1 is then written as a fallback,
        // and sourceLanguage keeps the empty value set above.
        if (saved.equalsIgnoreCase("")) {
            edit.putString("Left", activity.languageCodes[1]);
            edit.apply();
            return;
        }
        TranslatorApp.sourceLanguage = saved;
        // The language code itself serves as the log tag.
        Log.d(saved, TranslatorApp.sourceLanguage);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
