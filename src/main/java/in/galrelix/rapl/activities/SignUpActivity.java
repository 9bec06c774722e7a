/*
 * Builds and runs a sign-up form with first name, last name, one contact field (email or mobile
 * number) and extra profile fields that are fetched from the server and built as views at runtime.
 * onCreate inflates the binding, bindViews copies its views into fields, and initialize sets theme
 * and state, prefills the contact field and starts the request for extra fields. When that request
 * succeeds, or its response fails to parse, the extra field views are appended and a continue
 * button is added; a network failure adds no button. Pressing the button validates everything and
 * posts a JSON body, and the server's returned action routes to a password sign-in screen or a
 * code screen. signUpType, read from the organization, decides which contact field is shown,
 * validated, sent and formatted, while formFields pairs each extra field model with its view so
 * that validation and body building can read values back.
 */
package in.galrelix.rapl.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import app.api.ProfileApi;
import base.BaseActivity;
import app.binding.FooterTermsBinding;
import app.binding.SignupBinding;
import app.callback.ApiResultCallback;
import app.model.Organization;
import app.model.UserMini;
import app.resources.ThemeColors;

import in.galrelix.rapl.R;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.util3.AppHelper;
import app.util3.ErrorHandler;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.OrgUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

import image.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.ApiResponse;

/**
 * Views and helpers in this class are dereferenced from initialize onward, so bindViews must fill
 * every view field before initialize runs, as onCreate arranges.
 */
public class SignUpActivity extends BaseActivity {
    /**
     * Field names here do not always match the binding ids they are copied from in bindViews: for
     * example backIcon holds orgLogo, subtitleLabel holds firstNameLabelTv and signInLink holds
     * the footer's poweredByTv.
     */
    LinearLayout formContainer;
    TextView titleLabel;
    TextInputEditText firstNameInput;
    TextView firstNameError;
    TextInputLayout firstNameLayout;
    TextInputEditText lastNameInput;
    TextView lastNameError;
    TextInputLayout lastNameLayout;
    TextInputEditText emailInput;
    TextView emailError;
    TextInputLayout emailLayout;
    TextInputEditText phoneInput;
    TextView phoneError;
    TextInputLayout phoneLayout;
    ProgressBar progressBar;
    ImageView backIcon;
    TextView toolbarTitle;
    TextView subtitleLabel;
    TextView noticeLabel;
    TextView hintLabel;
    ConstraintLayout mobileContainer;
    ConstraintLayout emailContainer;
    TextView contactLabel;
    TextView signInLink;
    TextView termsLink;
    TextView copyrightText;
    TextView phoneExampleText;
    AppBarLayout appBarLayout;
    ImageView collapsedIcon;
    TextView collapsedTitle;
    CoordinatorLayout coordinatorLayout;
    ImageView headerImage;
    ImageView closeIcon;
    TextView privacyLink;
    TextView footerLabel;
    View topDivider;
    View bottomDivider;
    private SignupBinding binding;
    private ThemeColors themeHelper;
    private ProfileApi signUpApi;
    /**
     * Set from the organization's primary principal in loadUserInfo. The exact value "MOBILE"
     * selects the phone path everywhere; any other value, including null, selects the email path.
     */
    private String signUpType;
    /**
     * Read from intent extras in initialize; when true, submitSignUp adds subscriptionId to the
     * request body under subscription_unique_id.
     */
    private boolean isFromSubscription;
    private String subscriptionId;
    /**
     * Raw list of inner FormField wrappers, filled only by addFormFields, so loops cast each
     * element back. Its order matches the order in which the field views were appended to
     * formContainer, which is also the order of validation and of the custom_profile_fields array.
     */
    private final ArrayList formFields = new ArrayList<>();

    /**
     * Builds one dropdown field as a vertical container holding a label, a bordered box with a
     * Spinner and a hidden error label. Every dropdown reuses the ids inputSpinner and errorMsg,
     * so callers look them up through this container's findViewById, which finds the views inside
     * this field only.
     */
    private View createDropdownField(app.model.FormField field) {
        ViewGroup.MarginLayoutParams container_lp_dropDown;
        LinearLayout.LayoutParams label_lp_dropDown;
        LinearLayout.LayoutParams layout_lp_dropDown;
        LinearLayout.LayoutParams error_lp_dropDown;
        TextView fieldLabel_dropDown;
        TextView error_dropDown;
        LinearLayout dropDownLayout;
        Spinner dropDown;
        LinearLayout container = new LinearLayout(this);
        container_lp_dropDown = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        container_lp_dropDown.setMargins(0, 0, 0, 0);
        container.setLayoutParams(container_lp_dropDown);
        container.setPadding(0, 0, 0, 0);
        container.setOrientation(LinearLayout.VERTICAL);
        label_lp_dropDown = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        label_lp_dropDown.setMargins(0, AppHelper.dpToPx(this, 15), 0, 0);
        fieldLabel_dropDown = new TextView(this);
        // Mandatory fields get " *" after the label; validateAll enforces the rule separately.
        if (field.isMandatory())
            fieldLabel_dropDown.setText(TextUtils.concat(field.getLabel(), " *"));
        else
            fieldLabel_dropDown.setText(field.getLabel());
        fieldLabel_dropDown.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        fieldLabel_dropDown.setTextColor(themeHelper.getColor("highlight"));
        fieldLabel_dropDown.setTypeface(FontManager.getFont("worksansRegular"));
        container.addView(fieldLabel_dropDown, label_lp_dropDown);
        dropDownLayout = new LinearLayout(this);
        layout_lp_dropDown = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppHelper.densityScaled(50.0f, this));
        layout_lp_dropDown.setMargins(0, 20, 0, 0);
        dropDownLayout.setOrientation(LinearLayout.VERTICAL);
        // The background must be set before styleDropdownBackground, which casts getBackground to
        // GradientDrawable and would fail on a null or non-shape drawable.
        dropDownLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.non_focus_input_text_layout_bg, null));
        styleDropdownBackground(dropDownLayout);
        dropDownLayout.setLayoutParams(layout_lp_dropDown);
        dropDown = new Spinner(this);
        dropDown.setPrompt("Enter value!");
        dropDown.setId(R.id.inputSpinner);
        dropDown.setPadding(0, 0, 0, 0);
        dropDown.setMinimumHeight(AppHelper.densityScaled(35.0f, this));
        // The first entry is a hint, so a real choice starts at position 1
        ArrayList dropDownItems = new ArrayList<>();
        dropDownItems.add(String.format(getString(R.string.sign_up_spinner_hint), field.getLabel()));
        // Allowed values follow the hint, so item n maps to allowed value n-1: with allowed values
        // A and B the list is hint, A, B, and choosing B selects position 2.
        dropDownItems.addAll(field.getAllowedValues());
        dropDown.setAdapter(new StyledSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, dropDownItems));
        dropDown.setLayoutParams(container_lp_dropDown);
        // Tints the spinner's own background, including its arrow, with the highlight colour.
        dropDown.getBackground().setColorFilter(themeHelper.getColor("highlight"), PorterDuff.Mode.SRC_ATOP);
        dropDownLayout.addView(dropDown);
        container.addView(dropDownLayout);
        error_dropDown = new TextView(this);
        error_lp_dropDown = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        error_dropDown.setId(R.id.errorMsg);
        error_dropDown.setVisibility(View.GONE);
        error_dropDown.setGravity(Gravity.START);
        error_dropDown.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        error_dropDown.setTypeface(FontManager.getFont("worksansRegular"));
        error_dropDown.setTextColor(themeHelper.getColor("warn"));
        error_lp_dropDown.setMargins(0, AppHelper.densityScaled(3.0f, this), 0, AppHelper.densityScaled(7.0f, this));
        error_dropDown.setLayoutParams(error_lp_dropDown);
        // Any selection hides the error, including position 0, the hint; the error returns on the
        // next submit if a mandatory dropdown still sits on the hint.
        dropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                error_dropDown.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView parent) {
            }
        });

        container.addView(error_dropDown);
        return container;
    }

    /**
     * Builds one free-text field for any component type other than DROPDOWN: a label, a
     * TextInputLayout with id layout that wraps a TextInputEditText with id inputEditText, and a
     * hidden error label with id errorMsg. As with dropdowns, the ids repeat across fields and are
     * looked up through the returned container.
     */
    private View createTextField(app.model.FormField field) {
        ViewGroup.MarginLayoutParams container_lp;
        LinearLayout.LayoutParams label_lp;
        LinearLayout.LayoutParams layout_lp_textField;
        LinearLayout.LayoutParams error_lp_textField;
        TextInputLayout textInputLayout_textField;
        TextInputEditText editText_textField;
        TextView fieldLabel_textField;
        TextView error_textField;
        LinearLayout container = new LinearLayout(this);
        container_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        container_lp.setMargins(0, 0, 0, 0);
        container.setLayoutParams(container_lp);
        container.setPadding(0, 0, 0, 0);
        container.setOrientation(LinearLayout.VERTICAL);
        fieldLabel_textField = new TextView(this);
        label_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        label_lp.setMargins(0, AppHelper.densityScaled(15.0f, this), 0, 0);
        fieldLabel_textField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        fieldLabel_textField.setTextColor(themeHelper.getColor("highlight"));
        fieldLabel_textField.setTypeface(FontManager.getFont("worksansRegular"));
        if (field.isMandatory())
            fieldLabel_textField.setText(TextUtils.concat(field.getLabel(), " *"));
        else
            fieldLabel_textField.setText(field.getLabel());
        container.addView(fieldLabel_textField, label_lp);
        textInputLayout_textField = new TextInputLayout(this);
        textInputLayout_textField.setId(R.id.layout);
        textInputLayout_textField.setGravity(Gravity.CENTER);
        textInputLayout_textField.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.non_focus_input_text_layout_bg, null));
        // Runs after the background is set on the line above, because styleInputBackground casts
        // that background to GradientDrawable.
        styleInputBackground(textInputLayout_textField);
        int dp8 = AppHelper.densityScaled(8.0f, this);
        layout_lp_textField = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_lp_textField.setMargins(0, dp8, 0, 0);
        textInputLayout_textField.setPadding(AppHelper.densityScaled(4.0f, this), 0, 0, AppHelper.densityScaled(4.0f, this));
        editText_textField = new TextInputEditText(this);
        editText_textField.setId(R.id.inputEditText);
        editText_textField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        editText_textField.setTextColor(themeHelper.getColor("highlight"));
        editText_textField.setGravity(Gravity.START);
        // Text selection and long-press are turned off, so the copy and paste menu is not offered
        // on these fields.
        editText_textField.setTextIsSelectable(false);
        editText_textField.setLongClickable(false);
        editText_textField.setMaxLines(1);
        editText_textField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editText_textField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        editText_textField.setTypeface(FontManager.getFont("worksansRegular"));
        LinearLayout.LayoutParams editText_lp_textField = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        editText_textField.setHeight(AppHelper.densityScaled(38.0f, this));
        editText_textField.setBackgroundResource(0);
        // Focus changes swap the box between the focused and unfocused drawables through
        // onInputFocus.
        editText_textField.setOnFocusChangeListener((v, hasFocus) -> onInputFocus(textInputLayout_textField, v, hasFocus));
        textInputLayout_textField.addView(editText_textField, editText_lp_textField);
        textInputLayout_textField.setLayoutParams(layout_lp_textField);
        error_textField = new TextView(this);
        error_lp_textField = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        error_textField.setId(R.id.errorMsg);
        error_textField.setVisibility(View.GONE);
        error_textField.setGravity(Gravity.START);
        error_textField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        error_textField.setTextColor(themeHelper.getColor("warn"));
        error_textField.setTypeface(FontManager.getFont("worksansRegular"));
        error_lp_textField.setMargins(0, AppHelper.densityScaled(9.0f, this), 0, AppHelper.densityScaled(7.0f, this));
        error_textField.setLayoutParams(error_lp_textField);
        container.addView(textInputLayout_textField);
        container.addView(error_textField);
        // Enter on this field shows the required message when the trimmed text is empty, through
        // onCustomFieldKey; the full mandatory check runs in validateAll.
        editText_textField.setOnKeyListener((v, keyCode, event) -> onCustomFieldKey(field, error_textField, v, keyCode, event));
        AppHelper.clearErrorOnTyping(editText_textField, error_textField);
        return container;
    }

    /**
     * Order matters: loadUserInfo sets signUpType, which updateContactVisibility reads.
     * clearFields empties the inputs here, before initialize calls prefillPrincipal, so the
     * prefilled principal is not wiped.
     */
    private void setupViews() {
        loadUserInfo();
        updateContactVisibility();
        setupTypefaces();
        clearFields();
        setupInitialState();
    }

    /**
     * Sends the sign-up request. The progress bar is shown first, and every callback path either
     * moves to another screen or hides it again. Both callback outcomes switch to the UI thread
     * with runOnUiThread before they touch any view.
     */
    private void submitSignUp() {
        showProgressAndKeepScreenOn(progressBar);
        ApiResultCallback<ApiResponse> callback = new ApiResultCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse result) {
                postSuccess(result);
            }

            @Override
            public void onFailure(Integer statusCode, String response) {
                // Goes through showError, which reports the status and response and hides the
                // progress bar, leaving the form open for another attempt.
                runOnUiThread(() -> showErrorStatic(SignUpActivity.this, statusCode, response));
            }

            public void postSuccess(ApiResponse result) {
                runOnUiThread(() -> processSuccess(result));
            }

            private void processSuccess(ApiResponse result) {
                try {
                    // Parses the response into a UserMini, whose action decides the next screen.
                    // The principal is rebuilt from the current input rather than taken from the
                    // response.
                    JSONObject responseObject = ResponseParser.parseResponse(result);
                    UserMini user = UserMini.fromJson(responseObject);
                    String type;
                    String principal;
                    if ("MOBILE".equals(getSignUpType(SignUpActivity.this))) {
                        type = "MOBILE";
                        Editable phoneText = phoneInput.getText();
                        Objects.requireNonNull(phoneText);
                        // With a null default region, libphonenumber parses only numbers written
                        // in international form with a leading + and country code; anything else
                        // throws NumberParseException, which the catch below shows as a toast. For
                        // example "+1 415 555 0123" parses and formats to "+14155550123".
                        String phone = phoneText.toString().trim().toLowerCase(Locale.ENGLISH);
                        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                        // The principal is sent on in E.164 form
                        principal = phoneUtil.format(phoneUtil.parse(phone, null), PhoneNumberUtil.PhoneNumberFormat.E164);
                    } else {
                        type = "EMAIL";
                        principal = emailInput.getText().toString().trim().toLowerCase(Locale.ENGLISH);
                    }
                    Organization organization = OrgUtils.getOrgOrLogout(SignUpActivity.this);
                    Bundle extras = new Bundle();
                    extras.putString("userName", user.getFullName());
                    extras.putString("domain", organization.getDomain());
                    extras.putString("type", type);
                    extras.putString("action", user.getAction());
                    extras.putString("principal", principal);
                    // ASK_PASSWORD opens the password sign-in screen and ASK_CODE opens the code
                    // screen through goToOtp; any other action opens nothing. In every case the
                    // progress bar is hidden and this activity finishes, including when goToOtp
                    // starts nothing because the device is offline.
                    if ("ASK_PASSWORD".equals(user.getAction())) {
                        Intent intent = new Intent(SignUpActivity.this, SignInActivity.class);
                        intent.putExtras(extras);
                        startActivity(intent);
                    } else if ("ASK_CODE".equals(user.getAction()))
                        openOtpScreen(SignUpActivity.this, extras);
                    hideProgressBar(progressBar);
                    finish();
                } catch (IOException | JSONException | ModelCastException | NumberParseException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                    AppHelper.showLongToast(SignUpActivity.this, e.getMessage());
                    hideProgressBar(progressBar);
                }
            }
        };
        // buildRequestBody catches its own JSON errors, so the body may be only partly filled and
        // is still sent.
        JSONObject body = buildRequestBody();
        if (isFromSubscription) {
            try {
                // If subscriptionId is null, org.json's put with a null value removes the mapping,
                // so the key is left out of the body.
                body.put("subscription_unique_id", subscriptionId);
            } catch (JSONException e) {
                LogUtils.logMessage(e.getMessage());
            }
        }
        signUpApi.signUp(body, callback);
    }

    /**
     * Restyles the layout's existing shape background with a lowlight fill and a 2-pixel
     * separator-coloured stroke; the background must already be a GradientDrawable.
     */
    private void styleDropdownBackground(LinearLayout layout) {
        GradientDrawable shape = (GradientDrawable) layout.getBackground();
        shape.setColor(themeHelper.getColor("lowlight"));
        shape.setStroke(2, themeHelper.getColor("separator"));
        layout.setBackground(shape);
    }

    /**
     * Changes only the stroke of the existing shape background, to 2 pixels in the
     * text_input_stroke colour, keeping its fill.
     */
    private void styleInputBackground(TextInputLayout textLayout) {
        GradientDrawable shape = (GradientDrawable) textLayout.getBackground();
        shape.setStroke(2, getResources().getColor(R.color.text_input_stroke, null));
        textLayout.setBackground(shape);
    }

    private void setupTypefaces() {
        titleLabel.setTypeface(FontManager.getFont("worksansSemiBold"));
        toolbarTitle.setTypeface(FontManager.getFont("worksansSemiBold"));
        firstNameError.setTypeface(FontManager.getFont("worksansRegular"));
        lastNameError.setTypeface(FontManager.getFont("worksansRegular"));
        emailError.setTypeface(FontManager.getFont("worksansRegular"));
        phoneError.setTypeface(FontManager.getFont("worksansRegular"));
        firstNameInput.setTypeface(FontManager.getFont("worksansRegular"));
        lastNameInput.setTypeface(FontManager.getFont("worksansRegular"));
        emailInput.setTypeface(FontManager.getFont("worksansRegular"));
        phoneInput.setTypeface(FontManager.getFont("worksansRegular"));
        firstNameLayout.setTypeface(FontManager.getFont("worksansRegular"));
        lastNameLayout.setTypeface(FontManager.getFont("worksansRegular"));
        emailLayout.setTypeface(FontManager.getFont("worksansRegular"));
        phoneLayout.setTypeface(FontManager.getFont("worksansRegular"));
        subtitleLabel.setTypeface(FontManager.getFont("worksansRegular"));
        noticeLabel.setTypeface(FontManager.getFont("worksansRegular"));
        hintLabel.setTypeface(FontManager.getFont("worksansRegular"));
        contactLabel.setTypeface(FontManager.getFont("worksansRegular"));
        signInLink.setTypeface(FontManager.getFont("worksansSemiBold"));
        copyrightText.setTypeface(FontManager.getFont("worksansRegular"));
        termsLink.setTypeface(FontManager.getFont("worksansRegular"));
        phoneExampleText.setTypeface(FontManager.getFont("worksansRegular"));
        collapsedTitle.setTypeface(FontManager.getFont("worksansSemiBold"));
        privacyLink.setTypeface(FontManager.getFont("worksansRegular"));
        footerLabel.setTypeface(FontManager.getFont("worksansRegular"));
        termsLink.setOnClickListener(view -> openTermsPage(view));
        privacyLink.setOnClickListener(view -> openPrivacyPage(view));
        // The year comes from the device calendar when the screen is created.
        copyrightText.setText(String.format(getString(R.string.rapl_inc), Calendar.getInstance().get(Calendar.YEAR)));
        signInLink.setOnClickListener(view -> openHomePage(view));
        phoneExampleText.setText(String.format(getString(R.string.mobile_number_ex), AppHelper.getPhonePrefix(this)));
    }

    /**
     * Focus listeners swap each fixed field's box between the focused and unfocused drawables; the
     * stroke styling below is applied to the last name, email and phone layouts.
     */
    private void setupFocusListeners() {
        firstNameInput.setOnFocusChangeListener((v, hasFocus) -> onFirstNameFocus(v, hasFocus));
        lastNameInput.setOnFocusChangeListener((v, hasFocus) -> onLastNameFocus(v, hasFocus));
        emailInput.setOnFocusChangeListener((v, hasFocus) -> onEmailFocus(v, hasFocus));
        phoneInput.setOnFocusChangeListener((v, hasFocus) -> onPhoneFocus(v, hasFocus));
        styleInputBackground(lastNameLayout);
        styleInputBackground(emailLayout);
        styleInputBackground(phoneLayout);
    }

    /**
     * Maps theme roles onto the fixed views: highlight for titles, labels and the close icon tint,
     * warn for error labels, and normal for the footer text and dividers.
     */
    private void applyColors() {
        coordinatorLayout.setBackgroundColor(themeHelper.getColor("lowlight"));
        appBarLayout.setBackgroundColor(themeHelper.getColor("lowlight"));
        collapsedTitle.setTextColor(themeHelper.getColor("highlight"));
        toolbarTitle.setTextColor(themeHelper.getColor("highlight"));
        titleLabel.setTextColor(themeHelper.getColor("highlight"));
        contactLabel.setTextColor(themeHelper.getColor("highlight"));
        subtitleLabel.setTextColor(themeHelper.getColor("highlight"));
        noticeLabel.setTextColor(themeHelper.getColor("highlight"));
        hintLabel.setTextColor(themeHelper.getColor("highlight"));
        phoneExampleText.setTextColor(themeHelper.getColor("highlight"));
        closeIcon.setImageTintList(ColorStateList.valueOf(themeHelper.getColor("highlight")));
        firstNameError.setTextColor(themeHelper.getColor("warn"));
        lastNameError.setTextColor(themeHelper.getColor("warn"));
        emailError.setTextColor(themeHelper.getColor("warn"));
        phoneError.setTextColor(themeHelper.getColor("warn"));
        copyrightText.setTextColor(themeHelper.getColor("normal"));
        signInLink.setTextColor(themeHelper.getColor("normal"));
        privacyLink.setTextColor(themeHelper.getColor("normal"));
        footerLabel.setTextColor(themeHelper.getColor("normal"));
        topDivider.setBackgroundColor(themeHelper.getColor("normal"));
        bottomDivider.setBackgroundColor(themeHelper.getColor("normal"));
    }

    /**
     * Prevents text selection in the first name field, then makes typing clear the error labels
     * and makes Enter validate each fixed field.
     */
    private void setupInitialState() {
        AppHelper.disableSelection(firstNameInput);
        bindErrorLabels();
        bindKeyListeners();
    }

    /**
     * The organization here provides both the toolbar title and signUpType, so this must run
     * before anything reads signUpType.
     */
    private void loadUserInfo() {
        Organization org = OrgUtils.getOrgOrLogout(this);
        toolbarTitle.setText(org.getName());
        signUpType = org.getPrimaryPrincipal();
    }

    /**
     * Only one contact container is visible at a time, matching the single contact field that
     * validateAll checks and buildRequestBody sends.
     */
    private void updateContactVisibility() {
        if ("MOBILE".equals(signUpType)) {
            emailContainer.setVisibility(View.GONE);
            mobileContainer.setVisibility(View.VISIBLE);
        } else {
            emailContainer.setVisibility(View.VISIBLE);
            mobileContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Each validator is placed left of && so it always runs, even after an earlier failure, and
     * every error label is shown at once. For example, an empty first name together with an
     * invalid email binds both messages and returns false.
     */
    private boolean validateAll() {
        boolean valid = true;
        valid = validateFirstName() && valid;
        valid = validateLastName() && valid;
        if ("MOBILE".equals(signUpType))
            valid = validatePhone() && valid;
        else
            valid = validateEmail() && valid;
        // Extra fields: a mandatory dropdown still on the hint at position 0, or a mandatory text
        // field with empty trimmed text, gets the required message. Separately, any DESCRIPTIVE
        // field whose trimmed text is longer than 50 characters gets the max-length error, whether
        // or not it is mandatory; 50 characters pass and 51 fail.
        for (Object object : formFields) {
            FormField customFieldItem = (FormField) object;
            View fieldView = customFieldItem.getView2();
            if (customFieldItem.getField().isMandatory()) {
                if (FieldType.DROPDOWN.getValue().equals(customFieldItem.getField().getComponentType())) {
                    Spinner dropdown = fieldView.findViewById(R.id.inputSpinner);
                    if (dropdown.getSelectedItemPosition() == 0) {
                        String error = String.format(getString(R.string.sign_up_required), customFieldItem.getField().getLabel());
                        ErrorHandler.bindErrorText(fieldView.findViewById(R.id.errorMsg), error);
                        valid = false;
                    }
                } else {
                    // Every non-DROPDOWN type reaches this branch, which matches addFormFields
                    // building a text field for it, so inputEditText exists in the view.
                    TextInputEditText editText = fieldView.findViewById(R.id.inputEditText);
                    if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                        String error = String.format(getString(R.string.sign_up_required), customFieldItem.getField().getLabel());
                        ErrorHandler.bindErrorText(fieldView.findViewById(R.id.errorMsg), error);
                        valid = false;
                    }
                }
            }
            if (FieldType.DESCRIPTIVE.getValue().equals(customFieldItem.getField().getComponentType())) {
                TextInputEditText editText = fieldView.findViewById(R.id.inputEditText);
                String text = editText.getText().toString().trim();
                if (text.length() > 50) {
                    String error = getString(R.string.sign_up_max_error);
                    ErrorHandler.bindErrorText(fieldView.findViewById(R.id.errorMsg), error);
                    valid = false;
                }
            }
        }

        return valid;
    }

    /**
     * Returns true only for non-empty, valid text. Non-empty invalid text binds the invalid
     * message, and empty or whitespace-only text binds the required message.
     */
    private boolean validateEmail() {
        String text = emailInput.getText().toString().trim();
        if (!TextUtils.isEmpty(text) && !AppHelper.isValidEmail(text)) {
            ErrorHandler.bindErrorText(emailError, getString(FieldValidationRule.MAIL.getErrorResId()));
            return false;
        }
        if (TextUtils.isEmpty(text)) {
            ErrorHandler.bindErrorText(emailError, getString(FieldValidationRule.MAIL.getRequiredResId()));
            return false;
        }
        return true;
    }

    /**
     * Shared check for the name fields: binds the given error resource and returns false when
     * AppHelper.matchesPattern rejects the text.
     */
    private boolean validateField(String text, String pattern, TextView errorLabel, int errorResId) {
        if (!AppHelper.matchesPattern(pattern, text)) {
            ErrorHandler.bindErrorText(errorLabel, getString(errorResId));
            return false;
        }
        return true;
    }

    /**
     * First name is required: trimmed empty text binds the required message. Otherwise the pattern
     * allows 1 to 50 characters, so a 51-character name binds first_name_error.
     */
    private boolean validateFirstName() {
        String text = firstNameInput.getText().toString().trim();
        if (!TextUtils.isEmpty(text))
            return validateField(text, "^.{1,50}$", firstNameError, FieldValidationRule.FIRST_NAME.getErrorResId());
        ErrorHandler.bindErrorText(firstNameError, getString(FieldValidationRule.FIRST_NAME.getRequiredResId()));
        return false;
    }

    /**
     * Static accessor used by the sign-up callback to read signUpType from its enclosing activity.
     */
    static String getSignUpType(SignUpActivity signUpActivity) {
        return signUpActivity.signUpType;
    }

    /**
     * Last name is optional: empty trimmed text passes, and non-empty text must have 1 to 50
     * characters.
     */
    private boolean validateLastName() {
        String text = lastNameInput.getText().toString().trim();
        if (!TextUtils.isEmpty(text))
            return validateField(text, "^.{1,50}$", lastNameError, FieldValidationRule.LAST_NAME.getErrorResId());
        return true;
    }

    /**
     * Static forwarder that lets the sign-up callback reach the private goToOtp.
     */
    static void openOtpScreen(SignUpActivity signUpActivity, Bundle extras) {
        signUpActivity.goToOtp(extras);
    }

    /**
     * Same structure as validateEmail, with isValidPhone deciding validity, so numbers must be
     * entered in international form to pass.
     */
    private boolean validatePhone() {
        String text = phoneInput.getText().toString().trim();
        if (!TextUtils.isEmpty(text) && !isValidPhone(text)) {
            ErrorHandler.bindErrorText(phoneError, getString(FieldValidationRule.PHONE.getErrorResId()));
            return false;
        }
        if (TextUtils.isEmpty(text)) {
            ErrorHandler.bindErrorText(phoneError, getString(FieldValidationRule.PHONE.getRequiredResId()));
            return false;
        }
        return true;
    }

    /**
     * Static forwarder that lets the sign-up callback reach the private showError.
     */
    static void showErrorStatic(SignUpActivity signUpActivity, Integer statusCode, String response) {
        signUpActivity.showError(statusCode, response);
    }

    /**
     * Static forwarder from the field-loading callback to onFormLoaded.
     */
    static void onFormLoadedStatic(SignUpActivity signUpActivity, JSONObject result) {
        signUpActivity.onFormLoaded(result);
    }

    /**
     * Enter on a fixed field validates that field at once. Each handler returns false, so the key
     * event still goes on to its normal handling.
     */
    private void bindKeyListeners() {
        firstNameInput.setOnKeyListener((v, keyCode, event) -> onFirstNameKey(v, keyCode, event));
        lastNameInput.setOnKeyListener((v, keyCode, event) -> onLastNameKey(v, keyCode, event));
        emailInput.setOnKeyListener((v, keyCode, event) -> onEmailKey(v, keyCode, event));
        phoneInput.setOnKeyListener((v, keyCode, event) -> onPhoneKey(v, keyCode, event));
    }

    /**
     * Empties all four fixed inputs and puts the first name cursor at the end, which is position 0
     * once the text is cleared.
     */
    private void clearFields() {
        clearText(firstNameInput);
        clearText(lastNameInput);
        clearText(emailInput);
        clearText(phoneInput);
        int position = firstNameInput.length();
        Selection.setSelection(firstNameInput.getText(), position);
    }

    /**
     * Appends the continue button and a branding view below the extra fields; it runs after
     * addFormFields, so the button comes last in formContainer. One LayoutParams object with a
     * 40-pixel top margin is used for both views.
     */
    private void addSubmitButton() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 40, 0, 0);
        Button nextButton = new Button(this);
        nextButton.setId(R.id.btn_profile_update);
        nextButton.setText(getResources().getString(R.string.pre_login_continue));
        nextButton.setTextColor(getResources().getColor(R.color.white, null));
        nextButton.setTextSize(20);
        nextButton.setAllCaps(false);
        nextButton.setTypeface(FontManager.getFont("worksansSemiBold"));
        nextButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.pre_login_continue_btn_bg, null));
        AppHelper.tintBackground(nextButton, themeHelper.getColor("original"));
        AppHelper.setBorder(nextButton, themeHelper.getColor("original"));
        // Tapping the button runs submit, which validates and sends.
        nextButton.setOnClickListener(this::submit);
        formContainer.addView(nextButton, layoutParams);
        TextView brandingView = new TextView(this);
        brandingView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        brandingView.setTextSize(12);
        brandingView.setTypeface(FontManager.getFont("worksansRegular"));
        brandingView.setTextColor(getResources().getColor(R.color.dimGray, null));
        brandingView.setTextColor(themeHelper.getColor("normal"));
        formContainer.addView(brandingView, layoutParams);
        Organization org = OrgUtils.getOrgOrLogout(this);
        String logoUrl = org.getLogo();
        ImageLoader.getInstance(this).load(brandingView, logoUrl);
    }

    /**
     * Lets each fixed input clear its own error label through AppHelper.clearErrorOnTyping.
     */
    private void bindErrorLabels() {
        AppHelper.clearErrorOnTyping(firstNameInput, firstNameError);
        AppHelper.clearErrorOnTyping(lastNameInput, lastNameError);
        AppHelper.clearErrorOnTyping(emailInput, emailError);
        AppHelper.clearErrorOnTyping(phoneInput, phoneError);
    }

    private void clearText(TextInputEditText editText) {
        editText.setText("");
    }

    /**
     * Copies views from the generated binding, including the nested footer and back-arrow
     * bindings, into the activity fields that the rest of the class uses.
     */
    private void bindViews() {
        FooterTermsBinding footerBinding = binding.poweredBy;
        formContainer = binding.container;
        titleLabel = binding.title;
        firstNameInput = binding.firstName;
        firstNameError = binding.firstNameErrorMsg;
        firstNameLayout = binding.firstNameLayout;
        lastNameInput = binding.lastName;
        lastNameError = binding.lastNameErrorMsg;
        lastNameLayout = binding.lastNameLayout;
        emailInput = binding.mail;
        emailError = binding.mailErrorMsg;
        emailLayout = binding.mailLayout;
        phoneInput = binding.phone;
        phoneError = binding.phoneErrorMsg;
        phoneLayout = binding.phoneLayout;
        progressBar = binding.profileUpdateLoader;
        backIcon = binding.orgLogo;
        toolbarTitle = binding.orgName;
        subtitleLabel = binding.firstNameLabelTv;
        noticeLabel = binding.lastNameLabelTv;
        hintLabel = binding.mailLabelTv;
        mobileContainer = binding.mobileDetailsContainer;
        emailContainer = binding.mailDetailsContainer;
        contactLabel = binding.createRaplAcTv;
        signInLink = footerBinding.poweredByTv;
        termsLink = footerBinding.termsAndPolicyTv;
        copyrightText = footerBinding.raplIncTv;
        phoneExampleText = binding.mobileLabelTv;
        appBarLayout = binding.signUpAppbarLyt;
        collapsedIcon = binding.signUpToolbarLogo;
        collapsedTitle = binding.signUpToolbarTitleTv;
        coordinatorLayout = binding.signUpCoordinator;
        headerImage = binding.signUpCompanyImageview;
        closeIcon = binding.backArrow.backArrow;
        privacyLink = footerBinding.privacyTv;
        footerLabel = footerBinding.allRightsTv;
        topDivider = footerBinding.privacySeparator;
        bottomDivider = footerBinding.termsSeparator;
        // The close icon goes through the back-press dispatcher, so it behaves exactly like the
        // system back action.
        closeIcon.setOnClickListener(this::closeActivity);
    }

    /**
     * Collects only filled extra fields as objects with property and value. A dropdown is included
     * only when its position is above 0, the hint, and sends the selected string. A text field is
     * included only when its trimmed text is non-empty, so optional blanks are left out instead of
     * sent empty.
     */
    private JSONArray buildCustomFields() throws JSONException {
        JSONArray customFields = new JSONArray();
        for (Object object : formFields) {
            FormField customFieldItem = (FormField) object;
            if (FieldType.DROPDOWN.getValue().equals(customFieldItem.getField().getComponentType())) {
                Spinner dropdown = customFieldItem.getView2().findViewById(R.id.inputSpinner);
                if (dropdown.getSelectedItemPosition() > 0) {
                    JSONObject item = new JSONObject();
                    item.put("property", customFieldItem.getField().getProperty());
                    item.put("value", dropdown.getSelectedItem());
                    customFields.put(item);
                }
            } else {
                TextInputEditText editText = customFieldItem.getView2().findViewById(R.id.inputEditText);
                String text = editText.getText().toString().trim();
                if (!text.isEmpty()) {
                    JSONObject item = new JSONObject();
                    item.put("property", customFieldItem.getField().getProperty());
                    item.put("value", text);
                    customFields.put(item);
                }
            }
        }
        return customFields;
    }

    /**
     * Builds the sign-up body with one contact key, trimmed names and the extra-field array. On a
     * JSONException it logs, shows a toast and returns whatever was already put, which
     * submitSignUp still sends.
     */
    private JSONObject buildRequestBody() {
        JSONObject body = new JSONObject();
        try {
            // The phone is sent trimmed as typed here, while the success path later formats it to
            // E.164 for the next screen.
            if ("MOBILE".equals(signUpType))
                body.put("mobile_number", phoneInput.getText().toString().trim());
            else
                body.put("email", emailInput.getText().toString().trim());
            body.put("first_name", firstNameInput.getText().toString().trim());
            body.put("last_name", lastNameInput.getText().toString().trim());
            body.put("custom_profile_fields", buildCustomFields());
        } catch (JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppHelper.showLongToast(this, e.getMessage());
        }
        return body;
    }

    /**
     * For each field model, chooses the view builder by component type, records the view and model
     * pair in formFields and appends the view, so the server's list order becomes the on-screen
     * order.
     */
    private void addFormFields(ArrayList<app.model.FormField> fields) {
        View fieldView;
        for (app.model.FormField field : fields) {
            if (FieldType.DROPDOWN.getValue().equals(field.getComponentType()))
                fieldView = createDropdownField(field);
            else
                fieldView = createTextField(field);
            FormField customFieldItem = new FormField(fieldView, field);
            formFields.add(customFieldItem);
            formContainer.addView(fieldView);
        }
    }

    /**
     * Puts the "principal" extra, if any, into whichever contact field signUpType shows. Extras
     * without that key give null, which setText shows as empty text.
     */
    private void prefillPrincipal() {
        if (getIntent().getExtras() != null) {
            String principal = getIntent().getExtras().getString("principal");
            if ("MOBILE".equals(signUpType))
                phoneInput.setText(principal);
            else
                emailInput.setText(principal);
        }
    }

    /**
     * Requests the extra profile fields while the progress bar is shown. On success the fields and
     * the continue button are added through onFormResponse; on a parse error only the button is
     * added; on a network failure an error is reported and no button is added.
     */
    private void loadFormFields() {
        ApiResultCallback<ApiResponse> callback = new ApiResultCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse result) {
                postSuccess(result);
            }

            @Override
            public void onFailure(Integer statusCode, String response) {
                runOnUiThread(() -> showFailure(statusCode, response));
            }

            private void showFailure(Integer statusCode, String response) {
                ToastEvent toastEvent = new ToastEvent(SignUpActivity.this, statusCode, null, true, response, null);
                ErrorHandler.handleError(toastEvent);
                hideProgressBar(progressBar);
            }

            public void postSuccess(ApiResponse result) {
                runOnUiThread(() -> processSuccess(result));
            }

            private void processSuccess(ApiResponse result) {
                try {
                    JSONObject responseObject = ResponseParser.parseResponse(result);
                    // Goes on through onFormLoaded, which calls runOnUiThread again; since this
                    // code is already on the UI thread, the work runs at once.
                    onFormLoadedStatic(SignUpActivity.this, responseObject);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                    hideProgressBar(progressBar);
                    addSubmitButton();
                }
            }
        };
        showProgressAndKeepScreenOn(progressBar);
        signUpApi.getCustomProfileFields(callback);
    }

    /**
     * Opens the code screen only when AppHelper.isOnline returns true, tagging the extras with
     * action_page; when it returns false nothing is started.
     */
    private void goToOtp(Bundle extras) {
        if (AppHelper.isOnline(this)) {
            extras.putString("action_page", "principal_activity");
            Intent intent = new Intent(this, OtpActivity.class);
            intent.putExtras(extras);
            startActivity(intent);
        }
    }

    /**
     * Reports a failed request through ErrorHandler and hides the progress bar so the form can be
     * used again.
     */
    private void showError(Integer statusCode, String response) {
        ToastEvent toastEvent = new ToastEvent(this, statusCode, null, true, response, null);
        ErrorHandler.handleError(toastEvent);
        hideProgressBar(progressBar);
    }

    private void onFormLoaded(JSONObject result) {
        runOnUiThread(() -> onFormResponse(result));
    }

    /**
     * Any view in the window gives a usable window token, so the keyboard is hidden whichever
     * field has focus.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(firstNameInput.getWindowToken(), 0);
    }

    /**
     * Order matters: signUpApi and themeHelper must exist before the fetched fields are built with
     * theme colours, setupViews clears the inputs before prefillPrincipal fills one, and the field
     * request starts before the remaining styling because its reply arrives later.
     */
    private void initialize() {
        signUpApi = new ProfileApi(this);
        themeHelper = new ThemeColors(this);
        setupViews();
        isFromSubscription = getIntent().getBooleanExtra("isFromSubscription", false);
        subscriptionId = getIntent().getStringExtra("subscriptionId");
        prefillPrincipal();
        loadFormFields();
        setupFocusListeners();
        // Starts with the cursor in the first name field.
        firstNameInput.requestFocus();
        lastNameInput.clearFocus();
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAppBarOffset(appBarLayout, verticalOffset));
        applyColors();
        AppHelper.loadOrgLogo(SignUpActivity.this, headerImage);
        AppHelper.toggleOrgVisibility(signInLink, this);
    }

    /**
     * With a null region the number must be in international form; a parse failure counts as
     * invalid, and a parsed number must also pass libphonenumber's validity check.
     */
    private boolean isValidPhone(String text) {
        try {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            return phoneUtil.isValidNumber(phoneUtil.parse(text, null));
        } catch (NumberParseException e) {
            return false;
        }
    }

    /**
     * Enter-key handlers for the fixed fields validate on key-down only and return false so the
     * event is not consumed.
     */
    private boolean onEmailKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)
            validateEmail();
        return false;
    }

    private boolean onPhoneKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)
            validatePhone();
        return false;
    }

    private boolean onFirstNameKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)
            validateFirstName();
        return false;
    }

    private boolean onLastNameKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)
            validateLastName();
        return false;
    }

    /**
     * Holds a pattern and three string resources for each fixed field. The email and phone
     * validators use requiredResId for empty input and errorResId for invalid input, while the
     * name validators pass their own pattern literal to validateField.
     */
    enum FieldValidationRule {
        FIRST_NAME("^.{1,50}$", R.string.enter_first_name, R.string.first_name_req, R.string.first_name_error),
        LAST_NAME("^.{1,50}$", R.string.enter_last_name, R.string.last_name_req, R.string.last_name_error),
        MAIL("^.{1,50}$", R.string.enter_email_id, R.string.email_id_required, R.string.invalid_email),
        PHONE("^.{1,50}$", R.string.enter_phone_number, R.string.phone_num_required, R.string.invalid_mobile);

        private final String pattern;
        private final int hintResId;
        private final int requiredResId;
        private final int errorResId;

        FieldValidationRule(String pattern, int hintResId, int requiredResId, int errorResId) {
            this.pattern = pattern;
            this.hintResId = hintResId;
            this.requiredResId = requiredResId;
            this.errorResId = errorResId;
        }

        public int getErrorResId() {
            return errorResId;
        }

        public int getRequiredResId() {
            return requiredResId;
        }
    }

    /**
     * The values must match the component type strings in app.model.FormField exactly, because
     * comparisons use String.equals.
     */
    enum FieldType {
        /**
         * The only type that gets the 50-character limit in validateAll; every type other than
         * DROPDOWN is built and read as a text field.
         */
        DESCRIPTIVE("DESCRIPTIVE"),
        DROPDOWN("DROPDOWN");

        private final String value;

        FieldType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Pairs a server field model with the container view built for it. This class shares its
     * simple name with app.model.FormField, so the model type is written fully qualified
     * throughout. getView2 returns that container, which is the lookup scope for inputSpinner,
     * inputEditText and errorMsg.
     */
    static class FormField {
        private final View view;
        private final app.model.FormField field;

        FormField(View view, app.model.FormField field) {
            this.view = view;
            this.field = field;
        }

        public app.model.FormField getField() {
            return field;
        }

        public View getView2() {
            return view;
        }
    }

    /**
     * Raw ArrayAdapter over the dropdown strings that sets a regular 12sp font on both the closed
     * spinner view and the dropdown rows; only the closed view also gets the highlight colour. The
     * casts to TextView hold because the item layout's root is a text view.
     */
    private static class StyledSpinnerAdapter extends ArrayAdapter {
        ThemeColors styler;

        private StyledSpinnerAdapter(Context context, int textViewResourceId, List objects) {
            super(context, textViewResourceId, objects);
            styler = new ThemeColors(context);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getDropDownView(position, convertView, parent);
            view.setTypeface(FontManager.getFont("worksansRegular"));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            return view;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getView(position, convertView, parent);
            view.setTypeface(FontManager.getFont("worksansRegular"));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            view.setTextColor(styler.getColor("highlight"));
            return view;
        }
    }

    /**
     * Turns the response into field models and appends their views. If the models fail to parse, a
     * toast is shown and no fields are added, but the flow still continues below.
     */
    private void onFormResponse(JSONObject result) {
        try {
            ArrayList<app.model.FormField> fields = app.model.FormField.fromJsonList(result);
            addFormFields(fields);

        } catch (ModelCastException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppHelper.showLongToast(this, e.getMessage());

        }

        // Only the success path of loadFormFields reaches this method.
        hideProgressBar(progressBar);
        // The continue button is added whether or not the fields parsed, so the form can always be
        // submitted after a successful request.
        addSubmitButton();
    }

    /**
     * The offset is 0 when fully expanded and minus the total scroll range when fully collapsed.
     * With a range of 300, an offset of -300 shows the collapsed icon and title, while -150 or 0
     * shows the expanded ones.
     */
    private void onAppBarOffset(AppBarLayout abl, int verticalOffset) {
        // Fully collapsed: show the toolbar logo and title instead of the header ones
        if (Math.abs(verticalOffset) - abl.getTotalScrollRange() == 0) {
            backIcon.setVisibility(View.GONE);
            toolbarTitle.setVisibility(View.GONE);
            collapsedIcon.setVisibility(View.VISIBLE);
            collapsedTitle.setVisibility(View.VISIBLE);
            AppHelper.loadOrgLogoOrInitials(this, collapsedIcon, collapsedTitle, true);
        } else {
            collapsedIcon.setVisibility(View.GONE);
            collapsedTitle.setVisibility(View.GONE);
            backIcon.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            AppHelper.loadOrgLogoOrInitials(this, backIcon, toolbarTitle, true);
        }
    }

    /**
     * Swaps an extra text field's box between the focused and unfocused drawables as focus
     * changes.
     */
    private void onInputFocus(TextInputLayout layout, View v, boolean hasFocus) {
        if (hasFocus)
            layout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.focused_input_text_lyt_bg, null));
        else
            layout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.non_focus_input_text_layout_bg, null));
    }

    /**
     * On Enter key-down, shows the required message for the field's label when the trimmed text is
     * empty; this check does not look at isMandatory. It returns false so the key still reaches
     * the editor.
     */
    private boolean onCustomFieldKey(app.model.FormField field, TextView label, View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            TextInputEditText editText = (TextInputEditText) v;
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                String error = String.format(getString(R.string.sign_up_required), field.getLabel());
                ErrorHandler.bindErrorText(label, error);
            }
        }
        return false;
    }

    /**
     * Opens the fixed terms page through AppHelper.openUrl; the view parameter only fits the
     * click-listener signature.
     */
    private void openTermsPage(View view) {
        AppHelper.openUrl(this, "https://company.example/terms-conditions");
    }

    /**
     * Opens the fixed privacy page the same way as openTermsPage.
     */
    private void openPrivacyPage(View view) {
        AppHelper.openUrl(this, "https://company.example/privacy-policy");
    }

    /**
     * Opens the fixed home page; it is wired to the footer's signInLink.
     */
    private void openHomePage(View view) {
        AppHelper.openUrl(this, "https://company.example");
    }

    /**
     * The focus handlers for the four fixed fields each swap their own layout's background, the
     * same way onInputFocus does for extra fields.
     */
    private void onFirstNameFocus(View v, boolean hasFocus) {
        if (hasFocus)
            firstNameLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.focused_input_text_lyt_bg, null));
        else
            firstNameLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.non_focus_input_text_layout_bg, null));
    }

    private void onLastNameFocus(View v, boolean hasFocus) {
        if (hasFocus)
            lastNameLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.focused_input_text_lyt_bg, null));
        else
            lastNameLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.non_focus_input_text_layout_bg, null));
    }

    private void onEmailFocus(View v, boolean hasFocus) {
        if (hasFocus)
            emailLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.focused_input_text_lyt_bg, null));
        else
            emailLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.non_focus_input_text_layout_bg, null));
    }

    private void onPhoneFocus(View v, boolean hasFocus) {
        if (hasFocus)
            phoneLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.focused_input_text_lyt_bg, null));
        else
            phoneLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.non_focus_input_text_layout_bg, null));
    }

    /**
     * Public and takes a View so it can serve as a click handler. Routing through the back
     * dispatcher lets any registered back callbacks run before the activity closes.
     */
    public void closeActivity(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * The binding must be inflated and set as the content before bindViews copies views from it,
     * and bindViews must finish before initialize uses those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SignupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
        initialize();
    }

    /**
     * The toolbar home item finishes the activity; super still runs so the base class can handle
     * the item too.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the keyboard first, then sends only if every field passes; on failure the error labels
     * bound by validateAll stay on screen.
     */
    public void submit(View view) {
        hideKeyboard();
        if (validateAll())
            submitSignUp();
    }
}
