/*
 * Runs when the submit button's shrink-grow animation ends: while the button shows the got_it
 * label, it restores the submit label and hides the tutorial panel; otherwise it asks the activity
 * to show the submit confirmation dialog.
 */
package in.galrelix.rapl.activities.assignment;

import android.view.View;
import android.view.animation.Animation;

import in.galrelix.rapl.R;

class SubmitAnimationListener implements Animation.AnimationListener {

    final AssignmentActivity activity;

    SubmitAnimationListener(AssignmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The label is compared because showTutorial sets it to got_it and onTutorialDismiss
        // restores it.
        if (activity.getResources().getString(R.string.got_it).contentEquals(activity.submitText.getText())) {
            activity.submitText.setText(R.string.submit);
            activity.tutorialLayout.setVisibility(View.GONE);
        } else {
            activity.confirmSubmit();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
