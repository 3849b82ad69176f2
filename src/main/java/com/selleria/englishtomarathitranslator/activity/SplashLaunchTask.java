/*
 * Moves from the splash screen to MainActivity when run, finishing the splash so the back button
 * cannot return to it.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.content.Intent;

final class SplashLaunchTask implements Runnable {
    private SplashActivity splashActivity;

    SplashLaunchTask(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    public final void run() {
        Intent intent = new Intent(this.splashActivity, MainActivity.class);
        splashActivity.startActivity(intent);
        splashActivity.finish();
    }
}
