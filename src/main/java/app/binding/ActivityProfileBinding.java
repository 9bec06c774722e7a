/*
 * Holds typed references to the views of the activity_profile layout so callers can reach each one
 * without repeated ID lookups. An instance comes from one of the two inflate methods, which
 * inflate the layout and pass its root to bind, or from calling bind directly on a root that was
 * already inflated. bind searches the root for each required ID in a fixed order. It then either
 * hands all the views to the private constructor or throws on the first ID it cannot find, so no
 * instance ever holds a partial set of views. The back arrow area is stored as its own nested
 * BackArrowBinding rather than as a bare view, and every reference stays final once the binding
 * exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Implements ViewBinding so code written against any binding can call getRoot. The class is final
 * and its only constructor is private, so bind is the single path that creates an instance and the
 * only place its fields get their values.
 */
public final class ActivityProfileBinding implements ViewBinding {
  /**
   * The inflated layout root, cast to CoordinatorLayout in bind. It is private, unlike the child
   * view fields, and is reached only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found under the appbar ID, which is the first lookup in bind, so a root lacking it fails
   * before any other view is checked.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * Found under btn_change_password. The declared type is ImageView, so despite the field name
   * only ImageView and View methods are available, not those of Button.
   */
  @NonNull
  public final ImageView changePasswordButton;

  /**
   * Like the other btn_-prefixed IDs, btn_first_name resolves to an ImageView rather than to a
   * Button subclass.
   */
  @NonNull
  public final ImageView firstNameButton;

  /**
   * Found under btn_language; because it is declared as an ImageView, the lookup in bind expects
   * an ImageView or one of its subclasses at that ID.
   */
  @NonNull
  public final ImageView languageButton;

  /**
   * Found under btn_language_info_image, the one btn_-prefixed ID whose field drops the Button
   * suffix and ends in Image instead.
   */
  @NonNull
  public final ImageView languageInfoImage;

  /**
   * Found under btn_last_name; an ImageView, matching the other btn_ lookups in bind.
   */
  @NonNull
  public final ImageView lastNameButton;

  /**
   * Found under btn_mail; the field name keeps only the middle word of the ID, so searching the
   * layout by field name will not match it.
   */
  @NonNull
  public final ImageView mailButton;

  /**
   * Found under btn_phone, the last of the btn_-prefixed lookups in bind's sequence.
   */
  @NonNull
  public final ImageView phoneButton;

  /**
   * ConstraintLayout found under collapse_org_logo_container; bind requires it like every other
   * field, so it cannot be dropped from the layout without changing bind as well.
   */
  @NonNull
  public final ConstraintLayout collapseOrgLogoContainer;

  /**
   * A plain View with no subtype, found under collapsed_toolbar_bottom_line, so only View-level
   * properties such as visibility or background apply to it.
   */
  @NonNull
  public final View collapsedToolbarBottomLine;

  /**
   * Material CollapsingToolbarLayout found under collapsing_toolbar; its type comes from the
   * Material components import, not from the androidx appbar packages.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Plain View under company_field_line_view; any View subclass placed at that ID in the layout
   * satisfies the lookup.
   */
  @NonNull
  public final View companyFieldLineView;

  /**
   * TextView found under company_name.
   */
  @NonNull
  public final TextView companyName;

  /**
   * TextView found under company_title; it sits next to companyName in bind's lookup order because
   * the IDs are looked up alphabetically in this region.
   */
  @NonNull
  public final TextView companyTitle;

  /**
   * Found under custom_field_title_tv. The field drops both the tv suffix and any Tv or Text
   * ending, unlike emailVerifyText or fieldTitleText.
   */
  @NonNull
  public final TextView customFieldTitle;

  /**
   * ConstraintLayout found under custom_field_top_container.
   */
  @NonNull
  public final ConstraintLayout customFieldTopContainer;

  /**
   * Found under custom_fields_img; the img segment of an ID becomes Image in the field name here
   * and in the other image fields.
   */
  @NonNull
  public final ImageView customFieldsImage;

  /**
   * ConstraintLayout found under custom_profile_field_container.
   */
  @NonNull
  public final ConstraintLayout customProfileFieldContainer;

  /**
   * ConstraintLayout found under deactivate_account_wrapper.
   */
  @NonNull
  public final ConstraintLayout deactivateAccountWrapper;

  /**
   * ImageView found under edit_group_img.
   */
  @NonNull
  public final ImageView editGroupImage;

  /**
   * ImageView found under edit_profile_img.
   */
  @NonNull
  public final ImageView editProfileImage;

  /**
   * Found under email_verify_tv, with the tv suffix turned into Text in the field name.
   */
  @NonNull
  public final TextView emailVerifyText;

  /**
   * The only LinearLayout reference. Because the lookup result is assigned to a LinearLayout local
   * in bind, changing the layout's container type at field_item_container makes bind throw
   * ClassCastException instead of returning.
   */
  @NonNull
  public final LinearLayout fieldItemContainer;

  /**
   * Found under field_title_tv; it is a TextView despite the generic field naming.
   */
  @NonNull
  public final TextView fieldTitleText;

  /**
   * ConstraintLayout found under fields_details_container.
   */
  @NonNull
  public final ConstraintLayout fieldsDetailsContainer;

  /**
   * TextView found under first_name.
   */
  @NonNull
  public final TextView firstName;

  /**
   * TextView found under first_name_title.
   */
  @NonNull
  public final TextView firstNameTitle;

  /**
   * ConstraintLayout found under helper_toolbar_theme; like every field it must exist in the
   * layout, or bind fails.
   */
  @NonNull
  public final ConstraintLayout helperToolbarTheme;

  /**
   * TextView found under language_title.
   */
  @NonNull
  public final TextView languageTitle;

  /**
   * TextView found under language_value.
   */
  @NonNull
  public final TextView languageValue;

  @NonNull
  public final TextView lastName;

  /**
   * ConstraintLayout under last_name_container, which is a different ID from
   * profile_last_name_container bound to profileLastNameContainer.
   */
  @NonNull
  public final ConstraintLayout lastNameContainer;

  @NonNull
  public final TextView lastNameTitle;

  /**
   * Plain View found under last_name_under_line.
   */
  @NonNull
  public final View lastNameUnderLine;

  /**
   * TextView found under mail_id.
   */
  @NonNull
  public final TextView mailId;

  @NonNull
  public final TextView mailTitle;

  @NonNull
  public final ConstraintLayout nameContainer;

  /**
   * Plain View found under name_under_line.
   */
  @NonNull
  public final View nameUnderLine;

  /**
   * Found under org_details_container_in_profile. The field drops the in_profile suffix, unlike
   * orgLogoInProfile and orgNameInProfile, which keep it.
   */
  @NonNull
  public final ConstraintLayout orgDetailsContainer;

  @NonNull
  public final ImageView orgLogoInProfile;

  @NonNull
  public final TextView orgNameInProfile;

  /**
   * A TextView found under the password ID; it is typed as TextView, not as an EditText.
   */
  @NonNull
  public final TextView password;

  @NonNull
  public final TextView passwordTitle;

  /**
   * ConstraintLayout found under password_wrapper.
   */
  @NonNull
  public final ConstraintLayout passwordWrapper;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView phoneTitle;

  /**
   * Found under phone_verify_tv, which is named like emailVerifyText.
   */
  @NonNull
  public final TextView phoneVerifyText;

  @NonNull
  public final ConstraintLayout phoneViewsContainer;

  /**
   * TextView found under profile_active_since.
   */
  @NonNull
  public final TextView profileActiveSince;

  /**
   * Found under profile_activity_profile_initials_tv; the field name leaves out the
   * activity_profile and tv parts of the ID.
   */
  @NonNull
  public final TextView profileInitialsText;

  /**
   * Holds a BackArrowBinding rather than a View. bind builds it by calling BackArrowBinding.bind
   * on the view found under profile_back_arrow, so its own references come from that subtree.
   */
  @NonNull
  public final BackArrowBinding profileBackArrow;

  /**
   * The only ImageButton field, which sets it apart from the btn_-prefixed IDs that resolve to
   * plain ImageViews.
   */
  @NonNull
  public final ImageButton profileButton;

  @NonNull
  public final ImageView profileCompanyImage;

  @NonNull
  public final ConstraintLayout profileCompanyViewsContainer;

  @NonNull
  public final ConstraintLayout profileCompanyWrapper;

  /**
   * ImageView found under profile_custom_field_rapl_logo, distinct from profileRaplLogo, which
   * uses profile_rapl_logo.
   */
  @NonNull
  public final ImageView profileCustomFieldRaplLogo;

  /**
   * One of three MaterialCardView fields, together with profileEditCardView and
   * profileGroupCardView; found under profile_custom_fields_card_view.
   */
  @NonNull
  public final MaterialCardView profileCustomFieldsCardView;

  /**
   * ConstraintLayout found under profile_custom_navigation.
   */
  @NonNull
  public final ConstraintLayout profileCustomNavigation;

  @NonNull
  public final ImageView profileDeactivateAccImage;

  /**
   * Found under profile_deactivate_account_desc_tv; this field keeps the Tv suffix, while others
   * turn it into Text.
   */
  @NonNull
  public final TextView profileDeactivateAccountDescTv;

  @NonNull
  public final TextView profileDeactivateTitleTv;

  /**
   * ConstraintLayout found under profile_detail_container.
   */
  @NonNull
  public final ConstraintLayout profileDetailContainer;

  /**
   * MaterialCardView found under profile_edit_card_view.
   */
  @NonNull
  public final MaterialCardView profileEditCardView;

  @NonNull
  public final ConstraintLayout profileEmailContainer;

  @NonNull
  public final ImageView profileEmailImage;

  @NonNull
  public final ConstraintLayout profileEmailViewsContainer;

  @NonNull
  public final ConstraintLayout profileFieldContainer;

  @NonNull
  public final ConstraintLayout profileFirstNameContainer;

  /**
   * MaterialCardView found under profile_group_card_view.
   */
  @NonNull
  public final MaterialCardView profileGroupCardView;

  /**
   * ImageView found under profile_image; its parent layout may be profileImageLayout, but bind
   * looks each up on its own by ID.
   */
  @NonNull
  public final ImageView profileImage;

  /**
   * ConstraintLayout found under profile_image_layout.
   */
  @NonNull
  public final ConstraintLayout profileImageLayout;

  @NonNull
  public final ImageView profileLanguageImage;

  @NonNull
  public final ConstraintLayout profileLanguageViewsContainer;

  @NonNull
  public final ConstraintLayout profileLanguageWrapper;

  /**
   * Found under profile_last_name_container, separate from lastNameContainer.
   */
  @NonNull
  public final ConstraintLayout profileLastNameContainer;

  @NonNull
  public final ImageView profileLastNamePersonIcon;

  /**
   * The only ProgressBar field, found under profile_loader.
   */
  @NonNull
  public final ProgressBar profileLoader;

  @NonNull
  public final ImageView profilePasswordImage;

  @NonNull
  public final ConstraintLayout profilePasswordViewsContainer;

  @NonNull
  public final ImageView profilePersonIcon;

  @NonNull
  public final ConstraintLayout profilePhoneContainer;

  @NonNull
  public final ImageView profilePhoneImage;

  /**
   * ImageView found under profile_rapl_logo.
   */
  @NonNull
  public final ImageView profileRaplLogo;

  /**
   * An androidx.appcompat Toolbar, according to the import, not android.widget.Toolbar. A
   * framework Toolbar placed at profile_toolbar would fail the cast in bind.
   */
  @NonNull
  public final Toolbar profileToolbar;

  /**
   * ImageView found under profile_toolbar_logo.
   */
  @NonNull
  public final ImageView profileToolbarLogo;

  @NonNull
  public final ConstraintLayout profileTopContainer;

  /**
   * Found under profile_top_level1_container; the digit in the ID is kept as it stands in the
   * field name.
   */
  @NonNull
  public final ConstraintLayout profileTopLevel1Container;

  /**
   * The only NestedScrollView field, found under profile_top_nested_scrollview.
   */
  @NonNull
  public final NestedScrollView profileTopNestedScrollview;

  /**
   * Plain View found under space_view1; spaceView2 is found the same way under space_view2.
   */
  @NonNull
  public final View spaceView1;

  @NonNull
  public final View spaceView2;

  /**
   * Plain View under toolbar_bottom_line, which is a different ID from
   * collapsed_toolbar_bottom_line.
   */
  @NonNull
  public final View toolbarBottomLine;

  /**
   * TextView found under toolbar_org_name_title_tv; this field keeps the Tv suffix.
   */
  @NonNull
  public final TextView toolbarOrgNameTitleTv;

  /**
   * TextView found under username, the last lookup in bind, which is reached only after every
   * earlier lookup has succeeded.
   */
  @NonNull
  public final TextView username;

  /**
   * Private, so it is called only from bind. The arguments are positional and many neighbours
   * share a type (ImageView, TextView, ConstraintLayout), so swapping two of them in the call
   * would still compile but would wire the wrong view to a field. The parameter order must match
   * the argument list at the end of bind.
   */
  private ActivityProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView changePasswordButton, @NonNull ImageView firstNameButton,
      @NonNull ImageView languageButton, @NonNull ImageView languageInfoImage,
      @NonNull ImageView lastNameButton, @NonNull ImageView mailButton, @NonNull ImageView phoneButton,
      @NonNull ConstraintLayout collapseOrgLogoContainer,
      @NonNull View collapsedToolbarBottomLine, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull View companyFieldLineView, @NonNull TextView companyName,
      @NonNull TextView companyTitle, @NonNull TextView customFieldTitle,
      @NonNull ConstraintLayout customFieldTopContainer, @NonNull ImageView customFieldsImage,
      @NonNull ConstraintLayout customProfileFieldContainer,
      @NonNull ConstraintLayout deactivateAccountWrapper, @NonNull ImageView editGroupImage,
      @NonNull ImageView editProfileImage, @NonNull TextView emailVerifyText,
      @NonNull LinearLayout fieldItemContainer, @NonNull TextView fieldTitleText,
      @NonNull ConstraintLayout fieldsDetailsContainer, @NonNull TextView firstName,
      @NonNull TextView firstNameTitle, @NonNull ConstraintLayout helperToolbarTheme,
      @NonNull TextView languageTitle, @NonNull TextView languageValue, @NonNull TextView lastName,
      @NonNull ConstraintLayout lastNameContainer, @NonNull TextView lastNameTitle,
      @NonNull View lastNameUnderLine, @NonNull TextView mailId, @NonNull TextView mailTitle,
      @NonNull ConstraintLayout nameContainer, @NonNull View nameUnderLine,
      @NonNull ConstraintLayout orgDetailsContainer, @NonNull ImageView orgLogoInProfile,
      @NonNull TextView orgNameInProfile, @NonNull TextView password,
      @NonNull TextView passwordTitle, @NonNull ConstraintLayout passwordWrapper,
      @NonNull TextView phoneNumber, @NonNull TextView phoneTitle, @NonNull TextView phoneVerifyText,
      @NonNull ConstraintLayout phoneViewsContainer, @NonNull TextView profileActiveSince,
      @NonNull TextView profileInitialsText, @NonNull BackArrowBinding profileBackArrow,
      @NonNull ImageButton profileButton, @NonNull ImageView profileCompanyImage,
      @NonNull ConstraintLayout profileCompanyViewsContainer,
      @NonNull ConstraintLayout profileCompanyWrapper,
      @NonNull ImageView profileCustomFieldRaplLogo,
      @NonNull MaterialCardView profileCustomFieldsCardView,
      @NonNull ConstraintLayout profileCustomNavigation,
      @NonNull ImageView profileDeactivateAccImage,
      @NonNull TextView profileDeactivateAccountDescTv,
      @NonNull TextView profileDeactivateTitleTv, @NonNull ConstraintLayout profileDetailContainer,
      @NonNull MaterialCardView profileEditCardView,
      @NonNull ConstraintLayout profileEmailContainer, @NonNull ImageView profileEmailImage,
      @NonNull ConstraintLayout profileEmailViewsContainer,
      @NonNull ConstraintLayout profileFieldContainer,
      @NonNull ConstraintLayout profileFirstNameContainer,
      @NonNull MaterialCardView profileGroupCardView, @NonNull ImageView profileImage,
      @NonNull ConstraintLayout profileImageLayout, @NonNull ImageView profileLanguageImage,
      @NonNull ConstraintLayout profileLanguageViewsContainer,
      @NonNull ConstraintLayout profileLanguageWrapper,
      @NonNull ConstraintLayout profileLastNameContainer,
      @NonNull ImageView profileLastNamePersonIcon, @NonNull ProgressBar profileLoader,
      @NonNull ImageView profilePasswordImage,
      @NonNull ConstraintLayout profilePasswordViewsContainer,
      @NonNull ImageView profilePersonIcon, @NonNull ConstraintLayout profilePhoneContainer,
      @NonNull ImageView profilePhoneImage, @NonNull ImageView profileRaplLogo,
      @NonNull Toolbar profileToolbar, @NonNull ImageView profileToolbarLogo,
      @NonNull ConstraintLayout profileTopContainer,
      @NonNull ConstraintLayout profileTopLevel1Container,
      @NonNull NestedScrollView profileTopNestedScrollview, @NonNull View spaceView1,
      @NonNull View spaceView2, @NonNull View toolbarBottomLine,
      @NonNull TextView toolbarOrgNameTitleTv, @NonNull TextView username) {
    // No null checks are done here because @NonNull is only an annotation. Non-null values are
    // guaranteed by bind, which checks each lookup before it reaches the constructor call.
    this.rootView = rootView;
    this.appBar = appBar;
    this.changePasswordButton = changePasswordButton;
    this.firstNameButton = firstNameButton;
    this.languageButton = languageButton;
    this.languageInfoImage = languageInfoImage;
    this.lastNameButton = lastNameButton;
    this.mailButton = mailButton;
    this.phoneButton = phoneButton;
    this.collapseOrgLogoContainer = collapseOrgLogoContainer;
    this.collapsedToolbarBottomLine = collapsedToolbarBottomLine;
    this.collapsingToolbar = collapsingToolbar;
    this.companyFieldLineView = companyFieldLineView;
    this.companyName = companyName;
    this.companyTitle = companyTitle;
    this.customFieldTitle = customFieldTitle;
    this.customFieldTopContainer = customFieldTopContainer;
    this.customFieldsImage = customFieldsImage;
    this.customProfileFieldContainer = customProfileFieldContainer;
    this.deactivateAccountWrapper = deactivateAccountWrapper;
    this.editGroupImage = editGroupImage;
    this.editProfileImage = editProfileImage;
    this.emailVerifyText = emailVerifyText;
    this.fieldItemContainer = fieldItemContainer;
    this.fieldTitleText = fieldTitleText;
    this.fieldsDetailsContainer = fieldsDetailsContainer;
    this.firstName = firstName;
    this.firstNameTitle = firstNameTitle;
    this.helperToolbarTheme = helperToolbarTheme;
    this.languageTitle = languageTitle;
    this.languageValue = languageValue;
    this.lastName = lastName;
    this.lastNameContainer = lastNameContainer;
    this.lastNameTitle = lastNameTitle;
    this.lastNameUnderLine = lastNameUnderLine;
    this.mailId = mailId;
    this.mailTitle = mailTitle;
    this.nameContainer = nameContainer;
    this.nameUnderLine = nameUnderLine;
    this.orgDetailsContainer = orgDetailsContainer;
    this.orgLogoInProfile = orgLogoInProfile;
    this.orgNameInProfile = orgNameInProfile;
    this.password = password;
    this.passwordTitle = passwordTitle;
    this.passwordWrapper = passwordWrapper;
    this.phoneNumber = phoneNumber;
    this.phoneTitle = phoneTitle;
    this.phoneVerifyText = phoneVerifyText;
    this.phoneViewsContainer = phoneViewsContainer;
    this.profileActiveSince = profileActiveSince;
    this.profileInitialsText = profileInitialsText;
    // Stores the nested binding, not the raw view found under profile_back_arrow; that view is not
    // kept in any field of this class.
    this.profileBackArrow = profileBackArrow;
    this.profileButton = profileButton;
    this.profileCompanyImage = profileCompanyImage;
    this.profileCompanyViewsContainer = profileCompanyViewsContainer;
    this.profileCompanyWrapper = profileCompanyWrapper;
    this.profileCustomFieldRaplLogo = profileCustomFieldRaplLogo;
    this.profileCustomFieldsCardView = profileCustomFieldsCardView;
    this.profileCustomNavigation = profileCustomNavigation;
    this.profileDeactivateAccImage = profileDeactivateAccImage;
    this.profileDeactivateAccountDescTv = profileDeactivateAccountDescTv;
    this.profileDeactivateTitleTv = profileDeactivateTitleTv;
    this.profileDetailContainer = profileDetailContainer;
    this.profileEditCardView = profileEditCardView;
    this.profileEmailContainer = profileEmailContainer;
    this.profileEmailImage = profileEmailImage;
    this.profileEmailViewsContainer = profileEmailViewsContainer;
    this.profileFieldContainer = profileFieldContainer;
    this.profileFirstNameContainer = profileFirstNameContainer;
    this.profileGroupCardView = profileGroupCardView;
    this.profileImage = profileImage;
    this.profileImageLayout = profileImageLayout;
    this.profileLanguageImage = profileLanguageImage;
    this.profileLanguageViewsContainer = profileLanguageViewsContainer;
    this.profileLanguageWrapper = profileLanguageWrapper;
    this.profileLastNameContainer = profileLastNameContainer;
    this.profileLastNamePersonIcon = profileLastNamePersonIcon;
    this.profileLoader = profileLoader;
    this.profilePasswordImage = profilePasswordImage;
    this.profilePasswordViewsContainer = profilePasswordViewsContainer;
    this.profilePersonIcon = profilePersonIcon;
    this.profilePhoneContainer = profilePhoneContainer;
    this.profilePhoneImage = profilePhoneImage;
    this.profileRaplLogo = profileRaplLogo;
    this.profileToolbar = profileToolbar;
    this.profileToolbarLogo = profileToolbarLogo;
    this.profileTopContainer = profileTopContainer;
    this.profileTopLevel1Container = profileTopLevel1Container;
    this.profileTopNestedScrollview = profileTopNestedScrollview;
    this.spaceView1 = spaceView1;
    this.spaceView2 = spaceView2;
    this.toolbarBottomLine = toolbarBottomLine;
    this.toolbarOrgNameTitleTv = toolbarOrgNameTitleTv;
    this.username = username;
  }

  /**
   * Returns the same root object that bind received. Its return type is narrowed from the View
   * declared by ViewBinding to CoordinatorLayout, so callers get the coordinator's API without a
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * For callers with no parent at hand. The root is neither attached anywhere nor given layout
   * params from a parent, so it suits code that attaches getRoot() itself later.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the parent-dependent branch in the
    // three-argument overload never runs.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_profile and binds it. When attachToParent is true, parent must be non-null,
   * because the method calls parent.addView on it directly.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets LayoutInflater build
    // layout params for the root that match the parent's type, so the later addView keeps the
    // sizes declared in the layout.
    View root = inflater.inflate(in.galrelix.rapl.R.layout.activity_profile, parent, false);
    // Attachment is done by hand so that the value inflate returns is always the layout root
    // itself; with attachment left to the inflater, it would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment. An exception from bind means the layout lacks one of
    // the required IDs.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere. rootView must be a CoordinatorLayout and must
   * contain a view for every ID looked up below; otherwise the call throws instead of returning.
   */
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that its value survives a break. At the error path it
    // holds the ID whose lookup returned null.
    int id;
    // Each break jumps past the return at the end of the block straight to the error path below.
    // The block ends in a return, so the lines after it run only when a lookup failed.
    missingId: {
      id = in.galrelix.rapl.R.id.appbar;
      // findChildViewById returns null when no descendant has the ID. Its generic result is cast
      // to the declared local type, so a view of the wrong class throws ClassCastException here
      // rather than taking the break.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Worked case: if appbar is found but btn_change_password is not, id already equals
      // R.id.btn_change_password when the break runs. The exception then names that resource, and
      // no later lookup happens.
      id = in.galrelix.rapl.R.id.btn_change_password;
      ImageView changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.btn_first_name;
      ImageView firstNameButton = ViewBindings.findChildViewById(rootView, id);
      if (firstNameButton == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.btn_language;
      ImageView languageButton = ViewBindings.findChildViewById(rootView, id);
      if (languageButton == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.btn_language_info_image;
      ImageView languageInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (languageInfoImage == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.btn_last_name;
      ImageView lastNameButton = ViewBindings.findChildViewById(rootView, id);
      if (lastNameButton == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.btn_mail;
      ImageView mailButton = ViewBindings.findChildViewById(rootView, id);
      if (mailButton == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.btn_phone;
      ImageView phoneButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneButton == null) {
        break missingId;
      }

      // The order of these lookups decides which ID is reported when several are missing. Only the
      // first missing one in this sequence appears in the message.
      id = in.galrelix.rapl.R.id.collapse_org_logo_container;
      ConstraintLayout collapseOrgLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (collapseOrgLogoContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.collapsed_toolbar_bottom_line;
      View collapsedToolbarBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (collapsedToolbarBottomLine == null) {
        break missingId;
      }

      // The lookup asks for a CollapsingToolbarLayout, so a subclass at collapsing_toolbar passes,
      // but any unrelated ViewGroup fails the cast.
      id = in.galrelix.rapl.R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.company_field_line_view;
      View companyFieldLineView = ViewBindings.findChildViewById(rootView, id);
      if (companyFieldLineView == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.company_title;
      TextView companyTitle = ViewBindings.findChildViewById(rootView, id);
      if (companyTitle == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.custom_field_title_tv;
      TextView customFieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (customFieldTitle == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.custom_field_top_container;
      ConstraintLayout customFieldTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (customFieldTopContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.custom_fields_img;
      ImageView customFieldsImage = ViewBindings.findChildViewById(rootView, id);
      if (customFieldsImage == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.custom_profile_field_container;
      ConstraintLayout customProfileFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (customProfileFieldContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.deactivate_account_wrapper;
      ConstraintLayout deactivateAccountWrapper = ViewBindings.findChildViewById(rootView, id);
      if (deactivateAccountWrapper == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.edit_group_img;
      ImageView editGroupImage = ViewBindings.findChildViewById(rootView, id);
      if (editGroupImage == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.edit_profile_img;
      ImageView editProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (editProfileImage == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.email_verify_tv;
      TextView emailVerifyText = ViewBindings.findChildViewById(rootView, id);
      if (emailVerifyText == null) {
        break missingId;
      }

      // Since the local is typed LinearLayout, a ConstraintLayout placed under
      // field_item_container would throw ClassCastException here instead of producing the
      // missing-view message.
      id = in.galrelix.rapl.R.id.field_item_container;
      LinearLayout fieldItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldItemContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.field_title_tv;
      TextView fieldTitleText = ViewBindings.findChildViewById(rootView, id);
      if (fieldTitleText == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.fields_details_container;
      ConstraintLayout fieldsDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldsDetailsContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.first_name;
      TextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.first_name_title;
      TextView firstNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTitle == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.helper_toolbar_theme;
      ConstraintLayout helperToolbarTheme = ViewBindings.findChildViewById(rootView, id);
      if (helperToolbarTheme == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.language_title;
      TextView languageTitle = ViewBindings.findChildViewById(rootView, id);
      if (languageTitle == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.language_value;
      TextView languageValue = ViewBindings.findChildViewById(rootView, id);
      if (languageValue == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.last_name;
      TextView lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.last_name_container;
      ConstraintLayout lastNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (lastNameContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.last_name_title;
      TextView lastNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTitle == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.last_name_under_line;
      View lastNameUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (lastNameUnderLine == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.mail_id;
      TextView mailId = ViewBindings.findChildViewById(rootView, id);
      if (mailId == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.mail_title;
      TextView mailTitle = ViewBindings.findChildViewById(rootView, id);
      if (mailTitle == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.name_container;
      ConstraintLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.name_under_line;
      View nameUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (nameUnderLine == null) {
        break missingId;
      }

      // The ID org_details_container_in_profile feeds the local orgDetailsContainer, so the ID
      // text and the field name differ.
      id = in.galrelix.rapl.R.id.org_details_container_in_profile;
      ConstraintLayout orgDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (orgDetailsContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.org_logo_in_profile;
      ImageView orgLogoInProfile = ViewBindings.findChildViewById(rootView, id);
      if (orgLogoInProfile == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.org_name_in_profile;
      TextView orgNameInProfile = ViewBindings.findChildViewById(rootView, id);
      if (orgNameInProfile == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.password;
      TextView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.password_title;
      TextView passwordTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordTitle == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.password_wrapper;
      ConstraintLayout passwordWrapper = ViewBindings.findChildViewById(rootView, id);
      if (passwordWrapper == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.phone_title;
      TextView phoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.phone_verify_tv;
      TextView phoneVerifyText = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerifyText == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.phone_views_container;
      ConstraintLayout phoneViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneViewsContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_active_since;
      TextView profileActiveSince = ViewBindings.findChildViewById(rootView, id);
      if (profileActiveSince == null) {
        break missingId;
      }

      // The ID profile_activity_profile_initials_tv maps to profileInitialsText; when renaming
      // either one, keep this lookup and the field in step.
      id = in.galrelix.rapl.R.id.profile_activity_profile_initials_tv;
      TextView profileInitialsText = ViewBindings.findChildViewById(rootView, id);
      if (profileInitialsText == null) {
        break missingId;
      }

      // Looked up as a plain View because only its subtree matters; it is checked for null before
      // the nested bind call below.
      id = in.galrelix.rapl.R.id.profile_back_arrow;
      View profileBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (profileBackArrow == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it never gets a null root. Only
      // the returned binding goes to the constructor.
      BackArrowBinding binding_profileBackArrow = BackArrowBinding.bind(profileBackArrow);

      // The single lookup typed as ImageButton; a plain ImageView at profile_button would fail the
      // cast.
      id = in.galrelix.rapl.R.id.profile_button;
      ImageButton profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_company_img;
      ImageView profileCompanyImage = ViewBindings.findChildViewById(rootView, id);
      if (profileCompanyImage == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_company_views_container;
      ConstraintLayout profileCompanyViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileCompanyViewsContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_company_wrapper;
      ConstraintLayout profileCompanyWrapper = ViewBindings.findChildViewById(rootView, id);
      if (profileCompanyWrapper == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_custom_field_rapl_logo;
      ImageView profileCustomFieldRaplLogo = ViewBindings.findChildViewById(rootView, id);
      if (profileCustomFieldRaplLogo == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_custom_fields_card_view;
      MaterialCardView profileCustomFieldsCardView = ViewBindings.findChildViewById(rootView, id);
      if (profileCustomFieldsCardView == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_custom_navigation;
      ConstraintLayout profileCustomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (profileCustomNavigation == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_deactivate_acc_img;
      ImageView profileDeactivateAccImage = ViewBindings.findChildViewById(rootView, id);
      if (profileDeactivateAccImage == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_deactivate_account_desc_tv;
      TextView profileDeactivateAccountDescTv = ViewBindings.findChildViewById(rootView, id);
      if (profileDeactivateAccountDescTv == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_deactivate_title_tv;
      TextView profileDeactivateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (profileDeactivateTitleTv == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_detail_container;
      ConstraintLayout profileDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_edit_card_view;
      MaterialCardView profileEditCardView = ViewBindings.findChildViewById(rootView, id);
      if (profileEditCardView == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_email_container;
      ConstraintLayout profileEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileEmailContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_email_img;
      ImageView profileEmailImage = ViewBindings.findChildViewById(rootView, id);
      if (profileEmailImage == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_email_views_container;
      ConstraintLayout profileEmailViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileEmailViewsContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_field_container;
      ConstraintLayout profileFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileFieldContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_first_name_container;
      ConstraintLayout profileFirstNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileFirstNameContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_group_card_view;
      MaterialCardView profileGroupCardView = ViewBindings.findChildViewById(rootView, id);
      if (profileGroupCardView == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_image_layout;
      ConstraintLayout profileImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileImageLayout == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_language_img;
      ImageView profileLanguageImage = ViewBindings.findChildViewById(rootView, id);
      if (profileLanguageImage == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_language_views_container;
      ConstraintLayout profileLanguageViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileLanguageViewsContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_language_wrapper;
      ConstraintLayout profileLanguageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (profileLanguageWrapper == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_last_name_container;
      ConstraintLayout profileLastNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileLastNameContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_last_name_person_icon;
      ImageView profileLastNamePersonIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileLastNamePersonIcon == null) {
        break missingId;
      }

      // Typed as ProgressBar, so any widget at profile_loader must be a ProgressBar or a subclass
      // of it.
      id = in.galrelix.rapl.R.id.profile_loader;
      ProgressBar profileLoader = ViewBindings.findChildViewById(rootView, id);
      if (profileLoader == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_password_img;
      ImageView profilePasswordImage = ViewBindings.findChildViewById(rootView, id);
      if (profilePasswordImage == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_password_views_container;
      ConstraintLayout profilePasswordViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (profilePasswordViewsContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_person_icon;
      ImageView profilePersonIcon = ViewBindings.findChildViewById(rootView, id);
      if (profilePersonIcon == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_phone_container;
      ConstraintLayout profilePhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_phone_img;
      ImageView profilePhoneImage = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneImage == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_rapl_logo;
      ImageView profileRaplLogo = ViewBindings.findChildViewById(rootView, id);
      if (profileRaplLogo == null) {
        break missingId;
      }

      // The local's type comes from the androidx.appcompat import, so the view at profile_toolbar
      // must be that Toolbar or a subclass of it.
      id = in.galrelix.rapl.R.id.profile_toolbar;
      Toolbar profileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileToolbar == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_toolbar_logo;
      ImageView profileToolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (profileToolbarLogo == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_top_container;
      ConstraintLayout profileTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileTopContainer == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_top_level1_container;
      ConstraintLayout profileTopLevel1Container = ViewBindings.findChildViewById(rootView, id);
      if (profileTopLevel1Container == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.profile_top_nested_scrollview;
      NestedScrollView profileTopNestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (profileTopNestedScrollview == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.space_view1;
      View spaceView1 = ViewBindings.findChildViewById(rootView, id);
      if (spaceView1 == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.space_view2;
      View spaceView2 = ViewBindings.findChildViewById(rootView, id);
      if (spaceView2 == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.toolbar_bottom_line;
      View toolbarBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBottomLine == null) {
        break missingId;
      }

      id = in.galrelix.rapl.R.id.toolbar_org_name_title_tv;
      TextView toolbarOrgNameTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOrgNameTitleTv == null) {
        break missingId;
      }

      // The last lookup. Once it passes, every local needed by the constructor is non-null.
      id = in.galrelix.rapl.R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Casts the root to CoordinatorLayout, which throws ClassCastException for any other root
      // type even when every child was found. The argument list must follow the constructor's
      // parameter order exactly.
      return new ActivityProfileBinding((CoordinatorLayout) rootView, appBar, changePasswordButton,
          firstNameButton, languageButton, languageInfoImage, lastNameButton, mailButton,
          phoneButton, collapseOrgLogoContainer, collapsedToolbarBottomLine, collapsingToolbar,
          companyFieldLineView, companyName, companyTitle, customFieldTitle, customFieldTopContainer,
          customFieldsImage, customProfileFieldContainer, deactivateAccountWrapper, editGroupImage,
          editProfileImage, emailVerifyText, fieldItemContainer, fieldTitleText, fieldsDetailsContainer,
          firstName, firstNameTitle, helperToolbarTheme, languageTitle, languageValue, lastName,
          lastNameContainer, lastNameTitle, lastNameUnderLine, mailId, mailTitle, nameContainer,
          nameUnderLine, orgDetailsContainer, orgLogoInProfile, orgNameInProfile, password,
          passwordTitle, passwordWrapper, phoneNumber, phoneTitle, phoneVerifyText, phoneViewsContainer,
          profileActiveSince, profileInitialsText, binding_profileBackArrow, profileButton,
          profileCompanyImage, profileCompanyViewsContainer, profileCompanyWrapper,
          profileCustomFieldRaplLogo, profileCustomFieldsCardView, profileCustomNavigation,
          profileDeactivateAccImage, profileDeactivateAccountDescTv, profileDeactivateTitleTv,
          profileDetailContainer, profileEditCardView, profileEmailContainer, profileEmailImage,
          profileEmailViewsContainer, profileFieldContainer, profileFirstNameContainer,
          profileGroupCardView, profileImage, profileImageLayout, profileLanguageImage,
          profileLanguageViewsContainer, profileLanguageWrapper, profileLastNameContainer,
          profileLastNamePersonIcon, profileLoader, profilePasswordImage, profilePasswordViewsContainer,
          profilePersonIcon, profilePhoneContainer, profilePhoneImage, profileRaplLogo, profileToolbar,
          profileToolbarLogo, profileTopContainer, profileTopLevel1Container, profileTopNestedScrollview,
          spaceView1, spaceView2, toolbarBottomLine, toolbarOrgNameTitleTv, username);
    }
    // getResourceName turns the numeric ID into the package:type/entry form. For example, a
    // missing btn_first_name gives a message ending in id/btn_first_name, preceded by the package
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and of both inflate methods get either
    // a fully populated binding or this exception, never a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
