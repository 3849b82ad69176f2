/*
 * Returns to the main screen from the language screen. finishAffinity closes this activity and
 * those below it in the same-affinity task, so Back cannot come back here.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.content.Intent;
import android.view.View;

final class LanguageHomeClickListener implements View.OnClickListener {
    private LanguageTranslateActivity activity;

    LanguageHomeClickListener(LanguageTranslateActivity languageTranslateActivity) {
        activity = languageTranslateActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finishAffinity();
    }
}
