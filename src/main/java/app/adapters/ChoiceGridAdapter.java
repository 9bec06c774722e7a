/*
 * Builds the cells of a grid of image choices for one question. Each cell shows a choice's image,
 * loaded with Glide, and for HYBRID questions a one-line caption taken from the choice's
 * translation. getView passes every request to getChoiceView, which inflates or reuses a cell,
 * clears its selection state, binds the text and click listeners, and starts the image load.
 * loadChoiceImage switches between the loader, the image and a retry label as Glide reports
 * failure or success, and clicking the retry label runs the same load again. Tapping the image
 * asks the hosting BaseActivity to show the full image with its caption.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;

import in.galrelix.rapl.R;

import java.util.List;

import app.model.Choice;
import app.model.Question;
import app.util3.TextStyler;
import base.BaseActivity;
import app.util3.AppHelper;
import app.util3.FontManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;

public class ChoiceGridAdapter extends BaseAdapter {
    private final Context context;
    private final Question questionBanko2;
    /**
     * This is a raw List whose elements are cast to Choice, so an element of any other type throws
     * ClassCastException in getChoiceView or getItemId.
     */
    private final List items;

    public ChoiceGridAdapter(Context context, Question questionBanko2, List items) {
        this.context = context;
        this.questionBanko2 = questionBanko2;
        this.items = items;
    }

    private View getChoiceView(final int position, View convertView, ViewGroup parent) {
        ConstraintLayout constraintLayout;
        final Choice choiceBanko2 = (Choice) items.get(position);
        ImageView imageView;
        final TextView textView;
        // Text, click listeners and the image load are set for every cell, whether newly inflated
        // or recycled.
        if (convertView == null) {
            constraintLayout = (ConstraintLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_view_choice_grid_image_item, parent, false);
            // A new cell gets a fixed size of 144 by 174 dp, converted to pixels. At display
            // density 2.0 that is 288 by 348 px.
            constraintLayout.setLayoutParams(new AbsListView.LayoutParams(
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 144f, context.getResources().getDisplayMetrics()),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 174f, context.getResources().getDisplayMetrics())));
        }else {
            constraintLayout = (ConstraintLayout) convertView;
            // A recycled cell can still show the previous item's selection, so its indicator is
            // cleared and its default background restored before the new choice is bound.
            if (convertView.getTag() != null) {
                final ImageView choiceIndicatorImage = constraintLayout.findViewById(R.id
                        .select_choice_indicator_image);
                choiceIndicatorImage.setSelected(false);
            }
            constraintLayout.setBackground(ResourcesCompat.getDrawable(context.getResources(),R.drawable.image_choices_background,null));
        }

        imageView = constraintLayout.findViewById(R.id.choice_image);

        textView = constraintLayout.findViewById(R.id.choice_text);

        final ProgressBar choiceLoader = constraintLayout.findViewById(R.id.choice_loader);

        final TextView progressRetry = constraintLayout.findViewById(R.id.choice_image_retry);

        // Only HYBRID questions get caption text and a font here. A choice with no translation
        // clears the text, so a recycled cell does not keep the previous caption.
        if ("HYBRID".equals(questionBanko2.getChoiceView())) {
            if (choiceBanko2.getTranslation(context) != null) {
                TextStyler.setText(textView, choiceBanko2.getTranslation(context).getChoice());
            } else {
                textView.setText(null);
            }
            textView.setTypeface(FontManager.getFont("worksansRegular"));
        }
        // Effectively final copy for the click lambdas
        final ImageView choiceImage = imageView;
        imageView.setOnClickListener(v -> onImageClick(choiceBanko2, choiceImage, v));

        progressRetry.setOnClickListener(v -> onRetryClick(choiceImage, progressRetry, choiceLoader, choiceBanko2, v));

        // The load starts on every bind, so a recycled cell's image view is pointed at the new
        // choice's image.
        loadChoiceImage(choiceBanko2, imageView, progressRetry, choiceLoader);
        // The image size comes from dimension resources and replaces whatever size the inflated
        // layout gave the view.
        imageView.getLayoutParams().width = (int) context.getResources().getDimension(R
                .dimen.choice_grid_image_width);
        imageView.getLayoutParams().height =  (int) context.getResources().getDimension(R
                .dimen.choice_grid_image_height);

        if ("HYBRID".equals(questionBanko2.getChoiceView())) {
            // The caption is limited to one line ending in an ellipsis, so long choice text stays
            // inside the fixed-height cell.
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);

            int marginTopBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, context.getResources().getDisplayMetrics());
            ((ViewGroup.MarginLayoutParams) textView.getLayoutParams()).setMargins(marginTopBottom, 6, marginTopBottom, marginTopBottom);
        }
        // These padding values are raw pixels, not dp.
        constraintLayout.setPadding(8, 10, 8, 8);

        return constraintLayout;
    }

    /**
     * The description passed to the viewer is the translation's choice text, or null when the
     * choice has no translation. context must be a BaseActivity, because it is cast to call
     * showImage.
     */
    private void onImageClick(Choice choiceBanko2, ImageView imageView, View v) {
        final String description = (null != choiceBanko2.getTranslation(context))
                ? choiceBanko2.getTranslation(context).getChoice() : null;
        ((BaseActivity) context).showImage(context, imageView, choiceBanko2.getAsset().getBestRendition(context, true).getSource(),
                description);
    }

    /**
     * Shows the loader in place of the image and the retry label, then fetches the image again
     * through loadChoiceImage.
     */
    private void onRetryClick(ImageView imageView, TextView progressRetry, ProgressBar choiceLoader,
                              Choice choiceBanko2
        , View v) {
        imageView.setVisibility(View.INVISIBLE);
        progressRetry.setVisibility(View.INVISIBLE);
        choiceLoader.setVisibility(View.VISIBLE);
        loadChoiceImage(choiceBanko2, imageView, progressRetry, choiceLoader);
    }

    private void loadChoiceImage(Choice choiceBanko2, ImageView imageView, TextView progressRetry,
                                 ProgressBar choiceLoader) {
        // semanticUrl stays null unless the asset, its best rendition and that rendition's source
        // are all present.
        String semanticUrl = null;
        if (choiceBanko2.getAsset() != null && choiceBanko2.getAsset().getBestRendition(context, false)
                != null && choiceBanko2.getAsset().getBestRendition(context, false).getSource()
                != null) {
            semanticUrl = choiceBanko2.getAsset().getBestRendition(context, false).getSource();
        }
        imageView.setVisibility(View.VISIBLE);
        // Glide.with throws for a destroyed activity, so no load starts once the activity is gone,
        // and the cell keeps its current views.
        if (AppHelper.isActivityAlive(context)) {
            Glide.with(context).load(semanticUrl)
                    .apply(RequestOptions.noTransformation()).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> glideImageViewTarget, boolean b) {
                            // On failure the loader hides and the retry label replaces the image.
                            // Returning false lets Glide go on handling the target in its usual
                            // way.
                            choiceLoader.setVisibility(View.INVISIBLE);
                            progressRetry.setVisibility(View.VISIBLE);
                            imageView.setVisibility(View.INVISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> glideImageViewTarget,
                                         DataSource dataSource, boolean b) {
                            // On success only the image stays visible. Returning false lets Glide
                            // set the drawable on the image view.
                            choiceLoader.setVisibility(View.INVISIBLE);
                            progressRetry.setVisibility(View.INVISIBLE);
                            imageView.setVisibility(View.VISIBLE);
                            return false;
                        }
                    }).into(imageView);
        }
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
       // The row id is the choice's own id, not its position in the list.
       return ((Choice) items.get(position)).getId();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getChoiceView(position, convertView, parent);
    }
}
