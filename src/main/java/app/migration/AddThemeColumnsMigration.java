/*
 * Adds the INVERTED and IS_THEME_AVAILABLE columns to ORG_SETTINGS when they are missing, then
 * makes sure the banner and colors tables exist. Unlike the column steps, the table creation and
 * the OrgSettingsLoader fetch run on every call, not only when something was added.
 */
package app.migration;

import android.content.Context;
import android.database.Cursor;

import org.greenrobot.greendao.database.Database;

import app.content.OrgSettingsLoader;
import app.database.Migration;
import in.galrelix.rapl.models.dao.OrgSettingsBannerDao;
import in.galrelix.rapl.models.dao.OrgSettingsColorsDao;

public class AddThemeColumnsMigration implements Migration {
  private final Context context;

  public AddThemeColumnsMigration(Context context) {
    this.context = context;
  }

  @Override public Integer getVersion() {
    return 85;
  }

  @Override public void migrate(Database db) {
    Cursor orgSettingsCursor = db.rawQuery("SELECT * FROM ORG_SETTINGS", null);
    if (orgSettingsCursor.getColumnIndex("INVERTED") == -1) {
      db.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'INVERTED' STRING DEFAULT NULL;");
    }
    if (orgSettingsCursor.getColumnIndex("IS_THEME_AVAILABLE") == -1) {
      db.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'IS_THEME_AVAILABLE' BOOLEAN DEFAULT FALSE;");
    }
    // The true argument makes greenDAO's createTable issue CREATE TABLE IF NOT EXISTS, so tables
    // that already exist are kept with their rows.
    OrgSettingsBannerDao.createTable(db, true);
    OrgSettingsColorsDao.createTable(db, true);
    OrgSettingsLoader orgSettingsLoader =new OrgSettingsLoader(context);
    orgSettingsLoader.fetchOrgSettings();
  }
}
