/*
 * Binds the activity_issue_faq layout, a CoordinatorLayout root with an app bar, a toolbar, text
 * views, a card and an included back-arrow view. The one-argument inflate forwards to the
 * three-argument one with no parent, which inflates and then calls bind. bind looks up each ID in
 * order, hands the included view to BackArrowBinding.bind for a nested binding, and builds the
 * result only when every lookup succeeds. Any absent ID ends binding with a NullPointerException
 * that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.galrelix.rapl.R;

public final class IssueFaqBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not a view but a nested binding object, built by BackArrowBinding.bind over the view with ID
   * Id_back_arrow.
   */
  @NonNull
  public final BackArrowBinding backArrow;

  @NonNull
  public final TextView answerHelpfulQuestion;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView elaboratedText;

  @NonNull
  public final CardView otherIssueLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView writeToUsBtn;

  @NonNull
  public final TextView yesBtn;

  private IssueFaqBinding(@NonNull CoordinatorLayout rootView, @NonNull BackArrowBinding backArrow,
      @NonNull TextView answerHelpfulQuestion, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView elaboratedText, @NonNull CardView otherIssueLayout, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull TextView writeToUsBtn,
      @NonNull TextView yesBtn) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.answerHelpfulQuestion = answerHelpfulQuestion;
    this.appBarLayout = appBarLayout;
    this.elaboratedText = elaboratedText;
    this.otherIssueLayout = otherIssueLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.writeToUsBtn = writeToUsBtn;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root element's
    // layout attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The manual addView below keeps bind working on
    // the new root, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_issue_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueFaqBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Id_back_arrow;
      View Id_back_arrow = ViewBindings.findChildViewById(rootView, id);
      if (Id_back_arrow == null) {
        break missingId;
      }
      // The included view is bound right after it is found, before the remaining IDs are checked.
      // Anything thrown by BackArrowBinding.bind leaves this method before later missing IDs can
      // be reported.
      BackArrowBinding binding_backArrow = BackArrowBinding.bind(Id_back_arrow);

      id = R.id.answer_helpful_question;
      TextView answerHelpfulQuestion = ViewBindings.findChildViewById(rootView, id);
      if (answerHelpfulQuestion == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.elaborated_text;
      TextView elaboratedText = ViewBindings.findChildViewById(rootView, id);
      if (elaboratedText == null) {
        break missingId;
      }

      id = R.id.other_issue_layout;
      CardView otherIssueLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherIssueLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.write_to_us_btn;
      TextView writeToUsBtn = ViewBindings.findChildViewById(rootView, id);
      if (writeToUsBtn == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      TextView yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      return new IssueFaqBinding((CoordinatorLayout) rootView, binding_backArrow,
          answerHelpfulQuestion, appBarLayout, elaboratedText, otherIssueLayout, title, toolbar,
          toolbarTitle, writeToUsBtn, yesBtn);
    }
    // Names the first absent ID in lookup order. For example, if both toolbar and toolbar_title
    // are gone, toolbar is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
