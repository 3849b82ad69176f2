/*
 * Listener that slideDownOut attaches to its slide animation. All three callbacks are empty, so
 * nothing happens at start, repeat or end.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {
    private VoiceActivity activity;

    HideAnimationListener(VoiceActivity activity) {
        this.activity = activity;
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
    }
}
