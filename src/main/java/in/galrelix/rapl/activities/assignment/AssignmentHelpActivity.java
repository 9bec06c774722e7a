/*
 * Shows a help screen explaining what each assignment colour means. After inflating the binding
 * and caching its views, it closes with a toast for a user who is not logged in. Otherwise it sets
 * fonts and fills four hint lines, each with a colour name in bold. The on-screen close control,
 * the toolbar home item and the system back gesture all end in finish(). The close control gets
 * there by calling the back dispatcher, which runs the callback registered in onCreate.
 */
package in.galrelix.rapl.activities.assignment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;

import app.binding.AssignmentHelpBinding;

import app.util3.AppUtils;
import app.util3.FontManager;

import androidx.activity.OnBackPressedCallback;

import in.galrelix.rapl.R;

public class AssignmentHelpActivity extends BaseActivity {
    private AssignmentHelpBinding binding;

    ConstraintLayout closeLayout;
    TextView headingText, subtitleText, onTimeHint, hurryUpHint, lateHint, lockedHint;
    Toolbar toolbar;

    private void bindViews(){
        toolbar = binding.quizDetailsToolbar;
        headingText = binding.toolbarTitle;
        closeLayout = binding.backArrow.rootLayout;
        subtitleText = binding.assignmentHelpHint;
        onTimeHint = binding.onTimeHint;
        hurryUpHint = binding.hurryUpHint;
        lateHint = binding.lateHint;
        lockedHint = binding.lockedHint;
    }

    private void onCloseClick(View view){
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void setupViews(){
        // A logged-out user is sent away before any view is filled. finish() only schedules the
        // close, so the toast still appears, and the return skips the hint and listener setup.
        if (!isUserLoggedIn()) {
            finish();
            AppUtils.showLongToast(
                    this,
                    getString(R.string.hacker_message)
            );
            return;
        }

        setupHints();
        closeLayout.setOnClickListener(this::onCloseClick);
    }

    private void setupHints() {
        Typeface tfRegular = FontManager.getFont("worksansRegular");

        headingText.setTypeface(FontManager.getFont("worksansSemiBold"));
        subtitleText.setTypeface(tfRegular);
        onTimeHint.setTypeface(tfRegular);
        // String.format puts the bolded colour name into the localized template's placeholder, and
        // Html.fromHtml turns the <b> tags into a bold span. The next three hints repeat the same
        // pattern with their own template and colour.
        onTimeHint.setText(Html.fromHtml(String.format(getString(R.string.assignment_hint_on_time), "<b>" + getString(R.string.black) + "</b>")));
        hurryUpHint.setTypeface(tfRegular);
        hurryUpHint.setText(Html.fromHtml(String.format(getString(R.string.assignment_hint_hurry_up), "<b>" + getString(R.string.yellow) + "</b>")));
        lateHint.setTypeface(tfRegular);
        lateHint.setText(Html.fromHtml(String.format(getString(R.string.assignment_hint_late), "<b>" + getString(R.string.red) + "</b>")));
        lockedHint.setTypeface(tfRegular);
        lockedHint.setText(Html.fromHtml(String.format(getString(R.string.assignment_hint_locked), "<b>" + getString(R.string.grey) + "</b>")));
    }

    private OnBackPressedCallback backCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AssignmentHelpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
        setupViews();
        // The close control depends on this callback, because calling onBackPressed on the
        // dispatcher runs whichever enabled callback was added here.
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(
                this,
                backCallback
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow finishes the screen and consumes the event by returning true. Other
        // items fall through to the base class.
        if(item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
