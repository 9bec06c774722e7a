/*
 * Holds typed references to the views of the recent-user screen layout, so callers can reach each
 * widget without repeated ID lookups. inflate builds the layout without attaching it, optionally
 * adds it to a parent, and hands the root to bind. bind resolves the fourteen required children in
 * a fixed order, binds the footer section through FooterTermsBinding on its own subtree, and only
 * then calls the private constructor. A missing ID stops binding with an exception naming that ID,
 * so every instance that exists has all its fields non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class ActivityRecentUserBinding implements ViewBinding {
  /**
   * Same CoordinatorLayout object as the public coordinatorLayout field; bind passes the cast root
   * for both, and getRoot returns it.
   */
  private final CoordinatorLayout rootView;

  public final ImageView backArrow;

  public final TextView chooseAccountText;

  public final TextView domainName;

  public final AppBarLayout recentUserAppbar;

  public final CollapsingToolbarLayout recentUserCollapsingToolbar;

  public final ImageView recentUserCompanyImageview;

  public final RecyclerView recentUserListView;

  public final ProgressBar recentUserLoader;

  public final ConstraintLayout recentUserOrgLogoDetailsContainer;

  public final CoordinatorLayout coordinatorLayout;

  /**
   * A nested binding for the footer section rather than a plain view; the footer's own children
   * are reached through this object's fields.
   */
  public final FooterTermsBinding recentUserPoweredByLyt;

  public final Toolbar recentUserToolbar;

  public final ImageView recentUserToolbarLogo;

  public final TextView recentUserToolbarTitleTv;

  public final ImageView userOrgLogo;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityRecentUserBinding(CoordinatorLayout rootView, ImageView backArrow, TextView chooseAccountText, TextView domainName, AppBarLayout recentUserAppbar, CollapsingToolbarLayout recentUserCollapsingToolbar, ImageView recentUserCompanyImageview, RecyclerView recentUserListView, ProgressBar recentUserLoader, ConstraintLayout recentUserOrgLogoDetailsContainer, CoordinatorLayout coordinatorLayout, FooterTermsBinding recentUserPoweredByLyt, Toolbar recentUserToolbar, ImageView recentUserToolbarLogo, TextView recentUserToolbarTitleTv, ImageView userOrgLogo) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.chooseAccountText = chooseAccountText;
    this.domainName = domainName;
    this.recentUserAppbar = recentUserAppbar;
    this.recentUserCollapsingToolbar = recentUserCollapsingToolbar;
    this.recentUserCompanyImageview = recentUserCompanyImageview;
    this.recentUserListView = recentUserListView;
    this.recentUserLoader = recentUserLoader;
    this.recentUserOrgLogoDetailsContainer = recentUserOrgLogoDetailsContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.recentUserPoweredByLyt = recentUserPoweredByLyt;
    this.recentUserToolbar = recentUserToolbar;
    this.recentUserToolbarLogo = recentUserToolbarLogo;
    this.recentUserToolbarTitleTv = recentUserToolbarTitleTv;
    this.userOrgLogo = userOrgLogo;
  }

  /**
   * Looks up the required IDs in a fixed order. Before each lookup, i is set to the ID about to be
   * searched, so when a lookup returns null, i still holds that ID for the error message. For
   * example, if back_arrow and choose_account_text are found but domain_name is not, the nested
   * ifs fall through with i equal to R.id.domain_name.
   */
  public static ActivityRecentUserBinding bind(View rootView) {
    int i = R.id.back_arrow;
    ImageView imageView1 = (ImageView)ViewBindings.findChildViewById(rootView, R.id.back_arrow);
    if (imageView1 != null) {
      i = R.id.choose_account_text;
      TextView textView1 = (TextView)ViewBindings.findChildViewById(rootView, R.id.choose_account_text);
      if (textView1 != null) {
        i = R.id.domain_name;
        TextView textView2 = (TextView)ViewBindings.findChildViewById(rootView, R.id.domain_name);
        if (textView2 != null) {
          i = R.id.recent_user_appbar;
          AppBarLayout appBarLayout = (AppBarLayout)ViewBindings.findChildViewById(rootView, R.id.recent_user_appbar);
          if (appBarLayout != null) {
            i = R.id.recent_user_collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout)ViewBindings.findChildViewById(rootView, R.id.recent_user_collapsing_toolbar);
            if (collapsingToolbarLayout != null) {
              i = R.id.recent_user_company_imageview;
              ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(rootView, R.id.recent_user_company_imageview);
              if (imageView2 != null) {
                i = R.id.recent_user_list_view;
                RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, R.id.recent_user_list_view);
                if (recyclerView != null) {
                  i = R.id.recent_user_loader;
                  ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(rootView, R.id.recent_user_loader);
                  if (progressBar != null) {
                    i = R.id.recent_user_org_logo_details_container;
                    ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.recent_user_org_logo_details_container);
                    if (constraintLayout != null) {
                      // The root is cast rather than looked up. A root that is not a
                      // CoordinatorLayout fails here with ClassCastException instead of the
                      // missing-view exception, and only after the nine lookups above have
                      // succeeded.
                      CoordinatorLayout coordinatorLayout = (CoordinatorLayout)rootView;
                      i = R.id.recent_user_powered_by_lyt;
                      // This ID locates the root of the footer section, which
                      // FooterTermsBinding.bind then binds as a whole. Any exception from that
                      // nested bind propagates out of this method before the remaining IDs are
                      // checked.
                      View view = ViewBindings.findChildViewById(rootView, R.id.recent_user_powered_by_lyt);
                      if (view != null) {
                        FooterTermsBinding footerTermsBinding = FooterTermsBinding.bind(view);
                        i = R.id.recent_user_toolbar;
                        Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, R.id.recent_user_toolbar);
                        if (toolbar != null) {
                          i = R.id.recent_user_toolbar_logo;
                          ImageView imageView3 = (ImageView)ViewBindings.findChildViewById(rootView, R.id.recent_user_toolbar_logo);
                          if (imageView3 != null) {
                            i = R.id.recent_user_toolbar_title_tv;
                            TextView textView3 = (TextView)ViewBindings.findChildViewById(rootView, R.id.recent_user_toolbar_title_tv);
                            if (textView3 != null) {
                              i = R.id.user_org_logo;
                              ImageView imageView4 = (ImageView)ViewBindings.findChildViewById(rootView, R.id.user_org_logo);
                              // Reached only when all fourteen lookups succeed. The cast root is
                              // passed twice, once as rootView and once as the coordinatorLayout
                              // field.
                              if (imageView4 != null)
                                return new ActivityRecentUserBinding(coordinatorLayout, imageView1, textView1, textView2, appBarLayout, collapsingToolbarLayout, imageView2, recyclerView, progressBar, constraintLayout, coordinatorLayout, footerTermsBinding, toolbar, imageView3, textView3, imageView4); 
                            } 
                          } 
                        } 
                      } 
                    } 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // Every failed lookup ends here. getResourceName turns the numeric ID held in i into its full
    // resource name, so the NullPointerException message identifies which view the layout lacks.
    String str = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }

  /**
   * Uses a null parent and no attachment, so the returned binding's root belongs to no container
   * until the caller adds it somewhere.
   */
  public static ActivityRecentUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRecentUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. This makes the inflater return the
    // layout's own root rather than the parent, which is what bind needs. Attaching is then done
    // separately by addView.
    View view = inflater.inflate(R.layout.activity_recent_user, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public CoordinatorLayout getRoot() {
    return this.rootView;
  }
}
