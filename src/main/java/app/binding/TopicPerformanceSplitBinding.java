/*
 * Holds final references to the named views of the topic performance split layout: a toolbar with
 * a title and a nested back arrow binding, and many text, image and container views grouped by
 * certain, doubtful and misinformed prefixes. Callers get an instance through inflate, which
 * creates the view tree, or bind, which takes an existing one. Both paths end in bind, which looks
 * up each required ID in a fixed order and calls the private constructor only after all of them
 * are found. Every field is set once in the constructor, so a built binding never changes which
 * views it points at, though the views themselves stay mutable.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class TopicPerformanceSplitBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the incoming root to ConstraintLayout, so
   * a layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * From here on, each field name matches a view ID used in bind, and each field is non-null
   * because bind returns a binding only after finding the view for that field.
   */
  @NonNull
  public final ImageView certainCorrectImageView;

  @NonNull
  public final TextView certainCorrectTv;

  @NonNull
  public final ImageView certainEqualImageView;

  @NonNull
  public final ImageView certainIndicatorImageView;

  @NonNull
  public final ImageView certainPlusIcon;

  @NonNull
  public final ConstraintLayout certainPlusIconContainer;

  @NonNull
  public final ConstraintLayout certainSureViewsContainer;

  @NonNull
  public final TextView certainTv;

  @NonNull
  public final TextView certainVerySureTv;

  @NonNull
  public final ConstraintLayout certainViewContainer;

  @NonNull
  public final ConstraintLayout certainViewsContainer;

  @NonNull
  public final TextView confidentLevelTv;

  @NonNull
  public final ConstraintLayout correctViewContainer;

  /**
   * The doubtful-prefixed views are looked up together in bind, between correctViewContainer and
   * equalViewContainer, because the lookups follow alphabetical field order; that order decides
   * which missing ID is reported first.
   */
  @NonNull
  public final ImageView doubtfulCorrectImageView;

  @NonNull
  public final ConstraintLayout doubtfulCorrectIncorrectViewsContainer;

  @NonNull
  public final TextView doubtfulCorrectTv;

  @NonNull
  public final ConstraintLayout doubtfulEqualContainer;

  @NonNull
  public final ImageView doubtfulEqualImageView;

  @NonNull
  public final ImageView doubtfulIncorrectImageView;

  @NonNull
  public final TextView doubtfulIncorrectTv;

  @NonNull
  public final ImageView doubtfulIndicatorImageView;

  @NonNull
  public final ImageView doubtfulPlusIcon;

  @NonNull
  public final ConstraintLayout doubtfulPlusIconContainer;

  @NonNull
  public final TextView doubtfulTv;

  @NonNull
  public final ConstraintLayout doubtfulViewInnerContainer;

  @NonNull
  public final ConstraintLayout equalViewContainer;

  /**
   * Image and text fields are exposed as plain framework types, so callers set drawables, text or
   * visibility directly; the binding itself applies no state to any view.
   */
  @NonNull
  public final ImageView misinformedEqualImageView;

  @NonNull
  public final ConstraintLayout misinformedEqualViewContainer;

  @NonNull
  public final ImageView misinformedIncorrectImageView;

  @NonNull
  public final TextView misinformedIncorrectTv;

  @NonNull
  public final ConstraintLayout misinformedIncorrectViewContainer;

  @NonNull
  public final ImageView misinformedIndicatorImageView;

  @NonNull
  public final ImageView misinformedPlusIcon;

  @NonNull
  public final ConstraintLayout misinformedPlusIconContainer;

  @NonNull
  public final TextView misinformedTv;

  @NonNull
  public final ImageView misinformedVerySureEmojiImageView;

  @NonNull
  public final TextView misinformedVerySureTv;

  @NonNull
  public final ConstraintLayout misinformedVerySureViewsContainer;

  @NonNull
  public final ConstraintLayout misinformedViewContainer;

  /**
   * Fields without a group prefix, such as the notSure and someWhat views, are just as mandatory
   * as the grouped ones; bind treats every lookup the same way.
   */
  @NonNull
  public final ImageView notSureImageView;

  @NonNull
  public final TextView notSureTv;

  /**
   * orLabelTvOne and orLabelTvTwo have separate IDs and are separate lookups, so both must exist
   * for bind to succeed, even if a caller uses only one of them.
   */
  @NonNull
  public final TextView orLabelTvOne;

  @NonNull
  public final TextView orLabelTvTwo;

  @NonNull
  public final TextView questionResponseTv;

  @NonNull
  public final ImageView someWhatImageView;

  @NonNull
  public final TextView someWhatTv;

  /**
   * Unlike the other fields, this is a nested binding rather than a View; bind builds it from the
   * included view found under topicPerformanceBackArrow, so callers reach the inner views through
   * it.
   */
  @NonNull
  public final BackArrowBinding topicPerformanceBackArrow;

  @NonNull
  public final ConstraintLayout topicPerformanceSplitToolBar;

  @NonNull
  public final TextView topicPerformanceTitleTv;

  @NonNull
  public final ImageView verySureEmojiImageView;

  /**
   * This is the last field in declaration order, and it matches the last constructor parameter and
   * the last lookup in bind; keeping these three orders aligned makes a skipped field easy to
   * spot.
   */
  @NonNull
  public final ConstraintLayout verySureTvContainer;

  /**
   * Parameters are positional and many share a type, so the argument list in bind must keep
   * exactly this order; swapping two ImageView or TextView arguments would still compile but would
   * wire fields to the wrong views.
   */
  private TopicPerformanceSplitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView certainCorrectImageView, @NonNull TextView certainCorrectTv,
      @NonNull ImageView certainEqualImageView, @NonNull ImageView certainIndicatorImageView,
      @NonNull ImageView certainPlusIcon, @NonNull ConstraintLayout certainPlusIconContainer,
      @NonNull ConstraintLayout certainSureViewsContainer, @NonNull TextView certainTv,
      @NonNull TextView certainVerySureTv, @NonNull ConstraintLayout certainViewContainer,
      @NonNull ConstraintLayout certainViewsContainer, @NonNull TextView confidentLevelTv,
      @NonNull ConstraintLayout correctViewContainer,
      @NonNull ImageView doubtfulCorrectImageView,
      @NonNull ConstraintLayout doubtfulCorrectIncorrectViewsContainer,
      @NonNull TextView doubtfulCorrectTv, @NonNull ConstraintLayout doubtfulEqualContainer,
      @NonNull ImageView doubtfulEqualImageView, @NonNull ImageView doubtfulIncorrectImageView,
      @NonNull TextView doubtfulIncorrectTv, @NonNull ImageView doubtfulIndicatorImageView,
      @NonNull ImageView doubtfulPlusIcon, @NonNull ConstraintLayout doubtfulPlusIconContainer,
      @NonNull TextView doubtfulTv, @NonNull ConstraintLayout doubtfulViewInnerContainer,
      @NonNull ConstraintLayout equalViewContainer,
      @NonNull ImageView misinformedEqualImageView,
      @NonNull ConstraintLayout misinformedEqualViewContainer,
      @NonNull ImageView misinformedIncorrectImageView,
      @NonNull TextView misinformedIncorrectTv,
      @NonNull ConstraintLayout misinformedIncorrectViewContainer,
      @NonNull ImageView misinformedIndicatorImageView, @NonNull ImageView misinformedPlusIcon,
      @NonNull ConstraintLayout misinformedPlusIconContainer, @NonNull TextView misinformedTv,
      @NonNull ImageView misinformedVerySureEmojiImageView,
      @NonNull TextView misinformedVerySureTv,
      @NonNull ConstraintLayout misinformedVerySureViewsContainer,
      @NonNull ConstraintLayout misinformedViewContainer, @NonNull ImageView notSureImageView,
      @NonNull TextView notSureTv, @NonNull TextView orLabelTvOne, @NonNull TextView orLabelTvTwo,
      @NonNull TextView questionResponseTv, @NonNull ImageView someWhatImageView,
      @NonNull TextView someWhatTv, @NonNull BackArrowBinding topicPerformanceBackArrow,
      @NonNull ConstraintLayout topicPerformanceSplitToolBar,
      @NonNull TextView topicPerformanceTitleTv, @NonNull ImageView verySureEmojiImageView,
      @NonNull ConstraintLayout verySureTvContainer) {
    // These are plain assignments with no checks; nullness rests on bind having verified each
    // value before this point.
    this.rootView = rootView;
    this.certainCorrectImageView = certainCorrectImageView;
    this.certainCorrectTv = certainCorrectTv;
    this.certainEqualImageView = certainEqualImageView;
    this.certainIndicatorImageView = certainIndicatorImageView;
    this.certainPlusIcon = certainPlusIcon;
    this.certainPlusIconContainer = certainPlusIconContainer;
    this.certainSureViewsContainer = certainSureViewsContainer;
    this.certainTv = certainTv;
    this.certainVerySureTv = certainVerySureTv;
    this.certainViewContainer = certainViewContainer;
    this.certainViewsContainer = certainViewsContainer;
    this.confidentLevelTv = confidentLevelTv;
    this.correctViewContainer = correctViewContainer;
    this.doubtfulCorrectImageView = doubtfulCorrectImageView;
    this.doubtfulCorrectIncorrectViewsContainer = doubtfulCorrectIncorrectViewsContainer;
    this.doubtfulCorrectTv = doubtfulCorrectTv;
    this.doubtfulEqualContainer = doubtfulEqualContainer;
    this.doubtfulEqualImageView = doubtfulEqualImageView;
    this.doubtfulIncorrectImageView = doubtfulIncorrectImageView;
    this.doubtfulIncorrectTv = doubtfulIncorrectTv;
    this.doubtfulIndicatorImageView = doubtfulIndicatorImageView;
    this.doubtfulPlusIcon = doubtfulPlusIcon;
    this.doubtfulPlusIconContainer = doubtfulPlusIconContainer;
    this.doubtfulTv = doubtfulTv;
    this.doubtfulViewInnerContainer = doubtfulViewInnerContainer;
    this.equalViewContainer = equalViewContainer;
    this.misinformedEqualImageView = misinformedEqualImageView;
    this.misinformedEqualViewContainer = misinformedEqualViewContainer;
    this.misinformedIncorrectImageView = misinformedIncorrectImageView;
    this.misinformedIncorrectTv = misinformedIncorrectTv;
    this.misinformedIncorrectViewContainer = misinformedIncorrectViewContainer;
    this.misinformedIndicatorImageView = misinformedIndicatorImageView;
    this.misinformedPlusIcon = misinformedPlusIcon;
    this.misinformedPlusIconContainer = misinformedPlusIconContainer;
    this.misinformedTv = misinformedTv;
    this.misinformedVerySureEmojiImageView = misinformedVerySureEmojiImageView;
    this.misinformedVerySureTv = misinformedVerySureTv;
    this.misinformedVerySureViewsContainer = misinformedVerySureViewsContainer;
    this.misinformedViewContainer = misinformedViewContainer;
    this.notSureImageView = notSureImageView;
    this.notSureTv = notSureTv;
    this.orLabelTvOne = orLabelTvOne;
    this.orLabelTvTwo = orLabelTvTwo;
    this.questionResponseTv = questionResponseTv;
    this.someWhatImageView = someWhatImageView;
    this.someWhatTv = someWhatTv;
    this.topicPerformanceBackArrow = topicPerformanceBackArrow;
    this.topicPerformanceSplitToolBar = topicPerformanceSplitToolBar;
    this.topicPerformanceTitleTv = topicPerformanceTitleTv;
    this.verySureEmojiImageView = verySureEmojiImageView;
    this.verySureTvContainer = verySureTvContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call; it is the view a caller adds to a hierarchy when
    // inflate did not attach it.
    return rootView;
  }

  @NonNull
  public static TopicPerformanceSplitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so LayoutInflater has no parent to build LayoutParams
    // from, and the layout_ attributes on the XML root are not applied to the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicPerformanceSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent still supplies LayoutParams, and
    // attaching happens next through addView, so bind gets the layout root rather than the parent
    // that an attaching inflate would return.
    View root = inflater.inflate(R.layout.layout_topic_performance_split, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the single construction path and inflate adds no checks of its own, so a layout
    // missing any required ID fails here with the same exception as a direct bind call.
    return bind(root);
  }

  /**
   * Accepts any View, but a root that is not a ConstraintLayout can pass every lookup and then
   * fail at the cast in the return statement.
   */
  @NonNull
  public static TopicPerformanceSplitBinding bind(@NonNull View rootView) {
    // Records the ID of the lookup in progress; after a break it still holds the ID that failed,
    // which the error path below turns into a name.
    int id;
    missingId: {
      // For example, if certainCorrectImageView and certainCorrectTv are found but
      // certainEqualImageView is missing, id is R.id.certainEqualImageView when the break fires,
      // no later view is looked up, and the exception names only that ID.
      id = R.id.certainCorrectImageView;
      // findChildViewById searches the views below rootView and returns null when the ID is absent
      // rather than throwing, which each following null check relies on.
      ImageView certainCorrectImageView = ViewBindings.findChildViewById(rootView, id);
      if (certainCorrectImageView == null) {
        break missingId;
      }

      id = R.id.certainCorrectTv;
      TextView certainCorrectTv = ViewBindings.findChildViewById(rootView, id);
      if (certainCorrectTv == null) {
        break missingId;
      }

      id = R.id.certainEqualImageView;
      ImageView certainEqualImageView = ViewBindings.findChildViewById(rootView, id);
      if (certainEqualImageView == null) {
        break missingId;
      }

      id = R.id.certainIndicatorImageView;
      ImageView certainIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (certainIndicatorImageView == null) {
        break missingId;
      }

      id = R.id.certainPlusIcon;
      ImageView certainPlusIcon = ViewBindings.findChildViewById(rootView, id);
      if (certainPlusIcon == null) {
        break missingId;
      }

      id = R.id.certainPlusIconContainer;
      // The result is assigned to a ConstraintLayout local, so a matching view of another class
      // throws ClassCastException here instead of giving null and reaching the missingId path.
      ConstraintLayout certainPlusIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (certainPlusIconContainer == null) {
        break missingId;
      }

      id = R.id.certainSureViewsContainer;
      ConstraintLayout certainSureViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (certainSureViewsContainer == null) {
        break missingId;
      }

      id = R.id.certainTv;
      TextView certainTv = ViewBindings.findChildViewById(rootView, id);
      if (certainTv == null) {
        break missingId;
      }

      id = R.id.certainVerySureTv;
      TextView certainVerySureTv = ViewBindings.findChildViewById(rootView, id);
      if (certainVerySureTv == null) {
        break missingId;
      }

      id = R.id.certainViewContainer;
      ConstraintLayout certainViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (certainViewContainer == null) {
        break missingId;
      }

      id = R.id.certainViewsContainer;
      ConstraintLayout certainViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (certainViewsContainer == null) {
        break missingId;
      }

      id = R.id.confidentLevelTv;
      TextView confidentLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (confidentLevelTv == null) {
        break missingId;
      }

      id = R.id.correctViewContainer;
      ConstraintLayout correctViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (correctViewContainer == null) {
        break missingId;
      }

      id = R.id.doubtfulCorrectImageView;
      ImageView doubtfulCorrectImageView = ViewBindings.findChildViewById(rootView, id);
      if (doubtfulCorrectImageView == null) {
        break missingId;
      }

      id = R.id.doubtfulCorrectIncorrectViewsContainer;
      ConstraintLayout doubtfulCorrectIncorrectViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (doubtfulCorrectIncorrectViewsContainer == null) {
        break missingId;
      }

      id = R.id.doubtfulCorrectTv;
      TextView doubtfulCorrectTv = ViewBindings.findChildViewById(rootView, id);
      if (doubtfulCorrectTv == null) {
        break missingId;
      }

      id = R.id.doubtfulEqualContainer;
      ConstraintLayout doubtfulEqualContainer = ViewBindings.findChildViewById(rootView, id);
      if (doubtfulEqualContainer == null) {
        break missingId;
      }

      id = R.id.doubtfulEqualImageView;
      ImageView doubtfulEqualImageView = ViewBindings.findChildViewById(rootView, id);
      if (doubtfulEqualImageView == null) {
        break missingId;
      }

      id = R.id.doubtfulIncorrectImageView;
      ImageView doubtfulIncorrectImageView = ViewBindings.findChildViewById(rootView, id);
      if (doubtfulIncorrectImageView == null) {
        break missingId;
      }

      id = R.id.doubtfulIncorrectTv;
      TextView doubtfulIncorrectTv = ViewBindings.findChildViewById(rootView, id);
      if (doubtfulIncorrectTv == null) {
        break missingId;
      }

      id = R.id.doubtfulIndicatorImageView;
      ImageView doubtfulIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (doubtfulIndicatorImageView == null) {
        break missingId;
      }

      id = R.id.doubtfulPlusIcon;
      ImageView doubtfulPlusIcon = ViewBindings.findChildViewById(rootView, id);
      if (doubtfulPlusIcon == null) {
        break missingId;
      }

      id = R.id.doubtfulPlusIconContainer;
      ConstraintLayout doubtfulPlusIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (doubtfulPlusIconContainer == null) {
        break missingId;
      }

      // IDs that differ only by prefix, like doubtfulTv and misinformedTv, are separate lookups;
      // when copying a block for a new view, the id assignment, the lookup and the null check must
      // all be changed together, or a failure would report the wrong view.
      id = R.id.doubtfulTv;
      TextView doubtfulTv = ViewBindings.findChildViewById(rootView, id);
      if (doubtfulTv == null) {
        break missingId;
      }

      id = R.id.doubtfulViewInnerContainer;
      ConstraintLayout doubtfulViewInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (doubtfulViewInnerContainer == null) {
        break missingId;
      }

      id = R.id.equalViewContainer;
      ConstraintLayout equalViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (equalViewContainer == null) {
        break missingId;
      }

      id = R.id.misinformedEqualImageView;
      ImageView misinformedEqualImageView = ViewBindings.findChildViewById(rootView, id);
      if (misinformedEqualImageView == null) {
        break missingId;
      }

      id = R.id.misinformedEqualViewContainer;
      ConstraintLayout misinformedEqualViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (misinformedEqualViewContainer == null) {
        break missingId;
      }

      id = R.id.misinformedIncorrectImageView;
      ImageView misinformedIncorrectImageView = ViewBindings.findChildViewById(rootView, id);
      if (misinformedIncorrectImageView == null) {
        break missingId;
      }

      id = R.id.misinformedIncorrectTv;
      TextView misinformedIncorrectTv = ViewBindings.findChildViewById(rootView, id);
      if (misinformedIncorrectTv == null) {
        break missingId;
      }

      id = R.id.misinformedIncorrectViewContainer;
      ConstraintLayout misinformedIncorrectViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (misinformedIncorrectViewContainer == null) {
        break missingId;
      }

      id = R.id.misinformedIndicatorImageView;
      ImageView misinformedIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (misinformedIndicatorImageView == null) {
        break missingId;
      }

      id = R.id.misinformedPlusIcon;
      ImageView misinformedPlusIcon = ViewBindings.findChildViewById(rootView, id);
      if (misinformedPlusIcon == null) {
        break missingId;
      }

      id = R.id.misinformedPlusIconContainer;
      ConstraintLayout misinformedPlusIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (misinformedPlusIconContainer == null) {
        break missingId;
      }

      id = R.id.misinformedTv;
      TextView misinformedTv = ViewBindings.findChildViewById(rootView, id);
      if (misinformedTv == null) {
        break missingId;
      }

      id = R.id.misinformedVerySureEmojiImageView;
      ImageView misinformedVerySureEmojiImageView = ViewBindings.findChildViewById(rootView, id);
      if (misinformedVerySureEmojiImageView == null) {
        break missingId;
      }

      id = R.id.misinformedVerySureTv;
      TextView misinformedVerySureTv = ViewBindings.findChildViewById(rootView, id);
      if (misinformedVerySureTv == null) {
        break missingId;
      }

      id = R.id.misinformedVerySureViewsContainer;
      ConstraintLayout misinformedVerySureViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (misinformedVerySureViewsContainer == null) {
        break missingId;
      }

      id = R.id.misinformedViewContainer;
      ConstraintLayout misinformedViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (misinformedViewContainer == null) {
        break missingId;
      }

      // Because id is reassigned before every lookup, the order of these blocks is the order in
      // which failures are reported; reordering them changes which missing view a broken layout
      // names, but not the result for a complete layout.
      id = R.id.notSureImageView;
      ImageView notSureImageView = ViewBindings.findChildViewById(rootView, id);
      if (notSureImageView == null) {
        break missingId;
      }

      id = R.id.notSureTv;
      TextView notSureTv = ViewBindings.findChildViewById(rootView, id);
      if (notSureTv == null) {
        break missingId;
      }

      id = R.id.orLabelTvOne;
      TextView orLabelTvOne = ViewBindings.findChildViewById(rootView, id);
      if (orLabelTvOne == null) {
        break missingId;
      }

      id = R.id.orLabelTvTwo;
      TextView orLabelTvTwo = ViewBindings.findChildViewById(rootView, id);
      if (orLabelTvTwo == null) {
        break missingId;
      }

      id = R.id.questionResponseTv;
      TextView questionResponseTv = ViewBindings.findChildViewById(rootView, id);
      if (questionResponseTv == null) {
        break missingId;
      }

      id = R.id.someWhatImageView;
      ImageView someWhatImageView = ViewBindings.findChildViewById(rootView, id);
      if (someWhatImageView == null) {
        break missingId;
      }

      id = R.id.someWhatTv;
      TextView someWhatTv = ViewBindings.findChildViewById(rootView, id);
      if (someWhatTv == null) {
        break missingId;
      }

      // The include is fetched as a plain View, because it is needed only as the root passed to
      // BackArrowBinding.bind, not as any particular widget class.
      id = R.id.topicPerformanceBackArrow;
      View topicPerformanceBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (topicPerformanceBackArrow == null) {
        break missingId;
      }
      // The wrap happens as soon as the include is found, before the remaining lookups, so any
      // exception thrown inside BackArrowBinding.bind leaves this method directly and bypasses the
      // missingId path below.
      BackArrowBinding binding_topicPerformanceBackArrow = BackArrowBinding.bind(topicPerformanceBackArrow);

      // Lookups after the nested binding keep the same pattern, so a missing toolbar or title is
      // still reported through the shared message.
      id = R.id.topicPerformanceSplitToolBar;
      ConstraintLayout topicPerformanceSplitToolBar = ViewBindings.findChildViewById(rootView, id);
      if (topicPerformanceSplitToolBar == null) {
        break missingId;
      }

      id = R.id.topicPerformanceTitleTv;
      TextView topicPerformanceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (topicPerformanceTitleTv == null) {
        break missingId;
      }

      id = R.id.verySureEmojiImageView;
      ImageView verySureEmojiImageView = ViewBindings.findChildViewById(rootView, id);
      if (verySureEmojiImageView == null) {
        break missingId;
      }

      // This is the last required view; reaching the return below means every lookup in the block
      // succeeded.
      id = R.id.verySureTvContainer;
      ConstraintLayout verySureTvContainer = ViewBindings.findChildViewById(rootView, id);
      if (verySureTvContainer == null) {
        break missingId;
      }

      // This is the block's only exit on success; every failed check breaks out before this line,
      // so the constructor never receives a null view.
      return new TopicPerformanceSplitBinding((ConstraintLayout) rootView, certainCorrectImageView,
          certainCorrectTv, certainEqualImageView, certainIndicatorImageView, certainPlusIcon,
          certainPlusIconContainer, certainSureViewsContainer, certainTv, certainVerySureTv,
          certainViewContainer, certainViewsContainer, confidentLevelTv, correctViewContainer,
          doubtfulCorrectImageView, doubtfulCorrectIncorrectViewsContainer, doubtfulCorrectTv,
          doubtfulEqualContainer, doubtfulEqualImageView, doubtfulIncorrectImageView,
          doubtfulIncorrectTv, doubtfulIndicatorImageView, doubtfulPlusIcon,
          doubtfulPlusIconContainer, doubtfulTv, doubtfulViewInnerContainer, equalViewContainer,
          misinformedEqualImageView, misinformedEqualViewContainer, misinformedIncorrectImageView,
          misinformedIncorrectTv, misinformedIncorrectViewContainer, misinformedIndicatorImageView,
          misinformedPlusIcon, misinformedPlusIconContainer, misinformedTv,
          misinformedVerySureEmojiImageView, misinformedVerySureTv,
          misinformedVerySureViewsContainer, misinformedViewContainer, notSureImageView, notSureTv,
          orLabelTvOne, orLabelTvTwo, questionResponseTv, someWhatImageView, someWhatTv,
          binding_topicPerformanceBackArrow, topicPerformanceSplitToolBar, topicPerformanceTitleTv,
          verySureEmojiImageView, verySureTvContainer);
    }
    // Turns the numeric ID into its resource name so the message names the view, e.g.
    // "in.galrelix.rapl:id/certainTv" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // It is unchecked, so callers are not forced to catch it, and a caller that does can read the
    // missing view's resource name from the message; if id has no resource entry, getResourceName
    // throws Resources.NotFoundException before this line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
