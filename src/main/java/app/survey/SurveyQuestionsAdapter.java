/*
 * Shows one survey's questions in a RecyclerView, building each card in code: a numbered title
 * with a "*" for required questions, and an answer area that is emptied and refilled on every
 * bind. Short-answer questions get an EditText whose changes go into the question's user answer;
 * other types get a RadioGroup whose clicks set exactly one choice's user-choice flag. Every
 * change calls the callback so the screen can update its submit button. setData swaps the question
 * list and colours and rebinds all cards, and the tertiary colour, when given, tints the radio
 * buttons.
 */
package app.survey;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.survey2.ChoiceTranslation;
import app.survey2.SurveyQuestion;
import app.survey2.SurveyQuestionChoice;
import app.survey2.SurveyQuestionTranslation;
import app.util3.FontManager;

import callback.SurveyActionCallback;

import java.util.List;
import java.util.Map;

import rapl.models.QuestionType;

/**
 * The questions of one survey, one card each: short-answer (SA) questions get a text field, every
 * other type a single-choice list of its choices. Answers are written straight into the
 * SurveyQuestion (user answer) and SurveyQuestionChoice (user choice) objects that the screen
 * later saves and submits. In history mode the stored answers are shown and cannot be changed.
 */
public class SurveyQuestionsAdapter extends RecyclerView.Adapter<SurveyQuestionsAdapter.QuestionViewHolder> {

    /**
     * Raw list; each element is cast to SurveyQuestion in onBindViewHolder.
     */
    private List questions;
    private final Context context;
    private final boolean history;
    private final SurveyActionCallback callback;
    /**
     * The survey's colours ("primary", "secondary", "tertiary") without a leading "#", or null.
     */
    private Map colors;

    public SurveyQuestionsAdapter(List questions, Context context, boolean history, SurveyActionCallback callback) {
        this.questions = questions;
        this.context = context;
        this.history = history;
        this.callback = callback;
    }

    public void setData(List questions, Map colors) {
        this.questions = questions;
        this.colors = colors;
        // Rebinds every card, so the new colours reach radio buttons that are already on screen.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return questions == null ? 0 : questions.size();
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout card = new LinearLayout(parent.getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        // setPadding takes raw pixels, so the padding does not scale with screen density.
        card.setPadding(32, 24, 32, 24);
        card.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(parent.getContext());
        title.setTypeface(FontManager.getFont("worksansSemiBold"));
        card.addView(title);
        LinearLayout answer = new LinearLayout(parent.getContext());
        answer.setOrientation(LinearLayout.VERTICAL);
        card.addView(answer);
        return new QuestionViewHolder(card, title, answer);
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        SurveyQuestion question = (SurveyQuestion) questions.get(position);
        SurveyQuestionTranslation translation = question.getTranslation(context);
        String text = translation != null ? translation.getQuestion() : "";
        // Example: the first item, required, with text "Age" shows "1. Age *"; a missing
        // translation leaves only "1. " and the marker.
        holder.title.setText((position + 1) + ". " + text + (question.isRequired() ? " *" : ""));
        // Holders are recycled, so the previous question's field or choices must be removed before
        // this question's are added.
        holder.answer.removeAllViews();
        if (QuestionType.SA.getValue().equals(question.getQuestionType())) {
            bindTextAnswer(holder, question);
        } else {
            bindChoices(holder, question);
        }
    }

    private void bindTextAnswer(QuestionViewHolder holder, SurveyQuestion question) {
        EditText input = new EditText(context);
        input.setTypeface(FontManager.getFont("worksansRegular"));
        // The stored answer is set before the watcher is attached, so filling the field does not
        // write back to the question or call the callback.
        input.setText(question.getUserAnswer());
        // In history mode the field is disabled, so the watcher never receives user edits.
        input.setEnabled(!history);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every keystroke, so the question always holds the current text even if
                // the user leaves without submitting.
                question.setUserAnswer(s.toString());
                callback.refreshSubmitButtonTint();
            }
        });
        holder.answer.addView(input);
    }

    private void bindChoices(QuestionViewHolder holder, SurveyQuestion question) {
        RadioGroup group = new RadioGroup(context);
        List<SurveyQuestionChoice> choices = question.loadChoices();
        ColorStateList tint = tint();
        for (SurveyQuestionChoice choice : choices) {
            RadioButton button = new RadioButton(context);
            ChoiceTranslation translation = choice.getTranslation(context);
            button.setText(translation != null ? translation.getChoiceText() : "");
            button.setTypeface(FontManager.getFont("worksansRegular"));
            // Checked state comes from the choices' own flags, so a rebind shows the last pick.
            button.setChecked(choice.isUserChoice());
            button.setEnabled(!history);
            if (tint != null) {
                button.setButtonTintList(tint);
            }
            // The click writes the pick into the model; the RadioGroup only keeps the buttons'
            // checked state in step on screen.
            button.setOnClickListener(view -> onChoicePicked(choices, choice));
            group.addView(button);
        }
        holder.answer.addView(group);
    }

    /**
     * Exactly one choice of the question ends up picked.
     */
    private void onChoicePicked(List<SurveyQuestionChoice> choices, SurveyQuestionChoice picked) {
        for (SurveyQuestionChoice choice : choices) {
            // Compared by reference: the picked object becomes true and every other false, e.g.
            // choices A, B, C with B clicked leave only B set.
            choice.setUserChoice(choice == picked);
        }
        callback.refreshSubmitButtonTint();
    }

    /**
     * The survey's tertiary colour, or null when the survey gave none.
     */
    private ColorStateList tint() {
        if (colors == null || colors.get("tertiary") == null) {
            return null;
        }
        // The stored value is expected as hex digits without "#", e.g. "1E88E5" becomes "#1E88E5";
        // a value that does not parse makes parseColor throw.
        return ColorStateList.valueOf(Color.parseColor("#" + colors.get("tertiary")));
    }

    /**
     * Keeps references to the title and answer container so binding needs no view lookups.
     */
    static class QuestionViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final LinearLayout answer;

        QuestionViewHolder(LinearLayout card, TextView title, LinearLayout answer) {
            super(card);
            this.title = title;
            this.answer = answer;
        }
    }
}
