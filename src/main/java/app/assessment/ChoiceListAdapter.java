/*
 * Renders the choices of one assessment question in a RecyclerView. It uses the hybrid image row
 * for the "HYBRID" and "IMAGE" question types and the text row for any other type. Each bind first
 * fills in the choice content, then the rationale section (image and translated text). It then
 * restyles the row container, the radio icon and the rationale background from two flags: whether
 * the user picked the choice and whether it is correct. When showRationale is off, the rationale
 * is always hidden and only the user's pick is marked. Images load through Glide, and a listener
 * swaps a loader and a retry label in and out. Tapping an image passes it to
 * BaseActivity.showImage, so the context must be a BaseActivity.
 */
package app.assessment;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import base.BaseActivity;
import app.binding.AssessmentChoiceHybridBinding;
import app.binding.AssessmentChoiceTextBinding;
import app.model2.AssessmentChoice;
import app.util3.TextStyler;
import app.util3.AppHelper;
import app.util3.FontManager;

import in.galrelix.rapl.R;

import java.util.List;

public class ChoiceListAdapter extends RecyclerView.Adapter {

	private final Context context;
	/**
	 * When true, rows show correct and incorrect marking and keep the rationale section. When
	 * false, the rationale wrapper is always hidden and only the user's selection is highlighted.
	 */
	private final boolean showRationale;
	/**
	 * Raw list whose elements are cast to AssessmentChoice at bind time. Its size drives
	 * getItemCount, so it must not be null.
	 */
	private List choices;
	/**
	 * Compared with "HYBRID" and "IMAGE" to pick the row layout. The "HYBRID" value alone also
	 * shows the choice text on image rows.
	 */
	private String questionType;

	public ChoiceListAdapter(List choices, Context context, String questionType, boolean showRationale) {
		this.context = context;
		this.choices = choices;
		this.questionType = questionType;
		this.showRationale = showRationale;
	}

	@Override
	public int getItemCount() {
		return choices.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The result depends only on questionType, so every position gets the same type. Both
		// image kinds map to 2. Any other value, including null, maps to 0.
		if ("HYBRID".equals(questionType) || "IMAGE".equals(questionType)) {
			return 2;
		}
		return 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// These casts hold because onCreateViewHolder builds an ImageChoiceViewHolder for type 2
		// and a TextChoiceViewHolder for anything else.
		if (holder.getItemViewType() == 2) {
			bindImageChoice((ImageChoiceViewHolder) holder, position);
		} else {
			bindTextChoice((TextChoiceViewHolder) holder, position);
		}

		// Runs after the type-specific bind, so these sizes and colors override both the layout
		// and anything the binds set. getDimension returns float pixels, and the int cast
		// truncates them.
		BaseChoiceViewHolder baseHolder = (BaseChoiceViewHolder) holder;
		baseHolder.rationaleImage.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen.choice_list_image_width);
		baseHolder.rationaleImage.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.choice_list_image_height);
		baseHolder.rationaleText.setTextColor(context.getResources().getColor(R.color.blueWhale, null));
		baseHolder.rationaleTitle.setTextColor(context.getResources().getColor(R.color.blueWhale, null));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == 2) {
			// attachToParent is false because RecyclerView adds the row to the parent itself.
			AssessmentChoiceHybridBinding binding = AssessmentChoiceHybridBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
			return new ImageChoiceViewHolder(binding.getRoot());
		}
		AssessmentChoiceTextBinding binding = AssessmentChoiceTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		return new TextChoiceViewHolder(binding.getRoot());
	}

	private void bindImageChoice(ImageChoiceViewHolder holder, int position) {
		AssessmentChoice choice = (AssessmentChoice) choices.get(position);
		// Holders are reused, so the foreground is cleared and the tag is set to this choice's id
		// again. Otherwise a recycled row would keep the previous choice's values.
		holder.itemView.setForeground(null);
		holder.itemView.setTag(choice.getChoiceId());
		ImageView choiceImage = (ImageView) holder.itemView.findViewById(R.id.choice_image);
		TextView choiceText = (TextView) holder.itemView.findViewById(R.id.choice_text);
		ProgressBar loader = (ProgressBar) holder.itemView.findViewById(R.id.choice_loader);
		TextView choiceImageRetry = (TextView) holder.itemView.findViewById(R.id.choice_image_retry);
		choiceText.setTypeface(FontManager.getFont("worksansRegular"));

		// Only "HYBRID" makes the text visible here. For "IMAGE" the text view keeps whatever
		// visibility the layout gives it.
		bindHybridText(choice, choiceText);
		// The same ImageView is both the click target and the view handed to the image viewer.
		bindRationaleClick(choice, choiceImage, choiceImage);
		bindRetryListener(choice, choiceImage, loader, choiceImageRetry);
		// The row shows the first asset's rendition requested with the false flag. A tap opens the
		// rendition requested with true, as openChoiceImage does. getFirstAsset must not return
		// null here.
		loadImage(choice.getFirstAsset().getBestRendition(context, false).getSource(), choiceImage, choiceImageRetry, loader);
		// The order matters. bindRationale may make the rationale wrapper visible, and the styling
		// step afterwards can hide it again. Reversing the two calls would let content override
		// the hide.
		bindRationale(holder, choice);
		styleImageChoice(holder, choice);
	}

	private void bindTextChoice(TextChoiceViewHolder holder, int position) {
		AssessmentChoice choice = (AssessmentChoice) choices.get(position);
		holder.itemView.setForeground(null);
		holder.itemView.setTag(choice.getChoiceId());
		TextView choiceText = (TextView) holder.itemView.findViewById(R.id.choice_text);
		choiceText.setTypeface(FontManager.getFont("worksansRegular"));
		// Text rows take the translation through the application context and pass it to
		// TextStyler. Image rows use plain setText with the activity context.
		TextStyler.styleText(choiceText, choice.getTranslation(context.getApplicationContext()).getChoice());
		bindRationale(holder, choice);
		styleTextChoice(holder, choice);
	}

	private void bindHybridText(AssessmentChoice choice, TextView choiceText) {
		if (!"HYBRID".equals(questionType)) return;
		choiceText.setVisibility(View.VISIBLE);
		choiceText.setText(choice.getTranslation(context).getChoice());
		choiceText.setPadding(22, 4, 4, 22);
	}

	private void bindRationale(BaseChoiceViewHolder holder, AssessmentChoice choice) {
		// Despite its name, this flag decides whether the whole rationale wrapper hides. It turns
		// false when either a rationale image or a rationale text exists. Example: no rationale
		// assets and a null rationale leave it true, so the wrapper becomes GONE.
		boolean hideImage = true;

		if (!choice.getRationaleAssets().isEmpty() && choice.getRationaleAssets().get(0).getBestRendition(context, false) != null) {
			hideImage = false;
			holder.imageWrapper.setVisibility(View.VISIBLE);
			// The rationale image uses the holder's own retry label and loader, not the choice
			// image's.
			loadImage(choice.getRationaleAssets().get(0).getBestRendition(context, false).getSource(), holder.rationaleImage, holder.rationaleImageRetry, holder.rationaleImageLoader);
			// A tap opens the rendition requested with true and uses the rationale text, or null,
			// as the viewer description.
			bindImageClick(choice.getRationaleAssets().get(0).getBestRendition(context, true).getSource(), choice.getTranslation(context) != null ? choice.getTranslation(context).getRationale() : null, holder.rationaleImage);
			// The retry label reloads the same false-flag URL that the first load used.
			bindRetryClick(choice.getRationaleAssets().get(0).getBestRendition(context, false).getSource(), holder.rationaleImage, holder.rationaleImageLoader, holder.rationaleImageRetry);
		} else {
			holder.imageWrapper.setVisibility(View.GONE);
		}

		// The rationale body uses the translation's rationale. The choice label uses its choice
		// text instead.
		if (choice.getTranslation(context) != null && choice.getTranslation(context).getRationale() != null) {
			hideImage = false;
			holder.rationaleText.setText(choice.getTranslation(context).getRationale());
			holder.rationaleText.setVisibility(View.VISIBLE);
			holder.rationaleText.setTypeface(FontManager.getFont("worksansRegular"));
			holder.rationaleText.setTextColor(context.getResources().getColor(R.color.blueWhale, null));
		} else {
			holder.rationaleText.setVisibility(View.GONE);
		}

		if (hideImage) {
			holder.rationaleWrapper.setVisibility(View.GONE);
		} else {
			holder.rationaleWrapper.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * With showRationale, four cases apply. Picked and correct gets the correct background and
	 * correct icon. Correct only gets the correct background and the indicator icon. Picked only
	 * gets the incorrect background and wrong icon. Neither hides the rationale and restores the
	 * default radio. Picked-and-correct must be tested first, because the correct-only branch
	 * would also match it.
	 */
	private void styleImageChoice(ImageChoiceViewHolder holder, AssessmentChoice choice) {
		if (showRationale) {
			// The rationale wrapper margin is 2 density-scaled units for marked choices and drops
			// to 1 in the unmarked branch. The layout params are edited in place.
			int margin = (int) AppHelper.densityScaled(2, context);
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) holder.rationaleWrapper.getLayoutParams();
			p.setMargins(margin, margin, margin, margin);
			if (choice.getUserChoice() && choice.getCorrect()) {
				holder.correctAnswerContainer.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.assessment_correct_choice, null));
				holder.radioImage.setImageResource(R.drawable.ic_correct_question);
				holder.rationaleWrapper.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.correct_ans_quiz_rational_bg, null));
				// Called after setBackground, so the tint acts on the drawable that was just set.
				AppHelper.tintWrappedBackground(context, holder.rationaleWrapper, context.getResources().getColor(R.color.correct_answer_rationale_bg, null));

			} else if (choice.getCorrect()) {
				holder.correctAnswerContainer.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.assessment_correct_choice, null));
				holder.radioImage.setImageResource(R.drawable.ic_test_correct_choice_indicator);
				holder.rationaleWrapper.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.correct_ans_quiz_rational_bg, null));
				AppHelper.tintWrappedBackground(context, holder.rationaleWrapper, context.getResources().getColor(R.color.correct_answer_rationale_bg, null));

				// This branch alone resets the rationale font and color. The text version of this
				// branch does not.
				holder.rationaleText.setTypeface(FontManager.getFont("worksansRegular"));
				holder.rationaleText.setTextColor(context.getResources().getColor(R.color.blueWhale, null));

			} else if (choice.getUserChoice()) {
				holder.correctAnswerContainer.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.assessment_in_correct_choice, null));
				holder.rationaleWrapper.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.quiz_incorrect_rational_bg, null));
				AppHelper.tintWrappedBackground(context, holder.rationaleWrapper, context.getResources().getColor(R.color.incorrect_rational, null));
				holder.radioImage.setImageResource(R.drawable.ic_wrong_question);

			} else {
				holder.rationaleWrapper.setVisibility(View.GONE);
				// radioDefault is the layout's original radio drawable, captured when the holder
				// was created. Restoring it clears an icon left by a previously bound choice.
				holder.radioImage.setImageDrawable(holder.radioDefault);
				holder.correctAnswerContainer.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.card_border, null));
				margin = (int) AppHelper.densityScaled(1, context);
				p = (ViewGroup.MarginLayoutParams) holder.rationaleWrapper.getLayoutParams();
				p.setMargins(margin, margin, margin, margin);
			}
		} else {
			// Hides the rationale whatever bindRationale decided. Without showRationale only the
			// user's pick is shown, with the selected background and icon.
			holder.rationaleWrapper.setVisibility(View.GONE);
			if (choice.getUserChoice()) {
				holder.correctAnswerContainer.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.assessment_selected_choice_bg, null));
				holder.radioImage.setImageResource(R.drawable.ic_test_option_selected);
			} else {
				holder.radioImage.setImageDrawable(holder.radioDefault);
				holder.correctAnswerContainer.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.card_border, null));
			}
		}
	}

	/**
	 * Same rules as styleImageChoice, but the background goes on textChoiceContainer instead of
	 * correctAnswerContainer.
	 */
	private void styleTextChoice(TextChoiceViewHolder holder, AssessmentChoice choice) {
		if (showRationale) {
			int margin = (int) AppHelper.densityScaled(2, context);
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) holder.rationaleWrapper.getLayoutParams();
			p.setMargins(margin, margin, margin, margin);
			if (choice.getUserChoice() && choice.getCorrect()) {
				holder.textChoiceContainer.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.assessment_correct_choice, null));
				holder.radioImage.setImageResource(R.drawable.ic_correct_question);
				holder.rationaleWrapper.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.correct_ans_quiz_rational_bg, null));
				AppHelper.tintWrappedBackground(context, holder.rationaleWrapper, context.getResources().getColor(R.color.correct_answer_rationale_bg, null));
			} else if (choice.getUserChoice()) {
				holder.textChoiceContainer.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.assessment_in_correct_choice, null));
				holder.rationaleWrapper.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.quiz_incorrect_rational_bg, null));
				AppHelper.tintWrappedBackground(context, holder.rationaleWrapper, context.getResources().getColor(R.color.incorrect_rational, null));
				holder.radioImage.setImageResource(R.drawable.ic_wrong_question);
			} else if (choice.getCorrect()) {
				holder.textChoiceContainer.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.assessment_correct_choice, null));
				holder.radioImage.setImageResource(R.drawable.ic_test_correct_choice_indicator);
				holder.rationaleWrapper.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.correct_ans_quiz_rational_bg, null));
				AppHelper.tintWrappedBackground(context, holder.rationaleWrapper, context.getResources().getColor(R.color.correct_answer_rationale_bg, null));
			} else {
				holder.rationaleWrapper.setVisibility(View.GONE);
				holder.radioImage.setImageDrawable(holder.radioDefault);
				holder.textChoiceContainer.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.card_border, null));
				margin = (int) AppHelper.densityScaled(1, context);
				p = (ViewGroup.MarginLayoutParams) holder.rationaleWrapper.getLayoutParams();
				p.setMargins(margin, margin, margin, margin);
			}
		} else {
			holder.rationaleWrapper.setVisibility(View.GONE);
			if (choice.getUserChoice()) {
				holder.textChoiceContainer.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.assessment_selected_choice_bg, null));
				holder.radioImage.setImageResource(R.drawable.ic_test_option_selected);
			} else {
				holder.radioImage.setImageDrawable(holder.radioDefault);
				holder.textChoiceContainer.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.card_border, null));
			}
		}
	}

	/**
	 * Makes the image visible before the liveness check. When AppHelper reports the activity is
	 * not alive, no request starts and the loader and retry label keep their current state.
	 */
	private void loadImage(String imageUrl, ImageView choiceImage, TextView imageRetry, ProgressBar loader) {
		choiceImage.setVisibility(View.VISIBLE);
		if (!AppHelper.isActivityAlive(context)) return;
		// noTransformation stops Glide from applying a transformation to the loaded image.
		RequestOptions options = RequestOptions.noTransformation();
		Glide.with(context).load(imageUrl).apply(options).listener(new RequestListener() {
			@Override
			public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
				return showLoadedImage((Drawable) resource, model, target, dataSource, isFirstResource);
			}

			public boolean showLoadedImage(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
				loader.setVisibility(View.INVISIBLE);
				imageRetry.setVisibility(View.INVISIBLE);
				choiceImage.setVisibility(View.VISIBLE);
				// Returning false lets Glide still put the drawable into the target. The listener
				// only toggles the loader and the retry label.
				return false;
			}

			@Override
			public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
				loader.setVisibility(View.INVISIBLE);
				imageRetry.setVisibility(View.VISIBLE);
				choiceImage.setVisibility(View.INVISIBLE);
				// Returning false leaves failure handling for the target to Glide. The image is
				// hidden and the retry label is shown so the user can reload.
				return false;
			}

		}).into(choiceImage);
	}

	private void bindImageClick(String url, String description, ImageView choiceImage) {
		// The rationale image opens in the viewer with the high-rendition URL and the rationale
		// text.
		choiceImage.setOnClickListener(v -> openImageViewer(description, choiceImage, url, v));
	}

	private void openImageViewer(String description, ImageView choiceImage, String url, View inflated) {
		String finalDescription = description == null ? null : description;
		((BaseActivity) context).showImage(context, choiceImage, url, finalDescription);
	}

	private void bindRetryClick(String url, ImageView rationaleImage, ProgressBar choiceLoader, TextView loadFailed) {
		// The retry label is bound once per bind, with the URL fixed at that moment.
		loadFailed.setOnClickListener(v -> retryImageLoad(rationaleImage, loadFailed, choiceLoader, url, v));
	}

	/**
	 * Hides the image and the retry label and shows the loader before reloading. loadImage's
	 * listener then reverses these on success or failure.
	 */
	private void retryImageLoad(ImageView rationaleImage, TextView loadFailed, ProgressBar choiceLoader, String url, View v) {
		rationaleImage.setVisibility(View.INVISIBLE);
		loadFailed.setVisibility(View.INVISIBLE);
		choiceLoader.setVisibility(View.VISIBLE);
		loadImage(url, rationaleImage, loadFailed, choiceLoader);
	}

	private void bindRetryListener(AssessmentChoice choice, ImageView choiceImage, ProgressBar loader, TextView choiceImageRetry) {
		choiceImageRetry.setOnClickListener(v -> retryChoiceImage(choiceImage, choiceImageRetry, loader, choice, v));
	}

	/**
	 * The URL is derived from the choice again when clicked rather than captured at bind time,
	 * using the same false flag as the first load.
	 */
	private void retryChoiceImage(ImageView choiceImage, TextView choiceImageRetry, ProgressBar loader, AssessmentChoice choice, View v) {
		choiceImage.setVisibility(View.INVISIBLE);
		choiceImageRetry.setVisibility(View.INVISIBLE);
		loader.setVisibility(View.VISIBLE);
		String imageUrl = choice.getFirstAsset().getBestRendition(context, false).getSource();
		loadImage(imageUrl, choiceImage, choiceImageRetry, loader);
	}

	/**
	 * bindImageChoice passes the choice image as both arguments, so a tap opens the choice's own
	 * image.
	 */
	private void bindRationaleClick(AssessmentChoice choice, ImageView choiceImage, ImageView rationaleImage) {
		choiceImage.setOnClickListener(v -> openChoiceImage(choice, rationaleImage, v));
	}

	private void openChoiceImage(AssessmentChoice choice, ImageView choiceImage, View inflated) {
		// The viewer description is the choice text, or null when the choice has no translation.
		String description = choice.getTranslation(context) != null ? choice.getTranslation(context).getChoice() : null;
		((BaseActivity) context).showImage(context, choiceImage, choice.getFirstAsset().getBestRendition(context, true).getSource(), description);
	}

	/**
	 * Adds nothing to the base holder. The distinct type only matches the casts in
	 * onBindViewHolder.
	 */
	private static class TextChoiceViewHolder extends BaseChoiceViewHolder {
		TextChoiceViewHolder(View itemView) {
			super(itemView);
		}
	}

	private static class ImageChoiceViewHolder extends BaseChoiceViewHolder {
		ImageChoiceViewHolder(View view) {
			super(view);
		}
	}

	/**
	 * Looks up every rationale and styling view by id in both row layouts. Each layout must
	 * contain the ids that its binding and styling code uses, or the calls on those views fail.
	 */
	private static abstract class BaseChoiceViewHolder extends RecyclerView.ViewHolder {
		final View itemView;
		RelativeLayout imageWrapper;
		TextView rationaleTitle, rationaleText, rationaleImageRetry;
		ImageView rationaleImage;
		ProgressBar rationaleImageLoader;
		LinearLayout rationaleWrapper;
		ImageView radioImage;
		Drawable radioDefault;
		ConstraintLayout correctAnswerContainer, textChoiceContainer;

		BaseChoiceViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			bindViews();
			applyTypefaces();
		}

		private void bindViews() {
			imageWrapper = (RelativeLayout) itemView.findViewById(R.id.assessment_rationale_image_wrapper_view);
			rationaleWrapper = (LinearLayout) itemView.findViewById(R.id.rationale_wrapper_view);
			rationaleTitle = (TextView) itemView.findViewById(R.id.assessment_rationale_title);
			rationaleImage = (ImageView) itemView.findViewById(R.id.rationale_image);
			rationaleImageRetry = (TextView) itemView.findViewById(R.id.rationale_image_retry);
			rationaleImageLoader = (ProgressBar) itemView.findViewById(R.id.rationale_image_loader);
			rationaleText = (TextView) itemView.findViewById(R.id.assessment_rationale_text);
			correctAnswerContainer = (ConstraintLayout) itemView.findViewById(R.id.history_assessment_correct_answer_container);
			textChoiceContainer = (ConstraintLayout) itemView.findViewById(R.id.history_assessment_text_choice_container);
			radioImage = (ImageView) itemView.findViewById(R.id.test_text_choice_radio_img);
			// Captured at construction, before any bind, so this is the layout's own drawable. The
			// style methods restore it for unmarked choices.
			radioDefault = radioImage.getDrawable();
		}

		private void applyTypefaces() {
			// The title uses the semibold face, and the retry label and rationale text use the
			// regular face.
			Typeface regular = FontManager.getFont("worksansRegular"), semibold = FontManager.getFont("worksansSemiBold");
			rationaleTitle.setTypeface(semibold);
			rationaleImageRetry.setTypeface(regular);
			rationaleText.setTypeface(regular);
		}
	}
}
