/*
 * Shows a short offline banner pinned to the top of the screen. The window is full width and
 * densityScaled(80) tall, with no dimming, and touches outside it pass through. Its content starts
 * shifted up by that same height. onResume slides it into view. After the "delay" extra (2000 ms
 * by default) or a NetworkAvailableEvent, it slides back up and finishes 300 ms later without an
 * exit animation.
 */
package in.galrelix.rapl.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import base.BaseActivity;
import app.binding.NetworkStatusViewBinding;
import events.NetworkAvailableEvent;
import app.util3.AppHelper;
import app.util3.FontManager;

import in.galrelix.rapl.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NetworkStatusActivity extends BaseActivity {

    TextView messageView;
    private NetworkStatusViewBinding binding;
    private View contentView;
    private OnBackPressedCallback backCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NetworkStatusViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindow();
        // The enabled callback takes over the back press and only clears the transition, so back
        // does not close the banner.
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                overridePendingTransition(0, 0);
            }
        };
        this.getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    private void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = AppHelper.densityScaled(80.0F, this);
        layoutParams.gravity = Gravity.TOP;
        layoutParams.dimAmount = 0.0f;
        layoutParams.horizontalMargin = 0.0f;
        window.setAttributes(layoutParams);

        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Lets touches outside the banner reach the windows behind it.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        ViewGroup root = findViewById(android.R.id.content);
        contentView = root.getChildAt(0);
        findViewById(android.R.id.content).setBackgroundColor(getResources().getColor(R.color.transRed));
        // Starts one banner height above the top, the same offset animateOut returns to;
        // showBanner brings it down to 0.
        contentView.setY(-AppHelper.densityScaled(80.0F, this));

        int delay = getIntent().getIntExtra("delay", 2000);
        messageView = binding.statusMessage;
        messageView.setTypeface(FontManager.getFont("worksansSemiBold"));
        messageView.setText(getResources().getString(R.string.network_offline));

        new Handler().postDelayed(this::scheduleDismiss, delay);
    }


    private void scheduleDismiss() {
        animateOut(300);
    }

    private void animateOut(int delay) {
        contentView.animate().translationY(-AppHelper.densityScaled(80.0F, this));
        // The 300 ms wait lets the slide-up run before finish removes the window.
        new Handler().postDelayed(this::dismissActivity, delay);
    }

    private void dismissActivity() {
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Runs on the main thread and takes the same slide-out-and-finish path as the timer, just
     * earlier.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkAvailableEvent(NetworkAvailableEvent event) {
        scheduleDismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting with no delay runs the slide-in after the current main-thread work, once resume
        // has finished.
        new Handler().postDelayed(this::showBanner, 0);
    }

    private void showBanner() {
        ViewGroup root = findViewById(android.R.id.content);
        // The content root's first child is the same view stored in contentView.
        root.getChildAt(0).animate().translationY(0);
    }
}
