/*
 * Holds one typed reference for each view of the fragment_new_home layout that the code looks up,
 * plus nested binding objects for the sub-layouts it includes. inflate builds the view tree,
 * attaches it to a parent if asked, and passes the root to bind. bind looks up each id beneath
 * that root in a fixed order, wraps each included sub-layout in its own binding class, and hands
 * all results to the private constructor in a single call. Either a fully populated object comes
 * back or an exception is thrown, so callers never receive a half-bound instance. All fields are
 * final and set once, so the object describes exactly the tree it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import in.galrelix.rapl.R;

/**
 * The class is final and its constructor is private, so bind is the only way to get an instance,
 * and every instance has passed all of bind's lookups. Implementing ViewBinding lets code that
 * knows only that interface ask for the root view without knowing this layout.
 */
public final class FragmentNewHomeBinding implements ViewBinding {
 /**
  * Private, unlike the view fields, and read only through getRoot. It is the same object that was
  * passed to bind, cast to CoordinatorLayout, so keeping the binding alive keeps the whole
  * inflated tree reachable.
  */
 @NonNull
 private final CoordinatorLayout rootLayout;

 /**
  * Bound from about_rapl_tv, the first id bind checks. Because bind stops at the first id it
  * cannot resolve, a layout that lacks this id and several later ones reports only about_rapl_tv.
  * Once it is restored, the next run reports the next gap.
  */
 @NonNull
 public final TextView aboutRaplTv;

 @NonNull
 public final ImageView appleIcon;

 /**
  * A plain ConstraintLayout from assessment_header. The placeholder for the same section is a
  * separate include held in assessmentHeaderShimmer, so the two are unrelated objects, and
  * changing the visibility of one does not touch the other.
  */
 @NonNull
 public final ConstraintLayout assessmentHeader;

 /**
  * Nested binding, not a view. The include's root view is reached through getRoot(). The other
  * ShimmerPlaceholderBinding fields work the same way, each over its own include.
  */
 @NonNull
 public final ShimmerPlaceholderBinding assessmentHeaderShimmer;

 /**
  * Declared as Button, a TextView subclass, so both text and click methods are available. The
  * element at assessment_hint must be a Button or a subclass of it. Any other widget there makes
  * bind throw ClassCastException at the assignment, before the null check is reached.
  */
 @NonNull
 public final Button assessmentHint;

 @NonNull
 public final ConstraintLayout assessmentItemContainer;

 @NonNull
 public final TextView assessmentItemCount;

 /**
  * One of two RecyclerViews in this section, each from its own id. assessmentShimmerRecyclerView
  * keeps its own adapter, layout manager and visibility, so a setting made on this field is not
  * seen by the other.
  */
 @NonNull
 public final RecyclerView assessmentRecyclerView;

 @NonNull
 public final RecyclerView assessmentShimmerRecyclerView;

 @NonNull
 public final TextView assessmentTitle;

 /**
  * Starts the assignment group. It has the same seven view fields and one placeholder binding as
  * the assessment group, each bound from the matching assignment_ id and checked in the same
  * relative order.
  */
 @NonNull
 public final ConstraintLayout assignmentHeader;

 @NonNull
 public final ShimmerPlaceholderBinding assignmentHeaderShimmer;

 @NonNull
 public final Button assignmentHint;

 @NonNull
 public final ConstraintLayout assignmentItemContainer;

 @NonNull
 public final TextView assignmentItemCount;

 @NonNull
 public final RecyclerView assignmentRecyclerView;

 @NonNull
 public final RecyclerView assignmentShimmerRecyclerView;

 @NonNull
 public final TextView assignmentTitle;

 /**
  * A TextView from badge_value_tv. The next field comes from badge_value_tv1, a distinct id, so
  * the two are separate views even though their ids share a stem.
  */
 @NonNull
 public final TextView badgeValueTv;

 /**
  * Bound from badge_value_tv1 and typed as plain View, so bind accepts any widget at that id, and
  * only View methods are reachable without a cast. Every field here whose name ends in Divider
  * works the same way, each bound from an id that ends in 1.
  */
 @NonNull
 public final View badgeValueDivider;

 @NonNull
 public final ConstraintLayout badgesContainer;

 @NonNull
 public final TextView badgesLabelTv;

 @NonNull
 public final View badgesLabelDivider;

 @NonNull
 public final ImageView congratsIcon;

 @NonNull
 public final TextView congratsMsg1;

 @NonNull
 public final TextView congratsMsg2;

 @NonNull
 public final ConstraintLayout congratsSectionContainer;

 /**
  * Bound from congratsTV, whose casing differs from the snake_case ids around it. Resource ids are
  * case-sensitive, so a layout that names this element congrats_tv or congratsTv would not match,
  * and bind would stop here.
  */
 @NonNull
 public final TextView congratsTv;

 /**
  * Bound from earn_badges, without the _tv suffix the field name suggests. earnPointsTv follows
  * the same pattern with earn_points.
  */
 @NonNull
 public final TextView earnBadgesTv;

 @NonNull
 public final View earnBadgesDivider;

 @NonNull
 public final TextView earnPointsTv;

 @NonNull
 public final View earnPointsDivider;

 /**
  * A ShimmerFrameLayout held directly, unlike the ShimmerPlaceholderBinding fields, so shimmer
  * calls go straight to this object. Its layout id is fags_shimmer_effect, so a layout search for
  * faqs_shimmer_effect finds nothing. Renaming either side alone makes bind stop at this lookup.
  */
 @NonNull
 public final ShimmerFrameLayout faqsShimmerEffect;

 @NonNull
 public final ConstraintLayout faqAchieveMasteryContainer;

 /**
  * A second element with its own id, faq_achieve_mastery_container1, not another handle on
  * faqAchieveMasteryContainer. The FAQ fields come in several such pairs (earn badges, earn
  * points, items, leaderboard), and howToRaplContainer has one too; each member is looked up and
  * null-checked separately.
  */
 @NonNull
 public final ConstraintLayout faqAchieveMasteryContainer1;

 @NonNull
 public final ConstraintLayout faqCertificatesContainer;

 @NonNull
 public final TextView faqCertificatesTv;

 @NonNull
 public final ConstraintLayout faqEarnBadgesContainer;

 @NonNull
 public final ConstraintLayout faqEarnBadgesContainer1;

 @NonNull
 public final ConstraintLayout faqEarnPointsContainer;

 @NonNull
 public final ConstraintLayout faqEarnPointsContainer1;

 @NonNull
 public final ConstraintLayout faqItemsContainer;

 @NonNull
 public final ConstraintLayout faqItemsContainer1;

 @NonNull
 public final ConstraintLayout faqLeaderboardContainer;

 @NonNull
 public final ConstraintLayout faqLeaderboardContainer1;

 @NonNull
 public final TextView faqLeaderboardTv;

 @NonNull
 public final View faqLeaderboardDivider;

 @NonNull
 public final TextView faqMasteryTv;

 @NonNull
 public final View faqMasteryDivider;

 @NonNull
 public final ConstraintLayout faqPauseLearningContainer;

 @NonNull
 public final TextView faqPauseLearningTv;

 @NonNull
 public final View faqsBgSheet;

 /**
  * The first of ten plain View fields bound from faqs_line ids. faqs_line11, faqs_line21,
  * faqs_line31 and faqs_line41 are ids in their own right, not second lookups of faqs_line1 to
  * faqs_line4, and faqs_line5 and faqs_line6 have no such partner.
  */
 @NonNull
 public final View faqsLine1;

 @NonNull
 public final View faqsLine11;

 @NonNull
 public final View faqsLine2;

 @NonNull
 public final View faqsLine21;

 @NonNull
 public final View faqsLine3;

 @NonNull
 public final View faqsLine31;

 @NonNull
 public final View faqsLine4;

 @NonNull
 public final View faqsLine41;

 @NonNull
 public final View faqsLine5;

 @NonNull
 public final View faqsLine6;

 /**
  * Bound from faqsTv, a camelCase id, while faqsDivider below comes from faqsTv1. Neither is
  * related to faqs_view_all_btn or faqsViewAllButton.
  */
 @NonNull
 public final TextView faqsTv;

 @NonNull
 public final View faqsDivider;

 /**
  * A Button from faqs_view_all_btn. It is a different view from viewAllButton and viewAllTv, which
  * come from view_all and view_all_button.
  */
 @NonNull
 public final Button faqsViewAllButton;

 @NonNull
 public final View faqsViewAllDivider;

 @NonNull
 public final ConstraintLayout faqsViewsContainer;

 /**
  * A LinearLayout from go_up_layout. It is separate from scrollDirectionIndicator and from the
  * three homeFragment arrow ImageViews, each of which is bound from its own id.
  */
 @NonNull
 public final LinearLayout goUpLayout;

 @NonNull
 public final TextView growDescriptionTv;

 @NonNull
 public final ConstraintLayout growDetailsContainer;

 @NonNull
 public final ImageView growDetailsImg;

 @NonNull
 public final TextView growDetailsTv;

 @NonNull
 public final TextView growTv;

 @NonNull
 public final ConstraintLayout header;

 /**
  * The three ShimmerFrameLayout fields (this one, faqsShimmerEffect and myAwardsShimmerEffect) are
  * the shimmer widgets themselves. The ShimmerPlaceholderBinding fields are binding objects, whose
  * widgets sit behind their getRoot.
  */
 @NonNull
 public final ShimmerFrameLayout headerBgShimmerContainer;

 @NonNull
 public final ImageView homeFragmentBottomArrow;

 @NonNull
 public final ImageView homeFragmentLeftArrowUp;

 @NonNull
 public final ImageView homeFragmentRightArrowDown;

 @NonNull
 public final LinearLayout homeLayout;

 /**
  * A SwipeRefreshLayout from home_page_refresher. It is not the binding's root, which is the
  * CoordinatorLayout in rootLayout, so refresh listeners belong on this field rather than on
  * getRoot.
  */
 @NonNull
 public final SwipeRefreshLayout homePageRefresher;

 /**
  * The binding for the layout included at home_screen_bottom_sheet, built by
  * FaqBottomSheetBinding.bind on that view. Its inner views are reached through this object's own
  * fields, never through FragmentNewHomeBinding directly.
  */
 @NonNull
 public final FaqBottomSheetBinding homeScreenBottomSheet;

 /**
  * Bound from home_screen_user_nameTv, an id that ends in a camelCase tail after snake_case words.
  * A layout that renames it to home_screen_user_name_tv would make bind stop at this lookup.
  */
 @NonNull
 public final TextView homeScreenUserNameTv;

 @NonNull
 public final ConstraintLayout homeTopBar;

 /**
  * Bound from how_to_rapl, without a _tv suffix. howToRaplDivider comes from how_to_rapl1, and the
  * two containers come from how_to_rapl_container and how_to_rapl_container1.
  */
 @NonNull
 public final TextView howToRaplTv;

 @NonNull
 public final View howToRaplDivider;

 @NonNull
 public final ConstraintLayout howToRaplContainer;

 @NonNull
 public final ConstraintLayout howToRaplContainer1;

 @NonNull
 public final ImageView icEarnBadges;

 @NonNull
 public final View icEarnBadgesDivider;

 @NonNull
 public final ImageView icEarnPoints;

 @NonNull
 public final View icEarnPointsDivider;

 @NonNull
 public final ImageView icFaqCertificates;

 @NonNull
 public final ImageView icFaqPauseLearning;

 @NonNull
 public final ImageView icLeaderboard;

 @NonNull
 public final View icLeaderboardDivider;

 @NonNull
 public final ImageView icMastery;

 @NonNull
 public final View icMasteryDivider;

 @NonNull
 public final ImageView individualLbImg;

 /**
  * lbBgView1 to lbBgView3 are plain Views under the separate ids lb_bg_view1 to lb_bg_view3. They
  * are distinct objects from lbBgViewContainer, the ConstraintLayout bound from
  * lb_bg_view_container.
  */
 @NonNull
 public final View lbBgView1;

 @NonNull
 public final View lbBgView2;

 @NonNull
 public final View lbBgView3;

 @NonNull
 public final ConstraintLayout lbBgViewContainer;

 @NonNull
 public final TextView learnDescriptionTv;

 @NonNull
 public final ConstraintLayout learnDetailsContainer;

 @NonNull
 public final ImageView learnDetailsIcon;

 @NonNull
 public final TextView learnDetailsTv;

 @NonNull
 public final TextView learnTv;

 @NonNull
 public final ConstraintLayout learningPathHeaderLayout;

 /**
  * Not a view but a LearningPauseBinding. bind found learning_paused_container and passed it to
  * LearningPauseBinding.bind, so the sub-layout's views are fields of that object, and any
  * exception raised while binding it came from that call.
  */
 @NonNull
 public final LearningPauseBinding learningPausedContainer;

 /**
  * Bound from the bare id library. pollTv and quizTv follow the same pattern with the ids poll and
  * quiz, so those short ids must stay unique across the whole tree under the root.
  */
 @NonNull
 public final TextView libraryTv;

 @NonNull
 public final ConstraintLayout libraryHeader;

 @NonNull
 public final ShimmerPlaceholderBinding libraryHeaderShimmer;

 @NonNull
 public final ImageView libraryImg;

 @NonNull
 public final ConstraintLayout libraryItemContainer;

 @NonNull
 public final TextView libraryItemCount;

 /**
  * Despite ListView in their names, the library, path, poll and quiz list fields are
  * RecyclerViews, like the assessment and assignment ones. They need an adapter and a layout
  * manager, and methods specific to android.widget.ListView do not exist on them.
  */
 @NonNull
 public final RecyclerView libraryListShimmerView;

 @NonNull
 public final RecyclerView libraryListView;

 @NonNull
 public final TextView masterDescriptionTv1;

 @NonNull
 public final TextView masterDescriptionTv2;

 @NonNull
 public final ConstraintLayout masterDetailsContainer;

 @NonNull
 public final TextView masterDetailsTv;

 @NonNull
 public final ImageView masterImg;

 @NonNull
 public final TextView masterTv;

 @NonNull
 public final ImageView monitorImg;

 @NonNull
 public final ConstraintLayout myAwardsContainer;

 @NonNull
 public final ShimmerFrameLayout myAwardsShimmerEffect;

 @NonNull
 public final TextView myAwardsTv;

 @NonNull
 public final View myAwardsDivider;

 @NonNull
 public final ConstraintLayout myAwardsViewsContainer;

 @NonNull
 public final TextView outcomesTv;

 /**
  * The path group's placeholder binding. The group has no pathHeader field; its header view is
  * learningPathHeaderLayout, bound from learning_path_header_layout, and its title is pathHeading.
  */
 @NonNull
 public final ShimmerPlaceholderBinding pathHeaderShimmer;

 @NonNull
 public final TextView pathHeading;

 @NonNull
 public final TextView pathItemCount;

 @NonNull
 public final RecyclerView pathListShimmerView;

 @NonNull
 public final RecyclerView pathListView;

 @NonNull
 public final ConstraintLayout pointsContainer;

 @NonNull
 public final TextView pointsLabelTv;

 @NonNull
 public final View pointsLabelDivider;

 @NonNull
 public final TextView pointsValueTv;

 @NonNull
 public final View pointsValueDivider;

 @NonNull
 public final TextView pollTv;

 @NonNull
 public final ConstraintLayout pollHeader;

 @NonNull
 public final ShimmerPlaceholderBinding pollHeaderShimmer;

 /**
  * One of three Button hint fields, alongside assessmentHint and assignmentHint. The quiz and
  * library groups have no hint field, so hint handling exists only for those three sections.
  */
 @NonNull
 public final Button pollHint;

 @NonNull
 public final ConstraintLayout pollItemContainer;

 @NonNull
 public final TextView pollItemCount;

 @NonNull
 public final RecyclerView pollListShimmerView;

 @NonNull
 public final RecyclerView pollListView;

 @NonNull
 public final TextView quizTv;

 @NonNull
 public final ConstraintLayout quizHeader;

 @NonNull
 public final ShimmerPlaceholderBinding quizHeaderShimmer;

 @NonNull
 public final TextView quizItemCount;

 @NonNull
 public final RecyclerView quizListShimmerView;

 @NonNull
 public final RecyclerView quizListView;

 @NonNull
 public final TextView raplContentAvailabilityMsgTv;

 @NonNull
 public final ImageView raplLogo;

 @NonNull
 public final View raplLogoDivider;

 /**
  * A FragmentQuizConfidenceBinding over the element at rapl_work_confidence_dialog_tv. Despite the
  * _tv in the id, bind treats that element as the root of an included layout and binds it with
  * FragmentQuizConfidenceBinding.bind, so the sub-layout's views are reached through this object.
  */
 @NonNull
 public final FragmentQuizConfidenceBinding raplWorkConfidenceDialog;

 @NonNull
 public final TextView raplWorkConfidenceMsgTv;

 @NonNull
 public final ConstraintLayout raplWorkContainer;

 @NonNull
 public final ConstraintLayout raplWorkDetailImages;

 @NonNull
 public final ConstraintLayout raplWorkFlowContainer;

 @NonNull
 public final TextView raplWorkTv;

 /**
  * A NestedScrollView from root_scroll_view. Despite its name, it is not the binding's root; that
  * is rootLayout, returned by getRoot, so scroll calls go here and root-level calls go there.
  */
 @NonNull
 public final NestedScrollView rootScrollView;

 /**
  * An ImageButton, which extends ImageView, so both image and click methods apply. The element at
  * scroll_direction_indicator must be an ImageButton or a subclass, or the assignment in bind
  * throws ClassCastException.
  */
 @NonNull
 public final ImageButton scrollDirectionIndicator;

 /**
  * A RecyclerView from shimmer_user_team_lb_loader_recycler_view, separate from userTeamLb. Each
  * keeps its own adapter and visibility.
  */
 @NonNull
 public final RecyclerView shimmerUserTeamLbLoaderRecyclerView;

 @NonNull
 public final TextView skillsTv;

 @NonNull
 public final ImageView staticContentCloseIcon;

 @NonNull
 public final ConstraintLayout staticContentContainer;

 @NonNull
 public final ConstraintLayout topicItemContainer;

 @NonNull
 public final TextView topicsTv;

 @NonNull
 public final RecyclerView userTeamLb;

 /**
  * A ConstraintLayout, not a list. It is the element at user_team_lb_loader and is a different
  * object from the RecyclerView held in shimmerUserTeamLbLoaderRecyclerView.
  */
 @NonNull
 public final ConstraintLayout userTeamLbLoader;

 @NonNull
 public final ImageView userTeamLbNextArrowImg;

 @NonNull
 public final ImageView userTeamLbPreviousArrowImg;

 /**
  * Bound from view_all, while viewAllTv below is bound from view_all_button. The field names and
  * ids cross over, so the Button in this field is not the element whose id contains button.
  */
 @NonNull
 public final Button viewAllButton;

 /**
  * Typed as TextView although its id is view_all_button. Because Button extends TextView, a Button
  * at that id still binds here, whereas a plain TextView placed at view_all would fail the Button
  * assignment for viewAllButton with ClassCastException.
  */
 @NonNull
 public final TextView viewAllTv;

 @NonNull
 public final ConstraintLayout welcomeRaplContainer;

 /**
  * The last field and the last id bind checks, so it is reported only when every earlier id
  * resolved and no nested bind threw.
  */
 @NonNull
 public final TextView welcomeRaplTv;

 /**
  * Called only from bind, with arguments in exactly this order. Many neighbouring parameters share
  * a type (runs of TextView, View or ConstraintLayout), so swapping two of them still compiles but
  * leaves two fields pointing at each other's views. Any new parameter must be added at the same
  * position in bind's call.
  */
 private FragmentNewHomeBinding(
     @NonNull CoordinatorLayout rootLayout,
     @NonNull TextView aboutRaplTv,
     @NonNull ImageView appleIcon,
     @NonNull ConstraintLayout assessmentHeader,
     @NonNull ShimmerPlaceholderBinding assessmentHeaderShimmer,
     @NonNull Button assessmentHint,
     @NonNull ConstraintLayout assessmentItemContainer,
     @NonNull TextView assessmentItemCount,
     @NonNull RecyclerView assessmentRecyclerView,
     @NonNull RecyclerView assessmentShimmerRecyclerView,
     @NonNull TextView assessmentTitle,
     @NonNull ConstraintLayout assignmentHeader,
     @NonNull ShimmerPlaceholderBinding assignmentHeaderShimmer,
     @NonNull Button assignmentHint,
     @NonNull ConstraintLayout assignmentItemContainer,
     @NonNull TextView assignmentItemCount,
     @NonNull RecyclerView assignmentRecyclerView,
     @NonNull RecyclerView assignmentShimmerRecyclerView,
     @NonNull TextView assignmentTitle,
     @NonNull TextView badgeValueTv,
     @NonNull View badgeValueDivider,
     @NonNull ConstraintLayout badgesContainer,
     @NonNull TextView badgesLabelTv,
     @NonNull View badgesLabelDivider,
     @NonNull ImageView congratsIcon,
     @NonNull TextView congratsMsg1,
     @NonNull TextView congratsMsg2,
     @NonNull ConstraintLayout congratsSectionContainer,
     @NonNull TextView congratsTv,
     @NonNull TextView earnBadgesTv,
     @NonNull View earnBadgesDivider,
     @NonNull TextView earnPointsTv,
     @NonNull View earnPointsDivider,
     @NonNull ShimmerFrameLayout faqsShimmerEffect,
     @NonNull ConstraintLayout faqAchieveMasteryContainer,
     @NonNull ConstraintLayout faqAchieveMasteryContainer1,
     @NonNull ConstraintLayout faqCertificatesContainer,
     @NonNull TextView faqCertificatesTv,
     @NonNull ConstraintLayout faqEarnBadgesContainer,
     @NonNull ConstraintLayout faqEarnBadgesContainer1,
     @NonNull ConstraintLayout faqEarnPointsContainer,
     @NonNull ConstraintLayout faqEarnPointsContainer1,
     @NonNull ConstraintLayout faqItemsContainer,
     @NonNull ConstraintLayout faqItemsContainer1,
     @NonNull ConstraintLayout faqLeaderboardContainer,
     @NonNull ConstraintLayout faqLeaderboardContainer1,
     @NonNull TextView faqLeaderboardTv,
     @NonNull View faqLeaderboardDivider,
     @NonNull TextView faqMasteryTv,
     @NonNull View faqMasteryDivider,
     @NonNull ConstraintLayout faqPauseLearningContainer,
     @NonNull TextView faqPauseLearningTv,
     @NonNull View faqsBgSheet,
     @NonNull View faqsLine1,
     @NonNull View faqsLine11,
     @NonNull View faqsLine2,
     @NonNull View faqsLine21,
     @NonNull View faqsLine3,
     @NonNull View faqsLine31,
     @NonNull View faqsLine4,
     @NonNull View faqsLine41,
     @NonNull View faqsLine5,
     @NonNull View faqsLine6,
     @NonNull TextView faqsTv,
     @NonNull View faqsDivider,
     @NonNull Button faqsViewAllButton,
     @NonNull View faqsViewAllDivider,
     @NonNull ConstraintLayout faqsViewsContainer,
     @NonNull LinearLayout goUpLayout,
     @NonNull TextView growDescriptionTv,
     @NonNull ConstraintLayout growDetailsContainer,
     @NonNull ImageView growDetailsImg,
     @NonNull TextView growDetailsTv,
     @NonNull TextView growTv,
     @NonNull ConstraintLayout header,
     @NonNull ShimmerFrameLayout headerBgShimmerContainer,
     @NonNull ImageView homeFragmentBottomArrow,
     @NonNull ImageView homeFragmentLeftArrowUp,
     @NonNull ImageView homeFragmentRightArrowDown,
     @NonNull LinearLayout homeLayout,
     @NonNull SwipeRefreshLayout homePageRefresher,
     @NonNull FaqBottomSheetBinding homeScreenBottomSheet,
     @NonNull TextView homeScreenUserNameTv,
     @NonNull ConstraintLayout homeTopBar,
     @NonNull TextView howToRaplTv,
     @NonNull View howToRaplDivider,
     @NonNull ConstraintLayout howToRaplContainer,
     @NonNull ConstraintLayout howToRaplContainer1,
     @NonNull ImageView icEarnBadges,
     @NonNull View icEarnBadgesDivider,
     @NonNull ImageView icEarnPoints,
     @NonNull View icEarnPointsDivider,
     @NonNull ImageView icFaqCertificates,
     @NonNull ImageView icFaqPauseLearning,
     @NonNull ImageView icLeaderboard,
     @NonNull View icLeaderboardDivider,
     @NonNull ImageView icMastery,
     @NonNull View icMasteryDivider,
     @NonNull ImageView individualLbImg,
     @NonNull View lbBgView1,
     @NonNull View lbBgView2,
     @NonNull View lbBgView3,
     @NonNull ConstraintLayout lbBgViewContainer,
     @NonNull TextView learnDescriptionTv,
     @NonNull ConstraintLayout learnDetailsContainer,
     @NonNull ImageView learnDetailsIcon,
     @NonNull TextView learnDetailsTv,
     @NonNull TextView learnTv,
     @NonNull ConstraintLayout learningPathHeaderLayout,
     @NonNull LearningPauseBinding learningPausedContainer,
     @NonNull TextView libraryTv,
     @NonNull ConstraintLayout libraryHeader,
     @NonNull ShimmerPlaceholderBinding libraryHeaderShimmer,
     @NonNull ImageView libraryImg,
     @NonNull ConstraintLayout libraryItemContainer,
     @NonNull TextView libraryItemCount,
     @NonNull RecyclerView libraryListShimmerView,
     @NonNull RecyclerView libraryListView,
     @NonNull TextView masterDescriptionTv1,
     @NonNull TextView masterDescriptionTv2,
     @NonNull ConstraintLayout masterDetailsContainer,
     @NonNull TextView masterDetailsTv,
     @NonNull ImageView masterImg,
     @NonNull TextView masterTv,
     @NonNull ImageView monitorImg,
     @NonNull ConstraintLayout myAwardsContainer,
     @NonNull ShimmerFrameLayout myAwardsShimmerEffect,
     @NonNull TextView myAwardsTv,
     @NonNull View myAwardsDivider,
     @NonNull ConstraintLayout myAwardsViewsContainer,
     @NonNull TextView outcomesTv,
     @NonNull ShimmerPlaceholderBinding pathHeaderShimmer,
     @NonNull TextView pathHeading,
     @NonNull TextView pathItemCount,
     @NonNull RecyclerView pathListShimmerView,
     @NonNull RecyclerView pathListView,
     @NonNull ConstraintLayout pointsContainer,
     @NonNull TextView pointsLabelTv,
     @NonNull View pointsLabelDivider,
     @NonNull TextView pointsValueTv,
     @NonNull View pointsValueDivider,
     @NonNull TextView pollTv,
     @NonNull ConstraintLayout pollHeader,
     @NonNull ShimmerPlaceholderBinding pollHeaderShimmer,
     @NonNull Button pollHint,
     @NonNull ConstraintLayout pollItemContainer,
     @NonNull TextView pollItemCount,
     @NonNull RecyclerView pollListShimmerView,
     @NonNull RecyclerView pollListView,
     @NonNull TextView quizTv,
     @NonNull ConstraintLayout quizHeader,
     @NonNull ShimmerPlaceholderBinding quizHeaderShimmer,
     @NonNull TextView quizItemCount,
     @NonNull RecyclerView quizListShimmerView,
     @NonNull RecyclerView quizListView,
     @NonNull TextView raplContentAvailabilityMsgTv,
     @NonNull ImageView raplLogo,
     @NonNull View raplLogoDivider,
     @NonNull FragmentQuizConfidenceBinding raplWorkConfidenceDialog,
     @NonNull TextView raplWorkConfidenceMsgTv,
     @NonNull ConstraintLayout raplWorkContainer,
     @NonNull ConstraintLayout raplWorkDetailImages,
     @NonNull ConstraintLayout raplWorkFlowContainer,
     @NonNull TextView raplWorkTv,
     @NonNull NestedScrollView rootScrollView,
     @NonNull ImageButton scrollDirectionIndicator,
     @NonNull RecyclerView shimmerUserTeamLbLoaderRecyclerView,
     @NonNull TextView skillsTv,
     @NonNull ImageView staticContentCloseIcon,
     @NonNull ConstraintLayout staticContentContainer,
     @NonNull ConstraintLayout topicItemContainer,
     @NonNull TextView topicsTv,
     @NonNull RecyclerView userTeamLb,
     @NonNull ConstraintLayout userTeamLbLoader,
     @NonNull ImageView userTeamLbNextArrowImg,
     @NonNull ImageView userTeamLbPreviousArrowImg,
     @NonNull Button viewAllButton,
     @NonNull TextView viewAllTv,
     @NonNull ConstraintLayout welcomeRaplContainer,
     @NonNull TextView welcomeRaplTv
  ) {
    // Each assignment copies the reference as is, with no null check and no copy of the view. The
    // @NonNull annotations are not enforced at run time, so the non-null guarantee rests entirely
    // on bind's checks.
    this.rootLayout = rootLayout;
    this.aboutRaplTv = aboutRaplTv;
    this.appleIcon = appleIcon;
    this.assessmentHeader = assessmentHeader;
    this.assessmentHeaderShimmer = assessmentHeaderShimmer;
    this.assessmentHint = assessmentHint;
    this.assessmentItemContainer = assessmentItemContainer;
    this.assessmentItemCount = assessmentItemCount;
    this.assessmentRecyclerView = assessmentRecyclerView;
    this.assessmentShimmerRecyclerView = assessmentShimmerRecyclerView;
    this.assessmentTitle = assessmentTitle;
    this.assignmentHeader = assignmentHeader;
    this.assignmentHeaderShimmer = assignmentHeaderShimmer;
    this.assignmentHint = assignmentHint;
    this.assignmentItemContainer = assignmentItemContainer;
    this.assignmentItemCount = assignmentItemCount;
    this.assignmentRecyclerView = assignmentRecyclerView;
    this.assignmentShimmerRecyclerView = assignmentShimmerRecyclerView;
    this.assignmentTitle = assignmentTitle;
    this.badgeValueTv = badgeValueTv;
    this.badgeValueDivider = badgeValueDivider;
    this.badgesContainer = badgesContainer;
    this.badgesLabelTv = badgesLabelTv;
    this.badgesLabelDivider = badgesLabelDivider;
    this.congratsIcon = congratsIcon;
    this.congratsMsg1 = congratsMsg1;
    this.congratsMsg2 = congratsMsg2;
    this.congratsSectionContainer = congratsSectionContainer;
    this.congratsTv = congratsTv;
    this.earnBadgesTv = earnBadgesTv;
    this.earnBadgesDivider = earnBadgesDivider;
    this.earnPointsTv = earnPointsTv;
    this.earnPointsDivider = earnPointsDivider;
    this.faqsShimmerEffect = faqsShimmerEffect;
    this.faqAchieveMasteryContainer = faqAchieveMasteryContainer;
    this.faqAchieveMasteryContainer1 = faqAchieveMasteryContainer1;
    this.faqCertificatesContainer = faqCertificatesContainer;
    this.faqCertificatesTv = faqCertificatesTv;
    this.faqEarnBadgesContainer = faqEarnBadgesContainer;
    this.faqEarnBadgesContainer1 = faqEarnBadgesContainer1;
    this.faqEarnPointsContainer = faqEarnPointsContainer;
    this.faqEarnPointsContainer1 = faqEarnPointsContainer1;
    this.faqItemsContainer = faqItemsContainer;
    this.faqItemsContainer1 = faqItemsContainer1;
    this.faqLeaderboardContainer = faqLeaderboardContainer;
    this.faqLeaderboardContainer1 = faqLeaderboardContainer1;
    this.faqLeaderboardTv = faqLeaderboardTv;
    this.faqLeaderboardDivider = faqLeaderboardDivider;
    this.faqMasteryTv = faqMasteryTv;
    this.faqMasteryDivider = faqMasteryDivider;
    this.faqPauseLearningContainer = faqPauseLearningContainer;
    this.faqPauseLearningTv = faqPauseLearningTv;
    this.faqsBgSheet = faqsBgSheet;
    this.faqsLine1 = faqsLine1;
    this.faqsLine11 = faqsLine11;
    this.faqsLine2 = faqsLine2;
    this.faqsLine21 = faqsLine21;
    this.faqsLine3 = faqsLine3;
    this.faqsLine31 = faqsLine31;
    this.faqsLine4 = faqsLine4;
    this.faqsLine41 = faqsLine41;
    this.faqsLine5 = faqsLine5;
    this.faqsLine6 = faqsLine6;
    this.faqsTv = faqsTv;
    this.faqsDivider = faqsDivider;
    this.faqsViewAllButton = faqsViewAllButton;
    this.faqsViewAllDivider = faqsViewAllDivider;
    this.faqsViewsContainer = faqsViewsContainer;
    this.goUpLayout = goUpLayout;
    this.growDescriptionTv = growDescriptionTv;
    this.growDetailsContainer = growDetailsContainer;
    this.growDetailsImg = growDetailsImg;
    this.growDetailsTv = growDetailsTv;
    this.growTv = growTv;
    this.header = header;
    this.headerBgShimmerContainer = headerBgShimmerContainer;
    this.homeFragmentBottomArrow = homeFragmentBottomArrow;
    this.homeFragmentLeftArrowUp = homeFragmentLeftArrowUp;
    this.homeFragmentRightArrowDown = homeFragmentRightArrowDown;
    this.homeLayout = homeLayout;
    this.homePageRefresher = homePageRefresher;
    this.homeScreenBottomSheet = homeScreenBottomSheet;
    this.homeScreenUserNameTv = homeScreenUserNameTv;
    this.homeTopBar = homeTopBar;
    this.howToRaplTv = howToRaplTv;
    this.howToRaplDivider = howToRaplDivider;
    this.howToRaplContainer = howToRaplContainer;
    this.howToRaplContainer1 = howToRaplContainer1;
    this.icEarnBadges = icEarnBadges;
    this.icEarnBadgesDivider = icEarnBadgesDivider;
    this.icEarnPoints = icEarnPoints;
    this.icEarnPointsDivider = icEarnPointsDivider;
    this.icFaqCertificates = icFaqCertificates;
    this.icFaqPauseLearning = icFaqPauseLearning;
    this.icLeaderboard = icLeaderboard;
    this.icLeaderboardDivider = icLeaderboardDivider;
    this.icMastery = icMastery;
    this.icMasteryDivider = icMasteryDivider;
    this.individualLbImg = individualLbImg;
    this.lbBgView1 = lbBgView1;
    this.lbBgView2 = lbBgView2;
    this.lbBgView3 = lbBgView3;
    this.lbBgViewContainer = lbBgViewContainer;
    this.learnDescriptionTv = learnDescriptionTv;
    this.learnDetailsContainer = learnDetailsContainer;
    this.learnDetailsIcon = learnDetailsIcon;
    this.learnDetailsTv = learnDetailsTv;
    this.learnTv = learnTv;
    this.learningPathHeaderLayout = learningPathHeaderLayout;
    this.learningPausedContainer = learningPausedContainer;
    this.libraryTv = libraryTv;
    this.libraryHeader = libraryHeader;
    this.libraryHeaderShimmer = libraryHeaderShimmer;
    this.libraryImg = libraryImg;
    this.libraryItemContainer = libraryItemContainer;
    this.libraryItemCount = libraryItemCount;
    this.libraryListShimmerView = libraryListShimmerView;
    this.libraryListView = libraryListView;
    this.masterDescriptionTv1 = masterDescriptionTv1;
    this.masterDescriptionTv2 = masterDescriptionTv2;
    this.masterDetailsContainer = masterDetailsContainer;
    this.masterDetailsTv = masterDetailsTv;
    this.masterImg = masterImg;
    this.masterTv = masterTv;
    this.monitorImg = monitorImg;
    this.myAwardsContainer = myAwardsContainer;
    this.myAwardsShimmerEffect = myAwardsShimmerEffect;
    this.myAwardsTv = myAwardsTv;
    this.myAwardsDivider = myAwardsDivider;
    this.myAwardsViewsContainer = myAwardsViewsContainer;
    this.outcomesTv = outcomesTv;
    this.pathHeaderShimmer = pathHeaderShimmer;
    this.pathHeading = pathHeading;
    this.pathItemCount = pathItemCount;
    this.pathListShimmerView = pathListShimmerView;
    this.pathListView = pathListView;
    this.pointsContainer = pointsContainer;
    this.pointsLabelTv = pointsLabelTv;
    this.pointsLabelDivider = pointsLabelDivider;
    this.pointsValueTv = pointsValueTv;
    this.pointsValueDivider = pointsValueDivider;
    this.pollTv = pollTv;
    this.pollHeader = pollHeader;
    this.pollHeaderShimmer = pollHeaderShimmer;
    this.pollHint = pollHint;
    this.pollItemContainer = pollItemContainer;
    this.pollItemCount = pollItemCount;
    this.pollListShimmerView = pollListShimmerView;
    this.pollListView = pollListView;
    this.quizTv = quizTv;
    this.quizHeader = quizHeader;
    this.quizHeaderShimmer = quizHeaderShimmer;
    this.quizItemCount = quizItemCount;
    this.quizListShimmerView = quizListShimmerView;
    this.quizListView = quizListView;
    this.raplContentAvailabilityMsgTv = raplContentAvailabilityMsgTv;
    this.raplLogo = raplLogo;
    this.raplLogoDivider = raplLogoDivider;
    this.raplWorkConfidenceDialog = raplWorkConfidenceDialog;
    this.raplWorkConfidenceMsgTv = raplWorkConfidenceMsgTv;
    this.raplWorkContainer = raplWorkContainer;
    this.raplWorkDetailImages = raplWorkDetailImages;
    this.raplWorkFlowContainer = raplWorkFlowContainer;
    this.raplWorkTv = raplWorkTv;
    this.rootScrollView = rootScrollView;
    this.scrollDirectionIndicator = scrollDirectionIndicator;
    this.shimmerUserTeamLbLoaderRecyclerView = shimmerUserTeamLbLoaderRecyclerView;
    this.skillsTv = skillsTv;
    this.staticContentCloseIcon = staticContentCloseIcon;
    this.staticContentContainer = staticContentContainer;
    this.topicItemContainer = topicItemContainer;
    this.topicsTv = topicsTv;
    this.userTeamLb = userTeamLb;
    this.userTeamLbLoader = userTeamLbLoader;
    this.userTeamLbNextArrowImg = userTeamLbNextArrowImg;
    this.userTeamLbPreviousArrowImg = userTeamLbPreviousArrowImg;
    this.viewAllButton = viewAllButton;
    this.viewAllTv = viewAllTv;
    this.welcomeRaplContainer = welcomeRaplContainer;
    this.welcomeRaplTv = welcomeRaplTv;
  }

  /**
   * The return type narrows ViewBinding's View to CoordinatorLayout, so callers need no cast. Each
   * call returns the same object.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  /**
   * The parent may be null only when attachToParent is false; when it is true, addView is called
   * on parent directly. The result always wraps a new tree from the layout, never views that
   * already exist in parent.
   */
  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted. Given a non-null parent, the
    // inflater still builds layout params suited to that parent, and the returned value is the new
    // root itself rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_new_home, parent, false);
    if (attachToParent) {
      // Appends the new root as parent's last child, using the layout params made during inflate,
      // so it matches what inflating with attachToRoot true would produce.
      parent.addView(root);
    }
    // Binding runs after the attach, so if bind throws, the new root has already been added to
    // parent and stays there, while the caller receives no binding for it.
    return bind(root);
  }

  /**
   * Accepts any view, not only one from inflate. Each lookup searches beneath rootView by id, and
   * the fields capture the views present at this moment, so views added or replaced later are not
   * reflected. If an id occurs twice in the tree, the first match found during the search is the
   * one bound.
   */
  @NonNull
  public static FragmentNewHomeBinding bind(@NonNull View rootView) {
    // Every view is required; the first id not found is reported below.
    int id;
    // The labelled block lets any failed null check jump straight past the constructor call to the
    // throw at the end. The normal path leaves the method only through the return inside the
    // block.
    missingId: {
      // id is assigned before each lookup so that, when a break leaves the block, it still holds
      // the id that failed. If the assignment came after the lookup, the report would name the
      // previous id instead.
      id = R.id.about_rapl_tv;
      // findChildViewById is generic, so the result is cast to TextView at this assignment. A
      // different widget type at about_rapl_tv throws ClassCastException here instead of breaking
      // out, and that exception names no id.
      TextView aboutRaplTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutRaplTv == null) {
        break missingId;
      }

      id = R.id.apple_icon;
      ImageView appleIcon = ViewBindings.findChildViewById(rootView, id);
      if (appleIcon == null) {
        break missingId;
      }

      id = R.id.assessment_header;
      ConstraintLayout assessmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (assessmentHeader == null) {
        break missingId;
      }

      id = R.id.assessment_header_shimmer;
      // Typed as plain View because only the included layout's root is needed here. No type check
      // can fail at this assignment, and the root's children are handled by the nested bind below.
      View assessmentHeaderShimmer = ViewBindings.findChildViewById(rootView, id);
      if (assessmentHeaderShimmer == null) {
        break missingId;
      }
      // The nested bind runs at once, before any later id is looked up. If it throws, bind ends
      // there, the later outer ids are never tested, and the exception comes from
      // ShimmerPlaceholderBinding rather than from the throw at the end of this method.
      ShimmerPlaceholderBinding binding_assessmentHeaderShimmer = ShimmerPlaceholderBinding.bind(assessmentHeaderShimmer);

      id = R.id.assessment_hint;
      Button assessmentHint = ViewBindings.findChildViewById(rootView, id);
      if (assessmentHint == null) {
        break missingId;
      }

      id = R.id.assessment_item_container;
      ConstraintLayout assessmentItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (assessmentItemContainer == null) {
        break missingId;
      }

      id = R.id.assessment_item_count;
      TextView assessmentItemCount = ViewBindings.findChildViewById(rootView, id);
      if (assessmentItemCount == null) {
        break missingId;
      }

      id = R.id.assessment_recycler_view;
      // The real list and its placeholder list are separate lookups, so a layout that has only one
      // of them stops bind at whichever comes second.
      RecyclerView assessmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (assessmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.assessment_shimmer_recycler_view;
      RecyclerView assessmentShimmerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (assessmentShimmerRecyclerView == null) {
        break missingId;
      }

      id = R.id.assessment_title;
      TextView assessmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (assessmentTitle == null) {
        break missingId;
      }

      id = R.id.assignment_header;
      ConstraintLayout assignmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (assignmentHeader == null) {
        break missingId;
      }

      // Same include pattern as assessment_header_shimmer, so a missing inner view is reported by
      // ShimmerPlaceholderBinding.
      id = R.id.assignment_header_shimmer;
      View assignmentHeaderShimmer = ViewBindings.findChildViewById(rootView, id);
      if (assignmentHeaderShimmer == null) {
        break missingId;
      }
      ShimmerPlaceholderBinding binding_assignmentHeaderShimmer = ShimmerPlaceholderBinding.bind(assignmentHeaderShimmer);

      id = R.id.assignment_hint;
      Button assignmentHint = ViewBindings.findChildViewById(rootView, id);
      if (assignmentHint == null) {
        break missingId;
      }

      id = R.id.assignment_item_container;
      ConstraintLayout assignmentItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (assignmentItemContainer == null) {
        break missingId;
      }

      id = R.id.assignment_item_count;
      TextView assignmentItemCount = ViewBindings.findChildViewById(rootView, id);
      if (assignmentItemCount == null) {
        break missingId;
      }

      id = R.id.assignment_recycler_view;
      RecyclerView assignmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (assignmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.assignment_shimmer_recycler_view;
      RecyclerView assignmentShimmerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (assignmentShimmerRecyclerView == null) {
        break missingId;
      }

      id = R.id.assignment_title;
      TextView assignmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (assignmentTitle == null) {
        break missingId;
      }

      // badge_value_tv and badge_value_tv1 are looked up one after the other. Only the first is
      // type-checked as a TextView; the second accepts any view.
      id = R.id.badge_value_tv;
      TextView badgeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (badgeValueTv == null) {
        break missingId;
      }

      id = R.id.badge_value_tv1;
      // A plain View lookup, so only presence matters: any widget at badge_value_tv1 passes, and a
      // null result is the only way this step can fail.
      View badgeValueDivider = ViewBindings.findChildViewById(rootView, id);
      if (badgeValueDivider == null) {
        break missingId;
      }

      id = R.id.badges_container;
      ConstraintLayout badgesContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgesContainer == null) {
        break missingId;
      }

      id = R.id.badges_label_tv;
      TextView badgesLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (badgesLabelTv == null) {
        break missingId;
      }

      id = R.id.badges_label_tv1;
      View badgesLabelDivider = ViewBindings.findChildViewById(rootView, id);
      if (badgesLabelDivider == null) {
        break missingId;
      }

      id = R.id.congrats_icon;
      ImageView congratsIcon = ViewBindings.findChildViewById(rootView, id);
      if (congratsIcon == null) {
        break missingId;
      }

      id = R.id.congrats_msg1;
      TextView congratsMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (congratsMsg1 == null) {
        break missingId;
      }

      id = R.id.congrats_msg2;
      TextView congratsMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (congratsMsg2 == null) {
        break missingId;
      }

      id = R.id.congrats_section_container;
      ConstraintLayout congratsSectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (congratsSectionContainer == null) {
        break missingId;
      }

      // The id constant is congratsTV, in that exact casing. A mismatch shows up as this step's
      // null result, and the report names congratsTV.
      id = R.id.congratsTV;
      TextView congratsTv = ViewBindings.findChildViewById(rootView, id);
      if (congratsTv == null) {
        break missingId;
      }

      id = R.id.earn_badges;
      TextView earnBadgesTv = ViewBindings.findChildViewById(rootView, id);
      if (earnBadgesTv == null) {
        break missingId;
      }

      id = R.id.earn_badges1;
      View earnBadgesDivider = ViewBindings.findChildViewById(rootView, id);
      if (earnBadgesDivider == null) {
        break missingId;
      }

      id = R.id.earn_points;
      TextView earnPointsTv = ViewBindings.findChildViewById(rootView, id);
      if (earnPointsTv == null) {
        break missingId;
      }

      id = R.id.earn_points1;
      View earnPointsDivider = ViewBindings.findChildViewById(rootView, id);
      if (earnPointsDivider == null) {
        break missingId;
      }

      // Looked up as fags_shimmer_effect. If the layout spells it otherwise, this step breaks out
      // and the report names fags_shimmer_effect, not the field name faqsShimmerEffect.
      id = R.id.fags_shimmer_effect;
      ShimmerFrameLayout faqsShimmerEffect = ViewBindings.findChildViewById(rootView, id);
      if (faqsShimmerEffect == null) {
        break missingId;
      }

      id = R.id.faq_achieve_mastery_container;
      ConstraintLayout faqAchieveMasteryContainer = ViewBindings.findChildViewById(rootView, id);
      if (faqAchieveMasteryContainer == null) {
        break missingId;
      }

      // A separate lookup from faq_achieve_mastery_container above. Both must exist, and the same
      // holds for every id ending in container1 in this method.
      id = R.id.faq_achieve_mastery_container1;
      ConstraintLayout faqAchieveMasteryContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (faqAchieveMasteryContainer1 == null) {
        break missingId;
      }

      id = R.id.faq_certificates_container;
      ConstraintLayout faqCertificatesContainer = ViewBindings.findChildViewById(rootView, id);
      if (faqCertificatesContainer == null) {
        break missingId;
      }

      id = R.id.faq_certificates_tv;
      TextView faqCertificatesTv = ViewBindings.findChildViewById(rootView, id);
      if (faqCertificatesTv == null) {
        break missingId;
      }

      id = R.id.faq_earn_badges_container;
      ConstraintLayout faqEarnBadgesContainer = ViewBindings.findChildViewById(rootView, id);
      if (faqEarnBadgesContainer == null) {
        break missingId;
      }

      id = R.id.faq_earn_badges_container1;
      ConstraintLayout faqEarnBadgesContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (faqEarnBadgesContainer1 == null) {
        break missingId;
      }

      id = R.id.faq_earn_points_container;
      ConstraintLayout faqEarnPointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (faqEarnPointsContainer == null) {
        break missingId;
      }

      id = R.id.faq_earn_points_container1;
      ConstraintLayout faqEarnPointsContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (faqEarnPointsContainer1 == null) {
        break missingId;
      }

      id = R.id.faq_items_container;
      ConstraintLayout faqItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (faqItemsContainer == null) {
        break missingId;
      }

      id = R.id.faq_items_container1;
      ConstraintLayout faqItemsContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (faqItemsContainer1 == null) {
        break missingId;
      }

      id = R.id.faq_leaderboard_container;
      ConstraintLayout faqLeaderboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (faqLeaderboardContainer == null) {
        break missingId;
      }

      id = R.id.faq_leaderboard_container1;
      ConstraintLayout faqLeaderboardContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (faqLeaderboardContainer1 == null) {
        break missingId;
      }

      id = R.id.faq_leaderboard_tv;
      TextView faqLeaderboardTv = ViewBindings.findChildViewById(rootView, id);
      if (faqLeaderboardTv == null) {
        break missingId;
      }

      id = R.id.faq_leaderboard_tv1;
      View faqLeaderboardDivider = ViewBindings.findChildViewById(rootView, id);
      if (faqLeaderboardDivider == null) {
        break missingId;
      }

      id = R.id.faq_mastery_tv;
      TextView faqMasteryTv = ViewBindings.findChildViewById(rootView, id);
      if (faqMasteryTv == null) {
        break missingId;
      }

      id = R.id.faq_mastery_tv1;
      View faqMasteryDivider = ViewBindings.findChildViewById(rootView, id);
      if (faqMasteryDivider == null) {
        break missingId;
      }

      id = R.id.faq_pause_learning_container;
      ConstraintLayout faqPauseLearningContainer = ViewBindings.findChildViewById(rootView, id);
      if (faqPauseLearningContainer == null) {
        break missingId;
      }

      id = R.id.faq_pause_learning_tv;
      TextView faqPauseLearningTv = ViewBindings.findChildViewById(rootView, id);
      if (faqPauseLearningTv == null) {
        break missingId;
      }

      id = R.id.faqs_bg_sheet;
      View faqsBgSheet = ViewBindings.findChildViewById(rootView, id);
      if (faqsBgSheet == null) {
        break missingId;
      }

      // The ten faqs_line lookups are independent. faqs_line11 is checked right after faqs_line1,
      // so a layout with only faqs_line1 stops bind at faqs_line11.
      id = R.id.faqs_line1;
      View faqsLine1 = ViewBindings.findChildViewById(rootView, id);
      if (faqsLine1 == null) {
        break missingId;
      }

      id = R.id.faqs_line11;
      View faqsLine11 = ViewBindings.findChildViewById(rootView, id);
      if (faqsLine11 == null) {
        break missingId;
      }

      id = R.id.faqs_line2;
      View faqsLine2 = ViewBindings.findChildViewById(rootView, id);
      if (faqsLine2 == null) {
        break missingId;
      }

      id = R.id.faqs_line21;
      View faqsLine21 = ViewBindings.findChildViewById(rootView, id);
      if (faqsLine21 == null) {
        break missingId;
      }

      id = R.id.faqs_line3;
      View faqsLine3 = ViewBindings.findChildViewById(rootView, id);
      if (faqsLine3 == null) {
        break missingId;
      }

      id = R.id.faqs_line31;
      View faqsLine31 = ViewBindings.findChildViewById(rootView, id);
      if (faqsLine31 == null) {
        break missingId;
      }

      id = R.id.faqs_line4;
      View faqsLine4 = ViewBindings.findChildViewById(rootView, id);
      if (faqsLine4 == null) {
        break missingId;
      }

      id = R.id.faqs_line41;
      View faqsLine41 = ViewBindings.findChildViewById(rootView, id);
      if (faqsLine41 == null) {
        break missingId;
      }

      id = R.id.faqs_line5;
      View faqsLine5 = ViewBindings.findChildViewById(rootView, id);
      if (faqsLine5 == null) {
        break missingId;
      }

      id = R.id.faqs_line6;
      View faqsLine6 = ViewBindings.findChildViewById(rootView, id);
      if (faqsLine6 == null) {
        break missingId;
      }

      // The camelCase id faqsTv is matched exactly. faqsTv1 is the next lookup and yields the
      // plain View stored in faqsDivider.
      id = R.id.faqsTv;
      TextView faqsTv = ViewBindings.findChildViewById(rootView, id);
      if (faqsTv == null) {
        break missingId;
      }

      id = R.id.faqsTv1;
      View faqsDivider = ViewBindings.findChildViewById(rootView, id);
      if (faqsDivider == null) {
        break missingId;
      }

      // faqs_view_all_btn must be a Button or a subclass. faqs_view_all_btn1, checked next,
      // accepts any view.
      id = R.id.faqs_view_all_btn;
      Button faqsViewAllButton = ViewBindings.findChildViewById(rootView, id);
      if (faqsViewAllButton == null) {
        break missingId;
      }

      id = R.id.faqs_view_all_btn1;
      View faqsViewAllDivider = ViewBindings.findChildViewById(rootView, id);
      if (faqsViewAllDivider == null) {
        break missingId;
      }

      id = R.id.faqs_views_container;
      ConstraintLayout faqsViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (faqsViewsContainer == null) {
        break missingId;
      }

      id = R.id.go_up_layout;
      LinearLayout goUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (goUpLayout == null) {
        break missingId;
      }

      id = R.id.grow_description_tv;
      TextView growDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (growDescriptionTv == null) {
        break missingId;
      }

      id = R.id.grow_details_container;
      ConstraintLayout growDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (growDetailsContainer == null) {
        break missingId;
      }

      id = R.id.grow_details_img;
      ImageView growDetailsImg = ViewBindings.findChildViewById(rootView, id);
      if (growDetailsImg == null) {
        break missingId;
      }

      id = R.id.grow_details_tv;
      TextView growDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (growDetailsTv == null) {
        break missingId;
      }

      id = R.id.grow_tv;
      TextView growTv = ViewBindings.findChildViewById(rootView, id);
      if (growTv == null) {
        break missingId;
      }

      // The id is just header. A name this general can also appear inside an included layout; in
      // that case the lookup returns the first match found under rootView, which may not be the
      // intended element.
      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The cast targets the shimmer library's ShimmerFrameLayout. A plain FrameLayout at
      // header_bg_shimmer_container throws ClassCastException here.
      id = R.id.header_bg_shimmer_container;
      ShimmerFrameLayout headerBgShimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerBgShimmerContainer == null) {
        break missingId;
      }

      id = R.id.home_fragment_bottom_arrow;
      ImageView homeFragmentBottomArrow = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentBottomArrow == null) {
        break missingId;
      }

      id = R.id.home_fragment_left_arrow_up;
      ImageView homeFragmentLeftArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentLeftArrowUp == null) {
        break missingId;
      }

      id = R.id.home_fragment_right_arrow_down;
      ImageView homeFragmentRightArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentRightArrowDown == null) {
        break missingId;
      }

      id = R.id.home_layout;
      LinearLayout homeLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeLayout == null) {
        break missingId;
      }

      id = R.id.home_page_refresher;
      // Must be a SwipeRefreshLayout or a subclass. A null result here means the id is absent
      // anywhere under rootView, not just at the top level.
      SwipeRefreshLayout homePageRefresher = ViewBindings.findChildViewById(rootView, id);
      if (homePageRefresher == null) {
        break missingId;
      }

      id = R.id.home_screen_bottom_sheet;
      // Only the include's root is fetched here. Its contents are handled by
      // FaqBottomSheetBinding.bind, which runs before any later outer id is checked.
      View homeScreenBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenBottomSheet == null) {
        break missingId;
      }
      // Any exception from this call leaves bind immediately, so ids after
      // home_screen_bottom_sheet (home_screen_user_nameTv onward) go unchecked on that run.
      FaqBottomSheetBinding binding_homeScreenBottomSheet = FaqBottomSheetBinding.bind(homeScreenBottomSheet);

      // The mixed-case id is matched exactly as written. A layout using all snake_case breaks out
      // here, and the report names home_screen_user_nameTv.
      id = R.id.home_screen_user_nameTv;
      TextView homeScreenUserNameTv = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenUserNameTv == null) {
        break missingId;
      }

      id = R.id.home_top_bar;
      ConstraintLayout homeTopBar = ViewBindings.findChildViewById(rootView, id);
      if (homeTopBar == null) {
        break missingId;
      }

      // The id how_to_rapl has no suffix, and how_to_rapl1, checked next, is a separate element
      // typed only as View.
      id = R.id.how_to_rapl;
      TextView howToRaplTv = ViewBindings.findChildViewById(rootView, id);
      if (howToRaplTv == null) {
        break missingId;
      }

      id = R.id.how_to_rapl1;
      View howToRaplDivider = ViewBindings.findChildViewById(rootView, id);
      if (howToRaplDivider == null) {
        break missingId;
      }

      id = R.id.how_to_rapl_container;
      ConstraintLayout howToRaplContainer = ViewBindings.findChildViewById(rootView, id);
      if (howToRaplContainer == null) {
        break missingId;
      }

      id = R.id.how_to_rapl_container1;
      ConstraintLayout howToRaplContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (howToRaplContainer1 == null) {
        break missingId;
      }

      // ic_earn_badges must be an ImageView or a subclass. Its companion ic_earn_badges1 accepts
      // any view; the same pairing holds for ic_earn_points, ic_leaderboard and ic_mastery.
      id = R.id.ic_earn_badges;
      ImageView icEarnBadges = ViewBindings.findChildViewById(rootView, id);
      if (icEarnBadges == null) {
        break missingId;
      }

      id = R.id.ic_earn_badges1;
      View icEarnBadgesDivider = ViewBindings.findChildViewById(rootView, id);
      if (icEarnBadgesDivider == null) {
        break missingId;
      }

      id = R.id.ic_earn_points;
      ImageView icEarnPoints = ViewBindings.findChildViewById(rootView, id);
      if (icEarnPoints == null) {
        break missingId;
      }

      id = R.id.ic_earn_points1;
      View icEarnPointsDivider = ViewBindings.findChildViewById(rootView, id);
      if (icEarnPointsDivider == null) {
        break missingId;
      }

      id = R.id.ic_faq_certificates;
      ImageView icFaqCertificates = ViewBindings.findChildViewById(rootView, id);
      if (icFaqCertificates == null) {
        break missingId;
      }

      id = R.id.ic_faq_pause_learning;
      ImageView icFaqPauseLearning = ViewBindings.findChildViewById(rootView, id);
      if (icFaqPauseLearning == null) {
        break missingId;
      }

      id = R.id.ic_leaderboard;
      ImageView icLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (icLeaderboard == null) {
        break missingId;
      }

      id = R.id.ic_leaderboard1;
      View icLeaderboardDivider = ViewBindings.findChildViewById(rootView, id);
      if (icLeaderboardDivider == null) {
        break missingId;
      }

      id = R.id.ic_mastery;
      ImageView icMastery = ViewBindings.findChildViewById(rootView, id);
      if (icMastery == null) {
        break missingId;
      }

      id = R.id.ic_mastery1;
      View icMasteryDivider = ViewBindings.findChildViewById(rootView, id);
      if (icMasteryDivider == null) {
        break missingId;
      }

      id = R.id.individual_lb_img;
      ImageView individualLbImg = ViewBindings.findChildViewById(rootView, id);
      if (individualLbImg == null) {
        break missingId;
      }

      // lb_bg_view1 to lb_bg_view3 are plain View lookups, so they can fail only by being absent.
      // They are checked before lb_bg_view_container.
      id = R.id.lb_bg_view1;
      View lbBgView1 = ViewBindings.findChildViewById(rootView, id);
      if (lbBgView1 == null) {
        break missingId;
      }

      id = R.id.lb_bg_view2;
      View lbBgView2 = ViewBindings.findChildViewById(rootView, id);
      if (lbBgView2 == null) {
        break missingId;
      }

      id = R.id.lb_bg_view3;
      View lbBgView3 = ViewBindings.findChildViewById(rootView, id);
      if (lbBgView3 == null) {
        break missingId;
      }

      id = R.id.lb_bg_view_container;
      ConstraintLayout lbBgViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (lbBgViewContainer == null) {
        break missingId;
      }

      id = R.id.learn_description_tv;
      TextView learnDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (learnDescriptionTv == null) {
        break missingId;
      }

      id = R.id.learn_details_container;
      ConstraintLayout learnDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (learnDetailsContainer == null) {
        break missingId;
      }

      id = R.id.learn_details_icon;
      ImageView learnDetailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (learnDetailsIcon == null) {
        break missingId;
      }

      id = R.id.learn_details_tv;
      TextView learnDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (learnDetailsTv == null) {
        break missingId;
      }

      id = R.id.learn_tv;
      TextView learnTv = ViewBindings.findChildViewById(rootView, id);
      if (learnTv == null) {
        break missingId;
      }

      id = R.id.learning_path_header_layout;
      ConstraintLayout learningPathHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (learningPathHeaderLayout == null) {
        break missingId;
      }

      // Fetched as a plain View because it is the root of an included layout. Its own children are
      // left to LearningPauseBinding.
      id = R.id.learning_paused_container;
      View learningPausedContainer = ViewBindings.findChildViewById(rootView, id);
      if (learningPausedContainer == null) {
        break missingId;
      }
      // As with the other nested binds, an exception here ends bind before library and every later
      // id is looked up.
      LearningPauseBinding binding_learningPausedContainer = LearningPauseBinding.bind(learningPausedContainer);

      // The bare id library is matched exactly. If another element under the root also uses it,
      // the first match found is the one that is cast to TextView.
      id = R.id.library;
      TextView libraryTv = ViewBindings.findChildViewById(rootView, id);
      if (libraryTv == null) {
        break missingId;
      }

      id = R.id.library_header;
      ConstraintLayout libraryHeader = ViewBindings.findChildViewById(rootView, id);
      if (libraryHeader == null) {
        break missingId;
      }

      id = R.id.library_header_shimmer;
      View libraryHeaderShimmer = ViewBindings.findChildViewById(rootView, id);
      if (libraryHeaderShimmer == null) {
        break missingId;
      }
      ShimmerPlaceholderBinding binding_libraryHeaderShimmer = ShimmerPlaceholderBinding.bind(libraryHeaderShimmer);

      id = R.id.library_img;
      ImageView libraryImg = ViewBindings.findChildViewById(rootView, id);
      if (libraryImg == null) {
        break missingId;
      }

      id = R.id.library_item_container;
      ConstraintLayout libraryItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (libraryItemContainer == null) {
        break missingId;
      }

      id = R.id.library_item_count;
      TextView libraryItemCount = ViewBindings.findChildViewById(rootView, id);
      if (libraryItemCount == null) {
        break missingId;
      }

      id = R.id.library_list_shimmer_view;
      // Both library lists must be RecyclerViews or subclasses. The placeholder list is checked
      // before the real one, so if both are absent the report names library_list_shimmer_view.
      RecyclerView libraryListShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (libraryListShimmerView == null) {
        break missingId;
      }

      id = R.id.library_list_view;
      RecyclerView libraryListView = ViewBindings.findChildViewById(rootView, id);
      if (libraryListView == null) {
        break missingId;
      }

      id = R.id.master_description_tv1;
      TextView masterDescriptionTv1 = ViewBindings.findChildViewById(rootView, id);
      if (masterDescriptionTv1 == null) {
        break missingId;
      }

      id = R.id.master_description_tv2;
      TextView masterDescriptionTv2 = ViewBindings.findChildViewById(rootView, id);
      if (masterDescriptionTv2 == null) {
        break missingId;
      }

      id = R.id.master_details_container;
      ConstraintLayout masterDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (masterDetailsContainer == null) {
        break missingId;
      }

      id = R.id.master_details_tv;
      TextView masterDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (masterDetailsTv == null) {
        break missingId;
      }

      id = R.id.master_img;
      ImageView masterImg = ViewBindings.findChildViewById(rootView, id);
      if (masterImg == null) {
        break missingId;
      }

      id = R.id.master_tv;
      TextView masterTv = ViewBindings.findChildViewById(rootView, id);
      if (masterTv == null) {
        break missingId;
      }

      id = R.id.monitor_img;
      ImageView monitorImg = ViewBindings.findChildViewById(rootView, id);
      if (monitorImg == null) {
        break missingId;
      }

      id = R.id.my_awards_container;
      ConstraintLayout myAwardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (myAwardsContainer == null) {
        break missingId;
      }

      // Must be the shimmer library's ShimmerFrameLayout. It is the third such lookup, after
      // fags_shimmer_effect and header_bg_shimmer_container.
      id = R.id.my_awards_shimmer_effect;
      ShimmerFrameLayout myAwardsShimmerEffect = ViewBindings.findChildViewById(rootView, id);
      if (myAwardsShimmerEffect == null) {
        break missingId;
      }

      id = R.id.my_awards_tv;
      TextView myAwardsTv = ViewBindings.findChildViewById(rootView, id);
      if (myAwardsTv == null) {
        break missingId;
      }

      id = R.id.my_awards_tv1;
      View myAwardsDivider = ViewBindings.findChildViewById(rootView, id);
      if (myAwardsDivider == null) {
        break missingId;
      }

      id = R.id.my_awards_views_container;
      ConstraintLayout myAwardsViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (myAwardsViewsContainer == null) {
        break missingId;
      }

      id = R.id.outcomes_tv;
      TextView outcomesTv = ViewBindings.findChildViewById(rootView, id);
      if (outcomesTv == null) {
        break missingId;
      }

      // The path group's include, bound like the other placeholder includes. A failure inside it
      // stops bind before path_heading is tested.
      id = R.id.path_header_shimmer;
      View pathHeaderShimmer = ViewBindings.findChildViewById(rootView, id);
      if (pathHeaderShimmer == null) {
        break missingId;
      }
      ShimmerPlaceholderBinding binding_pathHeaderShimmer = ShimmerPlaceholderBinding.bind(pathHeaderShimmer);

      id = R.id.path_heading;
      TextView pathHeading = ViewBindings.findChildViewById(rootView, id);
      if (pathHeading == null) {
        break missingId;
      }

      id = R.id.path_item_count;
      TextView pathItemCount = ViewBindings.findChildViewById(rootView, id);
      if (pathItemCount == null) {
        break missingId;
      }

      id = R.id.path_list_shimmer_view;
      RecyclerView pathListShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (pathListShimmerView == null) {
        break missingId;
      }

      id = R.id.path_list_view;
      RecyclerView pathListView = ViewBindings.findChildViewById(rootView, id);
      if (pathListView == null) {
        break missingId;
      }

      id = R.id.points_container;
      ConstraintLayout pointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointsContainer == null) {
        break missingId;
      }

      id = R.id.points_label_tv;
      TextView pointsLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (pointsLabelTv == null) {
        break missingId;
      }

      id = R.id.points_label_tv1;
      View pointsLabelDivider = ViewBindings.findChildViewById(rootView, id);
      if (pointsLabelDivider == null) {
        break missingId;
      }

      id = R.id.points_value_tv;
      TextView pointsValueTv = ViewBindings.findChildViewById(rootView, id);
      if (pointsValueTv == null) {
        break missingId;
      }

      id = R.id.points_value_tv1;
      View pointsValueDivider = ViewBindings.findChildViewById(rootView, id);
      if (pointsValueDivider == null) {
        break missingId;
      }

      // The bare id poll. Because bind stops at the first gap, if poll is absent, the later
      // poll_header and poll_hint are not reported on the same run.
      id = R.id.poll;
      TextView pollTv = ViewBindings.findChildViewById(rootView, id);
      if (pollTv == null) {
        break missingId;
      }

      id = R.id.poll_header;
      ConstraintLayout pollHeader = ViewBindings.findChildViewById(rootView, id);
      if (pollHeader == null) {
        break missingId;
      }

      id = R.id.poll_header_shimmer;
      View pollHeaderShimmer = ViewBindings.findChildViewById(rootView, id);
      if (pollHeaderShimmer == null) {
        break missingId;
      }
      ShimmerPlaceholderBinding binding_pollHeaderShimmer = ShimmerPlaceholderBinding.bind(pollHeaderShimmer);

      // Must be a Button or a subclass. It is the third and last hint lookup, after
      // assessment_hint and assignment_hint.
      id = R.id.poll_hint;
      Button pollHint = ViewBindings.findChildViewById(rootView, id);
      if (pollHint == null) {
        break missingId;
      }

      id = R.id.poll_item_container;
      ConstraintLayout pollItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (pollItemContainer == null) {
        break missingId;
      }

      id = R.id.poll_item_count;
      TextView pollItemCount = ViewBindings.findChildViewById(rootView, id);
      if (pollItemCount == null) {
        break missingId;
      }

      id = R.id.poll_list_shimmer_view;
      RecyclerView pollListShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (pollListShimmerView == null) {
        break missingId;
      }

      id = R.id.poll_list_view;
      RecyclerView pollListView = ViewBindings.findChildViewById(rootView, id);
      if (pollListView == null) {
        break missingId;
      }

      // The bare id quiz. The quiz group checks header, placeholder, count and two lists, with no
      // hint lookup between them.
      id = R.id.quiz;
      TextView quizTv = ViewBindings.findChildViewById(rootView, id);
      if (quizTv == null) {
        break missingId;
      }

      id = R.id.quiz_header;
      ConstraintLayout quizHeader = ViewBindings.findChildViewById(rootView, id);
      if (quizHeader == null) {
        break missingId;
      }

      id = R.id.quiz_header_shimmer;
      View quizHeaderShimmer = ViewBindings.findChildViewById(rootView, id);
      if (quizHeaderShimmer == null) {
        break missingId;
      }
      ShimmerPlaceholderBinding binding_quizHeaderShimmer = ShimmerPlaceholderBinding.bind(quizHeaderShimmer);

      id = R.id.quiz_item_count;
      TextView quizItemCount = ViewBindings.findChildViewById(rootView, id);
      if (quizItemCount == null) {
        break missingId;
      }

      id = R.id.quiz_list_shimmer_view;
      RecyclerView quizListShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (quizListShimmerView == null) {
        break missingId;
      }

      id = R.id.quiz_list_view;
      RecyclerView quizListView = ViewBindings.findChildViewById(rootView, id);
      if (quizListView == null) {
        break missingId;
      }

      id = R.id.rapl_content_availability_msg_tv;
      TextView raplContentAvailabilityMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (raplContentAvailabilityMsgTv == null) {
        break missingId;
      }

      id = R.id.rapl_logo;
      ImageView raplLogo = ViewBindings.findChildViewById(rootView, id);
      if (raplLogo == null) {
        break missingId;
      }

      id = R.id.rapl_logo1;
      View raplLogoDivider = ViewBindings.findChildViewById(rootView, id);
      if (raplLogoDivider == null) {
        break missingId;
      }

      // Fetched as a plain View even though the id ends in _tv, because it is handed to a nested
      // bind as the root of an included layout.
      id = R.id.rapl_work_confidence_dialog_tv;
      View raplWorkConfidenceDialog = ViewBindings.findChildViewById(rootView, id);
      if (raplWorkConfidenceDialog == null) {
        break missingId;
      }
      // FragmentQuizConfidenceBinding.bind runs here, so an exception from it ends bind before
      // rapl_work_confidence_msg_tv and all later ids are looked up.
      FragmentQuizConfidenceBinding binding_raplWorkConfidenceDialog = FragmentQuizConfidenceBinding.bind(raplWorkConfidenceDialog);

      id = R.id.rapl_work_confidence_msg_tv;
      TextView raplWorkConfidenceMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (raplWorkConfidenceMsgTv == null) {
        break missingId;
      }

      id = R.id.rapl_work_container;
      ConstraintLayout raplWorkContainer = ViewBindings.findChildViewById(rootView, id);
      if (raplWorkContainer == null) {
        break missingId;
      }

      id = R.id.rapl_work_detail_images;
      ConstraintLayout raplWorkDetailImages = ViewBindings.findChildViewById(rootView, id);
      if (raplWorkDetailImages == null) {
        break missingId;
      }

      id = R.id.rapl_work_flow_container;
      ConstraintLayout raplWorkFlowContainer = ViewBindings.findChildViewById(rootView, id);
      if (raplWorkFlowContainer == null) {
        break missingId;
      }

      id = R.id.rapl_work_tv;
      TextView raplWorkTv = ViewBindings.findChildViewById(rootView, id);
      if (raplWorkTv == null) {
        break missingId;
      }

      // This NestedScrollView is looked up like any other descendant. The root passed in is never
      // searched for itself, so the root must be the CoordinatorLayout cast at the end, not this
      // view.
      id = R.id.root_scroll_view;
      NestedScrollView rootScrollView = ViewBindings.findChildViewById(rootView, id);
      if (rootScrollView == null) {
        break missingId;
      }

      // Cast to ImageButton. A plain ImageView at scroll_direction_indicator throws
      // ClassCastException here rather than breaking out.
      id = R.id.scroll_direction_indicator;
      ImageButton scrollDirectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (scrollDirectionIndicator == null) {
        break missingId;
      }

      id = R.id.shimmer_user_team_lb_loader_recycler_view;
      RecyclerView shimmerUserTeamLbLoaderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerUserTeamLbLoaderRecyclerView == null) {
        break missingId;
      }

      id = R.id.skills_tv;
      TextView skillsTv = ViewBindings.findChildViewById(rootView, id);
      if (skillsTv == null) {
        break missingId;
      }

      id = R.id.static_content_close_icon;
      ImageView staticContentCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (staticContentCloseIcon == null) {
        break missingId;
      }

      id = R.id.static_content_container;
      ConstraintLayout staticContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (staticContentContainer == null) {
        break missingId;
      }

      id = R.id.topic_item_container;
      ConstraintLayout topicItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicItemContainer == null) {
        break missingId;
      }

      id = R.id.topics_tv;
      TextView topicsTv = ViewBindings.findChildViewById(rootView, id);
      if (topicsTv == null) {
        break missingId;
      }

      // user_team_lb is a RecyclerView lookup. The ConstraintLayout at user_team_lb_loader is
      // checked next and is a separate element.
      id = R.id.user_team_lb;
      RecyclerView userTeamLb = ViewBindings.findChildViewById(rootView, id);
      if (userTeamLb == null) {
        break missingId;
      }

      id = R.id.user_team_lb_loader;
      ConstraintLayout userTeamLbLoader = ViewBindings.findChildViewById(rootView, id);
      if (userTeamLbLoader == null) {
        break missingId;
      }

      id = R.id.user_team_lb_next_arrow_img;
      ImageView userTeamLbNextArrowImg = ViewBindings.findChildViewById(rootView, id);
      if (userTeamLbNextArrowImg == null) {
        break missingId;
      }

      id = R.id.user_team_lb_previous_arrow_img;
      ImageView userTeamLbPreviousArrowImg = ViewBindings.findChildViewById(rootView, id);
      if (userTeamLbPreviousArrowImg == null) {
        break missingId;
      }

      id = R.id.view_all;
      // view_all is cast to Button. A plain TextView at this id throws ClassCastException here,
      // before view_all_button is looked up.
      Button viewAllButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAllButton == null) {
        break missingId;
      }

      id = R.id.view_all_button;
      // view_all_button only needs to be a TextView, so a Button here passes too, because Button
      // extends TextView.
      TextView viewAllTv = ViewBindings.findChildViewById(rootView, id);
      if (viewAllTv == null) {
        break missingId;
      }

      id = R.id.welcome_rapl_container;
      ConstraintLayout welcomeRaplContainer = ViewBindings.findChildViewById(rootView, id);
      if (welcomeRaplContainer == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means every id resolved and every nested bind
      // returned.
      id = R.id.welcome_rapl_tv;
      TextView welcomeRaplTv = ViewBindings.findChildViewById(rootView, id);
      if (welcomeRaplTv == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout only here, so a root of another type fails with
      // ClassCastException only after every lookup has succeeded. The arguments follow the
      // constructor's order, with the binding_ objects passed in place of the raw include views.
      return new FragmentNewHomeBinding((CoordinatorLayout) rootView, aboutRaplTv, appleIcon,
          assessmentHeader, binding_assessmentHeaderShimmer, assessmentHint, assessmentItemContainer,
          assessmentItemCount, assessmentRecyclerView, assessmentShimmerRecyclerView,
          assessmentTitle, assignmentHeader, binding_assignmentHeaderShimmer, assignmentHint,
          assignmentItemContainer, assignmentItemCount, assignmentRecyclerView,
          assignmentShimmerRecyclerView, assignmentTitle, badgeValueTv, badgeValueDivider,
          badgesContainer, badgesLabelTv, badgesLabelDivider, congratsIcon, congratsMsg1, congratsMsg2,
          congratsSectionContainer, congratsTv, earnBadgesTv, earnBadgesDivider, earnPointsTv,
          earnPointsDivider, faqsShimmerEffect, faqAchieveMasteryContainer, faqAchieveMasteryContainer1,
          faqCertificatesContainer, faqCertificatesTv, faqEarnBadgesContainer, faqEarnBadgesContainer1,
          faqEarnPointsContainer, faqEarnPointsContainer1, faqItemsContainer, faqItemsContainer1,
          faqLeaderboardContainer, faqLeaderboardContainer1, faqLeaderboardTv, faqLeaderboardDivider,
          faqMasteryTv, faqMasteryDivider, faqPauseLearningContainer, faqPauseLearningTv, faqsBgSheet,
          faqsLine1, faqsLine11, faqsLine2, faqsLine21, faqsLine3, faqsLine31, faqsLine4, faqsLine41,
          faqsLine5, faqsLine6, faqsTv, faqsDivider, faqsViewAllButton, faqsViewAllDivider,
          faqsViewsContainer, goUpLayout, growDescriptionTv, growDetailsContainer, growDetailsImg,
          growDetailsTv, growTv, header, headerBgShimmerContainer, homeFragmentBottomArrow,
          homeFragmentLeftArrowUp, homeFragmentRightArrowDown, homeLayout, homePageRefresher,
          binding_homeScreenBottomSheet, homeScreenUserNameTv, homeTopBar, howToRaplTv, howToRaplDivider,
          howToRaplContainer, howToRaplContainer1, icEarnBadges, icEarnBadgesDivider, icEarnPoints,
          icEarnPointsDivider, icFaqCertificates, icFaqPauseLearning, icLeaderboard,
          icLeaderboardDivider, icMastery, icMasteryDivider, individualLbImg, lbBgView1, lbBgView2,
          lbBgView3, lbBgViewContainer, learnDescriptionTv, learnDetailsContainer, learnDetailsIcon,
          learnDetailsTv, learnTv, learningPathHeaderLayout, binding_learningPausedContainer,
          libraryTv, libraryHeader, binding_libraryHeaderShimmer, libraryImg, libraryItemContainer,
          libraryItemCount, libraryListShimmerView, libraryListView, masterDescriptionTv1,
          masterDescriptionTv2, masterDetailsContainer, masterDetailsTv, masterImg, masterTv,
          monitorImg, myAwardsContainer, myAwardsShimmerEffect, myAwardsTv, myAwardsDivider,
          myAwardsViewsContainer, outcomesTv, binding_pathHeaderShimmer, pathHeading, pathItemCount,
          pathListShimmerView, pathListView, pointsContainer, pointsLabelTv, pointsLabelDivider,
          pointsValueTv, pointsValueDivider, pollTv, pollHeader, binding_pollHeaderShimmer, pollHint,
          pollItemContainer, pollItemCount, pollListShimmerView, pollListView, quizTv, quizHeader,
          binding_quizHeaderShimmer, quizItemCount, quizListShimmerView, quizListView,
          raplContentAvailabilityMsgTv, raplLogo, raplLogoDivider, binding_raplWorkConfidenceDialog,
          raplWorkConfidenceMsgTv, raplWorkContainer, raplWorkDetailImages, raplWorkFlowContainer,
          raplWorkTv, rootScrollView, scrollDirectionIndicator, shimmerUserTeamLbLoaderRecyclerView,
          skillsTv, staticContentCloseIcon, staticContentContainer, topicItemContainer, topicsTv,
          userTeamLb, userTeamLbLoader, userTeamLbNextArrowImg, userTeamLbPreviousArrowImg,
          viewAllButton, viewAllTv, welcomeRaplContainer, welcomeRaplTv);
    }
    // Reached only by a break, with id holding the lookup that failed. getResourceName returns
    // package:type/entry, so if poll_hint is absent, every earlier step passes, id is set to
    // poll_hint, the check breaks out, and missingId becomes "<package>:id/poll_hint".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind and inflate never return a partial object; callers get either a
    // complete binding or an exception. Continuing the poll_hint example, the message reads
    // "Missing required view with ID: <package>:id/poll_hint", and that message is the only place
    // the failing id is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
