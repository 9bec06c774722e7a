/*
 * Maps rows of the USAGE_STATS table to EngagementSummary objects for the greenDAO AbstractDao
 * base class, which calls bindValues when writing and readEntity or readKey when reading. The
 * eight columns keep one order shared by createTable, the Properties ordinals, the 1-based
 * parameter indexes in both bind methods and the cursor offsets in readEntity, so adding or moving
 * a column means changing all of them together. The _id key is taken from getParentId and written
 * back with setParentId.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import app.engagement.EngagementSummary;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "USAGE_STATS".
 */
public class UsageStatsDao extends AbstractDao {

    public static final String TABLENAME = "USAGE_STATS";

    /**
     * Properties of entity EngagementSummary, for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; each
         * ordinal equals the column's place in createTable and readEntity, and only Id carries the
         * key flag.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NotUsingPercentage = new Property(1, Integer.class, "notUsingPercentage", false, "NOT_USING_PERCENTAGE");
        public final static Property DormantPercentage = new Property(2, Integer.class, "dormantPercentage", false, "DORMANT_PERCENTAGE");
        public final static Property UsingPercentage = new Property(3, Integer.class, "usingPercentage", false, "USING_PERCENTAGE");
        public final static Property NotUsingUserCount = new Property(4, Integer.class, "notUsingUserCount", false, "NOT_USING_USER_COUNT");
        public final static Property DormantUserCount = new Property(5, Integer.class, "dormantUserCount", false, "DORMANT_USER_COUNT");
        public final static Property UsingUserCount = new Property(6, Integer.class, "usingUserCount", false, "USING_USER_COUNT");
        public final static Property Threshold = new Property(7, Integer.class, "threshold", false, "THRESHOLD");
    }


    public UsageStatsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // As INTEGER PRIMARY KEY, _id aliases SQLite's rowid: inserting with it unbound lets
        // SQLite choose the id, which then arrives in updateKeyAfterInsert.
        db.execSQL("CREATE TABLE " + constraint + "\"USAGE_STATS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NOT_USING_PERCENTAGE\" INTEGER," + // 1: notUsingPercentage
                "\"DORMANT_PERCENTAGE\" INTEGER," + // 2: dormantPercentage
                "\"USING_PERCENTAGE\" INTEGER," + // 3: usingPercentage
                "\"NOT_USING_USER_COUNT\" INTEGER," + // 4: notUsingUserCount
                "\"DORMANT_USER_COUNT\" INTEGER," + // 5: dormantUserCount
                "\"USING_USER_COUNT\" INTEGER," + // 6: usingUserCount
                "\"THRESHOLD\" INTEGER);"); // 7: threshold
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True tells the base class it may change entities in place, such as writing the new row
        // id into them after an insert.
        return true;
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // Stores SQLite's new row id in the entity and returns it; a rowId of 42 sets parentId to
        // 42.
        return assignKey((EngagementSummary) entity, rowId);
    }

    protected final void bindEntityToStatement(SQLiteStatement stmt, EngagementSummary entity) {
        // Bindings persist on a reused statement until cleared, so this reset is what makes each
        // null field below go in as SQL NULL rather than the last entity's value.
        stmt.clearBindings();
 
        // Leaving parameter 1 unbound when parentId is null lets SQLite assign the row id.
        Long id = entity.getParentId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer notUsingPercentage = entity.getNotUsingPercentage();
        if (notUsingPercentage != null) {
            // The Integer unboxes and widens to long; each parameter index is one more than the
            // column's Property ordinal, here 2 for ordinal 1.
            stmt.bindLong(2, notUsingPercentage);
        }
 
        Integer dormantPercentage = entity.getDormantPercentage();
        if (dormantPercentage != null) {
            stmt.bindLong(3, dormantPercentage);
        }
 
        Integer usingPercentage = entity.getUsingPercentage();
        if (usingPercentage != null) {
            stmt.bindLong(4, usingPercentage);
        }
 
        Integer notUsingUserCount = entity.getNotUsingCount();
        if (notUsingUserCount != null) {
            stmt.bindLong(5, notUsingUserCount);
        }
 
        Integer dormantUserCount = entity.getDormantCount();
        if (dormantUserCount != null) {
            stmt.bindLong(6, dormantUserCount);
        }
 
        Integer usingUserCount = entity.getUsingCount();
        if (usingUserCount != null) {
            stmt.bindLong(7, usingUserCount);
        }
 
        Integer threshold = entity.getThreshold();
        if (threshold != null) {
            stmt.bindLong(8, threshold);
        }
    }

    /**
     * Mirrors bindEntityToStatement for greenDAO's DatabaseStatement wrapper; the base class picks
     * one by statement type, so a column change must be made in both.
     */
    protected final void bindEntityToDatabaseStatement(DatabaseStatement stmt, EngagementSummary entity) {
        stmt.clearBindings();
 
        Long id = entity.getParentId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer notUsingPercentage = entity.getNotUsingPercentage();
        if (notUsingPercentage != null) {
            stmt.bindLong(2, notUsingPercentage);
        }
 
        Integer dormantPercentage = entity.getDormantPercentage();
        if (dormantPercentage != null) {
            stmt.bindLong(3, dormantPercentage);
        }
 
        Integer usingPercentage = entity.getUsingPercentage();
        if (usingPercentage != null) {
            stmt.bindLong(4, usingPercentage);
        }
 
        Integer notUsingUserCount = entity.getNotUsingCount();
        if (notUsingUserCount != null) {
            stmt.bindLong(5, notUsingUserCount);
        }
 
        Integer dormantUserCount = entity.getDormantCount();
        if (dormantUserCount != null) {
            stmt.bindLong(6, dormantUserCount);
        }
 
        Integer usingUserCount = entity.getUsingCount();
        if (usingUserCount != null) {
            stmt.bindLong(7, usingUserCount);
        }
 
        Integer threshold = entity.getThreshold();
        if (threshold != null) {
            stmt.bindLong(8, threshold);
        }
    }

    public Long getEntityKey(EngagementSummary entity) {
        if(entity != null) {
            // Null until the entity is inserted or given an id, which hasKey reads as having no
            // key.
            return entity.getParentId();
        } else {
            return null;
        }
    }

    @Override
    public EngagementSummary readEntity(Cursor cursor, int offset) {
        // Each column sits at offset plus its ordinal, so with offset 3 the id is column 3 and
        // threshold column 10; the isNull checks keep SQL NULL as null rather than the 0 that
        // getInt or getLong would give.
        EngagementSummary entity = new EngagementSummary(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // notUsingPercentage
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // dormantPercentage
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // usingPercentage
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // notUsingUserCount
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // dormantUserCount
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // usingUserCount
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // threshold
        );
        return entity;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    protected final Long assignKey(EngagementSummary entity, long rowId) {
        entity.setParentId(rowId);
        return rowId;
    }

    @Override
    protected void bindValues(SQLiteStatement statement, Object entity) {
        // The cast throws ClassCastException if anything but an EngagementSummary is passed to
        // this DAO.
        bindEntityToStatement(statement, (EngagementSummary) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement statement, Object entity) {
        bindEntityToDatabaseStatement(statement, (EngagementSummary) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getEntityKey((EngagementSummary)entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Builds a fresh EngagementSummary from the row at offset and passes it, with the caller's
        // entity, to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
