/*
 * Opens AssetsListActivity once an animation ends, passing the assessment id, the adapter's path
 * id and isPath set to true; the start and repeat callbacks do nothing.
 */
package app.home;

import android.content.Intent;
import android.view.animation.Animation;

import app.model2.Assessment;

import in.galrelix.rapl.activities.AssetsListActivity;

/**
 * Keeps the adapter and assessment given at construction so the end callback can build its intent.
 */
class PathAnimationEndListener implements Animation.AnimationListener {
    final LearningPathAdapter adapter;
    final Assessment assessment;

    PathAnimationEndListener(LearningPathAdapter learningPathAdapter, Assessment assessment) {
        this.adapter = learningPathAdapter;
        this.assessment = assessment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The context and path id are read through static accessors on LearningPathAdapter.
        Intent intent = new Intent(LearningPathAdapter.getContext(adapter), AssetsListActivity.class);
        intent.putExtra("ASSESSMENT", assessment.getId());
        intent.putExtra("pathId", LearningPathAdapter.getPathId(adapter));
        intent.putExtra("isPath", true);
        LearningPathAdapter.getContext(adapter).startActivity(intent);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
