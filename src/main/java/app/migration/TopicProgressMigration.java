/*
 * Recreates the topic progress table: it drops the table if present, losing all its rows, then
 * creates it empty from the current DAO schema.
 */
package app.migration;

import in.galrelix.rapl.models.dao.TopicProgressDao;
import org.greenrobot.greendao.database.Database;
import app.database.Migration;

public class TopicProgressMigration implements Migration {

    @Override
    public void migrate(Database database) {
        TopicProgressDao.dropTable(database, true);
        TopicProgressDao.createTable(database, true);
    }

    @Override
    public Integer getVersion() {
        return 109;
    }
}
