/*
 * Maps Leaderboard objects to rows of the LEADERBOARD table through greenDAO's AbstractDao, which
 * calls the overridden hooks while it inserts, updates and loads. Writes go through bindValues,
 * which casts the entity and forwards it to one of two binders; these fill statement parameters 1
 * to 16 in the column order that Properties and createTable declare. Reads go the other way:
 * readEntity pulls cursor columns offset+0 to offset+15 into the Leaderboard constructor. The _id
 * column is the key. getKey and hasKey read it from the entity, and after an insert,
 * updateKeyAfterInsert writes the new row ID back through setKey. The DaoSession given to the
 * constructor is kept and handed to each entity that attachEntityInternal attaches.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import leaderboard.Leaderboard;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "LEADERBOARD".
*/
public class LeaderboardDao extends AbstractDao {

    /**
     * Table name that the CREATE TABLE statement in createTable also spells out by hand, so the
     * two must stay equal.
     */
    public static final String TABLENAME = "LEADERBOARD";

    /**
     * Properties of entity Leaderboard.<br/>
     * Can be used for queries and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal. It is the cursor offset that readEntity reads, and
         * the bind index minus one; for example, Frequency at ordinal 2 is read from offset+2 and
         * bound at index 3. Only Id is marked as the primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MasterId = new Property(1, Long.class, "masterId", false, "MASTER_ID");
        public final static Property Frequency = new Property(2, String.class, "frequency", false, "FREQUENCY");
        /**
         * Primitive int and boolean properties map to NOT NULL columns, which is why readEntity
         * reads them without an isNull check.
         */
        public final static Property ToppersLimit = new Property(3, int.class, "toppersLimit", false, "TOPPERS_LIMIT");
        public final static Property WinnersLimit = new Property(4, int.class, "winnersLimit", false, "WINNERS_LIMIT");
        public final static Property StartDate = new Property(5, String.class, "startDate", false, "START_DATE");
        public final static Property EndDate = new Property(6, String.class, "endDate", false, "END_DATE");
        public final static Property StartTime = new Property(7, java.util.Date.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(8, java.util.Date.class, "endTime", false, "END_TIME");
        public final static Property Frozen = new Property(9, boolean.class, "frozen", false, "FROZEN");
        public final static Property LastComputedAt = new Property(10, java.util.Date.class, "lastComputedAt", false, "LAST_COMPUTED_AT");
        public final static Property CreatedAt = new Property(11, java.util.Date.class, "createdAt", false, "CREATED_AT");
        public final static Property IsGroup = new Property(12, boolean.class, "isGroup", false, "IS_GROUP");
        public final static Property IsLive = new Property(13, boolean.class, "isLive", false, "IS_LIVE");
        public final static Property FrequencyId = new Property(14, int.class, "frequencyId", false, "FREQUENCY_ID");
        public final static Property Type = new Property(15, String.class, "type", false, "TYPE");
    }

    /**
     * Kept so attachEntityInternal can pass it to each entity it attaches.
     */
    private DaoSession daoSession;

    public LeaderboardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals, the bind indexes and the cursor
        // offsets. Date columns are INTEGER because the binders store Date.getTime() milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "\"LEADERBOARD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MASTER_ID\" INTEGER," + // 1: masterId
                "\"FREQUENCY\" TEXT," + // 2: frequency
                "\"TOPPERS_LIMIT\" INTEGER NOT NULL ," + // 3: toppersLimit
                "\"WINNERS_LIMIT\" INTEGER NOT NULL ," + // 4: winnersLimit
                "\"START_DATE\" TEXT," + // 5: startDate
                "\"END_DATE\" TEXT," + // 6: endDate
                "\"START_TIME\" INTEGER," + // 7: startTime
                "\"END_TIME\" INTEGER," + // 8: endTime
                "\"FROZEN\" INTEGER NOT NULL ," + // 9: frozen
                "\"LAST_COMPUTED_AT\" INTEGER," + // 10: lastComputedAt
                "\"CREATED_AT\" INTEGER," + // 11: createdAt
                "\"IS_GROUP\" INTEGER NOT NULL ," + // 12: isGroup
                "\"IS_LIVE\" INTEGER NOT NULL ," + // 13: isLive
                "\"FREQUENCY_ID\" INTEGER NOT NULL ," + // 14: frequencyId
                "\"TYPE\" TEXT);"); // 15: type
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true for every Leaderboard, so the base class treats rows of this table as
        // updatable.
        return true;
    }
    
    @Override
    protected  Object updateKeyAfterInsert(Object entity, long rowId) {
        // rowId is the ID that SQLite returned for the insert. A row inserted with a null id gets
        // its _id from the INTEGER PRIMARY KEY row ID, so storing rowId gives the entity its new
        // key.
        return setKey((Leaderboard) entity, rowId);
    }

    /** @inheritdoc */
    @Override
    public Object getKey(Object entity) {
        // The cast fails with ClassCastException for a non-Leaderboard argument; a null passes the
        // cast and yields a null key.
        return getKeyTyped((Leaderboard) entity);
    }

    /** @inheritdoc */
    @Override    
    protected void attachEntity(Object entity) {
        attachEntityInternal((Leaderboard) entity);
    }
    
    protected final void attachEntityInternal(Leaderboard entity) {
        // The base class attach runs first, and then the session is handed to the entity through
        // its attach method.
        super.attachEntity(entity);
        entity.attach(daoSession);
    }
    
    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        // Both bindValues overloads cast and forward to binders with the same column mapping, so a
        // change to one binder must be made in the other too.
        bindStatementValues(stmt, (Leaderboard) entity);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindDatabaseValues(stmt, (Leaderboard) entity);
    }

    protected final void bindStatementValues(SQLiteStatement stmt, Leaderboard entity) {
        // Clears the previous parameters, so any column skipped below because its value is null is
        // written as SQL NULL rather than keeping a value from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Index 1 is _id. When id is null nothing is bound, and SQLite assigns the key on
            // insert.
            stmt.bindLong(1, id);
        }
 
        // The MASTER_ID column is filled from getUserId.
        Long masterId = entity.getUserId();
        if (masterId != null) {
            stmt.bindLong(2, masterId);
        }
 
        String frequency = entity.getFrequency();
        if (frequency != null) {
            stmt.bindString(3, frequency);
        }
        // Primitive ints are bound without a null check, matching their NOT NULL columns.
        stmt.bindLong(4, entity.getToppersLimit());
        stmt.bindLong(5, entity.getWinnersLimit());
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(6, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(7, endDate);
        }
 
        java.util.Date startTime = entity.getStartTime();
        if (startTime != null) {
            // Dates are stored as epoch milliseconds. A Date 1000 ms after the epoch is bound as
            // 1000, and readEntity turns it back into new Date(1000).
            stmt.bindLong(8, startTime.getTime());
        }
 
        java.util.Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(9, endTime.getTime());
        }
        // Booleans are stored as 1 or 0.
        stmt.bindLong(10, entity.isFrozen() ? 1L: 0L);
 
        java.util.Date lastComputedAt = entity.getLastComputedAt();
        if (lastComputedAt != null) {
            stmt.bindLong(11, lastComputedAt.getTime());
        }
 
        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(12, createdAt.getTime());
        }
        // Indexes 13, 14 and 15 fill IS_GROUP, IS_LIVE and FREQUENCY_ID from isTeamBased,
        // isFrozenToppers and getFrequencyType, in that order.
        stmt.bindLong(13, entity.isTeamBased() ? 1L: 0L);
        stmt.bindLong(14, entity.isFrozenToppers() ? 1L: 0L);
        stmt.bindLong(15, entity.getFrequencyType());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(16, type);
        }
    }

    protected final void bindDatabaseValues(DatabaseStatement stmt, Leaderboard entity) {
        // Same mapping as bindStatementValues, but against greenDAO's DatabaseStatement wrapper.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long masterId = entity.getUserId();
        if (masterId != null) {
            stmt.bindLong(2, masterId);
        }
 
        String frequency = entity.getFrequency();
        if (frequency != null) {
            stmt.bindString(3, frequency);
        }
        stmt.bindLong(4, entity.getToppersLimit());
        stmt.bindLong(5, entity.getWinnersLimit());
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(6, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(7, endDate);
        }
 
        java.util.Date startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(8, startTime.getTime());
        }
 
        java.util.Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(9, endTime.getTime());
        }
        stmt.bindLong(10, entity.isFrozen() ? 1L: 0L);
 
        java.util.Date lastComputedAt = entity.getLastComputedAt();
        if (lastComputedAt != null) {
            stmt.bindLong(11, lastComputedAt.getTime());
        }
 
        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(12, createdAt.getTime());
        }
        stmt.bindLong(13, entity.isTeamBased() ? 1L: 0L);
        stmt.bindLong(14, entity.isFrozenToppers() ? 1L: 0L);
        stmt.bindLong(15, entity.getFrequencyType());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(16, type);
        }
    }
    
    /**
     * Returns the entity's id, or null for a null entity. An entity whose id is null has no key
     * yet.
     */
    public Long getKeyTyped(Leaderboard entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public Leaderboard readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so the row can sit inside a wider cursor. Nullable
        // columns become null when empty. Boolean columns are true for any nonzero value: a stored
        // 1 gives true and 0 gives false.
        Leaderboard entity = new Leaderboard( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // masterId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // frequency
            cursor.getInt(offset + 3), // toppersLimit
            cursor.getInt(offset + 4), // winnersLimit
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // startDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // endDate
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // startTime
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // endTime
            cursor.getShort(offset + 9) != 0, // frozen
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // lastComputedAt
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // createdAt
            cursor.getShort(offset + 12) != 0, // isGroup
            cursor.getShort(offset + 13) != 0, // isLive
            cursor.getInt(offset + 14), // frequencyId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // type
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column, again relative to offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    protected final Long setKey(Leaderboard entity, long rowId) {
        // Stores the row ID on the entity and returns the same value as the key.
        entity.setId(rowId);
        return rowId;
    }
    

    @Override
    protected boolean hasKey(Object entity) {
        // An entity with a null id has no key, so greenDAO's save inserts it instead of updating
        // it.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Builds a fresh Leaderboard from the row with the readEntity mapping above, then passes
        // it and the given entity to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
