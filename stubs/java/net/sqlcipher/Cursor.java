/*
 * Stand-in for SQLCipher's net.sqlcipher.Cursor (SQLCipher is not served by Maven Central and its
 * native library does not run on this JVM). Only what greenDAO's EncryptedDatabase uses.
 */
package net.sqlcipher;

/** The cursor type returned by the stand-in SQLiteDatabase.rawQuery. */
public interface Cursor extends android.database.Cursor {
}
