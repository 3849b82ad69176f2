package com.selleria.englishtomarathitranslator.activity;

/**
 * Clears the activity's backPressedOnce, so the next back press only warns again.
 */
final class ResetStateRunnable implements Runnable {
    private MainActivity activity;

    ResetStateRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.backPressedOnce = false;
    }
}
