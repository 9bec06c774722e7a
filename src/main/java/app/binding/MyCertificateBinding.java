/*
 * Binds the certificate item layout: a title and date text, a certificate image, a "view" text and
 * a details container under a root ConstraintLayout. inflate creates the layout unattached,
 * optionally attaches it to the parent, and calls bind. bind resolves the five required children
 * in order and then builds the instance. If any child is missing, binding stops with a
 * NullPointerException naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class MyCertificateBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView certificateDateTv;

  public final ConstraintLayout certificateDetailsContainer;

  public final TextView certificateTitleTv;

  public final ImageView myCertificateImg;

  public final TextView viewCertificateTv;

  private MyCertificateBinding(ConstraintLayout rootView, TextView certificateDateTv, ConstraintLayout certificateDetailsContainer, TextView certificateTitleTv, ImageView myCertificateImg, TextView viewCertificateTv) {
    this.rootView = rootView;
    this.certificateDateTv = certificateDateTv;
    this.certificateDetailsContainer = certificateDetailsContainer;
    this.certificateTitleTv = certificateTitleTv;
    this.myCertificateImg = myCertificateImg;
    this.viewCertificateTv = viewCertificateTv;
  }

  public static MyCertificateBinding bind(View rootView) {
    // i follows the lookups in order. For example, if certificate_date_tv and
    // certificate_details_container are found but certificate_title_tv is missing, the message
    // built below names certificate_title_tv.
    int i = R.id.certificate_date_tv;
    TextView textView1 = (TextView)ViewBindings.findChildViewById(rootView, R.id.certificate_date_tv);
    if (textView1 != null) {
      i = R.id.certificate_details_container;
      ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.certificate_details_container);
      if (constraintLayout != null) {
        i = R.id.certificate_title_tv;
        TextView textView2 = (TextView)ViewBindings.findChildViewById(rootView, R.id.certificate_title_tv);
        if (textView2 != null) {
          i = R.id.my_certificate_img;
          ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, R.id.my_certificate_img);
          if (imageView != null) {
            i = R.id.view_certificate_tv;
            TextView textView3 = (TextView)ViewBindings.findChildViewById(rootView, R.id.view_certificate_tv);
            // The root is cast to ConstraintLayout only after all five lookups succeed. A root of
            // another type fails with ClassCastException rather than the missing-view exception.
            if (textView3 != null)
              return new MyCertificateBinding((ConstraintLayout)rootView, textView1, constraintLayout, textView2, imageView, textView3); 
          } 
        } 
      } 
    } 
    // getResourceName turns the numeric ID in i into its full resource name, so the
    // NullPointerException message identifies the missing view.
    String str = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }

  public static MyCertificateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is the layout root itself. parent must be
    // non-null when attachToParent is true, because addView is called on it.
    View view = inflater.inflate(R.layout.my_certificate, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
