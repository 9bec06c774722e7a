/*
 * Creates the two assessment rationale tables through their DAOs.
 */
package app.migration;

import app.database.Migration;
import in.galrelix.rapl.models.dao.AssessmentRationaleAssetDao;
import in.galrelix.rapl.models.dao.AssessmentRationaleRenditionDao;
import org.greenrobot.greendao.database.Database;

public class AssessmentRationaleTableMigration implements Migration {
    @Override
    public void migrate(Database database) {
        // Passing true makes each create skip a table that already exists, so rerunning this
        // leaves existing tables and their rows alone.
        AssessmentRationaleAssetDao.createTable(database, true);
        AssessmentRationaleRenditionDao.createTable(database, true);
    }
    @Override
    public Integer getVersion() {
        return 51;
    }
}
