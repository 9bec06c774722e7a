/*
 * Creates the badge and badge translation tables. The false flag omits IF NOT EXISTS, so either
 * call fails if its table is already present.
 */
package app.migration;

import in.galrelix.rapl.models.dao.BadgeDao;
import in.galrelix.rapl.models.dao.BadgeTranslationDao;
import org.greenrobot.greendao.database.Database;
import app.database.Migration;

public class BadgeMigration implements Migration {

    @Override
    public void migrate(Database database) {
        BadgeDao.createTable(database, false);
        BadgeTranslationDao.createTable(database, false);
    }

    @Override
    public Integer getVersion() {
        return 11;
    }
}
