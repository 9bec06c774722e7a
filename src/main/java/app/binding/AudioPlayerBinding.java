/*
 * Binds the audio player screen layout. inflate creates the view tree from
 * R.layout.activity_audio_view, and bind resolves the player view, progress bar, app bar, title,
 * toolbar, frame, wrapper and an included back-arrow layout by ID. Lookups run in a fixed order,
 * and the first one that returns null ends the search with a NullPointerException naming that ID.
 * The root view backs two fields, and the included back-arrow layout is wrapped in its own
 * binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.galrelix.rapl.R;

public final class AudioPlayerBinding implements ViewBinding {
  /**
   * rootView and audioViewLayout refer to the same ConstraintLayout object, because bind passes
   * the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerView audioPlayerView;

  @NonNull
  public final ProgressBar audioProgressBar;

  @NonNull
  public final ConstraintLayout audioViewLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Holds a binding over the included back-arrow layout rather than a plain View, so callers reach
   * that layout through BackArrowBinding.
   */
  @NonNull
  public final BackArrowBinding backArrowContainer;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final LinearLayout viewAreaWrapper;

  private AudioPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerView audioPlayerView, @NonNull ProgressBar audioProgressBar,
      @NonNull ConstraintLayout audioViewLayout, @NonNull AppBarLayout appBar,
      @NonNull TextView titleView, @NonNull ConstraintLayout toolbar,
      @NonNull BackArrowBinding backArrowContainer, @NonNull FrameLayout rootFrame,
      @NonNull LinearLayout viewAreaWrapper) {
    this.rootView = rootView;
    this.audioPlayerView = audioPlayerView;
    this.audioProgressBar = audioProgressBar;
    this.audioViewLayout = audioViewLayout;
    this.appBar = appBar;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.backArrowContainer = backArrowContainer;
    this.rootFrame = rootFrame;
    this.viewAreaWrapper = viewAreaWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment means layout parameters declared on the inflated root are
    // not applied by this inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_audio_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming exactly the view that was
    // absent. For example, if the progress bar is missing, id is R.id.audio_progressbar when
    // control reaches the throw.
    missingId: {
      id = R.id.audio_player_view;
      PlayerView audioPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerView == null) {
        break missingId;
      }

      id = R.id.audio_progressbar;
      ProgressBar audioProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (audioProgressBar == null) {
        break missingId;
      }

      // No lookup is made here because the layout's root itself serves as this field. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout audioViewLayout = (ConstraintLayout) rootView;

      id = R.id.audio_view_app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.audio_view_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.audio_view_toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.back_arrow_container;
      View backArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (backArrowContainer == null) {
        break missingId;
      }
      // The nested bind runs only after the container is known to be non-null. Any exception it
      // raises propagates out of this bind unchanged, and the remaining lookups are skipped.
      BackArrowBinding binding_backArrowContainer = BackArrowBinding.bind(backArrowContainer);

      id = R.id.root;
      FrameLayout rootFrame = ViewBindings.findChildViewById(rootView, id);
      if (rootFrame == null) {
        break missingId;
      }

      id = R.id.view_area_wrapper;
      LinearLayout viewAreaWrapper = ViewBindings.findChildViewById(rootView, id);
      if (viewAreaWrapper == null) {
        break missingId;
      }

      return new AudioPlayerBinding((ConstraintLayout) rootView, audioPlayerView, audioProgressBar,
          audioViewLayout, appBar, titleView, toolbar, binding_backArrowContainer, rootFrame,
          viewAreaWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
