/*
 * Adds IS_SCREENSHOT_DISABLED to ORG_SETTINGS, with existing rows reading false. Only when the
 * column was newly added does it ask OrgSettingsLoader, built from the stored Context, to fetch
 * org settings.
 */
package app.migration;

import android.content.Context;
import android.database.Cursor;

import org.greenrobot.greendao.database.Database;

import app.content.OrgSettingsLoader;
import app.database.Migration;

public class AddScreenshotDisabledMigration implements Migration {
  private final Context context;

  public AddScreenshotDisabledMigration(Context context) {
    this.context = context;
  }

  @Override public Integer getVersion() {
    return 39;
  }

  @Override public void migrate(Database db) {
    Cursor screenshotEnabledCursor = db.rawQuery("SELECT * FROM ORG_SETTINGS", null);
    if (screenshotEnabledCursor.getColumnIndex("IS_SCREENSHOT_DISABLED") == -1) {
      db.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'IS_SCREENSHOT_DISABLED' BOOLEAN DEFAULT FALSE;");
      // The fetch is kept inside the check, so it runs once per database, on the pass that adds
      // the column.
      OrgSettingsLoader orgSettingsLoader=new OrgSettingsLoader(context);
      orgSettingsLoader.fetchOrgSettings();
    }
  }
}
