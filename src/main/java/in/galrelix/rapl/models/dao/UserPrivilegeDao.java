package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.DaoSession;
import model.UserPrivilege;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import tk.a_2;
import tk.f_2;

/** 
 * DAO for table "USER_PRIVILEGE".
*/
public class UserPrivilegeDao extends a_2 {

    /**
     * Must match the quoted table name in createTable.
     */
    public static final String TABLENAME = "USER_PRIVILEGE";

    /**
     * Properties of entity UserPrivilege.
     */
    public static class Properties {
        /**
         * Id is Long, not long, and its column has no NOT NULL, so an entity may be saved without
         * an id.
         */
        public final static f_2 Id = new f_2(0, Long.class, "id", true, "_id");
        public final static f_2 MonitorActivation = new f_2(1, boolean.class, "monitorActivation", false, "MONITOR_ACTIVATION");
        public final static f_2 MonitorUsage = new f_2(2, boolean.class, "monitorUsage", false, "MONITOR_USAGE");
        public final static f_2 MonitorLeaderboard = new f_2(3, boolean.class, "monitorLeaderboard", false, "MONITOR_LEADERBOARD");
    }


    public UserPrivilegeDao(vk.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IF NOT EXISTS is added only when ifNotExists is true. Otherwise, creating over an
        // existing table fails.
        db.e("CREATE TABLE " + constraint + "\"USER_PRIVILEGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MONITOR_ACTIVATION\" INTEGER NOT NULL ," + // 1: monitorActivation
                "\"MONITOR_USAGE\" INTEGER NOT NULL ," + // 2: monitorUsage
                "\"MONITOR_LEADERBOARD\" INTEGER NOT NULL );"); // 3: monitorLeaderboard
    }

    /** Entities of this table can be updated. */
    @Override
    protected final boolean B() {
        return true;
    }
    
    protected final void bindEntityValues(SQLiteStatement stmt, UserPrivilege entity) {
        stmt.clearBindings();
 
        // A null id is left unbound, so SQLite gets NULL for the INTEGER PRIMARY KEY and assigns a
        // new row id. updateKeyAfterInsert then stores that id in the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Booleans are stored as 1 or 0 in NOT NULL columns.
        stmt.bindLong(2, entity.isMonitorActivation() ? 1L: 0L);
        stmt.bindLong(3, entity.isMonitorUsage() ? 1L: 0L);
        stmt.bindLong(4, entity.isMonitorLeaderboard() ? 1L: 0L);
    }

    protected final void bindEntityValues(DatabaseStatement stmt, UserPrivilege entity) {
        stmt.s();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.isMonitorActivation() ? 1L: 0L);
        stmt.bindLong(3, entity.isMonitorUsage() ? 1L: 0L);
        stmt.bindLong(4, entity.isMonitorLeaderboard() ? 1L: 0L);
    }

    public Long getEntityKey(UserPrivilege entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** Reads an entity from the cursor row, starting at the given column. */
    @Override 
    public UserPrivilege L(Cursor cursor, int offset) {
        // The id may be NULL in the cursor and is then passed as null. The three flags read as
        // true for any non-zero value.
        UserPrivilege entity = new UserPrivilege(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // monitorActivation
            cursor.getShort(offset + 2) != 0, // monitorUsage
            cursor.getShort(offset + 3) != 0 // monitorLeaderboard
        );
        return entity;
    }
    
    /**
     * Gives an entity inserted with a null id the id that SQLite assigned.
     */
    protected final Long updateKeyAfterInsert(UserPrivilege entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** Reads the primary key from the cursor row. */
    @Override
    public Long M(Cursor cursor, int offset) {
        // Returns null rather than a number when the key column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * These overrides cast Object to UserPrivilege and delegate. Any other type throws
     * ClassCastException.
     */
    @Override
    protected Object R(Object entity, long rowId) {
        return updateKeyAfterInsert((UserPrivilege) entity, rowId);
    }

    @Override
    protected void d(SQLiteStatement stmt, Object entity) {
        bindEntityValues(stmt, (UserPrivilege) entity);
    }

    @Override
    protected void e(DatabaseStatement stmt, Object entity) {
        bindEntityValues(stmt, (UserPrivilege) entity);
    }

    @Override
    public Object q(Object entity) {
        return getEntityKey((UserPrivilege) entity);
    }
}
