/*
 * Adds a nullable ISSUED_AT date column to CERTIFICATE when it is missing. A SELECT * cursor
 * reports its column names even when the table has no rows, so the check also works on an empty
 * table.
 */
package app.migration;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;

import app.database.Migration;

public class AddCertificateIssuedAtMigration implements Migration {


  @Override public Integer getVersion() {
    return 86;
  }

  @Override public void migrate(Database db) {
    Cursor certificateCursor = db.rawQuery("SELECT * FROM CERTIFICATE", null);
    if (certificateCursor.getColumnIndex("ISSUED_AT") == -1) {
      db.execSQL("ALTER TABLE CERTIFICATE ADD COLUMN 'ISSUED_AT' DATE DEFAULT NULL;");
    }
  }
}
