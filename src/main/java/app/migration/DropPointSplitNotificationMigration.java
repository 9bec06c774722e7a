/*
 * Drops the POINT_SPLIT and NOTIFICATION tables along with all their rows. IF EXISTS lets it run
 * when either table is already gone.
 */
package app.migration;

import org.greenrobot.greendao.database.Database;
import app.database.Migration;

public class DropPointSplitNotificationMigration implements Migration{
    @Override
    public void migrate(Database database) {
        //delete tables;
        database.execSQL("DROP TABLE IF EXISTS 'POINT_SPLIT'");
        database.execSQL("DROP TABLE IF EXISTS 'NOTIFICATION'");
    }

    @Override
    public Integer getVersion() {
        return 32;
    }
}
