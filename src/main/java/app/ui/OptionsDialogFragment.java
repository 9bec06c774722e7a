/*
 * Shows a four-choice confidence dialog and passes each tap to the hosting activity. onAttach
 * stores the context and takes the activity as an OptionsDialogListener, and fails at once if the
 * activity does not implement it. onCreateDialog builds an AlertDialog around the inflated
 * quiz-confidence layout and wires each tappable view to one listener method. onCreateView then
 * makes the window background transparent and sets its animation style. Each listener call
 * receives this fragment, so the host works with the same dialog instance the user tapped.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import in.galrelix.rapl.R;

import app.binding.FragmentQuizConfidenceBinding;

import app.util3.DismissTrackingDialogFragment;
import app.util3.FontManager;
import app.util3.LogUtils;

public class OptionsDialogFragment extends DismissTrackingDialogFragment {
    /**
     * Set in onAttach, which runs before onCreateDialog, so the AlertDialog.Builder below always
     * gets a non-null context.
     */
    private Context context;
    private OptionsDialogListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        try {
            // The listener comes from requireActivity(), not from the context. A failed cast is logged, then
            // rethrown with a message naming the context.
            listener = (OptionsDialogListener) requireActivity();
        } catch (ClassCastException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            throw new ClassCastException(context.toString()
                    + " must implement NoticeDialogListener");
        }
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // DialogFragment creates its dialog while getting the layout inflater, before
        // onCreateView, so requireDialog() has a dialog to return here.
        requireDialog().setCanceledOnTouchOutside(true);
        Window window = requireDialog().getWindow();
        if (window != null) {
            // A transparent window background means only the inflated layout's own background is
            // drawn, not the default dialog frame.
            Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
            window.setBackgroundDrawable(drawable);
            window.getAttributes().windowAnimations = R.style.DialogTheme;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The binding is inflated without a parent. Its root becomes the dialog's whole content
        // through builder.setView.
        FragmentQuizConfidenceBinding confidenceBinding = FragmentQuizConfidenceBinding.inflate(LayoutInflater.from(getContext()));
        ConstraintLayout view1 = confidenceBinding.getRoot();
        TextView textView = confidenceBinding.quizConfidenceText;
        textView.setTypeface(FontManager.getFont("worksansSemiBold"));
        // Taps map by position: the close view calls option one, notSure option two, somewhatSure
        // option three and verySure option four. A change to this order changes what the host
        // receives.
        confidenceBinding.quizConfidenceClose.setOnClickListener(this::onOptionOneClicked);
        TextView notSureTextView = confidenceBinding.quizConfidenceNotSure;
        notSureTextView.setTypeface(FontManager.getFont("worksansRegular"));
        confidenceBinding.notSure.setOnClickListener(this::onOptionTwoClicked);
        TextView indifferentTextView = confidenceBinding.quizConfidenceIndifferent;
        indifferentTextView.setTypeface(FontManager.getFont("worksansRegular"));
        confidenceBinding.somewhatSure.setOnClickListener(this::onOptionThreeClicked);
        notSureTextView.setTypeface(FontManager.getFont("worksansRegular"));
        TextView quizConfidenceSure = confidenceBinding.quizConfidenceSure;
        quizConfidenceSure.setTypeface(FontManager.getFont("worksansRegular"));
        confidenceBinding.verySure.setOnClickListener(this::onOptionFourClicked);
        builder.setView(view1);
        return builder.create();
    }

    /**
     * Each handler forwards only the fragment and ignores the clicked view. The listener set in
     * onAttach must be in place before any tap.
     */
    private void onOptionOneClicked(View view1) {
        listener.onOptionOne(this);
    }

    private void onOptionTwoClicked(View view) {
        listener.onOptionTwo(this);
    }

    private void onOptionThreeClicked(View v) {
        listener.onOptionThree(this);
    }

    private void onOptionFourClicked(View v) {
        listener.onOptionFour(this);
    }

    public interface OptionsDialogListener {
        void onOptionOne(DismissTrackingDialogFragment dialog);

        void onOptionTwo(DismissTrackingDialogFragment dialog);

        void onOptionThree(DismissTrackingDialogFragment dialog);

        void onOptionFour(DismissTrackingDialogFragment dialog);
    }
}
