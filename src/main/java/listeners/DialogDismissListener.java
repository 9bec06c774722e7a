/*
 * Lets the activity that showed the dialog decide what its submit button does.
 */
package listeners;

import androidx.appcompat.app.AlertDialog;

/**
 * The submit button of a dialog that cannot be cancelled, handed to the activity that showed it.
 */
public interface DialogDismissListener {
    void onDismissRequested(AlertDialog dialog);
}
