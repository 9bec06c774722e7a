/*
 * Maps QuestionTranslation objects to and from the QUESTION_TRANSLATION SQLite table for
 * greenDAO's AbstractDao. The base class calls createTable when the schema is set up, bindValues
 * to fill insert and update statements, and readKey or readEntity to turn cursor rows back into
 * objects. Column order is shared by the Properties ordinals, the CREATE TABLE text, the 1-based
 * bind indexes and the 0-based cursor offsets, so all four must change together. The only mutable
 * state is the query that findByQuestionId builds once, under a lock on the DAO, and then reuses.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.model.QuestionTranslation;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class QuestionTranslationDao extends AbstractDao<QuestionTranslation, Long> {

    public static final String TABLENAME = "QUESTION_TRANSLATION";

    /**
     * Properties of entity QuestionTranslation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key and maps to SQLite's "_id" column. Long.class rather than a
         * primitive lets a new entity carry a null id, so SQLite assigns the row id on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property QuestionId = new Property(1, Long.class, "questionId", false, "QUESTION_ID");
        public final static Property Language = new Property(2, String.class, "language", false, "LANGUAGE");
        public final static Property Question = new Property(3, String.class, "question", false, "QUESTION");
        public final static Property Hint = new Property(4, String.class, "hint", false, "HINT");
        /**
         * A primitive boolean matches the NOT NULL IS_DEFAULT column, which stores true as 1 and
         * false as 0.
         */
        public final static Property IsDefault = new Property(5, Boolean.TYPE, "isDefault", false, "IS_DEFAULT");
    }

    /**
     * Stays null until the first findByQuestionId call and is then reused by every later call.
     */
    private Query<QuestionTranslation> questionQuery;

    public QuestionTranslationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads "CREATE TABLE IF NOT EXISTS ...", so running
        // it against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"QUESTION_TRANSLATION\" (" +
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
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(QuestionTranslation entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so a later update or delete of
        // the same object targets that row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(QuestionTranslation entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, QuestionTranslation entity) {
        // Null fields are skipped rather than bound, so clearing first ensures a reused statement
        // leaves those indexes as SQL NULL instead of keeping the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, index 1 stays NULL, and an INTEGER PRIMARY KEY given NULL makes
            // SQLite choose the next row id.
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
        // This value is always bound because the column is NOT NULL; for example, a default
        // translation writes 1.
        stmt.bindLong(6, entity.isDefaultTranslation() ? 1L: 0L);
    }

    // The query is built once with a placeholder parameter and bound per call.
    public List findByQuestionId(Long id){
        // Only the one-time construction is locked, so two threads cannot both build the query and
        // overwrite the field.
        synchronized (this) {
            if (questionQuery == null) {
                QueryBuilder<QuestionTranslation> queryBuilder = queryBuilder();
                // eq(null) reserves parameter slot 0, which setParameter below fills on each call.
                queryBuilder.where(Properties.QuestionId.eq(null));
                // Rows with IS_DEFAULT = 1 sort first, so a default translation, if one exists, is
                // element 0 of the returned list.
                queryBuilder.orderRaw("T.'IS_DEFAULT' DESC");
                questionQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting the
        // parameter here does not disturb another thread using the same cached query.
        Query<QuestionTranslation> query = questionQuery.forCurrentThread();
        query.setParameter(0, id);
        return query.list();
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, QuestionTranslation entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
        // same values to the same indexes.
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
        stmt.bindLong(6, entity.isDefaultTranslation() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so column i is read at offset +
        // i; a NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
 
    /** @inheritdoc */
    @Override
    public QuestionTranslation readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. IS_DEFAULT is read with getShort, and any nonzero
        // value counts as true, matching the 1 or 0 written by bindValues.
        QuestionTranslation entity = new QuestionTranslation(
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
    protected boolean hasKey(QuestionTranslation entity) {
        // True only once an id is present, for example after updateKeyAfterInsert has stored the
        // row id.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, QuestionTranslation entity, int offset) {
        // Builds a fresh entity from the row with the offset-based readEntity, then passes it
        // together with the caller's entity to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
