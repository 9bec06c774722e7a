/*
 * Runs when the shrink-grow animation on a topic card's details button ends. It first sends a
 * QUIZ_DETAILS_CLICKED analytics event carrying the topic id. It then opens TopicDetailsActivity
 * with that id under the "topicId" extra.
 */
package app.adapters;

import android.content.Intent;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import app.model.Topic;

import in.galrelix.rapl.activities.TopicDetailsActivity;

import app.util3.EventLogger;

class DetailsAnimationListener implements Animation.AnimationListener {
    final TopicAdapter adapter;
    final Topic topic;

    DetailsAnimationListener(TopicAdapter adapter, Topic topic) {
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
        // The id goes to the event as a string parameter, but into the intent in its original
        // type. The event is built and sent before the activity is started.
        EventLogger.create(TopicAdapter.getContext(adapter), EventLogger.EventName.QUIZ_DETAILS_CLICKED)
                .addParam("topic_id", String.valueOf(topic.getId()))
                .send();
        Intent intent = new Intent(TopicAdapter.getContext(adapter), TopicDetailsActivity.class);
        intent.putExtra("topicId", topic.getId());
        TopicAdapter.getContext(adapter).startActivity(intent);
    }
}
