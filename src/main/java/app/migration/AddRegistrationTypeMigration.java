/*
 * Adds USER_REGISTRATION_TYPE to ORG_SETTINGS when it is missing, so rows that already exist read
 * 'ADMIN' rather than null.
 */
package app.migration;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;

import app.database.Migration;

public class AddRegistrationTypeMigration implements Migration {
  @Override public Integer getVersion() {
    return 62;
  }

  @Override public void migrate(Database db) {
    Cursor cursor= db.rawQuery("SELECT * FROM ORG_SETTINGS", null);
    if (cursor.getColumnIndex("USER_REGISTRATION_TYPE") == -1) {
      db.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'USER_REGISTRATION_TYPE' STRING DEFAULT 'ADMIN';");
    }
  }
}
