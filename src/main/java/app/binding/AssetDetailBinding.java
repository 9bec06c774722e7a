/*
 * Maps the views of the activity_asset_detail layout into one object of final, non-null fields, so
 * callers reach each view without repeated lookups. Callers either call inflate, which builds the
 * layout and then calls bind, or call bind directly on a root they already hold. bind searches for
 * every required id in a fixed order and wraps each included layout in its own binding object. It
 * calls the private constructor only when all lookups succeed. The first id not found ends the
 * search with a NullPointerException naming that resource, and the root must be a
 * CoordinatorLayout, which getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import in.galrelix.rapl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances never change after bind builds them: every field is final and set once by the
 * constructor. The non-null promise on each field holds because bind checks every lookup before
 * construction.
 */
public final class AssetDetailBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; typed as CoordinatorLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView assetAssignedOn;

  @NonNull
  public final RecyclerView assetCategory;

  @NonNull
  public final ConstraintLayout assetCategoryContainer;

  @NonNull
  public final ConstraintLayout assetCategoryDetailsContainer;

  @NonNull
  public final ConstraintLayout assetDescContainer;

  @NonNull
  public final TextView assetDescription;

  @NonNull
  public final AppBarLayout assetDetailAppBar;

  @NonNull
  public final ConstraintLayout assetDetailContainer;

  @NonNull
  public final ProgressBar assetDetailProgressbar;

  @NonNull
  public final ConstraintLayout assetDetailToolbar;

  @NonNull
  public final TextView assetDetailsTitle;

  @NonNull
  public final TextView assetTitleTv;

  @NonNull
  public final ImageView assetTypeIcon;

  @NonNull
  public final TextView assignedOnHeading;

  /**
   * Holds a BackArrowBinding built from the view under back_arrow_container, not that view itself;
   * every field typed as another binding class follows this pattern, so its inner views are
   * reached through that binding.
   */
  @NonNull
  public final BackArrowBinding backArrowContainer;

  @NonNull
  public final TextView categoryHeading;

  @NonNull
  public final FragmentCommentsBinding commentsBottomsheetLayout;

  @NonNull
  public final ImageView commentsImg;

  @NonNull
  public final TextView commentsTv;

  @NonNull
  public final LinearLayout commentsViewsContainer;

  @NonNull
  public final LinearLayout commonContainer;

  /**
   * Although the name ends in View, this and the other thumbnail fields hold binding objects, one
   * per included thumbnail layout, each of a different binding class.
   */
  @NonNull
  public final UnknownThumbnailBinding defaultThumbnailView;

  @NonNull
  public final TextView descriptionHeading;

  /**
   * Declared as plain View, so bind accepts any view class under this id and no type check can
   * fail for it.
   */
  @NonNull
  public final View descriptionSeparateLineView;

  @NonNull
  public final ImageButton download;

  @NonNull
  public final ImageView downloadPause;

  @NonNull
  public final ConstraintLayout downloadViewsContainer;

  @NonNull
  public final FrameLayout fullScreenViewContainer;

  @NonNull
  public final ImageItemBinding imageThumbnailView;

  @NonNull
  public final TextView lastViewedHeading;

  @NonNull
  public final TextView lastViewedTv;

  @NonNull
  public final LinkItemBinding linkThumbnailView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final NextButtonBinding nextHolder;

  @NonNull
  public final PdfItemBinding pdfThumbnailView;

  @NonNull
  public final ConstraintLayout pointsContainer;

  /**
   * The field name follows the id points_container_layout, while its type is
   * TestCompletionBinding; the name alone does not reveal the binding class.
   */
  @NonNull
  public final TestCompletionBinding pointsContainerLayout;

  @NonNull
  public final ConstraintLayout pointsDetailsContainer;

  @NonNull
  public final PreviousImageBinding previousHolder;

  @NonNull
  public final ConstraintLayout rootAssetDetailLayout;

  @NonNull
  public final ScormThumbnailBinding scormThumbnailView;

  /**
   * Like descriptionSeparateLineView, typed as plain View, so any view class is accepted under
   * separate_line_view.
   */
  @NonNull
  public final View separateLineView;

  /**
   * This field and socialReactedEmojisRecyclerview share a type and near-identical names, so they
   * are easy to swap by mistake.
   */
  @NonNull
  public final RecyclerView socialReactableEmojisRecyclerview;

  @NonNull
  public final RecyclerView socialReactedEmojisRecyclerview;

  /**
   * Typed as CardViewAssessmentListBinding although named after the id
   * test_learning_card_container.
   */
  @NonNull
  public final CardViewAssessmentListBinding testLearningCardContainer;

  @NonNull
  public final TextItemBinding textThumbnailView;

  @NonNull
  public final TopicCardBinding topicLearningCardContainer;

  @NonNull
  public final ConstraintLayout viewAreaWrapper;

  @NonNull
  public final LinearLayout viewsContainer;

  @NonNull
  public final ImageView viewsImg;

  @NonNull
  public final TextView viewsTv;

  /**
   * Private, so bind is the only way to create an instance; it receives views that bind has
   * already found and checked, and stores each one unchanged.
   */
  private AssetDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView assetAssignedOn,
      @NonNull RecyclerView assetCategory, @NonNull ConstraintLayout assetCategoryContainer,
      @NonNull ConstraintLayout assetCategoryDetailsContainer,
      @NonNull ConstraintLayout assetDescContainer, @NonNull TextView assetDescription,
      @NonNull AppBarLayout assetDetailAppBar, @NonNull ConstraintLayout assetDetailContainer,
      @NonNull ProgressBar assetDetailProgressbar, @NonNull ConstraintLayout assetDetailToolbar,
      @NonNull TextView assetDetailsTitle, @NonNull TextView assetTitleTv,
      @NonNull ImageView assetTypeIcon, @NonNull TextView assignedOnHeading,
      @NonNull BackArrowBinding backArrowContainer, @NonNull TextView categoryHeading,
      @NonNull FragmentCommentsBinding commentsBottomsheetLayout, @NonNull ImageView commentsImg,
      @NonNull TextView commentsTv, @NonNull LinearLayout commentsViewsContainer,
      @NonNull LinearLayout commonContainer, @NonNull UnknownThumbnailBinding defaultThumbnailView,
      @NonNull TextView descriptionHeading, @NonNull View descriptionSeparateLineView,
      @NonNull ImageButton download, @NonNull ImageView downloadPause,
      @NonNull ConstraintLayout downloadViewsContainer,
      @NonNull FrameLayout fullScreenViewContainer, @NonNull ImageItemBinding imageThumbnailView,
      @NonNull TextView lastViewedHeading, @NonNull TextView lastViewedTv,
      @NonNull LinkItemBinding linkThumbnailView, @NonNull NestedScrollView nestedScrollView,
      @NonNull NextButtonBinding nextHolder, @NonNull PdfItemBinding pdfThumbnailView,
      @NonNull ConstraintLayout pointsContainer,
      @NonNull TestCompletionBinding pointsContainerLayout,
      @NonNull ConstraintLayout pointsDetailsContainer, @NonNull PreviousImageBinding previousHolder,
      @NonNull ConstraintLayout rootAssetDetailLayout,
      @NonNull ScormThumbnailBinding scormThumbnailView, @NonNull View separateLineView,
      @NonNull RecyclerView socialReactableEmojisRecyclerview,
      @NonNull RecyclerView socialReactedEmojisRecyclerview,
      @NonNull CardViewAssessmentListBinding testLearningCardContainer,
      @NonNull TextItemBinding textThumbnailView,
      @NonNull TopicCardBinding topicLearningCardContainer,
      @NonNull ConstraintLayout viewAreaWrapper, @NonNull LinearLayout viewsContainer,
      @NonNull ImageView viewsImg, @NonNull TextView viewsTv) {
    // Arguments are positional, and many share a type, such as TextView, ConstraintLayout or
    // RecyclerView. Swapping two same-typed arguments in bind's call would still compile but would
    // store views in the wrong fields.
    this.rootView = rootView;
    this.assetAssignedOn = assetAssignedOn;
    this.assetCategory = assetCategory;
    this.assetCategoryContainer = assetCategoryContainer;
    this.assetCategoryDetailsContainer = assetCategoryDetailsContainer;
    this.assetDescContainer = assetDescContainer;
    this.assetDescription = assetDescription;
    this.assetDetailAppBar = assetDetailAppBar;
    this.assetDetailContainer = assetDetailContainer;
    this.assetDetailProgressbar = assetDetailProgressbar;
    this.assetDetailToolbar = assetDetailToolbar;
    this.assetDetailsTitle = assetDetailsTitle;
    this.assetTitleTv = assetTitleTv;
    this.assetTypeIcon = assetTypeIcon;
    this.assignedOnHeading = assignedOnHeading;
    this.backArrowContainer = backArrowContainer;
    this.categoryHeading = categoryHeading;
    this.commentsBottomsheetLayout = commentsBottomsheetLayout;
    this.commentsImg = commentsImg;
    this.commentsTv = commentsTv;
    this.commentsViewsContainer = commentsViewsContainer;
    this.commonContainer = commonContainer;
    this.defaultThumbnailView = defaultThumbnailView;
    this.descriptionHeading = descriptionHeading;
    this.descriptionSeparateLineView = descriptionSeparateLineView;
    this.download = download;
    this.downloadPause = downloadPause;
    this.downloadViewsContainer = downloadViewsContainer;
    this.fullScreenViewContainer = fullScreenViewContainer;
    this.imageThumbnailView = imageThumbnailView;
    this.lastViewedHeading = lastViewedHeading;
    this.lastViewedTv = lastViewedTv;
    this.linkThumbnailView = linkThumbnailView;
    this.nestedScrollView = nestedScrollView;
    this.nextHolder = nextHolder;
    this.pdfThumbnailView = pdfThumbnailView;
    this.pointsContainer = pointsContainer;
    this.pointsContainerLayout = pointsContainerLayout;
    this.pointsDetailsContainer = pointsDetailsContainer;
    this.previousHolder = previousHolder;
    this.rootAssetDetailLayout = rootAssetDetailLayout;
    this.scormThumbnailView = scormThumbnailView;
    this.separateLineView = separateLineView;
    this.socialReactableEmojisRecyclerview = socialReactableEmojisRecyclerview;
    this.socialReactedEmojisRecyclerview = socialReactedEmojisRecyclerview;
    this.testLearningCardContainer = testLearningCardContainer;
    this.textThumbnailView = textThumbnailView;
    this.topicLearningCardContainer = topicLearningCardContainer;
    this.viewAreaWrapper = viewAreaWrapper;
    this.viewsContainer = viewsContainer;
    this.viewsImg = viewsImg;
    this.viewsTv = viewsTv;
  }

  /**
   * Returns the exact view passed to bind, the top of the layout, rather than any of the child
   * views looked up by id.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no parent to build layout
   * parameters for, and nothing is attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static AssetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build layout parameters from the
    // root's attributes for that parent type. It also makes inflate return the layout root itself
    // instead of parent.
    View root = inflater.inflate(R.layout.activity_asset_detail, parent, false);
    // When attaching, the root joins parent before bind runs, so if bind throws, the view is
    // already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the freshly inflated root, so a layout missing any required id fails here
    // with bind's exception.
    return bind(root);
  }

  /**
   * Expects a root holding every id below. If the root is not a CoordinatorLayout, the final cast
   * throws ClassCastException even after every lookup has succeeded.
   */
  @NonNull
  public static AssetDetailBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set, for the error below.
    int id;
    // Each step sets id, then searches beneath rootView; a null result breaks out. Reaching the
    // block's end returns the finished binding, so the code after the block runs only on failure.
    missingId: {
      id = R.id.asset_assigned_on;
      // The found view is assigned to the declared type, so a view with this id but of another
      // class throws ClassCastException here instead of being treated as missing.
      TextView assetAssignedOn = ViewBindings.findChildViewById(rootView, id);
      if (assetAssignedOn == null) {
        break missingId;
      }

      // Example: if asset_assigned_on is found but asset_category is not, id still holds
      // R.id.asset_category at the break, the error names that resource, and no later id is
      // searched.
      id = R.id.asset_category;
      RecyclerView assetCategory = ViewBindings.findChildViewById(rootView, id);
      if (assetCategory == null) {
        break missingId;
      }

      id = R.id.asset_category_container;
      ConstraintLayout assetCategoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (assetCategoryContainer == null) {
        break missingId;
      }

      id = R.id.asset_category_details_container;
      ConstraintLayout assetCategoryDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (assetCategoryDetailsContainer == null) {
        break missingId;
      }

      id = R.id.asset_desc_container;
      ConstraintLayout assetDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (assetDescContainer == null) {
        break missingId;
      }

      id = R.id.asset_description;
      TextView assetDescription = ViewBindings.findChildViewById(rootView, id);
      if (assetDescription == null) {
        break missingId;
      }

      // Widget types vary by id; here the view must be an AppBarLayout, and below,
      // asset_detail_progressbar must be a ProgressBar.
      id = R.id.asset_detail_app_bar;
      AppBarLayout assetDetailAppBar = ViewBindings.findChildViewById(rootView, id);
      if (assetDetailAppBar == null) {
        break missingId;
      }

      id = R.id.asset_detail_container;
      ConstraintLayout assetDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (assetDetailContainer == null) {
        break missingId;
      }

      id = R.id.asset_detail_progressbar;
      ProgressBar assetDetailProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (assetDetailProgressbar == null) {
        break missingId;
      }

      id = R.id.asset_detail_toolbar;
      ConstraintLayout assetDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (assetDetailToolbar == null) {
        break missingId;
      }

      id = R.id.asset_details_title;
      TextView assetDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (assetDetailsTitle == null) {
        break missingId;
      }

      id = R.id.asset_title_tv;
      TextView assetTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (assetTitleTv == null) {
        break missingId;
      }

      id = R.id.asset_type_icon;
      ImageView assetTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (assetTypeIcon == null) {
        break missingId;
      }

      id = R.id.assigned_on_heading;
      TextView assignedOnHeading = ViewBindings.findChildViewById(rootView, id);
      if (assignedOnHeading == null) {
        break missingId;
      }

      id = R.id.back_arrow_container;
      // An included layout is first found as a plain View, and its null check comes before the
      // nested bind, so a missing include is reported here under its own id.
      View backArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (backArrowContainer == null) {
        break missingId;
      }
      // Only the wrapped binding, not the raw view, is kept and passed to the constructor.
      BackArrowBinding backArrowBinding = BackArrowBinding.bind(backArrowContainer);

      id = R.id.category_heading;
      TextView categoryHeading = ViewBindings.findChildViewById(rootView, id);
      if (categoryHeading == null) {
        break missingId;
      }

      id = R.id.comments_bottomsheet_layout;
      View commentsBottomsheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsBottomsheetLayout == null) {
        break missingId;
      }
      // The view under comments_bottomsheet_layout is wrapped as a FragmentCommentsBinding in the
      // same way.
      FragmentCommentsBinding commentsBottomsheetBinding = FragmentCommentsBinding.bind(commentsBottomsheetLayout);

      id = R.id.comments_img;
      ImageView commentsImg = ViewBindings.findChildViewById(rootView, id);
      if (commentsImg == null) {
        break missingId;
      }

      id = R.id.comments_tv;
      TextView commentsTv = ViewBindings.findChildViewById(rootView, id);
      if (commentsTv == null) {
        break missingId;
      }

      id = R.id.comments_views_container;
      LinearLayout commentsViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentsViewsContainer == null) {
        break missingId;
      }

      id = R.id.common_container;
      LinearLayout commonContainer = ViewBindings.findChildViewById(rootView, id);
      if (commonContainer == null) {
        break missingId;
      }

      id = R.id.default_thumbnail_view;
      View defaultThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (defaultThumbnailView == null) {
        break missingId;
      }
      // All six thumbnail includes, from default_thumbnail_view through text_thumbnail_view, are
      // bound here in one pass, so each must be present in the layout whichever one a caller uses.
      UnknownThumbnailBinding defaultThumbnailBinding = UnknownThumbnailBinding.bind(defaultThumbnailView);

      id = R.id.description_heading;
      TextView descriptionHeading = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHeading == null) {
        break missingId;
      }

      // Declared as View, so any view class under description_separate_line_view passes.
      id = R.id.description_separate_line_view;
      View descriptionSeparateLineView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSeparateLineView == null) {
        break missingId;
      }

      // download must be an ImageButton, while download_pause only needs to be an ImageView, which
      // ImageButton also extends.
      id = R.id.download;
      ImageButton download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.download_pause;
      ImageView downloadPause = ViewBindings.findChildViewById(rootView, id);
      if (downloadPause == null) {
        break missingId;
      }

      id = R.id.download_views_container;
      ConstraintLayout downloadViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadViewsContainer == null) {
        break missingId;
      }

      // full_screen_view_container must be a FrameLayout; a different container class under this
      // id throws ClassCastException.
      id = R.id.full_screen_view_container;
      FrameLayout fullScreenViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenViewContainer == null) {
        break missingId;
      }

      id = R.id.image_thumbnail_view;
      View imageThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnailView == null) {
        break missingId;
      }
      ImageItemBinding imageThumbnailBinding = ImageItemBinding.bind(imageThumbnailView);

      id = R.id.last_viewed_heading;
      TextView lastViewedHeading = ViewBindings.findChildViewById(rootView, id);
      if (lastViewedHeading == null) {
        break missingId;
      }

      id = R.id.last_viewed_tv;
      TextView lastViewedTv = ViewBindings.findChildViewById(rootView, id);
      if (lastViewedTv == null) {
        break missingId;
      }

      id = R.id.link_thumbnail_view;
      View linkThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (linkThumbnailView == null) {
        break missingId;
      }
      LinkItemBinding linkThumbnailBinding = LinkItemBinding.bind(linkThumbnailView);

      // This id is camelCase, unlike the snake_case ids around it; renaming it in the layout
      // requires changing R.id.nestedScrollView here.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.next_holder;
      View nextHolder = ViewBindings.findChildViewById(rootView, id);
      if (nextHolder == null) {
        break missingId;
      }
      // next_holder and, below, previous_holder are includes wrapped as NextButtonBinding and
      // PreviousImageBinding respectively.
      NextButtonBinding nextHolderBinding = NextButtonBinding.bind(nextHolder);

      id = R.id.pdf_thumbnail_view;
      View pdfThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (pdfThumbnailView == null) {
        break missingId;
      }
      PdfItemBinding pdfThumbnailBinding = PdfItemBinding.bind(pdfThumbnailView);

      id = R.id.points_container;
      ConstraintLayout pointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointsContainer == null) {
        break missingId;
      }

      id = R.id.points_container_layout;
      View pointsContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointsContainerLayout == null) {
        break missingId;
      }
      // The view under points_container_layout is wrapped as TestCompletionBinding, separately
      // from points_container above, which is a plain ConstraintLayout with its own id.
      TestCompletionBinding pointsContainerBinding = TestCompletionBinding.bind(pointsContainerLayout);

      id = R.id.points_details_container;
      ConstraintLayout pointsDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointsDetailsContainer == null) {
        break missingId;
      }

      id = R.id.previous_holder;
      View previousHolder = ViewBindings.findChildViewById(rootView, id);
      if (previousHolder == null) {
        break missingId;
      }
      PreviousImageBinding previousHolderBinding = PreviousImageBinding.bind(previousHolder);

      // Must be a ConstraintLayout, so it is a different view from rootView, which the final cast
      // requires to be a CoordinatorLayout.
      id = R.id.root_asset_detail_layout;
      ConstraintLayout rootAssetDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootAssetDetailLayout == null) {
        break missingId;
      }

      id = R.id.scorm_thumbnail_view;
      View scormThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (scormThumbnailView == null) {
        break missingId;
      }
      ScormThumbnailBinding scormThumbnailBinding = ScormThumbnailBinding.bind(scormThumbnailView);

      id = R.id.separate_line_view;
      View separateLineView = ViewBindings.findChildViewById(rootView, id);
      if (separateLineView == null) {
        break missingId;
      }

      // Two RecyclerViews with near-identical ids, reactable and reacted, are looked up
      // separately; both are the same type, so mixing them in the constructor call would compile.
      id = R.id.social_reactable_emojis_recyclerview;
      RecyclerView socialReactableEmojisRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (socialReactableEmojisRecyclerview == null) {
        break missingId;
      }

      id = R.id.social_reacted_emojis_recyclerview;
      RecyclerView socialReactedEmojisRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (socialReactedEmojisRecyclerview == null) {
        break missingId;
      }

      id = R.id.test_learning_card_container;
      View testLearningCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (testLearningCardContainer == null) {
        break missingId;
      }
      // test_learning_card_container is wrapped as CardViewAssessmentListBinding, and
      // topic_learning_card_container below as TopicCardBinding.
      CardViewAssessmentListBinding testLearningCardBinding = CardViewAssessmentListBinding.bind(testLearningCardContainer);

      id = R.id.text_thumbnail_view;
      View textThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (textThumbnailView == null) {
        break missingId;
      }
      TextItemBinding textThumbnailBinding = TextItemBinding.bind(textThumbnailView);

      id = R.id.topic_learning_card_container;
      View topicLearningCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicLearningCardContainer == null) {
        break missingId;
      }
      TopicCardBinding topicLearningCardBinding = TopicCardBinding.bind(topicLearningCardContainer);

      id = R.id.view_area_wrapper;
      ConstraintLayout viewAreaWrapper = ViewBindings.findChildViewById(rootView, id);
      if (viewAreaWrapper == null) {
        break missingId;
      }

      id = R.id.views_container;
      LinearLayout viewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewsContainer == null) {
        break missingId;
      }

      id = R.id.views_img;
      ImageView viewsImg = ViewBindings.findChildViewById(rootView, id);
      if (viewsImg == null) {
        break missingId;
      }

      // Last lookup: once views_tv is found, every required view exists and control falls through
      // to the return.
      id = R.id.views_tv;
      TextView viewsTv = ViewBindings.findChildViewById(rootView, id);
      if (viewsTv == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters exactly. Includes are passed as
      // their binding objects, and rootView is cast here, the only place its type is checked.
      return new AssetDetailBinding((CoordinatorLayout) rootView, assetAssignedOn, assetCategory,
          assetCategoryContainer, assetCategoryDetailsContainer, assetDescContainer,
          assetDescription, assetDetailAppBar, assetDetailContainer, assetDetailProgressbar,
          assetDetailToolbar, assetDetailsTitle, assetTitleTv, assetTypeIcon, assignedOnHeading,
          backArrowBinding, categoryHeading, commentsBottomsheetBinding, commentsImg, commentsTv,
          commentsViewsContainer, commonContainer, defaultThumbnailBinding, descriptionHeading,
          descriptionSeparateLineView, download, downloadPause, downloadViewsContainer,
          fullScreenViewContainer, imageThumbnailBinding, lastViewedHeading, lastViewedTv,
          linkThumbnailBinding, nestedScrollView, nextHolderBinding, pdfThumbnailBinding,
          pointsContainer, pointsContainerBinding, pointsDetailsContainer, previousHolderBinding,
          rootAssetDetailLayout, scormThumbnailBinding, separateLineView,
          socialReactableEmojisRecyclerview, socialReactedEmojisRecyclerview,
          testLearningCardBinding, textThumbnailBinding, topicLearningCardBinding, viewAreaWrapper,
          viewsContainer, viewsImg, viewsTv);
    }
    // Reached only through a break, so id holds the first missing view's id; getResourceName turns
    // it into a readable name of the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null, and a missing view always surfaces as a NullPointerException
    // carrying that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
