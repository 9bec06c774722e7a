/*
 * Shows one reportable issue's question and elaborated answer under its category's translated
 * name, and collects a helpful or unhelpful vote. onCreate inflates the binding and wires the
 * views, then checkAccess either finishes with a toast for a logged-out user or runs loadData.
 * loadData looks up the category and issue from the intent's ids in LabelFormatter, then binds the
 * title, fonts and content. An up vote logs an event and closes the screen; a down vote logs an
 * event and opens ConcernActivity. The back arrow and system back both reach a callback that
 * finishes the activity.
 */
package in.galrelix.rapl.activities.issue;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;
import app.binding.IssueFaqBinding;
import app.label.LabelFormatter;
import app.model.translation.IssueCategory;
import app.model.translation.ReportableIssue;
import app.util3.TextStyler;
import app.util3.AppHelper;
import app.util3.EventLogger;
import app.util3.FontManager;

import navigation.BackCallback;

import in.galrelix.rapl.R;

public class IssueFAQActivity extends BaseActivity {
    TextView answerView;
    private IssueCategory category;
    private ReportableIssue issue;
    TextView downVoteButton;
    TextView questionView;
    Toolbar toolbar;
    TextView titleView;
    TextView upVoteButton;
    TextView voteCountView;
    ConstraintLayout backButton;
    private IssueFaqBinding binding;
    private final LabelFormatter repository = new LabelFormatter();
    private BackCallback backCallback;

    /**
     * Copies the binding's views into fields; must run before checkAccess, since every later step
     * reads these fields.
     */
    private void initViews() {
        this.titleView = this.binding.toolbarTitle;
        this.toolbar = this.binding.toolbar;
        this.questionView = this.binding.title;
        this.answerView = this.binding.elaboratedText;
        this.voteCountView = this.binding.answerHelpfulQuestion;
        this.upVoteButton = this.binding.yesBtn;
        this.downVoteButton = this.binding.writeToUsBtn;
        this.backButton = this.binding.backArrow.rootLayout;

        // Goes through the back dispatcher so the arrow behaves like a system back press and
        // reaches the callback registered in onCreate.
        this.backButton.setOnClickListener(this::closeActivity);
    }

    /**
     * finish() only schedules the close, so the toast is still shown; loadData is skipped for a
     * logged-out user.
     */
    private void checkAccess() {
        if (!isUserLoggedIn()) {
            finish();
            AppHelper.showLongToast(this, getString(R.string.hacker_message));
        } else {
            loadData();
        }
    }

    /**
     * readIntentExtras must come first: bindTitle and bindFaqContent dereference the category and
     * issue it sets.
     */
    private void loadData() {
        readIntentExtras();
        bindTitle();
        applyTypefaces();
        bindFaqContent();
    }

    /**
     * Forwards the issue's own upload flag, so the concern screen allows file upload only when
     * this issue does.
     */
    private void openConcern(long issueId, long categoryId, View view) {
        trackVote(issueId, categoryId, EventLogger.EventName.FAQ_VOTE_DOWN_CLICKED);
        Intent openConcern = new Intent(this, ConcernActivity.class);
        openConcern.putExtra("category_id", categoryId);
        openConcern.putExtra("issue_id", issueId);
        openConcern.putExtra("allow_file_upload", this.issue.isAllowFileUpload());
        startActivity(openConcern);
    }

    /**
     * The vote is logged before finish(); the toast stays visible after the activity closes.
     */
    private void onFeedbackUp(long issueId, long categoryId, View view) {
        AppHelper.showLongToast(this, getString(R.string.feed_back_tip));
        trackVote(issueId, categoryId, EventLogger.EventName.FAQ_VOTE_UP_CLICKED);
        finish();
    }

    private void trackVote(long issueId, long categoryId, EventLogger.EventName eventName) {
        EventLogger.create(this, eventName).addParam("issue_id", String.valueOf(issueId)).addParam("category_id", String.valueOf(categoryId)).send();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // A missing extra falls back to id 0, which is still passed to the lookups below.
        long categoryId = intent.getLongExtra("category_id", 0L);
        long issueId = intent.getLongExtra("issue_id", 0L);
        this.category = this.repository.findCategory(categoryId);
        this.issue = this.repository.findIssue(issueId);
    }

    /**
     * The ids are copied into locals so the click lambdas below capture fixed values.
     */
    private void bindFaqContent() {
        long categoryId = this.category.getCategoryId();

        long issueId = this.issue.getIssueId();
        String question = this.issue.getTranslationFor(this).getDescription();
        // An empty or null translation leaves the view's layout text in place instead of blanking
        // it.
        if (!TextUtils.isEmpty(question)) {
            this.questionView.setText(question);
        }
        String answer = this.issue.getTranslationFor(this).getElaborateText();
        if (!TextUtils.isEmpty(answer)) {
            TextStyler.setStyledText(this.answerView, answer);
        }
        this.downVoteButton.setOnClickListener(view -> IssueFAQActivity.this.openConcern(issueId, categoryId, view));
        this.upVoteButton.setOnClickListener(view -> IssueFAQActivity.this.onFeedbackUp(issueId, categoryId, view));
    }

    private void applyTypefaces() {
        Typeface boldFont = FontManager.getFont("worksansSemiBold");
        Typeface regularFont = FontManager.getFont("worksansRegular");
        this.titleView.setTypeface(boldFont);
        this.questionView.setTypeface(boldFont);
        this.answerView.setTypeface(regularFont);
        this.voteCountView.setTypeface(boldFont);
        this.upVoteButton.setTypeface(boldFont);
        this.downVoteButton.setTypeface(boldFont);
    }

    private void bindTitle() {
        this.titleView.setText(this.category.getTranslationFor(this).getName());
    }

    public void closeActivity(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = IssueFaqBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        initViews();
        checkAccess();

        // Created enabled, so it handles back presses from both the system and closeActivity.
        backCallback = new BackCallback(true) {
            @Override
            public void handleBackPress() {
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes only for this one item id, but still returns the superclass result.
        if (item.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
