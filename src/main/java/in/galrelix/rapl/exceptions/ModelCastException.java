/*
 * Checked AppException that only passes its message to the superclass.
 */
package in.galrelix.rapl.exceptions;

public class ModelCastException extends AppException{
    public ModelCastException(String message) {
        super(message);
    }
}
