/*
 * Binds the learning-path card layout. inflate builds it from
 * R.layout.cardview_learningpath_asset, and bind collects eight required children, one of which is
 * an included layout wrapped in its own VaultLibraryItemBinding. Lookups run in a fixed order, and
 * the first absent id is named in a NullPointerException. The root is cast to ConstraintLayout
 * only at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class CardviewLearningpathAssetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpaceView;

  /**
   * A child ConstraintLayout that happens to be named constraintLayout. It is distinct from the
   * private root, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Holds a nested binding rather than a View, so the card's own children are reached through it.
   * Its root is the view found under R.id.item_assets_card.
   */
  @NonNull
  public final VaultLibraryItemBinding itemAssetsCard;

  @NonNull
  public final ProgressBar loadMore;

  @NonNull
  public final TextView pathCompletedStatus;

  @NonNull
  public final TextView pathTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView viewPath;

  private CardviewLearningpathAssetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpaceView, @NonNull ConstraintLayout constraintLayout,
      @NonNull VaultLibraryItemBinding itemAssetsCard, @NonNull ProgressBar loadMore,
      @NonNull TextView pathCompletedStatus, @NonNull TextView pathTitle,
      @NonNull ProgressBar progressBar, @NonNull ImageView viewPath) {
    this.rootView = rootView;
    this.bottomSpaceView = bottomSpaceView;
    this.constraintLayout = constraintLayout;
    this.itemAssetsCard = itemAssetsCard;
    this.loadMore = loadMore;
    this.pathCompletedStatus = pathCompletedStatus;
    this.pathTitle = pathTitle;
    this.progressBar = progressBar;
    this.viewPath = viewPath;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewLearningpathAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root rather than parent, and
    // bind gets the right tree. Attaching, if requested, is done by addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.cardview_learningpath_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewLearningpathAssetBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one leaves the block and is reported by id.
    int id;
    missingId: {
      id = R.id.bottomSpaceView;
      View bottomSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.item_assets_card;
      View itemAssetsCard = ViewBindings.findChildViewById(rootView, id);
      if (itemAssetsCard == null) {
        break missingId;
      }
      // The included card is bound immediately, so a child missing inside it is reported by
      // VaultLibraryItemBinding.bind before load_more and the later ids are checked. When the card
      // is incomplete and load_more is also absent, the card's exception is the one thrown.
      VaultLibraryItemBinding binditemAssetsCard = VaultLibraryItemBinding.bind(itemAssetsCard);

      id = R.id.load_more;
      ProgressBar loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.path_completed_status;
      TextView pathCompletedStatus = ViewBindings.findChildViewById(rootView, id);
      if (pathCompletedStatus == null) {
        break missingId;
      }

      id = R.id.path_title;
      TextView pathTitle = ViewBindings.findChildViewById(rootView, id);
      if (pathTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewPath;
      ImageView viewPath = ViewBindings.findChildViewById(rootView, id);
      if (viewPath == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a ConstraintLayout surfaces
      // as ClassCastException only once every child has been found.
      return new CardviewLearningpathAssetBinding((ConstraintLayout) rootView, bottomSpaceView,
          constraintLayout, binditemAssetsCard, loadMore, pathCompletedStatus, pathTitle,
          progressBar, viewPath);
    }
    // id still holds the failing lookup, for example R.id.path_title if only that child is absent,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
