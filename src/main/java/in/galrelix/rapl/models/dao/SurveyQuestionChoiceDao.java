package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import app.survey2.SurveyQuestionChoice;

import tk.a_2;

import wk.f_2;
import wk.g_2;

/**
 * DAO for table "SURVEY_QUESTION_CHOICE".
*/
public class SurveyQuestionChoiceDao extends a_2 {

    /**
     * Column ordinals in Properties match the column order in createTable and the cursor offsets
     * in L. Bind indices are the ordinal plus one: Position is ordinal 2, read at offset+2 and
     * bound at index 3. Moving a column means changing all three places.
     */
    public static final String TABLENAME = "SURVEY_QUESTION_CHOICE";

    /**
     * Properties of entity SurveyQuestionChoice.<br/>
     * Can be used for queries and for referencing column names.
     */
    public static class Properties {
        public final static tk.f_2 Id = new tk.f_2(0, Long.class, "id", true, "_id");
        public final static tk.f_2 QuestionId = new tk.f_2(1, Long.class, "questionId", false, "QUESTION_ID");
        public final static tk.f_2 Position = new tk.f_2(2, int.class, "position", false, "POSITION");
        public final static tk.f_2 Counter = new tk.f_2(3, int.class, "counter", false, "COUNTER");
        public final static tk.f_2 Percentage = new tk.f_2(4, int.class, "percentage", false, "PERCENTAGE");
        public final static tk.f_2 UserChoice = new tk.f_2(5, boolean.class, "userChoice", false, "USER_CHOICE");
    };

    /**
     * Kept so that attachEntity can attach every loaded choice to this session.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call to queryByQuestionId and reused by every later call.
     */
    private f_2 questionChoicesQuery;

    public SurveyQuestionChoiceDao(vk.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false, the CREATE statement fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.e("CREATE TABLE " + constraint + "\"SURVEY_QUESTION_CHOICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"QUESTION_ID\" INTEGER," + // 1: questionId
                "\"POSITION\" INTEGER NOT NULL ," + // 2: position
                "\"COUNTER\" INTEGER NOT NULL ," + // 3: counter
                "\"PERCENTAGE\" INTEGER NOT NULL ," + // 4: percentage
                "\"USER_CHOICE\" INTEGER NOT NULL );"); // 5: userChoice
    }

    protected final void bindValues(DatabaseStatement stmt, SurveyQuestionChoice entity) {
        stmt.s();
 
        // A null id leaves parameter 1 unbound, so SQLite stores NULL in the INTEGER PRIMARY KEY
        // and assigns a new rowid. updateKeyAfterInsert then copies that rowid back into the
        // entity.
        Long id = entity.getChoiceId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(2, questionId);
        }
        stmt.bindLong(3, entity.getPosition());
        // The COUNTER column holds the response count.
        stmt.bindLong(4, entity.getResponseCount());
        stmt.bindLong(5, entity.getPercentage());
        // Stored as 1 or 0. L reads any nonzero value as true.
        stmt.bindLong(6, entity.isUserChoice() ? 1L: 0L);
    }

    protected final void bindValues(SQLiteStatement stmt, SurveyQuestionChoice entity) {
        // The statement is reused for many entities. Clearing the bindings stops a null field from
        // keeping the value bound for the previous entity.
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
        super.b(entity);
        entity.attach(daoSession);
    }

    /**
     * A null entity gives a null key, not an exception.
     */
    public Long getKey(SurveyQuestionChoice entity) {
        if(entity != null) {
            return entity.getChoiceId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean B() {
        return true;
    }
    
    @Override
    public SurveyQuestionChoice L(Cursor cursor, int offset) {
        // The id and question id map NULL back to null. The NOT NULL columns are read directly.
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
        // Copies the SQLite rowid into the entity, so an entity inserted with a null id holds its
        // assigned key afterwards.
        entity.setChoiceId(rowId);
        return rowId;
    }
    
    @Override
    public Long M(Cursor cursor, int offset) {
        // Reads only the key column. A NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    @Override
    protected void b(Object entity) {
		attachEntity((SurveyQuestionChoice) entity);
    }

    @Override
    protected Object R(Object entity, long rowId) {
		updateKeyAfterInsert((SurveyQuestionChoice) entity, rowId);
        return rowId;
    }

    @Override
    protected void e(DatabaseStatement statement, Object entity) {
		bindValues(statement, (SurveyQuestionChoice) entity);
    }

    @Override
    protected void d(SQLiteStatement statement, Object entity) {
		bindValues(statement, (SurveyQuestionChoice) entity);
    }

    @Override
    public Object q(Object entity) {
		return getKey((SurveyQuestionChoice) entity);
    }
    
    /** Returns the choices of the given question, ordered by position. */
    public List queryByQuestionId(Long questionId) {
        // Locks this DAO so that concurrent first calls build and store the query only once.
        synchronized (this) {
            if (questionChoicesQuery == null) {
                g_2 queryBuilder = K();
                queryBuilder.w(Properties.QuestionId.a(null));
                queryBuilder.u("T." + '\'' + "POSITION" + '\'' + " ASC");
                questionChoicesQuery = queryBuilder.d();
            }
        }
        f_2 query = questionChoicesQuery.f();
        query.h(0, questionId);
        return query.g();
    }

}
