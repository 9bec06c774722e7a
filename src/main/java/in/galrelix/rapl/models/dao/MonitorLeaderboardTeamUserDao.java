/*
 * Maps ParticipantScore objects to a six-column table whose _id column is an INTEGER PRIMARY KEY
 * holding the entity's userId. createTable, both bindValues overloads and readEntity share one
 * column order, with bind positions one higher than cursor offsets. On insert the base class
 * passes in SQLite's row id and updateKeyAfterInsert stores it in the entity, after which getKey
 * returns it and hasKey is true. Object-typed overrides cast and delegate to the typed methods.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import org.greenrobot.greendao.database.DatabaseStatement;

import app.engagement.ParticipantScore;

import org.greenrobot.greendao.AbstractDao;

/**
 * DAO for table "MONITOR_LEADERBOARD_TEAM_USER".
*/
public class MonitorLeaderboardTeamUserDao extends AbstractDao {

    public static final String TABLENAME = "MONITOR_LEADERBOARD_TEAM_USER";

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Stores the row id SQLite reported into userId and returns it as the key; an insert that
     * produced row 42 leaves userId set to 42.
     */
    protected final Long updateKeyAfterInsert(ParticipantScore entity, long rowId) {
        entity.setUserId(rowId);
        return rowId;
    }

    /**
     * A null entity yields null instead of throwing; otherwise the key is userId, null when that
     * field is unset.
     */
    public Long getKey(ParticipantScore entity) {
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /**
     * Properties of entity ParticipantScore.<br/>
     * Can be used for building queries and for referencing column names.
     */
    public static class Properties {
        /**
         * true marks _id as the primary key; the property is called id although the entity exposes
         * it through getUserId.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TeamId = new Property(1, Long.class, "teamId", false, "TEAM_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Points = new Property(3, int.class, "points", false, "POINTS");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public final static Property Status = new Property(5, String.class, "status", false, "STATUS");
    }


    public MonitorLeaderboardTeamUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column in SQLite receives a new row id when NULL is inserted, so
        // _id may be left unbound on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"MONITOR_LEADERBOARD_TEAM_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TEAM_ID\" INTEGER," + // 1: teamId
                "\"NAME\" TEXT," + // 2: name
                "\"POINTS\" INTEGER NOT NULL ," + // 3: points
                "\"AVATAR\" TEXT," + // 4: avatar
                "\"STATUS\" TEXT);"); // 5: status
    }

    protected final void bindValues(SQLiteStatement stmt, ParticipantScore entity) {
        // Cleared so that nullable fields skipped below are NULL and do not keep values from the
        // statement's previous use.
        stmt.clearBindings();
 
        // A null id is left unbound, so SQLite assigns the key; a non-null id is written as given.
        Long id = entity.getUserId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // TEAM_ID is filled from getScopeId.
        Long teamId = entity.getScopeId();
        if (teamId != null) {
            stmt.bindLong(2, teamId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // points is a primitive int in a NOT NULL column, so it has no null check.
        stmt.bindLong(4, entity.getPoints());
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
    }

    /**
     * Must bind the same positions as the SQLiteStatement overload above, since either may be
     * used.
     */
    protected final void bindValues(DatabaseStatement stmt, ParticipantScore entity) {
        stmt.clearBindings();
 
        Long id = entity.getUserId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long teamId = entity.getScopeId();
        if (teamId != null) {
            stmt.bindLong(2, teamId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getPoints());
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset, null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ParticipantScore readEntity(Cursor cursor, int offset) {
        // Columns sit at offset + 0 to offset + 5; with offset 0, avatar is column 4 and status
        // column 5.
        ParticipantScore entity = new ParticipantScore(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // teamId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // points
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatar
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // status
        );
        return entity;
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((ParticipantScore) entity, rowId);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (ParticipantScore) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (ParticipantScore) entity);
    }

    @Override
    public Object getKey(Object entity){
        return getKey((ParticipantScore)entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // True once userId is non-null, for example after updateKeyAfterInsert has set it.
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
