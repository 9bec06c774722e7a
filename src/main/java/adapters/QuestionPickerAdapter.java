/*
 * Supplies numbered tabs for jumping between the questions of an assessment; the SparseArray keys
 * and selectedPosition are 1-based while RecyclerView positions start at 0. Each bind sets the
 * number, a background chosen by whether the question's progress reports it answered, the
 * selection indicator and the divider. Binding the selected tab calls back into the hosting
 * activity with that tab's view, and setSelectedPosition redraws all tabs unless such a bind is
 * under way.
 */
package adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AssessmentQuestionIndicatorBinding;
import app.model2.QuestionProgress;
import app.util3.FontManager;

import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.assessment.ConsumeAssessmentQuestionActivity;

/**
 * Question numbers 1 to questionCount for the picker of a running assessment. Position p shows
 * question p + 1; answered questions (by their QuestionProgress, keyed by position) get the
 * answered background, and the selected one, also 1-based, shows the indicator. Binding the
 * selected row moves the activity to that question, as PaginationAdapter does for the answers.
 */
public class QuestionPickerAdapter extends RecyclerView.Adapter<QuestionPickerAdapter.NumberViewHolder> {

    private final Context context;
    /**
     * Keyed by question number, not position: the row at position 0 looks up key 1. A missing key
     * counts as unanswered.
     */
    private final SparseArray questions;
    private final int questionCount;
    private int selectedPosition;
    // Set while a row is being bound so setSelectedPosition does not trigger a full refresh
    private boolean rebinding;

    public QuestionPickerAdapter(Context context, SparseArray questions, int questionCount, int selectedPosition) {
        this.context = context;
        this.questions = questions;
        this.questionCount = questionCount;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return questionCount;
    }

    @Override
    public NumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NumberViewHolder(AssessmentQuestionIndicatorBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(NumberViewHolder holder, int position) {
        int number = position + 1;
        holder.number.setText(String.valueOf(number));
        // The tag carries the 1-based number so a view handed to the activity identifies its
        // question.
        holder.itemView.setTag(number);
        QuestionProgress progress = (QuestionProgress) questions.get(number);
        int background = progress != null && progress.isAnswered()
                ? R.drawable.assessment_pending_tab_bg
                : R.drawable.assessment_completed_tab_bg;
        holder.number.setBackground(ResourcesCompat.getDrawable(context.getResources(), background, null));
        holder.indicator.setVisibility(number == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        // The context must be a ConsumeAssessmentQuestionActivity or the cast throws. Example:
        // with five questions and selectedPosition 3, the row at position 2 shows 3, gets the
        // indicator and is passed to the activity.
        if (number == selectedPosition) {
            rebinding = true;
            ((ConsumeAssessmentQuestionActivity) context).gotoSelectedQuestion(holder.itemView);
            rebinding = false;
        }
        // Only the last tab, at position questionCount - 1, drops its divider.
        holder.divider.setVisibility(position == questionCount - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * position is 1-based, as the activity counts questions.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Skipped while a row is being bound, so a call made back from the activity during that
        // bind does not request a full redraw in the middle of RecyclerView's binding.
        if (!rebinding) {
            notifyDataSetChanged();
        }
    }

    static class NumberViewHolder extends RecyclerView.ViewHolder {
        final TextView number;
        final TextView divider;
        final TextView indicator;

        NumberViewHolder(AssessmentQuestionIndicatorBinding binding) {
            super(binding.getRoot());
            number = binding.assessmentQuestionIndicator;
            number.setTypeface(FontManager.getFont("worksansSemiBold"));
            divider = binding.horizontalLine;
            indicator = binding.trianglePaginationIndicator;
        }
    }
}
