/*
 * Adds a SAVE_POINT date column to SURVEY_QUESTION when getColumnIndex reports it absent. The
 * SURVEY_QUESTION table must exist for the query, and existing rows hold NULL.
 */
package app.migration;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;
import app.database.Migration;

public class SurveyQuestionSavePointMigration implements Migration {
    @Override
    public void migrate(Database database) {
        Cursor surveyQuestionCursor = database.rawQuery("SELECT * FROM SURVEY_QUESTION", null);

        if (surveyQuestionCursor.getColumnIndex("SAVE_POINT") == -1) {
            database.execSQL("ALTER TABLE SURVEY_QUESTION ADD COLUMN 'SAVE_POINT' DATE DEFAULT NULL;");
        }
    }

    @Override
    public Integer getVersion() {
        return 79;
    }
}
