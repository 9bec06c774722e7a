/*
 * Binds the assessment_warning_dialog layout: two buttons, a title and description text, and two
 * plain divider views under a ConstraintLayout root. The inflate overloads inflate the layout
 * unattached, optionally add it to a parent, and delegate to bind. bind looks up each child by id
 * in a fixed order and throws naming the first missing id. Otherwise it builds the binding through
 * the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class AssessmentWarningDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnTestReview;

    @NonNull
    public final Button btnTestSubmit;

    /**
     * Held as a plain View because only its presence matters to the binding; no view-specific
     * methods are exposed for it.
     */
    @NonNull
    public final View horizontalLine;

    @NonNull
    public final TextView testWaringDescription;

    @NonNull
    public final TextView testWaringTitle;

    @NonNull
    public final View verticalLine;

    /**
     * Private, so bind is the only constructor path. The two Buttons and the two TextViews share
     * types, so their argument order must match the call in bind.
     */
    private AssessmentWarningDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnTestReview, @NonNull Button btnTestSubmit,
            @NonNull View horizontalLine, @NonNull TextView testWaringDescription,
            @NonNull TextView testWaringTitle, @NonNull View verticalLine) {
        this.rootView = rootView;
        this.btnTestReview = btnTestReview;
        this.btnTestSubmit = btnTestSubmit;
        this.horizontalLine = horizontalLine;
        this.testWaringDescription = testWaringDescription;
        this.testWaringTitle = testWaringTitle;
        this.verticalLine = verticalLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AssessmentWarningDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AssessmentWarningDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the dialog's own root, while the parent, if given,
        // still supplies layout params; attaching is done below.
        View root = inflater.inflate(R.layout.assessment_warning_dialog, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AssessmentWarningDialogBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        // Lookups run in field order, so if several views are missing, the error reports only the
        // first of them, starting with btn_test_review.
        missingId: {
            id = R.id.btn_test_review;
            Button btnTestReview = ViewBindings.findChildViewById(rootView, id);
            if (btnTestReview == null) {
                break missingId;
            }

            id = R.id.btn_test_submit;
            Button btnTestSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnTestSubmit == null) {
                break missingId;
            }

            id = R.id.horizontalLine;
            View horizontalLine = ViewBindings.findChildViewById(rootView, id);
            if (horizontalLine == null) {
                break missingId;
            }

            // The resource ids for the two texts end in _txt while the fields drop that suffix;
            // search by the id, not the field name, when matching against the layout file.
            id = R.id.test_waring_description_txt;
            TextView testWaringDescription = ViewBindings.findChildViewById(rootView, id);
            if (testWaringDescription == null) {
                break missingId;
            }

            id = R.id.test_waring_title_txt;
            TextView testWaringTitle = ViewBindings.findChildViewById(rootView, id);
            if (testWaringTitle == null) {
                break missingId;
            }

            id = R.id.verticalLine;
            View verticalLine = ViewBindings.findChildViewById(rootView, id);
            if (verticalLine == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root and runs only after all six lookups
            // succeed.
            return new AssessmentWarningDialogBinding((ConstraintLayout) rootView, btnTestReview,
                    btnTestSubmit, horizontalLine, testWaringDescription, testWaringTitle,
                    verticalLine);
        }
        // Builds a message like "Missing required view with ID: <package>:id/verticalLine" from
        // whichever id was being looked up when the block was left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
