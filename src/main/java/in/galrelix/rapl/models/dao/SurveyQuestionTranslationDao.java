/*
 * Maps SurveyQuestionTranslation objects to rows of the SURVEY_QUESTION_TRANSLATION table and
 * back, for use by the DaoSession passed to the constructor. The Properties ordinals, the CREATE
 * TABLE column order, the 1-based bind indexes in both bindValues overloads and the cursor offsets
 * in readEntity all follow one column order, so a column change must touch each of them.
 * queryByQuestionId builds a single parameterised query on first use and reruns it per call,
 * returning every translation of one question with the default one first.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import app.survey2.SurveyQuestionTranslation;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "SURVEY_QUESTION_TRANSLATION".
*/
public class SurveyQuestionTranslationDao extends AbstractDao<SurveyQuestionTranslation, Long> {

    public static final String TABLENAME = "SURVEY_QUESTION_TRANSLATION";

    /**
     * Properties of entity SurveyQuestionTranslation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the row read by readEntity; the bind index for
         * the same column is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property QuestionId = new Property(1, Long.class, "questionId", false, "QUESTION_ID");
        public final static Property Language = new Property(2, String.class, "language", false, "LANGUAGE");
        public final static Property Question = new Property(3, String.class, "question", false, "QUESTION");
        public final static Property Hint = new Property(4, String.class, "hint", false, "HINT");
        /**
         * The primitive boolean is kept in an INTEGER NOT NULL column as 1 or 0.
         */
        public final static Property IsDefault = new Property(5, boolean.class, "isDefault", false, "IS_DEFAULT");
    }

    // Built once, then reused per thread with the question id as parameter
    private Query<SurveyQuestionTranslation> questionQuery;

    public SurveyQuestionTranslationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS
        // "SURVEY_QUESTION_TRANSLATION" (...); with false, creating a table that already exists
        // fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, _id declared INTEGER PRIMARY KEY stands for the rowid, so a row inserted with
        // no id bound is given a new number.
        db.execSQL("CREATE TABLE " + constraint + "\"SURVEY_QUESTION_TRANSLATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"QUESTION_ID\" INTEGER," + // 1: questionId
                "\"LANGUAGE\" TEXT," + // 2: language
                "\"QUESTION\" TEXT," + // 3: question
                "\"HINT\" TEXT," + // 4: hint
                "\"IS_DEFAULT\" INTEGER NOT NULL );"); // 5: isDefault
    }

    @Override
    protected final void bindValues(SQLiteStatement statement, SurveyQuestionTranslation entity) {
        // The statement is reused across rows, so bindings are cleared first; otherwise a null
        // field would keep the previous row's value instead of becoming NULL.
        statement.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
 
        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            statement.bindLong(2, questionId);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            statement.bindString(3, language);
        }
 
        String question = entity.getQuestion();
        if (question != null) {
            statement.bindString(4, question);
        }
 
        String hint = entity.getHint();
        if (hint != null) {
            statement.bindString(5, hint);
        }
        // isDefault is bound on every row because its column is NOT NULL, unlike the nullable
        // fields above, which are skipped when null.
        statement.bindLong(6, entity.isDefault() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SurveyQuestionTranslation entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(2, questionId);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(3, language);
        }
 
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(4, question);
        }
 
        String hint = entity.getHint();
        if (hint != null) {
            stmt.bindString(5, hint);
        }
        stmt.bindLong(6, entity.isDefault() ? 1L: 0L);
    }

    @Override
    public Long getKey(SurveyQuestionTranslation entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public SurveyQuestionTranslation readEntity(Cursor cursor, int offset) {
        // The offset shifts every column index; with offset 0, column 0 is the id and column 5 is
        // isDefault, where any nonzero stored value reads back as true.
        SurveyQuestionTranslation entity = new SurveyQuestionTranslation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // questionId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // language
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // question
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // hint
            cursor.getShort(offset + 5) != 0 // isDefault
        );
        return entity;
    }
    
    @Override
    protected final Long updateKeyAfterInsert(SurveyQuestionTranslation entity, long rowId) {
        // Writes the rowid SQLite assigned back into the entity, so an entity inserted with a null
        // id holds its new key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Returns the translations whose QUESTION_ID equals the argument, rows with IS_DEFAULT 1 ahead
     * of those with 0.
     */
    public List queryByQuestionId(Long questionId1) {
        // Locking the DAO keeps two threads from both building the shared query on first use.
        synchronized (this) {
            if (questionQuery == null) {
                QueryBuilder<SurveyQuestionTranslation> queryBuilder = queryBuilder();
                // The null value is only a placeholder that becomes parameter 0, replaced on each
                // call below.
                queryBuilder.where(Properties.QuestionId.eq(null));
                // T is the alias the query builder gives this table; descending order puts the
                // default translation first.
                queryBuilder.orderRaw("T.'IS_DEFAULT' DESC");
                questionQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy of the query, so setting the parameter here does not
        // change the query another thread is running.
        Query<SurveyQuestionTranslation> query = questionQuery.forCurrentThread();
        query.setParameter(0, questionId1);
        return query.list();
    }

    @Override
    protected boolean hasKey(SurveyQuestionTranslation entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, SurveyQuestionTranslation entity, int offset) {
        // Builds a fresh entity from the row at the offset and passes it with the target entity to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
