/*
 * Lists answered polls and surveys from a list of Poll objects, using a poll row when the type is
 * POLL and a survey row for any other type, null included. A poll row opens the poll report,
 * passing the poll's colors and response total, but only after the repository finds its stored
 * question; a survey row opens the survey question screen with the history extra set. setPolls
 * swaps the whole list and redraws every row.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.HistoryPollItemBinding;
import app.binding.HistorySurveyItemBinding;
import app.util3.FontManager;

import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.poll.PollReportActivity;
import in.galrelix.rapl.activities.survey.ConsumeSurveyQuestionsActivity;

import java.util.List;

import models.Poll;
import models.PollQuestion;

import polls.PollRepository;

/**
 * Answered polls and surveys. Tapping a poll opens its report from the stored question; tapping a
 * survey opens its answers read-only.
 */
public class PollAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_POLL = 0;
    private static final int TYPE_SURVEY = 1;

    /**
     * Replaced, not copied, by setPolls; the adapter reads it on every count, type and bind.
     */
    private List<Poll> polls;
    private final Context context;

    public PollAdapter(List<Poll> polls, Context context) {
        this.polls = polls;
        this.context = context;
    }

    public void setPolls(List<Poll> polls) {
        this.polls = polls;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return polls.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The check is on the exact string, so a type such as "poll" is shown as a survey.
        return "POLL".equals(polls.get(position).getType()) ? TYPE_POLL : TYPE_SURVEY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_POLL) {
            return new PollViewHolder(HistoryPollItemBinding.inflate(inflater, parent, false));
        }
        return new SurveyViewHolder(HistorySurveyItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Poll poll = polls.get(position);
        if (holder instanceof PollViewHolder) {
            HistoryPollItemBinding binding = ((PollViewHolder) holder).binding;
            binding.pollQuestionText.setTypeface(FontManager.getFont("worksansSemiBold"));
            binding.pollQuestionText.setText(poll.getTranslation(context).getTitle());
            // Clicks are bound per row so each opens the poll captured at bind time.
            binding.takePollLayout.setOnClickListener(view -> openReport(poll));
        } else {
            HistorySurveyItemBinding binding = ((SurveyViewHolder) holder).binding;
            binding.historySurveyTitle.setTypeface(FontManager.getFont("worksansSemiBold"));
            binding.historySurveyTitle.setText(poll.getTranslation(context).getTitle());
            // The plural resource gets the count twice: once to pick the quantity form and once as
            // the format argument, so 1 and 5 can read differently.
            int count = poll.getQuestionCount().intValue();
            binding.historySurveyQuestionCount.setText(
                    context.getResources().getQuantityString(R.plurals.question_count, count, count));
            binding.historyTakeSurvey.setOnClickListener(view -> openSurvey(poll));
        }
    }

    /**
     * Nothing opens while the poll's question is not stored.
     */
    private void openReport(Poll poll) {
        // A fresh repository is made for each tap, and the lookup runs on the thread that handles
        // the click.
        PollQuestion question = new PollRepository().findQuestionByPollId(poll.getId());
        if (question == null) {
            return;
        }
        Intent report = new Intent(context, PollReportActivity.class);
        report.putExtra("poll_id", poll.getId());
        report.putExtra("question_id", question.getQuestionId());
        // Stored colors carry no leading '#': a value such as 1A73E8 becomes #1A73E8 and is parsed
        // to an int; Color.parseColor throws IllegalArgumentException for anything that is not a
        // color string it accepts.
        report.putExtra("primary", Color.parseColor("#" + poll.getPrimaryColor()));
        report.putExtra("secondary", Color.parseColor("#" + poll.getSecondaryColor()));
        report.putExtra("tertiary", Color.parseColor("#" + poll.getTertiaryColor()));
        report.putExtra("response", poll.getResponseTotal());
        // If the report is already in the task, the activities above it are closed and it receives
        // this intent.
        report.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(report);
    }

    private void openSurvey(Poll poll) {
        Intent intent = new Intent(context, ConsumeSurveyQuestionsActivity.class);
        intent.putExtra("survey_id", poll.getId());
        intent.putExtra("title", poll.getTranslation(context).getTitle());
        // Every survey opened from this list is sent with history set to true.
        intent.putExtra("history", true);
        context.startActivity(intent);
    }

    static class PollViewHolder extends RecyclerView.ViewHolder {
        final HistoryPollItemBinding binding;

        PollViewHolder(HistoryPollItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class SurveyViewHolder extends RecyclerView.ViewHolder {
        final HistorySurveyItemBinding binding;

        SurveyViewHolder(HistorySurveyItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
