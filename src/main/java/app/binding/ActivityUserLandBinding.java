/*
 * Holds typed references to the views of the activity_user_land layout, so callers can reach each
 * one without doing their own lookups. Every instance comes from bind, either called directly on a
 * view that is already inflated or through the inflate overloads, which inflate the layout and
 * hand its root to bind. bind resolves each required child by its resource ID in a fixed order. It
 * stops at the first one missing and throws an exception that names it, so a caller never gets a
 * partly filled object. Once built, the object only holds final references to views in the
 * hierarchy that was passed to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * The fields refer to the views found in the hierarchy given to bind, so anything set through them
 * changes that hierarchy. The object itself has no other state.
 */
public final class ActivityUserLandBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot. bind stores this same object in rootLayout
   * as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field from here on is filled by bind from a lookup of its own resource ID, except
   * rootLayout. None can be null once bind returns, because any null lookup ends in an exception
   * first.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView genieImageView;

  @NonNull
  public final ConstraintLayout goToGenieViewContainer;

  @NonNull
  public final ConstraintLayout goToNotificationImgContainer;

  @NonNull
  public final AppBarLayout headerAppbar;

  @NonNull
  public final ImageView imgGoToNotification;

  @NonNull
  public final ImageView imgIndividualLbSwitcher;

  @NonNull
  public final ImageView imgMonitorLearnerSwitcher;

  @NonNull
  public final ImageView imgNotificationBackArrow;

  @NonNull
  public final ImageView imgNotificationRedDot;

  @NonNull
  public final ImageView imgOrgLogo;

  @NonNull
  public final ImageView imgTeamLbSwitcher;

  /**
   * Declared only as View, so any view class placed under this ID passes the lookup. Typed fields
   * such as the ImageViews instead require a view of that class.
   */
  @NonNull
  public final View individualLbUnderLine;

  @NonNull
  public final View lbBtnPressedStateView1;

  @NonNull
  public final View lbBtnPressedStateView2;

  @NonNull
  public final ConstraintLayout lbTeamLbSwitcherContainer;

  @NonNull
  public final ConstraintLayout learnerBtnContainer;

  @NonNull
  public final ImageView learnerRightImg;

  @NonNull
  public final TextView learnerTv;

  @NonNull
  public final View line1;

  /**
   * Unlike line1, this is typed as TextView, so bind throws ClassCastException if the view under
   * line2 is of another class.
   */
  @NonNull
  public final TextView line2;

  @NonNull
  public final ConstraintLayout lytBottomNavigation;

  @NonNull
  public final ConstraintLayout lytSwitchMonitorLearner;

  /**
   * bind does not look this up by ID. It is rootView itself cast to ConstraintLayout, the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout monitorBtnContainer;

  @NonNull
  public final View monitorContainerLine;

  @NonNull
  public final ConstraintLayout monitorLearnerSwitcherContainer;

  @NonNull
  public final ImageView monitorRightImg;

  @NonNull
  public final TextView monitorTv;

  @NonNull
  public final Button myDetails;

  @NonNull
  public final TextView networkStatusText;

  @NonNull
  public final LinearLayout networkStatusView;

  @NonNull
  public final ConstraintLayout notificationBackArrowContainer;

  @NonNull
  public final TextView notificationPageTitleTv;

  @NonNull
  public final TextView poweredByTv;

  @NonNull
  public final ConstraintLayout profileDetailsContainer;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ConstraintLayout profileImageContainer;

  @NonNull
  public final ConstraintLayout profileInitialContainer;

  @NonNull
  public final TextView profileInitials;

  @NonNull
  public final TextView switchViewsTv;

  /**
   * A TabLayout from the Material components library; bind requires it under the tabs ID with that
   * exact type or a subclass.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final View teamLbUnderLine;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView userDetailsDialogCloseIcon;

  @NonNull
  public final TextView userDetailsProfileInitials;

  @NonNull
  public final ConstraintLayout userDialogContainer;

  @NonNull
  public final TextView userDialogEmailTv;

  @NonNull
  public final TextView userDialogNameTv;

  @NonNull
  public final ConstraintLayout userDialogParentView;

  @NonNull
  public final ImageView userDialogProfileImage;

  /**
   * Last field in both the constructor's parameter list and bind's lookup order.
   */
  @NonNull
  public final ProgressBar userLandLoader;

  /**
   * Private, so bind is the only way to create an instance. Many parameters share a type, so
   * swapping two arguments in bind's call would still compile and leave fields pointing at the
   * wrong views; the argument order there must match this list exactly.
   */
  private ActivityUserLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView genieImageView,
      @NonNull ConstraintLayout goToGenieViewContainer,
      @NonNull ConstraintLayout goToNotificationImgContainer,
      @NonNull AppBarLayout headerAppbar, @NonNull ImageView imgGoToNotification,
      @NonNull ImageView imgIndividualLbSwitcher, @NonNull ImageView imgMonitorLearnerSwitcher,
      @NonNull ImageView imgNotificationBackArrow, @NonNull ImageView imgNotificationRedDot,
      @NonNull ImageView imgOrgLogo, @NonNull ImageView imgTeamLbSwitcher,
      @NonNull View individualLbUnderLine, @NonNull View lbBtnPressedStateView1,
      @NonNull View lbBtnPressedStateView2, @NonNull ConstraintLayout lbTeamLbSwitcherContainer,
      @NonNull ConstraintLayout learnerBtnContainer, @NonNull ImageView learnerRightImg,
      @NonNull TextView learnerTv, @NonNull View line1, @NonNull TextView line2,
      @NonNull ConstraintLayout lytBottomNavigation,
      @NonNull ConstraintLayout lytSwitchMonitorLearner, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout monitorBtnContainer, @NonNull View monitorContainerLine,
      @NonNull ConstraintLayout monitorLearnerSwitcherContainer,
      @NonNull ImageView monitorRightImg, @NonNull TextView monitorTv, @NonNull Button myDetails,
      @NonNull TextView networkStatusText, @NonNull LinearLayout networkStatusView,
      @NonNull ConstraintLayout notificationBackArrowContainer,
      @NonNull TextView notificationPageTitleTv, @NonNull TextView poweredByTv,
      @NonNull ConstraintLayout profileDetailsContainer, @NonNull ImageView profileImage,
      @NonNull ConstraintLayout profileImageContainer,
      @NonNull ConstraintLayout profileInitialContainer, @NonNull TextView profileInitials,
      @NonNull TextView switchViewsTv, @NonNull TabLayout tabs, @NonNull View teamLbUnderLine,
      @NonNull TextView titleTv, @NonNull ImageView userDetailsDialogCloseIcon,
      @NonNull TextView userDetailsProfileInitials,
      @NonNull ConstraintLayout userDialogContainer, @NonNull TextView userDialogEmailTv,
      @NonNull TextView userDialogNameTv, @NonNull ConstraintLayout userDialogParentView,
      @NonNull ImageView userDialogProfileImage, @NonNull ProgressBar userLandLoader) {
    // Plain assignments only: nothing is checked or changed here, because bind has already
    // rejected every null before calling.
    this.rootView = rootView;
    this.container = container;
    this.genieImageView = genieImageView;
    this.goToGenieViewContainer = goToGenieViewContainer;
    this.goToNotificationImgContainer = goToNotificationImgContainer;
    this.headerAppbar = headerAppbar;
    this.imgGoToNotification = imgGoToNotification;
    this.imgIndividualLbSwitcher = imgIndividualLbSwitcher;
    this.imgMonitorLearnerSwitcher = imgMonitorLearnerSwitcher;
    this.imgNotificationBackArrow = imgNotificationBackArrow;
    this.imgNotificationRedDot = imgNotificationRedDot;
    this.imgOrgLogo = imgOrgLogo;
    this.imgTeamLbSwitcher = imgTeamLbSwitcher;
    this.individualLbUnderLine = individualLbUnderLine;
    this.lbBtnPressedStateView1 = lbBtnPressedStateView1;
    this.lbBtnPressedStateView2 = lbBtnPressedStateView2;
    this.lbTeamLbSwitcherContainer = lbTeamLbSwitcherContainer;
    this.learnerBtnContainer = learnerBtnContainer;
    this.learnerRightImg = learnerRightImg;
    this.learnerTv = learnerTv;
    this.line1 = line1;
    this.line2 = line2;
    this.lytBottomNavigation = lytBottomNavigation;
    this.lytSwitchMonitorLearner = lytSwitchMonitorLearner;
    this.rootLayout = rootLayout;
    this.monitorBtnContainer = monitorBtnContainer;
    this.monitorContainerLine = monitorContainerLine;
    this.monitorLearnerSwitcherContainer = monitorLearnerSwitcherContainer;
    this.monitorRightImg = monitorRightImg;
    this.monitorTv = monitorTv;
    this.myDetails = myDetails;
    this.networkStatusText = networkStatusText;
    this.networkStatusView = networkStatusView;
    this.notificationBackArrowContainer = notificationBackArrowContainer;
    this.notificationPageTitleTv = notificationPageTitleTv;
    this.poweredByTv = poweredByTv;
    this.profileDetailsContainer = profileDetailsContainer;
    this.profileImage = profileImage;
    this.profileImageContainer = profileImageContainer;
    this.profileInitialContainer = profileInitialContainer;
    this.profileInitials = profileInitials;
    this.switchViewsTv = switchViewsTv;
    this.tabs = tabs;
    this.teamLbUnderLine = teamLbUnderLine;
    this.titleTv = titleTv;
    this.userDetailsDialogCloseIcon = userDetailsDialogCloseIcon;
    this.userDetailsProfileInitials = userDetailsProfileInitials;
    this.userDialogContainer = userDialogContainer;
    this.userDialogEmailTv = userDialogEmailTv;
    this.userDialogNameTv = userDialogNameTv;
    this.userDialogParentView = userDialogParentView;
    this.userDialogProfileImage = userDialogProfileImage;
    this.userLandLoader = userLandLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, the same instance as the public rootLayout field.
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root therefore gets no layout params
   * generated from a parent, and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ActivityUserLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true, addView is
   * called on parent and a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityUserLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than the parent,
    // which is what bind needs. The parent, when given, is used only to build layout params for
    // the root.
    View root = inflater.inflate(in.galrelix.rapl.R.layout.activity_user_land, parent, false);
    // Attaching is done by hand after inflation, so the inflated root view, not the parent, is
    // what is passed on to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown while
    // the root is already inside parent.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the required IDs, not only on views produced by
   * inflate. rootView must also be a ConstraintLayout, or the cast for rootLayout throws
   * ClassCastException once the lookups before it have succeeded.
   */
  @NonNull
  public static ActivityUserLandBinding bind(@NonNull View rootView) {
    // The ID of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // Each step stores its ID in id before searching, and a null result breaks out of this block
    // to the throw below, so the reported view is the first missing one in lookup order. For
    // example, if both header_appbar and tabs were absent, header_appbar would be named, because
    // it is searched first.
    missingId: {
      id = in.galrelix.rapl.R.id.container;
      // findChildViewById searches below rootView. The generic result is cast to the declared type
      // on assignment, so a view of a different class under this ID throws ClassCastException
      // instead of breaking out with a message.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.genieImageView;
      ImageView genieImageView = ViewBindings.findChildViewById(rootView, id);
      if (genieImageView == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.goToGenieViewContainer;
      ConstraintLayout goToGenieViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (goToGenieViewContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.go_to_notification_img_container;
      ConstraintLayout goToNotificationImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (goToNotificationImgContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.header_appbar;
      AppBarLayout headerAppbar = ViewBindings.findChildViewById(rootView, id);
      if (headerAppbar == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.img_go_to_notification;
      ImageView imgGoToNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgGoToNotification == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.img_individual_lb_switcher;
      ImageView imgIndividualLbSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (imgIndividualLbSwitcher == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.img_monitor_learner_switcher;
      ImageView imgMonitorLearnerSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (imgMonitorLearnerSwitcher == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.img_notification_back_arrow;
      ImageView imgNotificationBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationBackArrow == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.img_notification_red_dot;
      ImageView imgNotificationRedDot = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationRedDot == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.img_org_logo;
      ImageView imgOrgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgOrgLogo == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.img_team_lb_switcher;
      ImageView imgTeamLbSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (imgTeamLbSwitcher == null) {
        break missingId;
      }

      // Because the local is typed View, this step can only fail by returning null, never by a
      // class mismatch.
      id = in.galrelix.rapl.R.id.individual_lb_under_line;
      View individualLbUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (individualLbUnderLine == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.lb_btn_pressed_state_view1;
      View lbBtnPressedStateView1 = ViewBindings.findChildViewById(rootView, id);
      if (lbBtnPressedStateView1 == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.lb_btn_pressed_state_view2;
      View lbBtnPressedStateView2 = ViewBindings.findChildViewById(rootView, id);
      if (lbBtnPressedStateView2 == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.lb_team_lb_switcher_container;
      ConstraintLayout lbTeamLbSwitcherContainer = ViewBindings.findChildViewById(rootView, id);
      if (lbTeamLbSwitcherContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.learner_btn_container;
      ConstraintLayout learnerBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (learnerBtnContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.learner_right_img;
      ImageView learnerRightImg = ViewBindings.findChildViewById(rootView, id);
      if (learnerRightImg == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.learner_tv;
      TextView learnerTv = ViewBindings.findChildViewById(rootView, id);
      if (learnerTv == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // This step can fail in two ways: a missing view breaks out to the message below, while a
      // view that is not a TextView throws ClassCastException right here.
      id = in.galrelix.rapl.R.id.line2;
      TextView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.lyt_bottom_navigation;
      ConstraintLayout lytBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (lytBottomNavigation == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.lyt_switch_monitor_learner;
      ConstraintLayout lytSwitchMonitorLearner = ViewBindings.findChildViewById(rootView, id);
      if (lytSwitchMonitorLearner == null) {
        break missingId;
      }

      // The root is not found by a child lookup, so it is cast directly with no null check and id
      // is left unchanged. A root of another class fails here with ClassCastException rather than
      // through the missing-ID path.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The remaining lookups follow the same pattern. Adding a view means adding a step in this
      // block, a field, and a constructor parameter in matching position.
      id = in.galrelix.rapl.R.id.monitor_btn_container;
      ConstraintLayout monitorBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (monitorBtnContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.monitor_container_line;
      View monitorContainerLine = ViewBindings.findChildViewById(rootView, id);
      if (monitorContainerLine == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.monitor_learner_switcher_container;
      ConstraintLayout monitorLearnerSwitcherContainer = ViewBindings.findChildViewById(rootView, id);
      if (monitorLearnerSwitcherContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.monitor_right_img;
      ImageView monitorRightImg = ViewBindings.findChildViewById(rootView, id);
      if (monitorRightImg == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.monitor_tv;
      TextView monitorTv = ViewBindings.findChildViewById(rootView, id);
      if (monitorTv == null) {
        break missingId;
      }

      // Typed as Button, so a view of another class under my_details fails the cast even though
      // the ID is present.
      id = in.galrelix.rapl.R.id.my_details;
      Button myDetails = ViewBindings.findChildViewById(rootView, id);
      if (myDetails == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.network_status_text;
      TextView networkStatusText = ViewBindings.findChildViewById(rootView, id);
      if (networkStatusText == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.network_status_view;
      LinearLayout networkStatusView = ViewBindings.findChildViewById(rootView, id);
      if (networkStatusView == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.notification_back_arrow_container;
      ConstraintLayout notificationBackArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationBackArrowContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.notification_page_title_tv;
      TextView notificationPageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationPageTitleTv == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.poweredByTv;
      TextView poweredByTv = ViewBindings.findChildViewById(rootView, id);
      if (poweredByTv == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_details_container;
      ConstraintLayout profileDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_image_container;
      ConstraintLayout profileImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileImageContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_initial_container;
      ConstraintLayout profileInitialContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileInitialContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_initials;
      TextView profileInitials = ViewBindings.findChildViewById(rootView, id);
      if (profileInitials == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.switch_views_tv;
      TextView switchViewsTv = ViewBindings.findChildViewById(rootView, id);
      if (switchViewsTv == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.team_lb_under_line;
      View teamLbUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (teamLbUnderLine == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The ID keeps its mixed-case spelling here; the lookup uses this exact resource name, and a
      // layout that names it differently makes bind throw.
      id = in.galrelix.rapl.R.id.user_details_dialog_closeIcon;
      ImageView userDetailsDialogCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsDialogCloseIcon == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.user_details_profile_initials;
      TextView userDetailsProfileInitials = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsProfileInitials == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.user_dialog_container;
      ConstraintLayout userDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (userDialogContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.user_dialog_email_tv;
      TextView userDialogEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (userDialogEmailTv == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.user_dialog_name_tv;
      TextView userDialogNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userDialogNameTv == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.user_dialog_parentView;
      ConstraintLayout userDialogParentView = ViewBindings.findChildViewById(rootView, id);
      if (userDialogParentView == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.user_dialog_profile_image;
      ImageView userDialogProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (userDialogProfileImage == null) {
        break missingId;
      }

      // Final lookup; reaching the return below means all required views were found.
      id = in.galrelix.rapl.R.id.user_land_loader;
      ProgressBar userLandLoader = ViewBindings.findChildViewById(rootView, id);
      if (userLandLoader == null) {
        break missingId;
      }

      // rootView is cast again for the private root field. This cannot fail here, because the same
      // cast already succeeded for rootLayout.
      return new ActivityUserLandBinding((ConstraintLayout) rootView, container, genieImageView,
          goToGenieViewContainer, goToNotificationImgContainer, headerAppbar,
          imgGoToNotification, imgIndividualLbSwitcher, imgMonitorLearnerSwitcher,
          imgNotificationBackArrow, imgNotificationRedDot, imgOrgLogo, imgTeamLbSwitcher,
          individualLbUnderLine, lbBtnPressedStateView1, lbBtnPressedStateView2,
          lbTeamLbSwitcherContainer, learnerBtnContainer, learnerRightImg, learnerTv, line1, line2,
          lytBottomNavigation, lytSwitchMonitorLearner, rootLayout, monitorBtnContainer,
          monitorContainerLine, monitorLearnerSwitcherContainer, monitorRightImg, monitorTv,
          myDetails, networkStatusText, networkStatusView, notificationBackArrowContainer,
          notificationPageTitleTv, poweredByTv, profileDetailsContainer, profileImage,
          profileImageContainer, profileInitialContainer, profileInitials, switchViewsTv, tabs,
          teamLbUnderLine, titleTv, userDetailsDialogCloseIcon, userDetailsProfileInitials,
          userDialogContainer, userDialogEmailTv, userDialogNameTv, userDialogParentView,
          userDialogProfileImage, userLandLoader);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null. getResourceName
    // turns it into the package:type/name form for the message, and throws
    // Resources.NotFoundException if the ID is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported by throwing rather than returning null. For example, a layout
    // lacking user_land_loader passes every earlier lookup and then fails here with that ID in the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
