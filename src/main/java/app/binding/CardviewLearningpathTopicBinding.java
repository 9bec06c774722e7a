/*
 * Binds the learning-path topic card layout: a title, completion status text, two progress bars, a
 * path image, a spacer view and a nested topic card. inflate builds the layout unattached,
 * optionally adds it to the parent, and passes the root to bind. bind finds each required child in
 * order, binds the nested card through TopicCardBinding, and only then constructs the instance. A
 * missing child aborts binding with a NullPointerException naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class CardviewLearningpathTopicBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so bind accepts any view with this ID and callers get no widget-specific
   * methods through this field.
   */
  public final View bottomSpaceView;

  public final ConstraintLayout constraintLayout;

  /**
   * A nested binding for the included topic card; its inner views come from TopicCardBinding.bind
   * on that subtree.
   */
  public final TopicCardBinding itemTopicCard;

  public final ProgressBar loadMore;

  public final TextView pathCompletedStatus;

  public final TextView pathTitle;

  public final ProgressBar progressBar;

  public final ImageView viewPath;

  private CardviewLearningpathTopicBinding(ConstraintLayout rootView, View bottomSpaceView, ConstraintLayout constraintLayout, TopicCardBinding itemTopicCard, ProgressBar loadMore, TextView pathCompletedStatus, TextView pathTitle, ProgressBar progressBar, ImageView viewPath) {
    this.rootView = rootView;
    this.bottomSpaceView = bottomSpaceView;
    this.constraintLayout = constraintLayout;
    this.itemTopicCard = itemTopicCard;
    this.loadMore = loadMore;
    this.pathCompletedStatus = pathCompletedStatus;
    this.pathTitle = pathTitle;
    this.progressBar = progressBar;
    this.viewPath = viewPath;
  }

  public static CardviewLearningpathTopicBinding bind(View rootView) {
    // i tracks the ID being searched, so the throw below names the first missing view. For
    // example, if bottomSpaceView and constraintLayout are found but item_topic_card is not, i
    // equals R.id.item_topic_card when control reaches the throw.
    int i = R.id.bottomSpaceView;
    View view3 = ViewBindings.findChildViewById(rootView, R.id.bottomSpaceView);
    if (view3 != null) {
      i = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.constraintLayout);
      if (constraintLayout != null) {
        i = R.id.item_topic_card;
        // Fetches the included card's root as a plain View and binds it as a whole. Any exception
        // from TopicCardBinding.bind propagates before the later IDs are checked.
        View view = ViewBindings.findChildViewById(rootView, R.id.item_topic_card);
        if (view != null) {
          TopicCardBinding topicCardBinding = TopicCardBinding.bind(view);
          i = R.id.load_more;
          ProgressBar progressBar1 = (ProgressBar)ViewBindings.findChildViewById(rootView, R.id.load_more);
          if (progressBar1 != null) {
            i = R.id.path_completed_status;
            TextView textView1 = (TextView)ViewBindings.findChildViewById(rootView, R.id.path_completed_status);
            if (textView1 != null) {
              i = R.id.path_title;
              TextView textView2 = (TextView)ViewBindings.findChildViewById(rootView, R.id.path_title);
              if (textView2 != null) {
                i = R.id.progress_bar;
                ProgressBar progressBar2 = (ProgressBar)ViewBindings.findChildViewById(rootView, R.id.progress_bar);
                if (progressBar2 != null) {
                  i = R.id.viewPath;
                  ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, R.id.viewPath);
                  if (imageView != null) {
                    // The root is cast only after all eight lookups succeed. A root that is not a
                    // ConstraintLayout therefore fails with ClassCastException rather than the
                    // missing-view exception.
                    return new CardviewLearningpathTopicBinding((ConstraintLayout)rootView, view3, constraintLayout, topicCardBinding, progressBar1, textView1, textView2, progressBar2, imageView);
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    String str = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }

  /**
   * Inflates unattached so that the returned view is the layout root, then adds it to parent only
   * on request. parent must be non-null when attachToParent is true.
   */
  public static CardviewLearningpathTopicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.cardview_learningpath_topic, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
