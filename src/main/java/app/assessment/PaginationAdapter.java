/*
 * Shows a row of numbered tabs, one per question, with the current question marked by a pointer.
 * Questions are read from the SparseArray by 1-based page number. Each bind colors a tab by answer
 * state, hides the divider after the last tab and moves the pointer. Binding the selected tab asks
 * RevealAnswerActivity to go to it. Taps change the selection and notify the activity.
 * setSelectedPage redraws all tabs unless called during a bind.
 */
package app.assessment;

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
import in.galrelix.rapl.activities.assessment.RevealAnswerActivity;

public class PaginationAdapter extends RecyclerView.Adapter {

	private final RevealAnswerActivity activity;
	/**
	 * Expected to hold keys 1 to size(). bindPage reads key position + 1, and a missing key fails
	 * on isAnswered.
	 */
	private final SparseArray questions;
	private final boolean showAnswers;
	/**
	 * A 1-based page number that starts at the lowest key.
	 */
	private int selectedPage;
	// Set while a page is being bound so setSelectedPage does not trigger a full refresh
	private boolean rebinding;

	public PaginationAdapter(RevealAnswerActivity activity, SparseArray questions, boolean showAnswers) {
		this.activity = activity;
		this.questions = questions;
		this.selectedPage = questions.keyAt(0);
		this.showAnswers = showAnswers;
	}

	@Override
	public int getItemCount() {
		return questions.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		this.rebindPage((PageViewHolder) holder, position);
	}

	@Override
	public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		AssessmentQuestionIndicatorBinding binding = AssessmentQuestionIndicatorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		return new PageViewHolder(binding);
	}

	public void setSelectedPage(int selectedPage) {
		this.selectedPage = selectedPage;
		// Skipped while rebindPage is running, because RecyclerView rejects notifyDataSetChanged
		// while it is computing a layout.
		if (!rebinding) this.notifyDataSetChanged();
	}

	private void onPageClick(PageViewHolder holder, View v) {
		// The tag is the 1-based page number set in bindPage. Clicking the tab that is already
		// selected does nothing.
		int clickedPagePosition = (int) v.getTag();
		if (selectedPage == clickedPagePosition) {
			return;
		}
		selectedPage = clickedPagePosition;
		activity.gotoSelectedQuestion(holder.itemView);
	}

	private void bindPage(PageViewHolder holder, int position) {
		// Example: position 0 shows "1", is tagged 1 and reads key 1.
		int displayedPageNumber = position + 1;
		holder.pageNumber.setText(String.valueOf(displayedPageNumber));
		holder.itemView.setTag(displayedPageNumber);
		QuestionProgress progress = (QuestionProgress) questions.get(displayedPageNumber);
		// With answers shown, answered tabs get the correct or incorrect background and unanswered
		// tabs get the completed background. Without answers shown, answered tabs get the pending
		// background instead.
		if (showAnswers) {
			if (progress.isAnswered()) {
				if (progress.isCorrect()) {
					setPageBackground(holder, R.drawable.correct_answer_pagination_indicator_bg);
				} else {
					setPageBackground(holder, R.drawable.incorrect_answer_pagination_indicator_bg);
				}
			} else {
				setPageBackground(holder, R.drawable.assessment_completed_tab_bg);
			}
		} else {
			if (progress.isAnswered()) {
				setPageBackground(holder, R.drawable.assessment_pending_tab_bg);
			} else {
				setPageBackground(holder, R.drawable.assessment_completed_tab_bg);
			}
		}
		// Every rebind of the selected tab calls the activity again. The following assignment
		// keeps the same value.
		if (selectedPage == displayedPageNumber) {
			activity.gotoSelectedQuestion(holder.itemView);
			selectedPage = displayedPageNumber;
		}
		holder.itemView.setOnClickListener(v -> onPageClick(holder, v));

		if (position == questions.size() - 1) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		// Same test as the one above, written with the 0-based position.
		if (selectedPage - 1 == position) {
			holder.indicator.setVisibility(View.VISIBLE);
		} else {
			holder.indicator.setVisibility(View.INVISIBLE);
		}
	}

	private void setPageBackground(PageViewHolder holder, int resId) {
		holder.pageNumber.setBackground(ResourcesCompat.getDrawable(activity.getResources(), resId, null));
	}

	public void rebindPage(PageViewHolder holder, int position) {
		// Set around the bind so that setSelectedPage calls made during it skip the full refresh.
		rebinding = true;
		this.bindPage(holder, position);
		rebinding = false;
	}

	static class PageViewHolder extends RecyclerView.ViewHolder {
		final View itemView;
		final TextView pageNumber;
		final TextView divider;
		final TextView indicator;

		PageViewHolder(AssessmentQuestionIndicatorBinding binding) {
			super(binding.getRoot());
			this.itemView = binding.getRoot();
			pageNumber = binding.assessmentQuestionIndicator;
			pageNumber.setTypeface(FontManager.getFont("worksansSemiBold"));
			divider = binding.horizontalLine;
			indicator = binding.trianglePaginationIndicator;
		}
	}
}
