/*
 * Builds a typed holder for the push-notification troubleshooting screen, so callers reach each of
 * its views through a final field instead of repeated id lookups. There are two ways in. Either
 * inflate() inflates the activity_push_notification_troubleshooter layout and hands the result to
 * bind(), or a caller passes an already inflated view tree straight to bind(). bind() resolves
 * every required view under the root in a fixed order and only then calls the private constructor,
 * which stores them all. If any id is absent, it throws an exception naming the first missing id
 * instead of returning a partly filled object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.galrelix.rapl.R;

/**
 * Instances exist only through bind(), since the constructor is private, so every public field
 * refers to a view that was found in the same tree as rootView. Fields are final and are never
 * reassigned after construction.
 */
public final class PushNotificationTroubleshooterBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is returned by getRoot() and is the view a caller attaches to the
   * window or a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the view found under R.id.Id_back_arrow in its own BackArrowBinding, so the back-arrow's
   * inner views are reached through this nested object rather than through fields of this class.
   */
  @NonNull
  public final BackArrowBinding backArrow;

  /**
   * Most checks on the screen use the same four kinds of view: a ConstraintLayout indicator
   * container, an ImageView indicator, a ProgressBar and a TextView label. This group and the ones
   * below keep that pattern, so a new check normally needs all four fields, four constructor
   * parameters and four lookups in bind().
   */
  @NonNull
  public final ConstraintLayout appLevelCheckIndicatorContainer;

  @NonNull
  public final ImageView appLevelCheckIndicatorImg;

  @NonNull
  public final ProgressBar appLevelCheckProgressView;

  @NonNull
  public final TextView appLevelSettingsTv;

  /**
   * App bar that hosts troubleshootingNotificationToolbar and toolbarTitle further down.
   */
  @NonNull
  public final AppBarLayout appbar;

  /**
   * Container and label for the Google Play check. Its indicator views are declared under
   * googlePlayCheckIndicatorContainer below, because fields are kept in alphabetical order rather
   * than grouped by check.
   */
  @NonNull
  public final ConstraintLayout checkGooglePlayServiceContainer;

  @NonNull
  public final TextView checkGooglePlayTv;

  @NonNull
  public final TextView checkInternetLabelTv;

  @NonNull
  public final TextView checkInternetTv;

  @NonNull
  public final TextView checkNotificationReceiveLabel;

  @NonNull
  public final ConstraintLayout checkNotificationSettingsContainer;

  @NonNull
  public final TextView checkNotificationVisibilityTv;

  @NonNull
  public final TextView checkUserStatusLabel;

  @NonNull
  public final TextView checkUserStatusTv;

  /**
   * Indicator container, image and spinner paired with checkGooglePlayTv and googlePlayLabelTv.
   */
  @NonNull
  public final ConstraintLayout googlePlayCheckIndicatorContainer;

  @NonNull
  public final ImageView googlePlayCheckIndicatorImg;

  @NonNull
  public final ProgressBar googlePlayCheckProgressView;

  @NonNull
  public final TextView googlePlayLabelTv;

  /**
   * Internet check: an outer container plus the usual indicator container, image and spinner, with
   * its text in checkInternetLabelTv and checkInternetTv.
   */
  @NonNull
  public final ConstraintLayout internetStatusContainer;

  @NonNull
  public final ConstraintLayout internetStatusIndicatorContainer;

  @NonNull
  public final ImageView internetStatusIndicatorImg;

  @NonNull
  public final ProgressBar internetStatusProgressView;

  @NonNull
  public final TextView issueLabelTv;

  @NonNull
  public final TextView notificationSettingsLabelTv;

  @NonNull
  public final ConstraintLayout notificationStatusContainer;

  /**
   * Indicator trio for the notification-visibility row, whose text is
   * checkNotificationVisibilityTv.
   */
  @NonNull
  public final ConstraintLayout notificationVisibilityIndicatorContainer;

  @NonNull
  public final ImageView notificationVisibilityIndicatorImg;

  @NonNull
  public final ProgressBar notificationVisibilityProgressView;

  /**
   * Permission row, with all four parts declared together.
   */
  @NonNull
  public final ConstraintLayout permissionIndicatorContainer;

  @NonNull
  public final ImageView permissionIndicatorImg;

  @NonNull
  public final ProgressBar permissionProgressView;

  @NonNull
  public final TextView permissionTv;

  /**
   * Push-notification row, with all four parts declared together.
   */
  @NonNull
  public final ConstraintLayout pushNotificationIndicatorContainer;

  @NonNull
  public final ImageView pushNotificationIndicatorImg;

  @NonNull
  public final ProgressBar pushNotificationProgressView;

  @NonNull
  public final TextView pushNotificationTv;

  /**
   * Receive-notification row. Its spinner field is named receiveNotificationStatusProgressView,
   * which breaks the naming pattern of the other rows, so search for it by that exact name.
   */
  @NonNull
  public final ConstraintLayout receiveNotificationIndicatorContainer;

  @NonNull
  public final ImageView receiveNotificationIndicatorImg;

  @NonNull
  public final ProgressBar receiveNotificationStatusProgressView;

  @NonNull
  public final TextView receiveNotificationTv;

  /**
   * Row for the register-Fcm-token check, with all four parts declared together.
   */
  @NonNull
  public final ConstraintLayout registerFcmTokenIndicatorContainer;

  @NonNull
  public final ImageView registerFcmTokenIndicatorImg;

  @NonNull
  public final ProgressBar registerFcmTokenProgressView;

  @NonNull
  public final TextView registerFcmTokenTv;

  /**
   * Button and container for reporting a problem. This class only exposes them; click handling and
   * visibility are set by whoever holds the binding.
   */
  @NonNull
  public final Button reportIssueBtn;

  @NonNull
  public final ConstraintLayout reportIssueViewsContainer;

  /**
   * Button that starts the checks, together with the layout wrapping it.
   */
  @NonNull
  public final ConstraintLayout runTroubleshootingBtnWrapper;

  @NonNull
  public final Button runTroubleshootingTest;

  @NonNull
  public final ConstraintLayout testNotificationContainer;

  @NonNull
  public final TextView testNotificationLabelTv;

  /**
   * Title text and toolbar of the screen's app bar.
   */
  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Toolbar troubleshootingNotificationToolbar;

  /**
   * User-status row: an outer container plus the indicator trio, with its text in
   * checkUserStatusLabel and checkUserStatusTv.
   */
  @NonNull
  public final ConstraintLayout userStatusContainer;

  @NonNull
  public final ConstraintLayout userStatusIndicatorContainer;

  @NonNull
  public final ImageView userStatusIndicatorImg;

  @NonNull
  public final ProgressBar userStatusProgressView;

  /**
   * Takes one argument per field, in the same order as the field declarations. A new view must be
   * added here, to the fields, and to the call at the end of bind() in matching position, or
   * arguments will land in the wrong fields of the same type.
   */
  private PushNotificationTroubleshooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackArrowBinding backArrow, @NonNull ConstraintLayout appLevelCheckIndicatorContainer,
      @NonNull ImageView appLevelCheckIndicatorImg, @NonNull ProgressBar appLevelCheckProgressView,
      @NonNull TextView appLevelSettingsTv, @NonNull AppBarLayout appbar,
      @NonNull ConstraintLayout checkGooglePlayServiceContainer,
      @NonNull TextView checkGooglePlayTv, @NonNull TextView checkInternetLabelTv,
      @NonNull TextView checkInternetTv, @NonNull TextView checkNotificationReceiveLabel,
      @NonNull ConstraintLayout checkNotificationSettingsContainer,
      @NonNull TextView checkNotificationVisibilityTv, @NonNull TextView checkUserStatusLabel,
      @NonNull TextView checkUserStatusTv,
      @NonNull ConstraintLayout googlePlayCheckIndicatorContainer,
      @NonNull ImageView googlePlayCheckIndicatorImg,
      @NonNull ProgressBar googlePlayCheckProgressView, @NonNull TextView googlePlayLabelTv,
      @NonNull ConstraintLayout internetStatusContainer,
      @NonNull ConstraintLayout internetStatusIndicatorContainer,
      @NonNull ImageView internetStatusIndicatorImg,
      @NonNull ProgressBar internetStatusProgressView, @NonNull TextView issueLabelTv,
      @NonNull TextView notificationSettingsLabelTv,
      @NonNull ConstraintLayout notificationStatusContainer,
      @NonNull ConstraintLayout notificationVisibilityIndicatorContainer,
      @NonNull ImageView notificationVisibilityIndicatorImg,
      @NonNull ProgressBar notificationVisibilityProgressView,
      @NonNull ConstraintLayout permissionIndicatorContainer,
      @NonNull ImageView permissionIndicatorImg, @NonNull ProgressBar permissionProgressView,
      @NonNull TextView permissionTv,
      @NonNull ConstraintLayout pushNotificationIndicatorContainer,
      @NonNull ImageView pushNotificationIndicatorImg,
      @NonNull ProgressBar pushNotificationProgressView, @NonNull TextView pushNotificationTv,
      @NonNull ConstraintLayout receiveNotificationIndicatorContainer,
      @NonNull ImageView receiveNotificationIndicatorImg,
      @NonNull ProgressBar receiveNotificationStatusProgressView,
      @NonNull TextView receiveNotificationTv,
      @NonNull ConstraintLayout registerFcmTokenIndicatorContainer,
      @NonNull ImageView registerFcmTokenIndicatorImg,
      @NonNull ProgressBar registerFcmTokenProgressView, @NonNull TextView registerFcmTokenTv,
      @NonNull Button reportIssueBtn, @NonNull ConstraintLayout reportIssueViewsContainer,
      @NonNull ConstraintLayout runTroubleshootingBtnWrapper,
      @NonNull Button runTroubleshootingTest,
      @NonNull ConstraintLayout testNotificationContainer,
      @NonNull TextView testNotificationLabelTv, @NonNull TextView toolbarTitle,
      @NonNull Toolbar troubleshootingNotificationToolbar,
      @NonNull ConstraintLayout userStatusContainer,
      @NonNull ConstraintLayout userStatusIndicatorContainer,
      @NonNull ImageView userStatusIndicatorImg,
      @NonNull ProgressBar userStatusProgressView) {
    // Plain stores with no checks. Non-null is guaranteed by the null tests in bind(), not by this
    // constructor.
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.appLevelCheckIndicatorContainer = appLevelCheckIndicatorContainer;
    this.appLevelCheckIndicatorImg = appLevelCheckIndicatorImg;
    this.appLevelCheckProgressView = appLevelCheckProgressView;
    this.appLevelSettingsTv = appLevelSettingsTv;
    this.appbar = appbar;
    this.checkGooglePlayServiceContainer = checkGooglePlayServiceContainer;
    this.checkGooglePlayTv = checkGooglePlayTv;
    this.checkInternetLabelTv = checkInternetLabelTv;
    this.checkInternetTv = checkInternetTv;
    this.checkNotificationReceiveLabel = checkNotificationReceiveLabel;
    this.checkNotificationSettingsContainer = checkNotificationSettingsContainer;
    this.checkNotificationVisibilityTv = checkNotificationVisibilityTv;
    this.checkUserStatusLabel = checkUserStatusLabel;
    this.checkUserStatusTv = checkUserStatusTv;
    this.googlePlayCheckIndicatorContainer = googlePlayCheckIndicatorContainer;
    this.googlePlayCheckIndicatorImg = googlePlayCheckIndicatorImg;
    this.googlePlayCheckProgressView = googlePlayCheckProgressView;
    this.googlePlayLabelTv = googlePlayLabelTv;
    this.internetStatusContainer = internetStatusContainer;
    this.internetStatusIndicatorContainer = internetStatusIndicatorContainer;
    this.internetStatusIndicatorImg = internetStatusIndicatorImg;
    this.internetStatusProgressView = internetStatusProgressView;
    this.issueLabelTv = issueLabelTv;
    this.notificationSettingsLabelTv = notificationSettingsLabelTv;
    this.notificationStatusContainer = notificationStatusContainer;
    this.notificationVisibilityIndicatorContainer = notificationVisibilityIndicatorContainer;
    this.notificationVisibilityIndicatorImg = notificationVisibilityIndicatorImg;
    this.notificationVisibilityProgressView = notificationVisibilityProgressView;
    this.permissionIndicatorContainer = permissionIndicatorContainer;
    this.permissionIndicatorImg = permissionIndicatorImg;
    this.permissionProgressView = permissionProgressView;
    this.permissionTv = permissionTv;
    this.pushNotificationIndicatorContainer = pushNotificationIndicatorContainer;
    this.pushNotificationIndicatorImg = pushNotificationIndicatorImg;
    this.pushNotificationProgressView = pushNotificationProgressView;
    this.pushNotificationTv = pushNotificationTv;
    this.receiveNotificationIndicatorContainer = receiveNotificationIndicatorContainer;
    this.receiveNotificationIndicatorImg = receiveNotificationIndicatorImg;
    this.receiveNotificationStatusProgressView = receiveNotificationStatusProgressView;
    this.receiveNotificationTv = receiveNotificationTv;
    this.registerFcmTokenIndicatorContainer = registerFcmTokenIndicatorContainer;
    this.registerFcmTokenIndicatorImg = registerFcmTokenIndicatorImg;
    this.registerFcmTokenProgressView = registerFcmTokenProgressView;
    this.registerFcmTokenTv = registerFcmTokenTv;
    this.reportIssueBtn = reportIssueBtn;
    this.reportIssueViewsContainer = reportIssueViewsContainer;
    this.runTroubleshootingBtnWrapper = runTroubleshootingBtnWrapper;
    this.runTroubleshootingTest = runTroubleshootingTest;
    this.testNotificationContainer = testNotificationContainer;
    this.testNotificationLabelTv = testNotificationLabelTv;
    this.toolbarTitle = toolbarTitle;
    this.troubleshootingNotificationToolbar = troubleshootingNotificationToolbar;
    this.userStatusContainer = userStatusContainer;
    this.userStatusIndicatorContainer = userStatusIndicatorContainer;
    this.userStatusIndicatorImg = userStatusIndicatorImg;
    this.userStatusProgressView = userStatusProgressView;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, typed as ConstraintLayout because bind()
   * casts the root to that class.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching. The caller must then place getRoot() itself,
   * for example as an activity's content view.
   */
  @NonNull
  public static PushNotificationTroubleshooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the screen's layout and binds it. When attachToParent is true, parent must be
   * non-null, because parent.addView is called on it directly and a null parent throws
   * NullPointerException there.
   */
  @NonNull
  public static PushNotificationTroubleshooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so LayoutInflater returns the layout's own root rather
    // than the parent. If a parent is given, it is still used to build layout params for that
    // root. Attachment is then done by hand so that bind() always receives the layout root.
    View root = inflater.inflate(R.layout.activity_push_notification_troubleshooter, parent, false);
    // Adds the root as the last child of parent, only after inflation has finished.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands off to bind(), so the missing-view checks apply to both inflate variants.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView by id and returns a complete binding. Otherwise it
   * throws NullPointerException naming the first id it could not find. rootView must be a
   * ConstraintLayout, or the cast in the final return throws ClassCastException after all lookups
   * have succeeded.
   */
  @NonNull
  public static PushNotificationTroubleshooterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still holds the id that failed,
    // which is what the error message reports.
    int id;
    // Each null check breaks out of this labeled block. Control then skips the return and reaches
    // the throw below, so one error path serves all lookups. The label shares its name with the
    // local String declared after the block, which Java allows because labels and variables live
    // in separate namespaces.
    missingId: {
      id = R.id.Id_back_arrow;
      // Looks up the view with this id under rootView. Lookups run in the order written, so if
      // several ids are absent, only the first in this sequence is reported, and reordering them
      // changes which one appears in the error.
      View backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }
      // The included back-arrow view is checked for presence here and then bound separately. Any
      // checks on its own children happen inside BackArrowBinding.bind, not in this method.
      BackArrowBinding binding_backArrow = BackArrowBinding.bind(backArrow);

      id = R.id.app_level_check_indicator_container;
      // findChildViewById is generic in its return type, so the result is cast to ConstraintLayout
      // at this assignment. A view of another class under the same id throws ClassCastException
      // here instead of returning null.
      ConstraintLayout appLevelCheckIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (appLevelCheckIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.app_level_check_indicator_img;
      ImageView appLevelCheckIndicatorImg = ViewBindings.findChildViewById(rootView, id);
      if (appLevelCheckIndicatorImg == null) {
        break missingId;
      }

      id = R.id.app_level_check_progress_view;
      ProgressBar appLevelCheckProgressView = ViewBindings.findChildViewById(rootView, id);
      if (appLevelCheckProgressView == null) {
        break missingId;
      }

      id = R.id.app_level_settings_tv;
      TextView appLevelSettingsTv = ViewBindings.findChildViewById(rootView, id);
      if (appLevelSettingsTv == null) {
        break missingId;
      }

      id = R.id.appbar;
      // Typed as AppBarLayout from the Material components library, so the layout must use that
      // class or a subclass under this id.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.check_google_play_service_container;
      ConstraintLayout checkGooglePlayServiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkGooglePlayServiceContainer == null) {
        break missingId;
      }

      id = R.id.check_google_play_tv;
      TextView checkGooglePlayTv = ViewBindings.findChildViewById(rootView, id);
      if (checkGooglePlayTv == null) {
        break missingId;
      }

      id = R.id.checkInternetLabelTv;
      TextView checkInternetLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (checkInternetLabelTv == null) {
        break missingId;
      }

      id = R.id.check_internet_tv;
      TextView checkInternetTv = ViewBindings.findChildViewById(rootView, id);
      if (checkInternetTv == null) {
        break missingId;
      }

      id = R.id.checkNotificationReceiveLabel;
      TextView checkNotificationReceiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkNotificationReceiveLabel == null) {
        break missingId;
      }

      id = R.id.check_notification_settings_container;
      ConstraintLayout checkNotificationSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkNotificationSettingsContainer == null) {
        break missingId;
      }

      id = R.id.check_notification_visibility_tv;
      TextView checkNotificationVisibilityTv = ViewBindings.findChildViewById(rootView, id);
      if (checkNotificationVisibilityTv == null) {
        break missingId;
      }

      id = R.id.checkUserStatusLabel;
      TextView checkUserStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkUserStatusLabel == null) {
        break missingId;
      }

      id = R.id.check_user_status_tv;
      TextView checkUserStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (checkUserStatusTv == null) {
        break missingId;
      }

      // The Google Play indicator views are looked up here, well after checkGooglePlayTv. That
      // follows the alphabetical order of the ids, not the screen layout, so the error for a
      // partial layout may name a view far from the one actually deleted.
      id = R.id.google_play_check_indicator_container;
      ConstraintLayout googlePlayCheckIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (googlePlayCheckIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.google_play_check_indicator_img;
      ImageView googlePlayCheckIndicatorImg = ViewBindings.findChildViewById(rootView, id);
      if (googlePlayCheckIndicatorImg == null) {
        break missingId;
      }

      id = R.id.google_play_check_progress_view;
      ProgressBar googlePlayCheckProgressView = ViewBindings.findChildViewById(rootView, id);
      if (googlePlayCheckProgressView == null) {
        break missingId;
      }

      id = R.id.google_play_label_tv;
      TextView googlePlayLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (googlePlayLabelTv == null) {
        break missingId;
      }

      id = R.id.internet_status_container;
      ConstraintLayout internetStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (internetStatusContainer == null) {
        break missingId;
      }

      id = R.id.internet_status_indicator_container;
      ConstraintLayout internetStatusIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (internetStatusIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.internet_status_indicator_img;
      ImageView internetStatusIndicatorImg = ViewBindings.findChildViewById(rootView, id);
      if (internetStatusIndicatorImg == null) {
        break missingId;
      }

      id = R.id.internet_status_progress_view;
      ProgressBar internetStatusProgressView = ViewBindings.findChildViewById(rootView, id);
      if (internetStatusProgressView == null) {
        break missingId;
      }

      // Some ids are camelCase (issueLabelTv, checkInternetLabelTv, reportIssueBtn) while others
      // are snake_case, and each lookup must use the id exactly as the layout spells it.
      id = R.id.issueLabelTv;
      TextView issueLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (issueLabelTv == null) {
        break missingId;
      }

      id = R.id.notification_settings_label_tv;
      TextView notificationSettingsLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsLabelTv == null) {
        break missingId;
      }

      id = R.id.notification_status_container;
      ConstraintLayout notificationStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationStatusContainer == null) {
        break missingId;
      }

      id = R.id.notification_visibility_indicator_container;
      ConstraintLayout notificationVisibilityIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationVisibilityIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.notification_visibility_indicator_img;
      ImageView notificationVisibilityIndicatorImg = ViewBindings.findChildViewById(rootView, id);
      if (notificationVisibilityIndicatorImg == null) {
        break missingId;
      }

      id = R.id.notification_visibility_progress_view;
      ProgressBar notificationVisibilityProgressView = ViewBindings.findChildViewById(rootView, id);
      if (notificationVisibilityProgressView == null) {
        break missingId;
      }

      id = R.id.permission_indicator_container;
      ConstraintLayout permissionIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.permission_indicator_img;
      ImageView permissionIndicatorImg = ViewBindings.findChildViewById(rootView, id);
      if (permissionIndicatorImg == null) {
        break missingId;
      }

      id = R.id.permission_progress_view;
      ProgressBar permissionProgressView = ViewBindings.findChildViewById(rootView, id);
      if (permissionProgressView == null) {
        break missingId;
      }

      id = R.id.permission_tv;
      TextView permissionTv = ViewBindings.findChildViewById(rootView, id);
      if (permissionTv == null) {
        break missingId;
      }

      id = R.id.push_notification_indicator_container;
      ConstraintLayout pushNotificationIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.push_notification_indicator_img;
      ImageView pushNotificationIndicatorImg = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationIndicatorImg == null) {
        break missingId;
      }

      id = R.id.push_notification_progress_view;
      ProgressBar pushNotificationProgressView = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationProgressView == null) {
        break missingId;
      }

      id = R.id.push_notification_tv;
      TextView pushNotificationTv = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationTv == null) {
        break missingId;
      }

      id = R.id.receive_notification_indicator_container;
      ConstraintLayout receiveNotificationIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (receiveNotificationIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.receive_notification_indicator_img;
      ImageView receiveNotificationIndicatorImg = ViewBindings.findChildViewById(rootView, id);
      if (receiveNotificationIndicatorImg == null) {
        break missingId;
      }

      id = R.id.receive_notification_status_progress_view;
      ProgressBar receiveNotificationStatusProgressView = ViewBindings.findChildViewById(rootView, id);
      if (receiveNotificationStatusProgressView == null) {
        break missingId;
      }

      id = R.id.receive_notification_tv;
      TextView receiveNotificationTv = ViewBindings.findChildViewById(rootView, id);
      if (receiveNotificationTv == null) {
        break missingId;
      }

      id = R.id.register_fcm_token_indicator_container;
      ConstraintLayout registerFcmTokenIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (registerFcmTokenIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.register_fcm_token_indicator_img;
      ImageView registerFcmTokenIndicatorImg = ViewBindings.findChildViewById(rootView, id);
      if (registerFcmTokenIndicatorImg == null) {
        break missingId;
      }

      id = R.id.register_fcm_token_progress_view;
      ProgressBar registerFcmTokenProgressView = ViewBindings.findChildViewById(rootView, id);
      if (registerFcmTokenProgressView == null) {
        break missingId;
      }

      id = R.id.register_fcm_token_tv;
      TextView registerFcmTokenTv = ViewBindings.findChildViewById(rootView, id);
      if (registerFcmTokenTv == null) {
        break missingId;
      }

      // Typed as Button, so replacing it in the layout with a non-Button clickable view would fail
      // the cast at this assignment.
      id = R.id.reportIssueBtn;
      Button reportIssueBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueBtn == null) {
        break missingId;
      }

      id = R.id.reportIssueViewsContainer;
      ConstraintLayout reportIssueViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueViewsContainer == null) {
        break missingId;
      }

      id = R.id.run_troubleshooting_btn_wrapper;
      ConstraintLayout runTroubleshootingBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (runTroubleshootingBtnWrapper == null) {
        break missingId;
      }

      // The button that starts the checks. Like every other lookup, its absence makes the whole
      // bind fail rather than leaving the field empty.
      id = R.id.run_troubleshooting_test;
      Button runTroubleshootingTest = ViewBindings.findChildViewById(rootView, id);
      if (runTroubleshootingTest == null) {
        break missingId;
      }

      id = R.id.test_notification_container;
      ConstraintLayout testNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (testNotificationContainer == null) {
        break missingId;
      }

      id = R.id.test_notification_label_tv;
      TextView testNotificationLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (testNotificationLabelTv == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Typed as the androidx appcompat Toolbar, not android.widget.Toolbar. The layout must use
      // the appcompat class or a subclass, or the assignment's cast fails.
      id = R.id.troubleshooting_notification_toolbar;
      Toolbar troubleshootingNotificationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (troubleshootingNotificationToolbar == null) {
        break missingId;
      }

      id = R.id.user_status_container;
      ConstraintLayout userStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (userStatusContainer == null) {
        break missingId;
      }

      id = R.id.user_status_indicator_container;
      ConstraintLayout userStatusIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (userStatusIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.user_status_indicator_img;
      ImageView userStatusIndicatorImg = ViewBindings.findChildViewById(rootView, id);
      if (userStatusIndicatorImg == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below means all the lookups above found a view.
      id = R.id.user_status_progress_view;
      ProgressBar userStatusProgressView = ViewBindings.findChildViewById(rootView, id);
      if (userStatusProgressView == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all children are found. The argument order
      // must match the constructor's parameter list exactly.
      return new PushNotificationTroubleshooterBinding((ConstraintLayout) rootView, binding_backArrow,
          appLevelCheckIndicatorContainer, appLevelCheckIndicatorImg, appLevelCheckProgressView,
          appLevelSettingsTv, appbar, checkGooglePlayServiceContainer, checkGooglePlayTv,
          checkInternetLabelTv, checkInternetTv, checkNotificationReceiveLabel,
          checkNotificationSettingsContainer, checkNotificationVisibilityTv, checkUserStatusLabel,
          checkUserStatusTv, googlePlayCheckIndicatorContainer, googlePlayCheckIndicatorImg,
          googlePlayCheckProgressView, googlePlayLabelTv, internetStatusContainer,
          internetStatusIndicatorContainer, internetStatusIndicatorImg, internetStatusProgressView,
          issueLabelTv, notificationSettingsLabelTv, notificationStatusContainer,
          notificationVisibilityIndicatorContainer, notificationVisibilityIndicatorImg,
          notificationVisibilityProgressView, permissionIndicatorContainer, permissionIndicatorImg,
          permissionProgressView, permissionTv, pushNotificationIndicatorContainer,
          pushNotificationIndicatorImg, pushNotificationProgressView, pushNotificationTv,
          receiveNotificationIndicatorContainer, receiveNotificationIndicatorImg,
          receiveNotificationStatusProgressView, receiveNotificationTv,
          registerFcmTokenIndicatorContainer, registerFcmTokenIndicatorImg,
          registerFcmTokenProgressView, registerFcmTokenTv, reportIssueBtn,
          reportIssueViewsContainer, runTroubleshootingBtnWrapper, runTroubleshootingTest,
          testNotificationContainer, testNotificationLabelTv, toolbarTitle,
          troubleshootingNotificationToolbar, userStatusContainer, userStatusIndicatorContainer,
          userStatusIndicatorImg, userStatusProgressView);
    }
    // Turns the numeric id kept in id into its resource name, for example package:id/name, so the
    // message identifies the view by name. This runs only when a lookup broke out of the labeled
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that does not match this class. It is thrown as NullPointerException, so
    // callers that want to handle it specifically must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
