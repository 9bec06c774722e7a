/*
 * Shows assignment cards in a RecyclerView and opens an assignment when its card is tapped.
 * onBindViewHolder goes through bindItem to bindAssignment, which sets the title and tag and lets
 * applyStatusStyle pick colours, status text and date icons from the valid-from time.
 * bindAssignment also wires the click, and setItemMargins then sets spacing from the item's
 * position. A tap goes through onTakeAssignmentClick to fetchAssignmentDetails. Its API callback
 * moves to the UI thread with runOnUiThread before showing an error or calling openAssignment. The
 * context must be an Activity, and a UserLandActivity for the fetch.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.assignment.Assignment;
import app.binding.AssignmentCardBinding;
import app.callback.ApiResultCallback;
import app.util3.AppHelper;
import app.util3.AssignmentUtils;
import app.util3.DateHelpersKt;
import app.util3.EventLogger;
import app.util3.ErrorHandler;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;
import app.util3.TypefaceSpan;

import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.UserLandActivity;
import in.galrelix.rapl.activities.assignment.AssignmentActivity;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiResponse;

/**
 * RecyclerView adapter for displaying a list of {@link Assignment} items.
 *
 */
public class AssignmentAdapter extends RecyclerView.Adapter {

    // List of assignments to be displayed
    private final List assignments;

    // Context used for styling, interaction, and API calls
    private final Context context;

    /**
     * Constructor for AssignmentAdapter.
     *
     * @param assignments List of {@link Assignment} objects to be displayed.
     * @param context     Context of the hosting activity.
     */
    public AssignmentAdapter(List assignments, Context context) {
        // Keeps the caller's list object itself; setAssignments later clears and refills this same
        // object, so the caller sees those changes.
        this.context = context;
        this.assignments = assignments;
    }

    /**
     * Requests full details for the tapped assignment through the API object of the hosting
     * UserLandActivity; the cast throws ClassCastException under any other host. On success the
     * reply is parsed and opened; on failure a toast event is shown.
     */
    private void fetchAssignmentDetails(Assignment assignment) {
        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // The callback hands over an untyped Object, so the reply is cast to ApiResponse
                // before parsing.
                handleResponse((ApiResponse) response);
            }

            /**
             * Shows the error on the main thread via {@code runOnUiThread}.
             */
            @Override
            public void onFailure(Integer resId, String errorMessage) {
                ((Activity) context).runOnUiThread(() -> showError(resId, errorMessage));
            }

            // Builds a ToastEvent for the context from the resource id c and message e and passes
            // it to ErrorHandler.
            private void showError(Integer c, String e) {
                ToastEvent event = new ToastEvent(context, c, null, true, e, null);
                ErrorHandler.handleError(event);
            }

            // Parse and I/O errors are only logged, so a reply that cannot be parsed leaves the
            // list on screen with no message.
            public void handleResponse(ApiResponse response) {
                try {
                    JSONObject respObj = ResponseParser.parseResponse(response);
                    openAssignmentOnUiThread(respObj);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }
        };
        ((UserLandActivity) context).getAssignmentApi().getAssignmentDetails(assignment.getAssignmentId(), callback);
    }

    /**
     * Starting an activity has to happen on the main thread, so openAssignment is posted through
     * runOnUiThread.
     */
    private void openAssignmentOnUiThread(JSONObject response) {
        ((Activity) context).runOnUiThread(() -> openAssignment(response));
    }

    /**
     * Parses the JSON into an Assignment and saves it via AssignmentUtils; a null result ends here
     * with nothing shown. Otherwise it logs a TAKE_ASSIGNMENT_CLICKED event with the id and
     * launches AssignmentActivity with the id as the assignment_id extra. FLAG_ACTIVITY_CLEAR_TOP
     * closes any activities above a running AssignmentActivity in the task instead of stacking
     * another.
     */
    private void openAssignment(JSONObject response) {
        Assignment assignment = AssignmentUtils.parseAndSaveAssignment(context, response);
        if (assignment != null) {
            EventLogger.create(context, EventLogger.EventName.TAKE_ASSIGNMENT_CLICKED)
                    .addParam("assignment_id", String.valueOf(assignment.getAssignmentId()))
                    .send();
            Intent intent = new Intent(context, AssignmentActivity.class);
            intent.putExtra("assignment_id", assignment.getAssignmentId());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Handles click event on the "Take Assignment" button.
     * Fetches and opens the assignment when it has no valid-from date,
     * or when it is not editable and the network is available.
     */
    private void onTakeAssignmentClick(Date validFrom, Assignment assignment, View view) {
        // && binds tighter than ||, so this reads validFrom == null || (!editable && online). With
        // no valid-from date the fetch runs even offline, and an editable assignment that has a
        // valid-from date is never fetched here. validFrom is the value captured when the card was
        // bound.
        if (validFrom == null || !AssignmentUtils.isEditable(assignment) && AppHelper.isNetworkAvailable(context)) {
            fetchAssignmentDetails(assignment);
        }
    }

    /**
     * Binds due date and draft save point details to the UI based on assignment status.
     *
     * @param assignment the current assignment object.
     * @param holder     the ViewHolder instance holding UI references.
     * @param isActive   true shows the due date icon by time left, false shows the grey icon
     */
    private void bindDates(Assignment assignment, AssignmentViewHolder holder, boolean isActive) {
        // Built on every call with the default locale and used only for the draft date; the dd MMM
        // pattern gives a two-digit day and a short month name.
        DateFormat DATE_FORMAT = new SimpleDateFormat("dd MMM", Locale.getDefault());
        // Due date handling
        if (assignment.getDueDate() != null) {
            holder.dueLayout.setVisibility(View.VISIBLE);
            // The due date is converted to local epoch millis once; millis feeds both the year
            // check and the hours-left check below.
            long millis = DateHelpersKt.toLocalMillis(assignment.getDueDate());
            Date date = new Date(DateHelpersKt.toLocalMillis(assignment.getDueDate()));
            // The boolean passed to formatOrdinalDateTime is false when isSameYear reports the due
            // date in the current year, and true otherwise.
            String formattedDue = DateHelpersKt.isSameYear(millis)
                    ? DateHelpersKt.formatOrdinalDateTime(date, false)
                    : DateHelpersKt.formatOrdinalDateTime(date, true);

            String prefix = context.getString(R.string.assignment_due_text);
            String dueText = prefix + " " + formattedDue;

            SpannableString spannable = new SpannableString(dueText);
            // The span starts after the prefix and its separating space, so only the date part is
            // semibold. For example, a 3-character prefix and a 10-character date give a
            // 14-character text, and the span covers indices 4 to 14.
            spannable.setSpan(
                    new TypefaceSpan(FontManager.getFont("worksansSemiBold")),
                    prefix.length() + 1,
                    dueText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            holder.dueText.setText(spannable);

            // Icon rule for active cards: more than 24 hours left gives the black calendar, 0 to
            // 24 hours the regular one, and a passed due date the red one. For example, 30 hours
            // gives black, 5 gives regular and -2 gives red. Inactive cards get the grey icon
            // whatever the hours.
            long hoursLeft = AssignmentUtils.hoursUntil(millis);
            if (isActive) {
                if (hoursLeft > 24) {
                    holder.dueText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_calender_black, 0, 0, 0);
                } else {
                    if (hoursLeft >= 0) {
                        holder.dueText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_assignment_calender, 0, 0, 0);
                    } else {
                        holder.dueText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_red_assignment_calender, 0, 0, 0);
                    }
                }
            } else {
                holder.dueText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_grey_assignment_calender, 0, 0, 0);
            }
        } else {
            holder.dueLayout.setVisibility(View.GONE);
        }

        // Draft save point handling
        Date date = assignment.getSavePoint();
        // The draft row is shown only when a save point exists; otherwise it is hidden, so a
        // recycled holder does not keep an earlier item's draft date.
        if (date != null) {
            long millis = DateHelpersKt.toLocalMillis(date);
            holder.draftLayout.setVisibility(View.VISIBLE);
            holder.draftText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_assignment_draft, 0, 0, 0);
            String prefix = context.getString(R.string.assignment_draft);
            String dateStr = DATE_FORMAT.format(new Date(millis));
            dateStr = prefix + " " + dateStr;
            SpannableString spannable = new SpannableString(dateStr);
            // Same span rule as the due text: semibold from just after the prefix and space to the
            // end.
            spannable.setSpan(
                    new TypefaceSpan(FontManager.getFont("worksansSemiBold")),
                    prefix.length() + 1,
                    spannable.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            holder.draftText.setText(spannable);
        } else {
            holder.draftLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets horizontal margins for an item depending on its position and the layout direction.
     */
    private void setItemMargins(View view, int pos, int count) {
        // The margins are written into the view's existing RecyclerView.LayoutParams object;
        // setMargins takes left, top, right and bottom in pixels.
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Only the first item of a list with at least two items gets the -30 pixel start-side
        // margin: left in left-to-right layouts, right in right-to-left ones. A single item, or
        // any later item, gets 2 on the left and 4 on the right.
        if (pos == 0 && count > 1) {
            if (AppHelper.isRtl()) {
                params.setMargins(0, 0, -30, 0);
            } else {
                params.setMargins(-30, 0, 2, 0);
            }
        } else {
            params.setMargins(2, 0, 4, 0);
        }
    }

    /**
     * Binds assignment data to views and configures appearance and interactions.
     */
    private void bindAssignment(AssignmentViewHolder holder, int position) {
        // Reads the item from the list by position; the list is raw, so each element is cast to
        // Assignment.
        Assignment assignment = (Assignment) assignments.get(position);
        holder.card.setTag(assignment.getAssignmentId());
        holder.title.setText(assignment.getTranslation(context).getTitle());

        Context context = this.context;

        applyStatusStyle(assignment, context, holder); // Handles status UI
        Date validFrom = assignment.getValidFrom();
        // The listener captures validFrom from this bind. Rebinding replaces the listener, so a
        // recycled card never acts on an earlier item.
        holder.card.setOnClickListener(v -> onTakeAssignmentClick(validFrom, assignment, v)); // Handle click
    }

    /**
     * Main method to bind assignment item UI and margins.
     */
    public void bindItem(AssignmentViewHolder holder, int position) {
        // Margins are applied after the content and depend on the list size at bind time, so the
        // first item's negative margin appears only while at least two items exist.
        bindAssignment(holder, position);
        setItemMargins(holder.root, position, assignments.size());
    }

    @NonNull
    @Override
    public AssignmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, since RecyclerView attaches item views itself.
        AssignmentCardBinding binding = AssignmentCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AssignmentViewHolder(binding);
    }

    /**
     * Applies styling logic based on assignment's valid from
     *
     * @param assignment assignment object containing valid from and other details
     * @param context    Context for resource and string access
     * @param holder     ViewHolder instance with UI references
     */
    public void applyStatusStyle(Assignment assignment, Context context, @NonNull AssignmentViewHolder holder) {
        // Resets the due icon first; bindDates overwrites it whenever a due date exists.
        holder.dueText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_assignment_calender, 0, 0, 0);
        // A missing valid-from date, or one whose local millis is 0, takes the final else branch
        // and is styled as open now.
        if (assignment.getValidFrom() != null && DateHelpersKt.toLocalMillis(assignment.getValidFrom()) != 0) {

            long millis = DateHelpersKt.toLocalMillis(assignment.getValidFrom());
            Date now = new Date();
            Date validFrom = new Date(millis);

            // Not yet open: the card stays clickable, but the button is grey and the status shows
            // when the assignment opens.
            if (now.before(validFrom)) {
                holder.card.setEnabled(true);
                holder.card.setClickable(true);
                holder.button.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.gray));
                holder.status.setTextColor(context.getColor(R.color.brownishGray));
                long hoursLeft = AssignmentUtils.hoursUntil(millis);
                // With under 168 hours (7 days) left, for example 100 hours, the status shows a
                // day label and a time. With 200 hours left it shows the full date and year, in
                // the dd MMM yyyy @ hh:mm aaa pattern, inside the onwards string.
                if (hoursLeft < 7 * 24) {
                    String result = DateHelpersKt.formatDayLabel(millis, context) + " @ " + DateHelpersKt.formatTime(millis);
                    holder.status.setText(result);
                } else {
                    SimpleDateFormat originalFormatWithYear = new SimpleDateFormat("dd MMM yyyy @ hh:mm aaa", Locale.getDefault());
                    holder.status.setText(context.getString(R.string.onwards, originalFormatWithYear.format(validFrom)));
                }

                holder.status.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_grey_take_assignment, 0, 0, 0);
                bindDates(assignment, holder, false);

            } else if (!new Date().equals(validFrom) && !new Date().after(validFrom)) {
                holder.card.setEnabled(false);
                holder.button.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.gray));
                holder.status.setTextColor(context.getColor(R.color.brownishGray));
                holder.status.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_grey_take_assignment, 0, 0, 0);
                bindDates(assignment, holder, false);
            } else {
                // Open now or earlier: the status text is put back to the layout's default,
                // because a recycled holder may still show an upcoming date label. The button
                // turns navy and the dates use the active icons.
                holder.status.setText(holder.defaultStatusText);
                holder.card.setEnabled(true);
                holder.card.setClickable(true);
                holder.button.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.navyBlue));
                holder.status.setTextColor(context.getColor(R.color.white));
                holder.status.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_assignment_take, 0, 0, 0);
                bindDates(assignment, holder, true);
            }
        } else {
            // Same styling as an assignment that is already open.
            holder.status.setText(holder.defaultStatusText);
            holder.card.setEnabled(true);
            holder.card.setClickable(true);
            holder.button.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.navyBlue));
            holder.status.setTextColor(context.getColor(R.color.white));
            holder.status.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_assignment_take, 0, 0, 0);
            bindDates(assignment, holder, true);
        }
    }

    /**
     * Update the list of assignments and notify adapter.
     *
     * @param assignments The assignments to display.
     */
    public void setAssignments(List assignments) {
        // Empties and refills the list passed to the constructor, then notifyDataSetChanged
        // rebinds every visible item.
        this.assignments.clear();
        this.assignments.addAll(assignments);
        notifyDataSetChanged();  // Refresh RecyclerView content
    }

    @Override
    public int getItemCount() {
        return assignments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The adapter is raw-typed, so the holder is cast back to the type onCreateViewHolder
        // creates.
        bindItem((AssignmentViewHolder) holder, position);
    }

    /**
     * ViewHolder class for assignment card items.
     */
    static class AssignmentViewHolder extends RecyclerView.ViewHolder {
        final View root;
        final ConstraintLayout card;
        final ConstraintLayout container;
        final TextView title;
        final TextView status;
        final CharSequence defaultStatusText;
        final ConstraintLayout dueLayout;
        final TextView dueText;
        final ConstraintLayout draftLayout;
        final TextView draftText;
        final ConstraintLayout button;

        AssignmentViewHolder(AssignmentCardBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot(); // root view for margin handling

            this.card = binding.cardRoot;
            this.container = binding.innerAssignmentLayout;
            this.title = binding.assignmentTitle;
            this.status = binding.takeAssignmentLabel;
            // Captured from the inflated layout before any binding changes it; applyStatusStyle
            // uses it to restore the status label.
            this.defaultStatusText = status.getText();
            this.dueLayout = binding.dueDateContainer;
            this.dueText = binding.dueDateLabel;
            this.draftLayout = binding.draftDateContainer;
            this.draftText = binding.draftDateLabel;
            this.button = binding.takeTestLayout;

            // Fonts are set once per holder; the spans in bindDates change only the date parts to
            // semibold.
            Typeface worksansSemiBold = FontManager.getFont("worksansSemiBold");
            Typeface worksansRegular = FontManager.getFont("worksansRegular");

            draftText.setTypeface(worksansRegular);
            status.setTypeface(worksansSemiBold);
            dueText.setTypeface(worksansRegular);
            title.setTypeface(worksansSemiBold);
        }
    }
}
