/*
 * Runnable that moves the progress bar's highlighted dot one step, bounces it off either end,
 * redraws the bar and reposts itself every 300 ms through the bar's handler.
 */
package com.selleria.englishtomarathitranslator.activity;

final class DotsAnimator implements Runnable {
    private DotsProgressBar bar;

    DotsAnimator(DotsProgressBar dotsProgressBar) {
        bar = dotsProgressBar;
    }

    @Override
    public final void run() {
        // Move the active dot and bounce it back at either end
        bar.activeDot += bar.stepSize;
        if (bar.activeDot < 0) {
            bar.activeDot = 1;
            bar.stepSize = 1;
        } else if (bar.activeDot > bar.dotCount - 1) {
            if (bar.dotCount - 2 >= 0) {
                bar.activeDot = bar.dotCount - 2;
                bar.stepSize = -1;
            } else {
                bar.activeDot = 0;
                bar.stepSize = 1;
            }
        }
        bar.invalidate();
        bar.handler.postDelayed(bar.animator, 300);
    }
}
