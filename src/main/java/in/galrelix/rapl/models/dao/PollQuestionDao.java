/*
 * Maps PollQuestion entities to the POLL_QUESTION SQLite table for greenDAO's AbstractDao, and can
 * also create and drop that table. bindValues turns an entity into the nine statement parameters,
 * readEntity and readKey rebuild it from a cursor row, and updateKeyAfterInsert stores the row id
 * SQLite assigns. All of these share one column order with the Properties ordinals and the CREATE
 * TABLE list, so adding or moving a column means changing every place in step. createdAt is kept
 * as epoch milliseconds in an INTEGER column and turned back into a Date when read. Entities this
 * DAO attaches receive the session held in daoSession.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import java.util.Date;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import models.PollQuestion;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "POLL_QUESTION".
*/
public class PollQuestionDao extends AbstractDao<PollQuestion, Long> {

    public static final String TABLENAME = "POLL_QUESTION";

    /**
     * Properties of entity PollQuestion.<br/>
     * Properties point to a DB column and make it possible to build type-safe queries.
     */
    public static class Properties {
        /**
         * Ordinal n is read at cursor offset+n and bound at index n+1; Counter (8) is read at
         * offset+8 and bound at index 9.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PollId = new Property(1, Long.class, "pollId", false, "POLL_ID");
        public final static Property QuestionType = new Property(2, String.class, "questionType", false, "QUESTION_TYPE");
        public final static Property IsMandatory = new Property(3, boolean.class, "isMandatory", false, "IS_MANDATORY");
        public final static Property Position = new Property(4, int.class, "position", false, "POSITION");
        public final static Property UserAnswer = new Property(5, String.class, "userAnswer", false, "USER_ANSWER");
        public final static Property ChoiceType = new Property(6, String.class, "choiceType", false, "CHOICE_TYPE");
        /**
         * Declared as Date but stored as the INTEGER value of getTime(), in milliseconds.
         */
        public final static Property CreatedAt = new Property(7, Date.class, "createdAt", false, "CREATED_AT");
        public final static Property Counter = new Property(8, int.class, "counter", false, "COUNTER");
    }

    /**
     * Kept so attachEntity can give each attached entity this session.
     */
    private DaoSession daoSession;


    public PollQuestionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement starts CREATE TABLE IF NOT EXISTS, so it does not
        // fail if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IS_MANDATORY, POSITION and COUNTER are NOT NULL. The text columns, POLL_ID and
        // CREATED_AT may be NULL, and "_id" INTEGER PRIMARY KEY gets a rowid when inserted as
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"POLL_QUESTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"POLL_ID\" INTEGER," + // 1: pollId
                "\"QUESTION_TYPE\" TEXT," + // 2: questionType
                "\"IS_MANDATORY\" INTEGER NOT NULL ," + // 3: isMandatory
                "\"POSITION\" INTEGER NOT NULL ," + // 4: position
                "\"USER_ANSWER\" TEXT," + // 5: userAnswer
                "\"CHOICE_TYPE\" TEXT," + // 6: choiceType
                "\"CREATED_AT\" INTEGER," + // 7: createdAt
                "\"COUNTER\" INTEGER NOT NULL );"); // 8: counter
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, the statement is DROP TABLE IF EXISTS "POLL_QUESTION", which does
        // not fail when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POLL_QUESTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write values back into the entity, such as the row id
        // through updateKeyAfterInsert.
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PollQuestion entity) {
        // Clearing sets every parameter to NULL, so nullable fields skipped below are written as
        // NULL instead of a stale value from the reused statement.
        stmt.clearBindings();

        // The key comes from getQuestionId; left unbound when null, so SQLite assigns the row id.
        Long id = entity.getQuestionId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long pollId = entity.getPollId();
        if (pollId != null) {
            stmt.bindLong(2, pollId);
        }

        String questionType = entity.getQuestionType();
        if (questionType != null) {
            stmt.bindString(3, questionType);
        }
        // The boolean becomes 1 or 0 because the column is INTEGER.
        stmt.bindLong(4, entity.isMandatory() ? 1L: 0L);
        stmt.bindLong(5, entity.getPosition());

        String userAnswer = entity.getUserAnswer();
        if (userAnswer != null) {
            stmt.bindString(6, userAnswer);
        }

        // The CHOICE_TYPE column is filled from getChoiceView.
        String choiceType = entity.getChoiceView();
        if (choiceType != null) {
            stmt.bindString(7, choiceType);
        }

        // Stored as milliseconds; a Date whose getTime() is 1500 is bound as 1500 and read back as
        // new Date(1500).
        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(8, createdAt.getTime());
        }
        // The COUNTER column is filled from getResponseCount.
        stmt.bindLong(9, entity.getResponseCount());
    }

    /**
     * The same bindings as the SQLiteStatement overload, for greenDAO's Database wrapper; keep
     * both in step.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PollQuestion entity) {
        stmt.clearBindings();

        Long id = entity.getQuestionId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long pollId = entity.getPollId();
        if (pollId != null) {
            stmt.bindLong(2, pollId);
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

        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(8, createdAt.getTime());
        }
        stmt.bindLong(9, entity.getResponseCount());
    }
    
    @Override
    public PollQuestion readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. Nullable columns are checked with isNull so NULL
        // becomes null; IS_MANDATORY's 0/1 becomes false/true, and CREATED_AT's milliseconds
        // become a Date only when present.
        PollQuestion entity = new PollQuestion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pollId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // questionType
            cursor.getShort(offset + 3) != 0, // isMandatory
            cursor.getInt(offset + 4), // position
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userAnswer
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // choiceType
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // createdAt
            cursor.getInt(offset + 8) // counter
        );
        return entity;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the same offset as readEntity, null when "_id" is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }


    @Override
    protected Long updateKeyAfterInsert(PollQuestion entity, long rowId) {
        // Copies SQLite's row id into the entity after insert; rowId 42 makes getQuestionId()
        // return 42.
        entity.setQuestionId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PollQuestion entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getQuestionId() : null;
    }

    @Override
    protected void attachEntity(PollQuestion entity) {
        // The base-class attach runs first, and only then does the entity get the session.
        super.attachEntity(entity);
        entity.attachDaoSession(daoSession);
    }

    @Override
    protected boolean hasKey(PollQuestion entity) {
        // A non-null id marks a stored row; the base class's save uses this to choose update over
        // insert.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, PollQuestion entity, int offset) {
        // Reads into a fresh entity through readEntity(cursor, offset), then passes it with the
        // target to EntityFields.copy, so the mapping lives in one method.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
