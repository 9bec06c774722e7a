/*
 * A plain mutable holder for a dialog's content, filled through setters and read through getters.
 * The setter names drop the "Res" suffix that the button getters carry. Title and message stay
 * null until set.
 */
package app.sync;

/**
 * What DialogHelper.showOutOfSyncDialog shows when the server holds a newer copy than the one
 * being saved: a title, a message and the string resources of its two buttons (0 for the default
 * yes and no).
 */
public class OutOfSyncWarning {

    private CharSequence title;
    private String message;
    /**
     * If setPositiveButton is never called this stays at Java's default 0, which is the value that
     * asks for the default label; the same holds for the negative button.
     */
    private int positiveButtonRes;
    private int negativeButtonRes;

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPositiveButtonRes() {
        return positiveButtonRes;
    }

    public void setPositiveButton(int positiveButtonRes) {
        this.positiveButtonRes = positiveButtonRes;
    }

    public int getNegativeButtonRes() {
        return negativeButtonRes;
    }

    public void setNegativeButton(int negativeButtonRes) {
        this.negativeButtonRes = negativeButtonRes;
    }
}
