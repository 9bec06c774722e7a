/*
 * A common base for the app's screens. Its lifecycle methods register each screen on the default
 * EventBus once and release it on destroy. Its three network subscribers pass state changes to the
 * NetworkStatus singleton, but only while the screen is resumed. The remaining methods are
 * stateless helpers that act on this activity's window or start viewer activities with Intent
 * extras. Several public methods are alternate names that delegate to one implementation, so a
 * change belongs in the method they call.
 */
package base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import events.NetworkAvailableEvent;
import events.NetworkConnectionFailedEvent;
import events.NetworkLostEvent;
import events.NetworkUnavailableEvent;

import app.util3.NetworkStatus;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.activities.AudioViewActivity;
import in.galrelix.rapl.activities.ImageViewerActivity;
import in.galrelix.rapl.activities.VideoViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The base of the app's screens. It keeps the screen registered on the default EventBus from its
 * first start until it is destroyed, so a subclass's own subscriber methods receive events
 * without registering it, and shows the offline banner or status screen when the network goes
 * away. It also holds the progress bar, keep-screen-on, permission and viewer helpers that the
 * screens and their adapters share.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Registered once the subclass has built its views in onCreate, so sticky events find them.
     * Subclasses that register themselves check isRegistered first, so this does not clash.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Checked first because a screen destroyed before its first onStart was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** Only the screen in front shows the network state. */
    private boolean isInFront() {
        // A paused or stopped screen still receives these events, since it stays registered until
        // destroyed, but it ignores them here.
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleNetworkLost(NetworkLostEvent event) {
        if (isInFront()) {
            // A lost connection and an unsent request both refresh the shown status through the
            // shared NetworkStatus instance for this screen; a restored connection shows the
            // back-online state instead.
            NetworkStatus.getInstance().updateStatus(this);
        }
    }

    /** Posted when a request was not sent because the device is offline. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleNetworkUnavailable(NetworkUnavailableEvent event) {
        if (isInFront()) {
            NetworkStatus.getInstance().updateStatus(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleNetworkAvailable(NetworkAvailableEvent event) {
        if (isInFront()) {
            NetworkStatus.getInstance().showBackOnline(this);
        }
    }

    // Hooks that screens override and subscribe themselves, each with its own @Subscribe.

    public void onNetworkConnected(NetworkAvailableEvent event) {
    }

    public void onNetworkConnectionFailed(NetworkConnectionFailedEvent event) {
    }

    public void onNetworkDisconnected(NetworkLostEvent event) {
    }

    /**
     * The cast throws ClassCastException unless the application object is a BaseApplication;
     * getApp and getAppContainer return this same object.
     */
    public BaseApplication getBaseApplication() {
        return (BaseApplication) getApplication();
    }

    public BaseApplication getApp() {
        return getBaseApplication();
    }

    public BaseApplication getAppContainer() {
        return getBaseApplication();
    }

    /**
     * Screens that need a signed-in user finish with a message when this is false.
     */
    public boolean isUserLoggedIn() {
        // Reads the session held by the application object on every call; nothing is cached in the
        // activity.
        return getBaseApplication().getUserSession().isLoggedIn();
    }

    public boolean isDeviceSafe() {
        return isUserLoggedIn();
    }

    public boolean isDeviceSecure() {
        return isUserLoggedIn();
    }

    public boolean isDeviceTrusted() {
        return isUserLoggedIn();
    }

    public boolean isAppVerified() {
        return isUserLoggedIn();
    }

    /**
     * Both names return the activity's own OnBackPressedDispatcher.
     */
    public OnBackPressedDispatcher getBackDispatcher() {
        return getOnBackPressedDispatcher();
    }

    public OnBackPressedDispatcher getBackPressedManager() {
        return getOnBackPressedDispatcher();
    }

    /** Keeps the screen on while something loads; hiding the progress clears it again. */
    public void setKeepScreenOn() {
        // The flag belongs to the whole window, not to a view, so it lasts until clearKeepScreenOn
        // removes it, whichever bar is on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void keepScreenOn() {
        setKeepScreenOn();
    }

    private void clearKeepScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** Shows the progress bar in front of the other views and keeps the screen on. */
    public void showProgressAndKeepScreenOn(ProgressBar progressBar) {
        // A null bar still sets the keep-screen-on flag. bringToFront raises the bar above its
        // siblings in the same parent, so views laid out later do not cover it.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.bringToFront();
        }
        setKeepScreenOn();
    }

    public void showProgressBar(ProgressBar progressBar) {
        showProgressAndKeepScreenOn(progressBar);
    }

    public void showProgress(ProgressBar progressBar) {
        showProgressAndKeepScreenOn(progressBar);
    }

    public void hideProgressBar(ProgressBar progressBar) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Runs even for a null bar. Because the flag is one per window, hiding any one bar clears
        // it while other bars may still be showing.
        clearKeepScreenOn();
    }

    public void hideProgress(ProgressBar progressBar) {
        hideProgressBar(progressBar);
    }

    /**
     * Also stops a pull-to-refresh spinner; either argument may be null.
     */
    public void hideProgressAndStopRefreshing(ProgressBar progressBar, SwipeRefreshLayout refreshLayout) {
        hideProgressBar(progressBar);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    private boolean hasPermission(String permission) {
        // Only compares the current grant with PERMISSION_GRANTED; it never asks the user.
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasReadStoragePermission() {
        return hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public boolean hasWriteStoragePermission() {
        return hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean hasCameraPermission() {
        return hasPermission(Manifest.permission.CAMERA);
    }

    /**
     * Opens the image full screen in ImageViewerActivity with its caption. The tapped view is
     * where the image was shown.
     */
    public void showImage(Context context, ImageView sourceImageView, String imageURL, String text) {
        // The source name is the runtime subclass's simple name; for example, an instance of a
        // subclass called HomeActivity passes "HomeActivity".
        openImageViewer(context, sourceImageView, imageURL, text, getClass().getSimpleName());
    }

    /**
     * The context passed in, not this activity, starts the viewer, so callers outside the activity
     * can pass their own context.
     */
    public void openImageViewer(Context context, ImageView sourceImageView, String imageURL, String text, String sourceActivityName) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra("imageURL", imageURL);
        intent.putExtra("imageText", text);
        intent.putExtra("sourceActivityName", sourceActivityName);
        context.startActivity(intent);
    }

    public void openImageViewer(Context context, String imageURL, String text) {
        openImageViewer(context, null, imageURL, text, getClass().getSimpleName());
    }

    public void showImageWithSource(Context context, ImageView sourceImageView, String imageURL, String text, String sourceActivityName) {
        openImageViewer(context, sourceImageView, imageURL, text, sourceActivityName);
    }

    /** Plays the audio stream in AudioViewActivity under the given title. */
    public void openAudioPlayer(String url, String title, String sourceActivityName) {
        // Unlike the image viewer, this activity starts the player itself. The stream URL travels
        // under the "source" extra, separate from the sourceActivityName extra beside it.
        Intent intent = new Intent(this, AudioViewActivity.class);
        intent.putExtra("source", url);
        intent.putExtra("title", title);
        intent.putExtra("sourceActivityName", sourceActivityName);
        startActivity(intent);
    }

    public void openAudioViewer(String url, String title, String sourceActivityName) {
        openAudioPlayer(url, title, sourceActivityName);
    }

    /** Plays the video stream in VideoViewActivity, laid out for its aspect ratio. */
    public void openVideoPlayer(String url, String title, String sourceActivityName, String aspectRatio) {
        Intent intent = new Intent(this, VideoViewActivity.class);
        // For video the URL goes under the "rendition" extra, and aspectRatio is passed on
        // unparsed, as the given string.
        intent.putExtra("rendition", url);
        intent.putExtra("title", title);
        intent.putExtra("aspectRatio", aspectRatio);
        intent.putExtra("sourceActivityName", sourceActivityName);
        startActivity(intent);
    }
}
