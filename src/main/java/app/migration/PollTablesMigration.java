/*
 * Creates the ten poll tables: polls and their translations, questions with assets, asset
 * renditions and translations, and choices with the same three kinds of child table.
 */
package app.migration;

import app.database.Migration;
import in.galrelix.rapl.models.dao.PollQuestionAssetDao;
import in.galrelix.rapl.models.dao.PollQuestionAssetRenditionDao;
import in.galrelix.rapl.models.dao.PollQuestionChoiceAssetDao;
import in.galrelix.rapl.models.dao.PollQuestionChoiceAssetRenditionDao;
import in.galrelix.rapl.models.dao.PollQuestionChoiceDao;
import in.galrelix.rapl.models.dao.PollQuestionChoiceTranslationDao;
import in.galrelix.rapl.models.dao.PollQuestionDao;
import in.galrelix.rapl.models.dao.PollQuestionTranslationDao;
import in.galrelix.rapl.models.dao.PollTranslationDao;
import in.galrelix.rapl.models.dao.PollsDao;
import org.greenrobot.greendao.database.Database;

public class PollTablesMigration implements Migration {

    @Override
    public void migrate(Database database) {
        // Each call passes false, giving plain CREATE TABLE, so all ten tables must be absent; the
        // first one that already exists throws and stops the tables after it from being created.
        PollsDao.createTable(database, false);
        PollTranslationDao.createTable(database, false);
        PollQuestionDao.createTable(database, false);
        PollQuestionAssetDao.createTable(database, false);
        PollQuestionAssetRenditionDao.createTable(database, false);
        PollQuestionTranslationDao.createTable(database, false);
        PollQuestionChoiceDao.createTable(database, false);
        PollQuestionChoiceAssetDao.createTable(database, false);
        PollQuestionChoiceAssetRenditionDao.createTable(database, false);
        PollQuestionChoiceTranslationDao.createTable(database, false);
    }

    @Override
    public Integer getVersion() {
        return 22;
    }
}
