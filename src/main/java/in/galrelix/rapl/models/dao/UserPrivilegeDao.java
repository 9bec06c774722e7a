/*
 * Stores Credit objects in the USER_PRIVILEGE table for greenDAO, as an id plus three flags held
 * as INTEGER 1 or 0. Writes flow through bindValues into bindEntityValues, and reads flow through
 * readEntity. The Properties ordinals, column order, bind indices and cursor offsets all follow
 * one four-column sequence. The id is a Long that may be null, so an inserted row can take its id
 * from SQLite and receive it back through updateKeyAfterInsert.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model.Credit;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "USER_PRIVILEGE".
*/
public class UserPrivilegeDao extends AbstractDao {

    public static final String TABLENAME = "USER_PRIVILEGE";

    /**
     * Properties of entity UserPrivilege.
     */
    public static class Properties {
        /**
         * Uses a boxed Long, matching an _id column declared without NOT NULL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each flag is filled from a Credit getter: monitorActivation from isActivationEnabled(),
         * monitorUsage from isUsageEnabled(), and monitorLeaderboard from isLeaderboardEnabled().
         */
        public final static Property MonitorActivation = new Property(1, boolean.class, "monitorActivation", false, "MONITOR_ACTIVATION");
        public final static Property MonitorUsage = new Property(2, boolean.class, "monitorUsage", false, "MONITOR_USAGE");
        public final static Property MonitorLeaderboard = new Property(3, boolean.class, "monitorLeaderboard", false, "MONITOR_LEADERBOARD");
    }


    public UserPrivilegeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite fills it with a row id when NULL is inserted. IF
        // NOT EXISTS turns a repeat call into a no-op.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_PRIVILEGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MONITOR_ACTIVATION\" INTEGER NOT NULL ," + // 1: monitorActivation
                "\"MONITOR_USAGE\" INTEGER NOT NULL ," + // 2: monitorUsage
                "\"MONITOR_LEADERBOARD\" INTEGER NOT NULL );"); // 3: monitorLeaderboard
    }

    /** Entities of this table can be updated. */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    protected final void bindEntityValues(SQLiteStatement stmt, Credit entity) {
        stmt.clearBindings();
 
        // A null id leaves index 1 NULL after clearBindings, so on insert SQLite chooses the row
        // id, and updateKeyAfterInsert copies it back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The flags bind at indices 2 to 4 as 1L or 0L; readEntity treats any non-zero value as
        // true.
        stmt.bindLong(2, entity.isActivationEnabled() ? 1L: 0L);
        stmt.bindLong(3, entity.isUsageEnabled() ? 1L: 0L);
        stmt.bindLong(4, entity.isLeaderboardEnabled() ? 1L: 0L);
    }

    protected final void bindEntityValues(DatabaseStatement stmt, Credit entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.isActivationEnabled() ? 1L: 0L);
        stmt.bindLong(3, entity.isUsageEnabled() ? 1L: 0L);
        stmt.bindLong(4, entity.isLeaderboardEnabled() ? 1L: 0L);
    }

    /**
     * Returns getId() unchanged, which may be null. In that case getKey is null and hasKey reports
     * false.
     */
    public Long getEntityKey(Credit entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** Reads an entity from the cursor row, starting at the given column. */
    @Override 
    public Credit readEntity(Cursor cursor, int offset) {
        // The id becomes null when _id is NULL rather than the 0 that getLong would give.
        Credit entity = new Credit(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // monitorActivation
            cursor.getShort(offset + 2) != 0, // monitorUsage
            cursor.getShort(offset + 3) != 0 // monitorLeaderboard
        );
        return entity;
    }
    
    protected final Long updateKeyAfterInsert(Credit entity, long rowId) {
        // Replaces the entity's id, including a null one, with the row id SQLite assigned on
        // insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** Reads the primary key from the cursor row. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Applies the same null check as readEntity, so a NULL _id gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * The raw-typed base hooks cast to Credit and delegate; any other object type throws
     * ClassCastException.
     */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((Credit) entity, rowId);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindEntityValues(stmt, (Credit) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindEntityValues(stmt, (Credit) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getEntityKey((Credit) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Builds a fresh Credit from the row and passes it, along with the target entity, to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
