/*
 * Creates the unseen counter table through its DAO.
 */
package app.migration;

import app.database.Migration;
import in.galrelix.rapl.models.dao.UnseenCounterDao;
import org.greenrobot.greendao.database.Database;

public class UnseenCounterTableMigration implements Migration {
    @Override
    public void migrate(Database database) {
        // The false flag leaves out IF NOT EXISTS, so this fails if the table already exists.
        UnseenCounterDao.createTable(database, false);
    }
    @Override
    public Integer getVersion() {
        return 29;
    }
}
