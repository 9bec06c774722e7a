/*
 * Maps BundleSummary objects to an eight-column SQLite table. Counts and percentages are nullable
 * Integers stored in nullable INTEGER columns, so the bind methods skip null getters and
 * readEntity restores NULL columns as null. The boolean from isEnabled fills the NOT NULL
 * CAN_VIEW_USERS column as 1 or 0, and readEntity passes it back as the last constructor argument.
 * The key is the nullable Long id. It is read through getId, while after an insert the row id is
 * written through setBundleId.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.engagement.BundleSummary;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;

/**
 * DAO for table "ROLE_ACTIVATION_NODE".
 */
public class RoleActivationNodeDao extends AbstractDao {

    public static final String TABLENAME = "ROLE_ACTIVATION_NODE";

    /**
     * Properties of entity BundleSummary.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 follow the CREATE TABLE order and readEntity's offsets. Each bind slot
         * is the ordinal plus one, so ActivationCount at ordinal 4 binds at slot 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property UserCount = new Property(2, Integer.class, "userCount", false, "USER_COUNT");
        public final static Property ActivationPercentage = new Property(3, Integer.class, "activationPercentage", false, "ACTIVATION_PERCENTAGE");
        public final static Property ActivationCount = new Property(4, Integer.class, "activationCount", false, "ACTIVATION_COUNT");
        public final static Property NonActivationPercentage = new Property(5, Integer.class, "nonActivationPercentage", false, "NON_ACTIVATION_PERCENTAGE");
        public final static Property NonActivationCount = new Property(6, Integer.class, "nonActivationCount", false, "NON_ACTIVATION_COUNT");
        public final static Property CanViewUsers = new Property(7, boolean.class, "canViewUsers", false, "CAN_VIEW_USERS");
    }

    /**
     * The session goes only to the base class; this DAO keeps no reference of its own and attaches
     * nothing to loaded entities.
     */
    public RoleActivationNodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id and CAN_VIEW_USERS carry constraints. The other columns accept NULL, which the
        // null checks in the bind and read methods rely on.
        db.execSQL("CREATE TABLE " + constraint + "\"ROLE_ACTIVATION_NODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"USER_COUNT\" INTEGER," + // 2: userCount
                "\"ACTIVATION_PERCENTAGE\" INTEGER," + // 3: activationPercentage
                "\"ACTIVATION_COUNT\" INTEGER," + // 4: activationCount
                "\"NON_ACTIVATION_PERCENTAGE\" INTEGER," + // 5: nonActivationPercentage
                "\"NON_ACTIVATION_COUNT\" INTEGER," + // 6: nonActivationCount
                "\"CAN_VIEW_USERS\" INTEGER NOT NULL );"); // 7: canViewUsers
    }

    protected final void bindStatementValues(SQLiteStatement stmt, BundleSummary entity) {
        // Clearing leaves any slot skipped below as NULL; otherwise a reused statement would carry
        // the previous entity's value into that column.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Integer userCount = entity.getUserCount();
        if (userCount != null) {
            // The Integer is unboxed and widened to long, because integers are bound through
            // bindLong.
            stmt.bindLong(3, userCount);
        }
 
        Integer activationPercentage = entity.getActivationPercentage();
        if (activationPercentage != null) {
            stmt.bindLong(4, activationPercentage);
        }
 
        Integer activationCount = entity.getActivationCount();
        if (activationCount != null) {
            stmt.bindLong(5, activationCount);
        }
 
        Integer nonActivationPercentage = entity.getNonActivationPercentage();
        if (nonActivationPercentage != null) {
            stmt.bindLong(6, nonActivationPercentage);
        }
 
        Integer nonActivationCount = entity.getNonActivationCount();
        if (nonActivationCount != null) {
            stmt.bindLong(7, nonActivationCount);
        }
        // Bound on every call because the column is NOT NULL: true gives 1 and false gives 0.
        stmt.bindLong(8, entity.isEnabled() ? 1L: 0L);
    }

    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, BundleSummary entity) {
        // Applies the same binding as bindStatementValues, but for greenDAO's DatabaseStatement
        // wrapper instead of the Android SQLiteStatement.
        stmt.clearBindings();
 
        Long id = entity.getId();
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
 
        Integer activationPercentage = entity.getActivationPercentage();
        if (activationPercentage != null) {
            stmt.bindLong(4, activationPercentage);
        }
 
        Integer activationCount = entity.getActivationCount();
        if (activationCount != null) {
            stmt.bindLong(5, activationCount);
        }
 
        Integer nonActivationPercentage = entity.getNonActivationPercentage();
        if (nonActivationPercentage != null) {
            stmt.bindLong(6, nonActivationPercentage);
        }
 
        Integer nonActivationCount = entity.getNonActivationCount();
        if (nonActivationCount != null) {
            stmt.bindLong(7, nonActivationCount);
        }
        stmt.bindLong(8, entity.isEnabled() ? 1L: 0L);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id is returned as null, matching the nullable Long key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public BundleSummary readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull first, because getInt and getLong cannot
        // return null; without the check, a missing count could never come back as null. The
        // column at offset+7 is read as a short, and any non-zero value becomes true.
        BundleSummary entity = new BundleSummary(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // userCount
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // activationPercentage
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // activationCount
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // nonActivationPercentage
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // nonActivationCount
            cursor.getShort(offset + 7) != 0 // canViewUsers
        );
        return entity;
    }
    
    protected final Long updateKeyAfterInsert(BundleSummary entity, long rowId) {
        // Stores the SQLite row id through setBundleId and returns it as the key.
        entity.setBundleId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity or an unset id, so hasKey is false until the entity has an
     * id.
     */
    public Long readKey(BundleSummary entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    // Untyped entry points of the base DAO, delegating to the typed methods above

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((BundleSummary) entity, rowId);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindStatementValues(stmt, (BundleSummary) entity);
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (BundleSummary) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return readKey((BundleSummary) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Builds the loaded row as a new BundleSummary and copies its fields into the passed
        // object.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
