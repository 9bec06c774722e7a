/*
 * Lets a logged-in user describe a problem, attach up to three pictures and send them to the
 * server, closing the screen once the server accepts the report. Setup reads the issue and
 * category ids from the launching intent, titles the screen, and styles the required-field label.
 * Each picture slot keeps its picked Uri in its own field, and updateImageSlots opens or greys out
 * the empty slots from those three fields. Submitting shows the progress bar, waits briefly, then
 * checks the text and network before sendConcern builds form parameters and uploads. The API
 * callback reports the result on the UI thread.
 */
package in.galrelix.rapl.activities.issue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import navigation.BackCallback;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;

import app.api.IssueApi;
import base.BaseActivity;
import app.binding.ActivityConcernBinding;
import app.callback.ApiResultCallback;
import app.model.translation.IssueCategory;

import in.galrelix.rapl.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import network.ApiResponse;
import rapl.models.ApiPath;

import app.util3.AppHelper;
import app.util3.FontManager;
import app.util3.ErrorHandler;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

public class ConcernActivity extends BaseActivity {
  ProgressBar progressBar;
  TextView titleText;
  TextInputEditText descriptionInput;
  TextView attachLabel;
  ImageView imageView1;
  RelativeLayout imageLayout1;
  ImageButton removeButton1;
  ImageView imageView2;
  RelativeLayout imageLayout2;
  ImageButton removeButton2;
  ImageView imageView3;
  RelativeLayout imageLayout3;
  ImageButton removeButton3;
  ImageButton attachButton1;
  ImageButton attachButton2;
  ImageButton attachButton3;
  Button submitButton;
  LinearLayout attachContainer;
  TextView reportTitle;
  Toolbar toolbar;
  ConstraintLayout rootLayout;
  private BackCallback backCallback;

  /*********Collection Variables*************/
  private final ArrayList imageUris = new ArrayList();

  private final app.label.LabelFormatter repository       = new app.label.LabelFormatter();
  private       String            description;
  /**
   * Both ids stay 0 when the intent lacks them, and sendConcern then leaves them out of the
   * request.
   */
  private       long              categoryId       = 0;
  private       long              issueId          = 0;
  private       ActivityConcernBinding binding;
  private       IssueCategory          category;
  private IssueApi apiClient;
  /**
   * A null slot Uri means that slot is empty; updateImageSlots and addUri both read these three
   * fields.
   */
  private Uri imageUri1;
  private Uri imageUri2;
  private Uri imageUri3;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityConcernBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    initViews();
    initialize();
    // The callback is created enabled, so a back press closes the screen directly; closeActivity
    // also goes through the dispatcher to reach it.
    backCallback = new BackCallback(true) {
      @Override
      public void handleBack() {
        ConcernActivity.this.finish();
      }
    };
    getBackDispatcher().addCallback(this, backCallback);

  }


  private void initViews() {
    progressBar = binding.loader;
    titleText = binding.issueSubTitle;
    descriptionInput = binding.infoText;
    attachLabel = binding.imageUploadTitle;
    imageView1 = binding.errorImageOne;
    imageLayout1 = binding.imageLayoutOne;
    removeButton1 = binding.removeImageOne;
    imageView2 = binding.errorImageTwo;
    imageLayout2 = binding.imageLayoutTwo;
    removeButton2 = binding.removeImageTwo;
    imageView3 = binding.errorImageThree;
    imageLayout3 = binding.imageLayoutThree;
    removeButton3 = binding.removeImageThree;
    attachButton1 = binding.selectImageOne;
    attachButton2 = binding.selectImageTwo;
    attachButton3 = binding.selectImageThree;
    submitButton = binding.submit;
    attachContainer = binding.imageUploadLayout;
    reportTitle = binding.toolbarTitle;
    toolbar = binding.concernToolbar;
    rootLayout = binding.backArrow.rootLayout;
    bindImagePickers(
        attachButton1,
        attachButton2,
        attachButton3);
    binding.selectImageOne.setOnClickListener(view -> pickFirstImage(view));
    binding.selectImageTwo.setOnClickListener(view -> pickSecondImage(view));
    binding.selectImageThree.setOnClickListener(view -> pickThirdImage(view));
    rootLayout.setOnClickListener(this::closeActivity);
    submitButton.setOnClickListener(this::submit);
    removeButton1.setOnClickListener(this::removeImage);
    removeButton2.setOnClickListener(this::removeImage);
    removeButton3.setOnClickListener(this::removeImage);

  }

  private void initialize() {
    // A user who is not logged in is sent away before apiClient is made, so no later step runs
    // without a client.
    if (!isUserLoggedIn()) {
      finish();
      AppHelper.showLongToast(this, getString(R.string.hacker_message));
      return;
    }
    apiClient = new IssueApi(this);


    // readIntentExtras must come first because it hides the remove buttons and sets whether the
    // attachment area shows at all.
    readIntentExtras();
    setupTextWatcher();
    // Starts the label in its normal colour; a failed submit turns it red.
    setLabelColor(ContextCompat.getColor(this, R.color.blueWhale));
    updateImageSlots();
  }

  public void closeActivity(View view) {
    getBackDispatcher().onBackPressed();
  }

  public void selectImage(View view) {
  }

  public void removeImage(View view) {
    // The three remove buttons share this handler and are told apart by view id; clearing the Uri
    // first lets clearImageSlot's call to updateImageSlots see the slot as empty.
    if (view.getId() == in.galrelix.rapl.R.id.remove_image_one) {
      imageUri1 = null;
      clearImageSlot(imageView1, attachButton1, removeButton1);
    } else if (view.getId() == in.galrelix.rapl.R.id.remove_image_two) {
      imageUri2 = null;
      clearImageSlot(imageView2, attachButton2, removeButton2);
    } else if (view.getId() == in.galrelix.rapl.R.id.remove_image_three) {
      imageUri3 = null;
      clearImageSlot(imageView3, attachButton3, removeButton3);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      // Request codes 100, 101 and 102 come from the pickFirst/Second/ThirdImage handlers and
      // decide which slot receives the picked Uri; a result with no data leaves every slot as it
      // was.
      if (requestCode == 100 && data != null && data.getData() != null) {
        imageUri1 = data.getData();
        showImagePreview(imageUri1, imageView1, attachButton1, imageLayout1);
        removeButton1.setVisibility(View.VISIBLE);
      } else if (requestCode == 101 && data != null && data.getData() != null) {
        imageUri2 = data.getData();
        showImagePreview(imageUri2, imageView2, attachButton2, imageLayout2);
        removeButton2.setVisibility(View.VISIBLE);
      } else if (requestCode == 102 && data != null && data.getData() != null) {
        imageUri3 = data.getData();
        showImagePreview(imageUri3, imageView3, attachButton3, imageLayout3);
        removeButton3.setVisibility(View.VISIBLE);
      }
      // Runs after the preview so the next empty slot becomes selectable; a cancelled pick skips
      // this whole block.
      updateImageSlots();
    }
  }

  public void submit(View view) {
    hideKeyboard();
    showProgressAndKeepScreenOn(progressBar);
    // The no-argument Handler posts to this thread's looper, so attemptSubmit runs on the UI
    // thread about 200 ms after the progress bar and keyboard change.
    new Handler().postDelayed(() -> attemptSubmit(), 200);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  private void openImagePicker(int requestCode) {
    // Without the permission reported by the base class, the tap does nothing and no chooser
    // opens.
    if (hasCameraPermission()) {
      Intent intent = new Intent();
      intent.setType("image/*");
      intent.setAction(Intent.ACTION_GET_CONTENT);
      // The result comes back to onActivityResult with the same request code, which picks the
      // slot.
      startActivityForResult(
          Intent.createChooser(intent, "Select Picture"),
          requestCode);
    }
  }

  /**
   * Picks the first matching case from the three slot Uris and only styles slots that are empty;
   * filled slots were already greyed by showImagePreview. For example, with only slot 1 filled the
   * fourth case makes slot 2 active and slot 3 disabled. With only slot 2 filled the last case
   * makes slot 1 active and slot 3 disabled. With all three filled no case matches and nothing
   * changes.
   */
  private void updateImageSlots() {
    // The first three cases cover exactly one empty slot, which is made active.
    if (imageUri1 != null && imageUri2 != null && imageUri3 == null) {
      imageLayout3.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_add_image));
      attachButton3.setImageDrawable(ContextCompat.getDrawable(this, in.galrelix.rapl.R.drawable.attach_screen_shot));
      imageLayout3.setEnabled(true);
      attachButton3.setFocusable(true);
      attachButton3.setClickable(true);
    } else if (imageUri1 != null && imageUri2 == null && imageUri3 != null) {
      imageLayout2.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_add_image));
      attachButton2.setImageDrawable(ContextCompat.getDrawable(this, in.galrelix.rapl.R.drawable.attach_screen_shot));
      imageLayout2.setEnabled(true);
      attachButton2.setFocusable(true);
      attachButton2.setClickable(true);
    } else if (imageUri1 == null && imageUri2 != null && imageUri3 != null) {
      imageLayout1.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_add_image));
      attachButton1.setImageDrawable(ContextCompat.getDrawable(this, in.galrelix.rapl.R.drawable.attach_screen_shot));
      imageLayout1.setEnabled(true);
      attachButton1.setFocusable(true);
      attachButton1.setClickable(true);
    } else if (imageUri1 != null && imageUri2 == null) {
      imageLayout2.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_add_image));
      imageLayout3.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_add_image_disabled));
      attachButton2.setImageDrawable(ContextCompat.getDrawable(this, in.galrelix.rapl.R.drawable.attach_screen_shot));
      attachButton3.setImageDrawable(ContextCompat.getDrawable(this, in.galrelix.rapl.R.drawable.attach_screen_shot_disable));
      imageLayout2.setEnabled(true);
      attachButton2.setClickable(true);
      attachButton2.setFocusable(true);
      imageLayout3.setEnabled(false);
      attachButton3.setClickable(false);
      attachButton3.setFocusable(false);
    } else if (imageUri1 == null && imageUri2 == null && imageUri3 != null) {
      imageLayout1.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_add_image));
      imageLayout2.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_add_image_disabled));
      attachButton1.setImageDrawable(ContextCompat.getDrawable(this, in.galrelix.rapl.R.drawable.attach_screen_shot));
      attachButton2.setImageDrawable(ContextCompat.getDrawable(this, in.galrelix.rapl.R.drawable.attach_screen_shot_disable));
      imageLayout1.setEnabled(true);
      attachButton1.setClickable(true);
      attachButton1.setFocusable(true);
      imageLayout2.setEnabled(false);
      attachButton2.setClickable(false);
      attachButton2.setFocusable(false);
    } else if (imageUri1 == null && imageUri2 == null) {
      imageLayout1.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_add_image));
      imageLayout2.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_add_image_disabled));
      imageLayout3.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_add_image_disabled));
      attachButton1.setImageDrawable(ContextCompat.getDrawable(this, in.galrelix.rapl.R.drawable.attach_screen_shot));
      attachButton2.setImageDrawable(ContextCompat.getDrawable(this, in.galrelix.rapl.R.drawable.attach_screen_shot_disable));
      attachButton3.setImageDrawable(ContextCompat.getDrawable(this, in.galrelix.rapl.R.drawable.attach_screen_shot_disable));
      imageLayout1.setEnabled(true);
      attachButton1.setClickable(true);
      attachButton1.setFocusable(true);
      imageLayout2.setEnabled(false);
      attachButton2.setClickable(false);
      attachButton2.setFocusable(false);
      imageLayout3.setEnabled(false);
      attachButton3.setClickable(false);
      attachButton3.setFocusable(false);
    } else if (imageUri1 == null) {
      imageLayout1.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_add_image));
      imageLayout3.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_add_image_disabled));
      attachButton1.setImageDrawable(ContextCompat.getDrawable(this, in.galrelix.rapl.R.drawable.attach_screen_shot));
      attachButton3.setImageDrawable(ContextCompat.getDrawable(this, in.galrelix.rapl.R.drawable.attach_screen_shot_disable));
      imageLayout1.setEnabled(true);
      attachButton1.setClickable(true);
      attachButton1.setFocusable(true);
      imageLayout3.setEnabled(false);
      attachButton3.setClickable(false);
      attachButton3.setFocusable(false);
    }
  }

  private void pickFirstImage(View view) {
    openImagePicker(100);
  }

  private void pickSecondImage(View view) {
    openImagePicker(101);
  }

  private void pickThirdImage(View view) {
    openImagePicker(102);
  }

  private void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      // Uses the description field's window token; a flags value of 0 asks for no extra hide
      // conditions.
      imm.hideSoftInputFromWindow(descriptionInput.getWindowToken(), 0);
    }
  }

  private void attemptSubmit() {
    // Surrounding whitespace is trimmed, so text made only of spaces counts as empty.
    description = descriptionInput.getText().toString().trim();
    if (hasDescription()) {
      if (AppHelper.isNetworkAvailable(this)) {
        sendConcern();
      } else {
        hideProgressBar(progressBar);
      }
    } else {
      // An empty description turns the required-field label red; the text watcher restores the
      // normal colour on the next edit.
      setLabelColor(Color.RED);
      hideProgressBar(progressBar);
    }
  }

  private boolean hasDescription() {
    return !TextUtils.isEmpty(description);
  }

  private void showSuccessAndFinish() {
    AppHelper.showLongToast(this, getString(in.galrelix.rapl.R.string.concern_success_message));
    hideProgressBar(progressBar);
    // Runs on the UI thread through runSuccessOnUiThread, since the API callback may arrive on
    // another thread.
    finish();
  }

  private void setupTextWatcher() {
    applyTypefaces();
    // All three callbacks reset the colour, so any edit clears the red error state left by
    // attemptSubmit.
    descriptionInput.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            setLabelColor(ContextCompat.getColor(ConcernActivity.this, R.color.blueWhale));
          }

          @Override
          public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            setLabelColor(ContextCompat.getColor(ConcernActivity.this, R.color.blueWhale));
          }

          @Override
          public void afterTextChanged(Editable editable) {
            setLabelColor(ContextCompat.getColor(ConcernActivity.this, R.color.blueWhale));
          }
        });
  }

  private void readIntentExtras() {
    Intent intent = getIntent();
    // Missing extras fall back to 0 for the ids and false for uploads, so by default the
    // attachment area is hidden.
    issueId = intent.getLongExtra("issue_id", 0L);
    categoryId = intent.getLongExtra("category_id", 0L);
    boolean allowFileUpload = intent.getBooleanExtra("allow_file_upload", false);
    // The category found for categoryId names the toolbar; loadTitle falls back to a generic title
    // when none is found.
    category = repository.findCategory(categoryId);
    loadTitle();
    // No slot holds a picture at start, so every remove button is hidden until onActivityResult
    // fills a slot.
    removeButton1.setVisibility(View.GONE);
    removeButton2.setVisibility(View.GONE);
    removeButton3.setVisibility(View.GONE);
    if (allowFileUpload) {
      attachContainer.setVisibility(View.VISIBLE);
      attachLabel.setVisibility(View.VISIBLE);
    } else {
      attachContainer.setVisibility(View.GONE);
      attachLabel.setVisibility(View.GONE);
    }
  }

  private void setLabelColor(int color) {
    // Builds the label text plus " *" and colours the whole string, marker included, with one
    // span.
    SpannableStringBuilder spannable = new SpannableStringBuilder();
    spannable.append(getString(R.string.about_the_issue));
    spannable.append(" *");
    spannable.setSpan(
        new ForegroundColorSpan(color),
        0,
        spannable.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    titleText.setText(spannable);
  }

  private void applyTypefaces() {
    Typeface bold = FontManager.getTypeface("worksansSemiBold");
    titleText.setTypeface(bold);
    attachLabel.setTypeface(bold);
    submitButton.setTypeface(bold);
    descriptionInput.setTypeface(FontManager.getTypeface("worksansRegular"));
  }

  private void loadTitle() {
    String title =
        category != null
            ? category.getTranslationFor(this).getName()
            : getResources().getString(R.string.report_an_issue);
    reportTitle.setText(title);
    Typeface bold = FontManager.getTypeface("worksansSemiBold");
    reportTitle.setTypeface(bold);
  }

  private void clearImageSlot(ImageView imageView, ImageButton attachButton, ImageButton removeButton) {
    // Transparent colour clears the earlier Glide preview; updateImageSlots then restores the
    // add-image background and the enabled state.
    imageView.setImageResource(android.R.color.transparent);
    attachButton.setVisibility(View.VISIBLE);
    removeButton.setVisibility(View.GONE);
    updateImageSlots();
  }

  private void showImagePreview(
      Uri uri, ImageView imageView, ImageButton attachButton, RelativeLayout layout) {
    // Hiding the attach button and disabling the layout keeps a filled slot from being picked
    // again until its remove button is used.
    attachButton.setVisibility(View.GONE);
    layout.setEnabled(false);
    layout.setClickable(false);
    layout.setBackgroundResource(0);
    // Glide loads only while the context passes AppHelper's check, so a late result on a closing
    // screen skips the preview but still keeps the Uri.
    if (AppHelper.isValidContext(this)) {
      Glide.with(this).load(uri).into(imageView);
    }
  }

  private void addUri(Uri uri) {
    // Uri.EMPTY counts as no picture, so it never reaches the upload list.
    if (uri != null && !uri.equals(Uri.EMPTY)) {
      imageUris.add(uri);
    }
  }

  private void sendConcern() {
    ApiResultCallback apiCallback = new ApiResultCallback() {
      @Override
      public void onSuccess(Object result) {
        handleSuccess((ApiResponse) result);
      }

      @Override
      public void onFailure(final Integer statusCode, final String errorMessage) {
        // Failures are moved to the UI thread before the toast and the progress bar are touched.
        runOnUiThread(() -> showFailure(statusCode, errorMessage));
      }

      private void handleSuccess(ApiResponse result) {
        try {
          // Parsing the body can throw; in that case the screen stays open and the exception
          // message is shown.
          ResponseParser.parseResponse(result);
          showSuccessFromCallback(ConcernActivity.this);
        } catch (IOException | JSONException exception) {
          LogUtils.logMessage(Log.getStackTraceString(exception));
          AppHelper.showLongToast(ConcernActivity.this, exception.getMessage());
        }
      }

      private void showFailure(Integer statusCode, String errorMessage) {
        // The event carries the status code and server message so ErrorHandler can choose what to
        // show.
        final ToastEvent event = new ToastEvent(ConcernActivity.this, statusCode, null, true, errorMessage, null);
        ErrorHandler.handleError(event);
        hideProgressBar(ConcernActivity.this.progressBar);
      }
    };
    // Ids are added only when positive, so a screen opened without them sends neither key.
    Map params = new HashMap();
    if (issueId > 0) {
      params.put("issue_id", String.valueOf(issueId));
    }
    if (categoryId > 0) {
      params.put("category_id", String.valueOf(categoryId));
    }
    if (!TextUtils.isEmpty(description)) {
      // The description is UTF-8 encoded through AppHelper before it goes into the form.
      params.put("info", AppHelper.encodeUtf8(description));
    }
    params.put("channel", "ANDROID");
    // Channel, OS release, app version and the system http.agent property go with every report.
    params.put("os_version", String.valueOf(Build.VERSION.RELEASE));
    params.put("app_version", "8.23.4");
    params.put("user_agent", System.getProperty("http.agent"));
    // Start from an empty list so a retried submit doesn't upload images twice
    imageUris.clear();
    // Slot order is kept; for example, with slot 2 removed the upload list holds the slot 1 and
    // slot 3 Uris in that order.
    addUri(imageUri1);
    addUri(imageUri2);
    addUri(imageUri3);

    // The call returns at once, and the result arrives later through apiCallback.
    apiClient.submitIssue(ApiPath.SUBMIT_CONCERN.getApiUrl(),
        imageUris,
        params,
        apiCallback);
  }

  /**
   * Static entry point that lets code holding only the activity reference trigger the success path
   * on the UI thread.
   */
  static void showSuccessFromCallback(ConcernActivity activity) {
    activity.runSuccessOnUiThread();
  }

  /**
   * Static helper that lets other code in this package recolour the required-field label.
   */
  static void applyTitleColor(ConcernActivity activity, int color) {
    activity.setLabelColor(color);
  }

  private void runSuccessOnUiThread() {
    runOnUiThread(this::showSuccessAndFinish);
  }

  /**
   * Sets the same click handler on each view given, in the order they are passed.
   */
  private void bindImagePickers(View... imagePickers) {
    for (View imagePicker : imagePickers) {
      imagePicker.setOnClickListener(this::selectImage);
    }
  }
}
