/*
 * Maps SurveyQuestionChoice objects to rows of the SURVEY_QUESTION_CHOICE table through greenDAO's
 * AbstractDao hooks. Writes go through bindValues, which places the entity's fields into statement
 * slots in the same order as the Properties ordinals and the CREATE TABLE columns. Reads go
 * through readEntity, which walks the cursor in that same order. After an insert,
 * updateKeyAfterInsert writes the new rowid back into the entity, and attachEntity hands the
 * stored DaoSession to each entity the DAO manages. queryByQuestionId builds one parameterised
 * query lazily and reuses it for every lookup.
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

import app.survey2.SurveyQuestionChoice;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "SURVEY_QUESTION_CHOICE".
*/
public class SurveyQuestionChoiceDao extends AbstractDao {

    public static final String TABLENAME = "SURVEY_QUESTION_CHOICE";

    /**
     * Properties of entity SurveyQuestionChoice.<br/>
     * Can be used for queries and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column ordinal. bindValues uses ordinal + 1
         * as the bind slot and readEntity reads offset + ordinal, so reordering these means
         * changing both methods and createTable. Id is the only primary key and maps to the _id
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property QuestionId = new Property(1, Long.class, "questionId", false, "QUESTION_ID");
        public final static Property Position = new Property(2, int.class, "position", false, "POSITION");
        public final static Property Counter = new Property(3, int.class, "counter", false, "COUNTER");
        public final static Property Percentage = new Property(4, int.class, "percentage", false, "PERCENTAGE");
        /**
         * Stored as INTEGER: written as 1 or 0, and read back as true for any non-zero value.
         */
        public final static Property UserChoice = new Property(5, boolean.class, "userChoice", false, "USER_CHOICE");
    };

    /**
     * Kept so attachEntity can pass the session to each entity it registers.
     */
    private DaoSession daoSession;

    /**
     * Stays null until the first queryByQuestionId call builds it, then is shared by all later
     * calls.
     */
    private Query questionChoicesQuery;

    public SurveyQuestionChoiceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement does nothing when the table already exists; without
        // it, SQLite reports an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY, SQLite fills it with a new rowid when an insert
        // leaves it unbound. QUESTION_ID is the only other column that may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SURVEY_QUESTION_CHOICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"QUESTION_ID\" INTEGER," + // 1: questionId
                "\"POSITION\" INTEGER NOT NULL ," + // 2: position
                "\"COUNTER\" INTEGER NOT NULL ," + // 3: counter
                "\"PERCENTAGE\" INTEGER NOT NULL ," + // 4: percentage
                "\"USER_CHOICE\" INTEGER NOT NULL );"); // 5: userChoice
    }

    protected final void bindValues(DatabaseStatement stmt, SurveyQuestionChoice entity) {
        // Slots are 1-based. Clearing first matters because a reused statement keeps its old
        // bindings: without this, a null id or questionId would silently reuse the previous
        // entity's value instead of being written as NULL.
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
        // The COUNTER column is filled from getResponseCount().
        stmt.bindLong(4, entity.getResponseCount());
        stmt.bindLong(5, entity.getPercentage());
        stmt.bindLong(6, entity.isUserChoice() ? 1L: 0L);
    }

    /**
     * Binds exactly as the DatabaseStatement overload, but for the framework SQLiteStatement. The
     * two must stay identical, or rows will differ depending on the write path.
     */
    protected final void bindValues(SQLiteStatement stmt, SurveyQuestionChoice entity) {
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
        stmt.bindLong(5, entity.getPercentage());
        stmt.bindLong(6, entity.isUserChoice() ? 1L: 0L);
    }

    protected final void attachEntity(SurveyQuestionChoice entity) {
        // Registers the entity with the base DAO before giving it the session.
        super.attachEntity(entity);
        entity.attach(daoSession);
    }

    public Long getKey(SurveyQuestionChoice entity) {
        // Returns null both for a null entity and for one whose id is not yet assigned.
        if(entity != null) {
            return entity.getChoiceId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public SurveyQuestionChoice readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 through offset+5 in Properties order. Nullable ids become null,
        // the NOT NULL ints are read directly, and the flag is true for any non-zero value.
        // Example: the row (7, 3, 2, 10, 25, 1) gives id 7, questionId 3, position 2, counter 10,
        // percentage 25 and userChoice true.
        SurveyQuestionChoice entity = new SurveyQuestionChoice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // questionId
            cursor.getInt(offset + 2), // position
            cursor.getInt(offset + 3), // counter
            cursor.getInt(offset + 4), // percentage
            cursor.getShort(offset + 5) != 0 // userChoice
        );
        return entity;
    }
    
    protected final Long updateKeyAfterInsert(SurveyQuestionChoice entity, long rowId) {
        // rowId is the value SQLite assigned on insert, which is also the _id, since _id aliases
        // the rowid.
        entity.setChoiceId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    @Override
    protected void attachEntity(Object entity) {
		// The raw AbstractDao works with Object, so this override and the ones below cast to
		// SurveyQuestionChoice and delegate to the typed methods. An object of another type throws
		// ClassCastException.
		attachEntity((SurveyQuestionChoice) entity);
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
		updateKeyAfterInsert((SurveyQuestionChoice) entity, rowId);
        return rowId;
    }

    @Override
    protected void bindValues(DatabaseStatement statement, Object entity) {
		bindValues(statement, (SurveyQuestionChoice) entity);
    }

    @Override
    protected void bindValues(SQLiteStatement statement, Object entity) {
		bindValues(statement, (SurveyQuestionChoice) entity);
    }

    @Override
    public Object getKey(Object entity) {
		return getKey((SurveyQuestionChoice) entity);
    }
    
    /** Returns the choices of the given question, ordered by position. */
    public List queryByQuestionId(Long questionId) {
        // The lock covers only the one-time build, so two threads cannot both create the query.
        // Running the query happens outside the lock.
        synchronized (this) {
            if (questionChoicesQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real question id is set on each call
                // below.
                queryBuilder.where(Properties.QuestionId.eq(null));
                // Raw ORDER BY text, with T as the alias greenDAO gives the main table in queries
                // built this way.
                queryBuilder.orderRaw("T." + '\'' + "POSITION" + '\'' + " ASC");
                questionChoicesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for this thread, so setting the parameter does
        // not disturb other threads using the shared query.
        Query query = questionChoicesQuery.forCurrentThread();
        query.setParameter(0, questionId);
        return query.list();
    }

    @Override
    protected boolean hasKey(Object entity) {
        // An entity with a null id is treated as not yet stored.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Builds a fresh entity from the row and passes it, together with the target, to
        // EntityFields.copy instead of setting fields on the target here.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
