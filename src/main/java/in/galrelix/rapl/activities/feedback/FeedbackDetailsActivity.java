/*
 * Displays one submitted feedback read-only and records the viewer's agreement or disagreement
 * with it. onCreate inflates the binding, bindViews copies its children into fields, and
 * setupViews reads the feedbackId extra. It then loads the record from FeedbackApi when online or
 * from FeedbackRepository when offline. Both paths render through bindHeader and bindQuestions,
 * and server callbacks switch to the UI thread before touching views. The agree and disagree
 * buttons open a confirmation dialog that calls b2 or c2 to post the choice. PDF attachments open
 * from local storage, or are downloaded first, using the shared asset fields.
 */
package in.galrelix.rapl.activities.feedback;

import app.content.FeedbackSubmission;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;

import androidx.activity.OnBackPressedCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;

import kotlinx.coroutines.Job;

import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.library.PdfViewActivity;
import in.galrelix.rapl.helpers.OkHttpGlideModule;

import app.acknowledgement.Feedback;
import app.acknowledgement.FeedbackAnswer;
import app.acknowledgement.FeedbackAttachment;
import app.acknowledgement.FeedbackQuestion;
import app.api.FeedbackApi;
import app.binding.FeedbackDetailsBinding;
import app.binding.FeedbackFileBinding;
import base.BaseActivity;
import app.callback.ApiResultCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.repository.FeedbackRepository;
import vo.DownloadRequest;

import events.FeedbackEvent;

import rapl.models.AgreementStatus;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import network.ApiResponse;

import app.util3.AppHelper;
import app.util3.DateHelpersKt;
import app.util3.DialogHelper;
import app.util3.ErrorHandler;
import app.util3.FileUtils;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

/**
 * Screen state lives in view fields filled once by bindViews, plus a few values carried between an
 * attachment click and its download callback; nothing here is reset between loads, so each load
 * path assumes it runs once per activity instance.
 */
public class FeedbackDetailsActivity extends BaseActivity {

    private ConstraintLayout backButton, emptyLayout, errorLayout;
    private ShimmerFrameLayout shimmerLayout;
    private NestedScrollView scrollView;
    private LinearLayout questionsContainer, remarkLayout;
    private Button agreeButton, disagreeButton;
    /**
     * assetId, assetKey, assetType and assetTitle are written by AttachmentClickListener just
     * before openOrDownload, and openDownloadedAsset reads assetType again when the download
     * finishes, so a second PDF click overwrites what the first download will look up.
     */
    private long assetId;
    private String assetKey;
    private String assetType;
    private String assetTitle;
    private EditText remarkEditText;
    /**
     * Boxed id taken from the "feedbackId" intent extra; it is sent with every API call and tagged
     * on every FeedbackEvent posted from this screen.
     */
    private Long feedbackId;
    private TextView statusView, userNameView, subtitleView, addedOnLabel, addedOnDateView;
    private ImageView avatarView;
    /**
     * Created in setupViews before loadFeedback runs, so every server call made later, including
     * the reflective b2 and c2, finds it set.
     */
    private FeedbackApi feedbackService;
    private ProgressBar progressBar;
    private OnBackPressedCallback backCallback;
    TextView titleView;
    /**
     * Inflated in onCreate; bindViews and applyTypefaces read children from it, so it must exist
     * before either runs.
     */
    private FeedbackDetailsBinding binding;

    /**
     * Called from each finished load: the cache path, the server failure handler and
     * showFeedbackDetails, so the placeholder is removed whether data arrived, failed or came from
     * the cache.
     */
    private void hideShimmer() {
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
    }

    /**
     * Only the ACKNOWLEDGED and NOT_REQUIRED branches of updateAckStatus call this. A non-empty
     * remark is shown read-only and both acknowledge buttons are hidden, so the screen cannot send
     * a second acknowledgement. An empty remark only hides the remark layout and leaves the
     * buttons as they were.
     */
    private void showRemark(String remark) {
        if (!TextUtils.isEmpty(remark)) {
            remarkLayout.setVisibility(View.VISIBLE);
            agreeButton.setVisibility(View.GONE);
            disagreeButton.setVisibility(View.GONE);
            remarkEditText.setText(remark);
            remarkEditText.setEnabled(false);
        } else {
            remarkLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Goes through the dispatcher rather than calling finish directly, so the toolbar up arrow,
     * the custom back arrow and the system back all end in the same backCallback.
     */
    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    // The dialog invokes b2 or c2 by reflection once the user confirms.
    private void showAcknowledgeDialog(AgreementStatus status) {
        // getMethod only finds public methods, so b2 and c2 must stay public with a single String
        // parameter; otherwise NoSuchMethodException is logged and no dialog appears. The remark
        // text is read now, when the dialog opens, and is passed on as the argument.
        try {
            if (status.equals(AgreementStatus.AGREED)) {
                DialogHelper.showActionDialog(this, "Warning", getString(R.string.ack_agree_alert_msg), R.string.agree, R.string.cancel, FeedbackDetailsActivity.class.getMethod("b2", String.class), remarkEditText.getText().toString());
            } else {
                DialogHelper.showActionDialog(this, "Warning", getString(R.string.ack_disagree_alert_msg), R.string.disagree, R.string.cancel, FeedbackDetailsActivity.class.getMethod("c2", String.class), remarkEditText.getText().toString());
            }
        } catch (NoSuchMethodException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
        }
    }

    private void addDivider() {
        View divider = new View(this);
        divider.setBackgroundColor(getResources().getColor(R.color.feedbackLine, null));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5);
        layoutParams.setMargins(20, 20, 20, 20);
        divider.setLayoutParams(layoutParams);
        questionsContainer.addView(divider);
    }

    /**
     * Only the PENDING branch of updateAckStatus calls this, so in every other status the buttons
     * carry no click listeners even when visible.
     */
    private void bindAcknowledgeButtons() {
        agreeButton.setOnClickListener(v -> onAgreeClicked(v));
        disagreeButton.setOnClickListener(v -> onDisagreeClicked(v));
    }

    /**
     * Must run after the binding is inflated and before setupViews, which uses backButton,
     * titleView and the other fields. emptyLayout holds the no-internet view that the offline path
     * shows, and errorLayout holds the empty-state view shown when the server returns no data.
     */
    private void bindViews() {

        questionsContainer = binding.questionAnswerLayout;
        userNameView = binding.nameText;
        subtitleView = binding.descriptionText;
        avatarView = binding.personImage;
        statusView = binding.acknowledgeText;
        agreeButton = binding.acceptButton;
        disagreeButton = binding.denyButton;
        addedOnLabel = binding.addedOnText;
        emptyLayout = binding.noInternet.container;
        errorLayout = binding.emptyState.emptyContainer;
        scrollView = binding.topScrollView;
        shimmerLayout = binding.shimmerLayout;
        remarkLayout = binding.feedbackAckLayout;
        progressBar = binding.progressBar;
        addedOnDateView = binding.daysText;
        remarkEditText = binding.remarkEditText;
        titleView = binding.remarkText;
        backButton = binding.backArrow.rootLayout;
    }

    /**
     * Appends suffixText to text and colours the suffix differently. With number 3, text "Rate us"
     * and suffix " (*)", text becomes "3. Rate us" (length 10) and the result is "3. Rate us (*)".
     * The whole string gets blueWhale and characters 10 to 14 get separationLine, which is applied
     * later over the same range. With number 0 the text stays unnumbered and the suffix gains a
     * leading space instead.
     */
    private SpannableString buildTitleSpan(String text, int number, String suffixText) {
        int mainTextEnd;
        if (number > 0) {
            text = number + ". " + text;
            mainTextEnd = text.length();
        } else {
            suffixText = " " + suffixText;
            mainTextEnd = text.length();
        }

        String finalText = text + suffixText;
        SpannableString spannableString = new SpannableString(finalText);
        ForegroundColorSpan mainColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.blueWhale, null));
        ForegroundColorSpan starColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.separationLine, null));
        spannableString.setSpan(mainColorSpan, 0, finalText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(starColorSpan, mainTextEnd, finalText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Starts a download only when online and the key is non-empty. An empty key returns silently.
     * If the storage helper already has an active job under this key, nothing happens, so repeated
     * taps do not queue duplicates. Offline, a toast explains that nothing can be downloaded.
     */
    private void downloadAsset(String key, long assetId, String type, String assetTitle) {
        if (AppHelper.isNetworkAvailable(this)) {
            if (!TextUtils.isEmpty(key)) {
                Job job = getBaseApplication().getStorageHelper().findJob(key);
                // A finished or cancelled job is treated like no job, so a file that was
                // downloaded and later removed can be fetched again.
                if (job == null || !job.isActive()) {
                    // The progress bar shown here is hidden by openDownloadedAsset once the
                    // enqueue callback fires.
                    showProgress();
                    DownloadRequest request = new DownloadRequest();
                    request.setAssetId(assetId);
                    request.setTitle(assetTitle);
                    request.setPath(null);
                    request.setType(type);
                    request.setKey(key);
                    // The key is the attachment's source, which the download manager fetches and
                    // tracks the job under; it stores the file as id + name + extension, and this
                    // screen looks it up as id + type.
                    request.setSource(key);
                    // Name and size are left empty and zero, and the path is null; only id, type,
                    // key and source describe what to fetch.
                    request.setName("");
                    request.setExtension(type);
                    request.setSize(0L);
                    // The completion callback re-reads the file from disk through
                    // openDownloadedAsset rather than receiving a path, so it depends on the
                    // stored file name matching id plus type.
                    getBaseApplication().getStorageHelper().enqueue(request, false, () -> {
                        openDownloadedAsset(assetId, type, assetTitle);
                    }, null);
                }

            }
        } else {
            AppHelper.showToast(this, getString(R.string.cant_download));
        }
    }

    /**
     * The cast assumes the resource is a GradientDrawable and would throw ClassCastException for
     * another drawable type. If the resource is missing, null is returned, and setBackground then
     * clears the background.
     */
    private Drawable createTimerBackground() {
        GradientDrawable gradientDrawable = (GradientDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.feedback_month_timer_bg, null);
        if (gradientDrawable != null) {
            gradientDrawable.setColor(getResources().getColor(R.color.separationLine, null));
            gradientDrawable.setCornerRadius(5);
            gradientDrawable.setStroke(2, getResources().getColor(R.color.feedbackAddedDays, null));
        }
        return gradientDrawable;
    }

    /**
     * Flattens the answer lists of all questions into one list in question order, skipping
     * questions whose answers are null. For example, questions holding 2, null and 3 answers give
     * a list of 5. The raw List type is what FeedbackSubmission receives.
     */
    private List collectOptions(List<FeedbackQuestion> feedback) {

        List<FeedbackAnswer> options = new ArrayList<>();

        for (int i = 0; i < feedback.size(); i++) {
            if (feedback.get(i).answers != null) {
                options.addAll(feedback.get(i).answers);
            }
        }

        return options;
    }

    /**
     * The network check happens once at load time; losing the connection mid-request is reported
     * through the server callback's onFailure, not by switching to the cache.
     */
    private void loadFeedback() {
        if (AppHelper.isNetworkAvailable(this)) {
            loadFeedbackFromServer();
        } else {
            loadFeedbackFromCache();
        }
    }

    /**
     * The callback methods may run off the UI thread, so the JSON is parsed where the callback
     * runs and only the view work is posted with runOnUiThread.
     */
    private void loadFeedbackFromServer() {
        ApiResultCallback apiResultCallback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                parseAndShow((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer statusCode, String message) {
                runOnUiThread(() -> handleError(statusCode, message));
            }

            private void handleError(Integer statusCode, String message) {
                hideShimmer();
                ToastEvent toastEvent = new ToastEvent(FeedbackDetailsActivity.this, statusCode, null, true, message, null);
                ErrorHandler.handleError(toastEvent);
                // A 404 means the server no longer has this feedback. The screen posts
                // FEEDBACK_DELETED with the id through EventBus and closes. Other status codes
                // only go to ErrorHandler and the screen stays open.
                if (toastEvent.getStatusCode() == 404) {
                    EventBus.getDefault().post(new FeedbackEvent(feedbackId, "FEEDBACK_DELETED"));
                    finish();
                }
            }

            public void parseAndShow(ApiResponse response) {
                try {
                    // Parsing errors (IOException or JSONException) are logged, and showDetails is
                    // not reached.
                    JSONObject extractedData = ResponseParser.parseResponse(response);
                    runOnUiThread(() -> showDetails(extractedData));
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }

            private void showDetails(JSONObject jsonObject) {
                showFeedbackDetails(jsonObject);
            }
        };
        feedbackService.loadFeedbackDetails(apiResultCallback, feedbackId);
    }

    /**
     * Offline path: reads the stored copy by id and renders it with the same bindHeader and
     * bindQuestions as the server path. It does not call markViewed or build a FeedbackSubmission.
     * A missing record or one with no questions shows the no-internet layout instead.
     */
    private void loadFeedbackFromCache() {
        FeedbackRepository feedbackRepository = new FeedbackRepository();
        Feedback feedback = feedbackRepository.getFeedback(feedbackId);
        hideShimmer();
        if (feedback != null && feedback.questions.size() != 0) {
            scrollView.setVisibility(View.VISIBLE);
            bindHeader(feedback);
            bindQuestions(feedback);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps only attachments with a positive id, so a question with no attachment or an id of 0
     * adds nothing; for example, attachment ids 5, 0 and 9 give a list of two.
     */
    private List collectAttachments(List<FeedbackQuestion> feedback) {
        List<FeedbackAttachment> attachments = new ArrayList<>();

        for (int i = 0; i < feedback.size(); i++) {
            if (feedback.get(i).attachment != null && feedback.get(i).attachment.getAttachmentId() > 0) {
                attachments.add(feedback.get(i).attachment);
            }
        }

        return attachments;
    }

    /**
     * Builds a disabled EditText that shows an "other" answer's free text under its option,
     * indented 90 px on both sides, so the text can be read but not edited.
     */
    private EditText createAnswerTextView(String text) {
        LinearLayout.LayoutParams fileParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fileParams.setMargins(90, 0, 90, 0);
        EditText answerText = new EditText(this);
        answerText.setLayoutParams(fileParams);
        answerText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        answerText.setText(text);
        answerText.setTextSize(15);
        answerText.setTextColor(getResources().getColor(R.color.feedbackAddedOn, null));
        answerText.setTypeface(FontManager.getFont("worksansRegular"));
        answerText.setPadding(20, 0, 20, 20);
        answerText.setEnabled(false);
        return answerText;
    }

    /**
     * Order matters here. The shimmer goes first so the placeholder is removed even if parsing
     * throws. Then the header and questions are bound, the content is revealed, both fallback
     * layouts are hidden, and finally the flattened questions, options and attachments are handed
     * to FeedbackSubmission.submitFeedback. Any exception is logged, and views already added stay
     * on screen.
     */
    private void showFeedbackDetails(JSONObject responseString) {
        try {
            hideShimmer();
            if (responseString != null) {
                Feedback feedback = Feedback.fromJson(responseString);
                // Only an unviewed submission triggers markViewed, which is fire-and-forget; the
                // rendering below does not wait for it.
                if (feedback.submission.getViewedAt() == null)
                    markViewed(feedbackId);
                bindHeader(feedback);
                bindQuestions(feedback);
                scrollView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                // The three lists come from the same question list, so options and attachments
                // appear in question order.
                FeedbackSubmission submission = new FeedbackSubmission(feedback, feedback.getQuestions(), collectOptions(feedback.getQuestions()), collectAttachments(feedback.getQuestions()));
                submission.submitFeedback();
            } else {
                // A null parse result shows the empty-state layout rather than the no-internet
                // one.
                scrollView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
        }
    }

    /**
     * feedbackService must be assigned before loadFeedback, because the server path uses it at
     * once. getLongExtra falls back to 0 when the extra is missing, so the load then runs with id
     * 0.
     */
    private void setupViews() {
        feedbackService = new FeedbackApi(this);
        applyTypefaces();
        if (getIntent() != null) {
            feedbackId = getIntent().getLongExtra("feedbackId", 0);
            loadFeedback();
        }
        // The on-screen arrow routes through onBackClicked to the dispatcher, reaching
        // backCallback like the system back button.
        backButton.setOnClickListener(v -> onBackClicked(v));
    }

    /**
     * Besides fonts, this fills the empty-state message text, so the empty layout reads correctly
     * whenever it is later made visible.
     */
    private void applyTypefaces() {
        titleView.setTypeface(FontManager.getFont("worksansSemiBold"));
        remarkEditText.setTypeface(FontManager.getFont("worksansSemiBold"));
        userNameView.setTypeface(FontManager.getFont("worksansSemiBold"));
        subtitleView.setTypeface(FontManager.getFont("worksansSemiBold"));
        addedOnLabel.setTypeface(FontManager.getFont("worksansSemiBold"));
        statusView.setTypeface(FontManager.getFont("worksansSemiBold"));
        disagreeButton.setTypeface(FontManager.getFont("worksansSemiBold"));
        agreeButton.setTypeface(FontManager.getFont("worksansSemiBold"));
        addedOnLabel.setTypeface(FontManager.getFont("worksansSemiBold"));
        addedOnDateView.setTypeface(FontManager.getFont("worksansSemiBold"));
        binding.titleText.setTypeface(FontManager.getFont("worksansSemiBold"));
        binding.emptyState.suggestionForEmpty.setTypeface(FontManager.getFont("worksansSemiBold"));
        binding.emptyState.emptyMessage.setText(R.string.feedback_empty_msg);
        binding.emptyState.emptyMessage.setTypeface(FontManager.getFont("worksansRegular"));
        binding.noInternet.oopsText.setTypeface(FontManager.getFont("worksansSemiBold"));
        binding.noInternet.noInternetText.setTypeface(FontManager.getFont("worksansSemiBold"));
        binding.noInternet.checkInternetText.setTypeface(FontManager.getFont("worksansSemiBold"));
    }

    /**
     * setContentView must follow inflation and precede bindViews; setupViews may start a network
     * load, so it runs only after every field is bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FeedbackDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindViews();
        setupViews();

        // Enabled from creation, so every back gesture or up navigation simply finishes this
        // screen.
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    private void onAgreeClicked(View v) {
        showAcknowledgeDialog(AgreementStatus.AGREED);
    }

    private void onDisagreeClicked(View v) {
        showAcknowledgeDialog(AgreementStatus.DISAGREED);
    }

    /**
     * Looks up the file by assetId followed by the assetType field, which AttachmentClickListener
     * set to the same type it passed down; id 42 with type "PDF" gives "42PDF". Only a "pdf" type,
     * compared case-insensitively, is opened. A missing file gives a toast, and progress is hidden
     * in either case.
     */
    private void openDownloadedAsset(long assetId, String type, String assetTitle) {
        File document = FileUtils.findDocumentFile(this, assetId + assetType);
        hideProgress();
        if (document.exists()) {
            if ("pdf".equalsIgnoreCase(type)) {
                openPdf(document.getAbsolutePath(), assetTitle);
            }
        } else {
            AppHelper.showToast(this, "File doesn't exit");
        }
    }

    /**
     * Shared by downloads and the reflective acknowledgement calls so all of them drive the same
     * progressBar through the BaseActivity helper.
     */
    public void showProgress() {
        showProgressAndKeepScreenOn(progressBar);
    }

    /**
     * Counterpart of showProgress; each success and failure path that shows progress calls this
     * before touching anything else.
     */
    public void hideProgress() {
        hideProgressBar(progressBar);
    }

    /**
     * Reached through the confirmation dialog by reflection, with the remark captured when the
     * dialog opened. It sends an AGREED acknowledgement with that remark and shows progress until
     * the callback returns. On success it posts an AGREED FeedbackEvent, shows a toast and
     * restyles the status.
     */
    public void b2(String remarks) throws JSONException {
        showProgress();
        ApiResultCallback apiResultCallback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleAckResponse((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer statusCode, String message) {
                runOnUiThread(() -> handleError(statusCode, message));
            }

            private void handleError(Integer statusCode, String message) {
                hideProgress();
                ToastEvent toastEvent = new ToastEvent(FeedbackDetailsActivity.this, statusCode, null, true, message, null);
                ErrorHandler.handleError(toastEvent);
            }

            public void handleAckResponse(ApiResponse response) {
                runOnUiThread(() -> handleAckSuccess());
            }

            private void handleAckSuccess() {
                hideProgress();
                EventBus.getDefault().post(new FeedbackEvent(feedbackId, "AGREED"));
                AppHelper.showToast(FeedbackDetailsActivity.this
                        , getResources().getString(R.string.ack_api_success_msg));
                // Passes the remark field's current text rather than the remarks argument, so the
                // status view reflects what the field holds when the response arrives.
                updateAckStatus("ACKNOWLEDGED", "AGREED", remarkEditText.getText().toString());
            }
        };
        feedbackService.acknowledgeFeedback(feedbackId, AgreementStatus.AGREED, remarks, apiResultCallback);
    }

    /**
     * Mirror of b2 for a DISAGREED acknowledgement. Failures only hide progress and hand the code
     * and message to ErrorHandler. On success the DISAGREED event is posted and updateAckStatus
     * applies the disagreed styling.
     */
    public void c2(String remarks) throws JSONException {
        showProgress();
        ApiResultCallback apiResultCallback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleAckResponse((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer statusCode, String message) {
                runOnUiThread(() -> handleError(statusCode, message));
            }

            private void handleError(Integer statusCode, String message) {
                hideProgress();
                ToastEvent toastEvent = new ToastEvent(FeedbackDetailsActivity.this, statusCode, null, true, message, null);
                ErrorHandler.handleError(toastEvent);
            }

            public void handleAckResponse(ApiResponse response) {
                runOnUiThread(() -> handleAckSuccess());
            }

            private void handleAckSuccess() {
                hideProgress();
                EventBus.getDefault().post(new FeedbackEvent(feedbackId, "DISAGREED"));
                AppHelper.showToast(FeedbackDetailsActivity.this,
                        getResources().getString(R.string.ack_api_success_msg));
                // As in b2, the shown remark is read from the field at success time, so a
                // non-empty remark hides both buttons through showRemark.
                updateAckStatus("ACKNOWLEDGED", "DISAGREED", remarkEditText.getText().toString());
            }
        };
        feedbackService.acknowledgeFeedback(feedbackId, AgreementStatus.DISAGREED, remarks, apiResultCallback);
    }

    /**
     * Created per attachment row in bindQuestions. It acts on the attachment's type. Images open
     * in the image viewer straight from their source. PDFs copy their details into the activity's
     * asset fields and then open or download. Any other type shows a toast.
     */
    private class AttachmentClickListener implements View.OnClickListener {

        FeedbackAttachment attachment;
        View view;
        ImageView thumbnail;
        Context context;

        AttachmentClickListener(Context context, FeedbackAttachment attachment, View view, ImageView thumbnail) {
            this.attachment = attachment;
            this.view = view;
            this.thumbnail = thumbnail;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            switch (attachment.getType()) {
                case "IMAGE":
                    showImageWithSource(context, thumbnail, attachment.getSource(), attachment.getName(), context.getClass().getSimpleName());
                    break;
                case "PDF":
                    // A PDF without a source or with a non-positive id is ignored silently, since
                    // it could be neither found on disk nor fetched.
                    if (!TextUtils.isEmpty(attachment.getSource()) && attachment.getAttachmentId() > 0) {
                        assetId = attachment.getAttachmentId();
                        assetType = attachment.getType();
                        assetKey = attachment.getSource();
                        assetTitle = attachment.getName();
                        openOrDownload();
                    }
                    break;
                default:
                    // Unknown types reach this branch, which shows a toast and opens nothing.
                    AppHelper.showToast(context, getResources().getString(R.string.update_asset));
            }
        }

        /**
         * Prefers a file already on disk, named by id plus type, so each PDF is downloaded at most
         * once while it stays stored.
         */
        private void openOrDownload() {
            File document = FileUtils.findDocumentFile(FeedbackDetailsActivity.this, assetId + assetType);
            if (document.exists()) {
                openPdf(document.getAbsolutePath(), assetTitle);
            } else {
                downloadAsset(assetKey, assetId, assetType, assetTitle);
            }
        }
    }

    /**
     * Routes the custom arrow through the same dispatcher as system back.
     */
    private void onBackClicked(View v) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    // Lets the remark field scroll inside the outer scroll view.
    private static boolean onRemarkTouch(View view, MotionEvent event) {
        // Only the remark field asks its parent not to intercept, so other views keep normal
        // scrolling.
        if (view.getId() == R.id.IdFBDetailsRemarkETV) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returning false lets the EditText still receive the event for its own scrolling and
        // cursor handling.
        return false;
    }

    /**
     * Skipped entirely when offline. On success it posts FEEDBACK_VIEWED through EventBus and
     * stamps the local copy with the current time; a failure is only logged and changes nothing
     * locally.
     */
    private void markViewed(Long feedbackId) {
        if (AppHelper.isNetworkAvailable(this)) {
            ApiResultCallback apiResultCallback = new ApiResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    onViewMarked((ApiResponse) result);
                }

                @Override
                public void onFailure(Integer statusCode, String message) {
                    LogUtils.logMessage(message);
                }

                public void onViewMarked(ApiResponse response) {
                    EventBus.getDefault().post(new FeedbackEvent(feedbackId, "FEEDBACK_VIEWED"));
                    FeedbackRepository feedbackRepository = new FeedbackRepository();
                    feedbackRepository.markViewed(feedbackId, new Date());
                }
            };
            feedbackService.markFeedbackViewed(feedbackId, apiResultCallback);
        }
    }

    /**
     * The isFinishing guard covers the download callback, which can fire after the screen has
     * started closing. The viewer gets the absolute file path as "uri" and the display title as
     * "name".
     */
    private void openPdf(String url, String name) {
        if (!isFinishing()) {
            Intent pdfIntent = new Intent(this, PdfViewActivity.class);
            pdfIntent.putExtra("uri", url);
            pdfIntent.putExtra("name", name);
            startActivity(pdfIntent);
        }
    }

    /**
     * Styles statusView from the server status. ACKNOWLEDGED uses the agreed look only when
     * ackStatus is exactly "AGREED"; any other value there gets the disagreed look. PENDING is the
     * only case that wires the buttons. A status matching no case leaves statusView as it was.
     */
    private void updateAckStatus(String status, String ackStatus, String remark) {
        switch (status) {
            case "ACKNOWLEDGED":
                if (ackStatus.equals("AGREED")) {
                    statusView.setText(R.string.agreed);
                    statusView.setBackground(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.feedback_acknowledge_bg, null));
                    statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.ic_feedback_acknowledged, null), null, null, null);
                    statusView.setTextColor(getResources().getColor(R.color.feedbackAcknowledgeBorder, null));

                } else {
                    statusView.setText(R.string.disagreed);
                    statusView.setBackground(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.feedback_disagree_bg, null));
                    statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.ic_feedback_disagree, null), null, null, null);
                    statusView.setTextColor(getResources().getColor(R.color.feedbackTimerDays, null));
                }
                // Acknowledged feedback then shows its remark read-only, and a non-empty remark
                // also hides both buttons.
                showRemark(remark);
                break;
            case "PENDING":
                statusView.setText(R.string.pending);
                statusView.setBackground(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.feedback_open_bg, null));
                statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.ic_feedback_open, null), null, null, null);
                statusView.setTextColor(getResources().getColor(R.color.feedbackOpenTxt, null));
                bindAcknowledgeButtons();
                break;
            case "NOT_REQUIRED":
                statusView.setText(R.string.acknowledgement_not_required);
                statusView.setTextColor(getResources().getColor(R.color.feedbackAddedDays, null));
                // NOT_REQUIRED reuses the timer background with the gray icon, and any stored
                // remark is shown the same way as for ACKNOWLEDGED.
                statusView.setBackground(createTimerBackground());
                statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.ic_feedback_gray, null), null, null, null);
                showRemark(remark);
                break;
        }
    }

    /**
     * Fills the header: the submitter's name, the feedback name (hidden when empty), the
     * submission date, the status, remark visibility and the avatar.
     */
    private void bindHeader(Feedback feedback) {
        // Joins the first and last names with a space only before a non-empty last name; only a
        // first name gives that name alone, and neither leaves the view's existing text.
        StringBuilder userName = new StringBuilder();
        if (!TextUtils.isEmpty(feedback.submission.getFirstName()))
            userName.append(feedback.submission.getFirstName());
        if (!TextUtils.isEmpty(feedback.submission.getLastName()))
            userName.append(" ").append(feedback.submission.getLastName());
        if (!TextUtils.isEmpty(userName)) {
            userNameView.setText(userName);
        }
        if (!TextUtils.isEmpty(feedback.getName())) {
            subtitleView.setText(feedback.getName());
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }

        String addedOn = getResources().getString(R.string.added_on) + ":";
        String status = feedback.submission.getStatus();
        addedOnLabel.setText(addedOn);
        addedOnDateView.setText(DateHelpersKt.formatFullDateTime(feedback.submission.submittedAtLocalMillis()));
        // updateAckStatus runs before the remark visibility rule below, so that rule's choice of
        // remarkLayout visibility wins over the one showRemark made.
        updateAckStatus(status, feedback.submission.getResponse()
                , feedback.submission.getRemarks());
        Date current_date = new Date();
        Date due_date = feedback.submission.getDueDate();
        boolean isRemarkPresent = !TextUtils.isEmpty(feedback.submission.getRemarks());
        // The remark box stays open for input only while the feedback is not past its due date and
        // its status is none of the closed values. Once overdue or closed, it shows only if a
        // remark exists. For example, a PENDING submission due yesterday with no remark hides the
        // box.
        if ((due_date != null && due_date.getTime() < current_date.getTime()) || status.equals("AGREED") || status.equals("DISAGREED") || status.equals("NOT_REQUIRED") || status.equals("ACKNOWLEDGED")) {
            if (isRemarkPresent) {
                remarkLayout.setVisibility(View.VISIBLE);
            } else {
                remarkLayout.setVisibility(View.GONE);
            }
        } else {
            remarkLayout.setVisibility(View.VISIBLE);
        }
        remarkEditText.setOnTouchListener((v, event) -> onRemarkTouch(v, event));
        // The avatar is loaded only while the activity is alive, since Glide.with cannot use a
        // destroyed activity. The default account icon is the placeholder, the error image and the
        // fallback when no avatar is set, and the loaded image is circle-cropped.
        if (!TextUtils.isEmpty(feedback.submission.getAvatar()) && AppHelper.isActivityAlive(this)) {
            Glide.with(this).load(OkHttpGlideModule.buildGlideUrl(this, feedback.submission.getAvatar()))
                    .apply(((RequestOptions) new RequestOptions().placeholder(R.drawable.ic_account_circle)).error(R.drawable.ic_account_circle))
                    .apply(RequestOptions.circleCropTransform()).into(avatarView);
        } else {
            avatarView.setImageResource(R.drawable.ic_account_circle);
        }

    }

    /**
     * Adds views for every question into questionsContainer: a numbered title, then widgets chosen
     * by the question's family, then a divider unless it is the last question. Every widget is
     * disabled or non-clickable, so the screen only displays answers.
     */
    private void bindQuestions(Feedback feedback) {

        LinearLayout.LayoutParams questionTitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        questionTitleParams.setMargins(25, 40, 20, 10);
        LinearLayout.LayoutParams radioParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        questionsContainer.setLayoutParams(questionTitleParams);
        for (int i = 0; i < feedback.getQuestions().size(); i++) {
            // Each question has its own try, so an exception while building one question is logged
            // and the loop continues with the next.
            try {

                FeedbackQuestion question = (FeedbackQuestion) feedback.getQuestions().get(i);
                String questionType = question.getFamily();
                TextView questionTitle = new TextView(this);
                // Mandatory questions get a coloured " (*)" through buildTitleSpan; for example,
                // the second question titled "Team" becomes "2. Team (*)". Optional ones are
                // numbered the same way without the marker.
                if (question.isMandatory()) {
                    SpannableString mainTitle = buildTitleSpan(question.getTitle(), i + 1, " (*)");
                    questionTitle.setText(mainTitle);
                } else {
                    questionTitle.setText((i + 1) + ". " + question.getTitle());
                    questionTitle.setTextColor(getResources().getColor(R.color.blueWhale, null));
                }
                questionTitle.setTextSize(16);
                questionTitle.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                questionTitle.setTypeface(FontManager.getFont("worksansSemiBold"));
                questionTitle.setPadding(18, 20, 20, 0);
                questionTitle.setLayoutParams(radioParams);
                questionsContainer.addView(questionTitle);
                List<FeedbackAnswer> answers = question.answers;

                switch (questionType) {

                    case "SINGLE_CHOICE":
                        // Only the RADIO subtype draws options; any other single-choice subtype
                        // shows just the title.
                        if (question.getSubType().equals("RADIO")) {
                            if (answers != null && answers.size() > 0) {

                                for (int k = 0; k < answers.size(); k++) {
                                    int bottomMargin = 0;
                                    // The last option of the last question gets a 30 px bottom
                                    // margin to clear the end of the list; all others get 10 px.
                                    if ((i + 1) == feedback.getQuestions().size() && (k + 1) == answers.size()) {
                                        bottomMargin = 30;
                                    } else {
                                        bottomMargin = 10;
                                    }
                                    RadioButton singleChoiceRadioButton;

                                    // Regular options are checked and tinted navy when isSelected
                                    // is set; unselected ones get the separationLine tint.
                                    if (!answers.get(k).isOther()) {
                                        singleChoiceRadioButton = new RadioButton(this);
                                        singleChoiceRadioButton.setClickable(false);
                                        singleChoiceRadioButton.setText(answers.get(k).getTitle());
                                        singleChoiceRadioButton.setTextSize(16);
                                        singleChoiceRadioButton.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                                        singleChoiceRadioButton.setTypeface(FontManager.getFont("worksansRegular"));
                                        singleChoiceRadioButton.setTextColor(getResources().getColor(R.color.dimGray, null));
                                        if (answers.get(k).isSelected()) {
                                            singleChoiceRadioButton.setChecked(true);
                                            singleChoiceRadioButton.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.navyBlue, null)));

                                        } else {
                                            singleChoiceRadioButton.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.separationLine, null)));
                                        }
                                        singleChoiceRadioButton.setPadding(15, 0, 20, 0);
                                        radioParams.setMargins(25, 20, 20, bottomMargin);
                                        singleChoiceRadioButton.setLayoutParams(radioParams);
                                        questionsContainer.addView(singleChoiceRadioButton);
                                    } else {
                                        singleChoiceRadioButton = new RadioButton(this);
                                        singleChoiceRadioButton.setText(answers.get(k).getTitle());
                                        singleChoiceRadioButton.setTextSize(16);
                                        singleChoiceRadioButton.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                                        singleChoiceRadioButton.setTypeface(FontManager.getFont("worksansRegular"));
                                        singleChoiceRadioButton.setTextColor(getResources().getColor(R.color.dimGray, null));
                                        singleChoiceRadioButton.setClickable(false);
                                        singleChoiceRadioButton.setGravity(Gravity.CENTER);
                                        singleChoiceRadioButton.setPadding(15, 0, 20, 0);
                                        radioParams.setMargins(25, 20, 20, bottomMargin);
                                        singleChoiceRadioButton.setLayoutParams(radioParams);
                                        if (!TextUtils.isEmpty(answers.get(k).getText())) {
                                            singleChoiceRadioButton.setChecked(true);
                                            singleChoiceRadioButton.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.navyBlue, null)));
                                        } else {
                                            singleChoiceRadioButton.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.separationLine, null)));
                                        }

                                        questionsContainer.addView(singleChoiceRadioButton);
                                        // The text field is added only after the radio button so
                                        // it sits directly beneath that option in the container.
                                        if (!TextUtils.isEmpty(answers.get(k).getText())) {
                                            singleChoiceRadioButton.setChecked(true);
                                            singleChoiceRadioButton.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.navyBlue, null)));
                                            EditText answerTextView = createAnswerTextView(answers.get(k).getText());
                                            questionsContainer.addView(answerTextView);
                                        }
                                    }
                                }
                            }
                        }
                        break;

                    // Follows the same rules as single choice, with check boxes: regular options
                    // use isSelected, and "other" options are checked by non-empty text shown
                    // beneath them.
                    case "MULTI_CHOICE":
                        for (int k = 0; k < answers.size(); k++) {
                            int bottomMargin = 0;
                            if ((i + 1) == feedback.getQuestions().size() && (k + 1) == answers.size()) {
                                bottomMargin = 30;
                            } else {
                                bottomMargin = 10;
                            }
                            CheckBox multiChoiceCheckbox = new CheckBox(this);
                            if (!answers.get(k).isOther()) {
                                multiChoiceCheckbox.setText(answers.get(k).getTitle());
                                multiChoiceCheckbox.setClickable(false);
                                multiChoiceCheckbox.setTextSize(16);
                                multiChoiceCheckbox.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                                multiChoiceCheckbox.setTypeface(FontManager.getFont("worksansRegular"));
                                multiChoiceCheckbox.setTextColor(getResources().getColor(R.color.dimGray, null));
                                if (answers.get(k).isSelected()) {
                                    multiChoiceCheckbox.setChecked(true);
                                    multiChoiceCheckbox.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.navyBlue, null)));
                                } else {
                                    multiChoiceCheckbox.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.separationLine, null)));
                                }
                                multiChoiceCheckbox.setPadding(15, 0, 20, 0);
                                radioParams.setMargins(25, 20, 20, bottomMargin);
                                multiChoiceCheckbox.setLayoutParams(radioParams);
                                questionsContainer.addView(multiChoiceCheckbox);
                            } else {
                                multiChoiceCheckbox.setText(answers.get(k).getTitle());
                                multiChoiceCheckbox.setTextSize(16);
                                multiChoiceCheckbox.setTypeface(FontManager.getFont("worksansRegular"));
                                multiChoiceCheckbox.setTextColor(getResources().getColor(R.color.dimGray, null));
                                multiChoiceCheckbox.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                                multiChoiceCheckbox.setClickable(false);
                                radioParams.setMargins(25, 20, 20, bottomMargin);
                                multiChoiceCheckbox.setLayoutParams(radioParams);
                                if (!TextUtils.isEmpty(answers.get(k).getText())) {
                                    multiChoiceCheckbox.setChecked(true);
                                    multiChoiceCheckbox.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.navyBlue, null)));
                                } else {
                                    multiChoiceCheckbox.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.separationLine, null)));
                                }

                                questionsContainer.addView(multiChoiceCheckbox);
                                if (!TextUtils.isEmpty(answers.get(k).getText())) {
                                    multiChoiceCheckbox.setChecked(true);
                                    multiChoiceCheckbox.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.navyBlue, null)));
                                    EditText answerTextView = createAnswerTextView(answers.get(k).getText());
                                    questionsContainer.addView(answerTextView);
                                }
                            }
                        }
                        break;
                    // Shows the first answer's text in a bordered box; an empty text leaves the
                    // box blank. The last question gets a 40 px bottom margin, and any other
                    // question gets 20 px.
                    case "OPEN_ENDED":
                        LinearLayout.LayoutParams essayParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        essayParams.setMargins(32, 25, 25, (i + 1) == feedback.getQuestions().size() ? 40 : 20);
                        TextView openEndTextView = new TextView(this);
                        openEndTextView.setTextSize(12);
                        openEndTextView.setTypeface(FontManager.getFont("worksansRegular"));
                        openEndTextView.setTextColor(getResources().getColor(R.color.blueWhale, null));
                        openEndTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                        openEndTextView.setPadding(14, 20, 40, 20);
                        openEndTextView.setLayoutParams(essayParams);
                        openEndTextView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.essay_question_bg, null));
                        if (!TextUtils.isEmpty(((FeedbackAnswer) question.getAnswers().get(0)).getText())) {
                            openEndTextView.setText(((FeedbackAnswer) question.getAnswers().get(0)).getText());
                        }
                        openEndTextView.setLayoutParams(essayParams);
                        questionsContainer.addView(openEndTextView);
                        break;
                    // Each answer becomes a row holding its title in a 350 px label and its text
                    // in a bordered box beside it. Null answers are skipped. Only the last row of
                    // the last question gets a 30 px bottom margin.
                    case "MATRIX":
                        LinearLayout.LayoutParams matrixParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        LinearLayout.LayoutParams matrixQuestionLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        for (int j = 0; j < answers.size(); j++) {
                            if (answers.get(j) != null) {
                                int margins = 0;
                                if ((i + 1) == feedback.getQuestions().size() && (j + 1) == answers.size()) {
                                    margins = 30;
                                }
                                LinearLayout linearLayout = new LinearLayout(this);
                                linearLayout.setLayoutParams(questionTitleParams);

                                TextView matrixQuestionTextView = new TextView(this);
                                matrixQuestionTextView.setLayoutParams(matrixParams);
                                matrixQuestionTextView.setText(answers.get(j).getTitle());
                                matrixQuestionTextView.setWidth(350);
                                matrixQuestionTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                                matrixQuestionTextView.setGravity(Gravity.CENTER);
                                matrixQuestionTextView.setTextColor(getResources().getColor(R.color.dimGray, null));
                                matrixQuestionTextView.setTypeface(FontManager.getFont("worksansSemiBold"));
                                matrixQuestionTextView.setLayoutParams(radioParams);
                                matrixQuestionTextView.setPadding(8, 10, 15, 10);

                                TextView matrixAnswerTextView = new TextView(this);
                                matrixAnswerTextView.setLayoutParams(matrixQuestionLayoutParams);
                                matrixQuestionLayoutParams.setMargins(0, 15, 0, margins);
                                matrixAnswerTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                                matrixAnswerTextView.setGravity(Gravity.CENTER);
                                matrixAnswerTextView.setTypeface(FontManager.getFont("worksansRegular"));
                                matrixAnswerTextView.setText(answers.get(j).getText());
                                matrixAnswerTextView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.essay_question_bg, null));
                                matrixAnswerTextView.setPadding(20, 15, 15, 10);

                                matrixQuestionTextView.setLayoutParams(radioParams);

                                linearLayout.addView(matrixQuestionTextView);
                                linearLayout.addView(matrixAnswerTextView);
                                questionsContainer.addView(linearLayout);
                            }

                        }

                        break;
                    // Inflates one attachment row. A non-zero id gives the file name, with its
                    // size when that is positive, an icon chosen by type, and a click listener.
                    // Otherwise the row reads "no attachments" centred, with no icon. The last
                    // question gets a 50 px bottom margin, and any other question gets 20 px.
                    case "FILE_UPLOAD":
                        FeedbackAttachment feedbackAttachment = question.attachment;
                        ConstraintLayout.LayoutParams fileParams = new ConstraintLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        FeedbackFileBinding attachmentLayoutBinding = FeedbackFileBinding.inflate(getLayoutInflater());
                        View attachmentLayout = attachmentLayoutBinding.getRoot();
                        fileParams.setMargins(48, 18, 20, (i + 1) == feedback.getQuestions().size() ? 50 : 20);
                        attachmentLayout.setLayoutParams(fileParams);

                        ImageView thumbnail = attachmentLayoutBinding.FBFileImage;
                        TextView attachmentTitle = attachmentLayoutBinding.FBFileTitleTv;
                        if (feedbackAttachment != null && feedbackAttachment.getAttachmentId() != 0) {

                            if (feedbackAttachment.getFileSize() <= 0) {
                                attachmentTitle.setText(feedbackAttachment.getName());

                            } else {
                                // Number 0 makes buildTitleSpan prepend a space, giving "name
                                // (size)" with the size part in a lighter colour.
                                SpannableString mainTitle = buildTitleSpan(feedbackAttachment.getName(), 0, "(" + AppHelper.formatFileSize(feedbackAttachment.getFileSize()) + ")");
                                attachmentTitle.setText(mainTitle);
                            }
                            attachmentTitle.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                            switch (feedbackAttachment.getType()) {
                                case "IMAGE":
                                    thumbnail.setImageResource(R.drawable.ic_lib_image);
                                    break;
                                case "PDF":
                                    thumbnail.setImageResource(R.drawable.ic_lib_pdf);
                                    break;
                                default:
                                    thumbnail.setImageResource(R.drawable.ic_unknown_file_type);
                            }

                            // Every row with a non-zero id is clickable, but the listener's PDF
                            // branch also needs a positive id and a source before it acts.
                            attachmentLayout.setOnClickListener(new AttachmentClickListener(this, feedbackAttachment, attachmentLayout, thumbnail));

                        } else {
                            thumbnail.setVisibility(View.GONE);
                            attachmentTitle.setText(getResources().getString(R.string.no_attachments));
                            attachmentTitle.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                        }
                        questionsContainer.addView(attachmentLayout);
                        break;
                    // A family this screen cannot draw shows a long toast and finishes the
                    // activity.
                    default:
                        AppHelper.showLongToast(FeedbackDetailsActivity.this, getResources().getString(R.string.feedback_app_update));
                        finish();
                }
                // Dividers go between questions only, so the last question ends without one.
                if ((i + 1) != feedback.getQuestions().size()) {
                    addDivider();
                }
            } catch (Exception e) {
                LogUtils.logMessage(Log.getStackTraceString(e));
            }
        }
    }
}
