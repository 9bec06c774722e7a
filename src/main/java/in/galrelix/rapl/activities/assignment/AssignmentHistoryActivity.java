/*
 * Shows one stored assignment and the user's response to it, looked up through
 * AssignmentRepository by the assignment_id extra. onCreate inflates the binding and caches views,
 * then setupView checks login, applies fonts, loads the assignment and fills grading status,
 * dates, response text and response attachments. If the user is logged out or no assignment is
 * found, the screen finishes and the rest of that setup is skipped. The help icon or instruction
 * row opens an overlay with instructions, learning attachments, pass grade and last save time. The
 * bottom button serves as "got it" for that overlay or "close" for the screen, and
 * PopupAnimationListener picks which once its animation ends. The activity registers with EventBus
 * in onStart, unregisters in onDestroy, and cancels there any storage action stored through
 * setPendingAction.
 */
package in.galrelix.rapl.activities.assignment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AttachmentAdapter;
import adapters.AttachmentAdapter2;

import app.assignment.Assignment;
import base.BaseActivity;

import app.binding.AssignmentHistoryBinding;

import app.util3.TextStyler;

import app.util3.AppUtils;
import app.util3.AssignmentUtils;
import app.util3.DateHelpersKt;
import app.util3.FontManager;

import androidx.activity.OnBackPressedCallback;

import com.google.android.material.textfield.TextInputEditText;

import app.assignment.AssignmentRepository;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import in.galrelix.rapl.R;

public class AssignmentHistoryActivity extends BaseActivity {
    private ConstraintLayout instructionLayout,overlayLayout,closeLayout,gradingStatusLayout,assignmentCardLayout;
    private ImageView gradingPassedFirst,gradingPassedSecond,gradingFailedFirst,gradingFailedSecond,helpIcon;
    private final AssignmentRepository repository = new AssignmentRepository();
    private AssignmentHistoryBinding binding;
    private RecyclerView recyclerView;
    private LinearLayout remarksLayout,gradingStatusCard;
    private Button closeAction;
    private TextInputEditText assignmentText;
    private TextView remarksTitle,remarks,assignmentTitle,gradingStatus,date,toolbarTitle,instructionTitleTv;
    ProgressBar progressBar;

    /**
     * Package-level accessors give PopupAnimationListener, a separate class, access to the private
     * button and overlay fields.
     */
    static Button getCloseAction(AssignmentHistoryActivity activity) {
        return activity.closeAction;
    }

    static ConstraintLayout getOverlayLayout(AssignmentHistoryActivity activity) {
        return activity.overlayLayout;
    }

    private void bindViews() {
        instructionLayout = binding.instructionViewsContainer;
        helpIcon = binding.instructions;
        progressBar = binding.loader;
        toolbarTitle = binding.toolbarTitle;
        date = binding.completedDate;
        assignmentCardLayout = binding.cardViewQuestion;
        assignmentTitle = binding.assignmentTitle;
        gradingStatusLayout = binding.gradingStatusCardview;
        gradingStatus = binding.gradingStatus;
        closeAction = binding.closeView;
        assignmentText = binding.assignmentText;
        remarksLayout = binding.remarksContainer;
        remarksTitle = binding.remarksTitle;
        remarks = binding.remarks;
        gradingPassedFirst = binding.gradingPassed;
        gradingPassedSecond = binding.gradingPassedDisable;
        gradingFailedFirst = binding.gradingFailed;
        gradingFailedSecond = binding.gradingFailedDisable;
        recyclerView = binding.uploads;
        overlayLayout = binding.instructionViewContainer;
        closeLayout = binding.backArrow.rootLayout;
        instructionTitleTv = binding.instructionTitleTv;
        gradingStatusCard = binding.gradingStatusHolder;
    }

    /**
     * Returns whatever the repository gives for the id. Callers treat null as "not found".
     */
    private Assignment loadAssignment(long assignmentId) {
        return repository.findById(assignmentId);
    }

    /**
     * Uses the response field's window token to identify which window's soft keyboard to hide. The
     * flag 0 requests no special hide behaviour.
     */
    private void hideKeyboard(){
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);

        inputMethodManager.hideSoftInputFromWindow(
                assignmentText.getWindowToken(), 0
        );
    }
    private void setupView(){
        if (!isUserLoggedIn()) {
            finish();
            AppUtils.showLongToast(
                    this,
                    getString(R.string.hacker_message)
            );
            return;
        }
        applyTypefaces();
        loadAssignmentFromIntent();
        // loadAssignmentFromIntent has already shown an error and finished the screen, so binding
        // stops here. Every later step reads fields of the assignment and would fail on null.
        if (assignment == null) {
            return;
        }
        bindAssignmentData();
        setupRecyclerView();
        closeAction.setOnClickListener(this::onActionClick);
    }

    /**
     * "Graded" here means only that a last-graded timestamp exists. It is independent of the
     * grading-status string that bindAssignmentData also checks, so the two can disagree.
     */
    private boolean isGraded(){
        return this.assignment.getLastGradedOn() != null;
    }


    /**
     * The shrink_grow animation plays on the button first. The real action waits until the
     * animation ends, when PopupAnimationListener either dismisses the overlay or finishes the
     * screen.
     */
    private void onActionClick(View view) {
        Animation scaledAnimation = AnimationUtils.
                loadAnimation(getApplicationContext(),
                        R.anim.shrink_grow
                );
        closeAction.startAnimation(scaledAnimation);
        scaledAnimation.setAnimationListener(new PopupAnimationListener(this));
    }

    private void onHelpClick(View view) {
        showOverlay();
        hideKeyboard();

    }

    private void onHelpIconClick(View view) {
        showOverlay();
        hideKeyboard();

    }

    private void onCloseClick(View view){
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Tapping anywhere on the overlay hides it and puts back the close label.
     * PopupAnimationListener compares against this label to tell the two button modes apart.
     */
    private void onOverlayCloseClick(View view) {
        overlayLayout.setVisibility(View.GONE);
        closeAction.setText(getResources().getString(R.string.close));
    }

    private void loadAssignmentFromIntent() {
        Bundle bundle = getIntent().getExtras();
        // With no extras the id becomes 0, and a bundle without the key also yields 0 because
        // getLong defaults to 0. Either way the id goes to the repository like any other, and a
        // null result ends the screen.
        long assignmentId = (bundle != null) ? bundle.getLong("assignment_id") : 0;
        assignment = loadAssignment(assignmentId);

        if (assignment == null) {
            AppUtils.showLongToast(this,getString(R.string.unexpected_error));
            finish();
        }
    }

    private void setupClickListeners() {
       instructionLayout.setOnClickListener(this::onHelpClick);
        helpIcon.setOnClickListener(this::onHelpIconClick);
        closeLayout.setOnClickListener(this::onCloseClick);
    }

    private void setupRecyclerView() {
        // Lists the user's own response attachments in a vertical, non-reversed list. The layout
        // manager is attached just after the adapter.
        AttachmentAdapter adapter = new AttachmentAdapter(
                assignment.getResponseAttachments(),
                this,
                true,
                false
        );
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
        );
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void applyTypefaces() {
        Typeface regular =FontManager.getFont("worksansRegular");
        Typeface semiBold=FontManager.getFont("worksansSemiBold");
        toolbarTitle.setTypeface(semiBold);
        date.setTypeface(regular);
        gradingStatus.setTypeface(regular);
        assignmentTitle.setTypeface(semiBold);
        date.setTypeface(regular);
        gradingStatus.setTypeface(regular);
        assignmentText.setTypeface(regular);
        remarksTitle.setTypeface(semiBold);
        remarks.setTypeface(regular);
        instructionTitleTv.setTypeface(semiBold);
    }

    private void bindSubmissionInfo(){
        // The response card is forced visible only for a submitted assignment with no last-graded
        // time. In every other case its visibility stays as it already was. The response text goes
        // through AppUtils.nullToEmpty before being set.
        if(!isGraded() && AssignmentUtils.SubmissionStatus.
                SUBMITTED.getValue().equals(
                        assignment.getSubmissionStatus()
                )
        ){
            assignmentCardLayout.setVisibility(View.VISIBLE);
        }
        assignmentText.setText(
                AppUtils.nullToEmpty(assignment.getResponseText())
        );
    }

    private void showOverlay(){
        // Switching the label to got_it puts the bottom button into overlay-dismiss mode, which
        // PopupAnimationListener detects by comparing text. The overlay's contents, including a
        // new learning-attachment adapter, are rebuilt each time it opens.
        closeAction.setText(getResources().getString(R.string.got_it));
        overlayLayout.setVisibility(View.VISIBLE);
        overlayLayout.setOnClickListener(this::onOverlayCloseClick);

        TextView assignmentInstruction,
                passGrade,
                passGradeTitle,
                lastSavedDate,
                lastSavedStatus;
        assignmentInstruction=binding.assignmentInstruction;
        passGrade=binding.passGrade;
        passGradeTitle=binding.passGradeTitle;
        lastSavedDate=binding.lastSavedDate;
        lastSavedStatus=binding.lastSavedStatus;
        final View passGradeLayout, lastSavedLayout;
        passGradeLayout=binding.passGradeLayout;
        lastSavedLayout=binding.lastSavedLayout;

        TextStyler.setStyledText(assignmentInstruction
                ,(this.assignment.getTranslation(this).getDescription())
        );
        RecyclerView learningAttachmentRecyclerView;
        learningAttachmentRecyclerView=binding.learningAttachments;
        AttachmentAdapter2 learningAttachmentAdapter = new AttachmentAdapter2(
               assignment.getAttachments(),this);
        LinearLayoutManager learningAttachmentLayoutManager = new LinearLayoutManager(
          this, LinearLayoutManager.VERTICAL, false
       );
        learningAttachmentRecyclerView.setAdapter(learningAttachmentAdapter);
        learningAttachmentRecyclerView.setLayoutManager(learningAttachmentLayoutManager);

        // The pass grade row appears only for assignments that need grading. A null pass grade
        // shows as an empty string rather than the word null.
        if(assignment.isNeedsGrading()) {
            passGradeLayout.setVisibility(View.VISIBLE);
            passGrade.setText(this.assignment.getPassGrade()!=null?this.assignment.getPassGrade().toString():"");
        }else {
            passGradeLayout.setVisibility(View.GONE);
        }
        Date lastSavedPoint = this.assignment.getSavePoint();
        if(lastSavedPoint != null){
            // The save point goes through toLocalMillis before formatting. The pattern shows the
            // two-digit day, short month name, four-digit year, a comma, then 12-hour time with an
            // AM/PM marker, in the device locale.
            DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy, hh:mm aaa",
                    Locale.getDefault());
            lastSavedLayout.setVisibility(View.VISIBLE);
            long localMillis = DateHelpersKt.toLocalMillis(lastSavedPoint);
            lastSavedDate.setText(dateFormat.format(new Date(localMillis)));
        }else {
            lastSavedLayout.setVisibility(View.GONE);
        }
        Typeface regular = FontManager.getFont("worksansRegular");
        Typeface semiBold = FontManager.getFont("worksansSemiBold");
        assignmentInstruction.setTypeface(regular);
        passGrade.setTypeface(semiBold);
        passGradeTitle.setTypeface(regular);
        lastSavedDate.setTypeface(semiBold);
        lastSavedStatus.setTypeface(regular);
    }

    private void bindAssignmentData() {
        bindSubmissionInfo();
        toolbarTitle.setText(getResources().getString(R.string.assignment));
        assignmentTitle.setText(
                this.assignment.getTranslation(this).getTitle()
        );
        closeAction.setVisibility(View.VISIBLE);

        // First branch: the status string is "needs grading" and either the submission is marked
        // submitted or there is no last-graded time. It shows the "yet to be graded" text with the
        // disabled pass and fail icons and hides remarks. Worked case: status needs grading, a
        // last-graded time present and not submitted makes the inner test false, so control
        // reaches the graded branch through isGraded().
        if(AssignmentUtils.GradingStatus.NEEDS_GRADING.
                getValue().equals(this.assignment.getGradingStatus())
                &&  (AssignmentUtils.SubmissionStatus.
                        SUBMITTED.getValue().equals(
                        this.assignment.getSubmissionStatus()
                ) || !isGraded())
                ){
            gradingStatusCard.setBackgroundResource(R.drawable.assignment_to_be_graded_bg);
            remarksLayout.setBackgroundResource(R.drawable.assignment_to_be_graded_remark_bg);
            gradingStatus.setText(R.string.assignment_yet_to_graded);
            gradingPassedSecond.setVisibility(View.VISIBLE);
            gradingFailedSecond.setVisibility(View.VISIBLE);
            gradingStatus.setVisibility(View.VISIBLE);
            gradingPassedFirst.setVisibility(View.GONE);
            remarksLayout.setVisibility(View.GONE);
            gradingFailedFirst.setVisibility(View.GONE);
            gradingStatusLayout.setVisibility(View.VISIBLE);
        }else if(AssignmentUtils.GradingStatus.GRADED.
                getValue().equals(this.assignment.getGradingStatus())|| isGraded()){
            // Reached when the status string is "graded" or a last-graded time exists. isPassed
            // picks the correct-answer or incorrect-answer backgrounds, a matching tint for the
            // remarks box, and which of the two enabled icons to show. The disabled icons are
            // hidden in both cases.
            gradingStatusLayout.setVisibility(View.VISIBLE);
            gradingPassedSecond.setVisibility(View.GONE);
            gradingFailedSecond.setVisibility(View.GONE);
            if(this.assignment.isPassed()) {
                gradingStatusCard.setBackgroundResource(R.drawable.correct_answer_bg);
                remarksLayout.setBackgroundResource(R.drawable.correct_ans_quiz_rational_bg);
                int markdownStyleColor = getResources().getColor(R.color.correct_answer_rationale_bg,null);
                AppUtils.tintWrappedBackground(this,remarksLayout,markdownStyleColor);
                gradingPassedFirst.setVisibility(View.VISIBLE);
                gradingFailedFirst.setVisibility(View.GONE);
            }else {
                gradingStatusCard.setBackgroundResource(R.drawable.incorrect_answer_background);
                remarksLayout.setBackgroundResource(R.drawable.quiz_incorrect_rational_bg);
                int markdownStyleColor = getResources().getColor(R.color.incorrect_rational,null);
                AppUtils.tintWrappedBackground(this,remarksLayout,markdownStyleColor);
                gradingPassedFirst.setVisibility(View.GONE);
                gradingFailedFirst.setVisibility(View.VISIBLE);
            }
            // The grade text is replaced only when both the latest and the maximum grade exist.
            // Otherwise gradingStatus keeps the text it already had.
            if(this.assignment.getLatestGrade() != null && this.assignment.getMaxGrade() != null){
                gradingStatus.setText(String.format(getString(R.string.assignment_grading),
                        this.assignment.getLatestGrade(),
                        this.assignment.getMaxGrade().toString()));
            }
            // The remarks box shows only for a non-empty remark. TextUtils.isEmpty treats null as
            // empty too.
            if(!TextUtils.isEmpty(this.assignment.getLatestRemark())) {
                remarksLayout.setVisibility(View.VISIBLE);
                remarks.setText(this.assignment.getLatestRemark());
            }else {
                remarksLayout.setVisibility(View.GONE);
            }
        }
        // Date line priority: a save point wins. Next, a graded status with no save point shows a
        // "graded without submission" note. Next, a last-graded time alone shows the graded date.
        // With none of these the line is hidden. Here format gets the millis as a Number, which
        // DateFormat accepts as a time value.
        if(this.assignment.getSavePoint() != null){
            String lastSubmissionDate = dateFormat.format(DateHelpersKt.toLocalMillis(
                    this.assignment.getSavePoint())
                    );
            date.setText(String.format(getString(R.string.assignment_completed_date)
                    ,lastSubmissionDate)
            );
            date.setVisibility(View.VISIBLE);
        } else if(AssignmentUtils.GradingStatus.GRADED.
                getValue().equals(this.assignment.getGradingStatus())){
            date.setText(getString(R.string.graded_without_submission));
            date.setVisibility(View.VISIBLE);
        }
        else if(isGraded()){
            String gradedDate = dateFormat.format(this.assignment.getLastGradedOn());
            date.setText(String.format(getString(R.string.assignment_graded_date)
                    ,gradedDate));
            date.setVisibility(View.VISIBLE);
        } else{
            date.setVisibility(View.GONE);
        }
        // Disabling the field keeps the shown response read-only on this screen.
        assignmentText.setEnabled(false);
    }
    public void hideLoader() {
        hideProgressBar(progressBar);
    }

    /**
     * Used by bindAssignmentData for the completed and graded dates. It has no comma, unlike the
     * pattern built inside showOverlay.
     */
    DateFormat dateFormat=new SimpleDateFormat("dd MMM yyyy hh:mm aa", Locale.getDefault());
    private Assignment assignment;
    /**
     * Key of a storage operation to cancel when the screen is destroyed. Null means there is
     * nothing to cancel.
     */
    private String pendingAction = null;

    public void setPendingAction(String action) {
        this.pendingAction = action;
    }
    public void showLoader() {
        showProgressAndKeepScreenOn(progressBar);
    }

    private OnBackPressedCallback backCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AssignmentHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
        setupView();
        // Listeners are attached even if setupView has already called finish(), because finishing
        // does not stop onCreate from running on.
        setupClickListeners();
        hideKeyboard();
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
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onStart. The isRegistered guard there means repeated
        // starts register only once.
        EventBus.getDefault().unregister(this);
        // Cancels, through the base application's storage helper, the action last stored through
        // setPendingAction.
        if (pendingAction != null) {
            getBaseApplication().getStorageHelper().cancel(pendingAction);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unlike the help screen, this finishes on the up arrow but still returns the superclass
        // result instead of true.
        if(item.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times during the activity's life, so the check stops duplicate
        // registration with the default bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
