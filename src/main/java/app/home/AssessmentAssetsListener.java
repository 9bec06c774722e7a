/*
 * Opens the asset list for one assessment once a click animation has finished.
 * animateAssessmentOpen in HomeAdapter starts the animation on the tapped view and attaches this
 * listener. Only the end callback acts: it builds the intent from the adapter's context and passes
 * the assessment id as the "ASSESSMENT" extra.
 */
package app.home;

import android.content.Intent;
import android.view.animation.Animation;

import app.model2.Assessment;

import in.galrelix.rapl.activities.AssetsListActivity;

class AssessmentAssetsListener implements Animation.AnimationListener {
    final HomeAdapter adapter;
    final Assessment assessment;

    AssessmentAssetsListener(HomeAdapter adapter, Assessment assessment) {
        this.adapter = adapter;
        this.assessment = assessment;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Intent intent = new Intent(HomeAdapter.getContext(adapter), AssetsListActivity.class);
        intent.putExtra("ASSESSMENT", assessment.getId());
        HomeAdapter.getContext(adapter).startActivity(intent);
    }
}
