/*
 * Gives typed, final references to the views of the activity_certificates layout so screen code
 * can use them without repeated id lookups. Both inflate overloads inflate that layout and pass
 * the root to bind, which can also be called on a view that is already inflated. bind searches the
 * root's descendants for each required id in a fixed order and wraps two included subviews in
 * their own binding types. It then passes everything to the private constructor. The first absent
 * id ends the search with a NullPointerException that names it, so a returned instance has a value
 * for every field, and nothing is reassigned after construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import in.galrelix.rapl.R;

public final class ActivityCertificatesBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; it is private and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four TextView groups certificateDateTv, certificateTitleTv, myCertificateImg and
   * viewCertificateTv each use no suffix and then the suffixes 1, 3, 4, 5, 6 and 7. Each field is
   * filled from the id with the matching snake_case name; for example, certificateDateTv3 comes
   * from R.id.certificate_date_tv3.
   */
  @NonNull
  public final TextView certificateDateTv;

  @NonNull
  public final TextView certificateDateTv1;

  @NonNull
  public final TextView certificateDateTv3;

  @NonNull
  public final TextView certificateDateTv4;

  @NonNull
  public final TextView certificateDateTv5;

  @NonNull
  public final TextView certificateDateTv6;

  @NonNull
  public final TextView certificateDateTv7;

  /**
   * certificateEmptyLyt, certificateEmptyPageImage, certificateEmptyPageMsg and
   * certificationEmptyPageTittle come from ids spelled the same way, including
   * certification_empty_page_tittle. An id that is removed from this layout but still defined in
   * another one still compiles, and bind then throws at run time.
   */
  @NonNull
  public final ConstraintLayout certificateEmptyLyt;

  @NonNull
  public final ImageView certificateEmptyPageImage;

  @NonNull
  public final TextView certificateEmptyPageMsg;

  /**
   * Holds the NoInternetBinding built over the view with id
   * certificate_no_internet_connection_lyt, not the view itself, so this field's name does not
   * follow its id.
   */
  @NonNull
  public final NoInternetBinding noInternetConnection;

  @NonNull
  public final ProgressBar certificateProgressbar;

  @NonNull
  public final ShimmerFrameLayout certificateShimmerLyt;

  @NonNull
  public final SwipeRefreshLayout certificateSwipeRefreshLyt;

  @NonNull
  public final TextView certificateTitleTv;

  @NonNull
  public final TextView certificateTitleTv1;

  @NonNull
  public final TextView certificateTitleTv3;

  @NonNull
  public final TextView certificateTitleTv4;

  @NonNull
  public final TextView certificateTitleTv5;

  @NonNull
  public final TextView certificateTitleTv6;

  @NonNull
  public final TextView certificateTitleTv7;

  @NonNull
  public final TextView certificationEmptyPageTittle;

  @NonNull
  public final TextView myCertificateImg;

  @NonNull
  public final TextView myCertificateImg1;

  @NonNull
  public final TextView myCertificateImg3;

  @NonNull
  public final TextView myCertificateImg4;

  @NonNull
  public final TextView myCertificateImg5;

  @NonNull
  public final TextView myCertificateImg6;

  @NonNull
  public final TextView myCertificateImg7;

  /**
   * A nested binding, like noInternetConnection: a BackArrowBinding over the view with id
   * my_certificates_back_arrow.
   */
  @NonNull
  public final BackArrowBinding backArrowToolbar;

  @NonNull
  public final RecyclerView myCertificatesRecyclerView;

  @NonNull
  public final TextView myCertificatesTitleTv;

  @NonNull
  public final ConstraintLayout myCertificatesToolbarContainer;

  /**
   * shimmerCertificate1 to shimmerCertificate7 are found by the ids shimmer_certificate1 to
   * shimmer_certificate7. bind looks for them anywhere under the root, not only inside
   * certificateShimmerLyt.
   */
  @NonNull
  public final ConstraintLayout shimmerCertificate1;

  @NonNull
  public final ConstraintLayout shimmerCertificate2;

  @NonNull
  public final ConstraintLayout shimmerCertificate3;

  @NonNull
  public final ConstraintLayout shimmerCertificate4;

  @NonNull
  public final ConstraintLayout shimmerCertificate5;

  @NonNull
  public final ConstraintLayout shimmerCertificate6;

  @NonNull
  public final ConstraintLayout shimmerCertificate7;

  @NonNull
  public final TextView viewCertificateTv;

  @NonNull
  public final TextView viewCertificateTv1;

  @NonNull
  public final TextView viewCertificateTv3;

  @NonNull
  public final TextView viewCertificateTv4;

  @NonNull
  public final TextView viewCertificateTv5;

  @NonNull
  public final TextView viewCertificateTv6;

  @NonNull
  public final TextView viewCertificateTv7;

  /**
   * Private, and its only caller is bind after every lookup succeeded, so each argument is
   * non-null when it arrives. Parameters follow the field order by position and most of them are
   * TextView. Adding or reordering a view therefore means editing the fields, this signature, the
   * assignments and the call in bind together. Two swapped TextView arguments still compile and
   * bind the wrong views.
   */
  private ActivityCertificatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView certificateDateTv, @NonNull TextView certificateDateTv1,
      @NonNull TextView certificateDateTv3, @NonNull TextView certificateDateTv4,
      @NonNull TextView certificateDateTv5, @NonNull TextView certificateDateTv6,
      @NonNull TextView certificateDateTv7, @NonNull ConstraintLayout certificateEmptyLyt,
      @NonNull ImageView certificateEmptyPageImage, @NonNull TextView certificateEmptyPageMsg,
      @NonNull NoInternetBinding noInternetConnection, @NonNull ProgressBar certificateProgressbar,
      @NonNull ShimmerFrameLayout certificateShimmerLyt,
      @NonNull SwipeRefreshLayout certificateSwipeRefreshLyt, @NonNull TextView certificateTitleTv,
      @NonNull TextView certificateTitleTv1, @NonNull TextView certificateTitleTv3,
      @NonNull TextView certificateTitleTv4, @NonNull TextView certificateTitleTv5,
      @NonNull TextView certificateTitleTv6, @NonNull TextView certificateTitleTv7,
      @NonNull TextView certificationEmptyPageTittle, @NonNull TextView myCertificateImg,
      @NonNull TextView myCertificateImg1, @NonNull TextView myCertificateImg3,
      @NonNull TextView myCertificateImg4, @NonNull TextView myCertificateImg5,
      @NonNull TextView myCertificateImg6, @NonNull TextView myCertificateImg7,
      @NonNull BackArrowBinding backArrowToolbar,
      @NonNull RecyclerView myCertificatesRecyclerView, @NonNull TextView myCertificatesTitleTv,
      @NonNull ConstraintLayout myCertificatesToolbarContainer,
      @NonNull ConstraintLayout shimmerCertificate1,
      @NonNull ConstraintLayout shimmerCertificate2,
      @NonNull ConstraintLayout shimmerCertificate3,
      @NonNull ConstraintLayout shimmerCertificate4,
      @NonNull ConstraintLayout shimmerCertificate5,
      @NonNull ConstraintLayout shimmerCertificate6,
      @NonNull ConstraintLayout shimmerCertificate7, @NonNull TextView viewCertificateTv,
      @NonNull TextView viewCertificateTv1, @NonNull TextView viewCertificateTv3,
      @NonNull TextView viewCertificateTv4, @NonNull TextView viewCertificateTv5,
      @NonNull TextView viewCertificateTv6, @NonNull TextView viewCertificateTv7) {
    // Plain assignments with no checks; the non-null guarantee rests entirely on bind.
    this.rootView = rootView;
    this.certificateDateTv = certificateDateTv;
    this.certificateDateTv1 = certificateDateTv1;
    this.certificateDateTv3 = certificateDateTv3;
    this.certificateDateTv4 = certificateDateTv4;
    this.certificateDateTv5 = certificateDateTv5;
    this.certificateDateTv6 = certificateDateTv6;
    this.certificateDateTv7 = certificateDateTv7;
    this.certificateEmptyLyt = certificateEmptyLyt;
    this.certificateEmptyPageImage = certificateEmptyPageImage;
    this.certificateEmptyPageMsg = certificateEmptyPageMsg;
    this.noInternetConnection = noInternetConnection;
    this.certificateProgressbar = certificateProgressbar;
    this.certificateShimmerLyt = certificateShimmerLyt;
    this.certificateSwipeRefreshLyt = certificateSwipeRefreshLyt;
    this.certificateTitleTv = certificateTitleTv;
    this.certificateTitleTv1 = certificateTitleTv1;
    this.certificateTitleTv3 = certificateTitleTv3;
    this.certificateTitleTv4 = certificateTitleTv4;
    this.certificateTitleTv5 = certificateTitleTv5;
    this.certificateTitleTv6 = certificateTitleTv6;
    this.certificateTitleTv7 = certificateTitleTv7;
    this.certificationEmptyPageTittle = certificationEmptyPageTittle;
    this.myCertificateImg = myCertificateImg;
    this.myCertificateImg1 = myCertificateImg1;
    this.myCertificateImg3 = myCertificateImg3;
    this.myCertificateImg4 = myCertificateImg4;
    this.myCertificateImg5 = myCertificateImg5;
    this.myCertificateImg6 = myCertificateImg6;
    this.myCertificateImg7 = myCertificateImg7;
    this.backArrowToolbar = backArrowToolbar;
    this.myCertificatesRecyclerView = myCertificatesRecyclerView;
    this.myCertificatesTitleTv = myCertificatesTitleTv;
    this.myCertificatesToolbarContainer = myCertificatesToolbarContainer;
    this.shimmerCertificate1 = shimmerCertificate1;
    this.shimmerCertificate2 = shimmerCertificate2;
    this.shimmerCertificate3 = shimmerCertificate3;
    this.shimmerCertificate4 = shimmerCertificate4;
    this.shimmerCertificate5 = shimmerCertificate5;
    this.shimmerCertificate6 = shimmerCertificate6;
    this.shimmerCertificate7 = shimmerCertificate7;
    this.viewCertificateTv = viewCertificateTv;
    this.viewCertificateTv1 = viewCertificateTv1;
    this.viewCertificateTv3 = viewCertificateTv3;
    this.viewCertificateTv4 = viewCertificateTv4;
    this.viewCertificateTv5 = viewCertificateTv5;
    this.viewCertificateTv6 = viewCertificateTv6;
    this.viewCertificateTv7 = viewCertificateTv7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, so after inflate it is the layout's own root whether
    // or not it was added to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityCertificatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with parent null and attachToParent false, so the null
    // parent never reaches addView. The root stays detached, and the caller attaches it, for
    // example through setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true and parent is
   * null, parent.addView throws a NullPointerException after inflation.
   */
  @NonNull
  public static ActivityCertificatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return parent instead of
    // the inflated root, and bind would then search and cast the wrong view. Passing parent still
    // lets the inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.activity_certificates, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind throws, the root stays a child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that has every required id among its descendants. Lookups
   * run in the order below, so when several ids are absent, the exception names the earliest one.
   */
  @NonNull
  public static ActivityCertificatesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // The only way out of this block without returning is a break, so the code after it runs only
    // when a lookup came back null.
    missingId: {
      id = R.id.certificate_date_tv;
      // findChildViewById takes its return type from the variable, so a view that is found but has
      // another class fails here with a ClassCastException, not the missing-view
      // NullPointerException.
      TextView certificateDateTv = ViewBindings.findChildViewById(rootView, id);
      if (certificateDateTv == null) {
        break missingId;
      }

      // Example: if certificate_date_tv is found but certificate_date_tv1 is not, the break leaves
      // id equal to R.id.certificate_date_tv1. The exception text then ends in a name of the form
      // package:id/certificate_date_tv1.
      id = R.id.certificate_date_tv1;
      TextView certificateDateTv1 = ViewBindings.findChildViewById(rootView, id);
      if (certificateDateTv1 == null) {
        break missingId;
      }

      id = R.id.certificate_date_tv3;
      TextView certificateDateTv3 = ViewBindings.findChildViewById(rootView, id);
      if (certificateDateTv3 == null) {
        break missingId;
      }

      id = R.id.certificate_date_tv4;
      TextView certificateDateTv4 = ViewBindings.findChildViewById(rootView, id);
      if (certificateDateTv4 == null) {
        break missingId;
      }

      id = R.id.certificate_date_tv5;
      TextView certificateDateTv5 = ViewBindings.findChildViewById(rootView, id);
      if (certificateDateTv5 == null) {
        break missingId;
      }

      id = R.id.certificate_date_tv6;
      TextView certificateDateTv6 = ViewBindings.findChildViewById(rootView, id);
      if (certificateDateTv6 == null) {
        break missingId;
      }

      id = R.id.certificate_date_tv7;
      TextView certificateDateTv7 = ViewBindings.findChildViewById(rootView, id);
      if (certificateDateTv7 == null) {
        break missingId;
      }

      id = R.id.certificate_empty_lyt;
      ConstraintLayout certificateEmptyLyt = ViewBindings.findChildViewById(rootView, id);
      if (certificateEmptyLyt == null) {
        break missingId;
      }

      id = R.id.certificate_empty_page_image;
      ImageView certificateEmptyPageImage = ViewBindings.findChildViewById(rootView, id);
      if (certificateEmptyPageImage == null) {
        break missingId;
      }

      id = R.id.certificate_empty_page_msg;
      TextView certificateEmptyPageMsg = ViewBindings.findChildViewById(rootView, id);
      if (certificateEmptyPageMsg == null) {
        break missingId;
      }

      id = R.id.certificate_no_internet_connection_lyt;
      // Found as a plain View, because the field stores the binding built from it and not the
      // view.
      View noInternetConnection = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnection == null) {
        break missingId;
      }
      // Built only after the null check, so NoInternetBinding.bind always receives a view that was
      // found. Anything it throws leaves this bind directly, without reaching the message below.
      NoInternetBinding binding_noInternetConnection = NoInternetBinding.bind(noInternetConnection);

      id = R.id.certificate_progressbar;
      ProgressBar certificateProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (certificateProgressbar == null) {
        break missingId;
      }

      id = R.id.certificate_shimmer_lyt;
      ShimmerFrameLayout certificateShimmerLyt = ViewBindings.findChildViewById(rootView, id);
      if (certificateShimmerLyt == null) {
        break missingId;
      }

      id = R.id.certificate_swipe_refresh_lyt;
      SwipeRefreshLayout certificateSwipeRefreshLyt = ViewBindings.findChildViewById(rootView, id);
      if (certificateSwipeRefreshLyt == null) {
        break missingId;
      }

      id = R.id.certificate_title_tv;
      TextView certificateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (certificateTitleTv == null) {
        break missingId;
      }

      id = R.id.certificate_title_tv1;
      TextView certificateTitleTv1 = ViewBindings.findChildViewById(rootView, id);
      if (certificateTitleTv1 == null) {
        break missingId;
      }

      id = R.id.certificate_title_tv3;
      TextView certificateTitleTv3 = ViewBindings.findChildViewById(rootView, id);
      if (certificateTitleTv3 == null) {
        break missingId;
      }

      id = R.id.certificate_title_tv4;
      TextView certificateTitleTv4 = ViewBindings.findChildViewById(rootView, id);
      if (certificateTitleTv4 == null) {
        break missingId;
      }

      id = R.id.certificate_title_tv5;
      TextView certificateTitleTv5 = ViewBindings.findChildViewById(rootView, id);
      if (certificateTitleTv5 == null) {
        break missingId;
      }

      id = R.id.certificate_title_tv6;
      TextView certificateTitleTv6 = ViewBindings.findChildViewById(rootView, id);
      if (certificateTitleTv6 == null) {
        break missingId;
      }

      id = R.id.certificate_title_tv7;
      TextView certificateTitleTv7 = ViewBindings.findChildViewById(rootView, id);
      if (certificateTitleTv7 == null) {
        break missingId;
      }

      id = R.id.certification_empty_page_tittle;
      TextView certificationEmptyPageTittle = ViewBindings.findChildViewById(rootView, id);
      if (certificationEmptyPageTittle == null) {
        break missingId;
      }

      id = R.id.my_certificate_img;
      TextView myCertificateImg = ViewBindings.findChildViewById(rootView, id);
      if (myCertificateImg == null) {
        break missingId;
      }

      id = R.id.my_certificate_img1;
      TextView myCertificateImg1 = ViewBindings.findChildViewById(rootView, id);
      if (myCertificateImg1 == null) {
        break missingId;
      }

      id = R.id.my_certificate_img3;
      TextView myCertificateImg3 = ViewBindings.findChildViewById(rootView, id);
      if (myCertificateImg3 == null) {
        break missingId;
      }

      id = R.id.my_certificate_img4;
      TextView myCertificateImg4 = ViewBindings.findChildViewById(rootView, id);
      if (myCertificateImg4 == null) {
        break missingId;
      }

      id = R.id.my_certificate_img5;
      TextView myCertificateImg5 = ViewBindings.findChildViewById(rootView, id);
      if (myCertificateImg5 == null) {
        break missingId;
      }

      id = R.id.my_certificate_img6;
      TextView myCertificateImg6 = ViewBindings.findChildViewById(rootView, id);
      if (myCertificateImg6 == null) {
        break missingId;
      }

      id = R.id.my_certificate_img7;
      TextView myCertificateImg7 = ViewBindings.findChildViewById(rootView, id);
      if (myCertificateImg7 == null) {
        break missingId;
      }

      id = R.id.my_certificates_back_arrow;
      // Same pattern as noInternetConnection: a plain View first, wrapped as a BackArrowBinding
      // only once it is non-null.
      View backArrowToolbar = ViewBindings.findChildViewById(rootView, id);
      if (backArrowToolbar == null) {
        break missingId;
      }
      BackArrowBinding binding_backArrowToolbar = BackArrowBinding.bind(backArrowToolbar);

      id = R.id.my_certificates_recycler_view;
      RecyclerView myCertificatesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myCertificatesRecyclerView == null) {
        break missingId;
      }

      id = R.id.my_certificates_title_tv;
      TextView myCertificatesTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (myCertificatesTitleTv == null) {
        break missingId;
      }

      id = R.id.my_certificates_toolbar_container;
      ConstraintLayout myCertificatesToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (myCertificatesToolbarContainer == null) {
        break missingId;
      }

      id = R.id.shimmer_certificate1;
      ConstraintLayout shimmerCertificate1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCertificate1 == null) {
        break missingId;
      }

      id = R.id.shimmer_certificate2;
      ConstraintLayout shimmerCertificate2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCertificate2 == null) {
        break missingId;
      }

      id = R.id.shimmer_certificate3;
      ConstraintLayout shimmerCertificate3 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCertificate3 == null) {
        break missingId;
      }

      id = R.id.shimmer_certificate4;
      ConstraintLayout shimmerCertificate4 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCertificate4 == null) {
        break missingId;
      }

      id = R.id.shimmer_certificate5;
      ConstraintLayout shimmerCertificate5 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCertificate5 == null) {
        break missingId;
      }

      id = R.id.shimmer_certificate6;
      ConstraintLayout shimmerCertificate6 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCertificate6 == null) {
        break missingId;
      }

      id = R.id.shimmer_certificate7;
      ConstraintLayout shimmerCertificate7 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCertificate7 == null) {
        break missingId;
      }

      id = R.id.view_certificate_tv;
      TextView viewCertificateTv = ViewBindings.findChildViewById(rootView, id);
      if (viewCertificateTv == null) {
        break missingId;
      }

      id = R.id.view_certificate_tv1;
      TextView viewCertificateTv1 = ViewBindings.findChildViewById(rootView, id);
      if (viewCertificateTv1 == null) {
        break missingId;
      }

      id = R.id.view_certificate_tv3;
      TextView viewCertificateTv3 = ViewBindings.findChildViewById(rootView, id);
      if (viewCertificateTv3 == null) {
        break missingId;
      }

      id = R.id.view_certificate_tv4;
      TextView viewCertificateTv4 = ViewBindings.findChildViewById(rootView, id);
      if (viewCertificateTv4 == null) {
        break missingId;
      }

      id = R.id.view_certificate_tv5;
      TextView viewCertificateTv5 = ViewBindings.findChildViewById(rootView, id);
      if (viewCertificateTv5 == null) {
        break missingId;
      }

      id = R.id.view_certificate_tv6;
      TextView viewCertificateTv6 = ViewBindings.findChildViewById(rootView, id);
      if (viewCertificateTv6 == null) {
        break missingId;
      }

      id = R.id.view_certificate_tv7;
      TextView viewCertificateTv7 = ViewBindings.findChildViewById(rootView, id);
      if (viewCertificateTv7 == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a ConstraintLayout fails with a
      // ClassCastException only once every id has been found.
      return new ActivityCertificatesBinding((ConstraintLayout) rootView, certificateDateTv,
          certificateDateTv1, certificateDateTv3, certificateDateTv4, certificateDateTv5,
          certificateDateTv6, certificateDateTv7, certificateEmptyLyt, certificateEmptyPageImage,
          certificateEmptyPageMsg, binding_noInternetConnection, certificateProgressbar,
          certificateShimmerLyt, certificateSwipeRefreshLyt, certificateTitleTv, certificateTitleTv1,
          certificateTitleTv3, certificateTitleTv4, certificateTitleTv5, certificateTitleTv6,
          certificateTitleTv7, certificationEmptyPageTittle, myCertificateImg, myCertificateImg1,
          myCertificateImg3, myCertificateImg4, myCertificateImg5, myCertificateImg6,
          myCertificateImg7, binding_backArrowToolbar, myCertificatesRecyclerView,
          myCertificatesTitleTv, myCertificatesToolbarContainer, shimmerCertificate1,
          shimmerCertificate2, shimmerCertificate3, shimmerCertificate4, shimmerCertificate5,
          shimmerCertificate6, shimmerCertificate7, viewCertificateTv, viewCertificateTv1,
          viewCertificateTv3, viewCertificateTv4, viewCertificateTv5, viewCertificateTv6,
          viewCertificateTv7);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull promise on bind and on both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
