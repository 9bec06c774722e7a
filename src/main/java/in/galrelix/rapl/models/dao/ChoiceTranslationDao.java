/*
 * Maps ChoiceTranslation objects to CHOICE_TRANSLATION rows for greenDAO's AbstractDao, which
 * calls the bind methods when writing a row and the read methods when loading one. A column's
 * place is fixed three ways: its Property ordinal, its bind index (ordinal plus one) and its
 * cursor offset, so all three must change together. Object-typed overrides cast down to the typed
 * methods that do the work. findByChoiceId adds a cached query that lists one choice's
 * translations with default rows first.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.model.ChoiceTranslation;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "CHOICE_TRANSLATION".
*/
public class ChoiceTranslationDao extends AbstractDao {

    public static final String TABLENAME = "CHOICE_TRANSLATION";

    /**
     * Properties of entity ChoiceTranslation.<br/>
     * Can be used in queries and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal used as the cursor offset when reading; true marks _id
         * as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChoiceId = new Property(1, Long.class, "choiceId", false, "CHOICE_ID");
        public final static Property Language = new Property(2, String.class, "language", false, "LANGUAGE");
        public final static Property Choice = new Property(3, String.class, "choice", false, "CHOICE");
        public final static Property Rationale = new Property(4, String.class, "rationale", false, "RATIONALE");
        public final static Property IsDefault = new Property(5, boolean.class, "isDefault", false, "IS_DEFAULT");
    }

    /**
     * Built once by findByChoiceId under synchronized(this), then reused as a template for every
     * later call.
     */
    private Query choiceQuery;

    public ChoiceTranslationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHOICE_TRANSLATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CHOICE_ID\" INTEGER," + // 1: choiceId
                "\"LANGUAGE\" TEXT," + // 2: language
                "\"CHOICE\" TEXT," + // 3: choice
                "\"RATIONALE\" TEXT," + // 4: rationale
                "\"IS_DEFAULT\" INTEGER NOT NULL );"); // 5: isDefault
    }

    protected final void bindValues(SQLiteStatement stmt, ChoiceTranslation entity) {
        // Clearing first matters when the statement is reused: a null field below binds nothing,
        // so without this the column would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        // The getTransId value fills _id; a null id leaves it unbound, so SQLite assigns a row ID
        // on insert.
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
        // The boolean is always bound, as 1 or 0, matching the NOT NULL IS_DEFAULT column.
        stmt.bindLong(6, entity.isDefault() ? 1L: 0L);
    }

    /**
     * Mirrors bindValues for the DatabaseStatement path; a column change has to be made in both.
     */
    protected final void bindDatabaseValues(DatabaseStatement stmt, ChoiceTranslation entity) {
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

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor row, so the key is the first of
        // them; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChoiceTranslation readEntity(Cursor cursor, int offset) {
        // IS_DEFAULT needs no null check since the column is NOT NULL; any nonzero value, such as
        // 1, becomes true.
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
    
    protected final Long updateKeyAfterInsert(ChoiceTranslation entity, long rowId) {
        // After an insert SQLite's row ID is the _id value for this INTEGER PRIMARY KEY column, so
        // the entity takes it as its id.
        entity.setTransId(rowId);
        return rowId;
    }
    
    public Long getKey(ChoiceTranslation entity) {
        if(entity != null) {
            return entity.getTransId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class refresh an existing entity in place through the three-argument
        // readEntity.
        return true;
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // The DAO extends the raw AbstractDao, so these Object overrides cast to ChoiceTranslation
        // and forward to the typed methods; another type throws ClassCastException.
        return updateKeyAfterInsert((ChoiceTranslation) entity, rowId);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (ChoiceTranslation) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindDatabaseValues(stmt, (ChoiceTranslation) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((ChoiceTranslation) entity);
    }
    
    /** Translations of the given choice, the default one first. */
    public List findByChoiceId(Long choiceId) {
        // Only building the shared template is locked, so concurrent first calls build it once.
        // choiceId is set on the query returned by forCurrentThread(), not on choiceQuery directly.
        synchronized (this) {
            if (choiceQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                // eq(null) only reserves the single where parameter; each call replaces it at
                // index 0 before running the query.
                queryBuilder.where(Properties.ChoiceId.eq(null));
                // Sorts by IS_DEFAULT descending, so rows holding 1 come before rows holding 0;
                // the order among rows with equal values is not fixed here. T is the alias the
                // query builder gives this table.
                queryBuilder.orderRaw("T.'IS_DEFAULT' DESC");
                choiceQuery = queryBuilder.build();
            }
        }
        Query query = choiceQuery.forCurrentThread();
        query.setParameter(0, choiceId);
        return query.list();
    }

    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Reads a new entity from the row and hands it, with the target, to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
