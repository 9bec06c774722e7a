/*
 * Exposes the views of the screen inflated from activity_text_view_file: a toolbar, its title, a
 * bottom line view and a text body, plus an included back arrow kept as its own binding. The
 * one-argument inflate delegates to the three-argument form, which inflates the layout resource
 * and may add the root to a parent. bind looks each child up by id in order and wraps the back
 * arrow view with BackArrowBinding.bind. It then casts the root to ConstraintLayout and calls the
 * private constructor, throwing a NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

/**
 * This class provides access to the views of the activity_text_view_file.xml layout file.
 */
public final class TextSourceViewBinding implements ViewBinding {
  /**
   * The root layout of the screen. It is a constraint layout type instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textSourceTv;

  @NonNull
  public final BackArrowBinding textSourceViewBackArrowContainer;

  /**
   * Typed as a plain View, so only View members are available on it.
   */
  @NonNull
  public final View textSourceViewToolbarBottomLine;

  @NonNull
  public final TextView textViewTittleTv;

  @NonNull
  public final ConstraintLayout viewTextToolbar;

  private TextSourceViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textSourceTv, @NonNull BackArrowBinding textSourceViewBackArrowContainer, @NonNull View textSourceViewToolbarBottomLine, @NonNull TextView textViewTittleTv, @NonNull ConstraintLayout viewTextToolbar) {
    this.rootView = rootView;
    this.textSourceTv = textSourceTv;
    this.textSourceViewBackArrowContainer = textSourceViewBackArrowContainer;
    this.textSourceViewToolbarBottomLine = textSourceViewToolbarBottomLine;
    this.textViewTittleTv = textViewTittleTv;
    this.viewTextToolbar = viewTextToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextSourceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is inflated without parent layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextSourceViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_text_view_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextSourceViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_source_tv;
      TextView textSourceTv = ViewBindings.findChildViewById(rootView, id);
      if (textSourceTv == null) {
        break missingId;
      }

      id = R.id.text_source_view_back_arrow_container;
      View textSourceViewBackArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (textSourceViewBackArrowContainer == null) {
        break missingId;
      }
      // Only this wrapper is kept. If the nested bind throws, the
      // text_source_view_toolbar_bottom_line lookup and the later lookups never run.
      BackArrowBinding binding_textSourceViewBackArrowContainer = BackArrowBinding.bind(textSourceViewBackArrowContainer);

      id = R.id.text_source_view_toolbar_bottom_line;
      View textSourceViewToolbarBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (textSourceViewToolbarBottomLine == null) {
        break missingId;
      }

      id = R.id.text_view_tittle_tv;
      TextView textViewTittleTv = ViewBindings.findChildViewById(rootView, id);
      if (textViewTittleTv == null) {
        break missingId;
      }

      id = R.id.view_text_toolbar;
      ConstraintLayout viewTextToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewTextToolbar == null) {
        break missingId;
      }

      return new TextSourceViewBinding((ConstraintLayout) rootView, textSourceTv, binding_textSourceViewBackArrowContainer, textSourceViewToolbarBottomLine, textViewTittleTv, viewTextToolbar);
    }
    // Reached only by a break, with id holding the lookup that failed. If text_source_tv is
    // absent, the message names text_source_tv and nothing else is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
