/*
 * Waits for the shrink-grow animation that TopicAdapter starts on a topic's file link. When the
 * animation ends, it opens AssetsListActivity with the topic's id under the "TOPIC" extra.
 */
package app.adapters;

import android.content.Intent;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import app.model.Topic;

import in.galrelix.rapl.activities.AssetsListActivity;

class AssetsAnimationListener implements Animation.AnimationListener {
    final TopicAdapter adapter;
    final Topic topic;

    AssetsAnimationListener(TopicAdapter adapter, Topic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onAnimationStart(@NonNull Animation animation) {

    }

    @Override
    public void onAnimationRepeat(@NonNull Animation animation) {

    }

    @Override
    public void onAnimationEnd(@NonNull Animation animation) {
        // The start and repeat callbacks do nothing. Only the end of the animation leads to
        // navigation, and it uses the adapter's context for both the intent and the launch.
        Intent intent = new Intent(TopicAdapter.getContext(adapter), AssetsListActivity.class);
        intent.putExtra("TOPIC", topic.getId());
        TopicAdapter.getContext(adapter).startActivity(intent);
    }
}
