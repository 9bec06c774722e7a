/*
 * Adds a MASTERED flag to QUESTION, set to false for existing rows.
 */
package app.migration;

import org.greenrobot.greendao.database.Database;
import app.database.Migration;

public class QuestionMasteredMigration implements Migration{
    @Override
    public void migrate(Database database) {
        // This runs without a column check, so QUESTION must not yet have MASTERED; SQLite rejects
        // adding a column that already exists.
        database.execSQL("ALTER TABLE QUESTION ADD COLUMN 'MASTERED' BOOLEAN DEFAULT FALSE;");
    }

    @Override
    public Integer getVersion() {
        return 10;
    }
}
