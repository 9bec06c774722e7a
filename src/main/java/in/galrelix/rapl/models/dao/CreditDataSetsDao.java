/*
 * Maps InsightDataPoint objects to CREDIT_DATA_SETS rows for greenDAO's AbstractDao. Bind methods
 * copy fields into statement parameters, readEntity rebuilds an entity from a cursor row, and the
 * Object overrides cast to the typed versions. Dates travel as epoch milliseconds, and the int
 * value is always stored.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import insights.InsightDataPoint;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "CREDIT_DATA_SETS".
*/
public class CreditDataSetsDao extends AbstractDao {

    public static final String TABLENAME = "CREDIT_DATA_SETS";

    /**
     * Properties of entity InsightDataPoint.<br/>
     * Can be used in queries and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CreditId = new Property(1, Long.class, "creditId", false, "CREDIT_ID");
        /**
         * Declared as int, matching the NOT NULL VALUE column.
         */
        public final static Property Value = new Property(2, int.class, "value", false, "VALUE");
        public final static Property Date = new Property(3, java.util.Date.class, "date", false, "DATE");
    }

    public CreditDataSetsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never reuse the ID of a deleted row for a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"CREDIT_DATA_SETS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CREDIT_ID\" INTEGER," + // 1: creditId
                "\"VALUE\" INTEGER NOT NULL ," + // 2: value
                "\"DATE\" INTEGER);"); // 3: date
    }

    protected final void bindValues(SQLiteStatement stmt, InsightDataPoint entity) {
        // Clearing keeps a reused statement from carrying the previous entity's values into
        // columns left unbound below.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The entity's getUserId value is what fills the CREDIT_ID column.
        Long creditId = entity.getUserId();
        if (creditId != null) {
            stmt.bindLong(2, creditId);
        }
        // Bound without a null check, matching the NOT NULL VALUE column.
        stmt.bindLong(3, entity.getPoints());
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // getTime gives milliseconds, so a Date with getTime 2000 is stored as 2000 and read
            // back as new Date(2000).
            stmt.bindLong(4, date.getTime());
        }
    }

    /**
     * Same bindings as bindValues for the DatabaseStatement path; keep both in step.
     */
    protected final void bindDatabaseValues(DatabaseStatement stmt, InsightDataPoint entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long creditId = entity.getUserId();
        if (creditId != null) {
            stmt.bindLong(2, creditId);
        }
        stmt.bindLong(3, entity.getPoints());
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(4, date.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public InsightDataPoint readEntity(Cursor cursor, int offset) {
        // VALUE is read with getInt and no null check because the column is NOT NULL.
        InsightDataPoint entity = new InsightDataPoint( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // creditId
            cursor.getInt(offset + 2), // value
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)) // date
        );
        return entity;
    }
    
    protected final Long updateKeyAfterInsert(InsightDataPoint entity, long rowId) {
        // The row ID SQLite returns after an insert is the new _id, which is written back into the
        // entity.
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(InsightDataPoint entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows in-place refresh through the three-argument readEntity.
        return true;
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // Casts from the raw AbstractDao's Object to InsightDataPoint; another type throws
        // ClassCastException.
        return updateKeyAfterInsert((InsightDataPoint) entity, rowId);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (InsightDataPoint) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindDatabaseValues(stmt, (InsightDataPoint) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((InsightDataPoint) entity);
    }
    

    @Override
    protected boolean hasKey(Object entity) {
        // A null id means the point has not been inserted.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Reads a fresh entity and hands it, with the target, to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
