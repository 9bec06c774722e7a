/*
 * Creates the survey question, question translation, choice and choice translation tables, each
 * only if it does not exist yet. Nothing is dropped or altered, so a rerun leaves existing tables
 * and their rows untouched.
 */
package app.migration;

import in.galrelix.rapl.models.dao.SurveyQuestionChoiceDao;
import in.galrelix.rapl.models.dao.SurveyQuestionChoiceTranslationDao;
import in.galrelix.rapl.models.dao.SurveyQuestionDao;
import in.galrelix.rapl.models.dao.SurveyQuestionTranslationDao;
import org.greenrobot.greendao.database.Database;
import app.database.Migration;

public class SurveyQuestionMigration implements Migration {

    @Override
    public void migrate(Database database) {
        SurveyQuestionDao.createTable(database, true);
        SurveyQuestionTranslationDao.createTable(database, true);
        SurveyQuestionChoiceDao.createTable(database, true);
        SurveyQuestionChoiceTranslationDao.createTable(database, true);
    }

    @Override
    public Integer getVersion() {
        return 55;
    }
}
