/*
 * Scans codes with the back camera and opens each decoded URL. A URL whose path is
 * "/subscribe-url" opens SubscriptionActivity, and any other URL is sent as a VIEW intent.
 * onCreate checks the camera permission and builds the scanner. If the request is denied, a dialog
 * offers either the app settings or closing the screen. openedLink holds the last URL that was
 * launched, so continuous scanning does not relaunch it. onResume clears openedLink and restarts
 * the preview, and onPause releases the camera.
 */
package in.galrelix.rapl.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.budiyev.android.codescanner.AutoFocusMode;
import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.ScanMode;
import com.google.zxing.Result;

import in.galrelix.rapl.R;

import app.util3.LogUtils;

public final class ScannerView extends AppCompatActivity {
   private CodeScannerView scanner;

   private CodeScanner codeScanner;

   /**
    * Set only after an activity has actually been started, and reset to null in onResume.
    */
   private String openedLink;

   private final void setupCodeScanner() {
      // Scans every format in continuous mode, so the decode callback fires repeatedly while a
      // code stays in view.
      CodeScanner codeScanner = new CodeScanner(this, this.scanner);
      codeScanner.setCamera(CodeScanner.CAMERA_BACK);
      codeScanner.setFormats(CodeScanner.ALL_FORMATS);
      codeScanner.setAutoFocusMode(AutoFocusMode.SAFE);
      codeScanner.setScanMode(ScanMode.CONTINUOUS);
      codeScanner.setAutoFocusEnabled(true);
      codeScanner.setFlashEnabled(false);
      // Camera errors are only logged, on the UI thread, and no message is shown to the user.
      codeScanner.setErrorCallback(error -> this.runOnUiThread(
            () -> LogUtils.logWithLevel(Log.ERROR, "Main", "Camera initialization error: " + error.getMessage())));
      this.codeScanner = codeScanner;
      // Tapping the scanner view restarts the preview
      this.scanner.setOnClickListener(view -> this.codeScanner.startPreview());
   }

   private final boolean isSubscribeUrl(String url) {
      // Only the URI path is compared, so any host or scheme whose path is exactly
      // "/subscribe-url" counts.
      return "/subscribe-url".equals(Uri.parse(url).getPath());
   }

   private final void requestCameraPermission() {
      // Request code 101 must match the check in onRequestPermissionsResult.
      ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 101);
   }

   private final void openScannedLink(String url) {
      Intent intent;
      if (this.isSubscribeUrl(url)) {
         intent = new Intent(this, SubscriptionActivity.class);
         this.startActivity(intent);
      } else {
         intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
         try {
            this.startActivity(intent);
         } catch (ActivityNotFoundException e) {
            // Returning here leaves openedLink unset, so a later decode of the same text tries to
            // open it again.
            return;
         }
      }
      this.openedLink = url;

   }

   private final void checkCameraPermission() {
      // A result other than 0 (PERMISSION_GRANTED) starts the request. The scanner is still built
      // afterwards in onCreate, whatever the answer turns out to be.
      if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != 0) {
         this.requestCameraPermission();
      }

   }

   private final void showPermissionDialog() {
      // The dialog cannot be cancelled, so the user must choose either the settings page or
      // finishing the activity.
      AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(false);
      builder.setTitle(this.getString(R.string.warning));
      builder.setMessage(this.getString(R.string.scanner_warning));
      builder.setPositiveButton(this.getString(R.string.permission_settings), (dialogInterface, which) -> {
         Intent intent = new Intent();
         intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
         // A "package:" URI points the settings screen at this app's details page.
         intent.setData(Uri.fromParts("package", this.getPackageName(), null));
         this.startActivity(intent);
      });
      builder.setNegativeButton(this.getString(R.string.permission_not_now), (dialogInterface, which) -> this.finish());
      Dialog dialog = builder.create();
      dialog.show();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_scanner);
      this.scanner = (CodeScannerView) this.findViewById(R.id.scanner_view);
      this.checkCameraPermission();
      this.setupCodeScanner();
      // Decode results are moved onto the UI thread before an activity is started. In continuous
      // mode, a code kept in view opens its link only once until the activity resumes.
      this.codeScanner.setDecodeCallback(result -> this.runOnUiThread(() -> {
         if (!result.getText().equals(this.openedLink)) {
            this.openScannedLink(result.getText());
         }
      }));
   }

   @Override
   protected void onPause() {
      super.onPause();
      this.codeScanner.releaseResources();
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // -1 is PERMISSION_DENIED. An empty result, which happens when the request was interrupted,
      // shows no dialog.
      if (requestCode == 101 && grantResults.length != 0 && grantResults[0] == -1) {
         this.showPermissionDialog();
      }

   }

   @Override
   protected void onResume() {
      super.onResume();
      this.openedLink = null;
      this.codeScanner.startPreview();
   }
}
