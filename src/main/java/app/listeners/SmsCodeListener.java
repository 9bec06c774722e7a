/*
 * Single callback that receives the whole message text; extracting any code from it is up to the
 * implementer.
 */
package app.listeners;

/**
 * Receives the text of a verification SMS read by SmsReceiver.
 */
public interface SmsCodeListener {
    void onSmsReceived(String message);
}
