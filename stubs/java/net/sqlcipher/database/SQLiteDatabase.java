/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase (SQLCipher is not served by Maven
 * Central and its native library does not run on this JVM). It is a plain, unencrypted wrapper over
 * the platform's android.database.sqlite.SQLiteDatabase: passwords are accepted and ignored, an
 * ATTACH ... KEY attaches a plain file, and sqlcipher_export copies the main database's tables
 * into the attached one. Only the members the app and greenDAO's EncryptedDatabase call.
 */
package net.sqlcipher.database;

import android.content.Context;
import android.database.CursorWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** An open database of the stand-in. */
public class SQLiteDatabase {

    public static final int OPEN_READWRITE = android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;

    private static final Pattern ATTACH_KEY = Pattern.compile("(?is)^(\\s*ATTACH\\s+DATABASE\\s+.+?\\s+AS\\s+\\w+)\\s+KEY\\s+'.*'\\s*;?\\s*$");
    private static final Pattern EXPORT = Pattern.compile("(?is)^\\s*SELECT\\s+sqlcipher_export\\s*\\(\\s*'(\\w+)'\\s*\\)\\s*;?\\s*$");
    private static final Pattern CREATE = Pattern.compile("(?is)^(CREATE\\s+(?:UNIQUE\\s+)?(?:TABLE|INDEX)\\s+(?:IF\\s+NOT\\s+EXISTS\\s+)?)");

    /** The platform database this stand-in works on. */
    final android.database.sqlite.SQLiteDatabase database;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /** Nothing to load: the stand-in runs on the platform's SQLite. */
    public static void loadLibs(Context context) {
    }

    /** Opens the file at path; the password is ignored because the stand-in does not encrypt. */
    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags) {
        // The factory is ignored and the platform gets null in its place. SQLCipher would build
        // this database's cursors with it.
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, null, flags));
    }

    /**
     * Runs sql as given, except the two SQLCipher forms the app uses: the KEY clause of an ATTACH
     * is dropped, and SELECT sqlcipher_export('name') copies every table and index of the main
     * database, with its rows, into the attached database name.
     */
    public void rawExecSQL(String sql) {
        Matcher attach = ATTACH_KEY.matcher(sql);
        Matcher export = EXPORT.matcher(sql);
        if (attach.matches()) {
            database.execSQL(attach.group(1));
        } else if (export.matches()) {
            exportTo(export.group(1));
        } else {
            database.execSQL(sql);
        }
    }

    private void exportTo(String schema) {
        List<String[]> objects = new ArrayList<>();
        android.database.Cursor cursor = database.rawQuery("SELECT type, name, sql FROM main.sqlite_master"
                + " WHERE sql IS NOT NULL AND name NOT LIKE 'sqlite_%' ORDER BY type = 'table' DESC", null);
        try {
            while (cursor.moveToNext()) {
                objects.add(new String[] {cursor.getString(0), cursor.getString(1), cursor.getString(2)});
            }
        } finally {
            cursor.close();
        }
        database.beginTransaction();
        try {
            for (String[] object : objects) {
                Matcher create = CREATE.matcher(object[2]);
                // Views and triggers do not match CREATE and are skipped. SQLCipher's
                // sqlcipher_export recreates them in the attached database too.
                if (!create.find()) {
                    continue;
                }
                database.execSQL(create.group(1) + schema + "." + object[2].substring(create.end()).trim());
                if ("table".equals(object[0])) {
                    String table = "\"" + object[1].replace("\"", "\"\"") + "\"";
                    database.execSQL("INSERT INTO " + schema + "." + table + " SELECT * FROM main." + table);
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public int getVersion() {
        return database.getVersion();
    }

    public void setVersion(int version) {
        database.setVersion(version);
    }

    public net.sqlcipher.Cursor rawQuery(String sql, String[] selectionArgs) {
        return new StandInCursor(database.rawQuery(sql, selectionArgs));
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        database.execSQL(sql, bindArgs);
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(database.compileStatement(sql));
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public boolean inTransaction() {
        return database.inTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public boolean isDbLockedByCurrentThread() {
        return database.isDbLockedByCurrentThread();
    }

    public boolean isOpen() {
        return database.isOpen();
    }

    public void close() {
        database.close();
    }

    /** Factory for cursors; the stand-in always uses the platform's own cursors. */
    public interface CursorFactory {
    }

    /** A platform cursor under SQLCipher's cursor type. */
    private static final class StandInCursor extends CursorWrapper implements net.sqlcipher.Cursor {
        StandInCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
