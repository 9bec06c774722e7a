package in.galrelix.rapl.activities.assessment;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import androidx.activity.OnBackPressedCallback;

import app.assessment.ChoiceListAdapter;
import app.assessment.PaginationAdapter;

import com.bumptech.glide.load.engine.GlideException;
import com.google.android.material.appbar.AppBarLayout;

import app.model2.Assessment;
import app.model2.AssessmentChoice;
import app.model2.AssessmentQuestion;
import app.model2.QuestionProgress;

import in.galrelix.rapl.R;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.helpers.RaplPickerLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.bumptech.glide.request.target.Target;

import app.binding.AssessmentSubmitDialogBinding;
import app.binding.RevealAnswerBinding;

import base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.ApiResponse;

import app.util3.AssessmentResultUtils;
import app.util3.AppHelper;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.SpacingItemDecoration;
import app.util3.TypefaceSpan;
import app.util3.DialogHelper;
import app.util3.ToastEvent;
import app.util3.ErrorHandler;

import app.api.AssessmentApi;
import app.util3.TextStyler;

import app.callback.ApiResultCallback;

import app.assessment.AssessmentRepository;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.DataSource;

/**
 * RevealAnswerActivity.java
 *
 * Shows the answers of an attempted assessment question by question.
 * A horizontally-scrolling picker lets the user move quickly across questions.
 *
 */
public class RevealAnswerActivity extends BaseActivity {

	// ── Dependencies ──────────────────────────────────────────────────────────

	/** Local assessment store – caches questions so we don't re-fetch on re-navigation */
	private final AssessmentRepository assessmentStore = new AssessmentRepository();

	/** View bindings and RecyclerView adapters */
	private RevealAnswerBinding binding;
	private PaginationAdapter pagerAdapter;
	/**
	 * Null until readIntentExtras finds it in the store. Every method reached after initScreen
	 * assumes it is set.
	 */
	private Assessment assessment;

	/**
	 * Tracks which pagination pages are currently being requested from the network.
	 * Prevents duplicate network calls when the user rapidly scrolls back and forth.
	 */
	private final SparseBooleanArray answeredStates = new SparseBooleanArray();

	TextView titleText;
	RecyclerView questionPicker;
	AppBarLayout appBarLayout; // appbar layout
	NestedScrollView questionScrollView;
	ProgressBar loadingProgressBar;
	Button actionButton;
	ImageButton summaryButton;
	View connectionView;   //connection view
	TextView connectionHeading;   //connection view hint 1
	TextView connectionMessage;   //connection view hint 2
	TextView connectionDescription;
	ConstraintLayout closeBackground;
	TextView questionText;
	ConstraintLayout imageContainer; // contains image view
	ImageView questionImage; // image view
	ProgressBar imageProgressBar; // image progress bar
	TextView imageRetryText; // tap to retry
	TextView dialogTitle; // dialog title
	TextView dialogSubtitle;
	RelativeLayout dialogHintLayout;
	TextView dialogHintText;
	ProgressBar dialogProgressBar; // dialog progressbar
	TextView dialogCorrectCount;
	TextView dialogTotalCount;
	TextView dialogCorrectText;
	TextView dialogWrongText;
	TextView dialogUnansweredText;
	Button dialogCancelButton;
	Button dialogConfirmButton;
	Button dialogGotItButton; // dialog button Got it
	
	/**
	 * 1-based position of the selected question. It is 0 until the picker first reports a
	 * selection, so the first Next goes to question 1.
	 */
	private int currentIndex = 0;

	private OnBackPressedCallback backCallback;
	private AssessmentApi repository;
	private SpacingItemDecoration itemDecoration;
	/** Sparse array of QuestionProgress objects keyed by their position in the attempt */
	private SparseArray attemptQuestions = new SparseArray();

	/**
	 * Scrolls the question picker to the given question.
	 * Offset by -1 because question positions are 1-based but the RecyclerView is 0-based.
	 * @param pageIndex the 1-based page number to show
	 */
	private void scrollToPage(int pageIndex) {
		questionPicker.scrollToPosition(pageIndex - 1);
	}

	/**
	 * Configures the footer buttons depending on whether there is more than one question.
	 * If the assessment has multiple questions, the Next button navigates forward;
	 * otherwise the Close button dismisses the screen.
	 */
	private void setupButtons() {
		if (assessment.getQuestionCount() > 1) {
			// Show a "Next" button to step through the questions
			actionButton.setText(getString(R.string.next));
			actionButton.setOnClickListener(v -> onNextClicked(v));
		} else {
			// Only one question – just close the screen
			actionButton.setText(getString(R.string.close));
			actionButton.setOnClickListener(v-> onCloseClicked(v));
		}
		
		// Only show the Summary button when results are not hidden
		if (assessment.isHideResults())
			summaryButton.setVisibility(View.GONE);
		else
			summaryButton.setOnClickListener(v->onSummaryClicked(v));
		
		closeBackground.setOnClickListener(v->closeScreen(v));
	}

	/** Binds each top-level view reference from the ViewBinding object */
	private void bindViews() {
		titleText = binding.revealAnswerToolbarTitle;
		questionPicker = binding.questionsIndicatorPickerView;
		appBarLayout = binding.appBarLayout;
		questionScrollView = binding.revealAnswerQuestionLayout;
		loadingProgressBar = binding.revealAnswerLoader;
		actionButton = binding.next;
		summaryButton = binding.summary;
		connectionView = binding.noInternetConnectivity.container;
		connectionHeading = binding.noInternetConnectivity.oopsText;
		connectionMessage = binding.noInternetConnectivity.noInternetText;
		connectionDescription = binding.noInternetConnectivity.checkInternetText;
		closeBackground = binding.revealAnswerBackArrowContainer;
	}

	/**
	 * Looks up the assessment in the local repository.
	 * Returns null if the assessment ID is not found in the cache.
	 */
	private Assessment loadAssessment(long assessmentId) {
		return assessmentStore.getAssessment(assessmentId);
	}

	/**
	 * Applies the bold-span styling to the first number in a result sentence.
	 * e.g. "You got 7 correct" → "7" becomes SemiBold and coloured.
	 *
	 * @param text  the formatted string containing a number token
	 * @param colour the font colour to apply to the number
	 * @return a SpannableString with the first number styled differently from the rest
	 */
	static SpannableString highlightNumbers(String text, int colour) {
		SpannableString spannable = new SpannableString(text);
		Matcher matcher = Pattern.compile("\\d+").matcher(spannable);

		// Only the first run of digits is styled; later numbers keep the base style. For "Score 12
		// of 20", start is 6 and end is 8, so only "12" changes. Text with no digits comes back
		// unstyled. EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge out of both
		// spans.
		if (matcher.find()) {
			int start = matcher.start();
			int end   = matcher.end();

			// Bold the matched number
			spannable.setSpan(
				new TypefaceSpan(FontManager.getFont("worksansSemiBold")),
				start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// Colour the matched number
			spannable.setSpan(
				new ForegroundColorSpan(colour),
				start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return spannable;
	}

	/**
	 * Called when the user swipes to a new question in the pager.
	 * If we already have the question cached, just render it immediately.
	 * Otherwise, trigger a network fetch for the pagination page that contains it.
	 *
	 * @param position 1-based index of the selected question
	 */
	private void onQuestionSelected(int position) {
		// The spinner is shown for every selection. Each path below hides it, except when this
		// page is already in flight; then the pending fetch hides it when it completes.
		showLoadingIndicator();

		// Check if we already have this question in the local cache
		AssessmentQuestion cachedQuestion = assessmentStore.getQuestionByPosition(assessment.getId(), position);

		if (cachedQuestion != null) {
			// Already cached – render immediately, no network call needed
			showQuestionOrError(position, false);
			hideLoadingIndicator();
			return;
		}

		// Not in cache – find which pagination page contains this question
		QuestionProgress qp = (QuestionProgress) attemptQuestions.get(position);
		int page = qp.getPage();

		// Guard: only start a fetch if we haven't already requested this page
		if (!answeredStates.get(page, false)) {
			// Stays true until the request ends; parseQuestions and the failure handlers reset it
			// to false. A later selection on the same page in the meantime starts no second
			// request.
			answeredStates.append(page, true);   // mark as in-flight

			if (AppHelper.isNetworkAvailable(this)) {
				fetchQuestion(page, position);
			} else {
				// Reset at once when offline. The question is not cached, so showQuestionOrError
				// with false shows the no-internet copy.
				answeredStates.append(page, false);   // allow retry when network returns
				showQuestionOrError(position, false);
				hideLoadingIndicator();
			}
		}
	}

	/**
	 * Fetches one pagination page of questions from the server and hands the result
	 * on to be parsed into the local assessment store.
	 *
	 * @param page     the pagination page number to request
	 * @param question the question position that triggered this fetch (for error display)
	 */
	private void fetchQuestion(int page, int question) {
		// Failures move to the UI thread before touching views. Successes are parsed in
		// handleResponse and rendered on the UI thread through postHandleFetched.
		ApiResultCallback listener = new ApiResultCallback() {
			/**
			 * Shows an error toast, marks the page as failed (so the user can retry),
			 * displays the error state on the current question, and hides the loader.
			 */
			private void handleFailure(Integer statusCode, String message, int page, int question) {
				ErrorHandler.handleError(new ToastEvent(RevealAnswerActivity.this, statusCode, null, true, message, null));
				// Resetting the flag lets the next selection of any question on this page try the
				// fetch again.
				answeredStates.append(page, false);          // allow future retry
				showQuestionOrError(question, true);         // show error state
				hideLoadingIndicator();
			}

			@Override
			public void onSuccess(Object result) {
				handleResponse((ApiResponse) result);
			}

			/**
			 * Parses the API response and hands the JSON object off to postHandleFetched().
			 */
			void handleResponse(ApiResponse response) {
				try {
					JSONObject content = ResponseParser.parseResponse(response);
					RevealAnswerActivity.this.postHandleFetched(content, question, page);
				} catch (IOException | JSONException e) {
					LogUtils.logMessage(Log.getStackTraceString(e));
					RevealAnswerActivity.this.runOnUiThread(() -> {
						answeredStates.append(page, false);      // allow retry
						showQuestionOrError(question, true);     // show error state
						hideLoadingIndicator();
					});
				}
			}

			@Override
			public void onFailure(Integer statusCode, String message) {
				RevealAnswerActivity activity = RevealAnswerActivity.this;
				activity.runOnUiThread(()->handleFailure(statusCode, message, page, question));
			}
		};

		repository.getAssessmentHistoryQuestions(assessment.getId(), page, listener);
	}

	/**
	 * Hops onto the UI thread to parse the questions JSON and render the current question.
	 *
	 * @param result   raw JSON response from the server
	 * @param question position of the question that triggered this fetch
	 */
	private void postHandleFetched(JSONObject result, int question, int page) {
		runOnUiThread(()->parseQuestions(result, question, page));
	}

	/** Hides the full-screen loading spinner. */
	private void hideLoadingIndicator() {
		hideProgressBar(loadingProgressBar);
	} 

	/**
	 * Verifies the user is still logged in, then retrieves the assessment and builds the UI.
	 */
	private void initScreen() {
		if (!isUserLoggedIn()) {
			finish();
			AppHelper.showLongToast(this, getString(R.string.hacker_message));
		} else {
			readIntentExtras();
			// Nothing to show when the assessment could not be loaded
			if (assessment == null) {
				// finish() does not end this method; the return keeps setupHeader from running
				// with a null assessment. A toast has already been shown when the id was not
				// found, but not when the Intent had no extras.
				finish();
				return;
			}
			setupHeader();
			// fetchQuestion reads repository, so a picker selection must not reach
			// onQuestionSelected before this assignment.
			repository = new AssessmentApi(this);
		}
	}

	/**
	 * Handles taps on the Next button – advances to the next question,
	 * wrapping back to question 1 after the last one.
	 */
	private void onNextClicked(View v) {
		int next = currentIndex + 1;
		// Wraps to 1 after the last question. With 5 questions, currentIndex 5 gives next 6, so
		// target is 1.
		int target = next <= assessment.getQuestionCount() ? next : 1;
		goToQuestion(target);
	}
	
	private void onCloseClicked(View view) {
		finish();
	}

	private void onSummaryClicked(View view) {
		showSummaryDialog();
	}

	private void closeScreen(View v)
	{
		getOnBackPressedDispatcher().onBackPressed();
	}

	/**
	 * Converts a JSON page of questions into Java model objects and saves them to the local store.
	 * After saving, it re-renders the currently visible question.
	 *
	 * @param questionsJSON raw JSON for one pagination page
	 * @param question      position of the question currently being shown
	 */
	private void parseQuestions(JSONObject questionsJSON, int question, int page) {
		// Children are gathered into flat lists across every question on the page, so each kind is
		// saved in a single call.
		ArrayList<AssessmentQuestion> questions = new ArrayList<>();
		ArrayList questionTranslations = new ArrayList<>();
		ArrayList<AssessmentChoice> assessmentChoices = new ArrayList<>();
		ArrayList choiceTranslations = new ArrayList<>();
		ArrayList assets = new ArrayList<>();

		try {
			JSONArray questionJSONArray = questionsJSON.getJSONArray("list");
			for (int i = 0; i < questionJSONArray.length(); i++) {
				JSONObject questionJSONObject = questionJSONArray.getJSONObject(i);

				// Added before fromJson so each parsed question carries this assessment's id, the
				// same id later passed to getQuestion.
				questionJSONObject.put("assessment_id", assessment.getId());
				AssessmentQuestion question2 = AssessmentQuestion.fromJson(questionJSONObject);

				assessmentChoices.addAll(question2.getChoices());
				assets.addAll(question2.getAssets());

				// The assets list mixes question assets and choice assets; both go to saveAssets
				// together.
				for (AssessmentChoice assessmentChoice : (List<AssessmentChoice>) question2.getChoices()) {
					choiceTranslations.addAll(assessmentChoice.getTranslations());
					assets.addAll(assessmentChoice.getAssets());
				}

				questions.add(question2);
				questionTranslations.addAll(question2.getTranslations());
			}

			// Persist the newly parsed questions and their children to the local store
			assessmentStore.saveQuestions(questions, false);
			assessmentStore.saveTranslations(questionTranslations);
			assessmentStore.saveChoices(assessmentChoices, false);
			assessmentStore.saveTranslations(choiceTranslations);
			assessmentStore.saveAssets(assets, false);
			
			// Runs after every save. The question shown next is read back from the store, not
			// taken from the parsed objects, so all saves must come first.
			assessmentStore.updateChoices(assessmentChoices);

			// Render the question the user was waiting for
			showQuestionOrError(question, false);
		} catch (ModelCastException | JSONException e) {
			// A page that cannot be turned into models closes the screen, and the exception
			// message is shown as a toast.
			LogUtils.logMessage(Log.getStackTraceString(e));
			AppHelper.showLongToast(this, e.getMessage());
			finish();
		} finally {
			// Runs on every outcome, so a page is never left marked as in flight and the spinner
			// is always hidden, even after finish().
			answeredStates.append(page, false);              // request for this page is finished
			hideLoadingIndicator();
		}
	}

	/** Opens the image viewer when the user taps the question image. */
	private void onImageClicked(AssessmentQuestion question, View v) {
		showImage(this, questionImage , question.getFirstAsset().getBestRendition(getApplicationContext(), true).getSource(),
				question.getTranslation(getApplicationContext()).getQuestion());
	}

	/**
	 * Retries loading the question image when the user taps the "Tap to retry" label
	 * after an initial load failure.
	 */
	private void onImageRetryClicked(AssessmentQuestion question, View v) {
		questionImage.setVisibility(View.INVISIBLE);    // hide the stale ImageView
		imageRetryText.setVisibility(View.INVISIBLE);    // hide the retry label
		imageProgressBar.setVisibility(View.VISIBLE);      // show the spinner again
		loadImage(question, questionImage, imageRetryText, imageProgressBar);
	}

	private static void dismissDialog(AlertDialog dialog, View v) {
		dialog.dismiss();
	}

	/**
	 * Loads the question image asynchronously with Glide.
	 * On failure, shows a "tap to retry" label; on success, shows the image.
	 *
	 * @param question   the question whose first asset is the image
	 * @param imageView  the target ImageView
	 * @param tapToRetry the tap-to-retry label
	 * @param loader     the progress spinner to show while loading
	 */
	private void loadImage(AssessmentQuestion question, ImageView imageView, TextView tapToRetry, ProgressBar loader) {
		imageView.setVisibility(View.VISIBLE);
		// No load is started once the activity is no longer alive; the image views are then left
		// as they are.
		if (AppHelper.isActivityAlive(this)) {
			com.bumptech.glide.Glide.with(this)
					.load(question.getFirstAsset().getBestRendition(getApplicationContext(), false).getSource())
					.listener(new RequestListener() {
						@Override
						public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
							loader.setVisibility(View.INVISIBLE);
							imageView.setVisibility(View.INVISIBLE);
							tapToRetry.setVisibility(View.VISIBLE);
							return false;
						}

						@Override
						public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
							loader.setVisibility(View.INVISIBLE);
							tapToRetry.setVisibility(View.INVISIBLE);
							imageView.setVisibility(View.VISIBLE);
							return false;
						}
					}).into(imageView);
		}

	}

	/**
	 * Extracts the assessment ID and the attempt-question map that were passed in
	 * via the launching Intent.  Finishes if the assessment isn't found.
	 */
	private void readIntentExtras() {
		Bundle intentData = getIntent().getExtras();

		if (intentData != null) {
			// An absent id reads as 0 and goes to the store lookup like any other; a null result
			// closes the screen.
			long assessmentId = intentData.getLong("assessment_id", 0L);
			// Replaces the empty default; the picker adapter and the page lookup in
			// onQuestionSelected both read this map.
			attemptQuestions = intentData.getSparseParcelableArray("attempt_questions");
			assessment = loadAssessment(assessmentId);

			if (assessment == null) {
				AppHelper.showLongToast(this, getString(R.string.unexpected_error));
				finish();
			}
		}
	}

	/** Sets up the title text, typefaces, horizontal picker, and footer buttons. */
	private void setupHeader() {
		titleText.setText(assessment.getDefaultTranslation(this).getTitle());
		applyTypefaces();
		setupPicker();
		setupButtons();
	}

	/** Applies bold/regular typefaces to the header title, footer button and connection view. */
	private void applyTypefaces() {
		Typeface bold = FontManager.getFont("worksansSemiBold");
		titleText.setTypeface(bold);
		actionButton.setTypeface(bold);
		connectionHeading.setTypeface(bold);
		connectionMessage.setTypeface(bold);
		connectionDescription.setTypeface(FontManager.getFont("worksansRegular"));
	}

	/**
	 * Shows and populates the image section for the question.
	 * If the question has no asset the entire section is hidden.
	 *
	 * @param question the question whose image to display
	 */
	private void setupImage(AssessmentQuestion question) {
		// The image views are looked up and given listeners only when the question has an image to
		// show.
		imageContainer = binding.subViewQuestionImageContainer.questionContainer;
		if (question.getFirstAsset() == null || question.getFirstAsset().getBestRendition(getApplicationContext(), false) == null) {
			imageContainer.setVisibility(View.GONE);
		} else {
			imageContainer.setVisibility(View.VISIBLE);
			
			questionImage = binding.subViewQuestionImageContainer.questionImage;
			questionImage.setOnClickListener(v -> onImageClicked(question, v));
			
			imageProgressBar = binding.subViewQuestionImageContainer.questionImageLoader;
			imageRetryText = binding.subViewQuestionImageContainer.questionImageRetry;
			imageRetryText.setOnClickListener(v -> onImageRetryClicked(question, v));
			
			loadImage(question, questionImage, imageRetryText, imageProgressBar);
		} 
	}

	/**
	 * Re-populates the answer-options RecyclerView for the current question.
	 * Any previously attached item decoration is removed first so decorations
	 * don't accumulate across re-renders.
	 */
	private void setupOptions(AssessmentQuestion question) {
		RecyclerView recycler = binding.choiceRecyclerView;
		
		// Remove the old decoration to avoid duplicating spacing lines
		if (itemDecoration != null)
			recycler.removeItemDecoration(itemDecoration);
		
		recycler.setNestedScrollingEnabled(false);
		recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		
		itemDecoration = new SpacingItemDecoration(this, 10, 1);
		recycler.addItemDecoration(itemDecoration);
		// A new adapter is made for every render. Whether answers are revealed comes from the
		// assessment, not from the question.
		recycler.setAdapter(new ChoiceListAdapter(question.getChoices(), this, question.getViewType(),
												  assessment.isAttemptRevealAnswers()));
	}

	/**
	 * Creates the pagination adapter and scrolls the picker to the first attempted question.
	 */
	private void setupPager() {
		pagerAdapter = new PaginationAdapter(this, attemptQuestions, assessment.isAttemptRevealAnswers());
		
		// SparseArray keeps its keys in ascending order, so the picker starts at the lowest
		// attempted position. The map must hold at least one entry.
		int firstQuestion = attemptQuestions.keyAt(0);
		scrollToPage(firstQuestion);
	}

	/**
	 * Wires up the horizontal picker (RecyclerView + RaplPickerLayoutManager).
	 * The picker shows question-number buttons that the user can tap or swipe to navigate.
	 */
	private void setupPicker() {
		setupPadding();
		RaplPickerLayoutManager layoutManager = new RaplPickerLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		layoutManager.setScaleFactor(0.1f);
		layoutManager.setAlphaFactor(0.6f);
		
		new LinearSnapHelper().attachToRecyclerView(questionPicker);
		questionPicker.setLayoutManager(layoutManager);

		setupPager();
		setupSelectionListener(layoutManager);
		questionPicker.setAdapter(pagerAdapter); // the adapter is created in setupPager
	}

	/**
	 * Adds horizontal padding to the picker RecyclerView so the first and last items
	 * can reach the centre of the screen.
	 */
	private void setupPadding() {
		DisplayMetrics screenMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(screenMetrics);
		
		// Half the screen width minus the scaled 20. For example, if densityScaled returns 60 on a
		// 1080 px wide screen, each side gets 540 - 60 = 480 px.
		int padding = screenMetrics.widthPixels / 2 - AppHelper.densityScaled(20.0F, this);
		questionPicker.setPadding(padding, 0, padding, 0);
	}

	/** Registers the current-question selection listener with the layout manager. */
	private void setupSelectionListener(RaplPickerLayoutManager layoutManager) {
		layoutManager.setSelectionListener(this::gotoSelectedQuestion);
	}

	/** Shows the loading progress bar and brings it to front. */
	private void showLoadingIndicator() {
		showProgressAndKeepScreenOn(loadingProgressBar);
		loadingProgressBar.bringToFront();
	}

	/**
	 * Uses the submit-dialog layout for display only: the header and the cancel and confirm
	 * buttons are hidden, and the hint layout starts hidden.
	 */
	private void showSummaryDialog() {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		AssessmentSubmitDialogBinding dialogBinding = AssessmentSubmitDialogBinding
				.inflate(getLayoutInflater());
		
		AlertDialog alertDialog = DialogHelper.showDialog(this, dialogBinding.getRoot(), dialogBuilder);
		// Not cancelable, so Got it is the only way to close the dialog.
		alertDialog.setCancelable(false);
		
		dialogTitle = dialogBinding.popupTitle;
		dialogBinding.statusIndicatorLayout.setVisibility(android.view.View.GONE);
		dialogSubtitle = dialogBinding.statusIndicatorText;
		dialogHintLayout = dialogBinding.revealAnswerLayout;
		dialogHintLayout.setVisibility(android.view.View.GONE);
		
		dialogHintText = dialogBinding.revealAnswerHint;
		dialogProgressBar = dialogBinding.progressBar;
		dialogCorrectCount = dialogBinding.correctCount;
		dialogTotalCount = dialogBinding.questionCount;
		dialogCorrectText = dialogBinding.correctAnswer;
		dialogWrongText = dialogBinding.inCorrectAnswer;
		dialogUnansweredText = dialogBinding.unAnswer;
		dialogCancelButton = dialogBinding.retakeTest;
		dialogCancelButton.setVisibility(android.view.View.GONE);
		dialogConfirmButton = dialogBinding.goToHome;
		dialogConfirmButton.setVisibility(android.view.View.GONE);
		dialogGotItButton = dialogBinding.viewAnswers;
		dialogGotItButton.setVisibility(android.view.View.VISIBLE);
		
		Typeface worksansRegular = FontManager.getFont("worksansRegular");
		Typeface worksansSemiBold = FontManager.getFont("worksansSemiBold");
		
		dialogGotItButton.setTypeface(worksansSemiBold);
		dialogConfirmButton.setTypeface(worksansSemiBold);
		dialogCancelButton.setTypeface(worksansSemiBold);
		dialogTitle.setTypeface(worksansSemiBold);
		dialogSubtitle.setTypeface(worksansSemiBold);
		dialogHintText.setTypeface(worksansSemiBold);
		dialogCorrectCount.setTypeface(worksansRegular);
		dialogTotalCount.setTypeface(worksansRegular);
		dialogCorrectText.setTypeface(worksansRegular);
		dialogWrongText.setTypeface(worksansRegular);
		dialogUnansweredText.setTypeface(worksansRegular);

		AssessmentResultUtils.bindRevealHint(assessment, dialogHintLayout, dialogHintText, this);
		dialogTitle.setText(getString(R.string.summary));
		dialogProgressBar.setMax(assessment.getQuestionCount());
		dialogProgressBar.setProgress(assessment.getCorrectlyAnswered());
		
		// Correct and wrong answers together fill the secondary bar. With 10 questions, 6 correct
		// and 2 wrong, the primary bar reaches 6 and the secondary bar reaches 8, leaving the last
		// 2 empty.
		int inProgress = assessment.getWronglyAnswered() + assessment.getCorrectlyAnswered();
		
		dialogProgressBar.setSecondaryProgress(inProgress);
		dialogCorrectCount.setText(String.valueOf(assessment.getCorrectlyAnswered()));
		dialogTotalCount.setText(String.valueOf(assessment.getQuestionCount()));
		// highlightNumbers styles only the first number, so each translated count string must
		// place the count before any other digits.
		dialogCorrectText.setText(highlightNumbers(getApplicationContext().getString(R.string.correctly_answered,
                        assessment.getCorrectlyAnswered()), getApplicationContext().getResources().getColor(R.color.raplBlack, null)));
		dialogWrongText.setText(highlightNumbers(getApplicationContext().getString(R.string.wrongly_answered,
                        assessment.getWronglyAnswered()), getApplicationContext().getResources().getColor(R.color.raplBlack, null)));
		dialogUnansweredText.setText(highlightNumbers(getApplicationContext().getString(R.string.unanswered_count,
                        assessment.getUnanswered()), getApplicationContext().getResources().getColor(R.color.raplBlack, null)));
		dialogGotItButton.setText(getString(R.string.got_it));
		
		dialogGotItButton.setOnClickListener(v-> dismissDialog(alertDialog, v));
	}

	/**
	 * Renders the current question from the local cache if available.
	 * If the question is not cached (e.g. after a failed fetch), shows either
	 * a server-error or a no-internet state instead.
	 *
	 * @param question    1-based question position
	 * @param isServerError true = show "server error" copy; false = show "no internet" copy
	 */
	private void showQuestionOrError(int question, boolean isServerError) {
		AssessmentQuestion assessmentQuestion = assessmentStore.getQuestionByPosition(assessment.getId(), question);

		if (assessmentQuestion != null) {
			// Question is in cache – show it
			connectionView.setVisibility(View.GONE);
			questionScrollView.setVisibility(View.VISIBLE);
			
			questionText = binding.question;
			questionText.setTypeface(FontManager.getFont("worksansSemiBold"));
			TextStyler.applyTextStyle(questionText, assessmentQuestion.getTranslation(this).getQuestion());

			setupImage(assessmentQuestion);
			questionScrollView.scrollTo(0, 0);           // scroll back to top for the new question
			setupOptions(assessmentQuestion);
		} else {
			// Not in cache – show appropriate error message
			questionScrollView.setVisibility(View.GONE);
			connectionView.setVisibility(View.VISIBLE);
			
			if (isServerError) {
				connectionDescription.setText(getString(R.string.server_error));
				connectionMessage.setText(getString(R.string.error_occurred));
			} else {
				connectionDescription.setText(getString(R.string.no_active_connection));
				connectionMessage.setText(getString(R.string.no_internet_connection));
			}
		}
	}

	/**
	 * Navigates to the specified question by scrolling the picker and updating the adapter's selection.
	 *
	 * @param targetQuestion 1-based question position to jump to
	 */
	private void goToQuestion(int targetQuestion) {
		scrollToPage(targetQuestion);   
		pagerAdapter.setSelectedPage(targetQuestion);
	}

	/**
	 * Callback invoked by the RaplPickerLayoutManager when a new question becomes
	 * the selected (centre) item. Updates the stored index and fires onQuestionSelected.
	 *
	 * @param view the newly selected child view (tagged with its 1-based position)
	 */
	public void gotoSelectedQuestion(View view) {
		if (view != null) {
			// The cast unboxes the item's tag, which must be an Integer holding the 1-based
			// position; a null or other tag throws.
			currentIndex = (int) view.getTag();
			scrollToPage(currentIndex);
			onQuestionSelected(currentIndex);
			pagerAdapter.setSelectedPage(currentIndex);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = RevealAnswerBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		bindViews();
		initScreen();

		backCallback = new OnBackPressedCallback(true) {
				@Override
				public void handleOnBackPressed() {
					finish();
				}
			};

		getOnBackPressedDispatcher().addCallback(this, backCallback);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home finishes the screen, but the item still goes on to super.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
