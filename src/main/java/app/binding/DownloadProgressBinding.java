/*
 * Holds direct references to the views of a download progress screen whose root is a LinearLayout,
 * so callers reach each child through a final field instead of repeated lookups. The static bind
 * method is the only way to get an instance. It looks up every required child under a given root
 * in a fixed order, then hands them all to the private constructor. If a lookup fails, bind throws
 * a NullPointerException naming the first missing ID, so a returned binding always has every field
 * set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class DownloadProgressBinding implements ViewBinding {
  /**
   * The root passed to bind; it stays private and is reached through getRoot, which narrows the
   * ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout downloadLayout;

  @NonNull
  public final ProgressBar downloadLoader;

  @NonNull
  public final ImageView downloadMonitor;

  @NonNull
  public final ImageView downloadPause;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking up a child;
   * this is the public handle to the root.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView noLibraryImage;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView progressSubTitle;

  @NonNull
  public final TextView progressText;

  /**
   * Private so that instances come only from bind, after every view has been found non-null.
   */
  private DownloadProgressBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout downloadLayout, @NonNull ProgressBar downloadLoader,
      @NonNull ImageView downloadMonitor, @NonNull ImageView downloadPause,
      @NonNull LinearLayout rootLayout, @NonNull ImageView noLibraryImage,
      @NonNull RelativeLayout progressLayout, @NonNull TextView progressSubTitle,
      @NonNull TextView progressText) {
    this.rootView = rootView;
    this.downloadLayout = downloadLayout;
    this.downloadLoader = downloadLoader;
    this.downloadMonitor = downloadMonitor;
    this.downloadPause = downloadPause;
    this.rootLayout = rootLayout;
    this.noLibraryImage = noLibraryImage;
    this.progressLayout = progressLayout;
    this.progressSubTitle = progressSubTitle;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a LinearLayout with every listed ID below it;
   * ViewBindings.findChildViewById searches the root's descendants but not the root itself.
   */
  @NonNull
  public static DownloadProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup so that, when a lookup returns null and the block is left, id
      // still names that view for the error message.
      id = R.id.download_layout;
      RelativeLayout downloadLayout = ViewBindings.findChildViewById(rootView, R.id.download_layout);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.download_loader;
      ProgressBar downloadLoader = ViewBindings.findChildViewById(rootView, R.id.download_loader);
      if (downloadLoader == null) {
        break missingId;
      }

      id = R.id.download_monitor;
      ImageView downloadMonitor = ViewBindings.findChildViewById(rootView, R.id.download_monitor);
      if (downloadMonitor == null) {
        break missingId;
      }

      id = R.id.download_pause;
      ImageView downloadPause = ViewBindings.findChildViewById(rootView, R.id.download_pause);
      if (downloadPause == null) {
        break missingId;
      }

      // The root serves as rootLayout, so there is no lookup and id is not updated; a root that is
      // not a LinearLayout fails here with ClassCastException, not with the missing-ID message.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.no_library_image;
      ImageView noLibraryImage = ViewBindings.findChildViewById(rootView, R.id.no_library_image);
      if (noLibraryImage == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, R.id.progress_layout);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_sub_title;
      TextView progressSubTitle = ViewBindings.findChildViewById(rootView, R.id.progress_sub_title);
      if (progressSubTitle == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, R.id.progress_text);
      if (progressText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new DownloadProgressBinding((LinearLayout) rootView, downloadLayout, downloadLoader,
          downloadMonitor, downloadPause, rootLayout, noLibraryImage, progressLayout,
          progressSubTitle, progressText);
    }
    // Example: if only progress_sub_title is absent, the lookups run in order, so id ends as
    // R.id.progress_sub_title and the message ends with that ID's full resource name;
    // progress_text is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
