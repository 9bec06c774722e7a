/*
 * Maps rows of the single-column AAA_DO_NOT_DELETE table to IdHolder objects for the greenDAO base
 * DAO. Writes go through bindValues, reads go through readEntity and readKey, and after an insert
 * the generated row id is written back into the entity. The untyped overrides at the bottom cast
 * and forward, so the base class can reach the typed methods.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model.IdHolder;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "AAA_DO_NOT_DELETE".
*/
public class AaaDoNotDeleteDao extends AbstractDao {

    public static final String TABLENAME = "AAA_DO_NOT_DELETE";

    /**
     * Properties of entity IdHolder.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks id as the primary key mapped to column _id. Bind parameter 1 and cursor
         * column offset+0 both follow from this ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public AaaDoNotDeleteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false, the plain CREATE TABLE fails if the table already exists; with
        // true it becomes CREATE TABLE IF NOT EXISTS and does nothing in that case. An INTEGER
        // PRIMARY KEY column is SQLite's rowid alias, so a NULL id gets a fresh value on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"AAA_DO_NOT_DELETE\" (" +
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    protected final void bindValues(SQLiteStatement stmt, IdHolder entity) {
        // Clearing first matters because statements are reused: a null id leaves parameter 1
        // unbound, which SQLite treats as NULL rather than as the previous entity's id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    protected final void bindValues(DatabaseStatement stmt, IdHolder entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    public Long getKey(IdHolder entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public IdHolder readEntity(Cursor cursor, int offset) {
        IdHolder entity = new IdHolder(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
    
    /**
     * rowId is the value SQLite assigned on insert, and writing it into the entity lets a later
     * getKey or hasKey see it. For example, an insert that yields row 12 sets id to 12 and returns
     * 12.
     */
    protected final Long updateKeyAfterInsert(IdHolder entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    // Untyped entry points of the base DAO, forwarding to the typed methods above.
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((IdHolder) entity, rowId);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (IdHolder) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (IdHolder) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((IdHolder) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // An entity whose id is still null, or a null entity, reports no key.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // A fresh IdHolder is built from the row and passed, together with the caller's instance,
        // to EntityFields.copy. The caller's object stays the target and is not replaced by the
        // new one.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
