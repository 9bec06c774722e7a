/*
 * Binds the views of the activity_video_view layout, whose root is a ConstraintLayout, to public
 * final fields. inflate builds the tree from that layout and passes its root to bind. bind finds
 * each required child by ID, wraps the included back-arrow view in BackArrowBinding and constructs
 * the instance, or throws NullPointerException naming the first ID it could not find. A returned
 * binding therefore has no null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.google.android.material.appbar.AppBarLayout;

import in.galrelix.rapl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar audioProgressbar;

  /**
   * Wraps the include found under R.id.back_arrow_container rather than Id_back_arrow, so code
   * working with the back arrow reaches it as backArrowContainer.
   */
  @NonNull
  public final BackArrowBinding backArrowContainer;

  /**
   * Child FrameLayout found under R.id.root; it is a separate view from rootView, the
   * ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Media3 PlayerView; no player is attached here, so it shows nothing until a caller sets one.
   */
  @NonNull
  public final PlayerView videoPlayerView;

  @NonNull
  public final AppBarLayout videoViewAppBar;

  @NonNull
  public final TextView videoViewTitle;

  @NonNull
  public final ConstraintLayout videoViewToolbar;

  @NonNull
  public final LinearLayout viewAreaWrapper;

  private VideoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar audioProgressbar, @NonNull BackArrowBinding backArrowContainer,
      @NonNull FrameLayout rootLayout, @NonNull PlayerView videoPlayerView,
      @NonNull AppBarLayout videoViewAppBar, @NonNull TextView videoViewTitle,
      @NonNull ConstraintLayout videoViewToolbar, @NonNull LinearLayout viewAreaWrapper) {
    this.rootView = rootView;
    this.audioProgressbar = audioProgressbar;
    this.backArrowContainer = backArrowContainer;
    this.rootLayout = rootLayout;
    this.videoPlayerView = videoPlayerView;
    this.videoViewAppBar = videoViewAppBar;
    this.videoViewTitle = videoViewTitle;
    this.videoViewToolbar = videoViewToolbar;
    this.viewAreaWrapper = viewAreaWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches, so root stays the inflated
    // ConstraintLayout; the manual addView requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id naming the missing view, and success
    // returns from inside it.
    missingId: {
      id = R.id.audio_progressbar;
      ProgressBar audioProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (audioProgressbar == null) {
        break missingId;
      }

      id = R.id.back_arrow_container;
      View back_arrow_container = ViewBindings.findChildViewById(rootView, id);
      if (back_arrow_container == null) {
        break missingId;
      }
      // The include is bound right after it is found, so an exception from BackArrowBinding.bind
      // stops bind before the lookups that follow.
      BackArrowBinding binding_back_arrow_container = BackArrowBinding.bind(back_arrow_container);

      // Looks up R.id.root, a child ID, not the rootView argument; if the layout's own root
      // carried this ID, the descendant search would not be the path that finds it.
      id = R.id.root;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.video_player_view;
      PlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      id = R.id.video_view_app_bar;
      AppBarLayout videoViewAppBar = ViewBindings.findChildViewById(rootView, id);
      if (videoViewAppBar == null) {
        break missingId;
      }

      id = R.id.video_view_title;
      TextView videoViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoViewTitle == null) {
        break missingId;
      }

      id = R.id.video_view_toolbar;
      ConstraintLayout videoViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (videoViewToolbar == null) {
        break missingId;
      }

      id = R.id.view_area_wrapper;
      LinearLayout viewAreaWrapper = ViewBindings.findChildViewById(rootView, id);
      if (viewAreaWrapper == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all children were found; a root of another
      // type fails here with ClassCastException.
      return new VideoViewBinding((ConstraintLayout) rootView, audioProgressbar,
          binding_back_arrow_container, rootLayout, videoPlayerView, videoViewAppBar, videoViewTitle,
          videoViewToolbar, viewAreaWrapper);
    }
    // id still holds the failed lookup's ID; for example, a missing video_player_view gives a
    // message ending in id/video_player_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
