/*
 * Once the shrink-grow animation on an assessment view finishes, opens the assets list screen for
 * that assessment, passing its id as the "ASSESSMENT" extra. It reaches the context through the
 * adapter's static accessor. Start and repeat events do nothing.
 */
package app.assessment;

import android.content.Intent;
import android.view.animation.Animation;

import app.model2.Assessment;

import in.galrelix.rapl.activities.AssetsListActivity;

class AssessmentAnimationListener
    implements Animation.AnimationListener {

  final AssessmentListAdapter adapter;
  final Assessment assessment;

  AssessmentAnimationListener(AssessmentListAdapter adapter, Assessment assessment) {
    this.adapter = adapter;
    this.assessment = assessment;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    Intent intent = new Intent(AssessmentListAdapter.getContext(adapter),
        AssetsListActivity.class);
    intent.putExtra("ASSESSMENT", assessment.getId());
    AssessmentListAdapter.getContext(adapter).startActivity(intent);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }

  @Override
  public void onAnimationStart(Animation animation) {

  }
}
