/*
 * Maps Choice entities to the CHOICE table through greenDAO and attaches each loaded or inserted
 * Choice to the DaoSession given to the constructor. The correct and userChoice flags are nullable
 * Booleans stored as NULL, 1 or 0, while position is a required int. queryByQuestionId lists one
 * question's choices from a query that is built once and reused with a new parameter. The untyped
 * overrides cast Object to Choice and forward to the typed helpers.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model.Choice;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "CHOICE".
*/
public class ChoiceDao extends AbstractDao {

    public static final String TABLENAME = "CHOICE";

    /**
     * Properties of entity Choice.
    */
    public static class Properties {
        /**
         * The ordinals must match the createTable column order and the cursor offsets in
         * readEntity. Correct and UserChoice use Boolean so they can be null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property QuestionId = new Property(1, Long.class, "questionId", false, "QUESTION_ID");
        public final static Property Correct = new Property(2, Boolean.class, "correct", false, "CORRECT");
        public final static Property UserChoice = new Property(3, Boolean.class, "userChoice", false, "USER_CHOICE");
        public final static Property Position = new Property(4, int.class, "position", false, "POSITION");
    }

    /**
     * Kept so attachWithSession can give each attached Choice this session.
     */
    private DaoSession daoSession;

    public ChoiceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CORRECT and USER_CHOICE are nullable INTEGER columns, which allows a third state besides
        // 1 and 0. POSITION is the only NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"CHOICE\" (" +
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

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return assignKey((Choice) entity, rowId);
    }

    /**
     * The base class attaches the entity first, and the session is then set on the Choice through
     * __setDaoSession.
     */
    protected final void attachWithSession(Choice entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** Choices of the given question. */
    public List queryByQuestionId(Long questionId) {
        // The query is built lazily, once, under a lock on this DAO. The null in the condition is
        // a placeholder that each call replaces.
        synchronized (this) {
            if (questionQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                queryBuilder.where(Properties.QuestionId.eq(null));
                questionQuery = queryBuilder.build();
            }
        }
        // forCurrentThread keeps the parameter set below local to the calling thread's copy of the
        // query.
        Query query = questionQuery.forCurrentThread();
        query.setParameter(0, questionId);
        return query.list();
    }
    private Query questionQuery;


    /**
     * Bindings are cleared first. A null id, questionId or flag leaves its slot unbound, so NULL
     * is stored and the third state survives. Non-null flags are stored as 1 or 0.
     */
    protected final void bindStatementValues(SQLiteStatement statement, Choice entity) {
        statement.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
 
        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            statement.bindLong(2, questionId);
        }
 
        Boolean correct = entity.isCorrect();
        if (correct != null) {
            statement.bindLong(3, correct ? 1L: 0L);
        }
 
        Boolean userChoice = entity.getUserChoice();
        if (userChoice != null) {
            statement.bindLong(4, userChoice ? 1L: 0L);
        }
        statement.bindLong(5, entity.getPosition());
    }

    /**
     * DatabaseStatement twin of bindStatementValues with the same slots; keep both in step.
     */
    protected final void bindDatabaseValues(DatabaseStatement statement, Choice entity) {
        statement.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
 
        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            statement.bindLong(2, questionId);
        }
 
        Boolean correct = entity.isCorrect();
        if (correct != null) {
            statement.bindLong(3, correct ? 1L: 0L);
        }
 
        Boolean userChoice = entity.getUserChoice();
        if (userChoice != null) {
            statement.bindLong(4, userChoice ? 1L: 0L);
        }
        statement.bindLong(5, entity.getPosition());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column instead of the 0 that getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Choice readEntity(Cursor cursor, int offset) {
        // Reads offset+0 to offset+4 in column order. isNull is checked before getShort so a NULL
        // flag stays null instead of becoming false, and any nonzero value becomes true.
        Choice entity = new Choice(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // questionId
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // correct
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // userChoice
            cursor.getInt(offset + 4) // position
        );
        return entity;
    }
    
    /**
     * After an insert, row id 9 sets the Choice's id to 9 and returns 9.
     */
    protected final Long assignKey(Choice entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Typed key lookup; a null entity yields null.
     */
    public Long getKey(Choice entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected void attachEntity(Object entity) {
        // Sends every base-class attach through attachWithSession so the Choice also receives the
        // session.
        attachWithSession((Choice) entity);
    }

    @Override
    protected void bindValues(SQLiteStatement statement, Object entity) {
        bindStatementValues(statement, (Choice) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement statement, Object entity) {
        bindDatabaseValues(statement, (Choice) entity);
    }

    @Override
    public Object getKey(Object entity) {
        // Because the cast gives the argument the static type Choice, this calls the
        // getKey(Choice) overload rather than itself.
        return getKey((Choice) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // True only when the Choice's id is non-null.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Reads a new Choice from the row and copies it into the given instance with
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
