/*
 * Shows a mixed list of polls and surveys as cards in a RecyclerView, each kind with its own
 * layout and click target. getItemViewType maps an item to one of two view types, and
 * onCreateViewHolder inflates the matching card binding. onBindViewHolder passes the holder to
 * bindPoll or bindSurvey, which set spacing, text, colours and the click listener. A poll click
 * logs an event and opens the poll screen; a survey click opens the survey screen. Both pass the
 * item's id, history set to false and its award points. Every item must be a Poll, because each
 * one is cast to Poll.
 */
package consume.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.poll.ConsumePollQuestionActivity;
import in.galrelix.rapl.activities.survey.ConsumeSurveyQuestionsActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.binding.CardViewSurveyBinding;
import app.binding.PollCardBinding;

import models.Poll;
import models.PollTranslation;

import app.util3.AppHelper;
import app.util3.DateHelpersKt;
import app.util3.EventLogger;
import app.util3.FontManager;
import app.util3.TextStyler;

public class ConsumeAdapter extends RecyclerView.Adapter {
  /**
   * This is the same list object passed to the constructor; updateItems clears and refills it in
   * place, so the caller's list changes too.
   */
  private final List items;
  private final Context context;

  private void setPollClickListener(PollViewHolder holder) {
    // Each bind installs a new listener that replaces the old one, because a view keeps only one
    // click listener.
    PollViewHolder.getRootLayout(holder).setOnClickListener(view -> {
      onPollClicked(holder, view);
    });
  }

  private void onPollClicked(PollViewHolder holder, View view) {
    // The card is disabled while the event is sent and the activity is started, and enabled again
    // once startActivity returns.
    PollViewHolder.getRootLayout(holder).setEnabled(false);
    // The poll is read from the tag that bindPoll sets, so a recycled holder opens the poll it was
    // last bound to.
    Poll poll = (Poll) holder.rootView.getTag();
    EventLogger.create(context, EventLogger.EventName.TAKE_OPINION_CLICKED)
      .addParam("insight_id", "" + poll.getId())
      .addParam("type", "" + poll.getType())
      .send();
    Intent intent = new Intent(context, ConsumePollQuestionActivity.class);
    intent.putExtra("poll_id", poll.getId());
    intent.putExtra("history", false);
    intent.putExtra("award_points", poll.getAwardPoints());
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    context.startActivity(intent);
    PollViewHolder.getRootLayout(holder).setEnabled(true);
  }

  private void onSurveyClicked(Poll poll, View view) {
    Intent intent = new Intent(context, ConsumeSurveyQuestionsActivity.class);
    intent.putExtra("survey_id", poll.getId());
    // When no translation is found, the title extra is null.
    PollTranslation surveyTranslation = poll.getTranslation(context);
    intent.putExtra("title", surveyTranslation == null ? null : surveyTranslation.getTitle());
    intent.putExtra("history", false);
    intent.putExtra("award_points", poll.getAwardPoints());
    context.startActivity(intent);
  }

  private void bindPollItem(PollViewHolder holder, Poll poll) {
    PollTranslation translation = poll.getTranslation(context);
    Typeface headingFont = FontManager.getFont("worksansSemiBold");
    PollViewHolder.getSubtitleView(holder).setTypeface(FontManager.getFont("worksansRegular"));
    PollViewHolder.getTitleView(holder).setTypeface(headingFont);
    if (translation != null) {
      PollViewHolder.getAnswerView(holder).setTypeface(headingFont);
      TextStyler.setStyledText(PollViewHolder.getAnswerView(holder), translation.getTitle());
    }

    // Colours are stored without the leading hash, so one is prepended: FF5722 becomes #FF5722.
    // Color.parseColor throws IllegalArgumentException on a value it cannot parse, and that fails
    // the bind.
    PollViewHolder.getRootLayout(holder).setBackgroundColor(Color.parseColor("#" + poll.getBackgroundColor()));
    PollViewHolder.getFooterLayout(holder).setBackground(AppHelper.createGradientDrawable(Color.parseColor("#" + poll.getGradientStart()),
      Color.parseColor("#" + poll.getGradientEnd()), Color.parseColor("#" + poll.getBackgroundColor())));
  }

  // The first card gets a negative margin on its leading side when more cards follow
  private void applySpacing(View view, int position, int itemCount) {
    // The cast assumes RecyclerView supplied the layout params, and RecyclerView.LayoutParams
    // extend MarginLayoutParams. Margins are in pixels: with three items, position 0 gets -30 on
    // the left, or on the right for right-to-left languages; a single item gets none.
    ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
    if (position == 0 && itemCount > 1) {
      if (AppHelper.isRtlLanguage()) {
        params.setMargins(0, 0, -30, 0);
      } else {
        params.setMargins(-30, 0, 0, 0);
      }
    } else {
      // Every other position is reset to zero, because a recycled view may still carry the first
      // card's negative margin.
      params.setMargins(0, 0, 0, 0);
    }
  }

  private void bindPoll(RecyclerView.ViewHolder holder, int position, int itemCount) {
    Poll poll = (Poll) items.get(position);
    PollViewHolder viewHolder = (PollViewHolder) holder;
    applySpacing(viewHolder.itemView, position, itemCount);
    // onPollClicked reads this tag when the card is tapped.
    viewHolder.rootView.setTag(poll);
    bindPollItem(viewHolder, poll);
    setPollClickListener(viewHolder);
  }

  private void bindSurvey(RecyclerView.ViewHolder holder, int position, int itemCount) {
    Poll poll = (Poll) items.get(position);
    SurveyViewHolder surveyViewHolder = (SurveyViewHolder) holder;
    applySpacing(surveyViewHolder.itemView, position, itemCount);
    // Without a translation in the user's language or a default one, the title is left empty.
    PollTranslation surveyTranslation = poll.getTranslation(context);
    TextStyler.setStyledText(surveyViewHolder.titleView, surveyTranslation == null ? null : surveyTranslation.getTitle());
    // The count picks the plural form and is also passed as the format argument, so a count of 1
    // and a count of 5 can use different strings.
    surveyViewHolder.countView
      .setText(context.getResources().getQuantityString(R.plurals.question_count, poll.getQuestionCount().intValue(), poll.getQuestionCount()));
    if (poll.getDueDate() != null) {
      // The due date is shown as the day and abbreviated month in the device's default locale,
      // after DateHelpersKt.toLocalMillis turns it into the millisecond value that Date takes.
      DateFormat formatter = new SimpleDateFormat("dd MMM", Locale.getDefault());
      Long millis = DateHelpersKt.toLocalMillis(poll.getDueDate());
      String dueDate = formatter.format(new Date(millis));
      surveyViewHolder.dateContainer.setVisibility(View.VISIBLE);
      surveyViewHolder.dateView.setText(dueDate);
    } else {
      // GONE also hides a date container that a previously bound survey left visible.
      surveyViewHolder.dateContainer.setVisibility(View.GONE);
    }

    surveyViewHolder.clickContainer.setBackgroundColor(Color.parseColor("#" + poll.getBackgroundColor()));
    // The lambda captures this poll, so survey cards need no tag.
    surveyViewHolder.clickContainer.setOnClickListener(view -> {
      onSurveyClicked(poll, view);
    });
  }

  public ConsumeAdapter(List items, Context context) {
    this.items = items;
    this.context = context;
  }

  public void updateItems(List data) {
    // Clearing first makes this a full replacement, and notifyDataSetChanged redraws every visible
    // card.
    items.clear();
    items.addAll(data);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  // 0 for polls, 1 for everything else
  @Override
  public int getItemViewType(int position) {
    Poll item = (Poll) items.get(position);
    if (item.getType().equals("POLL")) {
      return 0;
    } else {
      return 1;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Dispatches on the holder's own view type, which matches the layout it was inflated with, so
    // the casts in bindPoll and bindSurvey hold.
    if (holder.getItemViewType() == 0) {
      bindPoll(holder, position, items.size());
    } else {
      bindSurvey(holder, position, items.size());
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Any view type other than 0 gets a survey card.
    if (viewType == 0) {
      PollCardBinding binding = PollCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new PollViewHolder(binding);
    } else {
      CardViewSurveyBinding binding = CardViewSurveyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new SurveyViewHolder(binding);
    }
  }

  /**
   * Holds the views of a poll card; its static getters take the holder as an argument.
   */
  static class PollViewHolder extends RecyclerView.ViewHolder {
    final View rootView;
    private final TextView titleView;
    private final TextView subtitleView;
    private final TextView answerView;
    private final ConstraintLayout rootLayout;
    private final ConstraintLayout footerLayout;

    PollViewHolder(PollCardBinding binding) {
      super(binding.getRoot());
      this.rootView = binding.getRoot();
      this.rootLayout = binding.takePoll;
      this.titleView = binding.takePollTv;
      this.subtitleView = binding.pollLeft;
      this.answerView = binding.pollQuestion;
      this.footerLayout = binding.pollCardInnerLyt;
    }

    static TextView getSubtitleView(PollViewHolder holder) {
      return holder.subtitleView;
    }

    static ConstraintLayout getFooterLayout(PollViewHolder holder) {
      return holder.footerLayout;
    }

    static TextView getAnswerView(PollViewHolder holder) {
      return holder.answerView;
    }

    static ConstraintLayout getRootLayout(PollViewHolder holder) {
      return holder.rootLayout;
    }

    static TextView getTitleView(PollViewHolder holder) {
      return holder.titleView;
    }
  }

  static class SurveyViewHolder extends RecyclerView.ViewHolder {
    final View rootView;
    final TextView titleView;
    final TextView countView;
    final ConstraintLayout clickContainer;
    final TextView headerView;
    final TextView dateView;
    final ConstraintLayout dateContainer;
    final TextView footerView;

    public SurveyViewHolder(CardViewSurveyBinding binding) {
      super(binding.getRoot());
      this.rootView = binding.getRoot();
      this.titleView = binding.surveyTitle;
      this.countView = binding.surveyQuestionCount;
      this.clickContainer = binding.takeSurvey;
      this.headerView = binding.takeSurveyTv;
      this.dateView = binding.surveyDueDate;
      this.dateContainer = binding.surveyDueDateContainer;
      this.footerView = binding.surveyDueDateLabel;
      // Fonts are applied once when the holder is created, so binding a recycled survey card does
      // not set them again.
      Typeface headingFont = FontManager.getFont("worksansSemiBold");
      Typeface bodyFont = FontManager.getFont("worksansRegular");
      titleView.setTypeface(bodyFont);
      footerView.setTypeface(bodyFont);
      dateView.setTypeface(headingFont);
      countView.setTypeface(bodyFont);
      headerView.setTypeface(headingFont);
    }
  }
}
