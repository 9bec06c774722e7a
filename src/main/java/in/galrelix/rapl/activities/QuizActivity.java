/*
 * Runs one quiz question for a topic. It reads the topic from the launching intent, fetches a
 * question through QuestionApi and renders the question text, an optional image and the choices,
 * then opens a confidence dialog when a choice is tapped. The dialog's option callbacks either
 * clear the selection or submit the tapped choice id with LOW, MEDIUM or HIGH; a successful reply
 * opens SubmitQuizActivity and finishes this screen. A bottom sheet lets the user switch content
 * language: confirming goes through u3, which updates the profile and then applies the language
 * locally and posts EventBus events. A horizontal, self-scrolling list of points cards with three
 * dots is built from the question's point splits once it loads.
 */
package in.galrelix.rapl.activities;

import network.ApiResponse;

import org.greenrobot.eventbus.EventBus;

import app.adapters.ChoiceGridAdapter;
import adapters.ChoiceListAdapter;
import app.adapters.LanguageSelectionAdapter;
import app.adapters.PointsSlideAdapter;
import app.api.AccountApi;
import app.api.QuestionApi;
import base.BaseActivity;
import app.binding.ChoiceBinding;
import app.binding.ChoiceGridBinding;
import app.binding.ChoiceGridTextItemBinding;
import app.binding.ChoiceListviewBinding;
import app.binding.QuestionImageBinding;
import app.binding.QuizBinding;
import app.binding.SubViewHomeTooltipBinding;
import app.callback.ApiResultCallback;
import events.LanguageChangedEvent;
import events.ResetLanguageEvent;
import events.TopicRefreshEvent;
import rapl.models.Language;
import app.listener.FilterListener;
import app.model.Organization;
import app.model.PointSplit;
import app.model.Question;
import app.model.QuestionTranslation;
import app.model.SessionManager2;
import app.model.Topic;
import app.model.User;
import app.repository.HistoryCache;
import app.util3.TextStyler;
import app.ui.OptionsDialogFragment;
import app.util3.AppHelper;
import app.util3.DateHelpersKt;
import app.util3.DialogHelper;
import app.util3.DismissTrackingDialogFragment;
import app.util3.ErrorHandler;
import app.util3.EventLogger;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.OrgUtils;
import app.util3.ProgressDialogHelper;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import androidx.activity.OnBackPressedCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.viewgroups.ExpandableHeightGridView;
import in.galrelix.rapl.viewgroups.ExpandableHeightListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OptionsDialogFragment.OptionsDialogListener so the confidence dialog's four option
 * callbacks arrive here. onOptionOne clears the selection, and the other three submit with a fixed
 * confidence label.
 */
public class QuizActivity extends BaseActivity implements OptionsDialogFragment.OptionsDialogListener {

    private QuizBinding binding;

    /**
     * Set only in handleQuestionLoaded once the response parses, and null before that. The
     * language panel, choice handlers, mastery cards and submit all read it, so they run only
     * after a question has loaded.
     */
    private Question currentQuestion;
    private String topicTitle;
    private String learningPath;
    /**
     * Taken from the masteryConfidenceCount extra. It becomes slot 2 of the points cards, the
     * masterCriteria extra for PointDetailActivity, and is passed on unchanged to
     * SubmitQuizActivity.
     */
    private int masteryConfidence;

    /**
     * Remaining count from the launching intent. bindQuestion displays questionsLeft - 1, so an
     * extra of 5 reads as 4 left.
     */
    private int questionsLeft;
    /**
     * Filled with getLong, which yields 0 when the extra is absent. It is boxed so it can go into
     * TopicRefreshEvent and the API calls.
     */
    private Long topicId;
    /**
     * Forwarded to SubmitQuizActivity as IS_PATH.
     */
    boolean isLearningPath = false;

    private QuestionApi questionService;
    private AccountApi languageService;

    /**
     * Starts as the organization's supported language codes, which loadTopicLanguages rewrites in
     * place into sorted English names. Its size decides whether the language switch and bottom
     * sheet are set up.
     */
    private final List languages = new ArrayList<>();
    /**
     * Roots produced by inflating the list and grid stubs. setupListAndGrid shows one and hides
     * the other.
     */
    private View listView;
    private View gridView;

    ViewStub listStub;
    ViewStub gridStub;
    /**
     * Parent that setupListAndGrid adds runtime-built stubs to when a stub root is missing.
     */
    private LinearLayout choiceContainer;
    /**
     * Holds the rows that showTextChoices builds for TEXT questions. setupChoiceViews hides it for
     * list and grid questions.
     */
    private LinearLayout choicesContainer;

    TextView questionsLeftText;
    TextView questionText;
    private TextView topicTitleText;
    private TextView masteryLabel;
    private TextView masteryValue;

    TextView choiceText;

    ImageView questionImage;
    private ImageView helpButton;
    /**
     * Radio icon of the TEXT row touched last, either by a tap or by the reset loop in
     * refreshChoiceStates. onImageDialogDismissed restores this icon.
     */
    ImageView selectedTextChoice;
    TextView statusText;

    private LinearLayout languageSwitchLayout;
    LinearLayout masteryLayout;
    private TextView languageLabel;
    private TextView panelToggle;


    //flags set when the question carries the matching point split
    boolean hasQuestionMastery = false;
    boolean hasTopicMastery = false;
    /**
     * Five slots handed to PointsSlideAdapter: time-based points, iteration, masteryConfidence,
     * question mastery points and topic mastery points. A missing split is marked with -1.
     */
    List masteryValues = new ArrayList<>();

    private ConstraintLayout masteryButton;

    private ConstraintLayout quizCardLayout;

    ProgressBar progressBar;

    private ConstraintLayout exitButton;

    // objects after inflation
    private FragmentManager fragmentManager;
    /**
     * One OptionsDialogFragment, created in setupScreen and reused for every choice tap. Its
     * isAdded and isVisible states stop a second tap from opening it again.
     */
    private DismissTrackingDialogFragment confidenceDialog;
    private ExpandableHeightGridView choiceGridView;
    private ExpandableHeightListView choiceListView;
    private ConstraintLayout contentLayout;

    /**
     * A ViewStub can be inflated only once, because inflating removes it from its parent. This
     * flag keeps setupChoiceViews from inflating the stubs a second time.
     */
    boolean viewsInflated = false;

    // Quiz state
    private int choiceViewMode = 1;
    /**
     * Holds the id of the tapped choice as an int. It is sent as the choice argument of
     * assertQuestion, and onOptionOne clears it.
     */
    private Integer selectedConfidence;
    /**
     * Kept only in list mode, so that onOptionOne can ask it to reset its selection.
     */
    private ChoiceListAdapter listAdapter;
    AdapterView.OnItemClickListener choiceClickListener;
    /**
     * cancelTimer stops and clears this timer when the activity is destroyed, if one is set.
     */
    private CountDownTimer countDownTimer;


    /**
     * Image of the list or grid row tapped last. onTextChoiceSelected resizes it for list or grid
     * layout.
     */
    ImageView selectedImageChoice;
    ConstraintLayout imageContainer;
    ConstraintLayout questionCard;
    ImageView dotOne;
    ImageView dotTwo;
    ImageView dotThree;


    TextView imageErrorText;
    ProgressBar imageProgress;

    /**
     * Created by setupBottomSheet, which runs only after a question loads while more than one
     * language is supported. The panel open and close handlers call setState on it.
     */
    private BottomSheetBehavior bottomSheet;
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;
    /**
     * The user profile from the session. Its language seeds selectedLanguage, and
     * applyLanguageSelection writes the new code back into it.
     */
    private User languageSettings;
    private SessionManager2 languageStore;
    /**
     * Content language code from the stored profile. It is compared case-insensitively with
     * translation languages, and u3 overwrites it with pendingLanguage.
     */
    private String selectedLanguage;
    private FilterListener languageSelectListener;
    private LanguageSelectionAdapter languageAdapter;
    /**
     * Code from the view tag of the row picked in the sheet. It is held while the confirmation
     * dialog is open, and u3 commits it.
     */
    private String pendingLanguage;
    private RecyclerView masteryList;
    private ConstraintLayout bottomSheetView;
    private View overlayView;
    private RecyclerView languageList;
    private OnBackPressedCallback backCallback;

    /**
     * Runs on the UI thread after the profile update succeeds. It labels the chosen language when
     * the question has a translation for it, and otherwise the question's default translation. It
     * then stores the code on the profile, posts LanguageChangedEvent and
     * ResetLanguageEvent(false), and hides the sheet and the progress bar.
     */
    private void applyLanguageSelection() {
        boolean hasLang = hasLanguageInList(selectedLanguage);

        if (hasLang) {
            EventLogger.create(QuizActivity.this, EventLogger.EventName.AVAILABLE_LANGUAGE_SELECTED)
                    .addParam("lang_code", String.valueOf(selectedLanguage)).send();

            Language language = Language.fromCode(selectedLanguage);
            languageLabel.setText(language.getNativeName());

        } else {
            String defaultLang = null;
            // The loop does not stop at the first match, so if several translations are flagged
            // default, the last one in the list sets the label.
            if (currentQuestion.getTranslations() != null) {
                for (QuestionTranslation translation : currentQuestion.getTranslations()) {
                    if (translation.isDefaultTranslation()) {
                        defaultLang = translation.getLanguage();
                    }
                }
            }

            // With no default translation, the label keeps whatever text it had before.
            if (defaultLang != null) {
                Language language = Language.fromCode(defaultLang);
                languageLabel.setText(language.getNativeName());
            }
        }

        // The code is saved and pushed to the session even when the question has no translation
        // for it, so other screens see the new choice.
        languageSettings.setLanguage(selectedLanguage);
        languageSettings.update();
        languageStore.setUserProfile(languageSettings);
        EventBus.getDefault().post(new LanguageChangedEvent());
        EventBus.getDefault().post(new ResetLanguageEvent(false));

        bottomSheetView.setVisibility(View.GONE);
        hideProgressBar(progressBar);
    }


    /**
     * The order of steps matters here. Intent extras and the organization's languages are read
     * first, the services are created before loadTopicData uses questionService, and
     * selectedLanguage comes from the stored profile. Without a network, the question card is
     * swapped for the no-connection view, and only a pull to refresh retries.
     */
    private void setupScreen() {
        // Returning right after finish keeps the rest of the setup from running for a user who is
        // not logged in.
        if (!isUserLoggedIn())  {
            finish();
            AppHelper.showLongToast(this, getString(R.string.hacker_message));
            return;
        }
        readIntentExtras();
        loadTopicLanguages();
        questionService = new QuestionApi(this);
        languageService = new AccountApi(this);
        languageStore = getBaseApplication().getUserSession();
        selectedLanguage = Language.EN.getCode();
        languageSettings = languageStore.getUserProfile();
        selectedLanguage = languageSettings.getLanguage();
        fragmentManager = getSupportFragmentManager();
        languageSettings = ((BaseApplication) getApplicationContext()).getUserSession().getUserProfile();
        if (AppHelper.isNetworkAvailable(this)) {
            loadTopicData();
        } else {
            binding.questionCard.getRoot().setVisibility(View.GONE);
            binding.noInternetConnection.getRoot().setVisibility(View.VISIBLE);
        }

        binding.quizSwipeToRefresh.setOnRefreshListener(this::onRefresh);

        // bindNavigationButtons replaces this listener once a question loads. Both listeners lead
        // to showExitDialog.
        exitButton.setOnClickListener(this::onExitClicked);

        // Created once here. Every later choice tap shows this same instance.
        confidenceDialog = new OptionsDialogFragment();
        languageLabel.setTypeface(FontManager.getFont("worksansRegular"));
        panelToggle.setTypeface(FontManager.getFont("worksansSemiBold"));

    }

   
    /**
     * Fills the bottom sheet with the organization's languages. Rows report taps through
     * onFilterAdded, with the language code in the view tag. Tapping the current language does
     * nothing, a language the question has a translation for asks for confirmation, and any other
     * language is logged and answered with the unavailable-content dialog. The sheet opens only
     * when the question has a translation list.
     */
    private void showLanguageSelector() {
        // The saved profile language is read here rather than selectedLanguage, so the adapter
        // marks what is stored in the session.
        String savedCode = getBaseApplication().getUserSession().getUserProfile().getLanguage();
        Language savedLangEnum = Language.fromCode(savedCode);

        languageSelectListener = new FilterListener() {

            @Override
            public void onFilterRemoved(View view) {
            }

            @Override
            public void onFilterAdded(View view) {
                // Taps while offline are ignored without any message.
                if (!AppHelper.isNetworkAvailable(QuizActivity.this)) {
                    return;
                }
                // The comparison ignores case, so codes that differ only in letter case count as
                // the current language.
                if (!selectedLanguage.equalsIgnoreCase(view.getTag().toString())) {
                    if (hasLanguageInTopic(view.getTag().toString())) {
                        showSwitchLanguageDialog(view.getTag().toString());
                    } else {
                        EventLogger.create(QuizActivity.this, EventLogger.EventName.UNAVAILABLE_LANGUAGE_SELECTED)
                                .addParam("lang_code",
                                        String.valueOf(selectedLanguage)).send();
                        showUnavailableContentDialog(view.getTag().toString());
                    }
                }
            }
        };

        // With no translation list, no adapter is built and the sheet stays closed.
        if (currentQuestion.getTranslations() != null) {
            languageAdapter = new LanguageSelectionAdapter(this, languages, languageSelectListener,
                    hasLanguageInTopic(savedCode), savedLangEnum.getEnglishName(),
                    currentQuestion.getTranslations());

            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            languageList.setLayoutManager(layoutManager);
            languageList.setAdapter(languageAdapter);

            overlayView.setVisibility(View.VISIBLE);
            bottomSheetView.setVisibility(View.VISIBLE);
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void showTopicTitle() {
        topicTitleText.setText(topicTitle);
    }

    /**
     * Searches the current question's translations, ignoring case. It returns false when no
     * question is loaded or the question has no translation list.
     */
    private Boolean hasLanguageInTopic(String searchLanguage) {
        if (currentQuestion != null && currentQuestion.getTranslations() != null) {
            for (QuestionTranslation translation : currentQuestion.getTranslations()) {
                if (translation.getLanguage().equalsIgnoreCase(searchLanguage)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does the same search as hasLanguageInTopic but without the currentQuestion null check, so
     * callers need a loaded question. handleQuestionLoaded and applyLanguageSelection both run
     * after it is set.
     */
    private Boolean hasLanguageInList(String searchLanguage) {
        if (currentQuestion.getTranslations() != null) {
            for (QuestionTranslation translation : currentQuestion.getTranslations()) {
                if (translation.getLanguage().equalsIgnoreCase(searchLanguage)) {
                    return true;
                }
            }
        }
        return false;
    }

    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding has to be the content view before bindViews reads its children. bindViews
        // has to run before setupScreen, which uses exitButton, languageLabel and panelToggle.
        super.onCreate(savedInstanceState);
        binding = QuizBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindViews();
        setupScreen();

        // Register onBackPressed callback
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showExitDialog();
            }
        };
        // Registering with this activity as the lifecycle owner removes the callback on destroy.
        // While it is enabled, system back always leads to the exit confirmation.
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    /**
     * Copies views out of the generated bindings into fields and wires the language panel. The
     * overlay closes the panel, while panelToggle and quizCardLayout open it.
     */
    private void bindViews() {
        exitButton = binding.backArrowToolbar.rootLayout;
        masteryButton = binding.pointsHelpContainer;
        topicTitleText = binding.toolbarTitle;
        choiceContainer = binding.questionCard.viewStubParentLayout;
        progressBar = binding.quizLoader;

        masteryLabel = binding.questionCard.quizAttemptedLabelTv;
        masteryValue = binding.questionCard.quizAttemptsValueTv;
        questionsLeftText = binding.questionCard.questionsLeft;
        questionText = binding.questionCard.question;

        QuestionImageBinding cardviewContainer= binding.questionCard.cardviewContainer;

        imageContainer = cardviewContainer.questionContainer;
        questionImage = cardviewContainer.questionImage;
        imageProgress = cardviewContainer.questionImageLoader;
        imageErrorText = cardviewContainer.questionImageRetry;

        statusText = binding.questionCard.chooseTheRightAnswer;
        choicesContainer = binding.questionCard.textChoice;
        questionCard=binding.questionCard.cardViewQuestion;

         listStub = binding.questionCard.stubList;
         gridStub = binding.questionCard.stubGrid;

        bottomSheetView = binding.languageChangeBottomSheet;

        languageSwitchLayout = binding.questionCard.chooseLanguage;

        languageList = binding.languageList;

        overlayView = binding.bgFilterSheet;

        helpButton = binding.languageBottomSheetClose;

        languageLabel = binding.questionCard.textViewLangHeading;

        contentLayout = binding.rootLayoutQuiz;

        panelToggle = binding.chooseLanguageHeading;

        quizCardLayout = binding.chooseLangLayout;

        masteryList = binding.questionCard.pointsRecyclerView;
        dotOne = binding.questionCard.firstIndicator;
        dotTwo = binding.questionCard.secondIndicator;
        dotThree = binding.questionCard.thirdIndicator;
        masteryLayout = binding.questionCard.dotIndicator;

        // The panel handlers call setState on bottomSheet, which setupBottomSheet creates after a
        // question with more than one supported language has loaded.
        languageSwitchLayout.setOnClickListener(this::onLanguageSwitchClicked);

        overlayView.setOnClickListener(this::hideLanguagePanel);

        panelToggle.setOnClickListener(this::showLanguagePanel);

        quizCardLayout.setOnClickListener(this::openLanguagePanel);

        binding.quizSwipeToRefresh.setScrollableView(binding.questionCard.getRoot());
    }

    /**
     * The click is logged even when offline, but the selector opens only with a network.
     */
    private void onLanguageSwitchClicked(View view) {
        EventLogger.create(QuizActivity.this, EventLogger.EventName.SWITCH_CONTENT_LANGUAGE_BUTTON_CLICKED).send();
        if (AppHelper.isNetworkAvailable(this)) {
            showLanguageSelector();
        }
    }

    private void hideLanguagePanel(View view) {
        overlayView.setVisibility(View.GONE);
        bottomSheetView.setVisibility(View.GONE);
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void showLanguagePanel(View view) {
        overlayView.setVisibility(View.VISIBLE);
        bottomSheetView.setVisibility(View.VISIBLE);
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void openLanguagePanel(View view) {
         overlayView.setVisibility(View.VISIBLE);
         bottomSheetView.setVisibility(View.VISIBLE);
         bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * The view argument only matches the OnClickListener signature; the dialog is simply
     * dismissed.
     */
    private static void dismissDialog(androidx.appcompat.app.AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Reloads the question only when a network is available. The refresh spinner is stopped either
     * way, so an offline pull leaves the no-connection view in place.
     */
    private void onRefresh() {
        if (AppHelper.isNetworkAvailable(QuizActivity.this)) {
                binding.noInternetConnection.getRoot().setVisibility(View.GONE);
                binding.questionCard.getRoot().setVisibility(View.VISIBLE);
                loadTopicData();
            }

        binding.quizSwipeToRefresh.setRefreshing(false);
    }

    private void onExitClicked(View view) {
        showExitDialog();
    }

    /**
     * Opens the question image with the question text as caption. getBestRendition is called with
     * true here, while the card loads it with false.
     */
    private void onImageClicked(Question question, View view) {
        showImage(this, questionImage,
                question.getFirstAsset().getBestRendition(getApplicationContext(), true).getSource(),
                question.getSelectedTranslation(getApplicationContext()).getQuestion());
    }

    /**
     * Shows the same image without a caption. Returning true consumes the long press, so the click
     * listener does not also fire.
     */
    private boolean onImageLongClicked(Question question, View view) {
        showImage(this, questionImage,
                question.getFirstAsset().getBestRendition(getApplicationContext(), true).getSource(),
                null);
        return true;
    }

    /**
     * Hides the image and the retry text and shows the loader before retrying. The Glide listener
     * then shows either the image or the retry text again.
     */
    private void onReloadImageClicked(Question question, View view) {
        questionImage.setVisibility(View.INVISIBLE);
        imageErrorText.setVisibility(View.INVISIBLE);
        imageProgress.setVisibility(View.VISIBLE);
        loadQuestionImage(question, questionImage, imageErrorText, imageProgress);
    }
    private void collapseBottomSheet() {
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Hides the overlay and the sheet at once and collapses the behavior 200 ms later, through a
     * Handler bound to the calling thread's looper.
     */
    private void onHelpClicked(View view) {
        overlayView.setVisibility(View.GONE);
        bottomSheetView.setVisibility(View.GONE);
        final QuizActivity controller = this;
        new Handler().postDelayed(() -> controller.collapseBottomSheet(), 200);
    }

    private void onBackClicked(View view) {
        showExitDialog();
    }

    /**
     * Passes the confidence count to PointDetailActivity as the masterCriteria extra.
     */
    private void openPointDetail(int confidenceCount, View view) {
        Intent intent = new Intent(this, PointDetailActivity.class);
        intent.putExtra("masterCriteria", confidenceCount);
        startActivity(intent);
    }

    /**
     * Dismiss listener for a tapped list or grid row. It restores the row background and the
     * unselected indicator, so the highlight does not outlive the dialog.
     */
    private void resetImageChoice(View choiceRoot, ImageView radio, DialogInterface dialog) {
        choiceRoot.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.image_choices_background));
        radio.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.text_choice_select));
        radio.setSelected(false);
    }

    /**
     * Cancel listener; it only dismisses the dialog, and the dismiss listener then resets the row.
     */
    private void onTextDialogCancelled(DialogInterface dialog) {
        confidenceDialog.dismiss();
    }

    /**
     * Item click handler for the list and grid views. It ignores taps while the confidence dialog
     * is up or the activity is finishing. Otherwise it highlights the row, sizes the row image for
     * list or grid, records the choice id and opens the dialog, whose options then submit or
     * clear.
     */
    private void onTextChoiceSelected(AdapterView<?> parent, View view, int position, long id) {
        if (confidenceDialog.isAdded() || isFinishing() || confidenceDialog.isVisible()) {
            return;
        }
        ChoiceBinding choiceBinding = ChoiceBinding.bind(view);
        view.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.selected_choice_bg));
        view.setTag("dummy tag");
        view.setPadding(10, 10, 10, 8);
        ImageView selectedChoiceImage = choiceBinding.selectChoiceIndicatorImage;
        selectedChoiceImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.text_choice_select));
        selectedImageChoice = choiceBinding.choiceImage;

        if (parent instanceof ExpandableHeightListView) {
            selectedImageChoice.getLayoutParams().width = (int) getResources().getDimension(R.dimen.choice_list_image_width);
            selectedImageChoice.getLayoutParams().height = (int) getResources().getDimension(R.dimen.choice_list_image_height);
        } else {
            selectedImageChoice.getLayoutParams().width = (int) getResources().getDimension(R.dimen.choice_grid_image_width);
            selectedImageChoice.getLayoutParams().height = (int) getResources().getDimension(R.dimen.choice_grid_image_height);
        }

        selectedChoiceImage.setSelected(true);
        // position indexes getChoices() directly, so the adapters must keep the choices in the
        // order they were given.
        selectedConfidence = currentQuestion.getChoices().get(position).getId().intValue();
        confidenceDialog.show(fragmentManager, getString(R.string.quiz_confidence));
        fragmentManager.executePendingTransactions();
        // The dismiss and cancel listeners are set after the transaction is flushed with executePendingTransactions. They
        // undo the highlight on this row when the dialog closes.
        confidenceDialog.requireDialog().setOnDismissListener(dialog -> resetImageChoice(view, selectedChoiceImage, dialog));
        confidenceDialog.requireDialog().setOnCancelListener(dialog -> onTextDialogCancelled(dialog));
    }

    /**
     * Dismiss listener for TEXT rows. It puts back the radio icon held in selectedTextChoice and
     * the row's normal background.
     */
    private void onImageDialogDismissed(View view, DialogInterface dialog) {
        selectedTextChoice.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.text_choice_select));
        selectedTextChoice.setSelected(false);
        view.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.quiz_text_choice_states_bg));
    }

    private void onImageDialogCancelled(DialogInterface dialog) {
        confidenceDialog.dismiss();
    }

    /**
     * Click handler for the rows built by showTextChoices, with the same guard as
     * onTextChoiceSelected. It marks the row's radio as selected, records the choice id at this
     * index and shows the dialog. Listeners are attached after executePendingTransactions, so
     * requireDialog has a dialog to return.
     */
    private void onImageChoiceSelected(ChoiceGridTextItemBinding item, int position, View view) {
        if (confidenceDialog.isAdded() || isFinishing() || confidenceDialog.isVisible()) {
            return;
        }
        selectedTextChoice = item.radioImage;
        view.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.selected_choice_bg));
        selectedTextChoice.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_test_option_selected));
        selectedConfidence = currentQuestion.getChoices().get(position).getId().intValue();
        confidenceDialog.show(fragmentManager, getString(R.string.quiz_confidence));
        fragmentManager.executePendingTransactions();
        confidenceDialog.requireDialog().setOnDismissListener(dialog -> onImageDialogDismissed(view, dialog));
        confidenceDialog.requireDialog().setOnCancelListener(dialog -> onImageDialogCancelled(dialog));
    }

    /**
     * Loads the best rendition of the question's first asset into imageView, and switches between
     * loader, image and error text from the Glide listener. When the context is not valid for
     * Glide, nothing is requested and the views stay as they are.
     */
    private void loadQuestionImage(Question q, ImageView imageView, TextView errorView, ProgressBar loader) {
        imageView.setVisibility(View.VISIBLE);
        if (AppHelper.isValidContextForGlide(this)) {
            Glide.with(this).load(q.getFirstAsset().getBestRendition(getApplicationContext(), false).getSource()).listener(
                    new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean firstResource) {
                            loader.setVisibility(View.INVISIBLE);
                            imageView.setVisibility(View.INVISIBLE);
                            errorView.setVisibility(View.VISIBLE);
                            // Returning false lets Glide go on with its own failure handling.
                            return false;
                        }

                        // Not an override: onResourceReady casts to Drawable and delegates here.
                        public boolean handleResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean firstResource) {
                            loader.setVisibility(View.INVISIBLE);
                            errorView.setVisibility(View.INVISIBLE);
                            imageView.setVisibility(View.VISIBLE);
                            // Returning false leaves it to Glide to put the drawable into
                            // imageView.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean firstResource) {
                            return handleResourceReady((Drawable) resource, model, target, dataSource, firstResource);
                        }
                    })
                    .into(imageView);
        }
    }

    /**
     * Fills the question card from the loaded question: iteration count, remaining count, question
     * text in the selected translation, an optional image, and the choices. A choice view of TEXT
     * builds tappable rows in choicesContainer, and any other value uses the list and grid views.
     */
    private void bindQuestion(Question question) {
        masteryValue.setText(String.valueOf(question.getIteration()));

        // The quantity is questionsLeft - 1, so an extra of 1 shows 0, which counts the questions
        // after this one.
        questionsLeftText.setText(getResources().getQuantityString(R.plurals.questions_left, questionsLeft - 1, questionsLeft - 1));
        questionsLeftText.setTypeface(FontManager.getFont("worksansRegular"));
        TextStyler.setStyledText(questionText, question.getSelectedTranslation(getApplicationContext()).getQuestion());
        questionText.setTypeface(FontManager.getFont("worksansSemiBold"));

        imageContainer.setBackgroundColor(getResources().getColor(R.color.white, null));

        //Hide Image container if No Image is available
        if (question.getFirstAsset() == null ||
                question.getFirstAsset().getBestRendition(getApplicationContext(), false) == null) {
            imageContainer.setVisibility(View.GONE);
        } else {
            imageContainer.setVisibility(View.VISIBLE);
            // These listeners capture this question, so a tap or a retry always acts on the
            // question bound here.
            questionImage.setOnLongClickListener(view -> onImageLongClicked(question, view));
            imageErrorText.setOnClickListener(view -> onReloadImageClicked(question, view));
            questionImage.setOnClickListener(view -> onImageClicked(question, view));
            loadQuestionImage(question, questionImage, imageErrorText, imageProgress);
        }

        statusText.setTypeface(FontManager.getFont("worksansRegular"));

        //get Choice View to show Images or text in choices.
        if ("TEXT".equals(question.getChoiceView())) {
            showTextChoices();
        } else {
            setupChoiceViews();
        }

        questionCard.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the points carousel. Point splits are keyed by type, so a repeated type keeps its
     * last points value. The card count starts at 3 with QUESTION_MASTERY or at 1 without it, and
     * drops by one without TOPIC_MASTERY, giving 3, 2, 1 or 0 for the four cases. A missing split
     * of either kind hides the dot indicator.
     */
    private void setupMasteryCards(){

        masteryValues = new ArrayList<>();
        int questionMastery = -1;
        int topicMastery = -1;
        int masteryConfs = masteryConfidence;
        int iteration = currentQuestion.getIteration();
        Date releasedAt = currentQuestion.getReleasedAt();
        Date now = new Date();
        // toLocalMillis converts releasedAt before the subtraction. A release time in the future
        // gives a negative value, which falls into the highest bracket below.
        long timeToReleasedQuestion = now.getTime() - DateHelpersKt.toLocalMillis(releasedAt);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(timeToReleasedQuestion);

        //Get PointsSplit for this particular question
        List<PointSplit> masterSplit = currentQuestion.getPointSplits();

        HashMap<String, Integer> splitPoints = new HashMap();
        // The loop runs over getPointSplits() as returned, so the question must carry a split
        // list, even an empty one.
        for (PointSplit i : masterSplit) {
            splitPoints.put(i.getType(), i.getPoints());
        }

        int totalCount;
        //Get value for Question Mastery
        if (splitPoints.containsKey("QUESTION_MASTERY")) {
            questionMastery = splitPoints.get("QUESTION_MASTERY");
            hasQuestionMastery = true;
            totalCount = 3;
        } else {
            masteryLayout.setVisibility(View.GONE);
            totalCount = 1; //Only one card when Question mastery isn't available
        }

        //Get value for Topic Mastery
        if (splitPoints.containsKey("TOPIC_MASTERY")) {
            topicMastery = splitPoints.get("TOPIC_MASTERY");
            hasTopicMastery = true;
        } else {
            masteryLayout.setVisibility(View.GONE);
            totalCount = totalCount - 1; //Reduce Total Count if Topic mastery isn't available
        }

         // Arrays.asList returns a fixed-size list backed by an array, so set works but add or
         // remove would throw. With QUESTION_MASTERY worth 10 and no topic split, it starts as [0,
         // iteration, masteryConfs, 10, -1].
         masteryValues = Arrays.asList(0 , iteration, masteryConfs, questionMastery, topicMastery );

         //Get Points by evaluating time taken
        if (seconds <= 86400) {
            masteryValues.set(0,5);
        } else if (seconds <= 172800){
            masteryValues.set(0,3);
        } else if (seconds <= 259200) {
            masteryValues.set(0,1);
        } else {
            masteryValues.set(0,0);
        }

        PointsSlideAdapter pointsAdapter = new PointsSlideAdapter(this, masteryValues, totalCount);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);

        // PagerSnapHelper.attachToRecyclerView throws if another OnFlingListener is already set.
        // Clearing it first lets the snap helper attach again each time this runs on the same
        // list.
        masteryList.setOnFlingListener(null);
        masteryList.setLayoutManager(layoutManager);
        masteryList.setAdapter(pointsAdapter);

        PagerSnapHelper mySnapHelper = new PagerSnapHelper();
        mySnapHelper.attachToRecyclerView(masteryList);
        setupPageIndicators(masteryList);

        // A new scroller is made for each call; it stops itself after one pass over the cards.
        AutoScroller autoScroller = new AutoScroller(masteryList);
        autoScroller.startScrolling();
    }


    /**
     * Missing individual extras fall back to Bundle defaults: false, null, 0 and 0. With no extras
     * at all, the screen shows an error toast and finishes.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
         if (extras != null) {
             isLearningPath = extras.getBoolean("IS_PATH");
             topicTitle = extras.getString("topicTitle");
             topicId = extras.getLong("topicId");
             questionsLeft = extras.getInt("questionsLeft");
             masteryConfidence = extras.getInt("masteryConfidenceCount");
             learningPath = extras.getString("topicLearningPath");

        } else {
             showErrorAndFinish(getResources().getString(R.string.unexpected_error));
        }
    }

    /**
     * Splits the organization's comma-separated supported languages, maps each code to its English
     * name through Language.fromCode, and sorts the names. The -1 limit keeps trailing empty
     * entries, so "a,b," gives three items. A null organization or settings leaves the list empty,
     * which later hides the language switch.
     */
    private void loadTopicLanguages() {
        Organization org = OrgUtils.getOrgOrLogout(this);
        if (org==null || org.getSettings() ==  null) {
            return;
        }
        Collections.addAll(languages, org.getSettings().getSupportedLanguages().split(",", -1));

        for (int i = 0; i < languages.size(); i++) {
            Language langEnum = Language.fromCode(String.valueOf(languages.get(i)));
            languages.set(i, langEnum.getEnglishName());

        }
        Collections.sort(languages);
    }

    /**
     * Clears choice highlights after a cancelled, offline or failed answer. For TEXT questions,
     * each row in choicesContainer gets its radio icon and background back. Otherwise, the list
     * and grid views are redrawn from their adapters.
     */
    private void refreshChoiceStates() {
        //Refresh Text Choice UI
        if ("TEXT".equals(currentQuestion.getChoiceView())) {
            for (int i = 0; i < choicesContainer.getChildCount(); i++) {
                ChoiceGridTextItemBinding item = ChoiceGridTextItemBinding.bind(choicesContainer.getChildAt(i));
                if (item != null) {
                    selectedTextChoice = item.radioImage;
                    selectedTextChoice.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.text_choice_select));
                    View view = item.getRoot();
                    view.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.quiz_text_choice_states_bg));
                }
            }
        }
        //Refresh Image Choice UI
        else {
            choiceListView.invalidateViews();
            choiceGridView.invalidateViews();
        }
    }

    /**
     * Mode 0 attaches ChoiceListAdapter to the list view and keeps it in listAdapter for
     * onOptionOne. Any other mode attaches a ChoiceGridAdapter that is not kept.
     */
    private void setupChoiceAdapter() {
        if (choiceViewMode == 0) {
            listAdapter = new ChoiceListAdapter(this, currentQuestion, currentQuestion.getChoices());
            choiceListView.setAdapter(listAdapter);
            choiceListView.setExpanded(true);
        } else {
            ChoiceGridAdapter gridAdapter = new ChoiceGridAdapter(this, currentQuestion, currentQuestion.getChoices());
            choiceGridView.setAdapter(gridAdapter);
            choiceGridView.setExpanded(true);
        }
    }

    /**
     * Takes the full display height in pixels from the system resources and returns two thirds of
     * it minus 200. A 2400-pixel display gives 2400 - 800 - 200 = 1400.
     */
    private int getBottomSheetMaxHeight() {
        int toolbarHeight = (int) (Resources.getSystem().getDisplayMetrics().heightPixels);
        int maxHeight = toolbarHeight / 3;
        return toolbarHeight - maxHeight - 200;
    }

    /**
     * Caps the sheet's height, attaches a BottomSheetBehavior that cannot be hidden, and keeps the
     * overlay and the sheet's visibility in step with collapse and expand. The close button is
     * wired here too.
     */
    private void setupBottomSheet() {
        bottomSheetView.setMaxHeight(getBottomSheetMaxHeight());

        bottomSheet = BottomSheetBehavior.from(bottomSheetView);

        bottomSheet.setHideable(false);

        bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // The callback's bottomSheet parameter is the sheet view and hides the behavior
                // field, so the behavior is reached through QuizActivity.this.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    overlayView.setVisibility(View.GONE);
                    bottomSheet.setVisibility(View.GONE);
                    QuizActivity.this.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    overlayView.setVisibility(View.VISIBLE);
                    bottomSheet.setVisibility(View.VISIBLE);
                    QuizActivity.this.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        };

        bottomSheet.addBottomSheetCallback(bottomSheetCallback);

        helpButton.setOnClickListener(this::onHelpClicked);
    }

    private void applyTypefaces() {
        Typeface semiBold = FontManager.getFont("worksansSemiBold");
        Typeface regular  = FontManager.getFont("worksansRegular");

        masteryLabel.setTypeface(regular);
        masteryValue.setTypeface(semiBold);
        topicTitleText.setTypeface(semiBold);
    }

    /**
     * Replaces the exit listener from setupScreen and makes the points help button open point
     * details with the given count.
     */
    private void bindNavigationButtons(int masteryConfidence) {
        exitButton.setOnClickListener(this::onBackClicked);
        masteryButton.setOnClickListener(view -> openPointDetail(masteryConfidence, view));
    }

    /**
     * Prepares the list and grid choices for questions whose choice view is not TEXT. It hides the
     * TEXT row container, inflates both stubs once, looks up the inflated views by id, forces list
     * mode and binds the adapter. The same listener goes on both views, so either one reports taps
     * to onTextChoiceSelected.
     */
    private void setupChoiceViews() {
        choiceClickListener = (parent, view, position, id) ->
                onTextChoiceSelected(parent, view, position, id);

        choicesContainer.setVisibility(View.GONE);
        listStub = binding.questionCard.stubList;
        gridStub = binding.questionCard.stubGrid;

        if (!viewsInflated) {
            listView = listStub.inflate();
            gridView = gridStub.inflate();
            viewsInflated = true;
        }

        // These lookups find the views because the stubs were inflated into this activity's
        // content view.
        choiceListView = findViewById(R.id.choice_list_view);
        choiceGridView = findViewById(R.id.choice_grid_view);

        // Mode 0 makes setupListAndGrid show the list view, hide the grid and bind a
        // ChoiceListAdapter.
        choiceViewMode = 0;

        setupListAndGrid();

        choiceListView.setOnItemClickListener(choiceClickListener);
        choiceGridView.setOnItemClickListener(choiceClickListener);
    }

    /**
     * Rebuilds the TEXT choice rows: it clears choicesContainer and then inflates one row per
     * choice with that choice's translated text. Each row's click handler captures its own index,
     * so row i reports choice i to onImageChoiceSelected.
     */
    private void showTextChoices() {
        choicesContainer.removeAllViews();

        for (int i = 0; i < currentQuestion.getChoices().size(); i++) {
            ChoiceGridTextItemBinding itemBinding =
                    ChoiceGridTextItemBinding.inflate(LayoutInflater.from(this), choicesContainer, false);

            // Copied into an effectively final local, because the lambda cannot capture the loop
            // variable i that keeps changing.
            final int position = i;
            itemBinding.getRoot().setOnClickListener(view ->
                    onImageChoiceSelected(itemBinding, position, view));

            choiceText = itemBinding.choiceText;
            TextStyler.setStyledChoiceText(choiceText, currentQuestion.getChoices().get(i)
                    .getTranslation(this.getApplicationContext())
                    .getChoice());
            choiceText.setTypeface(FontManager.getFont("worksansRegular"));
            choicesContainer.addView(itemBinding.getRoot());
        }
    }

    /**
     * Called right after bindQuestion. setupMasteryCards reads currentQuestion, so the question
     * has to be set before this runs.
     */
    private void populateScreen() {
        showTopicTitle();
        setupMasteryCards();
        bindNavigationButtons(masteryConfidence);
        applyTypefaces();
    }

    private void showErrorAndFinish(String errorMessage) {
        AppHelper.showLongToast(this, errorMessage);
        finish();
    }

    /**
     * Shows the loader and requests a question for topicId. On success, the body is parsed,
     * topic_id is added and the question is built and bound on the UI thread. On failure, the
     * error is reported, a sticky TopicRefreshEvent is posted and the activity finishes. View work
     * inside the callbacks goes through runOnUiThread.
     */
    private void loadTopicData() {
        progressBar.setVisibility(View.VISIBLE);

        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object data) {
                parseQuestionResponse((ApiResponse) data);
            }

            @Override
            public void onFailure(Integer statusCode, String body) {
                runOnUiThread(() -> handleFailure(statusCode, body));

                // Posting it sticky means a subscriber that registers later still gets the refresh
                // for this topic.
                EventBus.getDefault().postSticky(new TopicRefreshEvent(topicId, null));
            }

            public void parseQuestionResponse(ApiResponse response) {
                try {
                    JSONObject json = ResponseParser.parseResponse(response);
                    // topic_id is added to the parsed object before it goes to Question.fromJson.
                    json.put("topic_id", topicId);

                    runOnUiThread(() -> handleQuestionLoaded(json));
                } catch (IOException | JSONException e) {
                    showErrorAndFinish(e.getMessage());
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }

            // Shows the error toast, then hides the loader and finishes. If the error body is not
            // JSON, the exception is only logged, and the screen still finishes.
            private void handleFailure(Integer statusCode, String body) {
                try {
                    handleErrorResponse(statusCode, body);
                } catch (JSONException jsonException) {
                    LogUtils.logMessage(Log.getStackTraceString(jsonException));
                }
                progressBar.setVisibility(View.INVISIBLE);
                finish();
            }

            // When the question fails to parse, the message is shown and the activity finishes
            // before anything is bound.
            private void handleQuestionLoaded(JSONObject json) {
                try {
                    currentQuestion = Question.fromJson(json);
                } catch (ModelCastException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                    showErrorAndFinish(e.getMessage());
                    return;
                }

                bindQuestion(currentQuestion);
                populateScreen();
                progressBar.setVisibility(View.INVISIBLE);

                // Sync UI with language already chosen by user — don't override to topic default
                if (hasLanguageInList(selectedLanguage)) {
                    Language language = Language.fromCode(selectedLanguage);
                    languageLabel.setText(language.getNativeName());
                } else {
                    // Language not available in topic, fall back to topic's default
                    String defaultLang = null;
                    if (currentQuestion.getTranslations() != null) {
                        for (QuestionTranslation translation : currentQuestion.getTranslations()) {
                            if (translation.isDefaultTranslation()) {
                                defaultLang = translation.getLanguage();
                            }
                        }
                    }
                    if (defaultLang != null) {
                        Language language = Language.fromCode(defaultLang);
                        languageLabel.setText(language.getNativeName());
                    }
                }
                    

            // With more than one supported language, the bottom sheet is built and the switch is
            // shown. Otherwise the switch is hidden, and the remaining-questions text gets new
            // full-width, wrap-content params with a 100dp top margin, which replace its previous
            // layout params.
            if (currentQuestion != null){
                if (languages.size() > 1) {
                    setupBottomSheet();
                    languageSwitchLayout.setVisibility(View.VISIBLE);
                }
                    
                else {
                        languageSwitchLayout.setVisibility(View.GONE);
                        ConstraintLayout.LayoutParams params2 = new ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT
                        );
                        // Convert 100dp to pixels
                        final int topMarginPx = (int) android.util.TypedValue.applyDimension(
                                android.util.TypedValue.COMPLEX_UNIT_DIP,
                                100,
                                getResources().getDisplayMetrics()
                        );
                        params2.topMargin = topMarginPx ;
                        questionsLeftText.setLayoutParams(params2);
                    }
                }
            }
        };

        questionService.getQuestions(topicId, callback);
    }

    /**
     * Setting the field to null after cancelling makes a second call do nothing.
     */
    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Sends the tapped choice id with the confidence label for the current question, with a
     * progress dialog shown in the meantime. On success, SubmitQuizActivity opens with the raw
     * response and this screen finishes. On failure, an error toast is shown, the highlights are
     * cleared and the screen also finishes.
     */
    private void submitAnswer(String confidence) {
        final ProgressDialogHelper progress = new ProgressDialogHelper(this);
        progress.showProgress(getString(R.string.submitting));

        ApiResultCallback submitCallback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object data) {
                parseSubmitResponse((ApiResponse) data);
            }

            @Override
            public void onFailure(Integer statusCode, String body) {
                runOnUiThread(() -> handleFailure(statusCode, progress));
            }

            public void parseSubmitResponse(ApiResponse response) {
                try {
                    final JSONObject json = ResponseParser.parseResponse(response);
                    runOnUiThread(() -> handleSubmitResponse(json, progress));
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                    // Both parse-error steps touch views, so they are posted to the UI thread
                    // together.
                    runOnUiThread(() -> {
                        progress.dismissProgress();
                        showErrorAndFinish(e.getMessage());
                    });
                }
            }

            // Uses the fixed question_not_available message and passes no body to ErrorHandler,
            // unlike the failure path in loadTopicData.
            private void handleFailure(Integer statusCode, ProgressDialogHelper progressDialog) {
                ToastEvent event = new ToastEvent(QuizActivity.this, statusCode, null,
                        true, null, getString(R.string.question_not_available));
                ErrorHandler.handleError(event);
                progressDialog.dismissProgress();
                confidenceDialog.dismiss();
                refreshChoiceStates();
                finish();
            }

            // startSubmitActivity has already called finish by the time the progress dialog is
            // dismissed here.
            private void handleSubmitResponse(JSONObject body, ProgressDialogHelper progressDialog) {
                startSubmitActivity(body);
                progressDialog.dismissProgress();
            }
        };

        // The third argument is the id of the tapped choice; the fourth is the confidence label.
        questionService.assertQuestion(topicId, currentQuestion.getId(), selectedConfidence, confidence, submitCallback);
    }

    /**
     * Stores the requested code and asks for confirmation, passing the methods u3 and h3 to
     * DialogHelper by reflection as the proceed and cancel actions. getMethod finds only public
     * methods, so renaming either method or making it non-public turns this into a logged
     * NoSuchMethodException, and no dialog is shown.
     */
    private void showSwitchLanguageDialog(String updatedLanguage) {
        pendingLanguage = updatedLanguage;
        try {
            DialogHelper.showConfirmationDialog(QuizActivity.this,
                    getString(R.string.warning), getString(R.string.available_content_alert_message),
                    R.string.proceed, R.string.cancel,
                    QuizActivity.class.getMethod("u3"),
                    QuizActivity.class.getMethod("h3"));
        } catch (NoSuchMethodException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
        }
    }


    /**
     * Builds stubs at runtime only when listView or gridView is null. It then shows one of them
     * according to choiceViewMode and binds the adapter. After setupChoiceViews both roots are
     * already set, so on that path the runtime branches are skipped.
     */
    private void setupListAndGrid() {
        if (listView == null) {
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ChoiceListviewBinding listBinding = ChoiceListviewBinding.inflate(getLayoutInflater());
            ViewStub stub = new ViewStub(this);
            stub.setLayoutParams(layoutParams);
            stub.setId(R.id.stub_list);

            choiceContainer.addView(stub);
            listView = stub.inflate();
            choiceListView = listBinding.choiceListView;
            choiceListView.setOnItemClickListener(choiceClickListener);
        }

        if (gridView == null) {
            ViewStub stub = new ViewStub(this);
            stub.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            stub.setId(R.id.stub_grid);
            ChoiceGridBinding gridBinding = ChoiceGridBinding.inflate(getLayoutInflater());

            choiceContainer.addView(stub);
            gridView = stub.inflate();
            choiceGridView = gridBinding.choiceGridView;
            choiceGridView.setOnItemClickListener(choiceClickListener);
        }

        // 0x0 is 0, the list mode.
        if (choiceViewMode == 0x0) {
            listView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }

        setupChoiceAdapter();
    }


    /**
     * Builds a notice with a single Got it button that dismisses it. The title and text come from
     * string resources; the message argument is not read. Setting cancelable to false keeps back
     * presses and outside taps from closing it.
     */
    private void showUnavailableContentDialog(String message) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        final SubViewHomeTooltipBinding customView = SubViewHomeTooltipBinding.inflate(LayoutInflater.from(this));
        final androidx.appcompat.app.AlertDialog dialog = DialogHelper.createDialog(this, customView.getRoot(), builder);
        dialog.setCancelable(false);
        Typeface regularFont = FontManager.getFont("worksansRegular");
        Typeface semiBoldFont = FontManager.getFont("worksansSemiBold");
        TextView title = customView.popupTitle;
        TextView message2 = customView.popupSubtitle;
        title.setText(getString(R.string.warning));
        title.setTypeface(semiBoldFont);
        message2.setTypeface(regularFont);
        message2.setText(getString(R.string.unavailable_content_alert_message));
        final Button okButton = customView.ok;
        okButton.setText(getString(R.string.got_it));
        okButton.setTypeface(semiBoldFont);
        okButton.setOnClickListener(v -> dismissDialog(dialog, v));
    }


    /**
     * Passes on the topic extras this screen received, plus the raw submit response as a string,
     * to SubmitQuizActivity, then finishes this activity.
     */
    private void startSubmitActivity(JSONObject responseBody) {
        Intent submitIntent = new Intent(this, SubmitQuizActivity.class);
        submitIntent.putExtra("IS_PATH", isLearningPath);
        submitIntent.putExtra("response", responseBody.toString());
        submitIntent.putExtra("topicId", topicId);
        submitIntent.putExtra("topicTitle", topicTitle);
        submitIntent.putExtra("masteryConfidenceCount", masteryConfidence);
        submitIntent.putExtra("topicLearningPath", learningPath);
        startActivity(submitIntent);
        finish();
    }


    /**
     * The confirm action is the public method f3, found by reflection; if it cannot be found, the
     * exception is logged and no dialog is shown.
     */
    private void showExitDialog() {
        try {
            DialogHelper.showWarningDialog(this, getString(R.string.warning),
                    getString(R.string.quiz_exit), null, null,
                    QuizActivity.class.getMethod("f3"));
        } catch (NoSuchMethodException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
        }
    }

    /**
     * Turns failures into toasts. A 404 whose JSON code is 1503 zeroes the cached topic's backlog
     * count and reports that no question is available. Any other 404, and any 403, reports that
     * the topic was not found. Anything else, including a null status, goes to ErrorHandler with
     * the body. A 404 body that is not JSON, or has no code field, throws JSONException to the
     * caller.
     */
    private void handleErrorResponse(Integer statusCode, String body) throws JSONException {
        if (statusCode != null && statusCode == 404) {
            JSONObject errorJson = new JSONObject(body);
            //if response code is 1503 reset backlog_count for specific topic
            if (errorJson.getInt("code") == 1503) {
                Topic topic = new HistoryCache().getTopic(topicId);
                // A topic missing from the cache is skipped, but the toast is still shown.
                if (topic != null) {
                    topic.setBacklogCount(0);
                    topic.update();
                }
                 AppHelper.showToast(this, getString(R.string.no_question_available));
            } else {
                AppHelper.showToast(this, getString(R.string.topic_not_found));
            }
        } else if (statusCode != null && statusCode == 403) {
            AppHelper.showToast(this, getString(R.string.topic_not_found));
        } else {
            ToastEvent event = new ToastEvent(this, statusCode, null, true, body, null);
            ErrorHandler.handleError(event);
        }
    }

    /**
     * MEDIUM confidence. When offline, nothing is sent and the highlights are cleared; the dialog
     * is dismissed either way.
     */
    @Override
    public void onOptionThree(DismissTrackingDialogFragment dialog) {
        if (AppHelper.isNetworkAvailable(this)) {
            submitAnswer("MEDIUM");
        } else {
            refreshChoiceStates();
        }
        confidenceDialog.dismiss();
    }

    /**
     * LOW confidence, with the same offline handling as onOptionThree.
     */
    @Override
    public void onOptionTwo(DismissTrackingDialogFragment dialog) {
        if (AppHelper.isNetworkAvailable(this)) {
            submitAnswer("LOW");
        } else {
            refreshChoiceStates();
        }
        confidenceDialog.dismiss();
    }

    /**
     * HIGH confidence, with the same offline handling as onOptionThree.
     */
    @Override
    public void onOptionFour(DismissTrackingDialogFragment dialog) {
        if (AppHelper.isNetworkAvailable(this)) {
            submitAnswer("HIGH");
        } else {
            refreshChoiceStates();
        }
        confidenceDialog.dismiss();
    }

    /**
     * Exit action of the warning dialog: it posts a sticky refresh for this topic and finishes. It
     * must stay public and take no parameters, because showExitDialog looks it up by name.
     */
    public void f3() {
        EventBus.getDefault().postSticky(new TopicRefreshEvent(topicId, null));
        finish();
    }

    /**
     * Proceed action of the language dialog. It commits pendingLanguage, shows the loader while
     * keeping the screen on, pauses profile sync and sends the upper-cased code to the profile
     * endpoint. Success applies the language on the UI thread; failure reports the error and hides
     * the loader. selectedLanguage changes before the request returns, and stays changed after a
     * failure.
     */
    public  void u3() {
        selectedLanguage = pendingLanguage;

        showProgressAndKeepScreenOn(progressBar);

        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleSuccess((ApiResponse) data);
            }

            @Override
            public void onFailure(Integer statusCode, String body) {
                runOnUiThread(() -> handleFailure(statusCode, body));
            }

            public void handleSuccess(ApiResponse response) {
                runOnUiThread(() -> applyLanguage());
            }

            private void handleFailure(Integer statusCode, String body) {
                ToastEvent event = new ToastEvent(QuizActivity.this, statusCode, null, true, body, null);
                ErrorHandler.handleError(event);
                 hideProgressBar(progressBar);
            }

            private void applyLanguage() {
                applyLanguageSelection();
            }
        };

        JSONObject body = new JSONObject();
        try {
            // Locale.ENGLISH makes the upper-casing independent of the device locale. Under
            // Turkish rules, for example, a lower-case i would otherwise become a dotted capital.
            body.put("language", selectedLanguage.toUpperCase(Locale.ENGLISH));
        } catch (JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppHelper.showLongToast(QuizActivity.this, e.getMessage());
        }
        getBaseApplication().pauseProfileSync();
        languageService.updateProfile(body, callback);
    }


    /**
     * Clears the recorded choice, asks the list adapter to reset its selection if one exists, and
     * removes the highlights. Nothing is sent.
     */
    @Override
    public void onOptionOne(DismissTrackingDialogFragment dialog) {
        selectedConfidence = null;
         if (listAdapter != null) {
            listAdapter.setResetSelection(true);
        }
        confidenceDialog.dismiss();
        refreshChoiceStates();
    }

    /**
     * Cancel action of the language dialog. It is empty, so cancelling leaves pendingLanguage set
     * while selectedLanguage and the profile stay unchanged.
     */
    public void h3() {

    }

    // Steps through the points cards every three seconds and stops after wrapping back to the first one
    public class AutoScroller {
        /**
         * The same list that setupMasteryCards filled; its adapter's item count is read on every
         * tick.
         */
        private RecyclerView recyclerView;
        /**
         * Next adapter index to scroll to, incremented after each scroll.
         */
        private int position = 0;
        /**
         * Keeps startScrolling from posting a second chain of ticks.
         */
        private boolean running = false;
        /**
         * Set after the scroll back to the start and never cleared, so each scroller makes one
         * pass.
         */
        private boolean paused = false;
        /**
         * Created on the thread that builds the scroller, the UI thread here, so ticks run on that
         * thread.
         */
        private Handler handler = new Handler();

        public AutoScroller(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * Each tick scrolls to position and then advances it. Once position reaches the value
         * returned by getItemCount(), the list goes back to 0 and paused is set, so the following tick calls
         * stopScrolling. With getItemCount() returning 3, ticks at 3, 6 and 9 s show 0, 1 and 2, at 12 s it
         * shows 0 again, and at 15 s it stops.
         */
        private final Runnable scrollRunnable = new Runnable() {
            @Override
            public void run() {
                if (!paused) {
                    // With an item count of 0, the first tick takes the else branch, scrolls to 0
                    // and sets paused, so the next tick stops.
                    if (position < recyclerView.getAdapter().getItemCount()) {
                        recyclerView.smoothScrollToPosition(position++);
                    } else {
                        position = 0;
                        recyclerView.smoothScrollToPosition(position);
                        paused = true;
                    }
                } else {
                    stopScrolling();
                    return;
                }
                handler.postDelayed(this, 3000);
            }
        };

        /**
         * Only the first call schedules a tick, and the first scroll comes 3000 ms later.
         */
        public void startScrolling() {
            if (!running) {
                running = true;
                handler.postDelayed(scrollRunnable, 3000);
            }
        }

        /**
         * removeCallbacks also drops any tick already queued.
         */
        public void stopScrolling() {
            if (running) {
                running = false;
                handler.removeCallbacks(scrollRunnable);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown timer, if there is one, after the framework teardown.
        cancelTimer();
    }

    /**
     * Marks the first dot active, then follows the first visible page as the carousel scrolls,
     * whether the user swipes it or AutoScroller moves it.
     */
    public void setupPageIndicators(RecyclerView pointsList) {
        dotOne.setImageResource(R.drawable.onboarding_indicator_active);
        dotTwo.setImageResource(R.drawable.onboarding_indicator_inactive);
        dotThree.setImageResource(R.drawable.onboarding_indicator_inactive);

        // Only pages 0, 1 and 2 have dots. Any other value from findFirstVisibleItemPosition leaves the dots unchanged.
        pointsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstVisibleItemPosition reports the leftmost card, even one only partly
                // visible, so during a swipe the dots can lag behind the card being snapped to.
                int currentPage = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                switch (currentPage) {
                    case 0:
                        dotOne.setImageResource(R.drawable.onboarding_indicator_active);
                        dotTwo.setImageResource(R.drawable.onboarding_indicator_inactive);
                        dotThree.setImageResource(R.drawable.onboarding_indicator_inactive);
                        break;
                    case 1:
                        dotOne.setImageResource(R.drawable.onboarding_indicator_inactive);
                        dotTwo.setImageResource(R.drawable.onboarding_indicator_active);
                        dotThree.setImageResource(R.drawable.onboarding_indicator_inactive);
                        break;
                    case 2:
                        dotOne.setImageResource(R.drawable.onboarding_indicator_inactive);
                        dotTwo.setImageResource(R.drawable.onboarding_indicator_inactive);
                        dotThree.setImageResource(R.drawable.onboarding_indicator_active);
                        break;
                }
            }
        });
    }
}
