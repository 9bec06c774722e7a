/*
 * Shows the assessment help screen. onCreate inflates the binding and copies its views into
 * fields. checkAccess then either finishes with a toast for a logged-out user, or sets fonts,
 * builds the colour hint texts and wires the close control. The close control, back presses and
 * the toolbar home item all end in finish(). bindViews must run before checkAccess, because
 * setupContent reads the fields it fills.
 */
package in.galrelix.rapl.activities.assessment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.AssessmentHelpBinding;
import androidx.activity.OnBackPressedCallback;

import in.galrelix.rapl.R;

import base.BaseActivity;

import app.util3.AppHelper;
import app.util3.FontManager;

public class AssessmentHelpActivity extends BaseActivity
{
	private OnBackPressedCallback backCallback;
	private AssessmentHelpBinding binding;
	TextView helpFeatures;
	TextView helpChooseAnswer;
	TextView helpHintsFirst;
	TextView helpHintsSecond;
	TextView helpBeforeSubmit;
	TextView helpHeadSuccess;
	TextView helpAfterSubmit;
	Toolbar toolbar;
	TextView hintLocked;
	TextView hintOnTime;
	TextView hintTapToTake;
	ConstraintLayout closeBackground;

	/**
	 * Only aliases views from the binding, so it must run after binding is assigned in onCreate.
	 */
	private void bindViews() {
		helpFeatures = binding.assessmentHelpHeader;
		helpChooseAnswer = binding.helpTextOne;
		helpHintsFirst = binding.helpTextTwo;
		helpHintsSecond = binding.helpTextThree;
		helpBeforeSubmit = binding.helpTextFour;
		helpHeadSuccess = binding.noteTitle;
		helpAfterSubmit = binding.helpNote;
		toolbar = binding.toolbar;
        hintLocked = binding.greyCalenderDescription;
		hintOnTime = binding.blackCalenderDescription;
		hintTapToTake = binding.yellowCalenderDescription;
		closeBackground = binding.backArrow.rootLayout;
	}

	private void checkAccess()
	{
		// finish() does not return early, so the toast still shows. A logged-out user never gets
		// fonts, hint texts or the close listener.
		if (!isUserLoggedIn()) {
			finish();
			AppHelper.showLongToast(this, getString(R.string.hacker_message));
		} else {
			setupContent();
		}
	}

	private void closeScreen(View v)
	{
		// Goes through the dispatcher so the enabled backCallback handles it, just as a hardware
		// back press would.
		getOnBackPressedDispatcher().onBackPressed();
	}
	
	private void setupContent() {
		applyTypefaces();
		setHintText();
		closeBackground.setOnClickListener(v -> closeScreen(v));
	}

    private void setHintText()
    {
    	// Each hint string takes the colour name, wrapped in <b> tags, as its format argument.
    	// Html.fromHtml then renders that word in bold.
    	hintLocked.setText(Html.fromHtml(String.format(
					getString(R.string.assessment_hint_locked), "<b>" + getString(R.string.grey) + "</b>")));

    	hintOnTime.setText(Html.fromHtml(String.format(
				getString(R.string.assessment_hint_on_time), "<b>" + getString(R.string.black) + "</b>")));

    	hintTapToTake.setText(Html.fromHtml(String.format(
    			getString(R.string.assessment_hint_take), "<b>" + getString(R.string.yellow) + "</b>")));
	}

	private void applyTypefaces()
	{
		// Fonts are looked up by key, so these keys must match the ones FontManager registers.
		Typeface semiBold = FontManager.getFont("worksansSemiBold");
		Typeface regular = FontManager.getFont("worksansRegular");
		
		helpAfterSubmit.setTypeface(semiBold);
		helpFeatures.setTypeface(regular);
		helpChooseAnswer.setTypeface(regular);
		helpHintsFirst.setTypeface(regular);
		helpHintsSecond.setTypeface(regular);
		helpBeforeSubmit.setTypeface(semiBold);
		helpHeadSuccess.setTypeface(regular);
		hintTapToTake.setTypeface(regular);
		hintOnTime.setTypeface(regular);
		hintLocked.setTypeface(regular);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		binding = AssessmentHelpBinding
				.inflate(getLayoutInflater());
		
		setContentView(binding.getRoot());

		bindViews();
		
		checkAccess();

		// Created enabled, so it takes every back press, including the ones dispatched by
		// closeScreen.
		backCallback = new OnBackPressedCallback(true) {

				@Override
				public void handleOnBackPressed() {
					finish();
				}

			};

		getOnBackPressedDispatcher().addCallback(this, backCallback);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		
		// The home item finishes the activity but still falls through to the superclass call.
		if (id == android.R.id.home)
			finish();
		
		return super.onOptionsItemSelected(item);
	}
}
