/*
 * Styles a fixed screen of paired cards and labels whose text comes from the layout. onCreate
 * inflates the binding and calls setupListeners, which sets fonts, draws rounded coloured
 * backgrounds on the cards and sends back-arrow taps through the back dispatcher. No data is
 * loaded, and only fonts, backgrounds and the one click listener are set in code.
 */
package in.galrelix.rapl.activities;

import android.graphics.Typeface;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import in.galrelix.rapl.R;

import app.binding.TopicPerformanceSplitBinding;

import base.BaseActivity;

import app.util3.AppHelper;
import app.util3.FontManager;

public final class TopicPerformanceSplitActivity extends BaseActivity {
    private TopicPerformanceSplitBinding binding;
    private Typeface semiBoldTypeface;
    private Typeface regularTypeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TopicPerformanceSplitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupListeners();
    }

    private void setupListeners() {
        loadTypefaces();
        applyCardBackgrounds();
        // The back arrow goes through the back dispatcher rather than calling finish, so it
        // behaves like the system back.
        binding.topicPerformanceBackArrow.rootLayout.setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
    }

    /**
     * Both typefaces are fetched once through FontManager's companion and reused across every
     * label, semi-bold for headings and emphasised words and regular for the rest.
     */
    private void loadTypefaces() {
        FontManager.Companion fonts = FontManager.Companion;
        semiBoldTypeface = fonts.getFont("worksansSemiBold");
        regularTypeface = fonts.getFont("worksansRegular");
        binding.topicPerformanceTitleTv.setTypeface(semiBoldTypeface);
        binding.certainTv.setTypeface(semiBoldTypeface);
        binding.confidentLevelTv.setTypeface(semiBoldTypeface);
        binding.certainVerySureTv.setTypeface(regularTypeface);
        binding.certainCorrectTv.setTypeface(semiBoldTypeface);
        binding.misinformedVerySureTv.setTypeface(regularTypeface);
        binding.questionResponseTv.setTypeface(regularTypeface);
        binding.misinformedIncorrectTv.setTypeface(semiBoldTypeface);
        binding.someWhatTv.setTypeface(regularTypeface);
        binding.notSureTv.setTypeface(regularTypeface);
        binding.doubtfulTv.setTypeface(semiBoldTypeface);
        binding.orLabelTvOne.setTypeface(regularTypeface);
        binding.doubtfulCorrectTv.setTypeface(regularTypeface);
        binding.misinformedTv.setTypeface(semiBoldTypeface);
        binding.doubtfulIncorrectTv.setTypeface(semiBoldTypeface);
        binding.orLabelTvTwo.setTypeface(regularTypeface);
    }

    /**
     * Left and right cards use opposite radii arrays: each array holds eight values in four pairs,
     * and the pairs that are 24 in one are 0 in the other. Under right-to-left the two arrays
     * swap, so the left cards receive what the right cards get in left-to-right and the reverse.
     * Each colour resource is applied to one left and one right container.
     */
    private void applyCardBackgrounds() {
        AppHelper.Utils helper = AppHelper.Utils;
        float[] leftCardRadii;
        float[] rightCardRadii;
        // Corner radii are mirrored for right-to-left layouts
        if (helper.isRtl()) {
            leftCardRadii = new float[]{0.0F, 0.0F, 24.0F, 24.0F, 24.0F, 24.0F, 0.0F, 0.0F};
            rightCardRadii = new float[]{24.0F, 24.0F, 0.0F, 0.0F, 0.0F, 0.0F, 24.0F, 24.0F};
        } else {
            leftCardRadii = new float[]{24.0F, 24.0F, 0.0F, 0.0F, 0.0F, 0.0F, 24.0F, 24.0F};
            rightCardRadii = new float[]{0.0F, 0.0F, 24.0F, 24.0F, 24.0F, 24.0F, 0.0F, 0.0F};
        }
        // getColor with a null theme resolves the colour resource without applying theme
        // attributes.
        helper.setRoundedBackground(binding.verySureTvContainer, getResources().getColor(R.color.insight_response_split_certain_bg, null), leftCardRadii);
        helper.setRoundedBackground(binding.certainSureViewsContainer, getResources().getColor(R.color.insight_response_split_doubtful_bg, null), leftCardRadii);
        helper.setRoundedBackground(binding.misinformedVerySureViewsContainer, getResources().getColor(R.color.insight_response_split_misinformed_bg, null), leftCardRadii);
        helper.setRoundedBackground(binding.certainViewContainer, getResources().getColor(R.color.insight_response_split_certain_bg, null), rightCardRadii);
        helper.setRoundedBackground(binding.certainViewsContainer, getResources().getColor(R.color.insight_response_split_doubtful_bg, null), rightCardRadii);
        helper.setRoundedBackground(binding.misinformedViewContainer, getResources().getColor(R.color.insight_response_split_misinformed_bg, null), rightCardRadii);
        ConstraintLayout verySureContainer = binding.verySureTvContainer;
    }
}
