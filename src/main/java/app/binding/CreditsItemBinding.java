/*
 * Binds the credits_item layout: a ConstraintLayout root holding two text views, an inner
 * container, two guidelines and a progress bar. inflate builds the view tree and passes it to
 * bind. bind resolves each child by id in turn and either returns a fully populated binding or
 * throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class CreditsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView creditPeriod;

  @NonNull
  public final TextView creditValue;

  @NonNull
  public final ConstraintLayout creditsContainer;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ProgressBar insightPointProgressBar;

  private CreditsItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView creditPeriod,
      @NonNull TextView creditValue, @NonNull ConstraintLayout creditsContainer,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ProgressBar insightPointProgressBar) {
    this.rootView = rootView;
    this.creditPeriod = creditPeriod;
    this.creditValue = creditValue;
    this.creditsContainer = creditsContainer;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.insightPointProgressBar = insightPointProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only when attachToParent is true; passing a null parent
    // together with true reaches addView on null.
    View root = inflater.inflate(R.layout.credits_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditsItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    // Lookups run in this order: creditPeriodTv, creditValueTv, creditsItemContainer,
    // guideLineEnd, guideLineStart, insightPointProgressbar. When several are absent, the error
    // names the earliest of them.
    missingId: {
      id = R.id.creditPeriodTv;
      TextView creditPeriod = ViewBindings.findChildViewById(rootView, id);
      if (creditPeriod == null) {
        break missingId;
      }

      id = R.id.creditValueTv;
      TextView creditValue = ViewBindings.findChildViewById(rootView, id);
      if (creditValue == null) {
        break missingId;
      }

      id = R.id.creditsItemContainer;
      ConstraintLayout creditsContainer = ViewBindings.findChildViewById(rootView, id);
      if (creditsContainer == null) {
        break missingId;
      }

      id = R.id.guideLineEnd;
      // Guidelines are looked up and typed like any other child, so a layout without either one
      // also makes bind throw.
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideLineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.insightPointProgressbar;
      ProgressBar insightPointProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (insightPointProgressBar == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed. A root that is not a
      // ConstraintLayout, with all children present, throws ClassCastException at this point.
      return new CreditsItemBinding((ConstraintLayout) rootView, creditPeriod, creditValue, creditsContainer, guidelineEnd, guidelineStart, insightPointProgressBar);
    }
    // id holds whichever lookup broke out of the block; getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
