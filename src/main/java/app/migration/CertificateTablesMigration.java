/*
 * Creates the topic and assessment certificate tables if they are missing, then adds a
 * TOTAL_CERTIFICATES counter to TOPIC. The column step queries TOPIC, so that table must already
 * exist.
 */
package app.migration;

import android.database.Cursor;

import app.database.Migration;
import in.galrelix.rapl.models.dao.AssessmentCertificateDao;
import in.galrelix.rapl.models.dao.TopicCertificateDao;
import org.greenrobot.greendao.database.Database;

public class CertificateTablesMigration implements Migration {

    private void addTopicCertificatesColumn(Database database) {
        Cursor cursor = database.rawQuery("SELECT * FROM TOPIC", null);
        if (cursor.getColumnIndex("TOTAL_CERTIFICATES") == -1) {
            // Existing topic rows read 0 rather than NULL.
            database.execSQL("ALTER TABLE TOPIC ADD COLUMN 'TOTAL_CERTIFICATES' INTEGER DEFAULT 0;");
        }
    }

    @Override
    public void migrate(Database database) {
        TopicCertificateDao.createTable(database, true);
        AssessmentCertificateDao.createTable(database, true);
        addTopicCertificatesColumn(database);
    }

    @Override
    public Integer getVersion() {
        return 99;
    }
}
