/*
 * Opens the asset list for a topic when the click animation started by onTopicFilesClick in
 * HomeAdapter has ended. The start and repeat callbacks do nothing, and the topic id goes in the
 * "TOPIC" extra.
 */
package app.home;

import android.content.Intent;
import android.view.animation.Animation;

import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.AssetsListActivity;

import app.model.Topic;

import app.util3.AppHelper;

class TopicAssetsListener implements Animation.AnimationListener {
    final HomeAdapter adapter;
    final Topic topic;

    TopicAssetsListener(HomeAdapter adapter, Topic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Connectivity is checked when the animation ends, not at the tap, so a connection lost
        // during the animation shows the offline toast instead.
        if (AppHelper.isNetworkAvailable(HomeAdapter.getContext(adapter))) {
            Intent intent = new Intent(HomeAdapter.getContext(adapter), AssetsListActivity.class);
            intent.putExtra("TOPIC", topic.getId());
            HomeAdapter.getContext(adapter).startActivity(intent);
            return;
        }
        AppHelper.showLongToast(HomeAdapter.getContext(adapter), HomeAdapter.getContext(adapter).getString(R.string.network_offline));
    }
}
