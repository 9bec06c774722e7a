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

import navigation.BackCallback;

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

/**
 * Shows one topic's title, description, release schedule and a colour legend. The topic comes from
 * HistoryCache using the "topicId" intent extra.
 */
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
    private BackCallback backCallback;

    /**
     * Stays null until setupTopic runs for a logged-in user.
     */
    private Long topicId = null;

    private void bindViews() {
        toolbar = binding.toolbar;
        toolbarTitle = binding.toolbarTitle;
        progressBar = binding.progressBar;
        TopicDetailBinding detailBinding = binding.topicDetail;
        contentLayout = detailBinding.contentLayout;
        NoInternetBinding2 noInternetBinding2 = binding.noInternet;
        noInternetLayout = noInternetBinding2.noInternetLayout;
        noInternetTitle = noInternetBinding2.noInternetTitle;
        noInternetMessage = noInternetBinding2.noInternetMessage;
        noInternetHint = noInternetBinding2.noInternetHint;
        backButton = binding.header.backButton;
        topicTitle = detailBinding.topicTitle;
        descriptionLabel = detailBinding.descriptionLabel;
        topicDescription = detailBinding.topicDescription;
        releaseFrequencyText = detailBinding.releaseFrequencyText;
        masteryConfidenceText = detailBinding.masteryConfidenceText;
        releaseDaysList = detailBinding.releaseDaysList;
        StatusBadgeBinding badgeBinding = binding.statusBadge;
        greenIcon = badgeBinding.greenIcon;
        yellowIcon = badgeBinding.yellowIcon;
        redIcon = badgeBinding.redIcon;
        greyIcon = badgeBinding.greyIcon;
        blueIcon = badgeBinding.blueIcon;
        legendNote = badgeBinding.legendNote;
        legendDescription = badgeBinding.legendDescription;
        greenHint = badgeBinding.greenHint;
        yellowHint = badgeBinding.yellowHint;
        redHint = badgeBinding.redHint;
        greyHint = badgeBinding.greyHint;
        blueHint = badgeBinding.blueHint;
        legendTitle = badgeBinding.legendTitle;
    }

    private void setupTopic() {
        // A logged-out user gets a finished activity and a toast, and no topic is loaded.
        if (isUserLoggedIn()) {
            applyHintStyles();

            topicLoader = new HistoryCache();
            // A missing "topicId" extra reads as 0.
            topicId = getIntent().getLongExtra("topicId", 0L);

            // The topic is read from HistoryCache rather than fetched, so the no-internet panel is
            // hidden before loading.
            noInternetLayout.setVisibility(View.GONE);
            topic = topicLoader.loadTopic(topicId);

            contentLayout.setVisibility(View.VISIBLE);
            populateTopic();
            topic = topicLoader.loadTopic(topicId);
            contentLayout.setVisibility(View.VISIBLE);
            populateTopic();
            backButton.setOnClickListener(TopicDetailsActivity.this::onBackClick);
        } else {
            TopicDetailsActivity.this.finish();
            AppHelper.showLongToast(this, getString(R.string.hacker_message));
        }
    }

    private void onBackClick(View view) {
        getBackDispatcher().onBackPressed();
    }

    /**
     * Does nothing when no topic was found, leaving the views as the layout defines them.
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

            // The schedule block (counts and day list) appears only when the days string is
            // non-empty. TextUtils.isEmpty treats null as empty too.
            if (!TextUtils.isEmpty(topic.getDays())) {
                releaseFrequencyText.setTypeface(semiBoldTypeface);
                releaseFrequencyText.setVisibility(View.VISIBLE);
                masteryConfidenceText.setTypeface(semiBoldTypeface);
                masteryConfidenceText.setVisibility(View.VISIBLE);

                // The count is passed twice: once to pick the plural form and once as the format
                // argument, e.g. a count of 1 selects the "one" form.
                releaseFrequencyText.setText(getResources().getQuantityString(R.plurals.release_frequency, topic.getReleaseCount(), topic.getReleaseCount()));
                masteryConfidenceText.setText(getResources().getQuantityString(R.plurals.mastery_confidence, topic.getMasteryConfidenceCount(), topic.getMasteryConfidenceCount()));

                final ArrayList<String> days = new ArrayList<>(AppHelper.splitReleaseDays(this.topic.getDays()));
                // Fixed Sunday-first list of day codes, handed to the adapter alongside the
                // topic's own days.
                final ArrayList<String> condition_array = new ArrayList<>(Arrays.asList("SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"));

                releaseDaysList.setVisibility(View.VISIBLE);
                final ReleaseDaysAdapter adapter = new ReleaseDaysAdapter(days, condition_array, this);
                // Horizontal list, not reversed.
                LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                releaseDaysList.setLayoutManager(llm);
                releaseDaysList.setAdapter(adapter);
            }
        }
    }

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
        // The colour name is wrapped in <b> and inserted into the hint's format string. Parsing
        // the result as HTML makes only that name bold.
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
        backCallback = new BackCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        };
        this.getBackDispatcher().addCallback(this, backCallback);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true consumes the home item here, so super never sees it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
