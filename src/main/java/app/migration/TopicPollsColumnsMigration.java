/*
 * Adds COMPETENCE, MASTERED_ON and USER_TOPIC_STATUS to TOPIC and RESPONDED_AT to POLLS, each only
 * when a SELECT * cursor on that table lacks the column.
 */
package app.migration;

import android.database.Cursor;

import app.database.Migration;
import org.greenrobot.greendao.database.Database;

public class TopicPollsColumnsMigration implements Migration {

    @Override
    public void migrate(Database database) {
        final Cursor topicCursor = database.rawQuery("SELECT * FROM TOPIC", null);
        final Cursor pollsCursor = database.rawQuery("SELECT * FROM POLLS", null);

        // No exception is caught here, so an SQLiteException from any ALTER ends migrate and
        // leaves the later columns unadded. Existing topics get COMPETENCE 1.
        if(topicCursor.getColumnIndex("COMPETENCE") == -1){
            database.execSQL("ALTER TABLE TOPIC ADD COLUMN 'COMPETENCE' INTEGER DEFAULT 1;");
        }
        if(topicCursor.getColumnIndex("MASTERED_ON") == -1){
            database.execSQL("ALTER TABLE TOPIC ADD COLUMN 'MASTERED_ON' DATE DEFAULT NULL;");
        }
        if(topicCursor.getColumnIndex("USER_TOPIC_STATUS") == -1){
            database.execSQL("ALTER TABLE TOPIC ADD COLUMN 'USER_TOPIC_STATUS' STRING;");
        }

        if(pollsCursor.getColumnIndex("RESPONDED_AT") == -1){
            database.execSQL("ALTER TABLE POLLS ADD COLUMN 'RESPONDED_AT' DATE DEFAULT NULL;");
        }
    }

    @Override
    public Integer getVersion() {
        return 23;
    }
}
