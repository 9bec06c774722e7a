/*
 * Maps PollQuestionChoice entities to the POLL_QUESTION_CHOICE SQLite table for greenDAO's
 * AbstractDao. The base class calls bindValues to write a row, readEntity and readKey to turn a
 * cursor row back into an object, and updateKeyAfterInsert to give a newly inserted entity its row
 * id. Column order is the contract every part shares: Properties ordinals, the CREATE TABLE column
 * list, the 1-based bind indexes and the 0-based cursor offsets must all line up. findByQuestionId
 * builds one query lazily, caches it for the DAO and rebinds the question id on each call.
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

import models.PollQuestionChoice;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "POLL_QUESTION_CHOICE".
*/
public class PollQuestionChoiceDao extends AbstractDao<PollQuestionChoice, Long> {

    public static final String TABLENAME = "POLL_QUESTION_CHOICE";

    /**
     * Properties of entity PollQuestionChoice.<br/>
     * Properties point to a DB column and make it possible to build type-safe queries.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key, mapped to SQLite's "_id". Each ordinal n is read at
         * cursor offset+n and bound at index n+1, so Percentage (4) is read at offset+4 and bound
         * at index 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property QuestionId = new Property(1, Long.class, "questionId", false, "QUESTION_ID");
        public final static Property Position = new Property(2, int.class, "position", false, "POSITION");
        public final static Property Counter = new Property(3, int.class, "counter", false, "COUNTER");
        public final static Property Percentage = new Property(4, int.class, "percentage", false, "PERCENTAGE");
        /**
         * Stored as INTEGER 1 or 0, because SQLite has no boolean column type.
         */
        public final static Property UserChoice = new Property(5, boolean.class, "userChoice", false, "USER_CHOICE");
    }

    private DaoSession daoSession;

    /**
     * Built once by findByQuestionId under synchronized(this) and reused by every later call.
     */
    private Query<PollQuestionChoice> findByQuestionIdQuery;

    public PollQuestionChoiceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement starts CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY aliases SQLite's rowid, so a row inserted with a NULL id gets
        // the next rowid. QUESTION_ID is the only nullable column besides the key.
        db.execSQL("CREATE TABLE " + constraint + "\"POLL_QUESTION_CHOICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"QUESTION_ID\" INTEGER," + // 1: questionId
                "\"POSITION\" INTEGER NOT NULL ," + // 2: position
                "\"COUNTER\" INTEGER NOT NULL ," + // 3: counter
                "\"PERCENTAGE\" INTEGER NOT NULL ," + // 4: percentage
                "\"USER_CHOICE\" INTEGER NOT NULL );"); // 5: userChoice
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PollQuestionChoice entity) {
        // Clearing sets every parameter to NULL, so a null id or questionId skipped below is
        // written as NULL instead of keeping the previous entity's value on the reused statement.
        stmt.clearBindings();

        // A null id leaves the key NULL, so SQLite assigns one on insert.
        Long id = entity.getChoiceId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(2, questionId);
        }
        stmt.bindLong(3, entity.getPosition());
        // The COUNTER and PERCENTAGE columns are filled from getResponseCount and
        // getResponsePercentage.
        stmt.bindLong(4, entity.getResponseCount());
        stmt.bindLong(5, entity.getResponsePercentage());
        stmt.bindLong(6, entity.isUserChoice() ? 1L: 0L);
    }

    /**
     * Same bindings as the SQLiteStatement overload, for greenDAO's Database wrapper; a column
     * change must be made in both.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PollQuestionChoice entity) {
        stmt.clearBindings();

        Long id = entity.getChoiceId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(2, questionId);
        }
        stmt.bindLong(3, entity.getPosition());
        stmt.bindLong(4, entity.getResponseCount());
        stmt.bindLong(5, entity.getResponsePercentage());
        stmt.bindLong(6, entity.isUserChoice() ? 1L: 0L);
    }
    
    @Override
    public PollQuestionChoice readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. Only the two Long columns are null-checked because
        // the rest are NOT NULL, and USER_CHOICE's 0/1 becomes false/true.
        PollQuestionChoice entity = new PollQuestionChoice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // questionId
            cursor.getInt(offset + 2), // position
            cursor.getInt(offset + 3), // counter
            cursor.getInt(offset + 4), // percentage
            cursor.getShort(offset + 5) != 0 // userChoice
        );
        return entity;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the same offset as readEntity and returns null when "_id" is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }


    /** Choices of the given question, ordered by position. */
    public List findByQuestionId(Long questionId) {
        // The lock makes sure only one thread builds the cached query. eq(null) only reserves
        // parameter 0, which each call fills below, and T is the alias the query builder gives the
        // table. Choices stored at positions 2, 0, 1 come back as 0, 1, 2.
        synchronized (this) {
            if (findByQuestionIdQuery == null) {
                QueryBuilder<PollQuestionChoice> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.QuestionId.eq(null));
                queryBuilder.orderRaw("T.'POSITION' ASC");
                findByQuestionIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy, so setting parameter 0 here cannot
        // change the value another thread is using.
        Query<PollQuestionChoice> query = findByQuestionIdQuery.forCurrentThread();
        // A null questionId binds NULL, and SQL's "= NULL" matches no row, so the result is an
        // empty list.
        query.setParameter(0, questionId);
        return query.list();
    }

    @Override
    protected Long updateKeyAfterInsert(PollQuestionChoice entity, long rowId) {
        // Copies SQLite's row id into the entity so it has a key after insert; rowId 17 makes
        // getChoiceId() return 17.
        entity.setChoiceId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PollQuestionChoice entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getChoiceId() : null;
    }

    @Override
    protected void attachEntity(PollQuestionChoice entity) {
        // The base-class attach runs first, and then the entity is given the session kept in
        // daoSession.
        super.attachEntity(entity);
        entity.attachDaoSession(daoSession);
    }

    @Override
    protected boolean hasKey(PollQuestionChoice entity) {
        // A non-null key means the entity already has a row; the base class's save uses this to
        // choose update over insert.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, PollQuestionChoice entity, int offset) {
        // Builds a fresh entity through readEntity(cursor, offset) and passes it with the target
        // to EntityFields.copy, so the column-to-field mapping lives in one method.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
