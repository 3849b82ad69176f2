/*
 * Click handler on the main screen that opens the privacy popup menu anchored to the activity's
 * privacyImage view and passes item clicks to PrivacyMenuItemClickListener.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.View;

import com.selleria.englishtomarathitranslator.R;

final class PrivacyMenuListener implements View.OnClickListener {

    final MainActivity activity;

    PrivacyMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            PopupMenu popup = new PopupMenu(this.activity,
                    this.activity.privacyImage);
            popup.getMenuInflater().inflate(R.menu.privacy,
                    popup.getMenu());
            popup.setOnMenuItemClickListener(new PrivacyMenuItemClickListener(this));
            popup.show();
        } catch (Exception e) {
            // Any failure while building or showing the popup is only logged at info level.
            Log.i("Main: Voice >>", e.getMessage());
        }
    }
}
