/*
 * Binds a list of completed assessments to history rows: onCreateViewHolder inflates a row binding
 * held by HistoryViewHolder, and onBindViewHolder fills it from the Assessment at that position
 * and wires up the review button. The list passed to the constructor is the adapter's own backing
 * store, so updateItems refills it in place and redraws every row. A tap on the review button goes
 * to the shared OnItemSelectedListener with the tapped view, whose tag is the Assessment.
 */
package app.assessment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AssessmentHistoryItemBinding;
import app.listeners.OnItemSelectedListener;
import app.model2.Assessment;
import app.model2.AssessmentTranslation;
import app.util3.DateHelpersKt;
import app.util3.FontManager;

import in.galrelix.rapl.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Past assessments: title, question count and completion date. The review row carries the
 * Assessment as its tag and reports taps to the listener through onItemClick.
 */
public class AssessmentAdapter extends RecyclerView.Adapter<AssessmentAdapter.HistoryViewHolder> {

    /**
     * Raw list whose elements must all be Assessment objects, because onBindViewHolder casts them.
     * It must also be mutable, because updateItems clears and refills it.
     */
    private final List items;
    private final Context context;
    private final OnItemSelectedListener listener;

    public AssessmentAdapter(List items, Context context, OnItemSelectedListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    /**
     * The list given to the constructor is refilled in place.
     */
    public void updateItems(List newItems) {
        // Passing the adapter's own list here leaves it empty, because clear runs before addAll
        // reads newItems.
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(AssessmentHistoryItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        Assessment assessment = (Assessment) items.get(position);
        AssessmentHistoryItemBinding binding = holder.binding;
        AssessmentTranslation translation = assessment.getDefaultTranslation(context);
        binding.assessmentTitle.setTypeface(FontManager.getFont("worksansSemiBold"));
        binding.assessmentTitle.setText(translation != null ? translation.getTitle() : "");
        // The count both picks the plural form and fills the format argument, so a count of 1
        // selects the singular wording with 1 in it.
        binding.questionCount.setText(context.getResources().getQuantityString(
                R.plurals.question_count, assessment.getQuestionCount(), assessment.getQuestionCount()));
        if (assessment.getCompletedAt() != null) {
            DateFormat formatter = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
            // The stored completion time goes through toLocalMillis before it is formatted as day,
            // short month name and four-digit year in the device locale.
            String completed = formatter.format(new Date(DateHelpersKt.toLocalMillis(assessment.getCompletedAt())));
            binding.completedOn.setText(context.getString(R.string.completed_on, completed));
            binding.assessmentDueDateContainer.setVisibility(View.VISIBLE);
        } else {
            // Rows are recycled, so the date block must be hidden explicitly, or a date from a
            // previously bound assessment would still show.
            binding.assessmentDueDateContainer.setVisibility(View.GONE);
        }
        binding.viewResponse.setTag(assessment);
        // The tag and the listener are both reset on every bind, so a recycled row never reports
        // the assessment it showed before.
        binding.viewResponse.setOnClickListener(view -> listener.onItemClick(view));
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        final AssessmentHistoryItemBinding binding;

        HistoryViewHolder(AssessmentHistoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
