/*
 * Stores NodeSummary objects in the fourteen-column ACTIVATION_STATS_NODE table for the greenDAO
 * base DAO. bindValues turns an entity into statement parameters 1 to 14, and readEntity and
 * readKey rebuild it from a cursor starting at a given offset. updateKeyAfterInsert copies the
 * generated row id back through setNodeId. Each row holds a name, a parent node reference, and
 * plain and aggregated user, activation and non-activation counts and percentages, all nullable,
 * plus a required canViewUsers flag. The Object overloads at the end cast and forward so the base
 * class can use the typed code.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.engagement.NodeSummary;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "ACTIVATION_STATS_NODE".
*/
public class ActivationStatsNodeDao extends AbstractDao {

    public static final String TABLENAME = "ACTIVATION_STATS_NODE";

    /**
     * Properties of entity NodeSummary.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 13 define the shared order: ordinal n maps to bind parameter n+1 and
         * cursor column offset+n. Changes here must be mirrored in createTable, both bindValues
         * overloads and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property UserCount = new Property(2, Integer.class, "userCount", false, "USER_COUNT");
        /**
         * Stored in column PARENT_NODE_ID, but filled from getOwnerId in bindValues and passed as
         * the fourth constructor argument in readEntity.
         */
        public final static Property ParentNodeId = new Property(3, Long.class, "parentNodeId", false, "PARENT_NODE_ID");
        public final static Property AggUserCount = new Property(4, Integer.class, "aggUserCount", false, "AGG_USER_COUNT");
        public final static Property NonActivationPercentage = new Property(5, Integer.class, "nonActivationPercentage", false, "NON_ACTIVATION_PERCENTAGE");
        public final static Property NonActivationCount = new Property(6, Integer.class, "nonActivationCount", false, "NON_ACTIVATION_COUNT");
        public final static Property AggNonActivationPercentage = new Property(7, Integer.class, "aggNonActivationPercentage", false, "AGG_NON_ACTIVATION_PERCENTAGE");
        public final static Property AggNonActivationCount = new Property(8, Integer.class, "aggNonActivationCount", false, "AGG_NON_ACTIVATION_COUNT");
        public final static Property ActivationPercentage = new Property(9, Integer.class, "activationPercentage", false, "ACTIVATION_PERCENTAGE");
        public final static Property ActivationCount = new Property(10, Integer.class, "activationCount", false, "ACTIVATION_COUNT");
        public final static Property AggActivationPercentage = new Property(11, Integer.class, "aggActivationPercentage", false, "AGG_ACTIVATION_PERCENTAGE");
        public final static Property AggActivationCount = new Property(12, Integer.class, "aggActivationCount", false, "AGG_ACTIVATION_COUNT");
        /**
         * The only primitive property: canViewUsers has no null state, which is why its column is
         * NOT NULL and it is always bound.
         */
        public final static Property CanViewUsers = new Property(13, boolean.class, "canViewUsers", false, "CAN_VIEW_USERS");
    }


    public ActivationStatsNodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NAME is the only TEXT column. CAN_VIEW_USERS is INTEGER NOT NULL and holds the boolean
        // as 1 or 0, so an insert that left parameter 14 unbound would violate the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTIVATION_STATS_NODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"USER_COUNT\" INTEGER," + // 2: userCount
                "\"PARENT_NODE_ID\" INTEGER," + // 3: parentNodeId
                "\"AGG_USER_COUNT\" INTEGER," + // 4: aggUserCount
                "\"NON_ACTIVATION_PERCENTAGE\" INTEGER," + // 5: nonActivationPercentage
                "\"NON_ACTIVATION_COUNT\" INTEGER," + // 6: nonActivationCount
                "\"AGG_NON_ACTIVATION_PERCENTAGE\" INTEGER," + // 7: aggNonActivationPercentage
                "\"AGG_NON_ACTIVATION_COUNT\" INTEGER," + // 8: aggNonActivationCount
                "\"ACTIVATION_PERCENTAGE\" INTEGER," + // 9: activationPercentage
                "\"ACTIVATION_COUNT\" INTEGER," + // 10: activationCount
                "\"AGG_ACTIVATION_PERCENTAGE\" INTEGER," + // 11: aggActivationPercentage
                "\"AGG_ACTIVATION_COUNT\" INTEGER," + // 12: aggActivationCount
                "\"CAN_VIEW_USERS\" INTEGER NOT NULL );"); // 13: canViewUsers
    }

    protected final void bindValues(SQLiteStatement stmt, NodeSummary entity) {
        // Cleared so that a null field leaves its parameter as SQL NULL, rather than the value
        // bound for the previous entity on this reused statement.
        stmt.clearBindings();
 
        // A null node id leaves _id as NULL, so SQLite assigns the next rowid on insert.
        Long id = entity.getNodeId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            // Strings use bindString; every other nullable field is a number bound with bindLong,
            // widened from Integer or taken as Long.
            stmt.bindString(2, name);
        }
 
        Integer userCount = entity.getUserCount();
        if (userCount != null) {
            stmt.bindLong(3, userCount);
        }
 
        // The owner id goes to PARENT_NODE_ID at position 4. The schema declares this column as a
        // plain INTEGER with no foreign-key constraint.
        Long parentNodeId = entity.getOwnerId();
        if (parentNodeId != null) {
            stmt.bindLong(4, parentNodeId);
        }
 
        Integer aggUserCount = entity.getAggUserCount();
        if (aggUserCount != null) {
            stmt.bindLong(5, aggUserCount);
        }
 
        Integer nonActivationPercentage = entity.getNonActivationPercentage();
        if (nonActivationPercentage != null) {
            stmt.bindLong(6, nonActivationPercentage);
        }
 
        Integer nonActivationCount = entity.getNonActivationCount();
        if (nonActivationCount != null) {
            stmt.bindLong(7, nonActivationCount);
        }
 
        Integer aggNonActivationPercentage = entity.getAggNonActivationPercentage();
        if (aggNonActivationPercentage != null) {
            stmt.bindLong(8, aggNonActivationPercentage);
        }
 
        Integer aggNonActivationCount = entity.getAggNonActivationCount();
        if (aggNonActivationCount != null) {
            stmt.bindLong(9, aggNonActivationCount);
        }
 
        Integer activationPercentage = entity.getActivationPercentage();
        if (activationPercentage != null) {
            stmt.bindLong(10, activationPercentage);
        }
 
        Integer activationCount = entity.getActivationCount();
        if (activationCount != null) {
            stmt.bindLong(11, activationCount);
        }
 
        Integer aggActivationPercentage = entity.getAggActivationPercentage();
        if (aggActivationPercentage != null) {
            stmt.bindLong(12, aggActivationPercentage);
        }
 
        Integer aggActivationCount = entity.getAggActivationCount();
        if (aggActivationCount != null) {
            stmt.bindLong(13, aggActivationCount);
        }
        // No null check here: the boolean is always written, true as 1L and false as 0L, and
        // readEntity reverses this with a non-zero test.
        stmt.bindLong(14, entity.isCanViewUsers() ? 1L: 0L);
    }

    protected final void bindValues(DatabaseStatement stmt, NodeSummary entity) {
        // Mirrors the SQLiteStatement overload for greenDAO's DatabaseStatement; keep both with
        // the same order and null handling.
        stmt.clearBindings();
 
        Long id = entity.getNodeId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Integer userCount = entity.getUserCount();
        if (userCount != null) {
            stmt.bindLong(3, userCount);
        }
 
        Long parentNodeId = entity.getOwnerId();
        if (parentNodeId != null) {
            stmt.bindLong(4, parentNodeId);
        }
 
        Integer aggUserCount = entity.getAggUserCount();
        if (aggUserCount != null) {
            stmt.bindLong(5, aggUserCount);
        }
 
        Integer nonActivationPercentage = entity.getNonActivationPercentage();
        if (nonActivationPercentage != null) {
            stmt.bindLong(6, nonActivationPercentage);
        }
 
        Integer nonActivationCount = entity.getNonActivationCount();
        if (nonActivationCount != null) {
            stmt.bindLong(7, nonActivationCount);
        }
 
        Integer aggNonActivationPercentage = entity.getAggNonActivationPercentage();
        if (aggNonActivationPercentage != null) {
            stmt.bindLong(8, aggNonActivationPercentage);
        }
 
        Integer aggNonActivationCount = entity.getAggNonActivationCount();
        if (aggNonActivationCount != null) {
            stmt.bindLong(9, aggNonActivationCount);
        }
 
        Integer activationPercentage = entity.getActivationPercentage();
        if (activationPercentage != null) {
            stmt.bindLong(10, activationPercentage);
        }
 
        Integer activationCount = entity.getActivationCount();
        if (activationCount != null) {
            stmt.bindLong(11, activationCount);
        }
 
        Integer aggActivationPercentage = entity.getAggActivationPercentage();
        if (aggActivationPercentage != null) {
            stmt.bindLong(12, aggActivationPercentage);
        }
 
        Integer aggActivationCount = entity.getAggActivationCount();
        if (aggActivationCount != null) {
            stmt.bindLong(13, aggActivationCount);
        }
        stmt.bindLong(14, entity.isCanViewUsers() ? 1L: 0L);
    }

    /**
     * The node id doubles as the row key. The result is null for a null entity or for one with no
     * node id yet, and hasKey reports that as false.
     */
    public Long getKey(NodeSummary entity) {
        if(entity != null) {
            return entity.getNodeId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public NodeSummary readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward: with offset 0, name is column 1 and canViewUsers is
        // column 13; with offset 5 they are columns 6 and 18. Nullable columns become null Java
        // values when they hold SQL NULL, never 0. canViewUsers is read with getShort, and any
        // non-zero value counts as true, matching the 1 or 0 written by bindValues.
        NodeSummary entity = new NodeSummary(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // userCount
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // parentNodeId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // aggUserCount
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // nonActivationPercentage
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // nonActivationCount
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // aggNonActivationPercentage
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // aggNonActivationCount
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // activationPercentage
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // activationCount
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // aggActivationPercentage
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // aggActivationCount
            cursor.getShort(offset + 13) != 0 // canViewUsers
        );
        return entity;
    }
    
    /**
     * rowId is the row SQLite assigned to the insert. Storing it through setNodeId makes the
     * entity's key equal its row; for example, row 40 gives node id 40 and key 40.
     */
    protected final Long updateKeyAfterInsert(NodeSummary entity, long rowId) {
        entity.setNodeId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key from column offset+0, with the same null rule as readEntity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    // Untyped entry points of the base DAO, forwarding to the typed methods above.
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // The casts here and below throw ClassCastException for an entity of another type. A null
        // entity passes the cast and yields a null key.
        return updateKeyAfterInsert((NodeSummary) entity, rowId);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (NodeSummary) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (NodeSummary) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((NodeSummary) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // True only once a node id is present, whether set by the caller or written back after an
        // insert.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // A new NodeSummary is built from the row and handed, with the caller's object, to
        // EntityFields.copy. The caller's instance is the target passed in, not replaced by the
        // new one.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
