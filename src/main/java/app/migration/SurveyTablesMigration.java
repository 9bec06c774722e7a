/*
 * Creates the survey graphic asset, graphics template and question summary tables with IF NOT
 * EXISTS, so tables already present keep their rows and running it again has no effect.
 */
package app.migration;

import app.database.Migration;
import in.galrelix.rapl.models.dao.SurveyGraphicAssetDao;
import in.galrelix.rapl.models.dao.SurveyGraphicsTemplateDao;
import in.galrelix.rapl.models.dao.SurveyQuestionSummaryDao;
import org.greenrobot.greendao.database.Database;

public class SurveyTablesMigration implements Migration {

    @Override
    public void migrate(Database database) {
        SurveyGraphicAssetDao.createTable(database, true);
        SurveyGraphicsTemplateDao.createTable(database, true);
        SurveyQuestionSummaryDao.createTable(database, true);
    }

    @Override
    public Integer getVersion() {
        return 96;
    }
}
