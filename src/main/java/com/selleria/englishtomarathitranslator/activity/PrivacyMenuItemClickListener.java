/*
 * Handles the choices of the popup menu opened from the main screen. One item opens the privacy
 * policy screen and another opens a share chooser recommending the app; every item, known or not,
 * is reported as handled.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.selleria.englishtomarathitranslator.R;

final class PrivacyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    private PrivacyMenuListener menuListener;

    PrivacyMenuItemClickListener(PrivacyMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.privacy) {
            this.menuListener.activity.startActivity(new Intent(this.menuListener.activity,
                    PrivacyPolicyActivity.class));
            return true;
        } else if (item.getItemId() != R.id.tellfriend) {
            return true;
        } else {
            Intent sendIntent = new Intent();
            sendIntent.setAction("android.intent.action.SEND");
            sendIntent.putExtra("android.intent.extra.SUBJECT", "Take a look at:");
            // The shared text is the tellafriend string resource with the app's package name
            // appended directly after it, with no separator added here.
            sendIntent.putExtra("android.intent.extra.TEXT",
                    this.menuListener.activity.getResources().getString(R.string.tellafriend) +
                            this.menuListener.activity.getPackageName());
            sendIntent.setType("text/plain");
            // The chooser asks the user to pick the target app each time, under the title "Share
            // using".
            this.menuListener.activity.startActivity(Intent.createChooser(sendIntent,
                    "Share using"));
            return true;
        }
    }
}
