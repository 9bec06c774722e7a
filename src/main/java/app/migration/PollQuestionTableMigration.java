/*
 * Rebuilds POLL_QUESTION by dropping it and creating it again, which discards its rows.
 */
package app.migration;

import app.database.Migration;
import in.galrelix.rapl.models.dao.PollQuestionDao;
import org.greenrobot.greendao.database.Database;

public class PollQuestionTableMigration implements Migration {
    @Override
    public void migrate(Database database) {
        PollQuestionDao.dropTable(database, true);
        // A plain create is enough because the drop just above removed any existing table.
        PollQuestionDao.createTable(database, false);
    }
    @Override
    public Integer getVersion() {
        return 98;
    }
}
