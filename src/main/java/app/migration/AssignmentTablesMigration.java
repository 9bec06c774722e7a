/*
 * Rebuilds the assignment tables when the ASSIGNMENT table has no SAVE_POINT column, and their
 * rows are discarded. Six tables are dropped with raw SQL and then recreated through their DAOs. A
 * schema that already has SAVE_POINT is left as it is, so a repeated run does nothing.
 */
package app.migration;

import android.database.Cursor;

import in.galrelix.rapl.models.dao.AssignmentAttachmentDao;
import in.galrelix.rapl.models.dao.AssignmentAttachmentRenditionDao;
import in.galrelix.rapl.models.dao.AssignmentDao;
import in.galrelix.rapl.models.dao.AssignmentTranslationDao;
import in.galrelix.rapl.models.dao.InstructionReferenceDao;
import in.galrelix.rapl.models.dao.InstructionReferenceRenditionDao;
import org.greenrobot.greendao.database.Database;
import app.database.Migration;

@SuppressWarnings("unused")
public class AssignmentTablesMigration implements Migration {
    @Override
    public void migrate(Database database) {
        Cursor cursor = database.rawQuery("SELECT * FROM ASSIGNMENT", null);
        // getColumnIndex returns -1 for a column the cursor does not list, and only that case
        // starts the rebuild.
        if (cursor.getColumnIndex("SAVE_POINT") == -1) {
            // The drops run in the reverse of the create order below, starting with
            // INSTRUCTION_REFERENCE_RENDITION and ending with ASSIGNMENT.
            database.execSQL("DROP TABLE IF EXISTS INSTRUCTION_REFERENCE_RENDITION");
            database.execSQL("DROP TABLE IF EXISTS INSTRUCTION_REFERENCE");
            database.execSQL("DROP TABLE IF EXISTS ASSIGNMENT_ATTACHMENT_RENDITION");
            database.execSQL("DROP TABLE IF EXISTS ASSIGNMENT_ATTACHMENT");
            database.execSQL("DROP TABLE IF EXISTS ASSIGNMENT_TRANSLATION");
            database.execSQL("DROP TABLE IF EXISTS ASSIGNMENT");
            AssignmentDao.createAssignmentTable(database, true);
            AssignmentTranslationDao.createAssignmentTranslationTable(database, true);
            // In greenDAO's generated createTable, true adds IF NOT EXISTS, so these calls do not
            // fail if a table is already present.
            AssignmentAttachmentDao.createTable(database, true);
            AssignmentAttachmentRenditionDao.createTable(database, true);
            InstructionReferenceDao.createTable(database, true);
            InstructionReferenceRenditionDao.createTable(database, true);
        }
    }

    @Override
    public Integer getVersion() {
        return 65;
    }
}
