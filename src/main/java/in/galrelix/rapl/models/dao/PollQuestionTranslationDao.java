/*
 * Maps PollQuestionTranslation entities to the POLL_QUESTION_TRANSLATION SQLite table for
 * greenDAO's AbstractDao. Each row holds one language's question text and hint, linked to a
 * question by QUESTION_ID, plus an IS_DEFAULT flag. bindValues writes a row, readEntity and
 * readKey rebuild it from a cursor, and updateKeyAfterInsert stores the assigned row id. The
 * Properties ordinals, the CREATE TABLE order, the bind indexes and the cursor offsets must stay
 * aligned. findByQuestionId reuses one lazily built query, rebinding the question id per call and
 * returning default translations first.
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

import models.PollQuestionTranslation;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "POLL_QUESTION_TRANSLATION".
*/
public class PollQuestionTranslationDao extends AbstractDao<PollQuestionTranslation, Long> {

    public static final String TABLENAME = "POLL_QUESTION_TRANSLATION";

    /**
     * Properties of entity PollQuestionTranslation.<br/>
     * Properties point to a DB column and make it possible to build type-safe queries.
     */
    public static class Properties {
        /**
         * Ordinal n is read at cursor offset+n and bound at index n+1; for example, Question (3)
         * is read at offset+3 and bound at index 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property QuestionId = new Property(1, Long.class, "questionId", false, "QUESTION_ID");
        public final static Property Language = new Property(2, String.class, "language", false, "LANGUAGE");
        public final static Property Question = new Property(3, String.class, "question", false, "QUESTION");
        public final static Property Hint = new Property(4, String.class, "hint", false, "HINT");
        /**
         * Stored as INTEGER 1 or 0; the finder sorts on it in descending order.
         */
        public final static Property IsDefault = new Property(5, boolean.class, "isDefault", false, "IS_DEFAULT");
    }


    /**
     * Created on the first findByQuestionId call under synchronized(this) and reused for every
     * later call.
     */
    private Query<PollQuestionTranslation> findByQuestionIdQuery;

    public PollQuestionTranslationDao(DaoConfig config, DaoSession daoSession) {
        // The session is passed only to the base class; no reference is kept here.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement starts CREATE TABLE IF NOT EXISTS, so an existing
        // table is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only IS_DEFAULT is NOT NULL. QUESTION_ID and the text columns may be NULL, and "_id"
        // INTEGER PRIMARY KEY receives a rowid when inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"POLL_QUESTION_TRANSLATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"QUESTION_ID\" INTEGER," + // 1: questionId
                "\"LANGUAGE\" TEXT," + // 2: language
                "\"QUESTION\" TEXT," + // 3: question
                "\"HINT\" TEXT," + // 4: hint
                "\"IS_DEFAULT\" INTEGER NOT NULL );"); // 5: isDefault
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PollQuestionTranslation entity) {
        // Clearing sets every parameter to NULL, so each null field skipped below is stored as
        // NULL rather than as the previous entity's value on the reused statement.
        stmt.clearBindings();

        // The key comes from getTranslationId; leaving it unbound when null lets SQLite choose the
        // row id.
        Long id = entity.getTranslationId();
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
        // A true isDefault is written as 1 and false as 0, which the DESC ordering in
        // findByQuestionId depends on.
        stmt.bindLong(6, entity.isDefault() ? 1L: 0L);
    }

    /**
     * Mirrors the SQLiteStatement overload for greenDAO's Database wrapper; change both together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PollQuestionTranslation entity) {
        stmt.clearBindings();

        Long id = entity.getTranslationId();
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
    public PollQuestionTranslation readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. Each nullable column is checked with isNull so NULL
        // returns as null, and IS_DEFAULT's 0/1 becomes false/true.
        PollQuestionTranslation entity = new PollQuestionTranslation( //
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
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the same offset as readEntity and returns null when "_id" is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }


    /** Translations of the given question, default translation first. */
    public List findByQuestionId(Long questionId) {
        // The lock lets only one thread create the shared query; eq(null) reserves parameter 0,
        // and T is the query builder's table alias. With IS_DEFAULT values 0, 0, 1 the flagged row
        // is returned first; SQL gives no order among rows with equal flags.
        synchronized (this) {
            if (findByQuestionIdQuery == null) {
                QueryBuilder<PollQuestionTranslation> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.QuestionId.eq(null));
                queryBuilder.orderRaw("T.'IS_DEFAULT' DESC");
                findByQuestionIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a per-thread copy, so the parameter set below cannot leak into
        // another thread's call.
        Query<PollQuestionTranslation> query = findByQuestionIdQuery.forCurrentThread();
        // A null questionId binds NULL, which "= NULL" never matches, so the result is an empty
        // list.
        query.setParameter(0, questionId);
        return query.list();
    }

    @Override
    protected Long updateKeyAfterInsert(PollQuestionTranslation entity, long rowId) {
        // Writes SQLite's row id into the entity; rowId 8 makes getTranslationId() return 8.
        entity.setTranslationId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PollQuestionTranslation entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getTranslationId() : null;
    }

    @Override
    protected boolean hasKey(PollQuestionTranslation entity) {
        // A non-null id means the row is stored; the base class's save uses this to pick update
        // over insert.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, PollQuestionTranslation entity, int offset) {
        // Builds a fresh entity with readEntity(cursor, offset) and passes it with the target to
        // EntityFields.copy, so the column-to-field mapping exists once.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
