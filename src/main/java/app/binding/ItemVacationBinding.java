/*
 * Holds typed references to the six children of a card-rooted list item layout, so code that fills
 * an item reads fields instead of searching the tree each time. inflate builds the tree from the
 * layout resource and passes its root to bind. bind looks up each child by id in a fixed order,
 * casts the root to MaterialCardView and hands everything to the private constructor. The first
 * child it cannot find stops the lookups and is the id named in the thrown NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

/**
 * This class provides access to the views of the item_vacation.xml layout file.
 */
public final class ItemVacationBinding implements ViewBinding {
  /**
   * The root layout. It is a material card view type instance.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView ongoingBlinkingDotTv;

  @NonNull
  public final TextView vacationCreatorTv;

  @NonNull
  public final TextView vacationDateTv;

  @NonNull
  public final ImageView vacationGoToDetailsRightArrowImg;

  @NonNull
  public final TextView vacationStatusTv;

  @NonNull
  public final TextView vacationsDaysTv;

  private ItemVacationBinding(@NonNull MaterialCardView rootView, @NonNull TextView ongoingBlinkingDotTv, @NonNull TextView vacationCreatorTv, @NonNull TextView vacationDateTv, @NonNull ImageView vacationGoToDetailsRightArrowImg, @NonNull TextView vacationStatusTv, @NonNull TextView vacationsDaysTv) {
    this.rootView = rootView;
    this.ongoingBlinkingDotTv = ongoingBlinkingDotTv;
    this.vacationCreatorTv = vacationCreatorTv;
    this.vacationDateTv = vacationDateTv;
    this.vacationGoToDetailsRightArrowImg = vacationGoToDetailsRightArrowImg;
    this.vacationStatusTv = vacationStatusTv;
    this.vacationsDaysTv = vacationsDaysTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVacationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToRoot is false so the inflated root itself is
    // returned, and the optional add below runs after inflation. That add needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_vacation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVacationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so at a break id names the view that failed. If
    // vacation_date_tv is missing, the two earlier lookups succeed and the message names
    // vacation_date_tv, even if later views are also absent.
    missingId: {
      id = R.id.ongoing_blinking_dot_tv;
      TextView ongoingBlinkingDotTv = ViewBindings.findChildViewById(rootView, id);
      if (ongoingBlinkingDotTv == null) {
        break missingId;
      }

      id = R.id.vacation_creator_tv;
      TextView vacationCreatorTv = ViewBindings.findChildViewById(rootView, id);
      if (vacationCreatorTv == null) {
        break missingId;
      }

      id = R.id.vacation_date_tv;
      TextView vacationDateTv = ViewBindings.findChildViewById(rootView, id);
      if (vacationDateTv == null) {
        break missingId;
      }

      id = R.id.vacation_go_to_details_right_arrow_img;
      ImageView vacationGoToDetailsRightArrowImg = ViewBindings.findChildViewById(rootView, id);
      if (vacationGoToDetailsRightArrowImg == null) {
        break missingId;
      }

      id = R.id.vacation_status_tv;
      TextView vacationStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (vacationStatusTv == null) {
        break missingId;
      }

      id = R.id.vacations_days_tv;
      TextView vacationsDaysTv = ViewBindings.findChildViewById(rootView, id);
      if (vacationsDaysTv == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a wrong root type surfaces here
      // as a ClassCastException, not as the missing-view error.
      return new ItemVacationBinding((MaterialCardView) rootView, ongoingBlinkingDotTv, vacationCreatorTv, vacationDateTv, vacationGoToDetailsRightArrowImg, vacationStatusTv, vacationsDaysTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
