/*
 * Maps AssessmentChoice entities to rows of the ASSESSMENT_QUESTION_CHOICE table for greenDAO. The
 * column order in createTable matches the ordinals in Properties, the cursor offsets in readEntity
 * and the 1-based parameter indexes in both bindValues overloads, so all four must change
 * together. greenDAO calls bindValues when writing, readEntity and readKey when loading, and
 * updateKeyAfterInsert and attachEntity after an insert; attachEntity also passes the DaoSession
 * to the entity. findByQuestionId builds one parameterised query on first use and runs a
 * per-thread copy of it for each lookup.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import app.model2.AssessmentChoice;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class AssessmentQuestionChoiceDao extends AbstractDao<AssessmentChoice, Long> {

    /**
     * Must match the table name written in the createTable statement.
     */
    public static final String TABLENAME = "ASSESSMENT_QUESTION_CHOICE";

    /**
     * Properties of entity AssessmentChoice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; a null id is written as NULL, which lets SQLite assign the
         * rowid on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property QuestionId = new Property(1, Long.class, "questionId", false, "QUESTION_ID");
        /**
         * Correct and UserChoice are nullable Booleans stored as INTEGER 1 or 0, with NULL kept
         * for an unset value.
         */
        public final static Property Correct = new Property(2, Boolean.class, "correct", false, "CORRECT");
        public final static Property UserChoice = new Property(3, Boolean.class, "userChoice", false, "USER_CHOICE");
        public final static Property Position = new Property(4, int.class, "position", false, "POSITION");
    }

    /**
     * Built once inside findByQuestionId under this DAO's monitor and reused by later calls.
     */
    private Query questionIdQuery;
    private DaoSession daoSession;


    public AssessmentQuestionChoiceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ASSESSMENT_QUESTION_CHOICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"QUESTION_ID\" INTEGER," + // 1: questionId
                "\"CORRECT\" INTEGER," + // 2: correct
                "\"USER_CHOICE\" INTEGER," + // 3: userChoice
                "\"POSITION\" INTEGER NOT NULL );"); // 4: position
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AssessmentChoice entity) {
        if(entity != null) {
            return entity.getChoiceId();
        } else {
            return null;
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(AssessmentChoice entity, long rowId) {
        // Writes the rowid SQLite assigned back into the entity; for example, inserting a choice
        // with a null id that receives rowid 7 leaves getChoiceId() returning 7.
        entity.setChoiceId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 holds _id; a NULL there becomes a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AssessmentChoice readEntity(Cursor cursor, int offset) {
        // Offsets are relative to offset so these columns can follow other columns in the cursor;
        // any nonzero short reads as true, so a stored 2 still gives Boolean.TRUE, and POSITION is
        // read without a null check because its column is NOT NULL.
        AssessmentChoice entity = new AssessmentChoice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // questionId
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // correct
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // userChoice
            cursor.getInt(offset + 4) // position
        );
        return entity;
    }


    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AssessmentChoice entity) {
        // The statement is reused across entities, so clearing first makes every skipped bind
        // below a NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getChoiceId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(2, questionId);
        }
 
        Boolean correct = entity.getCorrect();
        if (correct != null) {
            stmt.bindLong(3, correct ? 1L: 0L);
        }
 
        Boolean userChoice = entity.getUserChoice();
        if (userChoice != null) {
            stmt.bindLong(4, userChoice ? 1L: 0L);
        }
        // Position is a primitive and is always bound, matching the NOT NULL column.
        stmt.bindLong(5, entity.getPosition());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AssessmentChoice entity) {
        // Same binding as the DatabaseStatement overload; the two must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getChoiceId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(2, questionId);
        }
 
        Boolean correct = entity.getCorrect();
        if (correct != null) {
            stmt.bindLong(3, correct ? 1L: 0L);
        }
 
        Boolean userChoice = entity.getUserChoice();
        if (userChoice != null) {
            stmt.bindLong(4, userChoice ? 1L: 0L);
        }
        stmt.bindLong(5, entity.getPosition());
    }

    @Override
    protected final void attachEntity(AssessmentChoice entity) {
        super.attachEntity(entity);
        entity.attach(daoSession);
    }
    
    /** Loads the choices with the given question id; the query is built once and reused. */
    public List<AssessmentChoice> findByQuestionId(Long questionId) {
        // The lock covers only the one-time build, so two threads calling at the same moment
        // cannot each create a query.
        synchronized (this) {
            if (questionIdQuery == null) {
                QueryBuilder<AssessmentChoice> queryBuilder = queryBuilder();
                // eq(null) leaves a placeholder at parameter index 0 that setParameter fills on
                // each call.
                queryBuilder.where(Properties.QuestionId.eq(null));
                questionIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own Query instance, so setting the parameter here
        // does not disturb other threads sharing the built query.
        Query<AssessmentChoice> query = questionIdQuery.forCurrentThread();
        query.setParameter(0, questionId);
        // Returns every matching row; no ORDER BY is set, so the list order is whatever SQLite
        // yields.
        return query.list();
    }

    @Override
    protected boolean hasKey(AssessmentChoice entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, AssessmentChoice entity, int offset) {
        // Builds a fresh entity from the row with the two-argument readEntity and passes it with
        // the target to EntityFields.copy, so column decoding lives in one place.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
