/*
 * Binds the assessment screen, whose root is a SwipeRefreshLayout, to typed fields. These are a
 * history RelativeLayout with its loader and RecyclerView, a no-history LinearLayout, image, title
 * and subtitle views, and an included no-internet layout. inflate inflates
 * R.layout.fragment_assessment and passes the root to bind. bind resolves each view by ID in a
 * fixed order and throws a NullPointerException naming the first one not found. The same
 * SwipeRefreshLayout object backs both getRoot and refreshLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class FragmentAssessmentBinding implements ViewBinding {
  /**
   * Typed as SwipeRefreshLayout, so getRoot hands callers the concrete type without a cast.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RelativeLayout assessmentHistory;

  @NonNull
  public final ProgressBar assessmentHistoryLoader;

  @NonNull
  public final RecyclerView historyAssessmentHolder;

  /**
   * Same object as rootView, kept as a separate field so the refresh control can be reached by its
   * own name.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout noAssessmentHistory;

  /**
   * Wraps the included layout found under no_internet_connection_container in NoInternetBinding,
   * so this field's type differs from the View returned by the lookup.
   */
  @NonNull
  public final NoInternetBinding noInternetContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private FragmentAssessmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RelativeLayout assessmentHistory, @NonNull ProgressBar assessmentHistoryLoader,
      @NonNull RecyclerView historyAssessmentHolder, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ImageView image, @NonNull LinearLayout noAssessmentHistory,
      @NonNull NoInternetBinding noInternetContainer, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.assessmentHistory = assessmentHistory;
    this.assessmentHistoryLoader = assessmentHistoryLoader;
    this.historyAssessmentHolder = historyAssessmentHolder;
    this.refreshLayout = refreshLayout;
    this.image = image;
    this.noAssessmentHistory = noAssessmentHistory;
    this.noInternetContainer = noInternetContainer;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout parameters apply to the root, but attachment happens only in the next
    // step when requested. As a result, the returned binding always wraps the inflated view.
    View root = inflater.inflate(R.layout.fragment_assessment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssessmentBinding bind(@NonNull View rootView) {
    int id;
    // If any lookup returns null, break skips the constructor call and control jumps past this
    // block with id still set to that lookup's ID.
    missingId: {
      id = R.id.assessment_history;
      RelativeLayout assessmentHistory = ViewBindings.findChildViewById(rootView, id);
      if (assessmentHistory == null) {
        break missingId;
      }

      id = R.id.assessment_history_loader;
      ProgressBar assessmentHistoryLoader = ViewBindings.findChildViewById(rootView, id);
      if (assessmentHistoryLoader == null) {
        break missingId;
      }

      id = R.id.history_assessment_holder;
      RecyclerView historyAssessmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (historyAssessmentHolder == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches below the given
      // view and skips the view itself. A root of another type throws ClassCastException.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.no_assessment_history;
      LinearLayout noAssessmentHistory = ViewBindings.findChildViewById(rootView, id);
      if (noAssessmentHistory == null) {
        break missingId;
      }

      id = R.id.no_internet_connection_container;
      View noInternetContainer = ViewBindings.findChildViewById(rootView, id);
      if (noInternetContainer == null) {
        break missingId;
      }
      NoInternetBinding binding_noInternetContainer = NoInternetBinding.bind(noInternetContainer);

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentAssessmentBinding((SwipeRefreshLayout) rootView, assessmentHistory,
          assessmentHistoryLoader, historyAssessmentHolder, refreshLayout, image,
          noAssessmentHistory, binding_noInternetContainer, subtitle, title);
    }
    // For example, a missing subtitle leaves id equal to R.id.subtitle, and the message ends with
    // the name getResourceName returns for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
