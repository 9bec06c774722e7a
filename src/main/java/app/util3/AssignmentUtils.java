/*
 * Helpers for assignments: file extensions, hours until a deadline, whether an assignment can
 * still be edited, byte sizes, save-error handling and local storage. handleError routes a failed
 * save by status code. Code 1009 opens the out-of-sync dialog through showForceDialog. Codes 4001
 * and 4003 delete the local copy and lower the unseen counter through removeFromStore and
 * decrementPendingCount. Any other code goes to the general ErrorHandler. saveAssignment and
 * parseAndSaveAssignment write one assignment with its translations and attachments through a new
 * AssignmentRepository, bracketing the writes between clearState and flushState; static methods
 * reach the private instance methods through INSTANCE.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.assignment.Assignment;
import app.assignment.AssignmentRepository;
import app.sync.OutOfSyncWarning;
import events.AssignmentListChangedEvent;
import events.AssignmentsChangedEvent;
import app.model.ContentCounter;
import app.repository.UnseenCounterRepository;

import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.assignment.AssignmentActivity;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A final holder with a single instance; formatBytes and showForceDialog are instance methods, so
 * callers reach them through INSTANCE.
 */
public final class AssignmentUtils {

    /**
     * The only instance, since the constructor is private; handleError uses it to call
     * removeFromStore and showForceDialog.
     */
    public static final AssignmentUtils INSTANCE = new AssignmentUtils();

    /**
     * Shared by removeFromStore; the save methods open their own AssignmentRepository per call
     * instead.
     */
    private static final AssignmentRepository store = new AssignmentRepository();

    public static final String getFileExtension(String fileName) {
        // lastIndexOf takes the final dot, so "report.tar.gz" yields "gz".
        int dotIndex = fileName.lastIndexOf('.');
        // Requiring an index above zero treats a leading dot as no extension: ".profile" and
        // "notes" both give an empty string, and "file." also gives an empty string, from the
        // empty substring after its dot.
        if (dotIndex > 0) {
            return fileName.substring(dotIndex + 1);
        }
        return "";
    }

    public static final long hoursUntil(long timeMillis) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Both instants are cut to whole hours since the epoch before subtracting, so the result
        // counts hour boundaries crossed. With now at 10:50 UTC and the target at 11:10 UTC it
        // returns 1, though only 20 minutes remain; targets in the past give zero or negative
        // values.
        return timeUnit.toHours(timeMillis) - timeUnit.toHours(new Date().getTime());
    }

    /**
     * When statusCode is 4001 or 4003 and context is an Activity, exceptionMessage must be a JSON
     * object with a "message" string, or the JSONObject constructor or getString throws
     * JSONException to the caller. messageCode is read only for other codes, and action only for
     * 1009.
     */
    public static final void handleError(Context context, Integer messageCode, String exceptionMessage, Long assignmentId, int statusCode, boolean finishActivity, AssignmentActivity.SaveMode action) throws NoSuchMethodException, JSONException {
        if (statusCode != 1009) {
            if (statusCode == 4001 || statusCode == 4003) {
                // This runs before the Activity check, so with a non-Activity context the stored
                // assignment is still deleted and the counter still lowered, just without a toast
                // or finish.
                INSTANCE.removeFromStore(assignmentId);
                if (context instanceof Activity) {
                    JSONObject jsonObject = new JSONObject(exceptionMessage);
                    // optInt falls back to 0 when "code" is absent or cannot be read as a number,
                    // and that 0 is then passed to getErrorMessage.
                    int code = jsonObject.optInt("code", 0);
                    AppHelper.Utils utils = AppHelper.helper;
                    String message = jsonObject.getString("message");
                    utils.showToast(context, utils.getErrorMessage(context, code, message));
                    // Finishing comes after the toast is shown, and only when the caller asked for
                    // it.
                    if (finishActivity) {
                        ((Activity) context).finish();
                    }
                }
            } else {
                // Every status other than 1009, 4001 and 4003 ends here.
                ErrorHandler.handleError(new ToastEvent(context, messageCode, null, true, exceptionMessage, null));
            }
        } else {
            // Both dialog strings come from resources, and the dialog's positive button depends on
            // action.
            INSTANCE.showForceDialog(context, context.getString(R.string.assignment_data_out_of_sync), context.getString(R.string.assignment_data_out_of_sync_title), action);
        }
    }

    /**
     * Uses the shared store field, then lowers the unseen counter, which also posts the change
     * events when a counter row exists.
     */
    private final void removeFromStore(Long assignmentId) {
        store.deleteAssignment(assignmentId);
        decrementPendingCount();
    }

    /**
     * Returns true only when validFrom is set and the current time is not after the value
     * toLocalMillis gives for it; a null validFrom returns false.
     */
    public static final boolean isEditable(Assignment assignment) {
        Date validFrom = assignment.getValidFrom();
        if (validFrom == null) {
            return false;
        }
        long localMillis = DateHelpersKt.instance.toLocalMillis(validFrom);
        if (assignment.getValidFrom() == null || new Date().after(new Date(localMillis))) {
            return false;
        }
        return true;
    }

    /**
     * Returns the same assignment object it was given, or null after showing a long toast and
     * logging the stack trace when a ModelCastException is caught.
     */
    public static final Assignment saveAssignment(Context context, Assignment assignment) {
        try {
            if (false) {
                throw (ModelCastException) null;
            }
            List assignments = new ArrayList<>();
            // Translations and both attachment lists are copied into new lists before any store
            // call runs.
            ArrayList translations = new ArrayList<>((Collection) assignment.getTranslations());
            ArrayList attachments = new ArrayList<>((Collection) assignment.getAttachments());
            ArrayList responseAttachments = new ArrayList<>((Collection) assignment.getResponseAttachments());
            assignments.add(assignment);
            // Each call builds its own repository instead of using the shared store field, and
            // brackets its writes between clearState and flushState.
            AssignmentRepository dataSource = new AssignmentRepository();
            dataSource.clearState();
            // Both deletes are keyed by the same assignment id and run before the saves, so rows
            // already held for that id are cleared before the new assignment, translations and
            // attachments are written.
            dataSource.deleteByAssignmentId(assignment.getAssignmentId());
            dataSource.deleteRelatedByAssignmentId(assignment.getAssignmentId());
            dataSource.saveAssignments(assignments, false, null);
            // Translations are saved even when the list is empty; the two attachment lists are
            // skipped when empty.
            dataSource.saveTranslations(translations);
            if (!attachments.isEmpty()) {
                dataSource.insertAttachments(attachments);
            }
            if (!responseAttachments.isEmpty()) {
                dataSource.insertResponseAttachments(responseAttachments);
            }
            // flushState comes last, after all the writes above.
            dataSource.flushState();
            return assignment;
        } catch (ModelCastException e) {
            AppHelper.Utils utils = AppHelper.helper;
            String message = e.getMessage();
            utils.showLongToast(context, message);
            LogUtils.logMessage(Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * Runs the same store sequence as saveAssignment, but first builds the assignment from
     * jsonObject with Assignment.fromJson. It returns that parsed assignment, or null when a
     * ModelCastException is caught.
     */
    public static final Assignment parseAndSaveAssignment(Context context, JSONObject jsonObject) {
        try {
            List assignments = new ArrayList<>();
            Assignment assignment = Assignment.fromJson(jsonObject);
            ArrayList translations = new ArrayList<>((Collection) assignment.getTranslations());
            ArrayList attachments = new ArrayList<>((Collection) assignment.getAttachments());
            ArrayList responseAttachments = new ArrayList<>((Collection) assignment.getResponseAttachments());
            assignments.add(assignment);
            AssignmentRepository dataSource = new AssignmentRepository();
            dataSource.clearState();
            dataSource.deleteByAssignmentId(assignment.getAssignmentId());
            dataSource.deleteRelatedByAssignmentId(assignment.getAssignmentId());
            dataSource.saveAssignments(assignments, false, null);
            dataSource.saveTranslations(translations);
            if (!attachments.isEmpty()) {
                dataSource.insertAttachments(attachments);
            }
            if (!responseAttachments.isEmpty()) {
                dataSource.insertResponseAttachments(responseAttachments);
            }
            dataSource.flushState();
            return assignment;
        } catch (ModelCastException e) {
            AppHelper.Utils utils = AppHelper.helper;
            String message = e.getMessage();
            utils.showLongToast(context, message);
            LogUtils.logMessage(Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * Loads the stored unseen counter; when none is stored, nothing changes and no events are
     * posted.
     */
    private final void decrementPendingCount() {
        UnseenCounterRepository unseenCounterRepository = new UnseenCounterRepository();
        ContentCounter unseenCounter = unseenCounterRepository.getUnseenCounter();
        if (unseenCounter != null) {
            Number assignments = unseenCounter.getAssignments();
            int intValue = assignments.intValue();
            // The count never goes below zero: 3 becomes 2 and is saved, while 0 is left as is and
            // not saved.
            if (intValue > 0) {
                unseenCounter.setAssignments(Integer.valueOf(intValue - 1));
                unseenCounterRepository.saveUnseenCounter(unseenCounter, false);
            }
            // Both events are posted whenever a counter exists, even when the count was already 0
            // and nothing was saved.
            EventBus.getDefault().post(new AssignmentsChangedEvent());
            EventBus.getDefault().post(new AssignmentListChangedEvent());
        }
    }

    /**
     * Scales to the largest power of 1024 not above the size and formats the result with at most
     * one decimal. For 1536, log10(1536)/log10(1024) is about 1.06, so digitGroups is 1 and the
     * result is "1.5 KB"; zero and negative sizes return "0" with no unit.
     */
    public final String formatBytes(long bytes) {
        if (bytes <= 0) {
            return "0";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double size = (double) bytes;
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024.0d));
        // The "#,##0.#" pattern groups thousands with the default locale's separators, so 1000
        // bytes, where digitGroups is 0, prints as "1,000 B".
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024.0d, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Builds an OutOfSyncWarning and passes it to showOutOfSyncDialog together with two
     * AssignmentActivity methods found by reflection and the action.
     */
    public final void showForceDialog(Context context, String message, String title, AssignmentActivity.SaveMode action) throws NoSuchMethodException {
        AppHelper.Utils utils = AppHelper.helper;
        // The title uses the worksansRegular font at size 14 in the blueWhale color.
        Typeface font = FontManager.companion.getFont("worksansRegular");
        Integer textSize = 14;
        SpannableString styledTitle = utils.createStyledTitle(title, font, textSize, ContextCompat.getColor(context, R.color.blueWhale));
        // SUBMIT labels the positive button as a forced submit, SAVE and SAVE_AND_CLOSE as a
        // forced update, and any other action, null included, as plain OK.
        int positiveButton = AssignmentActivity.SaveMode.SUBMIT == action ? R.string.assignment_force_submit : (AssignmentActivity.SaveMode.SAVE_AND_CLOSE == action || AssignmentActivity.SaveMode.SAVE == action) ? R.string.assignment_force_update : R.string.alert_dialog_ok;
        OutOfSyncWarning outOfSyncWarning = new OutOfSyncWarning();
        outOfSyncWarning.setMessage(message);
        outOfSyncWarning.setTitle(styledTitle);
        outOfSyncWarning.setPositiveButton(positiveButton);
        // The negative button always carries the refresh label, whatever the action.
        outOfSyncWarning.setNegativeButton(R.string.assignment_refresh);
        // getMethod finds only public methods. Renaming handleSaveOrSubmit or refreshAssignment, or
        // changing their parameters, makes this throw NoSuchMethodException, which passes on to callers.
        DialogHelper.Companion companion = DialogHelper.companion;
        // looked up by name on the activity
        Method actionMethod = AssignmentActivity.class.getMethod("handleSaveOrSubmit", new Class[]{AssignmentActivity.SaveMode.class});
        Method refreshMethod = AssignmentActivity.class.getMethod("refreshAssignment", new Class[0]);
        // The action is passed along with both methods, so the dialog has what it needs to call
        // handleSaveOrSubmit with it.
        companion.showOutOfSyncDialog(context, outOfSyncWarning, actionMethod, refreshMethod, action);
    }

    private AssignmentUtils() {
    }

    /**
     * Each constant's value is its own name as a string, so getValue returns the same text as
     * name().
     */
    public enum GradingStatus {
        NEEDS_GRADING("NEEDS_GRADING"),
        GRADED("GRADED"),
        NO_GRADING("NO_GRADING");
        
        private String value;

        private GradingStatus(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * Same pattern as GradingStatus: getValue returns the constant's name.
     */
    public enum SubmissionStatus {
        SUBMITTED("SUBMITTED"),
        DRAFT("DRAFT"),
        UNSUBMITTED("UNSUBMITTED");
        
        private String value;

        private SubmissionStatus(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }
}
