/*
 * Checked AppException that only passes its message to the superclass.
 */
package in.galrelix.rapl.exceptions;

public class OrgNotFoundException extends AppException{
    public OrgNotFoundException(String message) {
        super(message);
    }
}
