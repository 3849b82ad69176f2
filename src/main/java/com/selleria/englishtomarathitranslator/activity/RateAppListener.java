/*
 * Opens the app's store listing when clicked. It tries the market: scheme first and falls back to
 * the web listing URL.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class RateAppListener implements View.OnClickListener {
    private MainActivity activity;

    RateAppListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Uri uri = Uri.parse("market://details?id=" + this.activity.getApplicationContext()
                .getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // No-history keeps the store screen out of the back stack once it is left, and the
        // document and multiple-task flags launch it as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e1) {
            // Reached when no installed app handles market: links. The web URL goes to whatever
            // handles http links, such as a browser.
            this.activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("http://play.google.com/store/apps/details?id=" + this.activity
                            .getApplicationContext().getPackageName())));
        }
    }
}
