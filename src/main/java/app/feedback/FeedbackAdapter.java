/*
 * Binds Feedback records into cards that show a submitter name with a status icon, an optional
 * due-date badge, a horizontal strip of tags and a description, and that open a details screen
 * when tapped. bindFeedback does the work for each row: it picks the status icon, hands the badge
 * to bindDueDate, and pushes tags into the nested AttachmentAdapter. bindDueDate uses hoursUntil
 * to choose one of three styles. bindFeedback also makes text bold while the submission has no
 * remarks. setItems either replaces or appends to the list and then rebinds every row.
 */
package app.feedback;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.acknowledgement.Feedback;
import app.binding.FeedbackItemBinding;
import androidx.core.content.ContextCompat;
import app.util3.FontManager;
import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.feedback.FeedbackDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class FeedbackAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List items = new ArrayList();

    public FeedbackAdapter(Context context) {
        this.context = context;
    }

    /**
     * Builds a new formatter on each call, using the default locale. The long is formatted as
     * epoch milliseconds: day, short month name, year, then 12-hour time with an AM/PM marker.
     */
    private String formatDate(long value) {
        return new SimpleDateFormat("d MMM yyyy, h:mm a", Locale.getDefault()).format(value);
    }

    /**
     * Puts the feedback id of the bound row under the "feedbackId" extra. The position is the one
     * captured when the row was bound, and the activity is started from the adapter's Context.
     */
    private void openDetails(final int position, final View v) {
        Intent intent = new Intent(context, FeedbackDetailsActivity.class);
        intent.putExtra("feedbackId", (((Feedback) items.get(position)).getId()));
        context.startActivity(intent);
    }

    /**
     * Picks one of three badge styles from the hours left until currentDate, which bindFeedback
     * fills with the submission's due date. The text shown always comes from dueDateMillis. Each
     * branch sets text, colour, background and leading icon, so a reused view carries nothing
     * over.
     */
    private void bindDueDate(TextView dueDateText, Date currentDate, Long dueDateMillis) {
        long hoursLeft = this.hoursUntil(currentDate.getTime());
        // Due within the next 24 whole hours, including 0 when the due time falls in the current
        // clock hour, gets the "soon" style.
        if(hoursLeft >= 0L && hoursLeft <= 24L) {
            dueDateText.setText(this.formatDate(dueDateMillis.longValue()));
            dueDateText.setTextColor(context.getResources().getColor(R.color.feedbackOpenTxt));
            dueDateText.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.feedback_open_bg, null));
            dueDateText.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_due_date_soon, null), null, null, null);
            return;
        }
        // A negative value means the due hour is already behind the current one. For example, due
        // at 9:xx with now at 11:xx gives -2 and the finished style.
        if(hoursLeft < 0L) {
            dueDateText.setText(this.formatDate(dueDateMillis.longValue()));
            dueDateText.setTextColor(context.getResources().getColor(R.color.feedbackTimerDays));
            dueDateText.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.feedback_timer_bg, null));
            dueDateText.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_due_date_finished, null), null, null, null);
            return;
        }
        // More than 24 hours left gets gray text and a tinted timer icon.
        dueDateText.setText(this.formatDate(dueDateMillis.longValue()));
        dueDateText.setTextColor(context.getResources().getColor(R.color.dimGray));
        dueDateText.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.feedback_month_timer_bg, null));
        Drawable countDueDateText = ContextCompat.getDrawable(context, R.drawable.ic_timer_enoughtime);
        // If the icon cannot be loaded, the text and background still change but the previous
        // leading icon stays.
        if(countDueDateText != null) {
            DrawableCompat.setTint(DrawableCompat.wrap(countDueDateText), context.getResources().getColor(R.color.feedbackAddedDays));
            dueDateText.setCompoundDrawablesRelativeWithIntrinsicBounds(countDueDateText, null, null, null);
        }
    }

    /**
     * Truncates both times to whole hours since the epoch before subtracting, so the result counts
     * hour boundaries crossed, not elapsed time. Due at 10:05 with now at 9:55 gives 1, though
     * only ten minutes remain.
     */
    public long hoursUntil(long timeInMillis) {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        return unit.toHours(timeInMillis) - unit.toHours(new Date().getTime());
    }

    /**
     * Each branch below resets what it touches, because holders are reused across rows.
     */
    public void bindFeedback(final FeedbackViewHolder holder, final int position) {
        if(!TextUtils.isEmpty(((Feedback) items.get(position)).submission.getFirstName())) {
            holder.titleText.setText(((Feedback) items.get(position)).submission.getFirstName());
        } else {
            holder.titleText.setText("");
        }

        // A status other than the three cases below leaves the title icon and due-date visibility
        // as the reused holder last had them.
        String status = ((Feedback) items.get(position)).submission.getStatus();
        Drawable count;
        switch(status) {
            // The icon depends on whether the response equals exactly "AGREED"; any other response
            // gets the disagree icon. No due date is shown.
            case "ACKNOWLEDGED":
                if((((Feedback) items.get(position)).submission.getResponse()).equals("AGREED")) {
                    holder.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_feedback_acknowledged, null), null, null, null);
                } else {
                    holder.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_feedback_disagree, null), null, null, null);
                }
                holder.dueDateText.setVisibility(View.GONE);
                break;
            case "PENDING":
                holder.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_feedback_open, null), null, null, null);
                // The badge is shown only when a due date exists. Both the Date and the
                // local-millis value are read from the same submission.
                if((((Feedback) items.get(position)).submission.getDueDate()) != null) {
                    holder.dueDateText.setVisibility(View.VISIBLE);
                    bindDueDate(holder.dueDateText, ((Feedback) items.get(position)).submission.getDueDate(), ((Feedback) items.get(position)).submission.dueDateLocalMillis());
                } else {
                    holder.dueDateText.setVisibility(View.GONE);
                }
                break;
            case "NOT_REQUIRED":
                count = ContextCompat.getDrawable(context, R.drawable.ic_feedback_gray);
                holder.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(count, null, null, null);
                holder.dueDateText.setVisibility(View.GONE);
                break;
        }

        // With no tags the strip is hidden. Otherwise the nested adapter gets this row's tags and
        // bolds them under the same no-remarks rule used for the text below.
        if(((Feedback) items.get(position)).getTags().size() > 0) {
            if(holder.attachmentsList.getVisibility() != View.VISIBLE) {
                holder.attachmentsList.setVisibility(View.VISIBLE);
            }
            AttachmentAdapter adapter = (AttachmentAdapter) (holder.attachmentsList).getAdapter();
            // The holder constructor always attaches an AttachmentAdapter, so this is non-null for
            // holders created by this adapter.
            if(adapter != null) {
                adapter.setItems(((Feedback) items.get(position)).getTags());
                adapter.setBold((((Feedback) items.get(position)).submission.getRemarks()) == null);
            }
        } else {
            holder.attachmentsList.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(((Feedback) items.get(position)).getName())) {
            if(holder.descriptionText.getVisibility() != View.VISIBLE) {
                holder.descriptionText.setVisibility(View.VISIBLE);
            }
            holder.descriptionText.setText(((Feedback) items.get(position)).getName());
        } else {
            holder.descriptionText.setVisibility(View.GONE);
        }

        // A missing remark makes the card bold. Only views that are visible are changed; a hidden
        // view keeps whatever typeface it had before.
        if(((Feedback) items.get(position)).submission.getRemarks() == null) {
            if(holder.dueDateText.getVisibility() == View.VISIBLE) {
                holder.dueDateText.setTypeface(FontManager.getFont("worksansRegular"), android.graphics.Typeface.BOLD);
            }
            if(holder.titleText.getVisibility() == View.VISIBLE) {
                holder.titleText.setTypeface(FontManager.getFont("worksansRegular"), android.graphics.Typeface.BOLD);
            }
            if(holder.descriptionText.getVisibility() == View.VISIBLE) {
                holder.descriptionText.setTypeface(FontManager.getFont("worksansRegular"), android.graphics.Typeface.BOLD);
            }
        } else {
            // With remarks present, all three views go back to the regular face, replacing the
            // SemiBold face from the holder constructor.
            holder.dueDateText.setTypeface(FontManager.getFont("worksansRegular"));
            holder.titleText.setTypeface(FontManager.getFont("worksansRegular"));
            holder.descriptionText.setTypeface(FontManager.getFont("worksansRegular"));
        }

        (holder.cardView).setOnClickListener((view) -> this.openDetails(position, view));
    }

    @Override
    public FeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FeedbackItemBinding item = FeedbackItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FeedbackViewHolder(item);
    }

    /**
     * With clear false, the new items are appended after the existing ones; with clear true, the
     * list is replaced. All rows are rebound either way.
     */
    public void setItems(List items, boolean clear) {
        if(clear) {
            (this.items).clear();
        }

        (this.items).addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFeedback((FeedbackViewHolder) holder, position);
    }

    /**
     * Caches the card's views once per holder. It also gives each holder its own tags list, laid
     * out horizontally (orientation 0, not reversed), with a fresh AttachmentAdapter.
     */
    static class FeedbackViewHolder extends RecyclerView.ViewHolder {
        final TextView titleText;
        final TextView dueDateText;
        final TextView descriptionText;
        final RecyclerView attachmentsList;
        final CardView cardView;

        public FeedbackViewHolder(FeedbackItemBinding view) {
            super(view.getRoot());
            this.titleText = view.feedbackName;
            this.dueDateText = view.feedbackTimer;
            this.descriptionText = view.feedbackContent;
            this.attachmentsList = view.feedbackTags;
            this.cardView = view.cardView;
            (this.attachmentsList).setLayoutManager(new LinearLayoutManager(this.attachmentsList.getContext(), 0, false));
            (this.attachmentsList).setAdapter(new AttachmentAdapter(this.attachmentsList.getContext()));
            // SemiBold is only the starting face; bindFeedback sets regular or bold on every bind.
            this.titleText.setTypeface(FontManager.getFont("worksansSemiBold"));
            this.dueDateText.setTypeface(FontManager.getFont("worksansSemiBold"));
            this.descriptionText.setTypeface(FontManager.getFont("worksansSemiBold"));
        }
    }
}
