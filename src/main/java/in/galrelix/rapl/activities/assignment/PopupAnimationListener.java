/*
 * Listens to the history screen's bottom-button animation and acts when it ends. If the button
 * reads got_it, it hides the instruction overlay and resets the label to close. Otherwise it
 * finishes the activity. It reaches those private views only through the activity's static
 * accessors.
 */
package in.galrelix.rapl.activities.assignment;

import android.view.View;
import android.view.animation.Animation;

import in.galrelix.rapl.R;

class PopupAnimationListener implements Animation.AnimationListener {
    final AssignmentHistoryActivity activity;

    PopupAnimationListener(AssignmentHistoryActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The button's current text is the only state that tells the two modes apart, so it must
        // match the got_it resource exactly.
        if(AssignmentHistoryActivity.getCloseAction(activity).
                getText().toString().equals(activity.getResources().
                getString(R.string.got_it))
        ){
            AssignmentHistoryActivity.getOverlayLayout(activity).setVisibility(View.GONE);
            AssignmentHistoryActivity.getCloseAction(activity).setText(activity.getResources().
                    getString(R.string.close)
            );
        }else {
            activity.finish();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
