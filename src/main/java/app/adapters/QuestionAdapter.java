/*
 * Renders each Question as a review row: its number, styled text and optional image, plus the
 * first choice flagged correct and that choice's rationale text and image. The question's choice
 * view decides whether the choice appears as text, image or both, and a mastered question switches
 * the title and colors to a mastered style. Every image goes through loadImage, which shows a
 * loader, starts a Glide load of the thumbnail and lets ImageLoadListener replace the loader with
 * either the image or a retry label. Retry labels call loadImage again. Taps and long presses on
 * loaded images open the full-size rendition through BaseActivity.showImage, so the context must
 * be a BaseActivity.
 */
package app.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import app.binding.ConsumedQuestionBinding;
import app.model.Asset;
import app.model.Choice;
import app.model.Question;
import app.util3.TextStyler;
import app.util3.AppHelper;
import app.util3.FontManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import in.galrelix.rapl.R;

import java.util.Iterator;
import java.util.List;

/**
 * Lists questions together with their correct answer and rationale.
 */
public class QuestionAdapter
        extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {

    /**
     * Shared with the caller and refilled in place by setItems; entries are cast to Question.
     */
    private final List items;
    private final Context context;

    /**
     * Keeps only the row root; every bind method finds its views from it.
     */
    static class QuestionViewHolder extends RecyclerView.ViewHolder {
        final View root;

        QuestionViewHolder(ConsumedQuestionBinding binding) {
            super(binding.getRoot());
            root = binding.getRoot();
        }
    }

    public QuestionAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Shows the rationale box when the choice has translated rationale text or a rationale image
     * with a thumbnail source. Hiding the box for missing text is overridden by the image step:
     * with no text but an image, the box is visible and holds only the image layout.
     */
    private void bindRationale(
            Choice choice,
            View root) {
        ConstraintLayout rationale = (ConstraintLayout) root.findViewById(R.id.rationale);
        TextView rationaleText = (TextView) root.findViewById(R.id.rationale_text);

        rationaleText.setTypeface(FontManager.getFont("worksansRegular"));
        ConstraintLayout rationaleImageLayout =
                (ConstraintLayout) root.findViewById(R.id.rationale_image_layout);
        TextView rationaleImageRetry = (TextView) root.findViewById(R.id.rationale_image_retry);
        ProgressBar rationaleImageLoader =
                (ProgressBar) root.findViewById(R.id.rationale_image_loader);
        ImageView rationaleImage = (ImageView) root.findViewById(R.id.rationale_image);
        // getTranslation is null-checked here before the rationale is read.
        if (choice.getTranslation(context) != null
                && choice.getTranslation(context).getRationale() != null) {
            TextStyler.setStyledText(
                    rationaleText,
                    choice
                            .getTranslation(context)
                            .getRationale());
            rationale.setVisibility(View.VISIBLE);
            rationaleText.setVisibility(View.VISIBLE);
        } else {
            rationale.setVisibility(View.GONE);
            rationaleText.setVisibility(View.GONE);
        }
        // The false rendition serves as the thumbnail and must have a source; the true rendition
        // serves as the full-size image and is read without a null check.
        Asset rationaleAsset = choice.getRationaleAsset();
        if (rationaleAsset != null
                && rationaleAsset.getBestRendition(context, false) != null
                && rationaleAsset.getBestRendition(context, false).getSource() != null) {
            loadImage(
                    rationaleAsset
                            .getBestRendition(context, false)
                            .getSource(),
                    rationaleAsset
                            .getBestRendition(context, true)
                            .getSource(),
                    rationaleImage,
                    rationaleImageLayout,
                    rationaleImageRetry,
                    rationaleImageLoader,
                    choice.getTranslation(context) != null
                            ? choice.getTranslation(context).getRationale()
                            : null);
            rationale.setVisibility(View.VISIBLE);
            rationaleImageLayout.setVisibility(View.VISIBLE);
        } else {
            rationaleImageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the choice image retry label to reload the correct choice's image, with the choice
     * text as alt text. The lambda captures this row's views and asset, so it is rewired on every
     * bind.
     */
    private void bindImageRetry(
            Choice choice,
            View root) {
        ImageView correctChoiceImage = (ImageView) root.findViewById(R.id.correct_choice_image);
        ConstraintLayout imageLayout = (ConstraintLayout) root.findViewById(R.id.image_layout);
        TextView imageRetry = (TextView) root.findViewById(R.id.image_retry);
        ProgressBar imageLoader = (ProgressBar) root.findViewById(R.id.image_loader);
        Asset choiceAsset = choice.getAsset();
        String alternateText =
                choice.getTranslation(context) != null
                        ? choice.getTranslation(context).getChoice()
                        : null;
        imageRetry.setOnClickListener(
                v ->
                        retryChoiceImage(
                                imageRetry,
                                choiceAsset,
                                correctChoiceImage,
                                imageLayout,
                                imageLoader,
                                alternateText,
                                v));
    }

    /**
     * Same wiring for the rationale image, with the rationale text as alt text.
     */
    private void bindRationaleImageRetry(
            Choice choice,
            View root) {
        ImageView rationaleImage = (ImageView) root.findViewById(R.id.rationale_image);
        ConstraintLayout rationaleImageLayout =
                (ConstraintLayout) root.findViewById(R.id.rationale_image_layout);
        TextView rationaleImageRetry = (TextView) root.findViewById(R.id.rationale_image_retry);
        ProgressBar rationaleImageLoader =
                (ProgressBar) root.findViewById(R.id.rationale_image_loader);
        String altText =
                choice.getTranslation(context) != null
                        ? choice
                                .getTranslation(context)
                                .getRationale()
                        : null;
        Asset rationaleAsset = choice.getRationaleAsset();
        rationaleImageRetry.setOnClickListener(
                v ->
                        retryRationaleImage(
                                rationaleImageRetry,
                                rationaleAsset,
                                rationaleImage,
                                rationaleImageLayout,
                                rationaleImageLoader,
                                altText,
                                v));
    }

    /**
     * Shows the choice text and, when its asset has a thumbnail source, the choice image. Unlike
     * bindRationale, it reads getTranslation without a null check, so hybrid choices need a
     * translation.
     */
    private void bindHybridChoice(
            Choice choice,
            View root) {
        TextView imageRetry = (TextView) root.findViewById(R.id.image_retry);
        ProgressBar imageLoader = (ProgressBar) root.findViewById(R.id.image_loader);
        ConstraintLayout imageLayout = (ConstraintLayout) root.findViewById(R.id.image_layout);
        ConstraintLayout correctChoiceTypeText =
                (ConstraintLayout) root.findViewById(R.id.correct_choice_type_text);
        ImageView correctChoiceImage = (ImageView) root.findViewById(R.id.correct_choice_image);
        TextView correctChoiceText = (TextView) root.findViewById(R.id.correct_choice_text);
        Asset choiceAsset = choice.getAsset();
        correctChoiceText.setTypeface(FontManager.getFont("worksansRegular"));
        TextStyler.setStyledText(
                correctChoiceText,
                choice
                        .getTranslation(context)
                        .getChoice());
        if (choiceAsset != null
                && choiceAsset.getBestRendition(context, false) != null
                && choiceAsset.getBestRendition(context, false).getSource() != null) {
            loadImage(
                    choiceAsset
                            .getBestRendition(context, false)
                            .getSource(),
                    choiceAsset
                            .getBestRendition(context, true)
                            .getSource(),
                    correctChoiceImage,
                    imageLayout,
                    imageRetry,
                    imageLoader,
                    choice.getTranslation(context).getChoice());
        }

        // Set visible even when no image was loaded; the image layout hidden in
        // bindQuestionContent then stays hidden.
        correctChoiceImage.setVisibility(View.VISIBLE);
        correctChoiceTypeText.setVisibility(View.VISIBLE);

        bindRationale(choice, root);
    }

    /**
     * Image-only choice: the text block is hidden and the image gets an empty alt text.
     */
    private void bindImageChoice(
            Choice choice,
            View root) {
        TextView imageRetry = (TextView) root.findViewById(R.id.image_retry);
        ProgressBar imageLoader = (ProgressBar) root.findViewById(R.id.image_loader);
        ConstraintLayout imageLayout = (ConstraintLayout) root.findViewById(R.id.image_layout);
        ImageView correctChoiceImage = (ImageView) root.findViewById(R.id.correct_choice_image);
        ConstraintLayout correctChoiceTypeText =
                (ConstraintLayout) root.findViewById(R.id.correct_choice_type_text);
        Asset choiceAsset = choice.getAsset();
        correctChoiceTypeText.setVisibility(View.GONE);
        if (choiceAsset != null
                && choiceAsset.getBestRendition(context, false) != null
                && choiceAsset.getBestRendition(context, false).getSource() != null) {
            loadImage(
                    choiceAsset
                            .getBestRendition(context, false)
                            .getSource(),
                    choiceAsset
                            .getBestRendition(context, true)
                            .getSource(),
                    correctChoiceImage,
                    imageLayout,
                    imageRetry,
                    imageLoader,
                    "");
        }
        correctChoiceImage.setVisibility(View.VISIBLE);

        bindRationale(choice, root);
    }

    /**
     * Hides the retry label, then reloads; loadImage shows the loader, and ImageLoadListener
     * brings the label back if the load fails again. If the asset has no thumbnail source, only
     * the hiding happens.
     */
    private void retryChoiceImage(
            TextView retryButton,
            Asset choiceAsset,
            ImageView choiceImage,
            ConstraintLayout imageLayout,
            ProgressBar imageLoader,
            String altText,
            View view) {
        retryButton.setVisibility(View.GONE);
        if (choiceAsset != null
                && choiceAsset.getBestRendition(context, false) != null
                && choiceAsset.getBestRendition(context, false).getSource() != null) {
            loadImage(
                    choiceAsset
                            .getBestRendition(context, false)
                            .getSource(),
                    choiceAsset
                            .getBestRendition(context, true)
                            .getSource(),
                    choiceImage,
                    imageLayout,
                    retryButton,
                    imageLoader,
                    altText);
        }
    }

    /**
     * Same retry flow for the rationale image and its own loader and layout.
     */
    private void retryRationaleImage(
            TextView retryButton,
            Asset rationaleAsset,
            ImageView rationaleImage,
            ConstraintLayout rationaleImageLayout,
            ProgressBar rationaleImageLoader,
            String altText,
            View view) {
        retryButton.setVisibility(View.GONE);
        if (rationaleAsset != null
                && rationaleAsset.getBestRendition(context, false) != null
                && rationaleAsset.getBestRendition(context, false).getSource() != null) {
            loadImage(
                    rationaleAsset
                            .getBestRendition(context, false)
                            .getSource(),
                    rationaleAsset
                            .getBestRendition(context, true)
                            .getSource(),
                    rationaleImage,
                    rationaleImageLayout,
                    retryButton,
                    rationaleImageLoader,
                    altText);
        }
    }

    /**
     * This and openImageOnLongClick both pass the full-size URL and alt text to
     * BaseActivity.showImage.
     */
    private void openImageOnClick(
            ImageView iv,
            String fullImage,
            String altText,
            View view) {
        ((BaseActivity) context).showImage(context, iv, fullImage, altText);
    }

    private void openImageOnLongClick(
            ImageView iv,
            String fullImage,
            String altText,
            View view) {
        ((BaseActivity) context).showImage(context, iv, fullImage, altText);
    }

    /**
     * Opens the full-size question image, with the question's selected translation text as alt
     * text.
     */
    private void openQuestionImageOnClick(
            ImageView iv,
            String fullImage,
            Question question,
            View view) {
        ((BaseActivity) context)
                .showImage(
                        context,
                        iv,
                        fullImage,
                        question.getSelectedTranslation(context).getQuestion());

    }

    /**
     * A null or empty thumbnail hides the layout, loader and image. Otherwise all three are shown,
     * and the loader stays until ImageLoadListener reacts. The Glide load runs only while the
     * activity is alive; if it is not, the loader stays visible.
     */
    private void loadImage(
            String thumbnailUrl,
            String fullImageUrl,
            ImageView imageView,
            ConstraintLayout imageLayout,
            TextView imageRetry,
            ProgressBar imageLoader,
            String altText) {
        if (thumbnailUrl == null || thumbnailUrl.isEmpty()) {
            imageLayout.setVisibility(View.GONE);
            imageLoader.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        } else {
            imageLayout.setVisibility(View.VISIBLE);
            imageLoader.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);

            // The listener receives fullImageUrl as its first argument, which ImageLoadListener
            // stores as altText and opens on a long press of the layout.
            if (AppHelper.isActivityAlive(context)) {
                Glide.with(context)
                        .load(thumbnailUrl)
                        .listener(
                                new ImageLoadListener(
                                        fullImageUrl,
                                        imageView,
                                        imageLayout,
                                        imageRetry,
                                        imageLoader))
                        .into(imageView);
            }
            // Both calls set the same click slot, so the second listener replaces the first; each
            // opens the same full image with the same alt text.
            imageView.setOnClickListener(v -> openImageOnClick(imageView, fullImageUrl, altText, v));
            imageView.setOnClickListener(v -> openImageOnLongClick(imageView, fullImageUrl, altText, v));
        }
    }

    /**
     * Binds one question and passes its first correct choice on to bindQuestionContent.
     */
    private void bindQuestion(View root, int position) {

        // Only the first row gets 8dp of top padding; the others are reset to 0 because recycled
        // rows keep their old padding.
        int paddingTop = position == 0 ? AppHelper.dpToPx(context, 8) : 0;
        root.setPadding(0, paddingTop, 0, 0);

        Question question = (Question) items.get(position);
        List choices = question.getChoices();
        // Stays null if no choice is correct; the choice binders call methods on it, so every
        // question needs a correct choice.
        Choice correctChoice = null;
        for (Iterator iterator = choices.iterator(); iterator.hasNext(); ) {
            Choice choice = (Choice) iterator.next();
            if (choice.isCorrect()) {
                correctChoice = choice;
                break;
            }
        }
        ImageView correctRadioImage = (ImageView) root.findViewById(R.id.correct_radio_image);
        TextView quesSequenceNum = (TextView) root.findViewById(R.id.question_sequence_number);
        TextView questionText = (TextView) root.findViewById(R.id.question);
        ConstraintLayout correctAnswer =
                (ConstraintLayout) root.findViewById(R.id.correct_answer_container);
        ConstraintLayout rationale = (ConstraintLayout) root.findViewById(R.id.rationale);
        TextView correctAnswerTitle = (TextView) root.findViewById(R.id.correct_answer_title);
        // Numbering is one-based, so position 0 is formatted as question 1.
        quesSequenceNum.setText(String.format(context.getString(R.string.question), position + 1));
        quesSequenceNum.setTypeface(FontManager.getFont("worksansRegular"));
        questionText.setTypeface(FontManager.getFont("worksansSemiBold"));
        correctAnswerTitle.setTypeface(FontManager.getFont("worksansSemiBold"));
        TextStyler.setStyledText(
                questionText,
                question.getSelectedTranslation(context)
                        .getQuestion());
        // Calling equals on the literal keeps a null choice view from throwing here; the radio
        // icon shows only for TEXT choices.
        if ("TEXT".equals(question.getChoiceView()))
            correctRadioImage.setVisibility(View.VISIBLE);
        else
            correctRadioImage.setVisibility(View.GONE);
        // A null mastered flag counts as not mastered. True switches the title, backgrounds and a
        // yellow icon tint to the mastered style; otherwise the correct-answer style with a green
        // tint is applied.
        if (question.getMastered() != null && question.getMastered() == true) {
            correctAnswerTitle.setText(context.getString(R.string.mastered_answer));
            AppHelper.setBackgroundDrawable(
                    context, correctAnswer, R.drawable.correct_answer_master_background);
            AppHelper.setRationalGradient(context, rationale);
            correctRadioImage.setColorFilter(
                    ContextCompat.getColor(context, R.color.moonYellow),
                    PorterDuff.Mode.SRC_IN);
        } else {
            correctAnswerTitle.setText(context.getString(R.string.correct_answer));
            AppHelper.setBackgroundDrawable(
                    context, correctAnswer, R.drawable.correct_answer_bg);
            AppHelper.setQuizBackground(
                    context, rationale, R.color.correct_answer_rationale_bg);
            correctRadioImage.setColorFilter(
                    ContextCompat.getColor(context, R.color.pastelGreen),
                    PorterDuff.Mode.SRC_IN);
        }
        bindQuestionContent(question, correctChoice, root);
    }

    /**
     * First resets every image layout, loader and retry label, since a recycled row may still show
     * a previous question's state. Then it loads the question image and binds the choice by its
     * view type.
     */
    private void bindQuestionContent(
            Question question,
            Choice choice,
            View root) {
        ConstraintLayout imageLayout = (ConstraintLayout) root.findViewById(R.id.image_layout);
        ConstraintLayout quesImageLayout =
                (ConstraintLayout) root.findViewById(R.id.ques_image_layout);
        ImageView quesImage = (ImageView) root.findViewById(R.id.question_image);
        TextView imageRetry = (TextView) root.findViewById(R.id.image_retry);
        TextView quesImageRetry = (TextView) root.findViewById(R.id.ques_image_retry);
        ProgressBar imageLoader = (ProgressBar) root.findViewById(R.id.image_loader);
        ProgressBar quesImageLoader = (ProgressBar) root.findViewById(R.id.ques_image_loader);
        TextView rationaleImageRetry = (TextView) root.findViewById(R.id.rationale_image_retry);
        ProgressBar rationaleImageLoader =
                (ProgressBar) root.findViewById(R.id.rationale_image_loader);
        TextView rationaleTitle = (TextView) root.findViewById(R.id.rationale_title);

        imageLayout.setVisibility(View.GONE);
        imageRetry.setVisibility(View.GONE);
        imageLoader.setVisibility(View.GONE);
        quesImageLayout.setVisibility(View.GONE);
        quesImageRetry.setVisibility(View.GONE);
        quesImageLoader.setVisibility(View.GONE);
        rationaleImageRetry.setVisibility(View.GONE);
        rationaleImageLoader.setVisibility(View.GONE);
        rationaleTitle.setTypeface(FontManager.getFont("worksansSemiBold"));
        // Without an asset both URLs stay empty, so loadImage hides the question image; with an
        // asset, both renditions are read without null checks.
        Asset questionAsset = question.getFirstAsset();
        String thumbnailUrl = "";
        String fullImageUrl = "";
        if (questionAsset != null) {
            thumbnailUrl = questionAsset.getBestRendition(context, false).getSource();
            fullImageUrl = questionAsset.getBestRendition(context, true).getSource();
        }
        // Effectively final copies are required for capture in the lambdas.
        String finalFullImageUrl = fullImageUrl;
        quesImage.setOnClickListener(v -> openQuestionImageOnClick(quesImage, finalFullImageUrl, question, v));
        String finalThumbnailUrl = thumbnailUrl;
        // The question image retry hides itself and reruns loadImage with the same URLs and
        // question text.
        quesImageRetry.setOnClickListener(v -> {
            quesImageRetry.setVisibility(View.GONE);
            loadImage(
                    finalThumbnailUrl,
                    finalFullImageUrl,
                    quesImage,
                    quesImageLayout,
                    quesImageRetry,
                    quesImageLoader,
                    question.getSelectedTranslation(context).getQuestion());
        });
        loadImage(
                thumbnailUrl,
                fullImageUrl,
                quesImage,
                quesImageLayout,
                quesImageRetry,
                quesImageLoader,
                question.getSelectedTranslation(context).getQuestion());
        // An unknown choice view value binds no choice; a null one throws, because a switch on a
        // null String raises NullPointerException.
        switch (question.getChoiceView()) {
            case "TEXT":
                bindTextChoice(choice, root);
                break;
            case "IMAGE":
                bindImageChoice(choice, root);
                break;
            case "HYBRID":
                bindHybridChoice(choice, root);
                break;
        }
        // Retry wiring is done for every type, including TEXT, where the choice image stays
        // hidden.
        bindImageRetry(choice, root);
        bindRationaleImageRetry(choice, root);
    }

    /**
     * Text choice: the image is hidden, the text is styled and shown, then the rationale is bound;
     * getTranslation must be non-null.
     */
    private void bindTextChoice(
            Choice choice,
            View root) {
        ImageView correctChoiceImage = (ImageView) root.findViewById(R.id.correct_choice_image);
        ConstraintLayout correctChoiceTypeText =
                (ConstraintLayout) root.findViewById(R.id.correct_choice_type_text);
        TextView correctChoiceText = (TextView) root.findViewById(R.id.correct_choice_text);
        correctChoiceImage.setVisibility(View.GONE);
        correctChoiceText.setTypeface(FontManager.getFont("worksansRegular"));
        TextStyler.setStyledText(
                correctChoiceText,
                choice
                        .getTranslation(context)
                        .getChoice());
        correctChoiceTypeText.setVisibility(View.VISIBLE);
        bindRationale(choice, root);
    }


    /**
     * Called from onBindViewHolder for every row; binding works only through the holder's root
     * view.
     */
    public void bindQuestionHolder(QuestionViewHolder holder, int position) {
        bindQuestion(holder.root, position);
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ConsumedQuestionBinding mBinding = ConsumedQuestionBinding.inflate(inflater, parent, false);
        return new QuestionViewHolder(mBinding);
    }

    /**
     * Replaces the list contents in place and redraws all rows.
     */
    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, int position) {
        bindQuestionHolder(holder, position);
    }

    /**
     * Glide callback for one image load. On failure it replaces the loader with the retry label
     * and hides the image; on success it hides the loader and label, shows the image and adds a
     * long press on the layout.
     */
    private class ImageLoadListener implements RequestListener {

        private final ImageView imageView;
        private final ConstraintLayout layout;
        /**
         * Holds whatever string is passed as the first constructor argument; loadImage passes the
         * full-size image URL.
         */
        private final String altText;
        private final TextView textView;
        private final ProgressBar progressBar;


        ImageLoadListener(
                String altText,
                ImageView imageView,
                ConstraintLayout constraintLayout,
                TextView textView,
                ProgressBar progressBar) {
            this.altText = altText;
            this.imageView = imageView;
            this.layout = constraintLayout;
            this.textView = textView;
            this.progressBar = progressBar;
        }

        /**
         * Opens the stored string as the image with no alt text, and returns true to consume the
         * long press.
         */
        private boolean showImageFromLongClick(View view) {
            ((BaseActivity) context).showImage(context, imageView, altText, null);
            return true;
        }

        @Override
        public boolean onLoadFailed(
                GlideException e,
                Object model,
                Target target,
                boolean isFirstResource) {
            // INVISIBLE rather than GONE keeps the space these views take in the layout.
            progressBar.setVisibility(View.INVISIBLE);
            textView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.INVISIBLE);
            // Returning false lets Glide continue with its own failure handling for the target.
            return false;
        }

        @Override
        public boolean onResourceReady(
               Object _drawable,
                Object model,
                Target target,
                DataSource dataSource,
                boolean isFirstResource) {
            // Glide passes the resource as Object; it is cast to Drawable, so loads must produce
            // drawables.
            return onImageReady((Drawable) _drawable, model, target, dataSource, isFirstResource);
        }

        public boolean onImageReady(
                Drawable drawable,
                Object model,
                Target target,
                DataSource dataSource,
                boolean isFirstResource) {
            // Loader and retry label are hidden with INVISIBLE, keeping their space.
            progressBar.setVisibility(View.INVISIBLE);
            textView.setVisibility(View.INVISIBLE);
            imageView.setVisibility(View.VISIBLE);
            // The long press is set on the surrounding layout, not on the image view.
            layout.setOnLongClickListener(view -> showImageFromLongClick(view));
            // Returning false lets Glide still place the drawable into the image view.
            return false;
        }
    }
}
