/*
 * Shows one assignment loaded from local storage by the id in the launching intent, and lets the
 * user type a response, attach files, save a draft or submit. A picked file goes through a size
 * check against the assignment total and the organization's per-type limits, a server request for
 * an upload form, the upload itself, and then status polling every second until the server reports
 * it ready; only then is it added to the assignment's response attachments and stored. Save and
 * submit each start from a button animation, wait 200 ms, validate the text and attachments, send
 * the JSON from buildSubmissionJson, and copy the returned fields back into the assignment before
 * updating it. The assignment, the progress bar and the attachmentsChanged flag are shared by all
 * of these flows. onCreate must bind views before initViews, which reads them.
 */
package in.galrelix.rapl.activities.assignment;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import adapters.AttachmentAdapter;
import adapters.AttachmentAdapter2;

import app.api.AssignmentApi;
import app.assignment.Assignment;
import app.assignment.AssignmentAttachment;
import app.assignment.ContentUriRequestBody;
import app.assignment.UploadForm;
import base.BaseActivity;
import app.binding.AssignmentsBinding;
import app.binding.WarningDialogBinding;
import app.callback.ApiResultCallback;
import app.events.AssignmentSubmittedEvent;
import events.AssignmentsChangedEvent;
import app.events.BadgeChangedEvent;
import app.model.ContentCounter;
import app.model.Organization;
import app.repository.UnseenCounterRepository;
import app.storage.AttachmentRepository;
import app.util3.TextStyler;

import app.util3.AppHelper;
import app.util3.AssignmentUtils;
import app.util3.DateHelpersKt;
import app.util3.DialogHelper;
import app.util3.ErrorHandler;
import app.util3.EventLogger;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.OrgUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;
import app.util3.TypefaceSpan;

import in.galrelix.rapl.R;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import network.ApiResponse;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rapl.models.FileType;

public class AssignmentActivity extends BaseActivity {

    // Enum for save mode
    public enum SaveMode {
        /**
         * SAVE keeps the screen open after the save, SAVE_AND_CLOSE finishes it once
         * onSaveComplete runs, SUBMIT sends handleSaveOrSubmit to submitAssignment, and DISCARD
         * starts no request there.
         */
        SAVE("SAVE"),
        SAVE_AND_CLOSE("SAVE_AND_CLOSE"),
        SUBMIT("SUBMIT"),
        DISCARD("DISCARD");

        final String label;

        SaveMode(String label) {
            this.label = label;
        }
    }

    /**
     * Local store for assignments and their attachments: loadAssignment reads from it, and each
     * ready upload and each removal writes to it.
     */
    private final AttachmentRepository attachmentRepository = new AttachmentRepository();
    /**
     * Only the upload status polling in handleUploadStatus posts to this handler; the other delays
     * in this class each create a new Handler.
     */
    private final Handler handler = new Handler();
    boolean isSaved = false;
    TextView subtitleText;
    TextView descriptionText;
    TextView remarkText;
    TextView savedDateText;
    TextView detailText;
    TextView dueDateText;
    ConstraintLayout gradeLayout;
    ConstraintLayout savedDateLayout;
    ImageView imageButton;
    ImageView videoButton;
    ImageView audioButton;
    ImageView fileButton;
    private AssignmentsBinding binding;
    /**
     * Registered while the object is constructed, before onCreate, because
     * registerForActivityResult must be called before the activity reaches STARTED; the launcher
     * opens the intent built by createImagePickerIntent.
     */
    private final ActivityResultLauncher imagePicker = createPickerCallback(createImagePickerIntent());
    private final ActivityResultLauncher videoPicker = createPickerCallback(createVideoPickerIntent());
    /**
     * Assigned by registerLaunchers at the end of initViews, so it stays null when initViews
     * returns early for a logged-out user or a missing assignment.
     */
    private ActivityResultLauncher audioPermissionLauncher;
    private ActivityResultLauncher videoPermissionLauncher;
    private final ActivityResultLauncher audioPicker = createPickerCallback(createAudioPickerIntent());
    private final ActivityResultLauncher filePicker = createPickerCallback(createFilePickerIntent());
    private OnBackPressedCallback backCallback;
    private ConstraintLayout backLayout;
    private ConstraintLayout saveLayout;
    private ProgressBar progressBar;
    private TextView titleView;
    private TextView dueDateHint;
    private ConstraintLayout dueDateLayout;
    private ImageView editButton;
    private RelativeLayout submitLayout;
    TextView submitText;
    private TextInputEditText responseInput;
    private Assignment assignment;
    private long assignmentId;
    private RecyclerView attachmentList;
    AssignmentApi apiClient;
    private AttachmentAdapter attachmentAdapter;
    private ImageView infoButton;
    private TextView headerText;
    private TextView maxFileSizeView;
    private TextView attachmentCountView;
    private TextView lastSavedView;
    private TextView errorView;
    private ConstraintLayout attachmentsSection;
    private View attachmentsDivider;
    private ConstraintLayout addAttachmentLayout;
    private ConstraintLayout collapsedLayout;
    private View addLimitView;
    ConstraintLayout tutorialLayout;
    /**
     * Set from outside through setPendingKey; on destroy the key is passed to the storage helper's
     * cancel.
     */
    private String pendingKey = null;
    /**
     * Organization whose settings hold the per-type maximum file sizes that canAttachFile checks;
     * with no settings every file is refused.
     */
    private Organization fileLimits;
    /**
     * Client returned by the latest uploadAssignmentFile call; onDestroy cancels its queued and
     * running calls.
     */
    private OkHttpClient pendingCalls = null;
    private HorizontalScrollView attachmentScroll;
    /**
     * Set after an attachment is added or removed and cleared after a successful save or submit;
     * the home menu item reads it to decide whether leaving needs a warning.
     */
    private boolean attachmentsChanged = false;
    TextView permissionTitle;
    TextView permissionMessage;
    Button retryButton;
    Button confirmButton;
    RecyclerView learningAttachmentsList;
    ImageView lockIcon;
    TextView statusView;

    /**
     * Has the two-argument shape of the click lambda in showPermissionDeniedDialog; the clicked
     * view is not used.
     */
    private static void dismissDialog(AlertDialog dialog, View clickedView) {
        dialog.dismiss();
    }

    private boolean hasResponseText(@Nullable String responseText) {
        return !TextUtils.isEmpty(responseText);
    }

    private void setErrorVisibility(int visibility) {
        errorView.setVisibility(visibility);
    }

    /**
     * Cancels every queued call first and then every running call of the client's dispatcher; a
     * null client does nothing.
     */
    private void cancelPendingCalls(OkHttpClient client) {
        if (client != null) {

            List<Call> list = client.dispatcher().queuedCalls();
            for (Call call : list) {
                call.cancel();
            }

            list = client.dispatcher().runningCalls();
            for (Call call : list) {
                call.cancel();
            }
        }
    }

    /**
     * Maps "image", "audio" and "video" to the Android 13 media read permissions; any other type
     * gives null, and onRetryPermission then requests nothing.
     */
    private String getMediaPermission(String type) {
        switch (type) {
            case "image":
                return Manifest.permission.READ_MEDIA_IMAGES;
            case "audio":
                return Manifest.permission.READ_MEDIA_AUDIO;
            case "video":
                return Manifest.permission.READ_MEDIA_VIDEO;
            default:
                return null;
        }
    }

    /**
     * Shows the four attach icons in a stagger: file at once, audio after 150 ms, video after 225
     * ms and image after 350 ms, each with its own slide animation. Their click listeners are
     * attached here, so the icons respond only after the panel has been opened at least once.
     */
    private void animateAttachmentButtons() {

        binding.attachmentCountText.setVisibility(View.VISIBLE);
        // The icon fields are filled here and not in bindViews, so the hide branch of
        // toggleAttachments relies on a previous open having set them.
        imageButton = binding.attachmentImageIcon;
        fileButton = binding.attachmentPdfIcon;
        audioButton = binding.attachmentAudioIcon;
        videoButton = binding.attachmentVideoIcon;
        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.left_1);
        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.left_2);
        Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.left_3);
        Animation animation4 = AnimationUtils.loadAnimation(this, R.anim.left_4);

        fileButton.setVisibility(View.VISIBLE);
        fileButton.startAnimation(animation1);

        new Handler().postDelayed(() -> revealAudioButton(animation2), 150);
        new Handler().postDelayed(() -> revealVideoButton(animation3), 225);
        new Handler().postDelayed(() -> revealImageButton(animation4), 350);

        imageButton.setOnClickListener(this::onImageClick);
        fileButton.setOnClickListener(this::onFileClick);
        videoButton.setOnClickListener(this::onVideoClick);
        audioButton.setOnClickListener(this::onAudioClick);
    }

    private void setupAttachToggle() {
        addAttachmentLayout.setOnClickListener(this::toggleAttachments);
    }

    private void setupSaveClicks() {
        saveLayout.setOnClickListener(this::onSaveAreaClick);
        infoButton.setOnClickListener(this::onInfoClick);
    }

    private void setupAttachClick() {
        editButton.setOnClickListener(this::onEditClick);
    }

    private void setupResponseClick() {
        submitLayout.setOnClickListener(this::onSubmitClick);
    }

    private void setupBackClick() {
        backLayout.setOnClickListener(this::onBackClick);
    }

    /**
     * Gives the fixed header, hint, error, submit, input, count and title views their fonts; the
     * due-date and tutorial views get theirs in bindDueDate and showTutorial.
     */
    private void applyTypefaces() {
        Typeface regular = FontManager.getFont("worksansRegular");
        Typeface semiBold = FontManager.getFont("worksansSemiBold");

        titleView.setTypeface(semiBold);
        dueDateHint.setTypeface(regular);
        errorView.setTypeface(regular);
        submitText.setTypeface(semiBold);
        responseInput.setTypeface(regular);
        attachmentCountView.setTypeface(semiBold);
        headerText.setTypeface(semiBold);
    }

    // Looked up by name as the discard action of the exit warning dialog.
    public void v3() {
        finish();
    }

    // Looked up by name as the save action of the exit warning dialog.
    public void y3() {
        scheduleSave(SaveMode.SAVE_AND_CLOSE);
    }

    /**
     * Routes the toolbar back arrow through the dispatcher, so it ends in the back callback
     * registered in onCreate.
     */
    private void onBackClick(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * The save area and the info button both reopen the tutorial panel.
     */
    private void onSaveAreaClick(View view) {
        showTutorialHint();
    }

    private void onInfoClick(View view) {
        showTutorialHint();
    }

    /**
     * The save starts from SaveAnimationListener when the shrink-grow animation ends, so it
     * follows the button's press feedback.
     */
    private void onEditClick(View view) {
        AssignmentActivity self = this;
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shrink_grow);
        editButton.startAnimation(animation);
        animation.setAnimationListener(new SaveAnimationListener(self));
    }

    /**
     * SubmitAnimationListener decides at the end of the animation whether this press dismisses the
     * tutorial or opens the submit confirmation.
     */
    private void onSubmitClick(View view) {
        AssignmentActivity self = this;
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shrink_grow);
        submitLayout.startAnimation(animation);
        animation.setAnimationListener(new SubmitAnimationListener(self));
    }

    /**
     * Returns the trimmed text, or "" when the field has no editable, so a response of only spaces
     * counts as empty in validateResponse.
     */
    private String getResponseText() {
        if (responseInput.getText() != null) {
            return responseInput.getText().toString().trim();
        }
        return "";
    }

    /**
     * Requires the layout's background to be a GradientDrawable, or the cast throws; only the 2 px
     * stroke colour changes.
     */
    private void setStrokeColor(ConstraintLayout constraintLayout, int color) {
        GradientDrawable layout = (GradientDrawable) constraintLayout.getBackground();
        layout.setStroke(2, color);
        constraintLayout.setBackground(layout);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(responseInput.getWindowToken(), 0);
    }

    /**
     * Sums getFileSize over the response attachments, giving 0 for a null or empty list; for files
     * of 1000, 2500 and 500 bytes it returns 4000.
     */
    private long getAttachmentTotalSize() {
        long size = 0;
        List<AssignmentAttachment> attachments = assignment.getResponseAttachments();
        if (attachments != null && assignment.getResponseAttachments().size() > 0) {
            List<AssignmentAttachment> drafts = assignment.getResponseAttachments();
            for (AssignmentAttachment attachment : drafts) {
                size += attachment.getFileSize();
            }
        }
        return size;
    }

    /**
     * Uses the provider's reported size, or else counts the bytes of the stream. Returns 0 after
     * logging and a toast when the stream cannot be opened or read.
     */
    private int getFileSize(Uri uri) {
        // A null cursor is allowed by try-with-resources and falls through to the stream count; a
        // provider size is cast from long to int.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return (int) cursor.getLong(0);
            }
        }
        // Counts the bytes in 8192-byte reads when the provider gives no size: a 20000-byte stream
        // reads 8192, 8192 and 3616, returning 20000.
        try {
            InputStream fileInputStream = getContentResolver().openInputStream(uri);
            int sizeInBytes = 0;
            byte[] buffer = new byte[8192];
            int read;
            while ((read = fileInputStream.read(buffer)) != -1) {
                sizeInBytes += read;
            }
            fileInputStream.close();
            return sizeInBytes;
        } catch (IOException exception) {
            LogUtils.logMessage(Log.getStackTraceString(exception));
            AppHelper.showLongToast(this, exception.getMessage());
        }
        return 0;
    }

    /**
     * Picks the plural form and fills it with the same count.
     */
    private void updateAttachmentCount(List<AssignmentAttachment> attachments) {
        attachmentCountView.setText(getResources().getQuantityString(R.plurals.attachment_count_text, attachments.size(), attachments.size()));
    }

    /**
     * Upper-cases both sides and checks that the type contains one of the listed document mime
     * types, so any type string containing one of them matches as well; PDF is not in this list
     * because startUpload tests for it first.
     */
    private boolean isDocumentType(String fileType) {
        return fileType.toUpperCase(Locale.ENGLISH).contains(FileType.DOC.getMimeType().toUpperCase(Locale.ENGLISH)) ||
                fileType.toUpperCase(Locale.ENGLISH).contains(FileType.DOCX.getMimeType().toUpperCase(Locale.ENGLISH)) ||
                fileType.toUpperCase(Locale.ENGLISH).contains(FileType.ODT.getMimeType().toUpperCase(Locale.ENGLISH)) ||
                fileType.toUpperCase(Locale.ENGLISH).contains(FileType.ODP.getMimeType().toUpperCase(Locale.ENGLISH)) ||
                fileType.toUpperCase(Locale.ENGLISH).contains(FileType.ODS.getMimeType().toUpperCase(Locale.ENGLISH)) ||
                fileType.toUpperCase(Locale.ENGLISH).contains(FileType.XLSX.getMimeType().toUpperCase(Locale.ENGLISH)) ||
                fileType.toUpperCase(Locale.ENGLISH).contains(FileType.XLS.getMimeType().toUpperCase(Locale.ENGLISH)) ||
                fileType.toUpperCase(Locale.ENGLISH).contains(FileType.TXT.getMimeType().toUpperCase(Locale.ENGLISH)) ||
                fileType.toUpperCase(Locale.ENGLISH).contains(FileType.RTF.getMimeType().toUpperCase(Locale.ENGLISH)) ||
                fileType.toUpperCase(Locale.ENGLISH).contains(FileType.PPTX.getMimeType().toUpperCase(Locale.ENGLISH)) ||
                fileType.toUpperCase(Locale.ENGLISH).contains(FileType.PPT.getMimeType().toUpperCase(Locale.ENGLISH)) ||
                fileType.toUpperCase(Locale.ENGLISH).contains(FileType.CSV.getMimeType().toUpperCase(Locale.ENGLISH));
    }

    /**
     * An empty status counts as pending, so a null status response in handleUploadStatus leads to
     * another poll rather than an error.
     */
    private boolean isPendingStatus(String status) {
        String[] pending = {"PENDING", "PROCESSING"};
        List<String> pendingList = new ArrayList<>(Arrays.asList(pending));
        return status.isEmpty() || pendingList.contains(status);
    }

    /**
     * The total check comes first: with a 10,000,000-byte maximum, 9,000,000 bytes already
     * attached and a 2,000,000-byte file, 11,000,000 exceeds the maximum and the file is refused.
     * Image, video and audio are then matched by prefix and PDF by a case-insensitive substring; a
     * file equal to its limit passes. Any other type, such as a document, needs only the total
     * check.
     */
    private boolean canAttachFile(String mimeType, int fileSize) {

        if (getAttachmentTotalSize() + fileSize > assignment.getMaxUploadSize()) {
            return false;
        }

        if (fileLimits != null && fileLimits.getSettings() != null) {
            if (mimeType.startsWith("image") && fileLimits.getSettings().getAttachmentImageMaxFileSize() < fileSize) {
                return false;
            }
            if (mimeType.startsWith("video") && fileLimits.getSettings().getAttachmentVideoMaxFileSize() < fileSize) {
                return false;
            }
            if (mimeType.startsWith("audio") && fileLimits.getSettings().getAttachmentAudioMaxFileSize() < fileSize) {
                return false;
            }
            // For a non-PDF type the first operand is true and the method returns true; for PDF
            // the result is whether the PDF limit is at least the file size.
            return !mimeType.toUpperCase(Locale.ENGLISH).contains("pdf".toUpperCase(Locale.ENGLISH)) || fileLimits.getSettings().getAttachmentPdfMaxFileSize() >= fileSize;
        }
        // Without known organization limits no file is accepted
        return false;
    }

    /**
     * Text is checked first, and a missing text skips the attachment checks; then more attachments
     * than the maximum, or a total above the maximum upload size, fails. The minimum count is
     * checked only when validateAttachmentCount is true, as in performSubmit: with a minimum of 2
     * and one attachment the result is false with a plural toast.
     */
    private boolean validateResponse(String responseText, boolean validateAttachmentCount) {
        boolean isValid = true;

        if (!hasResponseText(responseText)) {
            isValid = false;
            setErrorVisibility(View.VISIBLE);
            AppHelper.showLongToast(this, getString(R.string.assignment_my_response_required));
            responseInput.requestFocus();
            errorView.setVisibility(View.VISIBLE);
            hideProgressBar(progressBar);
        } else if (assignment.getResponseAttachments().size() > 0) {

            if (assignment.getResponseAttachments().size() > assignment.getMaxFileUploads()) {
                isValid = false;
                AppHelper.showLongToast(this, getString(R.string.assignment_attachment_total_exceeded));
            } else if (getAttachmentTotalSize() > assignment.getMaxUploadSize()) {
                isValid = false;
                AppHelper.showLongToast(this, getString(R.string.assignment_attachment_file_size_exceeded));
            }
        }

        if (isValid && validateAttachmentCount) {
            if (assignment.getMinFileUploads() != null && assignment.getResponseAttachments().size() < assignment.getMinFileUploads()) {
                isValid = false;
                AppHelper.showLongToast(this, getResources().getQuantityString(R.plurals.assignment_attachment_required, assignment.getMinFileUploads(), assignment.getMinFileUploads()));
            }
        }

        return isValid;
    }

    /**
     * Runs 200 ms after scheduleSave; a failed validation or no network ends with only the
     * progress bar hidden. The save passes false, so the current save point goes into the request.
     */
    private void performSave(SaveMode saveMode) {
        String responseText = getResponseText();
        if (validateResponse(responseText, false)) {
            setErrorVisibility(View.GONE);
            if (AppHelper.isNetworkAvailable(this)) {
                EventLogger.create(this, EventLogger.EventName.SAVE_ASSIGNMENT_CLICKED)
                        .addParam("assignment_id", String.valueOf(assignment.getAssignmentId()))
                        .send();
                saveDraft(responseText, saveMode, false);
            } else {
                hideProgressBar(progressBar);
            }
        } else {
            hideProgressBar(progressBar);
        }
    }

    /**
     * Same flow as performSave but also enforces the minimum attachment count and ends in
     * submitAssignment.
     */
    private void performSubmit() {
        String responseText = getResponseText();
        if (validateResponse(responseText, true)) {
            setErrorVisibility(View.GONE);
            if (AppHelper.isNetworkAvailable(this)) {
                EventLogger.create(this, EventLogger.EventName.SUBMIT_ASSIGNMENT_CLICKED)
                        .addParam("assignment_id", String.valueOf(assignment.getAssignmentId()))
                        .send();
                submitAssignment(responseText, false);
            } else {
                hideProgressBar(progressBar);
            }
        } else {
            hideProgressBar(progressBar);
        }
    }

    /**
     * Skips validation and the network check, and passes true so save_point is left out of the
     * request; DISCARD starts no request here.
     */
    public void handleSaveOrSubmit(SaveMode saveMode) {
        showProgressAndKeepScreenOn(progressBar);
        String responseText = getResponseText();
        if (SaveMode.SUBMIT.equals(saveMode)) {
            submitAssignment(responseText, true);
        } else if (SaveMode.SAVE_AND_CLOSE.equals(saveMode) || SaveMode.SAVE.equals(saveMode)) {
            saveDraft(responseText, saveMode, true);
        }
    }

    /**
     * Hides the keyboard and shows progress at once; whichever path performSave takes hides the
     * progress again.
     */
    public void scheduleSave(SaveMode saveMode) {
        hideKeyboard();
        showProgressAndKeepScreenOn(progressBar);
        AssignmentActivity self = this;
        new Handler().postDelayed(() -> self.performSave(saveMode), 200L);
    }

    // Looked up by name as the confirm action of the submit dialog.
    public void R3() {
        hideKeyboard();
        showProgressAndKeepScreenOn(progressBar);
        AssignmentActivity self = this;
        new Handler().postDelayed(() -> self.performSubmit(), 200L);
    }

    /**
     * Requests the assignment by its id; a body that fails to parse is only logged, and a failure
     * shows the error and hides progress on the UI thread.
     */
    private void fetchAssignmentDetails(Assignment assignmentBase) {
        AssignmentActivity self = this;
        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object responseBase) {
                processFetchResponse((ApiResponse) responseBase);
            }

            @Override
            public void onFailure(Integer status, String errorMessage) {
                // The failure handler touches views, so it is posted to the UI thread; on success
                // that switch happens in reloadAssignment.
                runOnUiThread(() -> onFetchError(status, errorMessage));
            }

            private void onFetchError(Integer statusCode, String errorMessage) {
                ErrorHandler.handleError(new ToastEvent(self, statusCode, null, true, errorMessage, null));
                hideProgressBar(progressBar);
            }

            private void processFetchResponse(ApiResponse response) {
                try {
                    JSONObject body = ResponseParser.parseResponse(response);
                    reloadAssignment(body);
                } catch (IOException | JSONException exception) {
                    LogUtils.logMessage(Log.getStackTraceString(exception));
                }
            }
        };

        apiClient.getAssignmentDetails(assignmentBase.getAssignmentId(), callback);
    }

    private void reloadAssignment(JSONObject body) {
        AssignmentActivity self = this;
        runOnUiThread(() -> self.restartWithAssignment(body));
    }

    // Reopens this screen on top of itself with the refreshed assignment
    private void restartWithAssignment(JSONObject body) {
        // The parsed assignment is saved first, because the new instance loads it from storage by
        // id in loadAssignmentFromIntent.
        assignment = AssignmentUtils.parseAndSaveAssignment(this, body);
        Intent intent = new Intent(this, AssignmentActivity.class);
        intent.putExtra("assignment_id", assignment.getAssignmentId());
        // With CLEAR_TOP and no SINGLE_TOP, the running instance of this activity is finished and
        // a new one created, which goes through onCreate again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // No transition animation, so the reload looks like an in-place refresh.
        overridePendingTransition(0, 0);
    }

    /**
     * A null response leaves the status "", which counts as pending and polls again. READY builds
     * the attachment and updates the list, the count, the visibility and the size label; PENDING
     * or PROCESSING polls again after 1 s; any other status is shown as a toast and stops the
     * loop.
     */
    private void handleUploadStatus(UploadForm uploadForm, ApiResponse response) {
        try {
            String status = "";
            if (response != null) {
                JSONObject body = ResponseParser.parseResponse(response);
                status = body.getString("status");
            }
            if ("READY".equalsIgnoreCase(status)) {
                AppHelper.showLongToast(this, getString(R.string.attachment_ready));
                handler.removeCallbacks(null);
                List<AssignmentAttachment> attachments = assignment.getResponseAttachments();
                // Takes the extension from the form's policy value read as a URL, then from the
                // resolver's mime type of the picked Uri when that gives nothing.
                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uploadForm.getPolicy());
                if (fileExtension.isEmpty() && uploadForm.getUri() != null) {
                    fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uploadForm.getUri()));
                }
                // A file Uri has no resolver type; the extension the upload started with is used.
                if (fileExtension == null) {
                    fileExtension = uploadForm.getCredential();
                }
                AssignmentAttachment attachment = new AssignmentAttachment(
                        uploadForm.getId(), assignmentId, uploadForm.getPolicy(),
                        uploadForm.getContentLength(), uploadForm.getSignature(),
                        fileExtension, null, null);
                // Added to the assignment's own list, so later size and count checks include it.
                attachments.add(attachment);
                attachmentRepository.saveAttachment(attachment);
                // The adapter gets a copy, while the assignment keeps its own list.
                List<AssignmentAttachment> updated = new ArrayList<>(attachments);
                attachmentAdapter.setAttachments(updated);
                runOnUiThread(() -> updateAttachmentCount(updated));
                updateAttachmentVisibility();
                showMaxFileSize();
                hideProgressBar(progressBar);
                attachmentsChanged = true;
            } else if (isPendingStatus(status)) {
                handler.removeCallbacks(null);
                // Each pending answer schedules retryUpload, which calls pollUploadStatus, which
                // comes back here, so polling repeats once a second until READY or another status
                // arrives.
                handler.postDelayed(() -> retryUpload(uploadForm), 1000);
            } else {
                handler.removeCallbacks(null);
                AppHelper.showLongToast(this, status);
                hideProgressBar(progressBar);
            }
        } catch (IOException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppHelper.showLongToast(this, e.getMessage());
        } catch (JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppHelper.showLongToast(this, e.getMessage());
        }
    }

    private void retryUpload(UploadForm uploadForm) {
        pollUploadStatus(uploadForm);
    }

    /**
     * Asks for the status of the uploaded file by assignment id and upload form id; both results
     * are skipped once the activity is finishing and otherwise run on the UI thread.
     */
    private void pollUploadStatus(UploadForm form) {
        AssignmentActivity self = this;

        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // Skip once the activity is finishing
                if (!isFinishing()) {
                    runOnUiThread(() -> handleUploadStatus(form, (ApiResponse) response));
                }
            }

            @Override
            public void onFailure(Integer status, String errorMessage) {
                // Skip once the activity is finishing
                if (!isFinishing()) {
                    runOnUiThread(() -> onPollError(errorMessage, status));
                }
            }

            private void onPollError(String errorMessage, Integer status) {
                AppHelper.showLongToast(self, "Error while getting status of a uploaded file " + errorMessage);
                ErrorHandler.handleError(new ToastEvent(self, status, null, true, errorMessage, null));
                hideProgressBar(progressBar);
            }
        };

        apiClient.getAssignmentAttachmentStatus(assignmentId, form.getId(), callback);
    }

    /**
     * On Android 13 and later: if READ_MEDIA_VIDEO is granted the picker opens; if a rationale is
     * due the retry dialog appears; otherwise the permission is requested and
     * onVideoPermissionResult opens the picker if it is granted. On older versions the picker
     * opens only when hasReadStoragePermission returns true.
     */
    private void onVideoClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO)
                    == PackageManager.PERMISSION_GRANTED) {
                videoPicker.launch("video/*");
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_VIDEO)) {
                    showPermissionDeniedDialog(videoPermissionLauncher, "video");
                } else {
                    videoPermissionLauncher.launch(Manifest.permission.READ_MEDIA_VIDEO);
                }
            }
        } else {
            if (hasReadStoragePermission()) {
                videoPicker.launch("video/*");
            }
        }
    }

    /**
     * Shows progress, picks a category id from the mime type and asks the server for an upload
     * form; a parsed form goes through onRegistered to registerUploadedFile.
     */
    private void startUpload(String mimeType, Uri uri, String extension) {
        showProgressAndKeepScreenOn(progressBar);
        AssignmentActivity self = this;
        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object response) {
                processUploadResponse((ApiResponse) response);
            }

            @Override
            public void onFailure(Integer status, String errorMessage) {
                if (!isFinishing()) {
                    runOnUiThread(() -> onUploadError(status, errorMessage));
                }
            }

            private void onUploadError(Integer statusCode, String errorMessage) {
                ErrorHandler.handleError(new ToastEvent(self, statusCode, null, true, errorMessage, null));
                hideProgressBar(progressBar);
            }

            private void processUploadResponse(ApiResponse response) {
                try {
                    JSONObject body = ResponseParser.parseResponse(response);
                    // Skip once the activity is finishing
                    if (!isFinishing()) {
                        runOnUiThread(() -> onRegistered(body, mimeType, uri, extension));
                    }
                } catch (IOException | JSONException exception) {
                    LogUtils.logMessage(Log.getStackTraceString(exception));
                }
            }

            private void onRegistered(JSONObject body, String mimeType, Uri uri, String fileExtension) {
                registerUploadedFile(body, mimeType, uri, fileExtension);
            }
        };
        // Order matters: "application/pdf" gets "PDF" before isDocumentType is reached, and a type
        // matching no branch leaves the id null.
        String id = null;
        if (mimeType.startsWith("image")) {
            id = "image".toUpperCase(Locale.ENGLISH);
        } else if (mimeType.toUpperCase(Locale.ENGLISH).contains("pdf".toUpperCase(Locale.ENGLISH))) {
            id = "pdf".toUpperCase(Locale.ENGLISH);
        } else if (mimeType.startsWith("video")) {
            id = "video".toUpperCase(Locale.ENGLISH);
        } else if (mimeType.startsWith("audio")) {
            id = "audio".toUpperCase(Locale.ENGLISH);
        } else if (isDocumentType(mimeType)) {
            id = "file".toUpperCase(Locale.ENGLISH);
        }

        apiClient.getAssignmentAttachment(assignmentId, id, callback);
    }

    /**
     * Shared by all four pickers through createPickerCallback, not only audio.
     */
    private ActivityResultCallback<Uri> createPickerCallbackForAudio() {

        return result -> handlePickedUri(result);
    }

    /**
     * Same permission flow as onVideoClick, with READ_MEDIA_AUDIO, the audio launcher and
     * onAudioPermissionResult.
     */
    private void onAudioClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO)
                    == PackageManager.PERMISSION_GRANTED) {
                audioPicker.launch("audio/*");
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_AUDIO)) {
                    showPermissionDeniedDialog(audioPermissionLauncher, "audio");
                } else {
                    audioPermissionLauncher.launch(Manifest.permission.READ_MEDIA_AUDIO);
                }
            }
        } else {
            if (hasReadStoragePermission()) {
                audioPicker.launch("audio/*");
            }
        }
    }

    /**
     * Called 150 ms after the panel opens, with the animation loaded for the audio slot.
     */
    private void revealAudioButton(Animation animation) {
        audioButton.setVisibility(View.VISIBLE);
        audioButton.startAnimation(animation);
    }

    private void revealVideoButton(Animation animation) {
        videoButton.setVisibility(View.VISIBLE);
        videoButton.startAnimation(animation);
    }

    private void revealImageButton(Animation animation) {
        imageButton.setVisibility(View.VISIBLE);
        imageButton.startAnimation(animation);
    }

    private void onImageClick(View view) {
        imagePicker.launch("image/*");
    }

    /**
     * Builds a non-cancelable dialog whose message inserts the type word into the denial text;
     * Retry dismisses it and requests the type's permission again through the given launcher, and
     * the other button only dismisses.
     */
    private void showPermissionDeniedDialog(ActivityResultLauncher permissionLauncher, String type) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        WarningDialogBinding dialogBinding = WarningDialogBinding.inflate(getLayoutInflater());
        LinearLayout dialogLayout = dialogBinding.getRoot();
        permissionTitle = dialogBinding.popupTitle;
        permissionMessage = dialogBinding.popupSubtitle;
        retryButton = dialogBinding.ok;
        confirmButton = dialogBinding.notOk;
        permissionTitle.setTypeface(FontManager.getFont("worksansSemiBold"));
        permissionMessage.setTypeface(FontManager.getFont("worksansRegular"));
        retryButton.setTypeface(FontManager.getFont("worksansSemiBold"));
        confirmButton.setTypeface(FontManager.getFont("worksansSemiBold"));
        permissionTitle.setText(R.string.permission_denied);
        permissionMessage.setText(String.format(getResources().getString(R.string.file_permission_deny_message), type));
        retryButton.setText(getResources().getString(R.string.retry));
        confirmButton.setText(getResources().getString(R.string.i_am_sure));

        AlertDialog dialog = DialogHelper.showDialog(this, dialogLayout, dialogBuilder);
        dialog.setCancelable(false);
        dialog.setView(dialogLayout);
        retryButton.setOnClickListener(v -> onRetryPermission(dialog, type, permissionLauncher, v));
        confirmButton.setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.show();
    }

    /**
     * A denial does nothing further; the user can tap the audio icon again.
     */
    private void onAudioPermissionResult(Boolean result) {

        if (result) {
            audioPicker.launch("audio/*");
        }
    }

    /**
     * The adapter starts on the assignment's own list; later changes go through setAttachments
     * with copies.
     */
    private void setupAttachmentList() {
        attachmentAdapter = new AttachmentAdapter(assignment.getResponseAttachments(), this, false, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        attachmentList.setAdapter(attachmentAdapter);
        attachmentList.setLayoutManager(linearLayoutManager);
    }

    /**
     * Strips the last extension from the display name ("notes.final.pdf" becomes "notes.final"),
     * sets source to "image", "audio" or "video" by prefix and leaves "" for other types. It
     * builds the upload form, sends a request body over the resolver and Uri with the measured
     * size, and keeps the returned client so onDestroy can cancel it; a successful upload leads to
     * pollUploadStatus.
     */
    private void registerUploadedFile(JSONObject body, String mimeType, Uri uri, String extension) {

        try {
            String filename = getFileName(uri);
            int extensionStart = filename.lastIndexOf('.');
            if (extensionStart != -1) {
                filename = filename.substring(0, extensionStart);
            }
            String source = "";
            if (mimeType != null && mimeType.startsWith("image")) {
                source = "image";
            } else if (mimeType != null && mimeType.startsWith("audio")) {
                source = "audio";
            } else if (mimeType != null && mimeType.startsWith("video")) {
                source = "video";
            }
            // getFileSize returns an int, so the widened size never exceeds the int range; after a
            // read error it is 0.
            long size = getFileSize(uri);

            UploadForm form = UploadForm.fromJson(body, uri, filename, extension, source, size);
            ContentResolver resolver = getContentResolver();
            ContentUriRequestBody requestBody = new ContentUriRequestBody(resolver, uri, size);
            this.pendingCalls = apiClient.uploadAssignmentFile(requestBody, mimeType, form, createUploadCallback(form));
        } catch (ModelCastException exception) {

            LogUtils.logMessage(Log.getStackTraceString(exception));
            AppHelper.showLongToast(this, exception.getMessage());
        }
    }

    private void onFileClick(View view) {

        filePicker.launch("*/*");
    }

    private void onVideoPermissionResult(Boolean result) {

        if (result) {
            videoPicker.launch("video/*");
        }
    }

    /**
     * Deletes the attachment by key, reloads the assignment from storage and calls
     * resetResponseAttachments before reading the list. The repository state is then cleared,
     * every remaining attachment saved again, and the state flushed after the list and count are
     * updated.
     */
    public void onAttachmentRemoved(String key) {

        attachmentRepository.deleteAttachment(key);
        assignment = loadAssignment(assignmentId);
        assignment.resetResponseAttachments();
        List<AssignmentAttachment> attachments = assignment.getResponseAttachments();
        List<AssignmentAttachment> drafts = new ArrayList<>(attachments);
        AppHelper.showLongToast(this, getString(R.string.assignment_attachment_removed));
        updateAttachmentVisibility();
        showMaxFileSize();
        attachmentRepository.clearState();
        attachmentRepository.saveAll(attachments);
        attachmentAdapter.setAttachments(drafts);
        attachmentCountView.setText(getResources().getQuantityString(R.plurals.attachment_count_text, drafts.size(), drafts.size()));
        attachmentRepository.flushState();
        attachmentsChanged = true;
    }

    /**
     * getMethod finds only public methods, so R3 must stay public under that exact name; otherwise
     * NoSuchMethodException is only logged and no dialog appears.
     */
    void confirmSubmit() {

        try {
            AssignmentActivity self = this;
            DialogHelper.showActionDialog(self,
                    getString(R.string.warning),
                    getString(R.string.assignment_submit_confirmation),
                    null,
                    null,
                    AssignmentActivity.class.getMethod("R3"));
        } catch (NoSuchMethodException exception) {

            LogUtils.logMessage(Log.getStackTraceString(exception));
        }
    }

    /**
     * Save maps to y3, which saves with SAVE_AND_CLOSE, and Discard maps to v3, which finishes;
     * both must stay public for getMethod.
     */
    private void confirmExit() {

        try {
            AssignmentActivity self = this;
            DialogHelper.showActionDialog(self,
                    getString(R.string.warning),
                    getString(R.string.assignment_back_warning),
                    R.string.save,
                    R.string.discard,
                    AssignmentActivity.class.getMethod("y3"),
                    AssignmentActivity.class.getMethod("v3"));
        } catch (NoSuchMethodException exception) {

            LogUtils.logMessage(Log.getStackTraceString(exception));
        }
    }

    /**
     * Shows progress and fetches the assignment; a successful fetch ends in restartWithAssignment.
     */
    public void refreshAssignment() {
        showProgressAndKeepScreenOn(progressBar);

        fetchAssignmentDetails(assignment);
    }

    private Assignment loadAssignment(long id) {
        return attachmentRepository.getAssignment(id);
    }

    /**
     * A missing extra gives id 0. When nothing is stored for the id, a toast is shown and finish
     * is called, but the method still returns normally, so callers must check assignment for null.
     */
    private void loadAssignmentFromIntent() {
        Bundle data = getIntent().getExtras();
        assignmentId = data != null ? data.getLong("assignment_id") : 0L;

        assignment = loadAssignment(assignmentId);
        if (assignment == null) {
            AppHelper.showLongToast(this, getString(R.string.unexpected_error));
            finish();
        }
    }

    /**
     * The organization and API client are set up before the login check. A logged-out user or a
     * missing assignment returns early and skips every listener and launcher set up below.
     */
    private void initViews() {
        fileLimits = OrgUtils.getOrgOrLogout(this);
        apiClient = new AssignmentApi(this);
        if (!isUserLoggedIn()) {
            finish();
            AppHelper.showLongToast(this, getString(R.string.hacker_message));
            return;
        }
        applyTypefaces();
        loadAssignmentFromIntent();
        if (assignment == null) {
            return;
        }
        setupSaveClicks();
        if (assignment.isFileSubmission()) {
            showMaxFileSize();
            setupAttachToggle();
            // The tag stores the picker row's state for toggleAttachments; "GONE" makes the first
            // tap open it.
            attachmentScroll.setTag("GONE");
            // When the attachment count is exactly the maximum, the add control and the picker row
            // start hidden.
            if (assignment.getMaxFileUploads() == assignment.getResponseAttachments().size()) {
                addAttachmentLayout.setVisibility(View.GONE);
                attachmentScroll.setVisibility(View.GONE);
            }
        } else {
            attachmentsSection.setVisibility(View.GONE);
            attachmentsDivider.setVisibility(View.GONE);
            addLimitView.setVisibility(View.GONE);
        }
        attachmentCountView.setText(getResources().getQuantityString(R.plurals.attachment_count_text, assignment.getResponseAttachments().size(), assignment.getResponseAttachments().size()));
        // A save point means a draft already exists, so the edit icon replaces the default save
        // icon.
        if (assignment.getSavePoint() != null) {
            editButton.setImageResource((R.drawable.ic_assignment_edit));
        }
        updateLastSaved();
        setupBackClick();
        populateViews();
        setupAttachClick();
        setupResponseClick();
        setupAttachmentList();
        registerLaunchers();
    }

    /**
     * Both permission launchers send the granted flag to the matching handler, which opens the
     * picker only when it is true.
     */
    private void registerLaunchers() {
        audioPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                this::onAudioPermissionResult
        );
        videoPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                this::onVideoPermissionResult);
    }

    // Always launches the given picker intent instead of the contract's default one
    private ActivityResultLauncher createPickerCallback(Intent intent) {

        return registerForActivityResult(
                new ActivityResultContracts.GetContent() {
                    @NonNull
                    @Override
                    public Intent createIntent(@NonNull Context context, @NonNull String input) {
                        // The default intent is built and dropped; the captured intent, with its
                        // EXTRA_MIME_TYPES list, is returned, so the string passed to launch does
                        // not affect what is opened.
                        super.createIntent(context, input);
                        return intent;
                    }
                },
                createPickerCallbackForAudio()
        );
    }

    /**
     * A null Uri, from a cancelled picker, does nothing. The extension comes from the path or else
     * from the resolver's mime type, and the mime type is derived back from that extension.
     */
    private void handlePickedUri(Uri imageUri) {

        if (imageUri != null) {
            showProgressAndKeepScreenOn(progressBar);
            // A content Uri whose path has no extension, with resolver type "application/pdf",
            // gets "pdf" here and then "application/pdf" again below.
            String fileType = MimeTypeMap.getFileExtensionFromUrl(imageUri.getPath());
            if (fileType.isEmpty()) {
                fileType = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(imageUri));
            }
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType);
            if (mimeType != null) {
                // The Android-specific RTF and CSV types become the standard ones, so the later
                // checks and the upload use one type for each format.
                if (mimeType.equalsIgnoreCase(FileType.ANDROID_SPECIFIC_RTF.getMimeType())) {
                    mimeType = FileType.RTF.getMimeType();
                } else if (mimeType.equalsIgnoreCase(FileType.ANDROID_SPECIFIC_CSV.getMimeType())) {
                    mimeType = FileType.CSV.getMimeType();
                }
            }
            if (mimeType == null) {
                AppHelper.showLongToast(this, getString(R.string.unexpected_error));
                hideProgressBar(progressBar);
            } else if (canAttachFile(mimeType, getFileSize(imageUri))) {
                startUpload(mimeType, imageUri, fileType);
            } else {
                AppHelper.showLongToast(this, getString(R.string.assignment_attachment_file_size_exceeded));
                hideProgressBar(progressBar);
            }
        }
    }

    /**
     * ACTION_GET_CONTENT with a wildcard type, narrowed by EXTRA_MIME_TYPES to GIF, JPEG and PNG.
     */
    private Intent createImagePickerIntent() {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.putExtra(
                Intent.EXTRA_MIME_TYPES,
                new String[]{
                        "image/gif",
                        "image/jpeg",
                        "image/jpg",
                        "image/png"
                });
        intent.setAction(Intent.ACTION_GET_CONTENT);
        return intent;
    }

    /**
     * Same pattern for video, narrowed to the listed container types.
     */
    private Intent createVideoPickerIntent() {

        Intent intent = new Intent();
        intent.setType("video/*");
        intent.putExtra(
                Intent.EXTRA_MIME_TYPES,
                new String[]{
                        "video/avi",
                        "video/flv",
                        "video/mov",
                        "video/mp4",
                        "video/qt",
                });
        intent.setAction(Intent.ACTION_GET_CONTENT);
        return intent;
    }

    /**
     * Same pattern for audio, narrowed to the listed audio types.
     */
    private Intent createAudioPickerIntent() {

        Intent intent = new Intent();
        intent.setType("audio/*");
        intent.putExtra(
                Intent.EXTRA_MIME_TYPES,
                new String[]{
                        "audio/aac",
                        "audio/mp3",
                        "audio/wav",
                        "audio/mpeg",
                });
        intent.setAction(Intent.ACTION_GET_CONTENT);
        return intent;
    }

    /**
     * Also offers the Android-specific CSV and RTF types, which handlePickedUri maps to the
     * standard ones.
     */
    private Intent createFilePickerIntent() {

        Intent intent = new Intent();
        intent.setType("*/*");
        intent.putExtra(
                Intent.EXTRA_MIME_TYPES,
                new String[]{
                        FileType.PDF.getMimeType(),
                        FileType.DOC.getMimeType(),
                        FileType.DOCX.getMimeType(),
                        FileType.CSV.getMimeType(),
                        FileType.ODP.getMimeType(),
                        FileType.PPT.getMimeType(),
                        FileType.ODS.getMimeType(),
                        FileType.PPTX.getMimeType(),
                        FileType.RTF.getMimeType(),
                        FileType.TXT.getMimeType(),
                        FileType.XLS.getMimeType(),
                        FileType.XLSX.getMimeType(),
                        FileType.ODT.getMimeType(),
                        FileType.ANDROID_SPECIFIC_CSV.getMimeType(),
                        FileType.ANDROID_SPECIFIC_RTF.getMimeType()
                });
        intent.setAction(Intent.ACTION_GET_CONTENT);
        return intent;
    }

    /**
     * Fills the format resource given by key with the ordinal due date, adding the year only when
     * it is not the current year. An editable assignment with a validFrom gets the unlock icon and
     * a navy stroke; otherwise the stroke and status follow the hours left.
     */
    public void bindDueDate(Assignment assignment, Context context, ConstraintLayout dueDateLayout, int key) {
        dueDateText.setTypeface(FontManager.getFont("worksansRegular"));
        statusView.setTypeface(FontManager.getFont("worksansSemiBold"));
        Date date = new Date(DateHelpersKt.toLocalMillis(assignment.getDueDate()));
        if (DateHelpersKt.isSameYear(DateHelpersKt.toLocalMillis(assignment.getDueDate()))) {
            dueDateText.setText(String.format(getResources().getString(key), DateHelpersKt.formatOrdinalDateTime(date, false)));
        } else {
            dueDateText.setText(String.format(getResources().getString(key), DateHelpersKt.formatOrdinalDateTime(date, true)));
        }
        if (assignment.getValidFrom() != null && AssignmentUtils.isEditable(assignment)) {
            dueDateLayout.setVisibility(View.VISIBLE);
            lockIcon.setImageResource(R.drawable.ic_unlock_quiz);
            setStrokeColor(dueDateLayout, getResources().getColor(R.color.navyBlue, null));
        } else {
            dueDateLayout.setVisibility(View.VISIBLE);
            long hoursLeft = AssignmentUtils.hoursUntil(DateHelpersKt.toLocalMillis(assignment.getDueDate()));

            // Over 25 hours is green, 0 to 24 is yellow and below 0 is red; only a value of
            // exactly 25 reaches the last branch.
            if (hoursLeft > 25L) {
                statusView.setText(context.getResources().getString(R.string.assignment_due_text));
                setStrokeColor(dueDateLayout, getResources().getColor(R.color.pastelGreen, null));
            } else if (hoursLeft >= 0L && hoursLeft <= 24L) {
                statusView.setText(context.getResources().getString(R.string.due));
                setStrokeColor(dueDateLayout, getResources().getColor(R.color.yellowish, null));
            } else if (hoursLeft < 0L) {
                statusView.setText(context.getResources().getString(in.galrelix.rapl.R.string.assignment_status_overdue));
                setStrokeColor(dueDateLayout, getResources().getColor(R.color.red, null));
            } else {
                // Uses the field, not the parameter of the same name, to find the parent layout
                // whose constraints centre the date once the status view is hidden.
                ConstraintLayout constraintLayout = (ConstraintLayout) this.dueDateLayout.getParent();
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(constraintLayout);
                constraintSet.connect(R.id.announce_date, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                constraintSet.connect(R.id.announce_date, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                constraintSet.applyTo(constraintLayout);
                statusView.setVisibility(View.GONE);
                setStrokeColor(dueDateLayout, getResources().getColor(R.color.brownishGray, null));
            }
        }
    }

    /**
     * Maps the binding's views to fields; it must run before initViews, which reads them.
     * dueDateText ends up as the same view as dueDateHint.
     */
    private void bindViews() {
        backLayout = binding.backArrow.rootLayout;
        progressBar = binding.loader;
        titleView = binding.toolbarTitle;
        dueDateHint = binding.announceDate;
        dueDateLayout = binding.dueDateHolder;
        editButton = binding.saveView;
        submitLayout = binding.submitView;
        submitText = binding.submitTextView;
        responseInput = binding.assignmentText;
        attachmentList = binding.uploads;
        addAttachmentLayout = binding.attachmentLayout;
        infoButton = binding.instructions;
        headerText = binding.instructionTitleTv;
        saveLayout = binding.instructionViewsContainer;
        maxFileSizeView = binding.maxFileSize;
        errorView = binding.myResponseErrorMsg;
        attachmentsSection = binding.fileAttachmentContainer;
        attachmentsDivider = binding.attachmentLine1;
        addLimitView = binding.attachmentLine2;
        attachmentCountView = binding.attachmentCountText;
        lastSavedView = binding.lastSavedDateTxt;
        tutorialLayout = binding.instructionViewContainer;
        attachmentScroll = binding.fileUploadOptionsHorizontalView;
        collapsedLayout = binding.fileDetailsContainer;
        lockIcon = binding.timerImage;
        statusView = binding.status;
        dueDateText = dueDateHint;
    }

    public void setPendingKey(String key) {
        this.pendingKey = key;
    }

    public void showProgress() {
        showProgressAndKeepScreenOn(progressBar);
    }

    public void hideProgress() {
        hideProgressBar(progressBar);
    }

    /**
     * Goes through the dispatcher, so the app-bar up arrow ends in the same back callback as the
     * system back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        // Select back button from app bar.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        binding = AssignmentsBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        setContentView(root);

        bindViews();
        initViews();
        // This callback finishes at once, without the save warning that the home menu item can
        // show through confirmExit.
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        };

        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    /**
     * Unregisters from EventBus, cancels the storage job named by pendingKey if one is set, and
     * cancels the calls left on the upload client.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (pendingKey != null) {
            getBaseApplication().getStorageHelper().cancel(pendingKey);
        }
        if (this.pendingCalls != null) {
            this.cancelPendingCalls(this.pendingCalls);
        }
    }

    /**
     * Invoked when a menu option is selected
     *
     * @param item - the selected menu item
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // Leaves without asking only when no attachment changed since the last save and both
            // the typed and the stored response text are empty.
            if (!attachmentsChanged && TextUtils.isEmpty(getResponseText()) && TextUtils.isEmpty(assignment.getResponseText())) {
                finish();
            } else {
                confirmExit();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        hideKeyboard();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registering a subscriber that is already registered makes EventBus throw, so the check
        // allows onStart to run again after onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * On success the server's dates, statuses, grade and remark are copied into the assignment
     * along with the sent text and stored. 500 ms later an AssignmentsChangedEvent is posted,
     * progress hidden, and the screen finished for SAVE_AND_CLOSE. Failure goes to
     * handleSubmitError with the same mode.
     */
    private void saveDraft(String responseText, SaveMode saveMode, boolean updateSavePoint) {
        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object responseBase) {
                processSaveResponse((ApiResponse) responseBase);
            }

            public void processSaveResponse(ApiResponse response) {
                try {
                    JSONObject body = ResponseParser.parseResponse(response);

                    // optString returns "" for a missing key, so each absent field reaches
                    // parseDate or the setter as an empty string.
                    Date savePoint = AppHelper.parseDate(body.optString("save_point"));
                    Date validFrom = AppHelper.parseDate(body.optString("valid_from"));
                    Date validUntil = AppHelper.parseDate(body.optString("valid_until"));
                    Date dueDate = AppHelper.parseDate(body.optString("due_date"));
                    String submissionStatus = body.optString("submission_status");
                    String gradingStatus = body.optString("grading_status");
                    String latestGrade = body.optString("latest_grade");
                    String latestRemark = body.optString("latest_remark");

                    assignment.setSavePoint(savePoint);
                    assignment.setSubmissionStatus(submissionStatus);
                    assignment.setGradingStatus(gradingStatus);
                    assignment.setLatestGrade(latestGrade);
                    assignment.setLatestRemark(latestRemark);
                    assignment.setValidFrom(validFrom);
                    assignment.setValidUntil(validUntil);
                    assignment.setDueDate(dueDate);
                    assignment.setResponseText(responseText);
                    assignment.update();

                    // The delayed completion and the icon and last-saved refresh are posted to the
                    // UI thread because the success callback may run elsewhere.
                    runOnUiThread(() -> scheduleSaveComplete(saveMode));
                    AppHelper.showLongToast(AssignmentActivity.this, getString(R.string.assignment_saved));
                    attachmentsChanged = false;
                    runOnUiThread(() -> finishSaveUi());
                } catch (IOException | JSONException exception) {
                    LogUtils.logMessage(Log.getStackTraceString(exception));
                    AppHelper.showLongToast(AssignmentActivity.this, exception.getMessage());
                }
            }

            private void finishSaveUi() {
                editButton.setImageResource(R.drawable.ic_assignment_edit);
                updateLastSaved();
            }

            private void scheduleSaveComplete(SaveMode saveMode) {
                new Handler().postDelayed(() -> onSaveComplete(saveMode), 500);
            }

            private void onSaveComplete(SaveMode saveMode) {
                EventBus.getDefault().post(new AssignmentsChangedEvent());
                hideProgressBar(progressBar);
                if (SaveMode.SAVE_AND_CLOSE.equals(saveMode)) {
                    finish();
                }
            }

            private void onSaveFailed(Integer statusCode, String responseBody, SaveMode saveMode) {
                handleSubmitError(statusCode, responseBody, saveMode);
            }

            @Override
            public void onFailure(Integer status, String errorMessage) {
                runOnUiThread(() -> onSaveFailed(status, errorMessage, saveMode));
            }
        };

        // The JSON is built when the method is called, so attachments added while the request runs
        // are not part of it.
        JSONObject params = buildSubmissionJson(responseText, updateSavePoint);
        apiClient.saveAssignment(assignmentId, params, callback);
    }

    /**
     * On success the assignment is stored with history set, a toast and an
     * AssignmentSubmittedEvent follow, the screen finishes, and the unread assignment count drops
     * by one.
     */
    private void submitAssignment(String responseText, boolean updateResponse) {
        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object responseBase) {
                processSubmitResponse((ApiResponse) responseBase);
            }

            public void processSubmitResponse(ApiResponse response) {
                try {
                    JSONObject body = ResponseParser.parseResponse(response);
                    String latestGrade = body.optString("latest_grade");
                    String latestRemark = body.optString("latest_remark");
                    String gradingStatus = body.optString("grading_status");
                    String submissionStatus = body.optString("submission_status");
                    Date savePoint = AppHelper.parseDate(body.optString("save_point"));

                    assignment.setResponseText(responseText);
                    assignment.setLatestGrade(latestGrade);
                    assignment.setLatestRemark(latestRemark);
                    assignment.setGradingStatus(gradingStatus);
                    assignment.setSubmissionStatus(submissionStatus);
                    assignment.setSavePoint(savePoint);
                    assignment.setHistory(true);
                    assignment.update();
                    runOnUiThread(this::onSubmitSuccess);
                    decrementUnreadCount();
                    attachmentsChanged = false;
                } catch (IOException | JSONException exception) {
                    LogUtils.logMessage(Log.getStackTraceString(exception));
                    AppHelper.showLongToast(AssignmentActivity.this, exception.getMessage());
                }
            }

            private void onSubmitSuccess() {
                AppHelper.showLongToast(AssignmentActivity.this, getString(R.string.assignment_submit));
                EventBus.getDefault().post(new AssignmentSubmittedEvent());
                finish();
            }

            private void onSubmitError(Integer statusCode, String responseBody) {
                handleSubmitError(statusCode, responseBody, SaveMode.SUBMIT);
            }

            @Override
            public void onFailure(Integer status, String errorMessage) {
                runOnUiThread(() -> onSubmitError(status, errorMessage));
            }
        };

        JSONObject params = buildSubmissionJson(responseText, updateResponse);
        apiClient.submitAssignment(assignmentId, params, callback);
    }

    /**
     * Lowers the unread assignment count by one but never below zero, so 3 becomes 2 and 0 stays
     * 0; both change events are posted whenever a counter exists.
     */
    private static void decrementUnreadCount() {
        UnseenCounterRepository unseenRepo = new UnseenCounterRepository();
        ContentCounter unseenCounter = unseenRepo.getUnseenCounter();
        if (unseenCounter != null) {
            Integer assignments = unseenCounter.getAssignments();
            if (assignments.intValue() > 0) {
                unseenCounter.setAssignments(assignments - 1);
                unseenRepo.saveUnseenCounter(unseenCounter, false);
            }
            EventBus.getDefault().post(new AssignmentsChangedEvent());
            EventBus.getDefault().post(new BadgeChangedEvent());
        }
    }

    /**
     * Fills the fields from the assignment; with no save point the tutorial panel opens at once,
     * as it does on a first visit.
     */
    private void populateViews() {
        setErrorVisibility(View.GONE);
        responseInput.setText(AppHelper.nullToEmpty(assignment.getResponseText()));
        titleView.setText(assignment.getTranslation(this).getTitle());
        responseInput.setEnabled(true);
        editButton.setVisibility(View.VISIBLE);
        submitLayout.setVisibility(View.VISIBLE);
        if (assignment.getDueDate() != null) {
            bindDueDate(assignment, this, dueDateLayout, R.string.assignment_due_date);
        } else {
            dueDateLayout.setVisibility(View.GONE);
            dueDateHint.setText("");
        }
        // Runs after the due-date binding so the tutorial covers a fully filled screen.
        if (assignment.getSavePoint() == null) {
            showTutorialHint();
        }

    }

    private void showTutorialHint() {
        showTutorial();
        hideKeyboard();
    }

    /**
     * Opens the panel and changes the submit label to got_it, which SubmitAnimationListener checks
     * to dismiss the panel instead of submitting. The description, the learning attachments, the
     * pass grade when grading is needed and the last saved date are bound again each time the
     * panel opens.
     */
    private void showTutorial() {
        tutorialLayout.setVisibility(View.VISIBLE);
        submitText.setText(R.string.got_it);
        AssignmentActivity self = this;
        tutorialLayout.setOnClickListener(self::onTutorialDismiss);
        descriptionText = binding.assignmentInstruction;
        remarkText = binding.passGrade;
        subtitleText = binding.passGradeTitle;
        savedDateText = binding.lastSavedDate;
        detailText = binding.lastSavedStatus;
        gradeLayout = binding.passGradeLayout;
        savedDateLayout = binding.lastSavedLayout;
        TextStyler.applyStyle(descriptionText, assignment.getTranslation(self).getDescription());
        learningAttachmentsList = binding.learningAttachments;
        AttachmentAdapter2 attachmentAdapter = new AttachmentAdapter2(assignment.getAttachments(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        learningAttachmentsList.setAdapter(attachmentAdapter);
        learningAttachmentsList.setLayoutManager(linearLayoutManager);

        if (assignment.isNeedsGrading()) {
            gradeLayout.setVisibility(View.VISIBLE);
            remarkText.setText(assignment.getPassGrade() != null ? assignment.getPassGrade().toString() : "");
        } else {
            gradeLayout.setVisibility(View.GONE);
        }
        Date savedDate = assignment.getSavePoint();
        if (savedDate != null) {
            // Shows day, short month, four-digit year and 12-hour time with an AM/PM marker in the
            // device locale.
            DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy, hh:mm aaa", Locale.getDefault());
            savedDateLayout.setVisibility(View.VISIBLE);
            String savedOn = dateFormat.format(new Date(DateHelpersKt.toLocalMillis(savedDate)));
            savedDateText.setText(savedOn);
        } else {
            savedDateLayout.setVisibility(View.GONE);
        }
        Typeface regularFont = FontManager.getFont("worksansRegular");
        Typeface boldFont = FontManager.getFont("worksansSemiBold");
        descriptionText.setTypeface(regularFont);
        remarkText.setTypeface(boldFont);
        subtitleText.setTypeface(regularFont);
        savedDateText.setTypeface(boldFont);
        detailText.setTypeface(regularFont);
    }

    /**
     * Shows the ordinal save time with the year only outside the current year; with no save point
     * the line is hidden.
     */
    private void updateLastSaved() {

        if (assignment.getSavePoint() != null) {
            lastSavedView.setVisibility(View.VISIBLE);
            Date date = new Date(DateHelpersKt.toLocalMillis(assignment.getSavePoint()));
            if (DateHelpersKt.isSameYear(DateHelpersKt.toLocalMillis(assignment.getSavePoint()))) {
                lastSavedView.setText(String.format(getResources().getString(R.string.assignment_last_saved_with_date), DateHelpersKt.formatOrdinalDateTime(date, false)));
            } else {

                lastSavedView.setText(String.format(getResources().getString(R.string.assignment_last_saved_with_date), DateHelpersKt.formatOrdinalDateTime(date, true)));
            }
        } else {
            lastSavedView.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the picker row using the view tag as state: opening shows the row, hides the details
     * and runs the staggered animation, and closing reverses this and hides the icons.
     */
    private void toggleAttachments(View view) {

        if (attachmentScroll.getTag() == "GONE") {
            attachmentScroll.setVisibility(View.VISIBLE);
            collapsedLayout.setVisibility(View.GONE);
            attachmentScroll.setTag("VISIBLE");
            animateAttachmentButtons();
        } else {
            attachmentScroll.setVisibility(View.GONE);
            collapsedLayout.setVisibility(View.VISIBLE);
            audioButton.setVisibility(View.GONE);
            fileButton.setVisibility(View.GONE);
            audioButton.setVisibility(View.GONE);
            videoButton.setVisibility(View.GONE);
            attachmentScroll.setTag("GONE");
        }
    }

    /**
     * Restores the submit label so the next press of the button submits.
     */
    private void onTutorialDismiss(View view) {

        submitText.setText(R.string.submit);
        tutorialLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the assignment's total upload limit as formatted bytes, followed by the label in the
     * regular font.
     */
    private void showMaxFileSize() {
        SpannableString title = new SpannableString(getString(R.string.assignment_max_file_size));
        TypefaceSpan favoriteFontSpan = new TypefaceSpan(FontManager.getFont("worksansRegular"));
        title.setSpan(favoriteFontSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String fileSize = AssignmentUtils.INSTANCE.formatBytes((int) assignment.getMaxUploadSize());
        maxFileSizeView.setText(TextUtils.concat(fileSize, " ", title));
        maxFileSizeView.setVisibility(View.VISIBLE);
    }

    /**
     * At or above the maximum count the picker row collapses, the details show and the add control
     * hides; below it the limit line and the add control show.
     */
    private void updateAttachmentVisibility() {
        boolean maxReached = assignment.getResponseAttachments().size() >= assignment.getMaxFileUploads();

        if (maxReached) {
            if (attachmentScroll.getVisibility() == View.VISIBLE) {
                attachmentScroll.setVisibility(View.GONE);
                attachmentsDivider.setVisibility(View.VISIBLE);
            }
            collapsedLayout.setVisibility(View.VISIBLE);
        } else {
            addLimitView.setVisibility(View.VISIBLE);
        }

        binding.attachmentLayout.setVisibility(maxReached ? View.GONE : View.VISIBLE);
    }

    /**
     * Uses the provider's display name for content Uris, otherwise the last path segment, so
     * "/a/b/report.pdf" gives "report.pdf".
     */
    public String getFileName(Uri uri) {
        String filename = null;
        if (uri.getScheme().equals("content")) {
            try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (columnIndex >= 0) {
                        filename = cursor.getString(Math.max(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME), 0));
                    }
                }
            }
        }
        if (filename == null) {
            filename = uri.getPath();
            int cut = filename.lastIndexOf('/');
            if (cut != -1) {
                filename = filename.substring(cut + 1);
            }
        }
        return filename;
    }

    /**
     * With updateSavePoint true, putting null removes the key in org.json, so save_point is left
     * out of the request. Two attachments, one without a source, give uploads [{upload_id, name}]
     * and attachments [{attachment_id}].
     */
    private JSONObject buildSubmissionJson(String responseText, boolean updateSavePoint) {

        JSONObject data = new JSONObject();
        try {
            data.put("submission_text", responseText);
            if (updateSavePoint) {
                data.put("save_point", null);
            } else {
                data.put("save_point", assignment.getSavePoint());
            }

            // Attachments without a source are new uploads, the rest are already stored attachments
            if (assignment.getResponseAttachments() != null && assignment.getResponseAttachments().size() > 0) {
                JSONArray attachments = new JSONArray();
                JSONArray uploads = new JSONArray();
                List<AssignmentAttachment> drafts = assignment.getResponseAttachments();
                for (AssignmentAttachment attachment : drafts) {
                    JSONObject object = new JSONObject();
                    if (attachment.getSource() == null) {
                        object.put("upload_id", attachment.getAttachmentId());
                        object.put("name", attachment.getName());
                        uploads.put(object);
                    } else {
                        object.put("attachment_id", attachment.getAttachmentId());
                        attachments.put(object);
                    }
                }
                data.put("attachments", attachments);
                data.put("uploads", uploads);
            } else { // Removes all the attachments
                data.put("attachments", new JSONArray());
                data.put("uploads", new JSONArray());
            }
        } catch (JSONException exception) {
            LogUtils.logMessage(Log.getStackTraceString(exception));
            AppHelper.showLongToast(this, exception.getMessage());
        }
        return data;
    }

    /**
     * Once the file is accepted, polling starts for the same form; a failure shows two messages
     * and hides progress. Both results are skipped once the activity is finishing.
     */
    private ApiResultCallback createUploadCallback(UploadForm uploadForm) {

        return new ApiResultCallback() {
            @Override
            public void onSuccess(Object object) {
                // Skip once the activity is finishing
                if (!isFinishing()) {
                    runOnUiThread(() -> onUploadAccepted(uploadForm));
                }
            }

            @Override
            public void onFailure(Integer status, String errorMessage) {
                // Skip once the activity is finishing
                if (!isFinishing()) {
                    runOnUiThread(() -> onUploadError(errorMessage, status));
                }
            }

            private void onUploadAccepted(UploadForm form) {
                pollUploadStatus(form);
            }

            private void onUploadError(String errorMessage, Integer status) {
                AppHelper.showLongToast(AssignmentActivity.this, "Error while uploading file and the error is " + errorMessage);
                ErrorHandler.handleError(new ToastEvent(AssignmentActivity.this, status, null, true, errorMessage, null));
                hideProgressBar(progressBar);
            }
        };
    }

    /**
     * Dismisses the dialog before requesting the permission again; a type with no mapped
     * permission only closes it.
     */
    private void onRetryPermission(AlertDialog dialog, String mediaType, ActivityResultLauncher launcher, View view) {

        dialog.dismiss();
        String permission = getMediaPermission(mediaType);
        if (permission != null) {
            launcher.launch(permission);
        }
    }

    /**
     * Progress is hidden first, so a failure body that is not JSON or has no integer code is only
     * logged and leaves no spinner. A parsed code goes to AssignmentUtils.handleError with the
     * status, the body and the mode.
     */
    private void handleSubmitError(Integer statusCode, String responseBody, SaveMode mode) {
        try {
            hideProgressBar(progressBar);
            JSONObject body = new JSONObject(responseBody);
            int code = body.getInt("code");
            AssignmentUtils.handleError(this, statusCode, responseBody, assignment.getAssignmentId(), code, true, mode);
        } catch (JSONException | NoSuchMethodException exception) {
            LogUtils.logMessage(Log.getStackTraceString(exception));
        }
    }

}
