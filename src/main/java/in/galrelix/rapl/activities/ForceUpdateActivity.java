/*
 * Shows a prompt asking the user to update the app. onCreate inflates the layout; bindViews then
 * takes the title, subtitle and button out of the binding, and setupUi fills in their text and
 * fonts and wires the button to open the Play Store. A tap outside the window does not close it,
 * and back press only finishes this activity.
 */
package in.galrelix.rapl.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.OnBackPressedCallback;

import in.galrelix.rapl.R;

import app.binding.SubViewHomeTooltipBinding;

import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.AppHelper;

public class ForceUpdateActivity extends AppCompatActivity {
    TextView titleText;
    TextView messageText;
    Button updateButton;
    private SubViewHomeTooltipBinding binding;
    private OnBackPressedCallback backPressCallback;

    /**
     * Must run before setupUi, which dereferences all three fields.
     */
    private void bindViews() {
        titleText = binding.popupTitle;
        messageText = binding.popupSubtitle;
        updateButton = binding.ok;
    }

    private void setupUi() {
        Typeface appFontRegular = FontManager.getFont("worksansRegular");
        titleText.setText(getString(R.string.alert));
        titleText.setTypeface(appFontRegular);
        messageText.setTypeface(appFontRegular);
        messageText.setText(getString(R.string.update_app));
        updateButton.setText(getString(R.string.update));
        updateButton.setTypeface(FontManager.getFont("worksansSemiBold"));
        // Stops a touch outside the window from finishing the activity when it is shown as a
        // dialog-style window.
        setFinishOnTouchOutside(false);
        updateButton.setOnClickListener(this::onUpdateClicked);
    }

    private void onUpdateClicked(View view) {
        AppHelper.openPlayStore(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.logMessage(getClass().getSimpleName());
        binding = SubViewHomeTooltipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
        setupUi();

        // The callback is created with true. Its handleOnBackPressed override only finishes this
        // activity, and addCallback ties it to this activity as owner.
        backPressCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        };
        // With this activity as LifecycleOwner, the dispatcher removes the callback once the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);
    }
}
