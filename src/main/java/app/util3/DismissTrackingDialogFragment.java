/*
 * A dialog fragment that keeps an AtomicBoolean of whether it is showing: show and onStart set it
 * to true, and onDismiss clears it after the base dismissal.
 */
package app.util3;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class DismissTrackingDialogFragment extends DialogFragment {

    /**
     * Starts false; show sets it before calling super.show, so it is already true while the
     * fragment transaction is pending.
     */
    private final AtomicBoolean shown = new AtomicBoolean(false);

    @Override
    public void onStart() {
        super.onStart();
        shown.set(true);
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        shown.set(true);
        super.show(fragmentManager, tag);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        shown.set(false);
    }
}
