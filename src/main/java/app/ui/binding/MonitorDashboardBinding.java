/*
 * Holds typed references to the views of a dashboard layout whose root is a ConstraintLayout, so
 * callers can reach each child without their own findViewById calls. The static bind method is the
 * only way to create an instance. It looks up each required id under the given root and either
 * passes every view it found to the private constructor, or throws a NullPointerException naming
 * the first id it could not find. The instance only stores references: it never inflates, attaches
 * or changes a view, and getRoot returns the same root that bind received.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.viewgroups.CustomSeekBar;

/**
 * Final and with a private constructor, so an instance exists only after bind has found every
 * required view; no field can be left unset.
 */
public final class MonitorDashboardBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout. It is kept private and exposed through
   * getRoot as the ViewBinding interface requires, while every child view is exposed as a public
   * final field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is assigned once in the constructor and holds the view whose resource
   * id bind looked up for it. Because of the null checks in bind, none of them can be null on an
   * instance that was created successfully.
   */
  @NonNull
  public final LinearLayout activatedUserViewsContainer;

  /**
   * Declared with the CustomSeekBar type, so bind's lookup for this id throws a ClassCastException
   * if the layout puts a view of another class there.
   */
  @NonNull
  public final CustomSeekBar activationBar;

  @NonNull
  public final LinearLayout activationBarLayout;

  @NonNull
  public final LinearLayout activationInformationView;

  @NonNull
  public final TextView activationStatus;

  @NonNull
  public final TextView activationThumbText;

  @NonNull
  public final TextView activationTitle;

  @NonNull
  public final LinearLayout activationView;

  @NonNull
  public final TextView activeStatus;

  @NonNull
  public final TextView activeUsers;

  @NonNull
  public final TextView activeWrapper;

  @NonNull
  public final RelativeLayout btnActivationByGroup;

  @NonNull
  public final TextView btnActivationByGroupWrapper;

  @NonNull
  public final RelativeLayout btnActivationByRole;

  @NonNull
  public final TextView btnActivationByRoleWrapper;

  @NonNull
  public final RelativeLayout btnActivationUsers;

  @NonNull
  public final TextView btnActivationUsersWrapper;

  /**
   * Typed as a plain View, so any view class at this id satisfies bind's lookup, unlike the
   * narrower typed fields around it.
   */
  @NonNull
  public final View btnDummyView;

  @NonNull
  public final LinearLayout btnLbByTeam;

  @NonNull
  public final LinearLayout btnLbByUser;

  @NonNull
  public final LinearLayout btnLbGroup;

  @NonNull
  public final View btnLeaderboardDummyView;

  @NonNull
  public final RelativeLayout btnUsageByGroup;

  @NonNull
  public final TextView btnUsageByGroupWrapper;

  @NonNull
  public final RelativeLayout btnUsageByRole;

  @NonNull
  public final TextView btnUsageByRoleWrapper;

  @NonNull
  public final View btnUsageDummyView;

  @NonNull
  public final RelativeLayout btnUsageUsers;

  @NonNull
  public final TextView btnUsageUsersWrapper;

  @NonNull
  public final LinearLayout dynamicViewPositionContainer;

  @NonNull
  public final ImageView leaderboardInformationView;

  @NonNull
  public final TextView leaderboardTitle;

  @NonNull
  public final LinearLayout leaderboardView;

  /**
   * The same object as rootView, not a separate child: bind fills it by casting the root rather
   * than by looking up an id, so changing one of these references means changing both.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView noQuestionAttemptedUsers;

  @NonNull
  public final TextView noQuestionAttemptedValue;

  @NonNull
  public final TextView noQuestionAttemptedWrapper;

  @NonNull
  public final TextView noQuestionAvailableUsers;

  @NonNull
  public final TextView noQuestionAvailableValue;

  @NonNull
  public final TextView noQuestionAvailableWrapper;

  @NonNull
  public final LinearLayout notActivatedUserViewsContainer;

  @NonNull
  public final TextView notActiveStatus;

  @NonNull
  public final TextView notActiveUsers;

  @NonNull
  public final TextView notActiveWrapper;

  @NonNull
  public final TextView questionAttemptedUsers;

  @NonNull
  public final TextView questionAttemptedValue;

  @NonNull
  public final TextView questionAttemptedWrapper;

  @NonNull
  public final TextView textViewByTeam;

  @NonNull
  public final TextView textViewByUser;

  @NonNull
  public final CustomSeekBar usageBar;

  @NonNull
  public final LinearLayout usageBarLayout;

  @NonNull
  public final LinearLayout usageInformationView;

  @NonNull
  public final LinearLayout usageNoQuestionsAttemptedViewsContainer;

  @NonNull
  public final LinearLayout usageNoQuestionsAvailableViewsContainer;

  @NonNull
  public final LinearLayout usageQuestionsAttemptedViewContainer;

  @NonNull
  public final TextView usageStatus;

  @NonNull
  public final TextView usageThumbText;

  @NonNull
  public final TextView usageTitle;

  @NonNull
  public final LinearLayout usageView;

  /**
   * Receives the views in the exact order that bind passes them, and many of them share a type, so
   * swapping two arguments of the same type would still compile but would bind the wrong views.
   * The root comes first, and the parameter list must match the field list one to one.
   */
  private MonitorDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout activatedUserViewsContainer, @NonNull CustomSeekBar activationBar,
      @NonNull LinearLayout activationBarLayout, @NonNull LinearLayout activationInformationView,
      @NonNull TextView activationStatus, @NonNull TextView activationThumbText,
      @NonNull TextView activationTitle, @NonNull LinearLayout activationView,
      @NonNull TextView activeStatus, @NonNull TextView activeUsers, @NonNull TextView activeWrapper,
      @NonNull RelativeLayout btnActivationByGroup,
      @NonNull TextView btnActivationByGroupWrapper, @NonNull RelativeLayout btnActivationByRole,
      @NonNull TextView btnActivationByRoleWrapper, @NonNull RelativeLayout btnActivationUsers,
      @NonNull TextView btnActivationUsersWrapper, @NonNull View btnDummyView,
      @NonNull LinearLayout btnLbByTeam, @NonNull LinearLayout btnLbByUser,
      @NonNull LinearLayout btnLbGroup, @NonNull View btnLeaderboardDummyView,
      @NonNull RelativeLayout btnUsageByGroup, @NonNull TextView btnUsageByGroupWrapper,
      @NonNull RelativeLayout btnUsageByRole, @NonNull TextView btnUsageByRoleWrapper,
      @NonNull View btnUsageDummyView, @NonNull RelativeLayout btnUsageUsers,
      @NonNull TextView btnUsageUsersWrapper, @NonNull LinearLayout dynamicViewPositionContainer,
      @NonNull ImageView leaderboardInformationView, @NonNull TextView leaderboardTitle,
      @NonNull LinearLayout leaderboardView, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView noQuestionAttemptedUsers, @NonNull TextView noQuestionAttemptedValue,
      @NonNull TextView noQuestionAttemptedWrapper, @NonNull TextView noQuestionAvailableUsers,
      @NonNull TextView noQuestionAvailableValue, @NonNull TextView noQuestionAvailableWrapper,
      @NonNull LinearLayout notActivatedUserViewsContainer, @NonNull TextView notActiveStatus,
      @NonNull TextView notActiveUsers, @NonNull TextView notActiveWrapper,
      @NonNull TextView questionAttemptedUsers, @NonNull TextView questionAttemptedValue,
      @NonNull TextView questionAttemptedWrapper, @NonNull TextView textViewByTeam,
      @NonNull TextView textViewByUser, @NonNull CustomSeekBar usageBar,
      @NonNull LinearLayout usageBarLayout, @NonNull LinearLayout usageInformationView,
      @NonNull LinearLayout usageNoQuestionsAttemptedViewsContainer,
      @NonNull LinearLayout usageNoQuestionsAvailableViewsContainer,
      @NonNull LinearLayout usageQuestionsAttemptedViewContainer, @NonNull TextView usageStatus,
      @NonNull TextView usageThumbText, @NonNull TextView usageTitle,
      @NonNull LinearLayout usageView) {
    // The constructor only stores references and does no checks of its own. Non-null values are
    // guaranteed by bind, which is the only caller, and not by this code.
    this.rootView = rootView;
    this.activatedUserViewsContainer = activatedUserViewsContainer;
    this.activationBar = activationBar;
    this.activationBarLayout = activationBarLayout;
    this.activationInformationView = activationInformationView;
    this.activationStatus = activationStatus;
    this.activationThumbText = activationThumbText;
    this.activationTitle = activationTitle;
    this.activationView = activationView;
    this.activeStatus = activeStatus;
    this.activeUsers = activeUsers;
    this.activeWrapper = activeWrapper;
    this.btnActivationByGroup = btnActivationByGroup;
    this.btnActivationByGroupWrapper = btnActivationByGroupWrapper;
    this.btnActivationByRole = btnActivationByRole;
    this.btnActivationByRoleWrapper = btnActivationByRoleWrapper;
    this.btnActivationUsers = btnActivationUsers;
    this.btnActivationUsersWrapper = btnActivationUsersWrapper;
    this.btnDummyView = btnDummyView;
    this.btnLbByTeam = btnLbByTeam;
    this.btnLbByUser = btnLbByUser;
    this.btnLbGroup = btnLbGroup;
    this.btnLeaderboardDummyView = btnLeaderboardDummyView;
    this.btnUsageByGroup = btnUsageByGroup;
    this.btnUsageByGroupWrapper = btnUsageByGroupWrapper;
    this.btnUsageByRole = btnUsageByRole;
    this.btnUsageByRoleWrapper = btnUsageByRoleWrapper;
    this.btnUsageDummyView = btnUsageDummyView;
    this.btnUsageUsers = btnUsageUsers;
    this.btnUsageUsersWrapper = btnUsageUsersWrapper;
    this.dynamicViewPositionContainer = dynamicViewPositionContainer;
    this.leaderboardInformationView = leaderboardInformationView;
    this.leaderboardTitle = leaderboardTitle;
    this.leaderboardView = leaderboardView;
    // Stores the same root object that was stored in rootView just above.
    this.constraintLayout = constraintLayout;
    this.noQuestionAttemptedUsers = noQuestionAttemptedUsers;
    this.noQuestionAttemptedValue = noQuestionAttemptedValue;
    this.noQuestionAttemptedWrapper = noQuestionAttemptedWrapper;
    this.noQuestionAvailableUsers = noQuestionAvailableUsers;
    this.noQuestionAvailableValue = noQuestionAvailableValue;
    this.noQuestionAvailableWrapper = noQuestionAvailableWrapper;
    this.notActivatedUserViewsContainer = notActivatedUserViewsContainer;
    this.notActiveStatus = notActiveStatus;
    this.notActiveUsers = notActiveUsers;
    this.notActiveWrapper = notActiveWrapper;
    this.questionAttemptedUsers = questionAttemptedUsers;
    this.questionAttemptedValue = questionAttemptedValue;
    this.questionAttemptedWrapper = questionAttemptedWrapper;
    this.textViewByTeam = textViewByTeam;
    this.textViewByUser = textViewByUser;
    this.usageBar = usageBar;
    this.usageBarLayout = usageBarLayout;
    this.usageInformationView = usageInformationView;
    this.usageNoQuestionsAttemptedViewsContainer = usageNoQuestionsAttemptedViewsContainer;
    this.usageNoQuestionsAvailableViewsContainer = usageNoQuestionsAvailableViewsContainer;
    this.usageQuestionsAttemptedViewContainer = usageQuestionsAttemptedViewContainer;
    this.usageStatus = usageStatus;
    this.usageThumbText = usageThumbText;
    this.usageTitle = usageTitle;
    this.usageView = usageView;
  }

  /**
   * Meets the ViewBinding contract and returns the exact root passed to bind. A caller such as a
   * fragment's onCreateView would return this view, and the public fields stay valid only while
   * this root's hierarchy is not rebuilt.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an already inflated layout. Lookups run in a fixed order, and the first id that resolves
   * to no view ends the labeled block early, so later ids are not searched and only that one id is
   * reported. The root must be a ConstraintLayout: it is cast once during the lookups and once
   * more when the instance is built.
   */
  @NonNull
  public static MonitorDashboardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is declared outside the labeled block so that its
    // last value is still readable after a break and can be turned into a resource name for the
    // error message.
    int id;
    // A labeled block used as a jump target. Every failed lookup runs break missingId, which skips
    // the rest of the block, the return included, and goes straight to the throw after it. The
    // only way out of the block without throwing is the return at its end.
    missingId: {
      // Each step assigns id before its lookup. If a lookup returns null, the error message is
      // built from whatever id holds, so moving an assignment after its lookup would make the
      // exception name the wrong view.
      id = in.galrelix.rapl.monitor.R.id.activated_user_views_container;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants but
      // not rootView itself, and it returns null if rootView is not a ViewGroup. It is generic, so
      // the assignment casts the result to LinearLayout, and a view of another class found at this
      // id causes a ClassCastException instead of a null.
      LinearLayout activatedUserViewsContainer = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id exists under the root, which happens, for
      // example, when bind is given a view inflated from a different layout or from a layout
      // variant that leaves this view out.
      if (activatedUserViewsContainer == null) {
        break missingId;
      }

      // The same assign, look up, null-check and break pattern repeats for every required child.
      // To add a view, add a step like this one along with a field and a constructor parameter in
      // the same position.
      id = in.galrelix.rapl.monitor.R.id.activation_bar;
      CustomSeekBar activationBar = ViewBindings.findChildViewById(rootView, id);
      if (activationBar == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.activation_bar_layout;
      LinearLayout activationBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationBarLayout == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.activation_information_view;
      LinearLayout activationInformationView = ViewBindings.findChildViewById(rootView, id);
      if (activationInformationView == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.activation_status;
      TextView activationStatus = ViewBindings.findChildViewById(rootView, id);
      if (activationStatus == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.activation_thumb_text;
      TextView activationThumbText = ViewBindings.findChildViewById(rootView, id);
      if (activationThumbText == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.activation_title;
      TextView activationTitle = ViewBindings.findChildViewById(rootView, id);
      if (activationTitle == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.activation_view;
      LinearLayout activationView = ViewBindings.findChildViewById(rootView, id);
      if (activationView == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.active_status;
      TextView activeStatus = ViewBindings.findChildViewById(rootView, id);
      if (activeStatus == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.active_users;
      TextView activeUsers = ViewBindings.findChildViewById(rootView, id);
      if (activeUsers == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.active_wrapper;
      TextView activeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (activeWrapper == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.btn_activation_by_group;
      RelativeLayout btnActivationByGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnActivationByGroup == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.btn_activation_by_group_wrapper;
      TextView btnActivationByGroupWrapper = ViewBindings.findChildViewById(rootView, id);
      if (btnActivationByGroupWrapper == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.btn_activation_by_role;
      RelativeLayout btnActivationByRole = ViewBindings.findChildViewById(rootView, id);
      if (btnActivationByRole == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.btn_activation_by_role_wrapper;
      TextView btnActivationByRoleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (btnActivationByRoleWrapper == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.btn_activation_users;
      RelativeLayout btnActivationUsers = ViewBindings.findChildViewById(rootView, id);
      if (btnActivationUsers == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.btn_activation_users_wrapper;
      TextView btnActivationUsersWrapper = ViewBindings.findChildViewById(rootView, id);
      if (btnActivationUsersWrapper == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.btn_dummy_view;
      View btnDummyView = ViewBindings.findChildViewById(rootView, id);
      if (btnDummyView == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.btn_lb_by_team;
      LinearLayout btnLbByTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnLbByTeam == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.btn_lb_by_user;
      LinearLayout btnLbByUser = ViewBindings.findChildViewById(rootView, id);
      if (btnLbByUser == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.btn_lb_group;
      LinearLayout btnLbGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnLbGroup == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.btn_leaderboard_dummy_view;
      View btnLeaderboardDummyView = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaderboardDummyView == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.btn_usage_by_group;
      RelativeLayout btnUsageByGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnUsageByGroup == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.btn_usage_by_group_wrapper;
      TextView btnUsageByGroupWrapper = ViewBindings.findChildViewById(rootView, id);
      if (btnUsageByGroupWrapper == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.btn_usage_by_role;
      RelativeLayout btnUsageByRole = ViewBindings.findChildViewById(rootView, id);
      if (btnUsageByRole == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.btn_usage_by_role_wrapper;
      TextView btnUsageByRoleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (btnUsageByRoleWrapper == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.btn_usage_dummy_view;
      View btnUsageDummyView = ViewBindings.findChildViewById(rootView, id);
      if (btnUsageDummyView == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.btn_usage_users;
      RelativeLayout btnUsageUsers = ViewBindings.findChildViewById(rootView, id);
      if (btnUsageUsers == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.btn_usage_users_wrapper;
      TextView btnUsageUsersWrapper = ViewBindings.findChildViewById(rootView, id);
      if (btnUsageUsersWrapper == null) {
        break missingId;
      }

      // This id uses camelCase while the ids around it use underscores, so the field name and the
      // generated constant are spelled alike here. Renaming the id in the layout changes this
      // constant and has to be updated here as well.
      id = in.galrelix.rapl.monitor.R.id.dynamicViewPositionContainer;
      LinearLayout dynamicViewPositionContainer = ViewBindings.findChildViewById(rootView, id);
      if (dynamicViewPositionContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.leaderboard_information_view;
      // The only child bound as an ImageView, so replacing this view in the layout with another
      // view class causes a ClassCastException at this assignment.
      ImageView leaderboardInformationView = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardInformationView == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.leaderboard_title;
      TextView leaderboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardTitle == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.leaderboard_view;
      LinearLayout leaderboardView = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardView == null) {
        break missingId;
      }

      // Gets no id lookup and no null check: it casts the root itself. If rootView is a ViewGroup
      // but not a ConstraintLayout, this line throws a ClassCastException after the earlier
      // lookups have succeeded. If rootView is not a ViewGroup at all, the very first lookup
      // returns null and the block breaks before reaching this cast.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // Lookups continue after the cast in the same pattern. The cast neither changes id nor can
      // break the block, so an error raised below still names the correct id.
      id = in.galrelix.rapl.monitor.R.id.no_question_attempted_users;
      TextView noQuestionAttemptedUsers = ViewBindings.findChildViewById(rootView, id);
      if (noQuestionAttemptedUsers == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.no_question_attempted_value;
      TextView noQuestionAttemptedValue = ViewBindings.findChildViewById(rootView, id);
      if (noQuestionAttemptedValue == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.no_question_attempted_wrapper;
      TextView noQuestionAttemptedWrapper = ViewBindings.findChildViewById(rootView, id);
      if (noQuestionAttemptedWrapper == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.no_question_available_users;
      TextView noQuestionAvailableUsers = ViewBindings.findChildViewById(rootView, id);
      if (noQuestionAvailableUsers == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.no_question_available_value;
      TextView noQuestionAvailableValue = ViewBindings.findChildViewById(rootView, id);
      if (noQuestionAvailableValue == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.no_question_available_wrapper;
      TextView noQuestionAvailableWrapper = ViewBindings.findChildViewById(rootView, id);
      if (noQuestionAvailableWrapper == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.not_activated_user_views_container;
      LinearLayout notActivatedUserViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (notActivatedUserViewsContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.not_active_status;
      TextView notActiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (notActiveStatus == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.not_active_users;
      TextView notActiveUsers = ViewBindings.findChildViewById(rootView, id);
      if (notActiveUsers == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.not_active_wrapper;
      TextView notActiveWrapper = ViewBindings.findChildViewById(rootView, id);
      if (notActiveWrapper == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.question_attempted_users;
      TextView questionAttemptedUsers = ViewBindings.findChildViewById(rootView, id);
      if (questionAttemptedUsers == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.question_attempted_value;
      TextView questionAttemptedValue = ViewBindings.findChildViewById(rootView, id);
      if (questionAttemptedValue == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.question_attempted_wrapper;
      TextView questionAttemptedWrapper = ViewBindings.findChildViewById(rootView, id);
      if (questionAttemptedWrapper == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.text_view_by_team;
      TextView textViewByTeam = ViewBindings.findChildViewById(rootView, id);
      if (textViewByTeam == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.text_view_by_user;
      TextView textViewByUser = ViewBindings.findChildViewById(rootView, id);
      if (textViewByUser == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.usage_bar;
      // The second CustomSeekBar lookup. Like activationBar, a view of another class at this id
      // fails with a ClassCastException during the assignment instead of breaking the block.
      CustomSeekBar usageBar = ViewBindings.findChildViewById(rootView, id);
      if (usageBar == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.usage_bar_layout;
      LinearLayout usageBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (usageBarLayout == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.usage_information_view;
      LinearLayout usageInformationView = ViewBindings.findChildViewById(rootView, id);
      if (usageInformationView == null) {
        break missingId;
      }

      // The long generated names must still match the constant in the monitor module's R class
      // exactly, because the field name, the id and this lookup are tied together by name.
      id = in.galrelix.rapl.monitor.R.id.usage_no_questions_attempted_views_container;
      LinearLayout usageNoQuestionsAttemptedViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (usageNoQuestionsAttemptedViewsContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.usage_no_questions_available_views_container;
      LinearLayout usageNoQuestionsAvailableViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (usageNoQuestionsAvailableViewsContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.usage_questions_attempted_view_container;
      LinearLayout usageQuestionsAttemptedViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (usageQuestionsAttemptedViewContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.usage_status;
      TextView usageStatus = ViewBindings.findChildViewById(rootView, id);
      if (usageStatus == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.usage_thumb_text;
      TextView usageThumbText = ViewBindings.findChildViewById(rootView, id);
      if (usageThumbText == null) {
        break missingId;
      }

      id = in.galrelix.rapl.monitor.R.id.usage_title;
      TextView usageTitle = ViewBindings.findChildViewById(rootView, id);
      if (usageTitle == null) {
        break missingId;
      }

      // The last required lookup. Reaching the return below proves that every one of the required
      // ids was found under the root.
      id = in.galrelix.rapl.monitor.R.id.usage_view;
      LinearLayout usageView = ViewBindings.findChildViewById(rootView, id);
      if (usageView == null) {
        break missingId;
      }

      // Casts rootView again for the private root field; the constraintLayout argument holds that
      // same object. The argument order must follow the constructor's parameters one to one, and
      // since many neighbouring arguments share a type, the compiler would not catch two of them
      // being swapped.
      return new MonitorDashboardBinding((ConstraintLayout) rootView, activatedUserViewsContainer,
          activationBar, activationBarLayout, activationInformationView, activationStatus,
          activationThumbText, activationTitle, activationView, activeStatus, activeUsers,
          activeWrapper, btnActivationByGroup, btnActivationByGroupWrapper, btnActivationByRole,
          btnActivationByRoleWrapper, btnActivationUsers, btnActivationUsersWrapper, btnDummyView,
          btnLbByTeam, btnLbByUser, btnLbGroup, btnLeaderboardDummyView, btnUsageByGroup,
          btnUsageByGroupWrapper, btnUsageByRole, btnUsageByRoleWrapper, btnUsageDummyView,
          btnUsageUsers, btnUsageUsersWrapper, dynamicViewPositionContainer,
          leaderboardInformationView, leaderboardTitle, leaderboardView, constraintLayout,
          noQuestionAttemptedUsers, noQuestionAttemptedValue, noQuestionAttemptedWrapper,
          noQuestionAvailableUsers, noQuestionAvailableValue, noQuestionAvailableWrapper,
          notActivatedUserViewsContainer, notActiveStatus, notActiveUsers, notActiveWrapper,
          questionAttemptedUsers, questionAttemptedValue, questionAttemptedWrapper, textViewByTeam,
          textViewByUser, usageBar, usageBarLayout, usageInformationView,
          usageNoQuestionsAttemptedViewsContainer, usageNoQuestionsAvailableViewsContainer,
          usageQuestionsAttemptedViewContainer, usageStatus, usageThumbText, usageTitle,
          usageView);
    }
    // Reached only through a break, with id still set to the first lookup that returned null.
    // getResourceName turns that integer into its package, type and entry name, and it can itself
    // throw if the id is not a resource known to the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with a NullPointerException instead of returning a partial binding. Callers
    // therefore either get an instance whose fields are all non-null or get no instance, and the
    // message names the one absent id, not all of them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
