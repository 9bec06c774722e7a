/*
 * Exposes the views of the learnings screen: a title bar with back arrow, a content-type label and
 * a RecyclerView. The one-argument inflate is for callers without a parent and delegates with null
 * and false; the three-argument form inflates detached, attaches on request, then calls bind. bind
 * checks six IDs in order and wraps the back-arrow include in its own binding before the next
 * lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.galrelix.rapl.R;

public final class LearningsBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final TextView contentTypeTv;

  public final RecyclerView learningsRecyclerView;

  /**
   * A BackArrowBinding over the included view with ID userHistoryBackArrow, not that view itself.
   */
  public final BackArrowBinding userHistoryBackArrow;

  public final TextView userHistoryTitle;

  public final AppBarLayout userHistoryToolbar;

  /**
   * Found among the root's descendants, so it is never the root ConstraintLayout itself.
   */
  public final ConstraintLayout vacationsToolbarContainer;

  private LearningsBinding(ConstraintLayout root, TextView contentTypeTv,
      RecyclerView learningsRecyclerView,
      BackArrowBinding userHistoryBackArrow, TextView userHistoryTitle,
      AppBarLayout userHistoryToolbar,
      ConstraintLayout vacationsToolbarContainer) {
    this.root = root;
    this.contentTypeTv = contentTypeTv;
    this.learningsRecyclerView = learningsRecyclerView;
    this.userHistoryBackArrow = userHistoryBackArrow;
    this.userHistoryTitle = userHistoryTitle;
    this.userHistoryToolbar = userHistoryToolbar;
    this.vacationsToolbarContainer = vacationsToolbarContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static LearningsBinding inflate(LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to build LayoutParams from,
    // so sizing falls to whoever later adds the view.
    return inflate(inflater, null, false);
  }

  public static LearningsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.learnings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LearningsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.content_type_tv;
      // findChildViewById is generic, so a view with this ID but a different class fails with
      // ClassCastException here rather than with the missing-view message.
      TextView contentTypeTv = ViewBindings.findChildViewById(rootView, R.id.content_type_tv);
      if (contentTypeTv == null) {
        break missingId;
      }

      id = R.id.learnings_recyclerView;
      RecyclerView learningsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.learnings_recyclerView);
      if (learningsRecyclerView == null) {
        break missingId;
      }

      id = R.id.userHistoryBackArrow;
      View userHistoryBackArrow = ViewBindings.findChildViewById(rootView, R.id.userHistoryBackArrow);
      if (userHistoryBackArrow == null) {
        break missingId;
      }
      // Only the binding is kept; the raw include view in userHistoryBackArrow is not stored on
      // its own.
      BackArrowBinding userHistoryBackArrow2 = BackArrowBinding.bind(userHistoryBackArrow);

      id = R.id.userHistoryTitle;
      TextView userHistoryTitle = ViewBindings.findChildViewById(rootView, R.id.userHistoryTitle);
      if (userHistoryTitle == null) {
        break missingId;
      }

      id = R.id.userHistoryToolbar;
      AppBarLayout userHistoryToolbar = ViewBindings.findChildViewById(rootView, R.id.userHistoryToolbar);
      if (userHistoryToolbar == null) {
        break missingId;
      }

      id = R.id.vacations_toolbar_container;
      ConstraintLayout vacationsToolbarContainer = ViewBindings.findChildViewById(rootView, R.id.vacations_toolbar_container);
      if (vacationsToolbarContainer == null) {
        break missingId;
      }

      return new LearningsBinding((ConstraintLayout) rootView, contentTypeTv, learningsRecyclerView,
          userHistoryBackArrow2, userHistoryTitle, userHistoryToolbar, vacationsToolbarContainer);
    }
    // id holds whichever of the six IDs was checked last before the break, so the message names
    // the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
