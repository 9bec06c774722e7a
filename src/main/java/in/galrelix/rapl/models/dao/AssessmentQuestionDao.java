/*
 * Maps AssessmentQuestion entities to rows of the ASSESSMENT_QUESTION table for greenDAO. Unlike
 * the other tables here, the key and most columns are NOT NULL primitives, so bindValues binds the
 * id and readKey reads it without null checks. The column order in createTable matches the
 * Properties ordinals, the readEntity offsets and the bindValues parameter indexes. greenDAO calls
 * bindValues on writes, readEntity and readKey on loads, and attachEntity for entities it loads or
 * inserts, passing the DaoSession to each entity.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import app.model2.AssessmentQuestion;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

public class AssessmentQuestionDao extends AbstractDao<AssessmentQuestion, Long> {

    /**
     * Must match the table name written in the createTable statement.
     */
    public static final String TABLENAME = "ASSESSMENT_QUESTION";

    /**
     * Properties of entity AssessmentQuestion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primitive long key, so the id is always bound on insert instead of being left for SQLite
         * to choose.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property AssessmentId = new Property(1, long.class, "assessmentId", false, "ASSESSMENT_ID");
        public final static Property Position = new Property(2, int.class, "position", false, "POSITION");
        /**
         * ChoiceType is the only nullable column; the entity supplies it through getViewType when
         * binding.
         */
        public final static Property ChoiceType = new Property(3, String.class, "choiceType", false, "CHOICE_TYPE");
        public final static Property IsAnswered = new Property(4, boolean.class, "isAnswered", false, "IS_ANSWERED");
        public final static Property IsCorrect = new Property(5, boolean.class, "isCorrect", false, "IS_CORRECT");
    }

    private DaoSession daoSession;


    public AssessmentQuestionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ASSESSMENT_QUESTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"ASSESSMENT_ID\" INTEGER NOT NULL ," + // 1: assessmentId
                "\"POSITION\" INTEGER NOT NULL ," + // 2: position
                "\"CHOICE_TYPE\" TEXT," + // 3: choiceType
                "\"IS_ANSWERED\" INTEGER NOT NULL ," + // 4: isAnswered
                "\"IS_CORRECT\" INTEGER NOT NULL );"); // 5: isCorrect
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AssessmentQuestion entity) {
        if(entity != null) {
            return entity.getQuestionId();
        } else {
            return null;
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(AssessmentQuestion entity, long rowId) {
        // The rowid SQLite reports equals the id already bound, so writing it back leaves the
        // entity's id as it was.
        entity.setQuestionId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check, because the _id column is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AssessmentQuestion readEntity(Cursor cursor, int offset) {
        // Only CHOICE_TYPE can be NULL; the two flags are 1 or 0, and any nonzero value reads as
        // true.
        AssessmentQuestion entity = new AssessmentQuestion( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // assessmentId
            cursor.getInt(offset + 2), // position
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // choiceType
            cursor.getShort(offset + 4) != 0, // isAnswered
            cursor.getShort(offset + 5) != 0 // isCorrect
        );
        return entity;
    }


    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AssessmentQuestion entity) {
        // Clearing first leaves parameter 4 as NULL when choiceType is null, instead of the
        // previous entity's value on the reused statement.
        stmt.clearBindings();
        // Ids, position and both flags are bound unconditionally to satisfy their NOT NULL
        // columns.
        stmt.bindLong(1, entity.getQuestionId());
        stmt.bindLong(2, entity.getAssessmentId());
        stmt.bindLong(3, entity.getPosition());
 
        String choiceType = entity.getViewType();
        if (choiceType != null) {
            stmt.bindString(4, choiceType);
        }
        stmt.bindLong(5, entity.isAnswered() ? 1L: 0L);
        stmt.bindLong(6, entity.isCorrect() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AssessmentQuestion entity) {
        // Same binding as the DatabaseStatement overload; the two must stay in step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getQuestionId());
        stmt.bindLong(2, entity.getAssessmentId());
        stmt.bindLong(3, entity.getPosition());
 
        String choiceType = entity.getViewType();
        if (choiceType != null) {
            stmt.bindString(4, choiceType);
        }
        stmt.bindLong(5, entity.isAnswered() ? 1L: 0L);
        stmt.bindLong(6, entity.isCorrect() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(AssessmentQuestion entity) {
        super.attachEntity(entity);
        // Runs for each entity greenDAO attaches and hands it this DAO's DaoSession.
        entity.attach(daoSession);
    }

    @Override
    protected boolean hasKey(AssessmentQuestion entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, AssessmentQuestion entity, int offset) {
        // Decodes the row through the two-argument readEntity, then passes that entity with the
        // target to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
