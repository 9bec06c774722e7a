/*
 * Feeds a list view with one row per quiz choice, built from the choice layout: the choice's
 * translated text in the regular font, an image when the question's choice view is not TEXT, and a
 * selection indicator. setResetSelection lets the host clear the indicator and background on every
 * row for one full pass of getView, after which the flag drops on its own.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.res.ResourcesCompat;

import app.binding.ChoiceBinding;
import app.model.Choice;
import app.model.ChoiceTranslation;
import app.model.Question;
import app.util3.FontManager;

import com.bumptech.glide.Glide;

import in.galrelix.rapl.R;

import java.util.List;

/**
 * Rows for a quiz question's choices when the question is shown as a list: the choice text and,
 * for image and hybrid questions, the choice image. The items must be Choice objects.
 */
public class ChoiceListAdapter extends BaseAdapter {
    private final Context context;
    private final Question question;
    /**
     * Read by position and cast to Choice in getItemId and getView, so any other item type throws
     * ClassCastException there.
     */
    private final List items;
    /**
     * Set when the pending selection was dropped: the next rows drawn show no selection.
     */
    private boolean resetSelection;

    public ChoiceListAdapter(Context context, Question question, List items) {
        this.context = context;
        this.question = question;
        this.items = items;
    }

    /**
     * Setting true redraws every visible row without a selection; getView clears the flag again
     * when it draws the last position.
     */
    public void setResetSelection(boolean resetSelection) {
        this.resetSelection = resetSelection;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The choice id doubles as the item id.
        return ((Choice) items.get(position)).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, so everything that differs between choices, including
        // the image's visibility, is set again below.
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.choice, parent, false);
        ChoiceBinding binding = ChoiceBinding.bind(row);
        Choice choice = (Choice) items.get(position);
        ChoiceTranslation translation = choice.getTranslation(context);
        binding.choiceText.setTypeface(FontManager.getFont("worksansRegular"));
        binding.choiceText.setText(translation != null ? translation.getChoice() : "");
        // Selection is also cleared for a row with no tag; nothing in this adapter sets one.
        if (resetSelection || row.getTag() == null) {
            binding.selectChoiceIndicatorImage.setSelected(false);
            row.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.image_choices_background, null));
        }
        // The image shows for any choice view other than TEXT, and only when the asset has a
        // rendition; otherwise it is hidden so a recycled row does not keep the previous choice's
        // picture.
        if (!"TEXT".equals(question.getChoiceView()) && choice.getAsset() != null
                && choice.getAsset().getBestRendition(context, false) != null) {
            binding.choiceImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(choice.getAsset().getBestRendition(context, false).getSource()).into(binding.choiceImage);
        } else {
            binding.choiceImage.setVisibility(View.GONE);
        }
        // Example: with four choices, drawing position 3 ends the reset, so later redraws keep
        // each row's selection.
        if (position == items.size() - 1) {
            resetSelection = false;
        }
        return row;
    }
}
