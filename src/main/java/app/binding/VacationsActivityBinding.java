/*
 * Binds the activity_vacations layout to a typed object. inflate builds the tree and passes its
 * root to bind, which finds each required view by id. bind also wraps three included layouts in
 * their own binding classes and hands everything to the private constructor. bind may also be
 * called on a tree built elsewhere. The lookups run in a fixed order, and the first one that
 * returns null ends the search with a NullPointerException naming that id. The root itself is not
 * looked up: it is cast to ConstraintLayout only after every lookup has passed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import in.galrelix.rapl.R;

/**
 * Holds references only; the fields are final and set once, so one instance always describes the
 * single tree it was bound to.
 */
public final class VacationsActivityBinding implements ViewBinding {
  /**
   * The top of the tree, returned by getRoot; bind supplies the root view it was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView createVacationImg;

  /**
   * Built by VacationInstructionsBinding.bind from the view with id no_vacation_lyt; the field
   * holds that binding, not the view.
   */
  @NonNull
  public final VacationInstructionsBinding noVacationLyt;

  /**
   * Declared as plain View, like the other creator, date, arrow, status and days fields, so a
   * caller must cast before using any TextView or ImageView methods on it.
   */
  @NonNull
  public final View vacationCreatorTv;

  /**
   * The unsuffixed field and the ones numbered 1 to 4 form five parallel members, one for each id
   * from vacation_creator_tv to vacation_creator_tv4. The date, arrow, status, days and item
   * container fields follow the same pattern.
   */
  @NonNull
  public final View vacationCreatorTv1;

  @NonNull
  public final View vacationCreatorTv2;

  @NonNull
  public final View vacationCreatorTv3;

  @NonNull
  public final View vacationCreatorTv4;

  @NonNull
  public final View vacationDateTv;

  @NonNull
  public final View vacationDateTv1;

  @NonNull
  public final View vacationDateTv2;

  @NonNull
  public final View vacationDateTv3;

  @NonNull
  public final View vacationDateTv4;

  @NonNull
  public final View vacationGoToDetailsRightArrowImg;

  @NonNull
  public final View vacationGoToDetailsRightArrowImg1;

  @NonNull
  public final View vacationGoToDetailsRightArrowImg2;

  @NonNull
  public final View vacationGoToDetailsRightArrowImg3;

  @NonNull
  public final View vacationGoToDetailsRightArrowImg4;

  /**
   * Unlike the other five-member sets, the item containers are looked up and held as
   * ConstraintLayout, so each of those ids must belong to a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout vacationItemContainer;

  @NonNull
  public final ConstraintLayout vacationItemContainer1;

  @NonNull
  public final ConstraintLayout vacationItemContainer2;

  @NonNull
  public final ConstraintLayout vacationItemContainer3;

  @NonNull
  public final ConstraintLayout vacationItemContainer4;

  @NonNull
  public final ProgressBar vacationProgressbar;

  /**
   * Looked up with its concrete RecyclerView type, as are the progress bar and the
   * ShimmerFrameLayout beside it. A view with the same id but another class therefore fails with a
   * ClassCastException at the lookup, not with a null.
   */
  @NonNull
  public final RecyclerView vacationRecyclerview;

  @NonNull
  public final ShimmerFrameLayout vacationShimmerLyt;

  @NonNull
  public final View vacationStatusTv;

  @NonNull
  public final View vacationStatusTv1;

  @NonNull
  public final View vacationStatusTv2;

  @NonNull
  public final View vacationStatusTv3;

  @NonNull
  public final View vacationStatusTv4;

  /**
   * Built by BackArrowBinding.bind from the view with id vacations_back_arrow; the field holds the
   * binding, not the view.
   */
  @NonNull
  public final BackArrowBinding vacationsBackArrow;

  @NonNull
  public final View vacationsDaysTv;

  @NonNull
  public final View vacationsDaysTv1;

  @NonNull
  public final View vacationsDaysTv2;

  @NonNull
  public final View vacationsDaysTv3;

  @NonNull
  public final View vacationsDaysTv4;

  /**
   * Filled from the view with id vacations_no_internet_connection_lyt via NoInternetBinding.bind,
   * so this field's name does not follow its id the way the others do.
   */
  @NonNull
  public final NoInternetBinding noInternetConnection;

  /**
   * The SwipeRefreshLayout found under vacations_swipe_refresh_lyt, looked up with its concrete
   * type like the other typed fields.
   */
  @NonNull
  public final SwipeRefreshLayout vacationsSwipeRefreshLyt;

  @NonNull
  public final TextView vacationsTitleTv;

  @NonNull
  public final ConstraintLayout vacationsToolbarContainer;

  /**
   * Called only from bind after all lookups have succeeded, so no argument is null; the parameters
   * follow the field order and are stored one to one.
   */
  private VacationsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView createVacationImg, @NonNull VacationInstructionsBinding noVacationLyt,
      @NonNull View vacationCreatorTv, @NonNull View vacationCreatorTv1,
      @NonNull View vacationCreatorTv2, @NonNull View vacationCreatorTv3,
      @NonNull View vacationCreatorTv4, @NonNull View vacationDateTv, @NonNull View vacationDateTv1,
      @NonNull View vacationDateTv2, @NonNull View vacationDateTv3, @NonNull View vacationDateTv4,
      @NonNull View vacationGoToDetailsRightArrowImg,
      @NonNull View vacationGoToDetailsRightArrowImg1,
      @NonNull View vacationGoToDetailsRightArrowImg2,
      @NonNull View vacationGoToDetailsRightArrowImg3,
      @NonNull View vacationGoToDetailsRightArrowImg4,
      @NonNull ConstraintLayout vacationItemContainer,
      @NonNull ConstraintLayout vacationItemContainer1,
      @NonNull ConstraintLayout vacationItemContainer2,
      @NonNull ConstraintLayout vacationItemContainer3,
      @NonNull ConstraintLayout vacationItemContainer4, @NonNull ProgressBar vacationProgressbar,
      @NonNull RecyclerView vacationRecyclerview,
      @NonNull ShimmerFrameLayout vacationShimmerLyt, @NonNull View vacationStatusTv,
      @NonNull View vacationStatusTv1, @NonNull View vacationStatusTv2,
      @NonNull View vacationStatusTv3, @NonNull View vacationStatusTv4,
      @NonNull BackArrowBinding vacationsBackArrow, @NonNull View vacationsDaysTv,
      @NonNull View vacationsDaysTv1, @NonNull View vacationsDaysTv2, @NonNull View vacationsDaysTv3,
      @NonNull View vacationsDaysTv4, @NonNull NoInternetBinding noInternetConnection,
      @NonNull SwipeRefreshLayout vacationsSwipeRefreshLyt, @NonNull TextView vacationsTitleTv,
      @NonNull ConstraintLayout vacationsToolbarContainer) {
    this.rootView = rootView;
    this.createVacationImg = createVacationImg;
    this.noVacationLyt = noVacationLyt;
    this.vacationCreatorTv = vacationCreatorTv;
    this.vacationCreatorTv1 = vacationCreatorTv1;
    this.vacationCreatorTv2 = vacationCreatorTv2;
    this.vacationCreatorTv3 = vacationCreatorTv3;
    this.vacationCreatorTv4 = vacationCreatorTv4;
    this.vacationDateTv = vacationDateTv;
    this.vacationDateTv1 = vacationDateTv1;
    this.vacationDateTv2 = vacationDateTv2;
    this.vacationDateTv3 = vacationDateTv3;
    this.vacationDateTv4 = vacationDateTv4;
    this.vacationGoToDetailsRightArrowImg = vacationGoToDetailsRightArrowImg;
    this.vacationGoToDetailsRightArrowImg1 = vacationGoToDetailsRightArrowImg1;
    this.vacationGoToDetailsRightArrowImg2 = vacationGoToDetailsRightArrowImg2;
    this.vacationGoToDetailsRightArrowImg3 = vacationGoToDetailsRightArrowImg3;
    this.vacationGoToDetailsRightArrowImg4 = vacationGoToDetailsRightArrowImg4;
    this.vacationItemContainer = vacationItemContainer;
    this.vacationItemContainer1 = vacationItemContainer1;
    this.vacationItemContainer2 = vacationItemContainer2;
    this.vacationItemContainer3 = vacationItemContainer3;
    this.vacationItemContainer4 = vacationItemContainer4;
    this.vacationProgressbar = vacationProgressbar;
    this.vacationRecyclerview = vacationRecyclerview;
    this.vacationShimmerLyt = vacationShimmerLyt;
    this.vacationStatusTv = vacationStatusTv;
    this.vacationStatusTv1 = vacationStatusTv1;
    this.vacationStatusTv2 = vacationStatusTv2;
    this.vacationStatusTv3 = vacationStatusTv3;
    this.vacationStatusTv4 = vacationStatusTv4;
    this.vacationsBackArrow = vacationsBackArrow;
    this.vacationsDaysTv = vacationsDaysTv;
    this.vacationsDaysTv1 = vacationsDaysTv1;
    this.vacationsDaysTv2 = vacationsDaysTv2;
    this.vacationsDaysTv3 = vacationsDaysTv3;
    this.vacationsDaysTv4 = vacationsDaysTv4;
    this.noInternetConnection = noInternetConnection;
    this.vacationsSwipeRefreshLyt = vacationsSwipeRefreshLyt;
    this.vacationsTitleTv = vacationsTitleTv;
    this.vacationsToolbarContainer = vacationsToolbarContainer;
  }

  /**
   * The return type is narrowed, so callers get the root as a ConstraintLayout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, leaving the inflated tree detached with
   * no layout params taken from a parent.
   */
  @NonNull
  public static VacationsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VacationsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when a parent is given, it only lets the inflater create
    // layout params for the root that fit that parent.
    View root = inflater.inflate(R.layout.activity_vacations, parent, false);
    if (attachToParent) {
      // Attaching is done explicitly after inflation; attachToParent true needs a non-null parent,
      // since addView is called on it.
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so a layout lacking one of the required
    // ids fails right here.
    return bind(root);
  }

  /**
   * Sets id before each lookup, so at any break id names the view just sought, and only that first
   * missing id is reported. For example, if create_vacation_img is found but no_vacation_lyt is
   * not, the break leaves id at R.id.no_vacation_lyt and none of the later ids is checked.
   */
  @NonNull
  public static VacationsActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The label and the String named missingId near the end live in different namespaces in Java,
    // so they do not clash.
    missingId: {
      id = R.id.create_vacation_img;
      // findChildViewById gives null when no matching view exists, and that null is the only
      // failure this block tests for.
      ImageView createVacationImg = ViewBindings.findChildViewById(rootView, id);
      if (createVacationImg == null) {
        break missingId;
      }

      id = R.id.no_vacation_lyt;
      View noVacationLyt = ViewBindings.findChildViewById(rootView, id);
      if (noVacationLyt == null) {
        break missingId;
      }
      // Built as soon as its view is found, before the later lookups, so this nested binding is
      // created even if bind then fails on a later id.
      VacationInstructionsBinding binding_noVacationLyt = VacationInstructionsBinding.bind(noVacationLyt);

      id = R.id.vacation_creator_tv;
      // Looked up as plain View, so any view class under this id passes; only its absence stops
      // the bind.
      View vacationCreatorTv = ViewBindings.findChildViewById(rootView, id);
      if (vacationCreatorTv == null) {
        break missingId;
      }

      id = R.id.vacation_creator_tv1;
      View vacationCreatorTv1 = ViewBindings.findChildViewById(rootView, id);
      if (vacationCreatorTv1 == null) {
        break missingId;
      }

      id = R.id.vacation_creator_tv2;
      View vacationCreatorTv2 = ViewBindings.findChildViewById(rootView, id);
      if (vacationCreatorTv2 == null) {
        break missingId;
      }

      id = R.id.vacation_creator_tv3;
      View vacationCreatorTv3 = ViewBindings.findChildViewById(rootView, id);
      if (vacationCreatorTv3 == null) {
        break missingId;
      }

      id = R.id.vacation_creator_tv4;
      View vacationCreatorTv4 = ViewBindings.findChildViewById(rootView, id);
      if (vacationCreatorTv4 == null) {
        break missingId;
      }

      id = R.id.vacation_date_tv;
      View vacationDateTv = ViewBindings.findChildViewById(rootView, id);
      if (vacationDateTv == null) {
        break missingId;
      }

      id = R.id.vacation_date_tv1;
      View vacationDateTv1 = ViewBindings.findChildViewById(rootView, id);
      if (vacationDateTv1 == null) {
        break missingId;
      }

      id = R.id.vacation_date_tv2;
      View vacationDateTv2 = ViewBindings.findChildViewById(rootView, id);
      if (vacationDateTv2 == null) {
        break missingId;
      }

      id = R.id.vacation_date_tv3;
      View vacationDateTv3 = ViewBindings.findChildViewById(rootView, id);
      if (vacationDateTv3 == null) {
        break missingId;
      }

      id = R.id.vacation_date_tv4;
      View vacationDateTv4 = ViewBindings.findChildViewById(rootView, id);
      if (vacationDateTv4 == null) {
        break missingId;
      }

      id = R.id.vacation_go_to_details_right_arrow_img;
      View vacationGoToDetailsRightArrowImg = ViewBindings.findChildViewById(rootView, id);
      if (vacationGoToDetailsRightArrowImg == null) {
        break missingId;
      }

      id = R.id.vacation_go_to_details_right_arrow_img1;
      View vacationGoToDetailsRightArrowImg1 = ViewBindings.findChildViewById(rootView, id);
      if (vacationGoToDetailsRightArrowImg1 == null) {
        break missingId;
      }

      id = R.id.vacation_go_to_details_right_arrow_img2;
      View vacationGoToDetailsRightArrowImg2 = ViewBindings.findChildViewById(rootView, id);
      if (vacationGoToDetailsRightArrowImg2 == null) {
        break missingId;
      }

      id = R.id.vacation_go_to_details_right_arrow_img3;
      View vacationGoToDetailsRightArrowImg3 = ViewBindings.findChildViewById(rootView, id);
      if (vacationGoToDetailsRightArrowImg3 == null) {
        break missingId;
      }

      id = R.id.vacation_go_to_details_right_arrow_img4;
      View vacationGoToDetailsRightArrowImg4 = ViewBindings.findChildViewById(rootView, id);
      if (vacationGoToDetailsRightArrowImg4 == null) {
        break missingId;
      }

      id = R.id.vacation_item_container;
      // The variable's type decides what the lookup result is cast to, so here each item container
      // id must resolve to a ConstraintLayout.
      ConstraintLayout vacationItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (vacationItemContainer == null) {
        break missingId;
      }

      id = R.id.vacation_item_container1;
      ConstraintLayout vacationItemContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (vacationItemContainer1 == null) {
        break missingId;
      }

      id = R.id.vacation_item_container2;
      ConstraintLayout vacationItemContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (vacationItemContainer2 == null) {
        break missingId;
      }

      id = R.id.vacation_item_container3;
      ConstraintLayout vacationItemContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (vacationItemContainer3 == null) {
        break missingId;
      }

      id = R.id.vacation_item_container4;
      ConstraintLayout vacationItemContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (vacationItemContainer4 == null) {
        break missingId;
      }

      id = R.id.vacation_progressbar;
      ProgressBar vacationProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (vacationProgressbar == null) {
        break missingId;
      }

      id = R.id.vacation_recyclerview;
      RecyclerView vacationRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (vacationRecyclerview == null) {
        break missingId;
      }

      id = R.id.vacation_shimmer_lyt;
      ShimmerFrameLayout vacationShimmerLyt = ViewBindings.findChildViewById(rootView, id);
      if (vacationShimmerLyt == null) {
        break missingId;
      }

      id = R.id.vacation_status_tv;
      View vacationStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (vacationStatusTv == null) {
        break missingId;
      }

      id = R.id.vacation_status_tv1;
      View vacationStatusTv1 = ViewBindings.findChildViewById(rootView, id);
      if (vacationStatusTv1 == null) {
        break missingId;
      }

      id = R.id.vacation_status_tv2;
      View vacationStatusTv2 = ViewBindings.findChildViewById(rootView, id);
      if (vacationStatusTv2 == null) {
        break missingId;
      }

      id = R.id.vacation_status_tv3;
      View vacationStatusTv3 = ViewBindings.findChildViewById(rootView, id);
      if (vacationStatusTv3 == null) {
        break missingId;
      }

      id = R.id.vacation_status_tv4;
      View vacationStatusTv4 = ViewBindings.findChildViewById(rootView, id);
      if (vacationStatusTv4 == null) {
        break missingId;
      }

      id = R.id.vacations_back_arrow;
      View vacationsBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (vacationsBackArrow == null) {
        break missingId;
      }
      // Same pattern as the earlier included layout: the back arrow view is found first and then
      // passed to BackArrowBinding.bind.
      BackArrowBinding binding_vacationsBackArrow = BackArrowBinding.bind(vacationsBackArrow);

      id = R.id.vacations_days_tv;
      View vacationsDaysTv = ViewBindings.findChildViewById(rootView, id);
      if (vacationsDaysTv == null) {
        break missingId;
      }

      id = R.id.vacations_days_tv1;
      View vacationsDaysTv1 = ViewBindings.findChildViewById(rootView, id);
      if (vacationsDaysTv1 == null) {
        break missingId;
      }

      id = R.id.vacations_days_tv2;
      View vacationsDaysTv2 = ViewBindings.findChildViewById(rootView, id);
      if (vacationsDaysTv2 == null) {
        break missingId;
      }

      id = R.id.vacations_days_tv3;
      View vacationsDaysTv3 = ViewBindings.findChildViewById(rootView, id);
      if (vacationsDaysTv3 == null) {
        break missingId;
      }

      id = R.id.vacations_days_tv4;
      View vacationsDaysTv4 = ViewBindings.findChildViewById(rootView, id);
      if (vacationsDaysTv4 == null) {
        break missingId;
      }

      id = R.id.vacations_no_internet_connection_lyt;
      // The local names follow the id, but the binding made from this view ends up in the field
      // noInternetConnection.
      View vacationsNoInternetConnectionLyt = ViewBindings.findChildViewById(rootView, id);
      if (vacationsNoInternetConnectionLyt == null) {
        break missingId;
      }
      NoInternetBinding binding_vacationsNoInternetConnectionLyt = NoInternetBinding.bind(vacationsNoInternetConnectionLyt);

      id = R.id.vacations_swipe_refresh_lyt;
      SwipeRefreshLayout vacationsSwipeRefreshLyt = ViewBindings.findChildViewById(rootView, id);
      if (vacationsSwipeRefreshLyt == null) {
        break missingId;
      }

      id = R.id.vacations_title_tv;
      TextView vacationsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vacationsTitleTv == null) {
        break missingId;
      }

      id = R.id.vacations_toolbar_container;
      ConstraintLayout vacationsToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (vacationsToolbarContainer == null) {
        break missingId;
      }

      // Reached only when every lookup has returned a view. The root cast sits here, so a root
      // that is not a ConstraintLayout throws ClassCastException only after all ids were found.
      return new VacationsActivityBinding((ConstraintLayout) rootView, createVacationImg,
          binding_noVacationLyt, vacationCreatorTv, vacationCreatorTv1, vacationCreatorTv2,
          vacationCreatorTv3, vacationCreatorTv4, vacationDateTv, vacationDateTv1, vacationDateTv2,
          vacationDateTv3, vacationDateTv4, vacationGoToDetailsRightArrowImg,
          vacationGoToDetailsRightArrowImg1, vacationGoToDetailsRightArrowImg2,
          vacationGoToDetailsRightArrowImg3, vacationGoToDetailsRightArrowImg4, vacationItemContainer,
          vacationItemContainer1, vacationItemContainer2, vacationItemContainer3, vacationItemContainer4,
          vacationProgressbar, vacationRecyclerview, vacationShimmerLyt, vacationStatusTv,
          vacationStatusTv1, vacationStatusTv2, vacationStatusTv3, vacationStatusTv4,
          binding_vacationsBackArrow, vacationsDaysTv, vacationsDaysTv1, vacationsDaysTv2,
          vacationsDaysTv3, vacationsDaysTv4, binding_vacationsNoInternetConnectionLyt,
          vacationsSwipeRefreshLyt, vacationsTitleTv, vacationsToolbarContainer);
    }
    // Reached only through a break, with id still holding the failed lookup's id. getResourceName
    // gives its package:type/entry name, and throws Resources.NotFoundException instead if the id
    // has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the absent view, for example the full name of
    // vacation_recyclerview if that lookup failed, so the log shows which view is missing without
    // looking up a number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
