/*
 * Persists SurveyQuestion objects in the SURVEY_QUESTION table, linked to a survey by SURVEY_ID.
 * bindValues flattens an entity into ten statement slots in Properties order, turning booleans
 * into 1 or 0 and dates into epoch milliseconds. readEntity reverses the same mapping from a
 * cursor. The DAO keeps the DaoSession and gives it to each entity through attachEntity. After an
 * insert, updateKeyAfterInsert stores the new rowid as the question id. This DAO offers no query
 * method of its own beyond the AbstractDao base.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import app.survey2.SurveyQuestion;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "SURVEY_QUESTION".
*/
public class SurveyQuestionDao extends AbstractDao {

    public static final String TABLENAME = "SURVEY_QUESTION";

    /**
     * Properties of entity SurveyQuestion.<br/>
     * Can be used for queries and for referencing column names.
     */
    public static class Properties {
        /**
         * Each property's ordinal gives its bind slot (ordinal + 1) and its cursor column (offset
         * + ordinal); both bindValues overloads and readEntity depend on this order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SurveyId = new Property(1, Long.class, "surveyId", false, "SURVEY_ID");
        public final static Property QuestionType = new Property(2, String.class, "questionType", false, "QUESTION_TYPE");
        /**
         * Stored as INTEGER 1 or 0, and read back as true for any non-zero value.
         */
        public final static Property IsMandatory = new Property(3, boolean.class, "isMandatory", false, "IS_MANDATORY");
        public final static Property Position = new Property(4, int.class, "position", false, "POSITION");
        public final static Property UserAnswer = new Property(5, String.class, "userAnswer", false, "USER_ANSWER");
        public final static Property ChoiceType = new Property(6, String.class, "choiceType", false, "CHOICE_TYPE");
        /**
         * Both date properties are stored as INTEGER epoch milliseconds. bindValues writes
         * getTime(), readEntity rebuilds with new Date(long), and a null Date leaves the column
         * NULL. Example: a Date 1000 ms after the epoch is stored as 1000 and read back as an
         * equal Date.
         */
        public final static Property CreatedAt = new Property(7, java.util.Date.class, "createdAt", false, "CREATED_AT");
        public final static Property SavePoint = new Property(8, java.util.Date.class, "savePoint", false, "SAVE_POINT");
        public final static Property Counter = new Property(9, int.class, "counter", false, "COUNTER");
    };

    /**
     * Held so attachEntity can give every managed question this session.
     */
    private DaoSession daoSession;


    public SurveyQuestionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Chooses between a plain CREATE TABLE, which fails if the table exists, and one that
        // silently skips creation.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IS_MANDATORY, POSITION and COUNTER are NOT NULL, so every insert must bind them; the
        // bind methods always do. An unbound _id is filled by SQLite with a new rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"SURVEY_QUESTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SURVEY_ID\" INTEGER," + // 1: surveyId
                "\"QUESTION_TYPE\" TEXT," + // 2: questionType
                "\"IS_MANDATORY\" INTEGER NOT NULL ," + // 3: isMandatory
                "\"POSITION\" INTEGER NOT NULL ," + // 4: position
                "\"USER_ANSWER\" TEXT," + // 5: userAnswer
                "\"CHOICE_TYPE\" TEXT," + // 6: choiceType
                "\"CREATED_AT\" INTEGER," + // 7: createdAt
                "\"SAVE_POINT\" INTEGER," + // 8: savePoint
                "\"COUNTER\" INTEGER NOT NULL );"); // 9: counter
    }

    protected final void bindValues(DatabaseStatement stmt, SurveyQuestion entity) {
        // Clearing ensures that every nullable field this entity leaves null is written as NULL,
        // rather than keeping a value from an earlier use of the statement.
        stmt.clearBindings();
 
        Long id = entity.getQuestionId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long surveyId = entity.getSurveyId();
        if (surveyId != null) {
            stmt.bindLong(2, surveyId);
        }
 
        String questionType = entity.getQuestionType();
        if (questionType != null) {
            stmt.bindString(3, questionType);
        }
        // A mandatory question is written as 1 and an optional one as 0.
        stmt.bindLong(4, entity.isMandatory() ? 1L: 0L);
        stmt.bindLong(5, entity.getPosition());
 
        String userAnswer = entity.getUserAnswer();
        if (userAnswer != null) {
            stmt.bindString(6, userAnswer);
        }
 
        // The CHOICE_TYPE column takes its value from getChoiceView().
        String choiceType = entity.getChoiceView();
        if (choiceType != null) {
            stmt.bindString(7, choiceType);
        }
 
        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            // Only non-null dates are converted; calling getTime() on null would throw.
            stmt.bindLong(8, createdAt.getTime());
        }
 
        java.util.Date savePoint = entity.getSavePoint();
        if (savePoint != null) {
            stmt.bindLong(9, savePoint.getTime());
        }
        // The COUNTER column takes its value from getResponseCount().
        stmt.bindLong(10, entity.getResponseCount());
    }

    /**
     * Twin of the DatabaseStatement overload for the framework SQLiteStatement; both must bind the
     * same ten slots in the same order.
     */
    protected final void bindValues(SQLiteStatement stmt, SurveyQuestion entity) {
        stmt.clearBindings();
 
        Long id = entity.getQuestionId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long surveyId = entity.getSurveyId();
        if (surveyId != null) {
            stmt.bindLong(2, surveyId);
        }
 
        String questionType = entity.getQuestionType();
        if (questionType != null) {
            stmt.bindString(3, questionType);
        }
        stmt.bindLong(4, entity.isMandatory() ? 1L: 0L);
        stmt.bindLong(5, entity.getPosition());
 
        String userAnswer = entity.getUserAnswer();
        if (userAnswer != null) {
            stmt.bindString(6, userAnswer);
        }
 
        String choiceType = entity.getChoiceView();
        if (choiceType != null) {
            stmt.bindString(7, choiceType);
        }
 
        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(8, createdAt.getTime());
        }
 
        java.util.Date savePoint = entity.getSavePoint();
        if (savePoint != null) {
            stmt.bindLong(9, savePoint.getTime());
        }
        stmt.bindLong(10, entity.getResponseCount());
    }

    protected final void attachEntity(SurveyQuestion entity) {
        // Base registration comes first, and the session is attached to the entity after it.
        super.attachEntity(entity);
        entity.attach(daoSession);
    }

    public Long getKey(SurveyQuestion entity) {
        // A null entity, or one not yet inserted, yields a null key.
        if(entity != null) {
            return entity.getQuestionId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public SurveyQuestion readEntity(Cursor cursor, int offset) {
        // Reads ten columns starting at offset, in Properties order. Nullable text, ids and dates
        // map NULL to null, while the NOT NULL ints and flag are read directly. Example: a row
        // with IS_MANDATORY 1, POSITION 3 and SAVE_POINT NULL gives isMandatory true, position 3
        // and a null savePoint.
        SurveyQuestion entity = new SurveyQuestion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // surveyId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // questionType
            cursor.getShort(offset + 3) != 0, // isMandatory
            cursor.getInt(offset + 4), // position
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userAnswer
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // choiceType
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // createdAt
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // savePoint
            cursor.getInt(offset + 9) // counter
        );
        return entity;
    }
    
    protected final Long updateKeyAfterInsert(SurveyQuestion entity, long rowId) {
        // Stores the rowid from the insert, which equals _id because _id is the INTEGER PRIMARY
        // KEY.
        entity.setQuestionId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    @Override
    protected void attachEntity(Object entity) {
		// These Object overrides serve the raw AbstractDao. Each casts to SurveyQuestion and
		// delegates, so another type throws ClassCastException.
		attachEntity((SurveyQuestion) entity);
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
		updateKeyAfterInsert((SurveyQuestion) entity, rowId);
        return rowId;
    }

    @Override
    protected void bindValues(DatabaseStatement statement, Object entity) {
		bindValues(statement, (SurveyQuestion) entity);
    }

    @Override
    protected void bindValues(SQLiteStatement statement, Object entity) {
		bindValues(statement, (SurveyQuestion) entity);
    }

    @Override
    public Object getKey(Object entity) {
		return getKey((SurveyQuestion) entity);
    }
    

    @Override
    protected boolean hasKey(Object entity) {
        // True only once the entity has an id, which normally means it has been inserted.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Builds a complete entity from the row first, then has EntityFields.copy move its fields
        // into the target object.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
