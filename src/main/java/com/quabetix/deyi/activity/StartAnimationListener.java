/*
 * Animation listener for the splash fade that calls navigateNext once the animation ends; start
 * and repeat events are ignored.
 */
package com.quabetix.deyi.activity;

import android.view.animation.Animation;

class StartAnimationListener implements Animation.AnimationListener {
    final StartActivity activity;

    StartAnimationListener(StartActivity activity) {
        this.activity = activity;
    }

    public void onAnimationEnd(Animation animation) {
        activity.navigateNext();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
