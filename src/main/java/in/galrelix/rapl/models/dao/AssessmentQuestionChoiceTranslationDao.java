/*
 * Maps ChoiceTranslation entities to rows of the ASSESSMENT_QUESTION_CHOICE_TRANSLATION table for
 * greenDAO, one row per language text and rationale of a choice. The six columns in createTable
 * line up with the Properties ordinals, the readEntity offsets and the bindValues parameter
 * indexes. greenDAO drives bindValues on writes, readEntity and readKey on loads, and
 * updateKeyAfterInsert after an insert. findByChoiceId builds one parameterised query on first
 * use, ordered so the default translation comes first, and runs a per-thread copy of it.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import app.model2.ChoiceTranslation;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class AssessmentQuestionChoiceTranslationDao extends AbstractDao<ChoiceTranslation, Long> {

    /**
     * Must match the table name written in the createTable statement.
     */
    public static final String TABLENAME = "ASSESSMENT_QUESTION_CHOICE_TRANSLATION";

    /**
     * Properties of entity ChoiceTranslation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A null id is written as NULL so SQLite assigns the rowid on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChoiceId = new Property(1, Long.class, "choiceId", false, "CHOICE_ID");
        public final static Property Language = new Property(2, String.class, "language", false, "LANGUAGE");
        public final static Property Choice = new Property(3, String.class, "choice", false, "CHOICE");
        public final static Property Rationale = new Property(4, String.class, "rationale", false, "RATIONALE");
        /**
         * IsDefault is a primitive boolean stored as INTEGER 1 or 0 in a NOT NULL column;
         * findByChoiceId sorts on it.
         */
        public final static Property IsDefault = new Property(5, boolean.class, "isDefault", false, "IS_DEFAULT");
    }

    /**
     * Built once inside findByChoiceId under this DAO's monitor and reused by later calls.
     */
    private Query<ChoiceTranslation> choiceIdQuery;


    public AssessmentQuestionChoiceTranslationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ASSESSMENT_QUESTION_CHOICE_TRANSLATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CHOICE_ID\" INTEGER," + // 1: choiceId
                "\"LANGUAGE\" TEXT," + // 2: language
                "\"CHOICE\" TEXT," + // 3: choice
                "\"RATIONALE\" TEXT," + // 4: rationale
                "\"IS_DEFAULT\" INTEGER NOT NULL );"); // 5: isDefault
    }


    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChoiceTranslation entity) {
        if(entity != null) {
            return entity.getTransId();
        } else {
            return null;
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(ChoiceTranslation entity, long rowId) {
        // Stores the SQLite-assigned rowid as the translation's id; an insert that gets rowid 12
        // leaves getTransId() returning 12.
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
    public ChoiceTranslation readEntity(Cursor cursor, int offset) {
        // Each nullable column maps NULL to a Java null; IS_DEFAULT is NOT NULL, so it is read
        // directly and any nonzero value counts as true.
        ChoiceTranslation entity = new ChoiceTranslation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // choiceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // language
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // choice
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // rationale
            cursor.getShort(offset + 5) != 0 // isDefault
        );
        return entity;
    }


    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChoiceTranslation entity) {
        // Clearing first turns every skipped bind below into NULL instead of leaving the previous
        // entity's value on the reused statement.
        stmt.clearBindings();
 
        Long id = entity.getTransId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long choiceId = entity.getChoiceId();
        if (choiceId != null) {
            stmt.bindLong(2, choiceId);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(3, language);
        }
 
        String choice = entity.getChoice();
        if (choice != null) {
            stmt.bindString(4, choice);
        }
 
        String rationale = entity.getRationale();
        if (rationale != null) {
            stmt.bindString(5, rationale);
        }
        // Always bound, since isDefault is primitive and the column is NOT NULL.
        stmt.bindLong(6, entity.isDefault() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChoiceTranslation entity) {
        // Same binding as the DatabaseStatement overload; the two must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getTransId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long choiceId = entity.getChoiceId();
        if (choiceId != null) {
            stmt.bindLong(2, choiceId);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(3, language);
        }
 
        String choice = entity.getChoice();
        if (choice != null) {
            stmt.bindString(4, choice);
        }
 
        String rationale = entity.getRationale();
        if (rationale != null) {
            stmt.bindString(5, rationale);
        }
        stmt.bindLong(6, entity.isDefault() ? 1L: 0L);
    }

    /** Loads the translations of the given choice, default translation first. */
    public List<ChoiceTranslation> findByChoiceId(Long choiceId) {
        // The lock guards only the lazy build, so concurrent first calls still create a single
        // query.
        synchronized (this) {
            if (choiceIdQuery == null) {
                QueryBuilder<ChoiceTranslation> queryBuilder = queryBuilder();
                // eq(null) leaves a placeholder at index 0 that setParameter fills per call.
                queryBuilder.where(Properties.ChoiceId.eq(null));
                // T is the table alias greenDAO gives the queried table; because IS_DEFAULT holds
                // 1 or 0, DESC puts default rows first, e.g. stored values 0, 1, 0 come back as 1,
                // 0, 0, while ties keep no defined order.
                queryBuilder.orderRaw("T.'IS_DEFAULT' DESC");
                choiceIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands each thread its own Query instance, so the parameter set next is
        // not seen by other threads.
        Query<ChoiceTranslation> query = choiceIdQuery.forCurrentThread();
        query.setParameter(0, choiceId);
        // Returns every matching row, default translation first.
        return query.list();
    }

    @Override
    protected boolean hasKey(ChoiceTranslation entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, ChoiceTranslation entity, int offset) {
        // Decodes the row once through the two-argument readEntity, then passes that entity with
        // the target to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
