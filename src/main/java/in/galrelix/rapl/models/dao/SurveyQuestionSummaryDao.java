/*
 * Keeps SummaryEntry rows in the SURVEY_QUESTION_SUMMARY table, each tied to a question by
 * QUESTION_ID, with a label, a response count, a percentage and a user-choice flag. bindValues
 * writes an entry's fields into seven slots in Properties order, and readEntity reads them back in
 * the same order. An insert's rowid flows back into the entry through updateKeyAfterInsert.
 * queryByQuestionId builds one reusable query on first use and runs a per-thread instance of it
 * for each question id.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import app.survey2.SummaryEntry;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "SURVEY_QUESTION_SUMMARY".
*/
public class SurveyQuestionSummaryDao extends AbstractDao {

    public static final String TABLENAME = "SURVEY_QUESTION_SUMMARY";

    /**
     * Properties of entity SummaryEntry.<br/>
     * Can be used for queries and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals fix both the bind slot (ordinal + 1) and the cursor column (offset + ordinal).
         * QUESTION_TYPE and LABEL may be NULL, while the counts and the flag may not.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property QuestionId = new Property(1, Long.class, "questionId", false, "QUESTION_ID");
        public final static Property QuestionType = new Property(2, String.class, "questionType", false, "QUESTION_TYPE");
        public final static Property Label = new Property(3, String.class, "label", false, "LABEL");
        public final static Property ResponseCount = new Property(4, int.class, "responseCount", false, "RESPONSE_COUNT");
        public final static Property ResponsePercentage = new Property(5, int.class, "responsePercentage", false, "RESPONSE_PERCENTAGE");
        /**
         * Stored as 1 or 0, and read as true for any non-zero value.
         */
        public final static Property UserChoice = new Property(6, boolean.class, "userChoice", false, "USER_CHOICE");
    };

    /**
     * Stays null until queryByQuestionId first builds it, then is reused by every later call.
     */
    private Query summariesQuery;

    public SurveyQuestionSummaryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists decides whether an existing table is skipped silently or reported as an
        // error by SQLite.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SURVEY_QUESTION_SUMMARY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"QUESTION_ID\" INTEGER," + // 1: questionId
                "\"QUESTION_TYPE\" TEXT," + // 2: questionType
                "\"LABEL\" TEXT," + // 3: label
                "\"RESPONSE_COUNT\" INTEGER NOT NULL ," + // 4: responseCount
                "\"RESPONSE_PERCENTAGE\" INTEGER NOT NULL ," + // 5: responsePercentage
                "\"USER_CHOICE\" INTEGER NOT NULL );"); // 6: userChoice
    }

    protected final void bindValues(DatabaseStatement stmt, SummaryEntry entity) {
        // Clearing first keeps a reused statement from carrying over an earlier entry's values
        // into slots left unbound here. Those slots become NULL.
        stmt.clearBindings();
 
        Long id = entity.getEntryId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(2, questionId);
        }
 
        String questionType = entity.getQuestionType();
        if (questionType != null) {
            stmt.bindString(3, questionType);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(4, label);
        }
        // Both counts are plain ints and are always bound, matching their NOT NULL columns.
        stmt.bindLong(5, entity.getResponseCount());
        stmt.bindLong(6, entity.getResponsePercentage());
        stmt.bindLong(7, entity.isUserChoice() ? 1L: 0L);
    }

    /**
     * Same slot mapping as the DatabaseStatement overload above, for the framework
     * SQLiteStatement; edit both together.
     */
    protected final void bindValues(SQLiteStatement stmt, SummaryEntry entity) {
        stmt.clearBindings();
 
        Long id = entity.getEntryId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(2, questionId);
        }
 
        String questionType = entity.getQuestionType();
        if (questionType != null) {
            stmt.bindString(3, questionType);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(4, label);
        }
        stmt.bindLong(5, entity.getResponseCount());
        stmt.bindLong(6, entity.getResponsePercentage());
        stmt.bindLong(7, entity.isUserChoice() ? 1L: 0L);
    }

    public Long getKey(SummaryEntry entity) {
        // Null for a null entry or for one that has not yet been inserted.
        if(entity != null) {
            return entity.getEntryId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public SummaryEntry readEntity(Cursor cursor, int offset) {
        // Reads seven columns from offset in Properties order, turning NULL ids and strings into
        // null. Example: (12, 5, NULL, NULL, 40, 80, 0) gives entry 12 for question 5 with no type
        // or label, 40 responses, 80 percent and userChoice false.
        SummaryEntry entity = new SummaryEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // questionId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // questionType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // label
            cursor.getInt(offset + 4), // responseCount
            cursor.getInt(offset + 5), // responsePercentage
            cursor.getShort(offset + 6) != 0 // userChoice
        );
        return entity;
    }
    
    protected final Long updateKeyAfterInsert(SummaryEntry entity, long rowId) {
        // rowId is the AUTOINCREMENT value SQLite just assigned to _id.
        entity.setEntryId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
		// This override and the next ones adapt the raw Object API by casting to SummaryEntry; any
		// other type throws ClassCastException.
		updateKeyAfterInsert((SummaryEntry) entity, rowId);
        return rowId;
    }

    @Override
    protected void bindValues(DatabaseStatement statement, Object entity) {
		bindValues(statement, (SummaryEntry) entity);
    }

    @Override
    protected void bindValues(SQLiteStatement statement, Object entity) {
		bindValues(statement, (SummaryEntry) entity);
    }

    @Override
    public Object getKey(Object entity) {
		return getKey((SummaryEntry) entity);
    }
        
    /** Returns the summary entries of the given question. */
    public List queryByQuestionId(Long questionId) {
        // Synchronising only the build guarantees a single query instance while keeping execution
        // unlocked.
        synchronized (this) {
            if (summariesQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                // eq(null) serves only as the slot for parameter 0, which each call fills with the
                // question id.
                queryBuilder.where(Properties.QuestionId.eq(null));
                // No ORDER BY is added, so SQLite decides the order of the returned entries.
                summariesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own instance, so callers on different threads can
        // set different question ids without interfering.
        Query query = summariesQuery.forCurrentThread();
        query.setParameter(0, questionId);
        return query.list();
    }

    @Override
    protected boolean hasKey(Object entity) {
        // Entries without an id are treated as new.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Creates a new SummaryEntry from the row, then passes it with the target to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
