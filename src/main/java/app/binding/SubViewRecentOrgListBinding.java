/*
 * Binds a recent-organisation list item. inflate builds R.layout.sub_view_recent_org_list, and
 * bind gathers seven required children (four text views, one image view and two ConstraintLayout
 * containers) under a LinearLayout root, storing them in public final fields. Lookups follow a
 * fixed order, and the first absent id is named in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class SubViewRecentOrgListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView domainName;

  @NonNull
  public final ImageView imgRemoveOrg;

  @NonNull
  public final ConstraintLayout orgInfoLayout;

  @NonNull
  public final TextView orgName;

  @NonNull
  public final TextView orgNotSeeHintTv;

  @NonNull
  public final TextView useAnotherAccTv;

  @NonNull
  public final ConstraintLayout useAnotherOrgContainer;

  /**
   * Private, so bind is the only way to build one. Adjacent TextView parameters share a type, so
   * their order must match bind's call or the values would swap silently.
   */
  private SubViewRecentOrgListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView domainName, @NonNull ImageView imgRemoveOrg,
      @NonNull ConstraintLayout orgInfoLayout, @NonNull TextView orgName,
      @NonNull TextView orgNotSeeHintTv, @NonNull TextView useAnotherAccTv,
      @NonNull ConstraintLayout useAnotherOrgContainer) {
    this.rootView = rootView;
    this.domainName = domainName;
    this.imgRemoveOrg = imgRemoveOrg;
    this.orgInfoLayout = orgInfoLayout;
    this.orgName = orgName;
    this.orgNotSeeHintTv = orgNotSeeHintTv;
    this.useAnotherAccTv = useAnotherAccTv;
    this.useAnotherOrgContainer = useAnotherOrgContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubViewRecentOrgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the inflater returns this layout's root. addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.sub_view_recent_org_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubViewRecentOrgListBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one leaves the block and is reported by id.
    int id;
    missingId: {
      // Assigning to TextView adds a runtime cast, so a view of another type under this id throws
      // ClassCastException instead of taking the missing-id path.
      id = R.id.domain_name;
      TextView domainName = ViewBindings.findChildViewById(rootView, id);
      if (domainName == null) {
        break missingId;
      }

      id = R.id.img_remove_org;
      ImageView imgRemoveOrg = ViewBindings.findChildViewById(rootView, id);
      if (imgRemoveOrg == null) {
        break missingId;
      }

      id = R.id.org_info_layout;
      ConstraintLayout orgInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (orgInfoLayout == null) {
        break missingId;
      }

      id = R.id.org_name;
      TextView orgName = ViewBindings.findChildViewById(rootView, id);
      if (orgName == null) {
        break missingId;
      }

      id = R.id.org_not_see_hint_tv;
      TextView orgNotSeeHintTv = ViewBindings.findChildViewById(rootView, id);
      if (orgNotSeeHintTv == null) {
        break missingId;
      }

      id = R.id.use_another_acc_tv;
      TextView useAnotherAccTv = ViewBindings.findChildViewById(rootView, id);
      if (useAnotherAccTv == null) {
        break missingId;
      }

      id = R.id.use_another_org_container;
      ConstraintLayout useAnotherOrgContainer = ViewBindings.findChildViewById(rootView, id);
      if (useAnotherOrgContainer == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root cast to LinearLayout is the last
      // check.
      return new SubViewRecentOrgListBinding((LinearLayout) rootView, domainName, imgRemoveOrg,
          orgInfoLayout, orgName, orgNotSeeHintTv, useAnotherAccTv, useAnotherOrgContainer);
    }
    // For example, if only org_name is absent, the break happens with id equal to R.id.org_name,
    // and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
