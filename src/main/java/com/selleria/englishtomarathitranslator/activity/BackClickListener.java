/*
 * Click handler that makes any click on its view behave like the back key of the privacy policy
 * activity.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    private PrivacyPolicyActivity activity;

    BackClickListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
