/*
 * Maps CreditInsight objects to CREDIT_INSIGHTS rows for greenDAO's AbstractDao, with static
 * createTable and dropTable methods for the schema. Writes go through the typed bind methods and
 * reads through readEntity; the Object-typed overrides cast down to them. The DaoSession from the
 * constructor is kept so that attachEntity can give it to every attached CreditInsight through
 * setDaoSession. Dates are stored as epoch milliseconds, and the eight columns share one order:
 * each Property ordinal equals its cursor offset and is one less than its bind index.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import insights.CreditInsight;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "CREDIT_INSIGHTS".
*/
public class CreditInsightsDao extends AbstractDao {

    public static final String TABLENAME = "CREDIT_INSIGHTS";

    /**
     * Properties of entity CreditInsight.<br/>
     * Can be used in queries and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property maps to _id and is reached through the entity's getId and setId.
         */
        public final static Property CreditId = new Property(0, Long.class, "creditId", true, "_id");
        public final static Property Period = new Property(1, String.class, "period", false, "PERIOD");
        public final static Property StartDate = new Property(2, java.util.Date.class, "startDate", false, "START_DATE");
        public final static Property EndDate = new Property(3, java.util.Date.class, "endDate", false, "END_DATE");
        /**
         * Declared as int, matching the NOT NULL VALUE column, which is always bound.
         */
        public final static Property Value = new Property(4, int.class, "value", false, "VALUE");
        public final static Property Interval = new Property(5, String.class, "interval", false, "INTERVAL");
        public final static Property CreditType = new Property(6, String.class, "creditType", false, "CREDIT_TYPE");
        public final static Property Category = new Property(7, String.class, "category", false, "CATEGORY");
    }

    /**
     * Held only so that attachEntity can hand it to each attached CreditInsight.
     */
    private DaoSession session;

    public CreditInsightsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // START_DATE and END_DATE are INTEGER because they hold milliseconds from getTime.
        db.execSQL("CREATE TABLE " + constraint + "\"CREDIT_INSIGHTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: creditId
                "\"PERIOD\" TEXT," + // 1: period
                "\"START_DATE\" INTEGER," + // 2: startDate
                "\"END_DATE\" INTEGER," + // 3: endDate
                "\"VALUE\" INTEGER NOT NULL ," + // 4: value
                "\"INTERVAL\" TEXT," + // 5: interval
                "\"CREDIT_TYPE\" TEXT," + // 6: creditType
                "\"CATEGORY\" TEXT);"); // 7: category
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true the SQL is DROP TABLE IF EXISTS "CREDIT_INSIGHTS", which does nothing
        // when the table is missing; with false, SQLite reports an error for a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CREDIT_INSIGHTS\"";
        db.execSQL(sql);
    }

    protected final void bindValues(SQLiteStatement stmt, CreditInsight entity) {
        // Clearing first stops a reused statement from keeping the previous entity's values in the
        // columns that a null field leaves unbound.
        stmt.clearBindings();
 
        // A null id leaves _id unbound, so SQLite assigns a row ID on insert.
        Long creditId = entity.getId();
        if (creditId != null) {
            stmt.bindLong(1, creditId);
        }
 
        String period = entity.getPeriod();
        if (period != null) {
            stmt.bindString(2, period);
        }
 
        java.util.Date startDate = entity.getStartDate();
        if (startDate != null) {
            // A Date whose getTime is 3000 is stored as 3000 and read back as new Date(3000).
            stmt.bindLong(3, startDate.getTime());
        }
 
        java.util.Date endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(4, endDate.getTime());
        }
        // Bound with no null check, as the VALUE column is NOT NULL.
        stmt.bindLong(5, entity.getPoints());
 
        String interval = entity.getInterval();
        if (interval != null) {
            stmt.bindString(6, interval);
        }
 
        // getType supplies the CREDIT_TYPE column.
        String creditType = entity.getType();
        if (creditType != null) {
            stmt.bindString(7, creditType);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(8, category);
        }
    }

    /**
     * Same bindings as bindValues for the DatabaseStatement path; a column change must be made in
     * both.
     */
    protected final void bindDatabaseValues(DatabaseStatement stmt, CreditInsight entity) {
        stmt.clearBindings();
 
        Long creditId = entity.getId();
        if (creditId != null) {
            stmt.bindLong(1, creditId);
        }
 
        String period = entity.getPeriod();
        if (period != null) {
            stmt.bindString(2, period);
        }
 
        java.util.Date startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindLong(3, startDate.getTime());
        }
 
        java.util.Date endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(4, endDate.getTime());
        }
        stmt.bindLong(5, entity.getPoints());
 
        String interval = entity.getInterval();
        if (interval != null) {
            stmt.bindString(6, interval);
        }
 
        String creditType = entity.getType();
        if (creditType != null) {
            stmt.bindString(7, creditType);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(8, category);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this table's first column in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CreditInsight readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; VALUE is read with getInt and no null check,
        // while the other NULL columns become null fields.
        CreditInsight entity = new CreditInsight( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // creditId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // period
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // startDate
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // endDate
            cursor.getInt(offset + 4), // value
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // interval
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // creditType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // category
        );
        return entity;
    }
    
    protected final Long updateKeyAfterInsert(CreditInsight entity, long rowId) {
        // For an INTEGER PRIMARY KEY, SQLite's row ID is the _id value, so this gives the new
        // entity its key.
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(CreditInsight entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class refresh a loaded entity in place through the three-argument
        // readEntity.
        return true;
    }
    
    protected final void attachEntity(CreditInsight entity) {
        // The base class attaches first; the entity then receives the session kept by the
        // constructor.
        super.attachEntity(entity);
        entity.setDaoSession(session);
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // Casts the raw AbstractDao's Object to CreditInsight; another type throws
        // ClassCastException.
        return updateKeyAfterInsert((CreditInsight) entity, rowId);
    }

    @Override
    protected void attachEntity(Object entity) {
        attachEntity((CreditInsight) entity);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (CreditInsight) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindDatabaseValues(stmt, (CreditInsight) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((CreditInsight) entity);
    }
    

    @Override
    protected boolean hasKey(Object entity) {
        // A null id marks an insight that has not been stored.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Reads a fresh CreditInsight and hands it, with the target, to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
