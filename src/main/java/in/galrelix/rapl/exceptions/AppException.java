/*
 * Abstract checked exception, whose package-private constructor limits subclasses to this package.
 */
package in.galrelix.rapl.exceptions;

abstract class AppException extends Exception {
    AppException(String message) {
        super(message);
    }
}
