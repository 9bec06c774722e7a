/*
 * Adds a TOTAL_PACKAGES integer column to TOPIC with no probe, and existing rows read 0. SQLite
 * rejects a duplicate column name.
 */
package app.migration;

import org.greenrobot.greendao.database.Database;
import app.database.Migration;

@SuppressWarnings("unused")
public class TopicTotalPackagesMigration implements Migration {
    @Override
    public void migrate(Database database) {
        database.execSQL("ALTER TABLE TOPIC ADD COLUMN 'TOTAL_PACKAGES' INTEGER DEFAULT 0;");
    }

    @Override
    public Integer getVersion() {
        return 20;
    }
}
