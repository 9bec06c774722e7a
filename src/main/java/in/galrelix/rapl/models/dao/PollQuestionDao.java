package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.DaoSession;

import java.util.Date;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import models.PollQuestion;

import tk.a_2;
import tk.f_2;

/**
 * DAO for table "POLL_QUESTION".
*/
public class PollQuestionDao extends a_2<PollQuestion, Long> {

    /**
     * Must match the table name in createTable and dropTable.
     */
    public static final String TABLENAME = "POLL_QUESTION";

    /**
     * Properties of entity PollQuestion.<br/>
     * Properties point to a DB column and make it possible to build type-safe queries.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable; binds use ordinal + 1 and reads
         * use offset + ordinal. Inserting a column means shifting every later index in d, e and L.
         */
        public final static f_2 Id = new f_2(0, Long.class, "id", true, "_id");
        public final static f_2 PollId = new f_2(1, Long.class, "pollId", false, "POLL_ID");
        public final static f_2 QuestionType = new f_2(2, String.class, "questionType", false, "QUESTION_TYPE");
        public final static f_2 IsMandatory = new f_2(3, boolean.class, "isMandatory", false, "IS_MANDATORY");
        public final static f_2 Position = new f_2(4, int.class, "position", false, "POSITION");
        public final static f_2 UserAnswer = new f_2(5, String.class, "userAnswer", false, "USER_ANSWER");
        public final static f_2 ChoiceType = new f_2(6, String.class, "choiceType", false, "CHOICE_TYPE");
        public final static f_2 CreatedAt = new f_2(7, Date.class, "createdAt", false, "CREATED_AT");
        public final static f_2 Counter = new f_2(8, int.class, "counter", false, "COUNTER");
    }

    /**
     * Kept so b can attach it to each entity it handles.
     */
    private DaoSession daoSession;


    public PollQuestionDao(vk.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL appears only on primitive fields (isMandatory, position, counter), which are
        // always bound. _id as INTEGER PRIMARY KEY is the SQLite rowid, assigned when left NULL.
        db.e("CREATE TABLE " + constraint + "\"POLL_QUESTION\" (" + //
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
        // With ifExists false, dropping a missing table fails instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POLL_QUESTION\"";
        db.e(sql);
    }

    @Override
    protected final boolean B() {
        return true;
    }

    @Override
    protected final void d(SQLiteStatement stmt, PollQuestion entity) {
        // Nullable fields are skipped when null, so bindings are cleared first to avoid writing
        // the previous entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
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
        // Stored as 1 or 0.
        stmt.bindLong(4, entity.getIsMandatory() ? 1L: 0L);
        stmt.bindLong(5, entity.getPosition());

        String userAnswer = entity.getUserAnswer();
        if (userAnswer != null) {
            stmt.bindString(6, userAnswer);
        }

        String choiceType = entity.getChoiceType();
        if (choiceType != null) {
            stmt.bindString(7, choiceType);
        }

        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            // Stored as epoch milliseconds. For example, a Date 1500 ms past the epoch is stored
            // as 1500 and read back in L as new Date(1500).
            stmt.bindLong(8, createdAt.getTime());
        }
        stmt.bindLong(9, entity.getCounter());
    }

    @Override
    protected final void e(DatabaseStatement stmt, PollQuestion entity) {
        // Binds exactly as d does; indexes in both methods must stay in step.
        stmt.s();

        Long id = entity.getId();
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
        stmt.bindLong(4, entity.getIsMandatory() ? 1L: 0L);
        stmt.bindLong(5, entity.getPosition());

        String userAnswer = entity.getUserAnswer();
        if (userAnswer != null) {
            stmt.bindString(6, userAnswer);
        }

        String choiceType = entity.getChoiceType();
        if (choiceType != null) {
            stmt.bindString(7, choiceType);
        }

        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(8, createdAt.getTime());
        }
        stmt.bindLong(9, entity.getCounter());
    }
    
    @Override
    public PollQuestion L(Cursor cursor, int offset) {
        // Reads start at offset, so this entity's columns need not be first in the row.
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
    public Long M(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }


    @Override
    protected Long R(PollQuestion entity, long rowId) {
        // Copies the rowid SQLite assigned back into the entity after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long q(PollQuestion entity) {
        // Null both for a null entity and for one not yet given an id.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected void b(PollQuestion entity) {
        // Base handling runs before the session is attached.
        super.b(entity);
        entity.attachDaoSession(daoSession);
    }

}
