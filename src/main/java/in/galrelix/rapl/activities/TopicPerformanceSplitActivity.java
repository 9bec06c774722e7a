package in.galrelix.rapl.activities;

import android.graphics.Typeface;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import in.galrelix.rapl.R;

import app.binding.TopicPerformanceSplitBinding;

import base.BaseActivity;

import app.util3.AppHelper;
import app.util3.FontManager;

/**
 * Static explanation screen: it only styles text, paints the card backgrounds and wires the back
 * button.
 */
public final class TopicPerformanceSplitActivity extends BaseActivity {
    private TopicPerformanceSplitBinding binding;
    private Typeface semiBoldTypeface;
    private Typeface regularTypeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TopicPerformanceSplitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Typefaces and card backgrounds are applied here, so the binding must already be inflated
        // and set as content.
        setupListeners();
    }

    private void setupListeners() {
        loadTypefaces();
        applyCardBackgrounds();
        // The back arrow uses the same back dispatcher as the system back gesture.
        binding.toolbar.backButton.setOnClickListener(view -> getBackDispatcher().onBackPressed());
    }

    private void loadTypefaces() {
        FontManager.Companion fonts = FontManager.Companion;
        semiBoldTypeface = fonts.getFont("worksansSemiBold");
        regularTypeface = fonts.getFont("worksansRegular");
        binding.headerTitle.setTypeface(semiBoldTypeface);
        binding.certainTitle.setTypeface(semiBoldTypeface);
        binding.certainHeader.setTypeface(semiBoldTypeface);
        binding.certainSureDescription.setTypeface(regularTypeface);
        binding.certainSureTitle.setTypeface(semiBoldTypeface);
        binding.misinformedSureDescription.setTypeface(regularTypeface);
        binding.subtitleText.setTypeface(regularTypeface);
        binding.misinformedSureTitle.setTypeface(semiBoldTypeface);
        binding.certainDescription.setTypeface(regularTypeface);
        binding.doubtfulDescription.setTypeface(regularTypeface);
        binding.doubtfulTitle.setTypeface(semiBoldTypeface);
        binding.misinformedDescription.setTypeface(regularTypeface);
        binding.doubtfulSureDescription.setTypeface(regularTypeface);
        binding.misinformedTitle.setTypeface(semiBoldTypeface);
        binding.sureHeader.setTypeface(semiBoldTypeface);
        binding.footerText.setTypeface(regularTypeface);
    }

    private void applyCardBackgrounds() {
        AppHelper.Companion helper = AppHelper.Companion;
        // Each array holds eight values. Left-to-right, the left cards get 24 at entries 0–1 and
        // 6–7 and 0 at 2–5, and the right cards get the reverse.
        float[] leftCardRadii;
        float[] rightCardRadii;
        // Corner radii are mirrored for right-to-left layouts
        if (helper.isRtlLayout()) {
            leftCardRadii = new float[]{0.0F, 0.0F, 24.0F, 24.0F, 24.0F, 24.0F, 0.0F, 0.0F};
            rightCardRadii = new float[]{24.0F, 24.0F, 0.0F, 0.0F, 0.0F, 0.0F, 24.0F, 24.0F};
        } else {
            leftCardRadii = new float[]{24.0F, 24.0F, 0.0F, 0.0F, 0.0F, 0.0F, 24.0F, 24.0F};
            rightCardRadii = new float[]{0.0F, 0.0F, 24.0F, 24.0F, 24.0F, 24.0F, 0.0F, 0.0F};
        }
        // Left-hand cards take leftCardRadii and right-hand cards take rightCardRadii. The
        // certain, doubtful and misinformed colours each appear once on each side.
        helper.setRoundedBackground(binding.verySureTvContainer, getResources().getColor(R.color.insight_response_split_certain_bg, null), leftCardRadii);
        helper.setRoundedBackground(binding.certainSureViewsContainer, getResources().getColor(R.color.insight_response_split_doubtful_bg, null), leftCardRadii);
        helper.setRoundedBackground(binding.misinformedVerySureViewsContainer, getResources().getColor(R.color.insight_response_split_misinformed_bg, null), leftCardRadii);
        helper.setRoundedBackground(binding.certainViewContainer, getResources().getColor(R.color.insight_response_split_certain_bg, null), rightCardRadii);
        helper.setRoundedBackground(binding.certainViewsContainer, getResources().getColor(R.color.insight_response_split_doubtful_bg, null), rightCardRadii);
        helper.setRoundedBackground(binding.misinformedViewContainer, getResources().getColor(R.color.insight_response_split_misinformed_bg, null), rightCardRadii);
        ConstraintLayout verySureContainer = binding.verySureTvContainer;
    }
}
