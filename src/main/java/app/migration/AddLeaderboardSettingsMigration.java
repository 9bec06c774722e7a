/*
 * Adds four boolean flags to ORG_SETTINGS, each defaulting to false for existing rows. It then has
 * OrgSettingsLoader fetch org settings through the Context passed at construction.
 */
package app.migration;

import android.content.Context;
import android.database.Cursor;

import org.greenrobot.greendao.database.Database;

import app.content.OrgSettingsLoader;
import app.database.Migration;

public class AddLeaderboardSettingsMigration implements Migration {

  private final Context context;

  public AddLeaderboardSettingsMigration(Context context) {
    this.context = context;
  }

  @Override public Integer getVersion() {
    return 12;
  }

  @Override public void migrate(Database db) {
    Cursor leaderboardEnabledCursor = db.rawQuery("SELECT * FROM ORG_SETTINGS", null);
    // One check, on IS_LEADERBOARD_ENABLED alone, guards all four ALTERs, so the flags are added
    // as a group and the fetch runs once after them; if that column exists, nothing here runs.
    if (leaderboardEnabledCursor.getColumnIndex("IS_LEADERBOARD_ENABLED") == -1) {
      db.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'IS_LEADERBOARD_ENABLED' BOOLEAN DEFAULT FALSE;");
      db.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'IS_LEADERBOARD_NODE_ENABLED' BOOLEAN DEFAULT FALSE;");
      db.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'IS_LEADERBOARD_USER_ENABLED' BOOLEAN DEFAULT FALSE;");
      db.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'IS_BADGE_ENABLED' BOOLEAN DEFAULT FALSE;");
      OrgSettingsLoader orgSettingsLoader=new OrgSettingsLoader(context);
      orgSettingsLoader.fetchOrgSettings();
    }
  }
}
