/*
 * Adds IS_CERTIFICATES_ENABLED to ORG_SETTINGS, with existing rows reading false. Only when it had
 * to add the column does it ask OrgSettingsLoader, built from the Context given at construction,
 * to fetch org settings.
 */
package app.migration;

import android.content.Context;
import android.database.Cursor;

import org.greenrobot.greendao.database.Database;

import app.content.OrgSettingsLoader;
import app.database.Migration;

public class AddCertificatesEnabledMigration implements Migration {

  private final Context context;

  public AddCertificatesEnabledMigration(Context context) {
    this.context = context;
  }
  @Override public Integer getVersion() {
    return 84;
  }

  @Override public void migrate(Database db) {
    Cursor orgSettingsCursor = db.rawQuery("SELECT * FROM ORG_SETTINGS", null);
    if (orgSettingsCursor.getColumnIndex("IS_CERTIFICATES_ENABLED") == -1) {
      db.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'IS_CERTIFICATES_ENABLED' BOOLEAN DEFAULT FALSE");
      // The fetch sits inside the check, so a rerun against a table that already has the column
      // skips it.
      OrgSettingsLoader orgSettingsLoader=new OrgSettingsLoader(context);
      orgSettingsLoader.fetchOrgSettings();

    }
  }
}
