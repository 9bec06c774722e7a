package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import models.PollQuestionChoice;

import tk.a_2;

import wk.f_2;
import wk.g_2;

/**
 * DAO for table "POLL_QUESTION_CHOICE".
*/
public class PollQuestionChoiceDao extends a_2<PollQuestionChoice, Long> {

    /**
     * Must match the table name hard-coded in createTable.
     */
    public static final String TABLENAME = "POLL_QUESTION_CHOICE";

    /**
     * Properties of entity PollQuestionChoice.<br/>
     * Properties point to a DB column and make it possible to build type-safe queries.
     */
    public static class Properties {
        /**
         * Each ordinal here is the column's position in createTable. Statements bind at ordinal +
         * 1 and cursor reads use offset + ordinal, so all three must change together.
         */
        public final static tk.f_2 Id = new tk.f_2(0, Long.class, "id", true, "_id");
        public final static tk.f_2 QuestionId = new tk.f_2(1, Long.class, "questionId", false, "QUESTION_ID");
        public final static tk.f_2 Position = new tk.f_2(2, int.class, "position", false, "POSITION");
        public final static tk.f_2 Counter = new tk.f_2(3, int.class, "counter", false, "COUNTER");
        public final static tk.f_2 Percentage = new tk.f_2(4, int.class, "percentage", false, "PERCENTAGE");
        public final static tk.f_2 UserChoice = new tk.f_2(5, boolean.class, "userChoice", false, "USER_CHOICE");
    }

    private DaoSession daoSession;

    /**
     * Built once, on the first findByQuestionId call, and reused by later calls.
     */
    private f_2<PollQuestionChoice> findByQuestionIdQuery;

    public PollQuestionChoiceDao(vk.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields map to NOT NULL columns and are always bound; boxed ones may stay NULL.
        // Since _id is INTEGER PRIMARY KEY, SQLite uses it as the rowid and assigns one when it is
        // left NULL.
        db.e("CREATE TABLE " + constraint + "\"POLL_QUESTION_CHOICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"QUESTION_ID\" INTEGER," + // 1: questionId
                "\"POSITION\" INTEGER NOT NULL ," + // 2: position
                "\"COUNTER\" INTEGER NOT NULL ," + // 3: counter
                "\"PERCENTAGE\" INTEGER NOT NULL ," + // 4: percentage
                "\"USER_CHOICE\" INTEGER NOT NULL );"); // 5: userChoice
    }

    @Override
    protected final boolean B() {
        return true;
    }

    @Override
    protected final void d(SQLiteStatement stmt, PollQuestionChoice entity) {
        // Null fields are skipped below, so bindings must be cleared first. Otherwise a value
        // bound for the previous entity would be written in place of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(2, questionId);
        }
        stmt.bindLong(3, entity.getPosition());
        stmt.bindLong(4, entity.getCounter());
        stmt.bindLong(5, entity.getPercentage());
        // Stored as 1 or 0; L reads any nonzero value back as true.
        stmt.bindLong(6, entity.getUserChoice() ? 1L: 0L);
    }

    @Override
    protected final void e(DatabaseStatement stmt, PollQuestionChoice entity) {
        // Binds exactly as d does; indexes in both methods must stay in step.
        stmt.s();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(2, questionId);
        }
        stmt.bindLong(3, entity.getPosition());
        stmt.bindLong(4, entity.getCounter());
        stmt.bindLong(5, entity.getPercentage());
        stmt.bindLong(6, entity.getUserChoice() ? 1L: 0L);
    }
    
    @Override
    public PollQuestionChoice L(Cursor cursor, int offset) {
        // Reads start at offset, so this entity's columns need not be first in the row.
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
    public Long M(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }


    /** Choices of the given question, ordered by position. */
    public List findByQuestionId(Long questionId) {
        // The lock covers only building the query, so two first callers cannot both build it.
        synchronized (this) {
            if (findByQuestionIdQuery == null) {
                g_2<PollQuestionChoice> queryBuilder = K();
                queryBuilder.w(Properties.QuestionId.a(null));
                // Choices with equal POSITION come back in no defined order.
                queryBuilder.u("T.'POSITION' ASC");
                findByQuestionIdQuery = queryBuilder.d();
            }
        }
        f_2<PollQuestionChoice> query = findByQuestionIdQuery.f();
        query.h(0, questionId);
        return query.g();
    }

    @Override
    protected Long R(PollQuestionChoice entity, long rowId) {
        // Copies the rowid SQLite assigned back into the entity so it carries its key after
        // insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long q(PollQuestionChoice entity) {
        // Null both for a null entity and for one with no id yet.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected void b(PollQuestionChoice entity) {
        // Base handling runs first, then the session kept from the constructor is attached.
        super.b(entity);
        entity.attachDaoSession(daoSession);
    }

}
