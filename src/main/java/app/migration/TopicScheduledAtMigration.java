/*
 * Adds a nullable SCHEDULED_AT column to TOPIC with no probe first. SQLite rejects the ALTER if
 * the column already exists.
 */
package app.migration;

import org.greenrobot.greendao.database.Database;
import app.database.Migration;

@SuppressWarnings("unused")
public class TopicScheduledAtMigration implements Migration {
    @Override
    public void migrate(Database database) {
        database.execSQL("ALTER TABLE TOPIC ADD COLUMN 'SCHEDULED_AT' DATE DEFAULT NULL;");
    }

    @Override
    public Integer getVersion() {
        return 19;
    }
}
