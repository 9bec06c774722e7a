// Stand-in for Firebase's com.google.firebase.database.DatabaseError (not served here).
package com.google.firebase.database;

/**
 * Holds a code and message; toString omits the code.
 */
public class DatabaseError {

    private final int code;
    private final String message;

    public DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
