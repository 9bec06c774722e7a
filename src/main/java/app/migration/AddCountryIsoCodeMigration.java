/*
 * Adds a nullable COUNTRY_ISOCODE column to ORG_SETTINGS when getColumnIndex reports it absent
 * with -1, and otherwise does nothing.
 */
package app.migration;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;

import app.database.Migration;

public class AddCountryIsoCodeMigration implements Migration {
  @Override public Integer getVersion() {
    return 63;
  }

  @Override public void migrate(Database db) {
    Cursor cursor= db.rawQuery("SELECT * FROM ORG_SETTINGS", null);
    if (cursor.getColumnIndex("COUNTRY_ISOCODE") == -1) {
      db.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'COUNTRY_ISOCODE' STRING DEFAULT NULL;");
    }
  }
}
