/*
 * Maps QuestionTranslation entities to rows of the ASSESSMENT_QUESTION_TRANSLATION table for
 * greenDAO, one row per language text of a question. The five columns in createTable match the
 * Properties ordinals, the readEntity offsets and the bindValues parameter indexes, so they must
 * change together. greenDAO calls bindValues on writes, readEntity and readKey on loads, and
 * updateKeyAfterInsert after an insert to store the new rowid. findByQuestionId builds one
 * parameterised query on first use, ordered so default translations come first, and runs a
 * per-thread copy of it for each lookup.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import app.model2.QuestionTranslation;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class AssessmentQuestionTranslationDao extends AbstractDao<QuestionTranslation, Long> {

    /**
     * Must match the table name written in the createTable statement.
     */
    public static final String TABLENAME = "ASSESSMENT_QUESTION_TRANSLATION";

    /**
     * Properties of entity QuestionTranslation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A null id is written as NULL so SQLite assigns the rowid on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property QuestionId = new Property(1, Long.class, "questionId", false, "QUESTION_ID");
        public final static Property Language = new Property(2, String.class, "language", false, "LANGUAGE");
        public final static Property Question = new Property(3, String.class, "question", false, "QUESTION");
        /**
         * IsDefault is a primitive boolean stored as INTEGER 1 or 0 in a NOT NULL column;
         * findByQuestionId sorts on it.
         */
        public final static Property IsDefault = new Property(4, boolean.class, "isDefault", false, "IS_DEFAULT");
    }

    /**
     * Holds the query built lazily by findByQuestionId; guarded by this DAO's monitor during the
     * build.
     */
    private Query<QuestionTranslation> choiceIdQuery;


    public AssessmentQuestionTranslationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ASSESSMENT_QUESTION_TRANSLATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"QUESTION_ID\" INTEGER," + // 1: questionId
                "\"LANGUAGE\" TEXT," + // 2: language
                "\"QUESTION\" TEXT," + // 3: question
                "\"IS_DEFAULT\" INTEGER NOT NULL );"); // 4: isDefault
    }


    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(QuestionTranslation entity) {
        if(entity != null) {
            return entity.getTransId();
        } else {
            return null;
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(QuestionTranslation entity, long rowId) {
        // Stores the SQLite-assigned rowid as the translation's id; an insert receiving rowid 3
        // leaves getTransId() returning 3.
        entity.setTransId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset+0 is _id; a NULL there gives a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public QuestionTranslation readEntity(Cursor cursor, int offset) {
        // Nullable columns map NULL to a Java null; IS_DEFAULT is NOT NULL, so it is read directly
        // and any nonzero value is true.
        QuestionTranslation entity = new QuestionTranslation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // questionId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // language
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // question
            cursor.getShort(offset + 4) != 0 // isDefault
        );
        return entity;
    }


    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, QuestionTranslation entity) {
        // Clearing first makes each skipped bind below a NULL rather than a value left over from
        // the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getTransId();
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
        // Always bound, since isDefault is primitive and the column is NOT NULL.
        stmt.bindLong(5, entity.isDefault() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QuestionTranslation entity) {
        // Same binding as the DatabaseStatement overload; the two must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getTransId();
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
        stmt.bindLong(5, entity.isDefault() ? 1L: 0L);
    }

    /** Loads the translations of the given question, default translation first. */
    public List<QuestionTranslation> findByQuestionId(Long questionId) {
        // The lock covers only the lazy build, so concurrent first calls still produce a single
        // query.
        synchronized (this) {
            if (choiceIdQuery == null) {
                QueryBuilder<QuestionTranslation> queryBuilder = queryBuilder();
                // eq(null) leaves a placeholder at index 0, filled by setParameter on each call.
                queryBuilder.where(Properties.QuestionId.eq(null));
                // T is greenDAO's alias for the queried table; with IS_DEFAULT holding 1 or 0,
                // DESC puts default rows first, e.g. values 0, 1 return as 1, 0, and ties have no
                // defined order.
                queryBuilder.orderRaw("T.'IS_DEFAULT' DESC");
                choiceIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own Query instance, so the parameter set next
        // stays local to this thread.
        Query<QuestionTranslation> query = choiceIdQuery.forCurrentThread();
        query.setParameter(0, questionId);
        // Returns every translation whose QUESTION_ID matches, default first.
        return query.list();
    }

    @Override
    protected boolean hasKey(QuestionTranslation entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, QuestionTranslation entity, int offset) {
        // Decodes the row once through the two-argument readEntity, then passes that entity with
        // the target to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
