/*
 * Creates the survey asset table and its rendition table with IF NOT EXISTS, so reruns keep
 * existing tables.
 */
package app.migration;

import org.greenrobot.greendao.database.Database;

import app.database.Migration;
import in.galrelix.rapl.models.dao.SurveyAssetDao;
import in.galrelix.rapl.models.dao.SurveyAssetRenditionDao;

public class SurveyAssetTablesMigration implements Migration {
  @Override public Integer getVersion() {
    return 61;
  }

  @Override public void migrate(Database db) {
    SurveyAssetDao.createTable(db,true);
    SurveyAssetRenditionDao.createTable(db,true);
  }
}
