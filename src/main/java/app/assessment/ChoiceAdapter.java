/*
 * Shows the choices of one assessment question and keeps the selected choice in step with the
 * hosting question activity. HYBRID and IMAGE questions use view type 2, an image card loaded
 * through Glide, with HYBRID also showing the text. Any other type uses plain text cards. The
 * selection lives in selectedChoiceId. While it is null, a choice already marked as the user's
 * answer counts as selected. Each bind or click that selects a choice reports its id to the
 * activity, along with whether it is the saved answer. Clicks then call notifyDataSetChanged so
 * every card rebinds against the new id.
 */
package app.assessment;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.model2.AssessmentChoice;

import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.assessment.ConsumeAssessmentQuestionActivity;

import java.util.List;

import app.binding.AssessmentChoiceHybridBinding;
import app.binding.AssessmentChoiceTextBinding;

import app.util3.TextStyler;

import app.util3.AppHelper;
import app.util3.FontManager;

public class ChoiceAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final ConsumeAssessmentQuestionActivity activity;
  private List<AssessmentChoice> choices;
  private String questionType;
  /**
   * Null until a click, or until a bound choice turns out to be the saved answer. From then on, it
   * alone decides the highlight.
   */
  private Long selectedChoiceId;

  // Choice whose radio icon is shown as selected on the next bind
  private Long pendingChoiceId = 0L;


  public ChoiceAdapter(
      List<AssessmentChoice> choices,
      ConsumeAssessmentQuestionActivity activity,
      String questionType
  ) {
    this.activity = activity;
    this.choices = choices;
    this.questionType = questionType;
  }

  private void bindImageChoiceSelection(
      ImageChoiceViewHolder holder,
      AssessmentChoice choice
  ) {
    // && binds tighter than ||, so there are two alternatives: the choice matches the current
    // selection, or nothing is selected yet and the choice is the saved answer. Example: with
    // nothing selected and choice B saved, B is highlighted and becomes the selection.
    if (
        selectedChoiceId != null && selectedChoiceId.equals(choice.getChoiceId())
            || (selectedChoiceId == null && choice.getUserChoice())
    ) {
      holder.getItemRoot().setBackground(
          ResourcesCompat.getDrawable(
              activity.getResources(),
              R.drawable.assessment_selected_choice_bg,
              null
          )
      );
      ImageView radioImageView = holder.getItemRoot()
          .findViewById(R.id.test_text_choice_radio_img);
      radioImageView.setImageResource(R.drawable.ic_test_option_selected);
      // Adopting the id here means the first saved choice to be bound fixes the selection for all
      // later binds.
      selectedChoiceId = choice.getChoiceId();
      activity.setSelectedChoiceId(selectedChoiceId);
      activity.setChoiceSaved(Boolean.TRUE.equals(choice.getUserChoice()));
    } else {
      // Unselected cards get the plain border. Their radio icon is reset in bindImageChoice.
      holder.getItemRoot().setBackground(
          ResourcesCompat.getDrawable(
              activity.getResources(),
              R.drawable.card_border,
              null
          )
      );
    }
  }

  /**
   * Same rule and radio icon as for image choices. It also sets the pending id, which
   * bindTextChoice consumes right after.
   */
  private void bindTextChoiceSelection(
      TextChoiceViewHolder holder,
      AssessmentChoice choice
  ) {
    if (
        selectedChoiceId != null && selectedChoiceId.equals(choice.getChoiceId())
            || (selectedChoiceId == null && choice.getUserChoice())
    ) {
      holder.getItemRoot().setBackground(
          ResourcesCompat.getDrawable(
              activity.getResources(),
              R.drawable.assessment_selected_choice_bg,
              null
          )
      );
      ImageView imageView = holder.getItemRoot()
          .findViewById(R.id.test_text_choice_radio_img);
      imageView.setImageDrawable(
          ContextCompat.getDrawable(activity, R.drawable.ic_test_option_selected)
      );
      selectedChoiceId = choice.getChoiceId();
      pendingChoiceId = choice.getChoiceId();
      activity.setSelectedChoiceId(selectedChoiceId);
      activity.setChoiceSaved(Boolean.TRUE.equals(choice.getUserChoice()));
    } else {
      holder.getItemRoot().setBackground(
          ResourcesCompat.getDrawable(
              activity.getResources(),
              R.drawable.card_border,
              null
          )
      );
    }
  }

  private void openImagePreview(
      AssessmentChoice choice,
      ImageView imageView,
      View view
  ) {
    // The preview asks getBestRendition with true, while the card thumbnail uses false. The
    // caption is null when the choice has no translation.
    String url = choice.getFirstAsset().getBestRendition(activity, true).getSource();
    String text = null;
    if (choice.getTranslation(activity) != null) {
      text = choice.getTranslation(activity).getChoice();
    }
    activity.showImage(activity, imageView, url, text);
  }

  /**
   * Image-card click: stores the id and sets pendingChoiceId so this card's next bind keeps the
   * selected radio. It then reports to the activity, swaps the icon at once, and rebinds
   * everything so the old card loses its highlight.
   */
  private void onChoiceClicked(View view) {
    AssessmentChoice choice = (AssessmentChoice) view.getTag();
    selectedChoiceId = choice.getChoiceId();
    pendingChoiceId = choice.getChoiceId();
    activity.setSelectedChoiceId(selectedChoiceId);
    activity.setChoiceSaved(Boolean.TRUE.equals(choice.getUserChoice()));
    ImageView imageView = view.findViewById(R.id.test_text_choice_radio_img);
    imageView.setImageResource(R.drawable.ic_test_option_selected);
    notifyDataSetChanged();
  }

  private void onRetryImageClick(
      ImageView imageView,
      TextView retryBtn,
      ProgressBar progressBar,
      AssessmentChoice choice,
      View view
  ) {

    // Hides the image and the retry text, shows the spinner, then loads again. The Glide callbacks
    // restore the right views.
    imageView.setVisibility(View.INVISIBLE);
    retryBtn.setVisibility(View.INVISIBLE);
    progressBar.setVisibility(View.VISIBLE);
    loadChoiceImage(choice, imageView, retryBtn, progressBar);
  }

  /**
   * Unlike the image click, this leaves pendingChoiceId alone. The rebind triggered by
   * notifyDataSetChanged reaches bindTextChoiceSelection, which sets it for the selected card.
   */
  private void onTextChoiceClicked(
      ImageView imageView,
      View view
  ) {
    AssessmentChoice choice = (AssessmentChoice) view.getTag();
    selectedChoiceId = choice.getChoiceId();
    activity.setSelectedChoiceId(selectedChoiceId);
    activity.setChoiceSaved(Boolean.TRUE.equals(choice.getUserChoice()));
    view.setBackground(
        ResourcesCompat.getDrawable(
            activity.getResources(),
            R.drawable.assessment_selected_choice_bg,
            null
        )
    );
    imageView.setImageDrawable(
        ContextCompat.getDrawable(activity, R.drawable.ic_test_option_selected)
    );
    notifyDataSetChanged();
  }

  private void loadChoiceImage(
      AssessmentChoice choice,
      ImageView imageView,
      TextView retryBtn,
      ProgressBar progressBar
  ) {
    imageView.setVisibility(View.VISIBLE);
    // Glide rejects a destroyed activity, so nothing is requested then.
    if (AppHelper.isActivityAlive(activity)) {
      Glide.with(activity)
          .load(choice.getFirstAsset().getBestRendition(activity, false).getSource())
          .listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(
                GlideException e,
                Object model,
                Target<Drawable> target,
                boolean isFirstResource
            ) {
              progressBar.setVisibility(View.INVISIBLE);
              retryBtn.setVisibility(View.VISIBLE);
              imageView.setVisibility(View.INVISIBLE);
              // Returning false lets Glide go on with its default handling of the target.
              return false;
            }

            @Override
            public boolean onResourceReady(
                Drawable resource,
                Object model,
                Target<Drawable> target,
                DataSource dataSource,
                boolean isFirstResource
            ) {
              progressBar.setVisibility(View.INVISIBLE);
              retryBtn.setVisibility(View.INVISIBLE);
              imageView.setVisibility(View.VISIBLE);
              return false;
            }
          }).into(imageView);
    }
  }

  private void showHybridText(
      AssessmentChoice choice,
      TextView textView
  ) {
    // Only HYBRID shows the choice text with the image.
    if ("HYBRID".equals(questionType)) {
      textView.setVisibility(View.VISIBLE);
      textView.setText(choice.getTranslation(activity).getChoice());
      textView.setPadding(22, 4, 4, 22);
    }
  }

  private void setImageClickListener(
      final AssessmentChoice choice,
      final ImageView imageView
  ) {
    imageView.setOnClickListener(view ->
        openImagePreview(choice, imageView, view)
    );
  }

  private void setChoiceClickListener(ImageChoiceViewHolder holder) {
    holder.getItemRoot().setOnClickListener(this::onChoiceClicked);
  }

  private void bindImageChoice(
      ImageChoiceViewHolder holder,
      int position
  ) {
    AssessmentChoice choice = choices.get(position);
    holder.getItemRoot().setTag(choice);
    holder.getItemRoot().findViewById(R.id.test_choice_radio_img_container).setTag(choice);
    ImageView imageView = holder.getItemRoot().findViewById(R.id.choice_image);
    TextView textView = holder.getItemRoot().findViewById(R.id.choice_text);
    ProgressBar progressBar = holder.getItemRoot().findViewById(R.id.choice_loader);
    TextView retryBtn = holder.getItemRoot().findViewById(R.id.choice_image_retry);
    ImageView radioImageView = holder.getItemRoot().findViewById(R.id.test_text_choice_radio_img);
    // pendingChoiceId is used once. The bind of the clicked choice shows the selected radio and
    // resets it to 0. Later binds get the unselected radio unless the selection step below marks
    // them again.
    if (pendingChoiceId > 0 && pendingChoiceId.equals(choice.getChoiceId())) {
      pendingChoiceId = 0L;
      radioImageView.setImageResource(R.drawable.ic_test_option_selected);
    } else {
      radioImageView.setImageResource(R.drawable.ic_quiz_choice_radio_bg);
    }
    textView.setTypeface(FontManager.getFont("worksansRegular"));
    showHybridText(choice, textView);
    setImageClickListener(choice, imageView);
    setRetryClickListener(choice, imageView, progressBar, retryBtn);
    loadChoiceImage(choice, imageView, retryBtn, progressBar);
    imageView.getLayoutParams().height = (int) activity.getResources()
        .getDimension(R.dimen.choice_list_image_height);
    setChoiceClickListener(holder);
    // Runs last so its selected icon and background win over the defaults set above.
    bindImageChoiceSelection(holder, choice);
  }

  private void setRetryClickListener(
      AssessmentChoice choice,
      ImageView imageView,
      ProgressBar progressBar,
      TextView retryBtn
  ) {
    retryBtn.setOnClickListener(view ->
        onRetryImageClick(imageView, retryBtn, progressBar, choice, view)
    );
  }

  private void bindTextChoice(
      TextChoiceViewHolder holder,
      int position
  ) {
    AssessmentChoice choice = choices.get(position);
    holder.getItemRoot().setTag(choice);
    TextView textView = holder.getItemRoot()
        .findViewById(R.id.choice_text);
    textView.setTypeface(FontManager.getFont("worksansRegular"));
    TextStyler.setStyledText(
        textView,
        choice.getTranslation(activity.getApplicationContext()).getChoice()
    );
    // For the selected card, this sets pendingChoiceId and the check below clears it without
    // touching the icon, so the selected radio stays. Every other card gets the unselected radio.
    bindTextChoiceSelection(holder, choice);
    ImageView radioImageView = holder.getItemRoot().findViewById(R.id.test_text_choice_radio_img);
    if (pendingChoiceId > 0 && pendingChoiceId.equals(choice.getChoiceId())) {
      pendingChoiceId = 0L;
    } else {
      radioImageView.setImageResource(R.drawable.ic_quiz_choice_radio_bg);
    }
    holder.getItemRoot()
        .setOnClickListener(
            view ->
                onTextChoiceClicked(radioImageView, view)
        );
  }


  @Override
  public int getItemCount() {
    return choices.size();
  }

  @Override
  public int getItemViewType(int position) {
    // The image-bearing types share view type 2. Any other type, including null, gets 0 and a text
    // card.
    if ("HYBRID".equals(questionType) ||
        "IMAGE".equals(questionType)) {
      return 2;
    } else {
      return 0;
    }
  }

  @Override
  public void onBindViewHolder(
      @NonNull RecyclerView.ViewHolder holder,
      int position
  ) {
    // Dispatches on the same codes that onCreateViewHolder uses, so the casts match the inflated
    // holder.
    if (holder.getItemViewType() == 2) {
      bindImageChoice((ImageChoiceViewHolder) holder, position);
    } else {
      bindTextChoice((TextChoiceViewHolder) holder, position);
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(
      @NonNull ViewGroup parent,
      int viewType
  ) {
    if (viewType == 2) {
      AssessmentChoiceHybridBinding binding =
          AssessmentChoiceHybridBinding
              .inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new ImageChoiceViewHolder(binding);
    } else {
      AssessmentChoiceTextBinding binding =
          AssessmentChoiceTextBinding
              .inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new TextChoiceViewHolder(binding);
    }
  }

  /**
   * Keeps only the root view. Children are found by id on every bind.
   */
  private static class ImageChoiceViewHolder
      extends RecyclerView.ViewHolder {

    private final View rootView;

    ImageChoiceViewHolder(AssessmentChoiceHybridBinding binding) {
      super(binding.getRoot());
      rootView = binding.getRoot();
    }

    public View getItemRoot() {
      return rootView;
    }
  }

  private static class TextChoiceViewHolder
      extends RecyclerView.ViewHolder {

    private final View rootView;

    TextChoiceViewHolder(AssessmentChoiceTextBinding binding) {
      super(binding.getRoot());
      rootView = binding.getRoot();
    }

    public View getItemRoot() {
      return rootView;
    }
  }
}
