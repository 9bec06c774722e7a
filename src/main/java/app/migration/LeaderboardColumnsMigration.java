/*
 * Empties INDIVIDUAL_LBUSER and GROUP_LBTEAM, then adds the IS_LIVE, USER_ID and NODE_ID columns
 * to whichever table lacks them.
 */
package app.migration;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;

import app.database.Migration;

public class LeaderboardColumnsMigration implements Migration {
  @Override public Integer getVersion() {
    return 13;
  }

  @Override public void migrate(Database db) {
    // Both tables are emptied on every run, even when the columns already exist, so no row from
    // before this step survives to carry the new default values.
    db.execSQL("DELETE FROM INDIVIDUAL_LBUSER");
    db.execSQL("DELETE FROM GROUP_LBTEAM");
    // The cursors are opened after the deletes and so have no rows, but their column names still
    // show which columns exist.
    Cursor leaderboardIndividualCursor = db.rawQuery("SELECT * FROM INDIVIDUAL_LBUSER", null);
    Cursor leaderboardGroupCursor = db.rawQuery("SELECT * FROM GROUP_LBTEAM", null);

    if (leaderboardIndividualCursor.getColumnIndex("IS_LIVE") == -1) {
      db.execSQL("ALTER TABLE INDIVIDUAL_LBUSER ADD COLUMN 'IS_LIVE' BOOLEAN DEFAULT FALSE;");
    }
    if (leaderboardIndividualCursor.getColumnIndex("USER_ID") == -1) {
      db.execSQL("ALTER TABLE INDIVIDUAL_LBUSER ADD COLUMN 'USER_ID' INTEGER DEFAULT NULL;");
    }

    if (leaderboardGroupCursor.getColumnIndex("IS_LIVE") == -1) {
      db.execSQL("ALTER TABLE GROUP_LBTEAM ADD COLUMN 'IS_LIVE' BOOLEAN DEFAULT FALSE;");
    }
    if (leaderboardGroupCursor.getColumnIndex("NODE_ID") == -1) {
      db.execSQL("ALTER TABLE GROUP_LBTEAM ADD COLUMN 'NODE_ID' INTEGER DEFAULT NULL;");
    }
  }
}
