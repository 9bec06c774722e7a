/*
 * Binds one of two progress lists to a RecyclerView, chosen by the isFrom mode string.
 * "topicProgress" shows TopicProgress rows with their mastered date. "testProgress" shows
 * AssessmentProgress rows with their completed date. Any other value gives zero rows. Both lists
 * stay in memory. setTopicProgress and setTestProgress replace or append items, switch the mode
 * and redraw. Each row shows the title of the item's first translation and a relative date
 * inserted into a string resource.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.AssessmentProgress;
import app.model.TopicProgress;
import app.model.Translation;

import app.model2.AssessmentTranslation;

import in.galrelix.rapl.R;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.binding.InsightsProgressItemBinding;

import kotlin.jvm.internal.Intrinsics;

import app.util3.DateHelpersKt;
import app.util3.FontManager;

public final class ProgressAdapter extends RecyclerView.Adapter<ProgressAdapter.ProgressViewHolder> {

    private final Context mContext;
    /**
     * Both lists are the caller's own objects, and the setters clear and add to them in place.
     * They must therefore be mutable, and the caller sees the changes.
     */
    private final List testProgressItems;
    private final List topicProgressItems;
    /**
     * Chooses which list getItemCount and bindProgressItem read. The setters overwrite it, so it
     * does not stay at the value the constructor received.
     */
    private String isFrom;

    public ProgressAdapter(Context mContext, List testProgressItems, List topicProgressItems, String isFrom) {
        this.mContext = mContext;
        this.testProgressItems = testProgressItems;
        this.topicProgressItems = topicProgressItems;
        this.isFrom = isFrom;
    }

    public void bindProgressItem(ProgressViewHolder holder, int position) {
        holder.applyFonts();
        if (Intrinsics.areEqual(this.isFrom, "topicProgress")) {
            // The title comes from translation index 0, so an item with no translations throws
            // here.
            holder.getLabelView().setText(((Translation)((TopicProgress)this.topicProgressItems.get(position)).getTranslations().get(0)).getTitle());
            TextView completedDateView = holder.getCompletedDateView();
            Resources resources = this.mContext.getResources();
            Object[] dateArgs = new Object[1];
            DateHelpersKt.DateFormatter dateFormatter = DateHelpersKt.instance;
            Date masteredAt = ((TopicProgress)this.topicProgressItems.get(position)).getMasteredAt();
            // The mastered date is converted to local milliseconds, formatted as a relative date,
            // and then inserted as the only argument of the completed-date string.
            dateArgs[0] = dateFormatter.formatRelativeDate(dateFormatter.toLocalMillis(masteredAt), this.mContext);
            String formattedCompletedDate = resources.getString(R.string.assignment_completed_date, dateArgs);
            Object[] formatArgs = new Object[0];
            formattedCompletedDate = String.format(formattedCompletedDate, Arrays.copyOf(formatArgs, formatArgs.length));
            completedDateView.setText(formattedCompletedDate);
        } else if (Intrinsics.areEqual(this.isFrom, "testProgress")) {
            // Same steps as the topic branch, but using the assessment's first translation and its
            // completedAt date.
            holder.getLabelView().setText(((AssessmentTranslation)((AssessmentProgress)this.testProgressItems.get(position)).getTranslations().get(0)).getTitle());
            TextView completedDateView = holder.getCompletedDateView();
            Resources resources = this.mContext.getResources();
            Object[] dateArgs = new Object[1];
            DateHelpersKt.DateFormatter dateFormatter = DateHelpersKt.instance;
            Date completedAt = ((AssessmentProgress)this.testProgressItems.get(position)).getCompletedAt();
            dateArgs[0] = dateFormatter.formatRelativeDate(dateFormatter.toLocalMillis(completedAt), this.mContext);
            String formattedCompletedDate = resources.getString(R.string.assignment_completed_date, dateArgs);
            Object[] formatArgs = new Object[0];
            formattedCompletedDate = String.format(formattedCompletedDate, Arrays.copyOf(formatArgs, formatArgs.length));
            completedDateView.setText(formattedCompletedDate);
        }

    }

    @Override
    public ProgressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        InsightsProgressItemBinding itemProgressItemsBinding = InsightsProgressItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProgressViewHolder(itemProgressItemsBinding);
    }

    public final void setTestProgress(List testProgress, boolean hasNewPage) {
        // When hasNewPage is false the list is replaced; when it is true the items are appended.
        // For example, 10 stored items plus a call with 5 gives 15 when true and 5 when false.
        if (!hasNewPage) {
            this.testProgressItems.clear();
        }

        this.testProgressItems.addAll(testProgress);
        // Only the mode moves, and the topic list is kept, so switching back later shows the old
        // topic items.
        this.isFrom = "testProgress";
        notifyDataSetChanged();
    }

    public final void setTopicProgress(List topicProgress, boolean hasNewPage) {
        if (!hasNewPage) {
            this.topicProgressItems.clear();
        }

        this.topicProgressItems.addAll(topicProgress);
        this.isFrom = "topicProgress";
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With a mode other than the two known values the count is 0, so no row is ever bound and
        // bindProgressItem never sees an unknown mode.
        return Intrinsics.areEqual(this.isFrom, "topicProgress") ? this.topicProgressItems.size() : (Intrinsics.areEqual(this.isFrom, "testProgress") ? this.testProgressItems.size() : 0);
    }

    @Override
    public void onBindViewHolder(ProgressViewHolder holder, int position) {
        this.bindProgressItem(holder, position);
    }

    public static final class ProgressViewHolder extends RecyclerView.ViewHolder {
        private final TextView labelView;
        private final TextView completedDateView;

        public ProgressViewHolder(InsightsProgressItemBinding itemProgressItemsBinding) {
            super(itemProgressItemsBinding.getRoot());
            this.labelView = itemProgressItemsBinding.labelForProgressItem;
            this.completedDateView = itemProgressItemsBinding.progressItemCompletedDateTv;
        }

        public final TextView getCompletedDateView() {
            return this.completedDateView;
        }

        public final TextView getLabelView() {
            return this.labelView;
        }

        /**
         * Called on every bind, so reused holders always carry the semibold title font and the
         * regular date font.
         */
        public final void applyFonts() {
            FontManager.Companion fontManager = FontManager.Companion;
            this.labelView.setTypeface(fontManager.getTypeface("worksansSemiBold"));
            this.completedDateView.setTypeface(fontManager.getTypeface("worksansRegular"));
        }
    }
}
