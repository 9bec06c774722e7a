/*
 * Logs a details event and opens the topic details screen when the animation started by
 * onTopicDetailsClick in HomeAdapter has ended. It reaches the context through
 * HomeAdapter.getContext, as the other listeners do.
 */
package app.home;

import android.content.Intent;
import android.view.animation.Animation;

import in.galrelix.rapl.activities.TopicDetailsActivity;

import app.model.Topic;

import app.util3.EventLogger;

class TopicDetailsListener implements Animation.AnimationListener {
    final HomeAdapter adapter;
    final Topic topic;

    TopicDetailsListener(HomeAdapter adapter, Topic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The event is sent before the activity starts, with no network check, and carries the
        // topic id as text.
        EventLogger.create(HomeAdapter.getContext(adapter), EventLogger.EventName.QUIZ_DETAILS_CLICKED).addParam("topic_id", String.valueOf(topic.getId())).send();
        Intent intent = new Intent(HomeAdapter.getContext(adapter), TopicDetailsActivity.class);
        intent.putExtra("topicId", topic.getId());
        HomeAdapter.getContext(adapter).startActivity(intent);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
