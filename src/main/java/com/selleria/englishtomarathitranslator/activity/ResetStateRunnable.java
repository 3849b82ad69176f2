package com.selleria.englishtomarathitranslator.activity;

/**
 * Runnable that calls access$600 on the activity with false.
 */
final class ResetStateRunnable implements Runnable {
    private MainActivity activity;

    ResetStateRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The argument is always false; no other state is passed.
        MainActivity.access$600(this.activity, false);
    }
}
