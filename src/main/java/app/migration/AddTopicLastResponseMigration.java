/*
 * Adds a nullable LAST_RESPONSE_AT date column to TOPIC when getColumnIndex returns -1, and
 * otherwise leaves the table as it is.
 */
package app.migration;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;

import app.database.Migration;

public class AddTopicLastResponseMigration implements Migration {

  @Override public Integer getVersion() {
    return 40;
  }

  @Override public void migrate(Database db) {
    Cursor topicCursor = db.rawQuery("SELECT * FROM TOPIC", null);
    if (topicCursor.getColumnIndex("LAST_RESPONSE_AT") == -1) {
      db.execSQL("ALTER TABLE TOPIC ADD COLUMN 'LAST_RESPONSE_AT' DATE DEFAULT NULL;");
    }
  }
}
