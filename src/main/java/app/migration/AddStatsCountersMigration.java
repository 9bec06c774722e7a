/*
 * Adds integer counter columns to four stats tables, USAGE_STATS, ACTIVATION_STATS,
 * ACTIVATION_STATS_NODE and USAGE_STATS_NODE. Each table is queried once, and every column is then
 * checked on its own against that cursor's column list. A database that already has some of the
 * columns gets only the missing ones, so a rerun adds nothing.
 */
package app.migration;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;

import app.database.Migration;

public class AddStatsCountersMigration implements Migration {

  @Override public Integer getVersion() {
    return 37;
  }

  @Override public void migrate(Database db) {
    // The cursor's column names are read once and reused for all three checks below; they reflect
    // the table before any ALTER here, which is fine because every name checked is different.
    Cursor requestTypeCursor = db.rawQuery("SELECT * FROM USAGE_STATS", null);
    if (requestTypeCursor.getColumnIndex("NOT_USING_USER_COUNT") == -1) {
      db.execSQL(
          "ALTER TABLE USAGE_STATS ADD COLUMN 'NOT_USING_USER_COUNT' INTEGER DEFAULT " + 0 + ";");
    }
    if (requestTypeCursor.getColumnIndex("DORMANT_USER_COUNT") == -1) {
      db.execSQL("ALTER TABLE USAGE_STATS ADD COLUMN 'DORMANT_USER_COUNT' INTEGER DEFAULT " + 0 + ";");
    }
    if (requestTypeCursor.getColumnIndex("USING_USER_COUNT") == -1) {
      db.execSQL("ALTER TABLE USAGE_STATS ADD COLUMN 'USING_USER_COUNT' INTEGER DEFAULT " + 0 + ";");
    }

    // This one cursor serves both ACTIVATION_STATS checks, so the percentage and count columns are
    // each added only if absent.
    Cursor certificateRequestStatusCursor = db.rawQuery("SELECT * FROM ACTIVATION_STATS", null);
    if (certificateRequestStatusCursor.getColumnIndex("ASSIGNED_NON_ACTIVATION_PERCENTAGE") == -1) {
      db.execSQL("ALTER TABLE ACTIVATION_STATS ADD COLUMN 'ASSIGNED_NON_ACTIVATION_PERCENTAGE' INTEGER DEFAULT " + 0 + ";");
    }
    if (certificateRequestStatusCursor.getColumnIndex("ASSIGNED_NON_ACTIVATION_COUNT") == -1) {
      db.execSQL("ALTER TABLE ACTIVATION_STATS ADD COLUMN 'ASSIGNED_NON_ACTIVATION_COUNT' INTEGER DEFAULT " + 0 + ";");
    }

    // ACTIVATION_STATS_NODE gets per-node and aggregate activation columns, four in all, checked
    // and added one by one.
    Cursor activationStatsNodeCursor = db.rawQuery("SELECT * FROM ACTIVATION_STATS_NODE", null);
    if (activationStatsNodeCursor.getColumnIndex("ACTIVATION_PERCENTAGE") == -1) {
      db.execSQL("ALTER TABLE ACTIVATION_STATS_NODE ADD COLUMN 'ACTIVATION_PERCENTAGE' INTEGER DEFAULT " + 0 + ";");
    }
    if (activationStatsNodeCursor.getColumnIndex("ACTIVATION_COUNT") == -1) {
      db.execSQL("ALTER TABLE ACTIVATION_STATS_NODE ADD COLUMN 'ACTIVATION_COUNT' INTEGER DEFAULT " + 0 + ";");
    }
    if (activationStatsNodeCursor.getColumnIndex("AGG_ACTIVATION_PERCENTAGE") == -1) {
      db.execSQL("ALTER TABLE ACTIVATION_STATS_NODE ADD COLUMN 'AGG_ACTIVATION_PERCENTAGE' INTEGER DEFAULT " + 0 + ";");
    }
    if (activationStatsNodeCursor.getColumnIndex("AGG_ACTIVATION_COUNT") == -1) {
      db.execSQL("ALTER TABLE ACTIVATION_STATS_NODE ADD COLUMN 'AGG_ACTIVATION_COUNT' INTEGER DEFAULT " + 0 + ";");
    }

    // USAGE_STATS_NODE gets the same four-column pattern for topic engagement, each added only if
    // missing and each defaulting to 0.
    Cursor usageStatsNodeCursor = db.rawQuery("SELECT * FROM USAGE_STATS_NODE", null);
    if (usageStatsNodeCursor.getColumnIndex("TOPIC_ENGAGEMENT_USING_PERCENTAGE") == -1) {
      db.execSQL("ALTER TABLE USAGE_STATS_NODE ADD COLUMN 'TOPIC_ENGAGEMENT_USING_PERCENTAGE' INTEGER DEFAULT " + 0 + ";");
    }
    if (usageStatsNodeCursor.getColumnIndex("TOPIC_ENGAGEMENT_USING_COUNT") == -1) {
      db.execSQL("ALTER TABLE USAGE_STATS_NODE ADD COLUMN 'TOPIC_ENGAGEMENT_USING_COUNT' INTEGER DEFAULT " + 0 + ";");
    }
    if (usageStatsNodeCursor.getColumnIndex("AGG_TOPIC_ENGAGEMENT_USING_PERCENTAGE") == -1) {
      db.execSQL("ALTER TABLE USAGE_STATS_NODE ADD COLUMN 'AGG_TOPIC_ENGAGEMENT_USING_PERCENTAGE' INTEGER DEFAULT " + 0 + ";");
    }
    if (usageStatsNodeCursor.getColumnIndex("AGG_TOPIC_ENGAGEMENT_USING_COUNT") == -1) {
      db.execSQL("ALTER TABLE USAGE_STATS_NODE ADD COLUMN 'AGG_TOPIC_ENGAGEMENT_USING_COUNT' INTEGER DEFAULT " + 0 + ";");
    }
  }
}
