/*
 * Creates the certificate table through its DAO. The true flag adds IF NOT EXISTS, so an existing
 * table is left as it is.
 */
package app.migration;

import in.galrelix.rapl.models.dao.CertificateDao;
import org.greenrobot.greendao.database.Database;
import app.database.Migration;

public class CertificateMigration implements Migration {

    @Override
    public void migrate(Database database) {
        CertificateDao.createTable(database, true);
    }

    @Override
    public Integer getVersion() {
        return 82;
    }
}
