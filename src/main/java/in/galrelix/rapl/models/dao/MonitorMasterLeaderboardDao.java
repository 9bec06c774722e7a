/*
 * Maps LeaderboardTemplate objects to a ten-column table without a primary key, storing a date as
 * epoch milliseconds and a boolean as 0 or 1. createTable, both bindValues overloads and
 * readEntity rely on the same column order, bind positions being cursor offsets plus one. Because
 * no column is a key, updateKeyAfterInsert, getKey and readKey always return null and hasKey is
 * always false. The Object-typed overrides cast and delegate so the untyped greenDAO base class
 * can call the typed methods.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import java.util.Date;

import org.greenrobot.greendao.database.DatabaseStatement;

import app.engagement.LeaderboardTemplate;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "MONITOR_MASTER_LEADERBOARD".
*/
public class MonitorMasterLeaderboardDao extends AbstractDao {

    public static final String TABLENAME = "MONITOR_MASTER_LEADERBOARD";

    /**
     * Returning true tells the base class that existing instances may be refilled in place through
     * the three-argument readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Without a key column the new row id has nowhere to go, so it is dropped and null returned.
     */
    protected final Void updateKeyAfterInsert(LeaderboardTemplate entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * Null for every entity, since no property is marked as key.
     */
    public Void getKey(LeaderboardTemplate entity) {
        return null;
    }

    /**
     * Properties of entity LeaderboardTemplate.<br/>
     * Can be used for building queries and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Frequency = new Property(2, String.class, "frequency", false, "FREQUENCY");
        public final static Property PrimitiveData = new Property(3, String.class, "primitiveData", false, "PRIMITIVE_DATA");
        /**
         * The four int properties are primitives matching NOT NULL columns; they are always bound
         * and read with getInt without a null check.
         */
        public final static Property ToppersLimit = new Property(4, int.class, "toppersLimit", false, "TOPPERS_LIMIT");
        public final static Property WinnersLimit = new Property(5, int.class, "winnersLimit", false, "WINNERS_LIMIT");
        /**
         * Date values are kept in an INTEGER column as milliseconds since the epoch.
         */
        public final static Property CreatedAt = new Property(6, Date.class, "createdAt", false, "CREATED_AT");
        public final static Property BundleCount = new Property(7, int.class, "bundleCount", false, "BUNDLE_COUNT");
        public final static Property NodeCount = new Property(8, int.class, "nodeCount", false, "NODE_COUNT");
        /**
         * The IS_GROUP column is filled from isEnabled on write and handed back as the tenth
         * constructor argument on read.
         */
        public final static Property IsGroup = new Property(9, boolean.class, "isGroup", false, "IS_GROUP");
    }


    public MonitorMasterLeaderboardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating a table that
        // already exists fails.
        db.execSQL("CREATE TABLE " + constraint + "\"MONITOR_MASTER_LEADERBOARD\" (" +
                "\"ID\" INTEGER," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"FREQUENCY\" TEXT," + // 2: frequency
                "\"PRIMITIVE_DATA\" TEXT," + // 3: primitiveData
                "\"TOPPERS_LIMIT\" INTEGER NOT NULL ," + // 4: toppersLimit
                "\"WINNERS_LIMIT\" INTEGER NOT NULL ," + // 5: winnersLimit
                "\"CREATED_AT\" INTEGER," + // 6: createdAt
                "\"BUNDLE_COUNT\" INTEGER NOT NULL ," + // 7: bundleCount
                "\"NODE_COUNT\" INTEGER NOT NULL ," + // 8: nodeCount
                "\"IS_GROUP\" INTEGER NOT NULL );"); // 9: isGroup
    }

    protected final void bindValues(SQLiteStatement stmt, LeaderboardTemplate entity) {
        // Reset so that any nullable field skipped below goes in as NULL instead of a value left
        // from the previous row.
        stmt.clearBindings();
 
        // The ID column takes getMasterId.
        Long id = entity.getMasterId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String frequency = entity.getFrequency();
        if (frequency != null) {
            stmt.bindString(3, frequency);
        }
 
        String primitiveData = entity.getPrimitiveData();
        if (primitiveData != null) {
            stmt.bindString(4, primitiveData);
        }
        // The primitive limits and counts are bound unconditionally at positions 5, 6, 8 and 9.
        stmt.bindLong(5, entity.getToppersLimit());
        stmt.bindLong(6, entity.getWinnersLimit());
 
        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            // getTime gives milliseconds since the epoch, and readEntity rebuilds the Date from
            // the same number: 1500 ms is stored as 1500 and read back as new Date(1500). A null
            // date stays unbound and is stored as NULL.
            stmt.bindLong(7, createdAt.getTime());
        }
        stmt.bindLong(8, entity.getBundleCount());
        stmt.bindLong(9, entity.getNodeCount());
        // True binds 1L and false 0L; readEntity's getShort(...) != 0 maps 1 back to true.
        stmt.bindLong(10, entity.isEnabled() ? 1L: 0L);
    }

    /**
     * Same order and null handling as the SQLiteStatement overload; the two must change together.
     */
    protected final void bindValues(DatabaseStatement stmt, LeaderboardTemplate entity) {
        stmt.clearBindings();
 
        Long id = entity.getMasterId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String frequency = entity.getFrequency();
        if (frequency != null) {
            stmt.bindString(3, frequency);
        }
 
        String primitiveData = entity.getPrimitiveData();
        if (primitiveData != null) {
            stmt.bindString(4, primitiveData);
        }
        stmt.bindLong(5, entity.getToppersLimit());
        stmt.bindLong(6, entity.getWinnersLimit());
 
        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(7, createdAt.getTime());
        }
        stmt.bindLong(8, entity.getBundleCount());
        stmt.bindLong(9, entity.getNodeCount());
        stmt.bindLong(10, entity.isEnabled() ? 1L: 0L);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read.
        return null;
    }

    @Override
    public LeaderboardTemplate readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal; createdAt is null only when its column
        // is NULL, otherwise a Date built from the stored milliseconds.
        LeaderboardTemplate entity = new LeaderboardTemplate(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // frequency
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // primitiveData
            cursor.getInt(offset + 4), // toppersLimit
            cursor.getInt(offset + 5), // winnersLimit
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // createdAt
            cursor.getInt(offset + 7), // bundleCount
            cursor.getInt(offset + 8), // nodeCount
            cursor.getShort(offset + 9) != 0 // isGroup
        );
        return entity;
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((LeaderboardTemplate) entity, rowId);
    }

    /**
     * Untyped override used by the base class; it casts and delegates, so an entity of another
     * type throws ClassCastException.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (LeaderboardTemplate) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (LeaderboardTemplate) entity);
    }

    @Override
    public Object getKey(Object entity){
        return getKey((LeaderboardTemplate)entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // Always false because getKey returns null for every entity.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Builds a fresh entity from the row and passes it, with the caller's instance, to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
