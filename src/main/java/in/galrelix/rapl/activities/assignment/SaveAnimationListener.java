/*
 * Starts a draft save with SaveMode.SAVE on the given activity when the edit button's shrink-grow
 * animation ends; start and repeat events do nothing.
 */
package in.galrelix.rapl.activities.assignment;

import android.view.animation.Animation;

class SaveAnimationListener implements Animation.AnimationListener {

    final AssignmentActivity activity;

    SaveAnimationListener(AssignmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.scheduleSave(AssignmentActivity.SaveMode.SAVE);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // ignored
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // ignored
    }
}
