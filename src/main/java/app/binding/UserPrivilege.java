/*
 * Binds the views of the activity_security_issue layout into one object: a progress bar, four text
 * views and a MaterialButton under a ConstraintLayout root. inflate creates the tree and passes it
 * to bind. bind finds each child by ID in order and stops at the first missing one with a
 * NullPointerException that names it; otherwise it builds the object through the private
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import in.galrelix.rapl.R;

/** View-binding class for the security-issue activity layout.

 */

public final class UserPrivilege implements ViewBinding {

    private final ConstraintLayout rootView;
    
  
    /**
     * Bound from R.id.secure_conn_failed_progressbar, an ID that does not follow the field name,
     * so search by that ID when changing the layout.
     */
    public final ProgressBar secureConnectionProgressbar;
    
  
    public final TextView secureConnectionMsg;
    
 
    public final TextView secureConnectionMsg1;
    
   
    public final TextView secureConnectionMsg2;
    
   
    public final TextView secureConnectionTitleTv;
    
  
    /**
     * Declared as MaterialButton, so a view at this ID that is not a MaterialButton fails the
     * lookup cast with ClassCastException.
     */
    public final MaterialButton secureConnectionTryAgainBtn;
    
    private UserPrivilege(
        ConstraintLayout rootView,
        ProgressBar secureConnectionProgressbar,
        TextView secureConnectionMsg,
        TextView secureConnectionMsg1,
        TextView secureConnectionMsg2,
        TextView secureConnectionTitleTv,
        MaterialButton secureConnectionTryAgainBtn) {
      this.rootView = rootView;
      this.secureConnectionProgressbar = secureConnectionProgressbar;
      this.secureConnectionMsg = secureConnectionMsg;
      this.secureConnectionMsg1 = secureConnectionMsg1;
      this.secureConnectionMsg2 = secureConnectionMsg2;
      this.secureConnectionTitleTv = secureConnectionTitleTv;
      this.secureConnectionTryAgainBtn = secureConnectionTryAgainBtn;
    }

    @Override
    public ConstraintLayout getRoot() {
      return rootView;
    }

    /** Method to create a view binding object by inflating its layout. */
    public static UserPrivilege inflate(LayoutInflater inflater) {
      // Inflates with no parent and no attaching, so the root gets no layout params from a
      // container.
      return inflate(inflater, null, false);
    }

    /** Method to create a view binding object by inflating its layout. */
    public static UserPrivilege inflate(LayoutInflater inflater,
        ViewGroup container, boolean attachToParent) {
        // The container, when given, only supplies layout params. With attachToParent true it must
        // be non-null for the addView below.
        View view = inflater.inflate(R.layout.activity_security_issue, container, false);
        if (attachToParent) {
            container.addView(view);
        }
      return bind(view);
    }

    /** Method to create a view binding object by binding to an already inflated view. */
    public static UserPrivilege bind(View rootView) {
      // Keeps the current ID so the exception reports the first view not found.
      int id;
      missingId: {
        id = R.id.secure_conn_failed_progressbar;
        ProgressBar secureConnectionProgressbar = ViewBindings.findChildViewById(rootView, id);
        if (secureConnectionProgressbar == null) {
          break missingId;
        }

        id = R.id.secure_connection_msg;
        TextView secureConnectionMsg = ViewBindings.findChildViewById(rootView, id);
        if (secureConnectionMsg == null) {
          break missingId;
        }

        id = R.id.secure_connection_msg1;
        TextView secureConnectionMsg1 = ViewBindings.findChildViewById(rootView, id);
        if (secureConnectionMsg1 == null) {
          break missingId;
        }

        id = R.id.secure_connection_msg2;
        TextView secureConnectionMsg2 = ViewBindings.findChildViewById(rootView, id);
        if (secureConnectionMsg2 == null) {
          break missingId;
        }

        id = R.id.secure_connection_title_tv;
        TextView secureConnectionTitleTv = ViewBindings.findChildViewById(rootView, id);
        if (secureConnectionTitleTv == null) {
          break missingId;
        }

        id = R.id.secure_connection_try_again_btn;
        MaterialButton secureConnectionTryAgainBtn = ViewBindings.findChildViewById(rootView, id);
        if (secureConnectionTryAgainBtn == null) {
          break missingId;
        }

        // Reached only when all six lookups return non-null. The root cast to ConstraintLayout
        // comes last and throws ClassCastException for any other root class.
        return new UserPrivilege((ConstraintLayout) rootView, secureConnectionProgressbar,
            secureConnectionMsg, secureConnectionMsg1, secureConnectionMsg2,
            secureConnectionTitleTv, secureConnectionTryAgainBtn);
      }
      // For example, if secure_connection_msg1 is missing while the earlier views exist, id still
      // holds that ID at the break and the message gives its full resource name.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
