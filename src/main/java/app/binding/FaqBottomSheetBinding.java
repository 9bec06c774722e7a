/*
 * Wraps an already inflated bottom-sheet layout so callers reach its views through typed final
 * fields instead of repeated id lookups. The static bind method is the only way to get an
 * instance. It looks up each required id beneath the given root in a fixed order and casts each
 * result to its declared widget type. It wraps one nested layout in its own
 * FragmentQuizConfidenceBinding, then passes everything to the private constructor. If any id has
 * no matching view, nothing is built and bind throws with that id's resource name; the root must
 * be a ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.R;

/**
 * Holds one fully resolved set of views. Every field is final and set once in the private
 * constructor, so after bind returns a binding never changes which views it points to.
 */
public final class FaqBottomSheetBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(). The public fields below are descendants of this root, looked up by
   * id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from R.id.bottom_arrow. Like every public view field here, it is non-null only
   * because bind refuses to build the binding when any lookup fails.
   */
  @NonNull
  public final ImageView bottomArrow;

  @NonNull
  public final TextView bottomSheetGrowDescriptionTv;

  @NonNull
  public final ConstraintLayout bottomSheetGrowDetailsContainer;

  @NonNull
  public final ImageView bottomSheetGrowDetailsImg;

  @NonNull
  public final TextView bottomSheetGrowDetailsTv;

  @NonNull
  public final TextView bottomSheetGrowTv;

  @NonNull
  public final ImageView bottomSheetIndividualLbImg;

  @NonNull
  public final TextView bottomSheetLearnDescriptionTv;

  @NonNull
  public final ConstraintLayout bottomSheetLearnDetailsContainer;

  @NonNull
  public final ImageView bottomSheetLearnDetailsIcon;

  @NonNull
  public final TextView bottomSheetLearnDetailsTv;

  @NonNull
  public final TextView bottomSheetLearnTv;

  @NonNull
  public final ImageView bottomSheetLibraryImg;

  @NonNull
  public final TextView bottomSheetMasterDescriptionTv1;

  @NonNull
  public final TextView bottomSheetMasterDescriptionTv2;

  @NonNull
  public final ConstraintLayout bottomSheetMasterDetailsContainer;

  @NonNull
  public final TextView bottomSheetMasterDetailsTv;

  @NonNull
  public final ImageView bottomSheetMasterImg;

  @NonNull
  public final TextView bottomSheetMasterTv;

  @NonNull
  public final ImageView bottomSheetMonitorImg;

  @NonNull
  public final TextView bottomSheetOutcomesTv;

  @NonNull
  public final TextView bottomSheetRaplWorkConfidenceMsgTv;

  @NonNull
  public final ConstraintLayout bottomSheetRaplWorkContainer;

  @NonNull
  public final ConstraintLayout bottomSheetRaplWorkDetailImages;

  @NonNull
  public final TextView bottomSheetSkillsTv;

  @NonNull
  public final TextView bottomSheetTopicsTv;

  /**
   * Its layout id is written in camel case (R.id.bottomSheetViewsContainer) rather than with
   * underscores like its neighbours, so searching the layout for an underscored form will not find
   * it.
   */
  @NonNull
  public final ConstraintLayout bottomSheetViewsContainer;

  @NonNull
  public final ImageView faqBtmSheetCloseImg;

  @NonNull
  public final TextView faqContentTv;

  @NonNull
  public final ImageView faqLogo;

  @NonNull
  public final TextView faqTitle;

  @NonNull
  public final ConstraintLayout faqsRaplWorkViewContainer;

  @NonNull
  public final ImageView leftArrowUp;

  /**
   * This is a nested binding, not a view. bind finds the view with id
   * R.id.rapl_work_confidence_dialog_tv and hands it to FragmentQuizConfidenceBinding.bind, so the
   * dialog's own children are reached through this object's fields. The id ends in _tv although
   * the field name does not.
   */
  @NonNull
  public final FragmentQuizConfidenceBinding raplWorkConfidenceDialog;

  @NonNull
  public final ImageView rightArrowDown;

  /**
   * Private, so bind is the sole way to create an instance. It only stores its arguments and runs
   * no lookups or checks of its own; it relies on bind to pass views that were already found and
   * cast.
   */
  private FaqBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bottomArrow,
      @NonNull TextView bottomSheetGrowDescriptionTv,
      @NonNull ConstraintLayout bottomSheetGrowDetailsContainer,
      @NonNull ImageView bottomSheetGrowDetailsImg, @NonNull TextView bottomSheetGrowDetailsTv,
      @NonNull TextView bottomSheetGrowTv, @NonNull ImageView bottomSheetIndividualLbImg,
      @NonNull TextView bottomSheetLearnDescriptionTv,
      @NonNull ConstraintLayout bottomSheetLearnDetailsContainer,
      @NonNull ImageView bottomSheetLearnDetailsIcon, @NonNull TextView bottomSheetLearnDetailsTv,
      @NonNull TextView bottomSheetLearnTv, @NonNull ImageView bottomSheetLibraryImg,
      @NonNull TextView bottomSheetMasterDescriptionTv1,
      @NonNull TextView bottomSheetMasterDescriptionTv2,
      @NonNull ConstraintLayout bottomSheetMasterDetailsContainer,
      @NonNull TextView bottomSheetMasterDetailsTv, @NonNull ImageView bottomSheetMasterImg,
      @NonNull TextView bottomSheetMasterTv, @NonNull ImageView bottomSheetMonitorImg,
      @NonNull TextView bottomSheetOutcomesTv,
      @NonNull TextView bottomSheetRaplWorkConfidenceMsgTv,
      @NonNull ConstraintLayout bottomSheetRaplWorkContainer,
      @NonNull ConstraintLayout bottomSheetRaplWorkDetailImages,
      @NonNull TextView bottomSheetSkillsTv, @NonNull TextView bottomSheetTopicsTv,
      @NonNull ConstraintLayout bottomSheetViewsContainer, @NonNull ImageView faqBtmSheetCloseImg,
      @NonNull TextView faqContentTv, @NonNull ImageView faqLogo, @NonNull TextView faqTitle,
      @NonNull ConstraintLayout faqsRaplWorkViewContainer, @NonNull ImageView leftArrowUp,
      @NonNull FragmentQuizConfidenceBinding raplWorkConfidenceDialog,
      @NonNull ImageView rightArrowDown) {
    // Plain assignment with no null checks. The @NonNull annotations describe the contract, but
    // nothing here enforces them at runtime.
    this.rootView = rootView;
    this.bottomArrow = bottomArrow;
    this.bottomSheetGrowDescriptionTv = bottomSheetGrowDescriptionTv;
    this.bottomSheetGrowDetailsContainer = bottomSheetGrowDetailsContainer;
    this.bottomSheetGrowDetailsImg = bottomSheetGrowDetailsImg;
    this.bottomSheetGrowDetailsTv = bottomSheetGrowDetailsTv;
    this.bottomSheetGrowTv = bottomSheetGrowTv;
    this.bottomSheetIndividualLbImg = bottomSheetIndividualLbImg;
    this.bottomSheetLearnDescriptionTv = bottomSheetLearnDescriptionTv;
    this.bottomSheetLearnDetailsContainer = bottomSheetLearnDetailsContainer;
    this.bottomSheetLearnDetailsIcon = bottomSheetLearnDetailsIcon;
    this.bottomSheetLearnDetailsTv = bottomSheetLearnDetailsTv;
    this.bottomSheetLearnTv = bottomSheetLearnTv;
    this.bottomSheetLibraryImg = bottomSheetLibraryImg;
    this.bottomSheetMasterDescriptionTv1 = bottomSheetMasterDescriptionTv1;
    this.bottomSheetMasterDescriptionTv2 = bottomSheetMasterDescriptionTv2;
    this.bottomSheetMasterDetailsContainer = bottomSheetMasterDetailsContainer;
    this.bottomSheetMasterDetailsTv = bottomSheetMasterDetailsTv;
    this.bottomSheetMasterImg = bottomSheetMasterImg;
    this.bottomSheetMasterTv = bottomSheetMasterTv;
    this.bottomSheetMonitorImg = bottomSheetMonitorImg;
    this.bottomSheetOutcomesTv = bottomSheetOutcomesTv;
    this.bottomSheetRaplWorkConfidenceMsgTv = bottomSheetRaplWorkConfidenceMsgTv;
    this.bottomSheetRaplWorkContainer = bottomSheetRaplWorkContainer;
    this.bottomSheetRaplWorkDetailImages = bottomSheetRaplWorkDetailImages;
    this.bottomSheetSkillsTv = bottomSheetSkillsTv;
    this.bottomSheetTopicsTv = bottomSheetTopicsTv;
    this.bottomSheetViewsContainer = bottomSheetViewsContainer;
    this.faqBtmSheetCloseImg = faqBtmSheetCloseImg;
    this.faqContentTv = faqContentTv;
    this.faqLogo = faqLogo;
    this.faqTitle = faqTitle;
    this.faqsRaplWorkViewContainer = faqsRaplWorkViewContainer;
    this.leftArrowUp = leftArrowUp;
    this.raplWorkConfidenceDialog = raplWorkConfidenceDialog;
    this.rightArrowDown = rightArrowDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, already cast to ConstraintLayout, so callers can use
    // layout-specific API without casting again.
    return rootView;
  }

  /**
   * Resolves every required view beneath rootView, which must already be inflated. Lookups run in
   * the order written, and the first one that comes back null ends the search, so when several
   * views are missing only the earliest is reported. For example, with both bottom_arrow and
   * faq_logo absent, the message names bottom_arrow and faq_logo is never looked up.
   */
  @NonNull
  public static FaqBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Control can reach the throw after this block only through a break; the successful path ends
    // in the return at the bottom of the block.
    missingId: {
      // id is overwritten before each search, so at a break it holds the id that just failed
      // rather than the last one that succeeded.
      id = R.id.bottom_arrow;
      // The cast is checked only at runtime. If a view with this id exists but is not an
      // ImageView, a ClassCastException is thrown here instead of the missing-view error.
      ImageView bottomArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomArrow == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_grow_description_tv;
      TextView bottomSheetGrowDescriptionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetGrowDescriptionTv == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_grow_details_container;
      ConstraintLayout bottomSheetGrowDetailsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetGrowDetailsContainer == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_grow_details_img;
      ImageView bottomSheetGrowDetailsImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetGrowDetailsImg == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_grow_details_tv;
      TextView bottomSheetGrowDetailsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetGrowDetailsTv == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_grow_tv;
      TextView bottomSheetGrowTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetGrowTv == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_individual_lb_img;
      ImageView bottomSheetIndividualLbImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetIndividualLbImg == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_learn_description_tv;
      TextView bottomSheetLearnDescriptionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLearnDescriptionTv == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_learn_details_container;
      // Containers are cast to ConstraintLayout. Changing one of them to another layout type in
      // the XML means changing both this cast and the matching field type.
      ConstraintLayout bottomSheetLearnDetailsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLearnDetailsContainer == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_learn_details_icon;
      ImageView bottomSheetLearnDetailsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLearnDetailsIcon == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_learn_details_tv;
      TextView bottomSheetLearnDetailsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLearnDetailsTv == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_learn_tv;
      TextView bottomSheetLearnTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLearnTv == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_library_img;
      ImageView bottomSheetLibraryImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLibraryImg == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_master_description_tv1;
      TextView bottomSheetMasterDescriptionTv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetMasterDescriptionTv1 == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_master_description_tv2;
      TextView bottomSheetMasterDescriptionTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetMasterDescriptionTv2 == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_master_details_container;
      ConstraintLayout bottomSheetMasterDetailsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetMasterDetailsContainer == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_master_details_tv;
      TextView bottomSheetMasterDetailsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetMasterDetailsTv == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_master_img;
      ImageView bottomSheetMasterImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetMasterImg == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_master_tv;
      TextView bottomSheetMasterTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetMasterTv == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_monitor_img;
      ImageView bottomSheetMonitorImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetMonitorImg == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_outcomes_tv;
      TextView bottomSheetOutcomesTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetOutcomesTv == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_rapl_work_confidence_msg_tv;
      TextView bottomSheetRaplWorkConfidenceMsgTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRaplWorkConfidenceMsgTv == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_rapl_work_container;
      ConstraintLayout bottomSheetRaplWorkContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRaplWorkContainer == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_rapl_work_detail_images;
      ConstraintLayout bottomSheetRaplWorkDetailImages = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRaplWorkDetailImages == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_skills_tv;
      TextView bottomSheetSkillsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetSkillsTv == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_topics_tv;
      TextView bottomSheetTopicsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTopicsTv == null) {
        break missingId;
      }

      // This is the only id in the list written in camel case; it must match the layout exactly
      // for the lookup to succeed.
      id = R.id.bottomSheetViewsContainer;
      ConstraintLayout bottomSheetViewsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetViewsContainer == null) {
        break missingId;
      }

      id = R.id.faq_btm_sheet_close_img;
      ImageView faqBtmSheetCloseImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (faqBtmSheetCloseImg == null) {
        break missingId;
      }

      id = R.id.faq_content_tv;
      TextView faqContentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (faqContentTv == null) {
        break missingId;
      }

      id = R.id.faq_logo;
      ImageView faqLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (faqLogo == null) {
        break missingId;
      }

      id = R.id.faq_title;
      TextView faqTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (faqTitle == null) {
        break missingId;
      }

      id = R.id.faqs_rapl_work_view_container;
      ConstraintLayout faqsRaplWorkViewContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (faqsRaplWorkViewContainer == null) {
        break missingId;
      }

      id = R.id.left_arrow_up;
      ImageView leftArrowUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftArrowUp == null) {
        break missingId;
      }

      id = R.id.rapl_work_confidence_dialog_tv;
      // Found as a plain View with no cast, because the field stores the nested binding built from
      // this view rather than the view itself.
      View raplWorkConfidenceDialog = ViewBindings.findChildViewById(rootView, id);
      if (raplWorkConfidenceDialog == null) {
        break missingId;
      }
      // Any exception from FragmentQuizConfidenceBinding.bind is not caught here. It escapes
      // before right_arrow_down is checked, so no missing-view message is produced for that id.
      FragmentQuizConfidenceBinding binding_raplWorkConfidenceDialog = FragmentQuizConfidenceBinding.bind(raplWorkConfidenceDialog);

      id = R.id.right_arrow_down;
      ImageView rightArrowDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightArrowDown == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a ConstraintLayout
      // therefore runs all the lookups and then fails here with ClassCastException, not with the
      // missing-view error.
      return new FaqBottomSheetBinding((ConstraintLayout) rootView, bottomArrow,
          bottomSheetGrowDescriptionTv, bottomSheetGrowDetailsContainer, bottomSheetGrowDetailsImg,
          bottomSheetGrowDetailsTv, bottomSheetGrowTv, bottomSheetIndividualLbImg,
          bottomSheetLearnDescriptionTv, bottomSheetLearnDetailsContainer, bottomSheetLearnDetailsIcon,
          bottomSheetLearnDetailsTv, bottomSheetLearnTv, bottomSheetLibraryImg,
          bottomSheetMasterDescriptionTv1, bottomSheetMasterDescriptionTv2,
          bottomSheetMasterDetailsContainer, bottomSheetMasterDetailsTv, bottomSheetMasterImg,
          bottomSheetMasterTv, bottomSheetMonitorImg, bottomSheetOutcomesTv,
          bottomSheetRaplWorkConfidenceMsgTv, bottomSheetRaplWorkContainer,
          bottomSheetRaplWorkDetailImages, bottomSheetSkillsTv, bottomSheetTopicsTv,
          bottomSheetViewsContainer, faqBtmSheetCloseImg, faqContentTv, faqLogo, faqTitle,
          faqsRaplWorkViewContainer, leftArrowUp, binding_raplWorkConfidenceDialog, rightArrowDown);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // failure at bottom_arrow yields a name ending in id/bottom_arrow, which keeps the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException, so callers are not forced to catch it. It
    // means the supplied root has no view with that id beneath it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
