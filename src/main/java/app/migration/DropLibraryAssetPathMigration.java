/*
 * Drops the LIBRARY_ASSET_PATH table and all its rows; IF EXISTS makes this a no-op when the table
 * is already gone.
 */
package app.migration;

import org.greenrobot.greendao.database.Database;

import app.database.Migration;

public class DropLibraryAssetPathMigration implements Migration {

  @Override public Integer getVersion() {
    return 16;
  }

  @Override public void migrate(Database db) {
    db.execSQL("DROP TABLE IF EXISTS LIBRARY_ASSET_PATH");
  }
}
