/*
 * Adds a nullable ORG_CACHE_FORCE_UPDATED_AT column to ORG_SETTINGS when it is missing, and only
 * in that case asks OrgSettingsLoader to fetch org settings.
 */
package app.migration;

import android.content.Context;
import android.database.Cursor;

import org.greenrobot.greendao.database.Database;

import app.content.OrgSettingsLoader;
import app.database.Migration;

public class AddOrgCacheForceUpdatedMigration implements Migration {
  private final Context context;

  public AddOrgCacheForceUpdatedMigration(Context context) {
    this.context = context;
  }

  @Override public Integer getVersion() {
    return 87;
  }

  @Override public void migrate(Database db) {
    Cursor cursor = db.rawQuery("SELECT * FROM ORG_SETTINGS", null);
    if (cursor.getColumnIndex("ORG_CACHE_FORCE_UPDATED_AT") == -1) {
      db.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'ORG_CACHE_FORCE_UPDATED_AT' STRING DEFAULT NULL");
      OrgSettingsLoader orgSettingsLoader=new OrgSettingsLoader(context);
      // The fetch runs after the ALTER, so the column already exists by the time the loader is
      // called.
      orgSettingsLoader.fetchOrgSettings();
    }
  }
}
