/*
 * Holds typed references to the quiz screen's views: toolbar pieces, a question card, a
 * language-choice bottom sheet with its list, a points-help area, a loader, a refresh layout, and
 * three included layouts wrapped in BackArrowBinding, QuizQuestionBinding and NoInternetBinding.
 * The two inflate overloads feed activity_quiz into bind. bind checks sixteen IDs in a fixed
 * order, wraps each include in its binding as soon as it is found, and throws on the first missing
 * ID. Several fields are named differently from the IDs they are looked up by.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.galrelix.rapl.R;
import in.galrelix.rapl.viewgroups.CustomSwipeRefreshLayout;

public final class QuizBinding implements ViewBinding {
  private final CoordinatorLayout root;

  /**
   * BackArrowBinding built from the include with ID Id_back_arrow, which is looked up first.
   */
  public final BackArrowBinding backArrowToolbar;

  public final AppBarLayout appBarLayout;

  /**
   * Kept as a plain View, so bind accepts any view class under ID bg_filter_sheet.
   */
  public final View bgFilterSheet;

  /**
   * QuizQuestionBinding over the view with ID cardview_question_container.
   */
  public final QuizQuestionBinding questionCard;

  public final ConstraintLayout chooseLangLayout;

  public final TextView chooseLanguageHeading;

  /**
   * Found under ID help_btn.
   */
  public final ImageView helpButton;

  public final ImageView languageBottomSheetClose;

  public final ConstraintLayout languageChangeBottomSheet;

  public final RecyclerView languageList;

  public final ConstraintLayout pointsHelpContainer;

  public final ProgressBar quizLoader;

  /**
   * NoInternetBinding over the view with ID quizNoInternetConnectionLyt.
   */
  public final NoInternetBinding noInternetConnection;

  /**
   * Found under ID quizSwipeToRefreshLyt; the view declared in the layout must be a
   * CustomSwipeRefreshLayout or subclass, or the assignment in bind throws ClassCastException.
   */
  public final CustomSwipeRefreshLayout quizSwipeToRefresh;

  /**
   * A descendant found by ID root_layout_quiz, distinct from the CoordinatorLayout returned by
   * getRoot.
   */
  public final ConstraintLayout rootLayoutQuiz;

  public final TextView toolbarTitle;

  private QuizBinding(CoordinatorLayout root,
      BackArrowBinding backArrowToolbar, AppBarLayout appBarLayout,
      View bgFilterSheet, QuizQuestionBinding questionCard,
      ConstraintLayout chooseLangLayout, TextView chooseLanguageHeading,
      ImageView helpButton, ImageView languageBottomSheetClose,
      ConstraintLayout languageChangeBottomSheet, RecyclerView languageList,
      ConstraintLayout pointsHelpContainer, ProgressBar quizLoader,
      NoInternetBinding noInternetConnection,
      CustomSwipeRefreshLayout quizSwipeToRefresh,
      ConstraintLayout rootLayoutQuiz, TextView toolbarTitle) {
    this.root = root;
    this.backArrowToolbar = backArrowToolbar;
    this.appBarLayout = appBarLayout;
    this.bgFilterSheet = bgFilterSheet;
    this.questionCard = questionCard;
    this.chooseLangLayout = chooseLangLayout;
    this.chooseLanguageHeading = chooseLanguageHeading;
    this.helpButton = helpButton;
    this.languageBottomSheetClose = languageBottomSheetClose;
    this.languageChangeBottomSheet = languageChangeBottomSheet;
    this.languageList = languageList;
    this.pointsHelpContainer = pointsHelpContainer;
    this.quizLoader = quizLoader;
    this.noInternetConnection = noInternetConnection;
    this.quizSwipeToRefresh = quizSwipeToRefresh;
    this.rootLayoutQuiz = rootLayoutQuiz;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static QuizBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller gets a detached root and must
    // attach it itself.
    return inflate(inflater, null, false);
  }

  public static QuizBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by addView instead, because
    // inflating with attachToRoot true would return the parent rather than the layout root that
    // bind expects.
    View root = inflater.inflate(R.layout.activity_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QuizBinding bind(View rootView) {
    int id;
    missingId: {
      // Each lookup first records its ID in id; the label missingId lets any failed check jump
      // straight past the constructor to the error code with that ID still set.
      id = R.id.Id_back_arrow;
      View backArrow = ViewBindings.findChildViewById(rootView, R.id.Id_back_arrow);
      if (backArrow == null) {
        break missingId;
      }
      BackArrowBinding backArrowToolbar = BackArrowBinding.bind(backArrow);

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bg_filter_sheet;
      View bgFilterSheet = ViewBindings.findChildViewById(rootView, R.id.bg_filter_sheet);
      if (bgFilterSheet == null) {
        break missingId;
      }

      id = R.id.cardview_question_container;
      View cardviewQuestionContainer = ViewBindings.findChildViewById(rootView, R.id.cardview_question_container);
      if (cardviewQuestionContainer == null) {
        break missingId;
      }
      // Built right after its include is found, so a failure inside QuizQuestionBinding.bind
      // propagates before choose_lang_layout and the later IDs are checked.
      QuizQuestionBinding questionCard = QuizQuestionBinding.bind(cardviewQuestionContainer);

      id = R.id.choose_lang_layout;
      ConstraintLayout chooseLangLayout = ViewBindings.findChildViewById(rootView, R.id.choose_lang_layout);
      if (chooseLangLayout == null) {
        break missingId;
      }

      id = R.id.choose_language_heading;
      TextView chooseLanguageHeading = ViewBindings.findChildViewById(rootView, R.id.choose_language_heading);
      if (chooseLanguageHeading == null) {
        break missingId;
      }

      id = R.id.help_btn;
      ImageView helpButton = ViewBindings.findChildViewById(rootView, R.id.help_btn);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.language_bottom_sheet_close;
      ImageView languageBottomSheetClose = ViewBindings.findChildViewById(rootView, R.id.language_bottom_sheet_close);
      if (languageBottomSheetClose == null) {
        break missingId;
      }

      id = R.id.language_change_bottom_sheet;
      ConstraintLayout languageChangeBottomSheet = ViewBindings.findChildViewById(rootView, R.id.language_change_bottom_sheet);
      if (languageChangeBottomSheet == null) {
        break missingId;
      }

      id = R.id.language_list;
      RecyclerView languageList = ViewBindings.findChildViewById(rootView, R.id.language_list);
      if (languageList == null) {
        break missingId;
      }

      id = R.id.points_help_container;
      ConstraintLayout pointsHelpContainer = ViewBindings.findChildViewById(rootView, R.id.points_help_container);
      if (pointsHelpContainer == null) {
        break missingId;
      }

      id = R.id.quiz_loader;
      ProgressBar quizLoader = ViewBindings.findChildViewById(rootView, R.id.quiz_loader);
      if (quizLoader == null) {
        break missingId;
      }

      id = R.id.quizNoInternetConnectionLyt;
      View quizNoInternetConnectionLyt = ViewBindings.findChildViewById(rootView, R.id.quizNoInternetConnectionLyt);
      if (quizNoInternetConnectionLyt == null) {
        break missingId;
      }
      // The thirteenth lookup; as with the other includes, only the wrapping binding is kept.
      NoInternetBinding noInternetConnection = NoInternetBinding.bind(quizNoInternetConnectionLyt);

      id = R.id.quizSwipeToRefreshLyt;
      CustomSwipeRefreshLayout quizSwipeToRefresh = ViewBindings.findChildViewById(rootView, R.id.quizSwipeToRefreshLyt);
      if (quizSwipeToRefresh == null) {
        break missingId;
      }

      id = R.id.root_layout_quiz;
      ConstraintLayout rootLayoutQuiz = ViewBindings.findChildViewById(rootView, R.id.root_layout_quiz);
      if (rootLayoutQuiz == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
      if (toolbarTitle == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout only here, after all sixteen lookups pass, so a root
      // of another class fails with ClassCastException once every child is present.
      return new QuizBinding((CoordinatorLayout) rootView, backArrowToolbar, appBarLayout,
          bgFilterSheet, questionCard, chooseLangLayout, chooseLanguageHeading, helpButton,
          languageBottomSheetClose, languageChangeBottomSheet, languageList, pointsHelpContainer,
          quizLoader, noInternetConnection, quizSwipeToRefresh, rootLayoutQuiz, toolbarTitle);
    }
    // getResourceName resolves the recorded int ID into its resource name so the message
    // identifies the missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
