/*
 * Shows one topic's details for a logged-in user. The topic id comes from the launching intent,
 * the topic is loaded through a HistoryCache, and it is drawn into the title, description and
 * release-day views. applyHintStyles fills the colour legend with bold colour names and mirrors
 * its icons for right-to-left languages. Back navigation from the toolbar, the back-arrow layout
 * and the system back all end in finish. onCreate calls bindViews before setupTopic, because setup
 * and rendering read the fields bindViews assigns.
 */
package in.galrelix.rapl.activities;

import app.adapters.ReleaseDaysAdapter;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.OnBackPressedCallback;

import app.repository.HistoryCache;

import app.model.Topic;
import app.model.Translation;

import java.util.ArrayList;
import java.util.Arrays;

import app.binding.NoInternetBinding2;
import app.binding.StatusBadgeBinding;
import app.binding.TopicDetailBinding;
import app.binding.TopicDetailsBinding;

import base.BaseActivity;

import in.galrelix.rapl.R;

import app.util3.AppHelper;
import app.util3.FontManager;

public class TopicDetailsActivity extends BaseActivity {

    Toolbar toolbar;
    TextView toolbarTitle;
    ProgressBar progressBar;
    RelativeLayout contentLayout;
    ConstraintLayout noInternetLayout;
    TextView noInternetTitle, noInternetMessage;
    TextView noInternetHint;
    ConstraintLayout backButton;
    TextView topicTitle, descriptionLabel, topicDescription;
    TextView releaseFrequencyText, masteryConfidenceText;
    RecyclerView releaseDaysList;
    ImageView greenIcon, yellowIcon, redIcon, greyIcon, blueIcon;
    TextView legendNote, legendDescription, greenHint, yellowHint, redHint, greyHint, blueHint;
    TextView legendTitle;
    private TopicDetailsBinding binding;

    private HistoryCache topicLoader;
    private Topic topic;
    private OnBackPressedCallback backCallback;

    /**
     * Boxed and null until setupTopic reads the intent extra.
     */
    private Long topicId = null;

    private void bindViews() {
        toolbar = binding.topicDetailsToolbar;
        toolbarTitle = binding.toolbarTitle;
        progressBar = binding.learningPathLoader;
        TopicDetailBinding detailBinding = binding.topicReleaseLayout;
        contentLayout = detailBinding.topicLayout;
        NoInternetBinding2 noInternetBinding2 = binding.noInternetLayout;
        noInternetLayout = noInternetBinding2.noInternetLayout;
        noInternetTitle = noInternetBinding2.oops;
        noInternetMessage = noInternetBinding2.noInternetText;
        noInternetHint = noInternetBinding2.noInternetConnectivityText;
        backButton = binding.backArrow.rootLayout;
        topicTitle = detailBinding.topicTitle;
        descriptionLabel = detailBinding.topicDescTitle;
        topicDescription = detailBinding.topicDescription;
        releaseFrequencyText = detailBinding.releaseDaysTitle;
        masteryConfidenceText = detailBinding.quizConfidenceAttempt;
        releaseDaysList = detailBinding.releaseDays;
        StatusBadgeBinding badgeBinding = binding.quizHelpLayout;
        greenIcon = badgeBinding.successBadge;
        yellowIcon = badgeBinding.warningBadge;
        redIcon = badgeBinding.dangerBadge;
        greyIcon = badgeBinding.inactiveBadge;
        blueIcon = badgeBinding.lockedBadge;
        legendNote = badgeBinding.quizHelpSubtitle;
        legendDescription = badgeBinding.quizHelpHint;
        greenHint = badgeBinding.successHint;
        yellowHint = badgeBinding.warningHint;
        redHint = badgeBinding.dangerHint;
        greyHint = badgeBinding.inactiveHint;
        blueHint = badgeBinding.lockedHint;
        legendTitle = badgeBinding.helpLabel;
    }

    /**
     * A user who is not logged in gets the hacker_message toast and the activity finishes, with no
     * views styled or filled.
     */
    private void setupTopic() {
        if (isUserLoggedIn()) {
            applyHintStyles();

            topicLoader = new HistoryCache();
            // A missing topicId extra yields 0L, which is then passed to getTopic like any other
            // id.
            topicId = getIntent().getLongExtra("topicId", 0L);

            // The no-internet layout is hidden and the content layout shown before rendering; if
            // getTopic returns null the content layout stays visible but populateTopic fills
            // nothing.
            noInternetLayout.setVisibility(View.GONE);
            topic = topicLoader.getTopic(topicId);

            contentLayout.setVisibility(View.VISIBLE);
            populateTopic();
            topic = topicLoader.getTopic(topicId);
            contentLayout.setVisibility(View.VISIBLE);
            populateTopic();
            backButton.setOnClickListener(TopicDetailsActivity.this::onBackClick);
        } else {
            TopicDetailsActivity.this.finish();
            AppHelper.showLongToast(this, getString(R.string.hacker_message));
        }
    }

    /**
     * Sends back-arrow taps through the dispatcher, so they reach backCallback just as a system
     * back does.
     */
    private void onBackClick(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Does nothing for a null topic. Once a topic exists, its title and description are shown; the
     * release block appears only when getDays is neither null nor empty, since TextUtils.isEmpty
     * covers both.
     */
    private void populateTopic() {
        if (topic != null) {
            final Typeface semiBoldTypeface = FontManager.getFont("worksansSemiBold");
            final Typeface regularTypeface = FontManager.getFont("worksansRegular");

            topicTitle.setTypeface(semiBoldTypeface);
            final Translation translation = topic.getTranslation(this);
            topicTitle.setVisibility(View.VISIBLE);
            topicTitle.setText(translation.getTitle());

            descriptionLabel.setTypeface(semiBoldTypeface);
            descriptionLabel.setVisibility(View.VISIBLE);

            topicDescription.setTypeface(regularTypeface);
            topicDescription.setText(translation.getDescription());
            topicDescription.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(topic.getDays())) {
                releaseFrequencyText.setTypeface(semiBoldTypeface);
                releaseFrequencyText.setVisibility(View.VISIBLE);
                masteryConfidenceText.setTypeface(semiBoldTypeface);
                masteryConfidenceText.setVisibility(View.VISIBLE);

                // Each count both picks the plural form and fills the placeholder; for example, in
                // English a release count of 1 selects the one form and prints 1, while 3 selects
                // the other form and prints 3.
                releaseFrequencyText.setText(getResources().getQuantityString(R.plurals.release_frequency, topic.getReleaseCount(), topic.getReleaseCount()));
                masteryConfidenceText.setText(getResources().getQuantityString(R.plurals.mastery_confidence, topic.getMasteryConfidenceCount(), topic.getMasteryConfidenceCount()));

                // The parsed days go to the adapter together with a fixed Sunday-to-Saturday list
                // of three-letter codes, so the adapter gets the full week in a set order
                // alongside the topic's days.
                final ArrayList<String> days = new ArrayList<>(AppHelper.splitReleaseDays(this.topic.getDays()));
                final ArrayList<String> condition_array = new ArrayList<>(Arrays.asList("SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"));

                releaseDaysList.setVisibility(View.VISIBLE);
                final ReleaseDaysAdapter adapter = new ReleaseDaysAdapter(days, condition_array, this);
                // A horizontal, non-reversed layout manager lays the days out in a single row.
                LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                releaseDaysList.setLayoutManager(llm);
                releaseDaysList.setAdapter(adapter);
            }
        }
    }

    /**
     * Each hint resource is a format string whose placeholder receives the colour name wrapped in
     * b tags; Html.fromHtml then turns those tags into a bold span, so only the colour word
     * appears bold within the sentence.
     */
    private void applyHintStyles() {
        final Typeface regularTypeface = FontManager.getFont("worksansRegular");
        final Typeface semiBoldTypeface = FontManager.getFont("worksansSemiBold");
        toolbarTitle.setTypeface(semiBoldTypeface);
        noInternetTitle.setTypeface(semiBoldTypeface);
        noInternetMessage.setTypeface(regularTypeface);
        noInternetHint.setTypeface(regularTypeface);
        legendNote.setTypeface(regularTypeface);
        legendDescription.setTypeface(regularTypeface);
        greenHint.setTypeface(regularTypeface);
        legendTitle.setTypeface(semiBoldTypeface);
        greenHint.setText(Html.fromHtml(String.format(getString(R.string.green_hint), "<b>" + getString(R.string.green) + "</b>")));
        yellowHint.setTypeface(regularTypeface);
        yellowHint.setText(Html.fromHtml(String.format(getString(R.string.yellow_hint), "<b>" + getString(R.string.orange) + "</b>")));
        redHint.setTypeface(regularTypeface);
        redHint.setText(Html.fromHtml(String.format(getString(R.string.red_hint), "<b>" + getString(R.string.red) + "</b>")));
        greyHint.setTypeface(regularTypeface);
        greyHint.setText(Html.fromHtml(String.format(getString(R.string.grey_hint), "<b>" + getString(R.string.grey) + "</b>")));
        blueHint.setTypeface(regularTypeface);
        blueHint.setText(Html.fromHtml(String.format(getString(R.string.blue_hint), "<b>" + getString(R.string.blue) + "</b>")));

        // Mirror the icons for right-to-left languages
        if (AppHelper.isRtlLanguage()) {
            // A rotation of 180 degrees about the Y axis flips each icon left to right without
            // changing its size.
            greenIcon.setRotationY(180);
            yellowIcon.setRotationY(180);
            redIcon.setRotationY(180);
            greyIcon.setRotationY(180);
            blueIcon.setRotationY(180);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        binding = TopicDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindViews();

        setupTopic();
        // Registered with this activity as lifecycle owner, so the dispatcher removes it when the
        // activity is destroyed; any back event reaching it finishes the screen.
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        };
        this.getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the up button as handled, so super does not see it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
