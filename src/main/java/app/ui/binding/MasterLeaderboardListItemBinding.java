/*
 * Binds the sub_view_master_leaderboard_list layout, whose ConstraintLayout root holds three text
 * views and a CardView. inflate creates the tree and hands it to bind. bind looks up
 * attachment_info, time_period, title and usage_under_card_view in that order and builds the
 * binding only if all four exist; otherwise it throws a NullPointerException naming the first
 * missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.monitor.R;

public final class MasterLeaderboardListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attachmentInfo;

  @NonNull
  public final TextView timePeriod;

  @NonNull
  public final TextView title;

  @NonNull
  public final CardView usageUnderCardView;

  private MasterLeaderboardListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attachmentInfo, @NonNull TextView timePeriod, @NonNull TextView title,
      @NonNull CardView usageUnderCardView) {
    this.rootView = rootView;
    this.attachmentInfo = attachmentInfo;
    this.timePeriod = timePeriod;
    this.title = title;
    this.usageUnderCardView = usageUnderCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterLeaderboardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sub_view_master_leaderboard_list, parent, false);
    // With attachToParent true, parent must be non-null. The root is added before bind runs, so it
    // stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterLeaderboardListItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: if title is missing, the first two lookups succeed, usage_under_card_view is never
    // checked, and id still holds title's id when the block is left.
    missingId: {
      id = R.id.attachment_info;
      TextView attachmentInfo = ViewBindings.findChildViewById(rootView, id);
      if (attachmentInfo == null) {
        break missingId;
      }

      id = R.id.time_period;
      TextView timePeriod = ViewBindings.findChildViewById(rootView, id);
      if (timePeriod == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.usage_under_card_view;
      CardView usageUnderCardView = ViewBindings.findChildViewById(rootView, id);
      if (usageUnderCardView == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a ConstraintLayout fails here
      // with ClassCastException after all the lookups have passed.
      return new MasterLeaderboardListItemBinding((ConstraintLayout) rootView, attachmentInfo,
          timePeriod, title, usageUnderCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
