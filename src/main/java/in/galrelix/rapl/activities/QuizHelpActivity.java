/*
 * Shows the quiz help screen, which explains the five colour-coded quiz hints, and closes itself
 * when asked. onCreate inflates the binding, copies its views into fields, then calls
 * verifyAndSetUp. verifyAndSetUp fills in the hint texts only when isAppVerified() returns true;
 * otherwise the screen closes with a message. The close bar, the back key and the toolbar home
 * button all end the activity with finish().
 */
package in.galrelix.rapl.activities;

import app.util3.AppUtils;
import app.util3.FontManager;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.QuizHelpBinding;

import base.BaseActivity;

import in.galrelix.rapl.R;

/**
 * Help screen explaining the five colour-coded quiz hints. All views come from
 * QuizHelpBinding.
 */
public class QuizHelpActivity extends BaseActivity {

    Toolbar toolbar;

    TextView titleText;

    TextView introText;

    TextView descriptionText;

    ConstraintLayout closeLayout;

    TextView greenHintText;

    TextView yellowHintText;

    TextView redHintText;

    TextView greyHintText;

    TextView blueHintText;

    ImageView hintIcon1;

    ImageView hintIcon2;

    ImageView hintIcon3;

    ImageView hintIcon4;

    ImageView hintIcon5;

    private QuizHelpBinding binding;

    /**
     * Copies the binding's views into fields so setUpHints can use them; this must run before
     * verifyAndSetUp, or the fields are still null.
     */
    private void bindViews() {
        this.toolbar = this.binding.toolbar;
        this.titleText = this.binding.titleText;
        this.introText = this.binding.hintContent.helpLabel;
        this.descriptionText = this.binding.hintContent.quizHelpHint;
        this.closeLayout = this.binding.closeBar.rootLayout;
        this.greenHintText = this.binding.hintContent.successHint;
        this.yellowHintText = this.binding.hintContent.warningHint;
        this.redHintText = this.binding.hintContent.dangerHint;
        this.greyHintText = this.binding.hintContent.inactiveHint;
        this.blueHintText = this.binding.hintContent.lockedHint;
        this.hintIcon1 = this.binding.hintContent.successBadge;
        this.hintIcon2 = this.binding.hintContent.warningBadge;
        this.hintIcon3 = this.binding.hintContent.dangerBadge;
        this.hintIcon4 = this.binding.hintContent.inactiveBadge;
        this.hintIcon5 = this.binding.hintContent.lockedBadge;
    }

    private void verifyAndSetUp() {
        // When the check fails, the hints are never set up and the screen closes instead.
        if (!isAppVerified()) {
            finish();
            // finish() only schedules the close, so the activity can still serve as the context
            // for the message right after it.
            AppUtils.showMessage(this, getString(R.string.hacker_message));
            return;
        }

        setUpHints();
    }

    private void onCloseClicked(final View view) {
        finish();
    }

    private void setUpHints() {
        // Intro, description and the five hint texts get the "worksansRegular" face; only the
        // title gets "worksansSemiBold".
        Typeface lightFont = FontManager.getFont("worksansRegular");
        Typeface regularFont = FontManager.getFont("worksansSemiBold");

        titleText.setTypeface(regularFont);
        introText.setTypeface(lightFont);
        descriptionText.setTypeface(lightFont);

        greenHintText.setTypeface(lightFont);
        String greenText = getString(R.string.green);
        // Each hint resource is a format string whose placeholder receives the colour word wrapped
        // in bold tags. For a colour word X the argument is "<b>X</b>", and Html.fromHtml turns it
        // into bold text inside the sentence.
        String greenHtmlText = String.format(getString(R.string.green_hint), "<b>" + greenText + "</b>");
        greenHintText.setText(Html.fromHtml(greenHtmlText));

        yellowHintText.setTypeface(lightFont);
        String orangeText = getString(R.string.orange);
        // The yellow hint sentence is filled with the R.string.orange word, not a separate yellow
        // string.
        String yellowHtmlText = String.format(getString(R.string.yellow_hint), "<b>" + orangeText + "</b>");
        yellowHintText.setText(Html.fromHtml(yellowHtmlText));

        redHintText.setTypeface(lightFont);
        String redText = getString(R.string.red);
        String redHtmlText = String.format(getString(R.string.red_hint), "<b>" + redText + "</b>");
        redHintText.setText(Html.fromHtml(redHtmlText));

        greyHintText.setTypeface(lightFont);
        String greyText = getString(R.string.grey);
        String greyHtmlText = String.format(getString(R.string.grey_hint), "<b>" + greyText + "</b>");
        greyHintText.setText(Html.fromHtml(greyHtmlText));

        blueHintText.setTypeface(lightFont);
        String blueText = getString(R.string.blue);
        String blueHtmlText = String.format(getString(R.string.blue_hint), "<b>" + blueText + "</b>");
        blueHintText.setText(Html.fromHtml(blueHtmlText));

        // Mirror the hint icons for right-to-left layouts
        if (AppUtils.isRtl()) {
            // A 180-degree Y rotation flips each badge horizontally, so the icons face the
            // right-to-left reading direction.
            hintIcon1.setRotationY(180);
            hintIcon2.setRotationY(180);
            hintIcon3.setRotationY(180);
            hintIcon4.setRotationY(180);
            hintIcon5.setRotationY(180);
        }

        closeLayout.setOnClickListener(view -> {
            onCloseClicked(view);
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation and setContentView must come before bindViews, because bindViews reads views
        // from this binding.
        this.binding = QuizHelpBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        bindViews();
        verifyAndSetUp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // android.R.id.home is the toolbar's home/up button, which closes this screen like the
        // close bar.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
