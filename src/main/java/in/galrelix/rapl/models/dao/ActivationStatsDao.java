/*
 * Persists AssignedActivationStats objects in the seven-column ACTIVATION_STATS table through the
 * greenDAO base DAO. The entity's parent id serves as the row key. bindValues writes it into _id,
 * readEntity and readKey read it back from the first column, and updateKeyAfterInsert stores the
 * generated row id through setParentId. The six other fields are nullable integers that keep the
 * same order in the schema, the bind positions and the cursor offsets. The Object-typed overrides
 * cast and forward to the typed methods so the base class can drive them.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.engagement.AssignedActivationStats;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "ACTIVATION_STATS".
*/
public class ActivationStatsDao extends AbstractDao {

    public static final String TABLENAME = "ACTIVATION_STATS";

    /**
     * Properties of entity AssignedActivationStats.
     */
    public static class Properties {
        /**
         * Property ordinals fix every position: ordinal n is bound at parameter n+1 and read from
         * cursor column offset+n. Adding or reordering a property therefore means changing
         * createTable, both bindValues overloads and readEntity together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AssignedActivationPercentage = new Property(1, Integer.class, "assignedActivationPercentage", false, "ASSIGNED_ACTIVATION_PERCENTAGE");
        public final static Property AssignedActivationCount = new Property(2, Integer.class, "assignedActivationCount", false, "ASSIGNED_ACTIVATION_COUNT");
        public final static Property AssignedNonActivationPercentage = new Property(3, Integer.class, "assignedNonActivationPercentage", false, "ASSIGNED_NON_ACTIVATION_PERCENTAGE");
        public final static Property AssignedNonActivationCount = new Property(4, Integer.class, "assignedNonActivationCount", false, "ASSIGNED_NON_ACTIVATION_COUNT");
        public final static Property Threshold = new Property(5, Integer.class, "threshold", false, "THRESHOLD");
        public final static Property NodeUserCount = new Property(6, Integer.class, "nodeUserCount", false, "NODE_USER_COUNT");
    }


    public ActivationStatsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All six value columns are INTEGER without NOT NULL, which matches the null checks in
        // bindValues and readEntity. Because _id is an INTEGER PRIMARY KEY, SQLite assigns it when
        // it is bound as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTIVATION_STATS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ASSIGNED_ACTIVATION_PERCENTAGE\" INTEGER," + // 1: assignedActivationPercentage
                "\"ASSIGNED_ACTIVATION_COUNT\" INTEGER," + // 2: assignedActivationCount
                "\"ASSIGNED_NON_ACTIVATION_PERCENTAGE\" INTEGER," + // 3: assignedNonActivationPercentage
                "\"ASSIGNED_NON_ACTIVATION_COUNT\" INTEGER," + // 4: assignedNonActivationCount
                "\"THRESHOLD\" INTEGER," + // 5: threshold
                "\"NODE_USER_COUNT\" INTEGER);"); // 6: nodeUserCount
    }

    protected final void bindValues(SQLiteStatement stmt, AssignedActivationStats entity) {
        // The reset means any getter returning null leaves its parameter as NULL, instead of a
        // value left over from the previous bind on this reused statement.
        stmt.clearBindings();
 
        // The key comes from getParentId, and getKey and updateKeyAfterInsert use the same field,
        // so all three must change together.
        Long id = entity.getParentId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Integer values widen to long for bindLong; for example, a percentage of 45 is bound as
        // 45L at parameter 2. Column names and getter names differ here, and only the position
        // ties them together.
        Integer assignedActivationPercentage = entity.getActivationPercentage();
        if (assignedActivationPercentage != null) {
            stmt.bindLong(2, assignedActivationPercentage);
        }
 
        Integer assignedActivationCount = entity.getActivationCount();
        if (assignedActivationCount != null) {
            stmt.bindLong(3, assignedActivationCount);
        }
 
        Integer assignedNonActivationPercentage = entity.getNonActivationPercentage();
        if (assignedNonActivationPercentage != null) {
            stmt.bindLong(4, assignedNonActivationPercentage);
        }
 
        Integer assignedNonActivationCount = entity.getNonActivationCount();
        if (assignedNonActivationCount != null) {
            stmt.bindLong(5, assignedNonActivationCount);
        }
 
        Integer threshold = entity.getThreshold();
        if (threshold != null) {
            stmt.bindLong(6, threshold);
        }
 
        Integer nodeUserCount = entity.getNodeUserCount();
        if (nodeUserCount != null) {
            stmt.bindLong(7, nodeUserCount);
        }
    }

    protected final void bindValues(DatabaseStatement stmt, AssignedActivationStats entity) {
        // Same binding as the SQLiteStatement overload, but for greenDAO's DatabaseStatement; the
        // two must stay identical in order and null handling.
        stmt.clearBindings();
 
        Long id = entity.getParentId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer assignedActivationPercentage = entity.getActivationPercentage();
        if (assignedActivationPercentage != null) {
            stmt.bindLong(2, assignedActivationPercentage);
        }
 
        Integer assignedActivationCount = entity.getActivationCount();
        if (assignedActivationCount != null) {
            stmt.bindLong(3, assignedActivationCount);
        }
 
        Integer assignedNonActivationPercentage = entity.getNonActivationPercentage();
        if (assignedNonActivationPercentage != null) {
            stmt.bindLong(4, assignedNonActivationPercentage);
        }
 
        Integer assignedNonActivationCount = entity.getNonActivationCount();
        if (assignedNonActivationCount != null) {
            stmt.bindLong(5, assignedNonActivationCount);
        }
 
        Integer threshold = entity.getThreshold();
        if (threshold != null) {
            stmt.bindLong(6, threshold);
        }
 
        Integer nodeUserCount = entity.getNodeUserCount();
        if (nodeUserCount != null) {
            stmt.bindLong(7, nodeUserCount);
        }
    }

    /**
     * Returns null both for a null entity and for one with no parent id yet, and hasKey turns that
     * into false.
     */
    public Long getKey(AssignedActivationStats entity) {
        if(entity != null) {
            return entity.getParentId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public AssignedActivationStats readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's data begins. With offset 0 the id is
        // column 0 and nodeUserCount is column 6; with offset 3 they shift to columns 3 and 9.
        // Each column is checked with isNull, so SQL NULL becomes a null Long or Integer instead
        // of 0.
        AssignedActivationStats entity = new AssignedActivationStats(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // assignedActivationPercentage
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // assignedActivationCount
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // assignedNonActivationPercentage
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // assignedNonActivationCount
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // threshold
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // nodeUserCount
        );
        return entity;
    }
    
    /**
     * Called with the row id SQLite produced for the insert. Setting it as the parent id keeps the
     * in-memory entity keyed the same as its row; for example, row 7 gives parent id 7 and key 7.
     */
    protected final Long updateKeyAfterInsert(AssignedActivationStats entity, long rowId) {
        entity.setParentId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, using the same offset rule and null handling as readEntity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    // Untyped entry points of the base DAO, forwarding to the typed methods above.
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // The casts here and below throw ClassCastException if another entity type is passed. A
        // null entity passes the cast and yields a null key.
        return updateKeyAfterInsert((AssignedActivationStats) entity, rowId);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (AssignedActivationStats) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (AssignedActivationStats) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((AssignedActivationStats) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Builds a new AssignedActivationStats from the row and passes it, with the caller's
        // object, to EntityFields.copy. The caller's reference remains the target rather than
        // being swapped for the new instance.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
