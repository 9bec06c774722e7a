/*
 * Persists BundleEngagement objects in the ROLE_USAGE_NODE table through greenDAO's AbstractDao.
 * Its ten columns hold a name, several Integer counts and percentages, and a non-null enabled
 * flag. createTable's column order, the Properties ordinals, the bind indices and the cursor
 * offsets all have to line up. Nullable fields are bound only when present and come back as null
 * from SQL NULL, while enabled is always bound as 1 or 0 and always read as a boolean. The _id
 * column is filled from getId() when binding, and after an insert the generated row id is written
 * back with setBundleId. Unlike QuestionDao, this DAO keeps no session and attaches none to
 * entities.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.engagement.BundleEngagement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ROLE_USAGE_NODE".
 */
public class RoleUsageNodeDao extends AbstractDao<BundleEngagement, Long> {

    public static final String TABLENAME = "ROLE_USAGE_NODE";

    /**
     * Properties of entity BundleEngagement.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * BundleId is the primary key, stored in _id; Enabled uses the primitive boolean type,
         * matching its NOT NULL column.
         */
        public final static Property BundleId = new Property(0, Long.class, "bundleId", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property UserCount = new Property(2, Integer.class, "userCount", false, "USER_COUNT");
        public final static Property NotUsingCount = new Property(3, Integer.class, "notUsingCount", false, "NOT_USING_COUNT");
        public final static Property NotUsingPercentage = new Property(4, Integer.class, "notUsingPercentage", false, "NOT_USING_PERCENTAGE");
        public final static Property UsingPercentage = new Property(5, Integer.class, "usingPercentage", false, "USING_PERCENTAGE");
        public final static Property UsingCount = new Property(6, Integer.class, "usingCount", false, "USING_COUNT");
        public final static Property DormantPercentage = new Property(7, Integer.class, "dormantPercentage", false, "DORMANT_PERCENTAGE");
        public final static Property DormantCount = new Property(8, Integer.class, "dormantCount", false, "DORMANT_COUNT");
        public final static Property Enabled = new Property(9, boolean.class, "enabled", false, "ENABLED");
    }

    public RoleUsageNodeDao(DaoConfig config) {
        super(config);
    }

    public RoleUsageNodeDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to the base class; this DAO keeps no reference to it.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true, so creating an existing table is
        // then skipped instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ENABLED is the only NOT NULL column, so every insert must supply it, which both
        // bindValues overloads always do.
        db.execSQL("CREATE TABLE " + constraint + "\"ROLE_USAGE_NODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: bundleId
                "\"NAME\" TEXT," + // 1: name
                "\"USER_COUNT\" INTEGER," + // 2: userCount
                "\"NOT_USING_COUNT\" INTEGER," + // 3: notUsingCount
                "\"NOT_USING_PERCENTAGE\" INTEGER," + // 4: notUsingPercentage
                "\"USING_PERCENTAGE\" INTEGER," + // 5: usingPercentage
                "\"USING_COUNT\" INTEGER," + // 6: usingCount
                "\"DORMANT_PERCENTAGE\" INTEGER," + // 7: dormantPercentage
                "\"DORMANT_COUNT\" INTEGER," + // 8: dormantCount
                "\"ENABLED\" INTEGER NOT NULL);"); // 9: enabled
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROLE_USAGE_NODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BundleEngagement entity) {
        // Clearing first keeps a previous row's values out of the columns skipped below as null,
        // leaving them SQL NULL.
        stmt.clearBindings();

        // The key comes from getId() and binds at index 1 into _id; a null value leaves the column
        // NULL, so SQLite assigns the row id on insert.
        Long bundleId = entity.getId();
        if (bundleId != null) {
            stmt.bindLong(1, bundleId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Integer userCount = entity.getUserCount();
        if (userCount != null) {
            // Integer values are widened to long for binding; a userCount of 12 is bound as 12L at
            // index 3, one above its ordinal 2.
            stmt.bindLong(3, userCount);
        }

        Integer notUsingCount = entity.getNotUsingCount();
        if (notUsingCount != null) {
            stmt.bindLong(4, notUsingCount);
        }

        Integer notUsingPercentage = entity.getNotUsingPercentage();
        if (notUsingPercentage != null) {
            stmt.bindLong(5, notUsingPercentage);
        }

        Integer usingPercentage = entity.getUsingPercentage();
        if (usingPercentage != null) {
            stmt.bindLong(6, usingPercentage);
        }

        Integer usingCount = entity.getUsingCount();
        if (usingCount != null) {
            stmt.bindLong(7, usingCount);
        }

        Integer dormantPercentage = entity.getDormantPercentage();
        if (dormantPercentage != null) {
            stmt.bindLong(8, dormantPercentage);
        }

        Integer dormantCount = entity.getDormantCount();
        if (dormantCount != null) {
            stmt.bindLong(9, dormantCount);
        }
        // Bound unconditionally, with true as 1 and false as 0, so the NOT NULL column always gets
        // a value.
        stmt.bindLong(10, entity.isEnabled() ? 1L: 0L);
    }

    /**
     * Mirrors the DatabaseStatement overload for an Android SQLiteStatement; any column change has
     * to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BundleEngagement entity) {
        stmt.clearBindings();

        Long bundleId = entity.getId();
        if (bundleId != null) {
            stmt.bindLong(1, bundleId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Integer userCount = entity.getUserCount();
        if (userCount != null) {
            stmt.bindLong(3, userCount);
        }

        Integer notUsingCount = entity.getNotUsingCount();
        if (notUsingCount != null) {
            stmt.bindLong(4, notUsingCount);
        }

        Integer notUsingPercentage = entity.getNotUsingPercentage();
        if (notUsingPercentage != null) {
            stmt.bindLong(5, notUsingPercentage);
        }

        Integer usingPercentage = entity.getUsingPercentage();
        if (usingPercentage != null) {
            stmt.bindLong(6, usingPercentage);
        }

        Integer usingCount = entity.getUsingCount();
        if (usingCount != null) {
            stmt.bindLong(7, usingCount);
        }

        Integer dormantPercentage = entity.getDormantPercentage();
        if (dormantPercentage != null) {
            stmt.bindLong(8, dormantPercentage);
        }

        Integer dormantCount = entity.getDormantCount();
        if (dormantCount != null) {
            stmt.bindLong(9, dormantCount);
        }
        stmt.bindLong(10, entity.isEnabled() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; a NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BundleEngagement readEntity(Cursor cursor, int offset) {
        // Column i is read at offset + i, so with offset 0, dormantCount comes from column 8. Each
        // nullable column is tested with isNull first so that NULL becomes null rather than a
        // number. enabled skips that test because its column is NOT NULL, and any nonzero stored
        // value reads as true.
        BundleEngagement entity = new BundleEngagement( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // bundleId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // userCount
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // notUsingCount
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // notUsingPercentage
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // usingPercentage
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // usingCount
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // dormantPercentage
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // dormantCount
            cursor.getShort(offset + 9) != 0 // enabled
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, BundleEngagement entity, int offset) {
        // Reads a new BundleEngagement from the row, then passes it and the given entity to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(BundleEngagement entity, long rowId) {
        // After an insert, the SQLite row id, which equals _id for an INTEGER PRIMARY KEY, is
        // stored with setBundleId and returned as the key; a row id of 7 gives key 7.
        entity.setBundleId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BundleEngagement entity) {
        // Returns getId() for a non-null entity and null for a null one.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BundleEngagement entity) {
        // Requires a non-null entity and reports a key whenever getId() is not null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
