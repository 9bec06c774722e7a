/*
 * Drops and recreates the six feedback tables and also drops the FEEDBACK_DETAILS table. The step
 * has no condition, so every run clears any feedback rows already stored and leaves empty tables.
 */
package app.migration;

import in.galrelix.rapl.models.dao.FeedbackDao;
import in.galrelix.rapl.models.dao.FeedbackFileChoiceDao;
import in.galrelix.rapl.models.dao.FeedbackQuestionChoiceDao;
import in.galrelix.rapl.models.dao.FeedbackQuestionDao;
import in.galrelix.rapl.models.dao.FeedbackSubmissionDao;
import in.galrelix.rapl.models.dao.FeedbackTagDao;
import org.greenrobot.greendao.database.Database;
import app.database.Migration;

@SuppressWarnings("unused")
public class FeedbackTablesMigration implements Migration {
    @Override
    public void migrate(Database database) {
        // true makes each generated drop use IF EXISTS, so a table missing from an older schema
        // does not stop the step.
        FeedbackFileChoiceDao.dropTable(database, true);
        FeedbackQuestionChoiceDao.dropTable(database, true);
        FeedbackQuestionDao.dropTable(database, true);
        FeedbackSubmissionDao.dropTable(database, true);
        FeedbackTagDao.dropTable(database, true);
        FeedbackDao.dropTable(database, true);

        // FEEDBACK_DETAILS is dropped with raw SQL and is not created again below.
        database.execSQL("DROP TABLE IF EXISTS FEEDBACK_DETAILS");

        // The creates run in the reverse of the drop order, starting with FeedbackDao's table.
        // true adds IF NOT EXISTS.
        FeedbackDao.createTable(database, true);
        FeedbackTagDao.createTable(database, true);
        FeedbackSubmissionDao.createTable(database, true);
        FeedbackQuestionDao.createTable(database, true);
        FeedbackQuestionChoiceDao.createTable(database, true);
        FeedbackFileChoiceDao.createTable(database, true);
    }

    @Override
    public Integer getVersion() {
        return 69;
    }
}
