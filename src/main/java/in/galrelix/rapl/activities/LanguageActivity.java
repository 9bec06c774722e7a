/*
 * Lets a logged-in user pick the app language from the organization's supported languages and
 * saves the choice to the server. onCreate reads the pre-login flag, then init binds views, loads
 * the sorted language list and builds one radio button per language with thin separators between
 * them. Checking a button updates selectedLanguageCode and, in the pre-login theme, restyles the
 * old and new labels. Submitting sends the uppercased code through AccountApi; on success the code
 * is stored in the session profile, language events are posted and the screen closes. The
 * "ASK_CODE" action extra changes both what happens after saving and how back presses are handled.
 */
package in.galrelix.rapl.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import androidx.activity.OnBackPressedCallback;

import com.google.android.material.appbar.AppBarLayout;

import app.api.AccountApi;
import base.BaseActivity;
import app.binding.LanguageBinding;
import app.callback.ApiResultCallback;
import app.model.Organization;
import app.model.SessionManager2;
import app.model.User;
import app.resources.ThemeColors;
import app.util3.AppHelper;
import app.util3.ErrorHandler;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.OrgUtils;
import app.util3.ToastEvent;

import events.LanguageChangedEvent;
import events.ResetLanguageEvent;

import in.galrelix.rapl.R;

import vo.LanguageLabelBuilder;

import rapl.models.Language;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import network.ApiResponse;

public class LanguageActivity extends BaseActivity {
    /**
     * Holds English language names, not codes, sorted alphabetically; a name's position is also
     * the id of its radio button, and getLanguageForButton maps a button back to this list by
     * position.
     */
    private final List languageCodes = new ArrayList<>();
    TextView expandedTitleView;
    ImageView expandedLogo;
    Toolbar toolbar;
    AppBarLayout appBarLayout;
    ImageView collapsedLogo;
    TextView collapsedTitleView;
    CoordinatorLayout coordinatorLayout;
    ImageView orgLogoView;
    ConstraintLayout backgroundLayout;
    ImageView backButton;
    ProgressBar progressBar;
    TextView titleView;
    TextView subtitleView;
    Button submitButton;
    RadioGroup languageGroup;
    private AccountApi languageRepository;
    private User userSession;
    private SessionManager2 languageRepo;
    /**
     * Starts as the profile language, then follows the tag (a language code) of whichever radio
     * button is checked; this is the value submitLanguageUpdate sends.
     */
    private String selectedLanguageCode;
    private ThemeColors themeHelper;
    private String defaultLanguage;
    private OnBackPressedCallback backPressCallback;
    /**
     * Value of the "action" extra; "ASK_CODE" changes what happens after saving and on back press.
     */
    private String actionName;
    private boolean exitPending = false;
    /**
     * Id of the button last checked in pre-login mode, or -1 before any check, so the first check
     * has no earlier label to restyle.
     */
    private int checkedButtonId = -1;
    /**
     * Read from the "isFromPreLogin" extra before init, because theming, button tints and label
     * styling all branch on it.
     */
    private boolean fromPreLogin = false;
    private LanguageBinding binding;

    private void setupRadioListener() {
        languageGroup.setOnCheckedChangeListener((group, checkedId) -> onLanguageChecked(group, checkedId));
    }


    private void bindViews() {

        progressBar = binding.loader;
        titleView = binding.usernameLanguagePage;
        subtitleView = binding.tip;
        expandedTitleView = binding.orgName;
        submitButton = binding.saveLanguageButton;
        languageGroup = binding.langRadioGroup;
        expandedLogo = binding.orgLogo;
        toolbar = binding.toolbar;
        appBarLayout = binding.appBarLayout;
        collapsedLogo = binding.toolbarLogo;
        collapsedTitleView = binding.toolbarTitle;
        coordinatorLayout = binding.contentLayout;
        orgLogoView = binding.companyImage;
        backgroundLayout = binding.selectionContainer;
        backButton = binding.backArrow;
        // The back arrow goes through the back dispatcher, so it gets the same handling as the
        // system back key.
        backButton.setOnClickListener(this::closeActivity);
        submitButton.setOnClickListener(this::submit);
    }

    private Language getLanguageForButton(RadioButton radioButton) {
        // every language button is followed by a separator view in the group
        int index = (languageGroup.indexOfChild(radioButton) / 2);
        String languageCode = null;
        if (!languageCodes.isEmpty()) {
            languageCode = (String) languageCodes.get(index);
        }

        // With no supported languages the only button was built from defaultLanguage, or from
        // English when that is also missing, so the same fallback order is used here.
        if (!languageCodes.isEmpty()) {
            return Language.fromName(languageCode);
        } else if (defaultLanguage != null && !defaultLanguage.isEmpty()) {
            return Language.fromName(defaultLanguage);
        } else {
            return Language.EN;
        }
    }

    /**
     * Uses one color for both enabled and disabled states, so the radio circle looks the same
     * either way: "original" for the checked button, "highlight" for unchecked ones.
     */
    private ColorStateList buttonTint(boolean active) {
        int color = active
                ? themeHelper.getColor("original")
                : themeHelper.getColor("highlight");

        return new ColorStateList(new int[][]{
                new int[]{-android.R.attr.state_enabled},
                new int[]{android.R.attr.state_enabled}
        }, new int[]{color, color});
    }

    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        // Missing extras or a missing "action" key leave actionName null, which takes the
        // non-"ASK_CODE" paths.
        if (bundle != null && bundle.containsKey("action")) {
            actionName = bundle.getString("action");
        } else {
            actionName = null;
        }
    }

    /**
     * Runs on the UI thread only after the server accepts the change, so a failed request leaves
     * the locally stored language untouched.
     */
    private void onLanguageUpdated() {
        userSession.setLanguage(selectedLanguageCode);
        userSession.update();
        languageRepo.setUserProfile(userSession);

        EventBus.getDefault().post(new LanguageChangedEvent());
        EventBus.getDefault().post(new ResetLanguageEvent(false));

        // In the "ASK_CODE" flow the user moves on to UserLandActivity; otherwise a success toast
        // is shown. Both paths hide the loader and finish.
        if ("ASK_CODE".equals(actionName)) {
            AppHelper.refreshOrgEmojis(this);
            startActivity(new Intent(this, UserLandActivity.class));
        } else {
            AppHelper.showLongToast(this,
                    getString(R.string.language_update_success));
        }
        hideProgressBar(progressBar);
        finish();
    }

    private void init() {

        // Without a session there is no profile to read, so the screen closes before any view or
        // session access; the return keeps the rest of init from running.
        if (!isUserLoggedIn()) {
            finish();
            AppHelper.showLongToast(this, getString(R.string.hacker_message));
            return;
        }
        bindViews();
        themeHelper = new ThemeColors(this);
        languageRepository = new AccountApi(this);
        languageRepo = getBaseApplication().getUserSession();
        selectedLanguageCode = Language.EN.getCode();

        userSession = languageRepo.getUserProfile();
        selectedLanguageCode = userSession.getLanguage();

        // Order matters: actionName and the language list must be ready before setupViews builds
        // the buttons, and themeHelper must already exist because button creation and pre-login
        // labels read its colors.
        readExtras();
        loadLanguages();
        setupViews();

        appBarLayout.addOnOffsetChangedListener(this::onAppBarOffsetChanged);

        // Pre-login mode shows the organization logo and form background and recolors views from
        // ThemeColors; otherwise the submit button gets the navy tint and the logo view is hidden.
        if (fromPreLogin) {
            AppHelper.loadOrgLogo(this, orgLogoView);
            backgroundLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.pre_login_form_bg, null));
            applyPreLoginTheme();
        } else {
            AppHelper.tintBackground(submitButton, getResources().getColor(R.color.navyBlue, null));
            orgLogoView.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the radio group whenever a button becomes checked, including the initial
     * setChecked in populateLanguageOptions. Labels are restyled only in pre-login mode: the
     * previously checked button is relabeled unselected with the inactive tint, then the new one
     * is relabeled selected with the active tint. In every mode the new button's tag becomes
     * selectedLanguageCode.
     */
    private void onLanguageChecked(RadioGroup group, int checkedId) {
        RadioButton checked = group.findViewById(checkedId);

        LanguageLabelBuilder builder = new LanguageLabelBuilder();

        if (fromPreLogin) {
            builder.setLeftToRight(true);
            // The first check only records the id, since no earlier button needs its label reset.
            if (checkedButtonId == -1) {
                checkedButtonId = checkedId;
            } else {
                RadioButton previous = group.findViewById(checkedButtonId);

                builder.setLeftToRight(!AppHelper.isRtlLanguage());
                builder.setText(previous.getText().toString());
                builder.setContext(this);
                builder.setLanguage(getLanguageForButton(previous));
                builder.setPrimaryTextSize(16);
                builder.setSecondaryTextSize(12);
                builder.setThemed(true);
                builder.setSelected(false);

                previous.setText(AppHelper.formatLanguageLabel(builder));

                checkedButtonId = checkedId;
                ColorStateList tint = buttonTint(false);
                previous.setButtonTintList(tint);
            }
            builder.setLeftToRight(!AppHelper.isRtlLanguage());
            builder.setText(checked.getText().toString());
            builder.setContext(this);
            builder.setLanguage(getLanguageForButton(checked));
            builder.setPrimaryTextSize(16);
            builder.setSecondaryTextSize(12);
            builder.setThemed(true);
            builder.setSelected(true);

            ColorStateList tint = buttonTint(true);
            checked.setButtonTintList(tint);

            checked.setText(AppHelper.formatLanguageLabel(builder));
        }

        // The tag was set to the language code in createLanguageButton, so this holds a code, not
        // a display name.
        selectedLanguageCode = checked.getTag().toString();


    }

    /**
     * The offset is zero when the bar is fully expanded and goes negative as it collapses, down to
     * minus the total scroll range. With a range of 300, an offset of -300 gives 300 - 300 = 0 and
     * shows the toolbar logo and title; -150 shows the expanded pair. The logo or initials are
     * reloaded into the visible pair on every change.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int offset) {
        int totalRange = appBarLayout.getTotalScrollRange();
        int scrollRange = Math.abs(offset);

        if (scrollRange - totalRange == 0) {

            expandedLogo.setVisibility(View.GONE);
            expandedTitleView.setVisibility(View.GONE);

            collapsedLogo.setVisibility(View.VISIBLE);
            collapsedTitleView.setVisibility(View.VISIBLE);
            AppHelper.loadOrgLogoOrInitials(this, collapsedLogo, collapsedTitleView, fromPreLogin);
        } else {
            collapsedLogo.setVisibility(View.GONE);
            collapsedTitleView.setVisibility(View.GONE);
            expandedTitleView.setVisibility(View.VISIBLE);
            expandedLogo.setVisibility(View.VISIBLE);
            AppHelper.loadOrgLogoOrInitials(this, expandedLogo, expandedTitleView, fromPreLogin);
        }

    }

    private void setupViews() {
        Organization organization = OrgUtils.getOrgOrLogout(this);
        titleView.setText(userSession.getFullName());
        titleView.setTypeface(FontManager.getFont("worksansRegular"));
        expandedTitleView.setTypeface(FontManager.getFont("worksansSemiBold"));
        subtitleView.setTypeface(FontManager.getFont("worksansSemiBold"));
        submitButton.setTypeface(FontManager.getFont("worksansSemiBold"));
        collapsedTitleView.setTypeface(FontManager.getFont("worksansSemiBold"));
        // The listener is attached before the buttons are added and checked, so the initial check
        // runs onLanguageChecked and sets selectedLanguageCode from the button tag.
        setupRadioListener();

        populateLanguageOptions();
        expandedTitleView.setText(organization.getName());
    }

    private void loadLanguages() {
        Organization organization = OrgUtils.getOrgOrLogout(this);

        if (organization != null && organization.getSettings() != null) {

            // A limit of -1 keeps empty entries, so a trailing comma yields an empty string that
            // is still passed to Language.fromCode.
            String[] split = organization.getSettings().getSupportedLanguages().split(",", -1);

            for (String s : split) {
                // Codes become English names so the sort below orders buttons alphabetically by
                // name; populateLanguageOptions turns each name back into a Language.
                languageCodes.add(Language.fromCode(s).getEnglishName());
            }

            Collections.sort(languageCodes);
            defaultLanguage = organization.getSettings().getDefaultLanguage();
        }
    }

    /**
     * The id is the position in languageCodes and the tag is the language code read back by
     * onLanguageChecked; in pre-login mode each new button starts with the inactive tint.
     */
    private RadioButton createLanguageButton(int id, String lang) {
        AppCompatRadioButton radioButton = new AppCompatRadioButton(this);

        radioButton.setId(id);
        radioButton.setPadding(
                AppHelper.dpToPx(this, 10),
                AppHelper.dpToPx(this, 15),
                AppHelper.dpToPx(this, 10),
                AppHelper.dpToPx(this, 15)
        );

        radioButton.setTag(lang);
        radioButton.setGravity(Gravity.CENTER_VERTICAL);
        radioButton.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

        if (fromPreLogin) {
            ColorStateList tint = buttonTint(false);
            radioButton.setButtonTintList(tint);
        }

        return radioButton;
    }

    private void applyPreLoginTheme() {
        appBarLayout.setBackgroundColor(themeHelper.getColor("lowlight"));
        coordinatorLayout.setBackgroundColor(themeHelper.getColor("lowlight"));
        collapsedTitleView.setTextColor(themeHelper.getColor("highlight"));
        expandedTitleView.setTextColor(themeHelper.getColor("highlight"));
        titleView.setTextColor(themeHelper.getColor("highlight"));
        subtitleView.setTextColor(themeHelper.getColor("highlight"));
        AppHelper.tintBackground(submitButton, themeHelper.getColor("original"));
        AppHelper.setBorder(submitButton, themeHelper.getColor("original"));
        backButton.setImageTintList(ColorStateList.valueOf(themeHelper.getColor("highlight")));
    }

    /**
     * Shows the loader, then sends {"language": code} through AccountApi with a callback that
     * switches back to the UI thread for both outcomes.
     */
    private void submitLanguageUpdate() {

        showProgressAndKeepScreenOn(progressBar);
        ApiResultCallback callback = new ApiResultCallback() {
            public void handleResponse(ApiResponse apiResponse) {
                runOnUiThread(() -> onUpdateSuccess());
            }

            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer errorCode, final String errorMessage) {
                // The error is shown as a toast through ErrorHandler and the loader is hidden,
                // leaving the screen open for another attempt.
                runOnUiThread(() -> showFailure(errorCode, errorMessage));

            }

            private void showFailure(Integer errorCode, String errorMessage) {
                ErrorHandler.handleError(
                        new ToastEvent(
                                LanguageActivity.this,
                                errorCode,
                                null,
                                true,
                                errorMessage,
                                null
                        )
                );
                hideProgressBar(progressBar);
            }

            private void onUpdateSuccess() {
                onLanguageUpdated();
            }
        };

        JSONObject languageBody = new JSONObject();
        try {
            // Locale.ENGLISH keeps uppercasing independent of the device locale, where Turkish
            // rules, for example, would map "i" to a dotted capital I.
            languageBody.put("language", selectedLanguageCode.toUpperCase(Locale.ENGLISH));
        } catch (JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppHelper.showLongToast(this, e.getMessage());
        }

        getBaseApplication().pauseProfileSync();
        languageRepository.updateProfile(languageBody, callback);


    }

    /**
     * Builds one button per name in languageCodes, or, when the list is empty, a single checked
     * button for defaultLanguage, or for English when neither exists. One builder is reused for
     * every label, so each iteration resets language, direction, sizes and selection flags before
     * formatting.
     */
    private void populateLanguageOptions() {
        RadioGroup.LayoutParams buttonParams = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
        );

        LanguageLabelBuilder builder = new LanguageLabelBuilder();
        // Set once from the profile language and kept for every label built below.
        builder.setText(getBaseApplication().getUserSession().getUserProfile().getLanguage());
        builder.setContext(this);

        if (!languageCodes.isEmpty()) {
            for (int index = 0; index < languageCodes.size(); index++) {
                Language language = Language.fromName((String) languageCodes.get(index));
                if (language == null) continue;

                RadioButton radioButton = createLanguageButton(index, language.getCode());
                View separator = new View(this);

                languageGroup.addView(radioButton, buttonParams);

                builder.setLanguage(language);
                builder.setLeftToRight(true);
                builder.setPrimaryTextSize(16);
                builder.setSecondaryTextSize(12);

                // In pre-login mode labels are themed and the one matching the current language is
                // styled as selected; otherwise every label is unthemed and unselected.
                if (fromPreLogin) {

                    if (selectedLanguageCode.equalsIgnoreCase(language.getCode())) {
                        builder.setThemed(true);
                        builder.setSelected(true);
                        radioButton.setText(AppHelper.formatLanguageLabel(builder));
                    } else {
                        builder.setThemed(true);
                        builder.setSelected(false);
                        radioButton.setText(AppHelper.formatLanguageLabel(builder));
                    }
                    separator.setBackgroundColor(themeHelper.getColor("separator"));
                } else {
                    builder.setThemed(false);
                    builder.setSelected(false);
                    int sepColor = ContextCompat.getColor(this, R.color.separator);
                    separator.setBackgroundColor(sepColor);
                    radioButton.setText(AppHelper.formatLanguageLabel(builder));
                }

                // A 1 dp separator follows each button except the last, so three languages give
                // button, separator, button, separator, button.
                if (index != languageCodes.size() - 1) {
                    languageGroup.addView(separator, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            AppHelper.dpToPx(this, 1)
                    ));
                }

                // Checking after the button is in the group makes the group's listener fire; case
                // is ignored, so stored and listed codes match whatever their case.
                if (selectedLanguageCode.equalsIgnoreCase(language.getCode())) {
                    radioButton.setChecked(true);
                }
            }
        } else if (defaultLanguage != null && !defaultLanguage.isEmpty()) {

            RadioButton radioButton = createLanguageButton(0, defaultLanguage);

            builder.setLanguage(Language.fromCode(defaultLanguage));
            builder.setLeftToRight(true);
            builder.setPrimaryTextSize(16);
            builder.setSecondaryTextSize(12);
            builder.setThemed(fromPreLogin);
            builder.setSelected(true);

            radioButton.setText(AppHelper.formatLanguageLabel(builder));
            languageGroup.addView(radioButton, buttonParams);
            radioButton.setChecked(true);
        } else {
            Language language = Language.EN;
            RadioButton radioButton = createLanguageButton(0, language.getCode());

            builder.setLanguage(language);
            builder.setLeftToRight(true);
            builder.setPrimaryTextSize(16);
            builder.setSecondaryTextSize(12);
            builder.setThemed(fromPreLogin);
            builder.setSelected(true);

            radioButton.setText(AppHelper.formatLanguageLabel(builder));
            languageGroup.addView(radioButton, buttonParams);
            radioButton.setChecked(true);
        }
    }

    /**
     * Routes through the back dispatcher so the back callback decides between finishing and the
     * double-press exit.
     */
    public void closeActivity(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LanguageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fromPreLogin = getIntent().getBooleanExtra("isFromPreLogin", false);
        init();

        backPressCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Outside the "ASK_CODE" flow back just closes this screen; inside it the first
                // press only arms exitPending and shows the exit message.
                if (!"ASK_CODE".equals(actionName)) {
                    finish();
                    return;
                }
                // a second back press within two seconds closes the app
                if (exitPending) {
                    finishAffinity();
                } else {
                    exitPending = true;
                    AppHelper.showLongToast(LanguageActivity.this, getString(R.string.app_exit_message));
                    // Posted on the main thread's looper, this clears the flag after 2000 ms and
                    // ends the window.
                    new Handler().postDelayed(() -> exitPending = false, 2000);
                }
            }
        };

        getOnBackPressedDispatcher().addCallback(this, backPressCallback);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button finishes directly, bypassing the back callback and its
        // double-press rule.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * With no network nothing is sent and no loader is shown.
     */
    public void submit(View view) {
        if (AppHelper.isNetworkAvailable(this)) {
            submitLanguageUpdate();
        }
    }
}
