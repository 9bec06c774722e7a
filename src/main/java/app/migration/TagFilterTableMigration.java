/*
 * Creates the tag filter table through its DAO.
 */
package app.migration;

import app.database.Migration;
import in.galrelix.rapl.models.dao.TagFilterDao;
import org.greenrobot.greendao.database.Database;

public class TagFilterTableMigration implements Migration {
    @Override
    public void migrate(Database database) {
        // Passing false means a plain CREATE TABLE, so the table must not exist beforehand.
        TagFilterDao.createTable(database, false);
    }
    @Override
    public Integer getVersion() {
        return 78;
    }
}
