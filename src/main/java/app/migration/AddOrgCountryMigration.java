/*
 * Adds COUNTRY_ISO_CODE and COUNTRY_CALLING_CODE to ORG_SETTINGS as nullable columns. Each is
 * checked on its own, so if only one exists, just the other is added.
 */
package app.migration;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;

import app.database.Migration;

public class AddOrgCountryMigration implements Migration {

  @Override public Integer getVersion() {
    return 60;
  }

  @Override public void migrate(Database db) {
    Cursor cursor = db.rawQuery("SELECT * FROM ORG_SETTINGS", null);
    if (cursor.getColumnIndex("COUNTRY_ISO_CODE") == -1) {
      db.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'COUNTRY_ISO_CODE' STRING DEFAULT NULL;");
    }
    // This reuses the cursor queried before the first ALTER, whose column set stays as it was at
    // query time; that does not matter here because the two names differ.
    if (cursor.getColumnIndex("COUNTRY_CALLING_CODE") == -1) {
      db.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'COUNTRY_CALLING_CODE' INTEGER DEFAULT NULL;");
    }
  }
}
