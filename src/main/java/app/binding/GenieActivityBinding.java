/*
 * Builds typed references to the views of the activity_genie layout, so callers can use fields
 * instead of repeated id lookups. Either inflate overload inflates the layout and passes the new
 * root to bind. bind resolves each required descendant in a fixed order, wraps the two included
 * layouts in their own binding classes, and hands everything to the private constructor. A missing
 * child stops construction with a NullPointerException, so any instance that exists has every
 * field set. All fields are final and assigned once per inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.R;

public final class GenieActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView askGenieImage;

  @NonNull
  public final ConstraintLayout askGenieViewsContainer;

  /**
   * Nested binding for the view found under id genieBackArrow; its own bind runs inside this
   * class's bind, so a child missing from that include fails there, before any later lookup here.
   */
  @NonNull
  public final BackArrowBinding backArrowBinding;

  /**
   * Built the same way as backArrowBinding, from the view found under id genieNoInterNetView.
   */
  @NonNull
  public final NoInternetBinding noInternetBinding;

  @NonNull
  public final ImageView privacyImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView startNewSessionImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final View toolbarSeparator;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final ConstraintLayout viewsTopContainer;

  @NonNull
  public final ConstraintLayout welcomeTextContainer;

  @NonNull
  public final TextView welcomeText;

  /**
   * This is the same ConstraintLayout as rootView, exposed publicly, while rootView is reachable
   * only through getRoot().
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Private, so the only way to get an instance is through bind, which supplies every argument
   * only after all lookups succeeded.
   */
  private GenieActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView disclaimer, @NonNull EditText editText, @NonNull ImageView askGenieImage,
      @NonNull ConstraintLayout askGenieViewsContainer, @NonNull BackArrowBinding backArrowBinding,
      @NonNull NoInternetBinding noInternetBinding, @NonNull ImageView privacyImage,
      @NonNull RecyclerView recyclerView, @NonNull ImageView startNewSessionImage,
      @NonNull TextView titleText, @NonNull ConstraintLayout toolbarContainer,
      @NonNull View toolbarSeparator, @NonNull TextView userNameText,
      @NonNull ConstraintLayout viewsTopContainer, @NonNull ConstraintLayout welcomeTextContainer,
      @NonNull TextView welcomeText, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.disclaimer = disclaimer;
    this.editText = editText;
    this.askGenieImage = askGenieImage;
    this.askGenieViewsContainer = askGenieViewsContainer;
    this.backArrowBinding = backArrowBinding;
    this.noInternetBinding = noInternetBinding;
    this.privacyImage = privacyImage;
    this.recyclerView = recyclerView;
    this.startNewSessionImage = startNewSessionImage;
    this.titleText = titleText;
    this.toolbarContainer = toolbarContainer;
    this.toolbarSeparator = toolbarSeparator;
    this.userNameText = userNameText;
    this.viewsTopContainer = viewsTopContainer;
    this.welcomeTextContainer = welcomeTextContainer;
    this.welcomeText = welcomeText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenieActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent
    // and the caller must place getRoot() in the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenieActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_genie, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null because addView
      // is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenieActivityBinding bind(@NonNull View rootView) {
    // Finds each required child; on the first missing one, reports its resource name.
    int id;
    // Each failed check breaks to the throw after this block; the block itself can only end by
    // returning, so the throw runs only on a missing view.
    missingId: {
      id = R.id.ask_genie_disclaimer;
      // findChildViewById searches the descendants of rootView; the cast assumes the layout
      // declares a TextView under this id and fails with ClassCastException otherwise.
      TextView disclaimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.ask_genie_edit_tv;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.ask_genie_img;
      ImageView askGenieImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (askGenieImage == null) {
        break missingId;
      }

      id = R.id.ask_genie_views_container;
      ConstraintLayout askGenieViewsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (askGenieViewsContainer == null) {
        break missingId;
      }

      id = R.id.genieBackArrow;
      // Kept as a plain View because it is only handed to BackArrowBinding.bind below, which
      // resolves its children.
      View genieBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (genieBackArrow == null) {
        break missingId;
      }
      // Runs only after the include was found, so the nested bind never receives null.
      BackArrowBinding backArrowBinding = BackArrowBinding.bind(genieBackArrow);

      id = R.id.genieNoInterNetView;
      View genieNoInterNetView = ViewBindings.findChildViewById(rootView, id);
      if (genieNoInterNetView == null) {
        break missingId;
      }
      NoInternetBinding noInternetBinding = NoInternetBinding.bind(genieNoInterNetView);

      id = R.id.geniePrivacyImg;
      ImageView privacyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (privacyImage == null) {
        break missingId;
      }

      id = R.id.genie_recyclerview;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.genieStartNewSessionImg;
      ImageView startNewSessionImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (startNewSessionImage == null) {
        break missingId;
      }

      id = R.id.genieTitleTv;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.genieToolBarContainer;
      ConstraintLayout toolbarContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.genieToolbarSeparator;
      View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      id = R.id.genieUserNameTv;
      TextView userNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.genieViewsTopContainer;
      ConstraintLayout viewsTopContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewsTopContainer == null) {
        break missingId;
      }

      id = R.id.genieWelcomeTextViewContainer;
      ConstraintLayout welcomeTextContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (welcomeTextContainer == null) {
        break missingId;
      }

      id = R.id.genieWelcomeTv;
      TextView welcomeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // This cast comes after all lookups, so with a root of another type a missing child is still
      // reported first and the ClassCastException only occurs once every child was found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // rootView and rootLayout receive the same object, so getRoot() and rootLayout are
      // interchangeable.
      return new GenieActivityBinding((ConstraintLayout) rootView, disclaimer, editText,
          askGenieImage, askGenieViewsContainer, backArrowBinding, noInternetBinding, privacyImage,
          recyclerView, startNewSessionImage, titleText, toolbarContainer, toolbarSeparator,
          userNameText, viewsTopContainer, welcomeTextContainer, welcomeText, rootLayout);
    }
    // For example, if genieWelcomeTv were absent, id still holds R.id.genieWelcomeTv and
    // getResourceName returns its package:type/entry form, so the message ends with
    // :id/genieWelcomeTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
