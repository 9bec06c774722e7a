/*
 * Lists assignment history entries in a RecyclerView, one row per entry, with a title, status
 * icons and a date. Tapping a row when the network is available requests the full history record
 * from the host activity's assignment service. The callback parses the response into JSON, and the
 * rest runs on the main thread: it builds an Assignment and replaces any stored copy of it in
 * AssignmentRepository. It then logs a review event and opens AssignmentHistoryActivity for that
 * assignment id. The adapter casts its context to Activity and MyLearningActivity, so it must be
 * created with that activity.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.assignment.Assignment;
import app.assignment.AssignmentAttachment;
import app.assignment.InstructionAttachment;
import app.binding.AssignmentHistoryBinding2;
import app.callback.ApiResultCallback;
import app.assignment.AssignmentRepository;
import network.ApiResponse;

import app.util3.AppHelper;
import app.util3.AssignmentUtils;
import app.util3.DateHelpersKt;
import app.util3.EventLogger;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;
import app.util3.ErrorHandler;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import in.galrelix.rapl.activities.MyLearningActivity;
import in.galrelix.rapl.activities.assignment.AssignmentHistoryActivity;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AssignmentHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Holds Assignment objects behind a raw List; each bind method casts by position. updateItems
     * changes this list in place, so the list passed in must be mutable, and the caller sees the
     * same changes.
     */
    private final List items;
    /**
     * Cast to Activity to post work with runOnUiThread and to MyLearningActivity in
     * fetchAssignment, so the click path needs that activity type or the cast throws
     * ClassCastException.
     */
    private final Context context;

    public AssignmentHistoryAdapter(List items, Context context) {
        this.context = context;
        this.items = items;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        AssignmentHistoryBinding2 binding = AssignmentHistoryBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HistoryViewHolder(binding);
    }
    /**
     * Clears and refills the existing list instead of replacing the reference, then
     * notifyDataSetChanged rebinds every visible row.
     */
    public void updateItems(List newList) {
        items.clear();
        items.addAll(newList);
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns HistoryViewHolder.
        bindViewHolder((HistoryViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void fetchAssignment(Assignment assignment) {

        // Receives the result of the history request; showError and the screen launch both go
        // through runOnUiThread because they touch the UI.
        ApiResultCallback responseFuture = new ApiResultCallback() {
            private void showError(Integer statusCode, String message) {
                // Wraps the status code and message in a ToastEvent so that ErrorHandler decides
                // how the failure is shown.
                ToastEvent event = new ToastEvent(context, statusCode, null, true, message, null);
                ErrorHandler.handleError(event);
            }

            @Override
            public void onSuccess(Object r) {
                handleResponse((ApiResponse) r);
            }

            @Override
            public void onFailure(Integer statusCode, String message) {
                ((Activity)context).runOnUiThread(() -> {
                    showError(statusCode,message);
                });
            }

            // A parse failure is only logged, so the user sees no message and no screen opens.
            public void handleResponse(ApiResponse r) {
                try {
                    JSONObject history = ResponseParser.parseResponse(r);
                    showAssignment(history);
                }
                catch (IOException | JSONException jex){
                    LogUtils.logMessage(Log.getStackTraceString(jex));
                }
            }
        };

        // The request goes through the host activity's service, and the callback above receives
        // the result.
        MyLearningActivity mla = (MyLearningActivity)context;
        mla.getAssignmentService()
                .getAssignmentHistoryDetails(assignment.getAssignmentId(),responseFuture);

    }

    /**
     * Posts launchHistory to the main thread because it shows toasts and starts an activity.
     */
    private void showAssignment(JSONObject historyObject) {
        ((Activity)context).runOnUiThread(()-> launchHistory(historyObject));
    }

    /**
     * Checks only for a last-graded date; nothing about a due date is read.
     */
    private boolean hasDueDate(Assignment a){
        return a.getLastGradedOn() != null;
    }

    /**
     * Turns the JSON into one Assignment flagged as history and copies its translations and both
     * attachment lists. It then rewrites the local records for that assignment before opening the
     * detail screen.
     */
    private void launchHistory(JSONObject historyObject) {
        try {
            List assignments = new ArrayList();
            Assignment assignment = Assignment.fromJson(historyObject);
            assignment.setHistory(true);
            List translations = new ArrayList();
            translations.addAll(assignment.getTranslations());
            List<InstructionAttachment> instructionAttachments = new ArrayList<>(assignment.getAttachments());
            List<AssignmentAttachment> responseAttachments = new ArrayList<>(assignment.getResponseAttachments());

            assignments.add(assignment);

            AssignmentRepository dialogRequest = new AssignmentRepository();
            // Repository writes are bracketed by clearState and flushState. Deleting the
            // assignment and its related rows first lets the fresh copy replace any stored one
            // instead of adding to it.
            dialogRequest.clearState();
            dialogRequest.deleteAssignment(assignment.getAssignmentId());
            dialogRequest.deleteRelatedByAssignmentId(assignment.getAssignmentId());
            dialogRequest.saveAssignments(assignments, false,null);
            dialogRequest.saveTranslations(translations);
            // Renditions are inserted per attachment after the attachments themselves, and only
            // when the list is non-empty.
            if (instructionAttachments.size() > 0) {
                dialogRequest.insertAttachments(instructionAttachments);
                for (InstructionAttachment a : instructionAttachments) {
                    dialogRequest.insertInstructionRenditions(a.getRenditions());
                }
            }
            if (responseAttachments.size() > 0) {
                dialogRequest.insertResponseAttachments(responseAttachments);
                for (AssignmentAttachment a : responseAttachments) {
                    dialogRequest.insertResponseRenditions(a.getRenditions());
                }
            }
            dialogRequest.flushState();
            EventLogger.create(context, EventLogger.EventName.COMPLETED_ASSIGNMENT_REVIEW)
                    .addParam("assignment_id", String.valueOf(assignment.getAssignmentId()))
                    .send();
            Intent assignmentIntent = new Intent(context, AssignmentHistoryActivity.class);
            assignmentIntent.putExtra("assignment_id", assignment.getAssignmentId());
            // FLAG_ACTIVITY_CLEAR_TOP makes Android reuse an existing AssignmentHistoryActivity in
            // the task and close the activities above it, instead of stacking a second copy.
            assignmentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(assignmentIntent);
        }
        catch (ModelCastException ex){
            AppHelper.showLongToast(context,ex.getMessage());
            LogUtils.logMessage(Log.getStackTraceString(ex));
        }
    }

    /**
     * When offline the tap is ignored without any message.
     */
    private void onItemClick(Assignment assignment, View view) {
        if(AppHelper.isNetworkAvailable(context)) {
            fetchAssignment(assignment);
        }
    }

    /**
     * Tags the row with the assignment id, and the click listener captures this row's item so it
     * fetches that assignment.
     */
    private void bindItem(HistoryViewHolder viewHolder, int position) {
        Assignment item = (Assignment) this.items.get(position);
        viewHolder.itemContainer.setTag(item.getAssignmentId());
        viewHolder.titleText.setText(item.getTranslation(context).getTitle());
        bindStatus(viewHolder, position);
        bindDate(viewHolder, position);
        viewHolder.clickableLayout.setOnClickListener((View v) -> onItemClick(item, v));
    }

    /**
     * Picks one of three icon states. NEEDS_GRADING with SUBMITTED, or NEEDS_GRADING with no
     * last-graded date, shows the submitted and graded icons. GRADED or any last-graded date shows
     * one pass or fail icon. Otherwise the container is hidden. For example, NEEDS_GRADING, not
     * submitted, with a last-graded date fails the first test and lands in the second branch.
     */
    private void bindStatus(HistoryViewHolder viewHolder, int position) {
        Assignment item = (Assignment) this.items.get(position);
        if (AssignmentUtils.GradingStatus.NEEDS_GRADING.getValue().equals(item.getGradingStatus()) &&
                (AssignmentUtils.SubmissionStatus.SUBMITTED.getValue().equals(item.getSubmissionStatus())
                || !hasDueDate(item))
        ) {
            viewHolder.pendingLayout.setVisibility(View.VISIBLE);
            viewHolder.reviewIcon.setVisibility(View.GONE);
            viewHolder.completedIcon.setVisibility(View.GONE);
            viewHolder.submittedIcon.setVisibility(View.VISIBLE);
            viewHolder.gradedIcon.setVisibility(View.VISIBLE);
        } else if(AssignmentUtils.GradingStatus.GRADED.getValue().equals(item.getGradingStatus()) || hasDueDate(item)) {
            viewHolder.pendingLayout.setVisibility(View.VISIBLE);
            viewHolder.submittedIcon.setVisibility(View.GONE);
            viewHolder.gradedIcon.setVisibility(View.GONE);
            // A passed item shows reviewIcon, which is the binding's gradingPassed view; otherwise
            // completedIcon, the gradingFailed view, is shown.
            if (item.isPassed()) {
                viewHolder.reviewIcon.setVisibility(View.VISIBLE);
                viewHolder.completedIcon.setVisibility(View.GONE);
            } else {
                viewHolder.reviewIcon.setVisibility(View.GONE);
                viewHolder.completedIcon.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.pendingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the save point if there is one, otherwise the last-graded date, otherwise hides the
     * field. Visibility is set in every branch because recycled rows keep the previous row's
     * state.
     */
    private void bindDate(HistoryViewHolder viewHolder, int position) {
        Assignment item = (Assignment) this.items.get(position);
        Date savePoint = item.getSavePoint();
        Date gradedOn = item.getLastGradedOn();
        if (savePoint != null) {
            viewHolder.timeText.setVisibility(View.VISIBLE);
            viewHolder.timeText.setText(DateHelpersKt.formatShortDate(savePoint));
        } else if (gradedOn != null) {
            viewHolder.timeText.setVisibility(View.VISIBLE);
            viewHolder.timeText.setText(DateHelpersKt.formatShortDate(gradedOn));
        } else {
            viewHolder.timeText.setVisibility(View.GONE);
        }
    }

    /**
     * Public entry used by onBindViewHolder; all binding work happens in bindItem.
     */
    public void bindViewHolder( HistoryViewHolder viewHolder, int position) {
        this.bindItem(viewHolder, position);
    }

    /**
     * Looks up the row's views from the binding once per holder and sets their fonts there, so
     * binding a row only changes text, visibility and listeners.
     */
    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        final View root;
        final ConstraintLayout itemContainer;
        final TextView titleText;
        final ConstraintLayout detailsLayout;
        final ConstraintLayout pendingLayout;
        final ImageView reviewIcon;
        final ImageView submittedIcon;
        final ImageView completedIcon;
        final ImageView gradedIcon;
        /**
         * Although this is a RelativeTimeTextView, bindDate writes an already formatted short date
         * into it.
         */
        final RelativeTimeTextView timeText;
        final ConstraintLayout clickableLayout;
        /**
         * Only styled here; this adapter never changes its text.
         */
        final TextView statusText;

        HistoryViewHolder(AssignmentHistoryBinding2 binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
            Typeface tfRegular = FontManager.getFont("worksansRegular");
            this.itemContainer = binding.contentLayout;
            this.pendingLayout = binding.assignmentDraftDateContainer;
            // The field names differ from the binding names: reviewIcon, submittedIcon,
            // completedIcon and gradedIcon map to gradingPassed, gradingPassedDisable,
            // gradingFailed and gradingFailedDisable.
            this.reviewIcon = binding.gradingPassed;
            this.submittedIcon = binding.gradingPassedDisable;
            this.completedIcon = binding.gradingFailed;
            this.gradedIcon = binding.gradingFailedDisable;
            this.detailsLayout = binding.lytInnerAssignment;
            this.timeText = binding.lastSavedDate;
            this.titleText = binding.assignmentTitle;
            this.clickableLayout = binding.reviewTest;
            this.statusText = binding.reviewAssignmentTv;

            this.statusText.setTypeface(FontManager.getFont("worksansSemiBold"));
            this.titleText.setTypeface(FontManager.getFont("worksansSemiBold"));
            this.timeText.setTypeface(tfRegular);
        }
    }
}
