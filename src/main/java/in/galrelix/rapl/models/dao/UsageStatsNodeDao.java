/*
 * Maps rows of the USAGE_STATS_NODE table to UsageStatsNode objects for greenDAO's AbstractDao,
 * which binds an entity's fields into insert and update statements through bindValues and rebuilds
 * entities from query rows through readEntity. The twelve columns follow one order shared by
 * createTable, the Properties ordinals, the bind parameter indexes (ordinal plus one) and the
 * readEntity cursor offsets. Each row holds a name, an optional parent node id, integer counts and
 * percentages with AGG columns beside their plain counterparts, and a required canViewUsers flag.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import app.engagement.UsageStatsNode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "USAGE_STATS_NODE".
 */
public class UsageStatsNodeDao extends AbstractDao {

    public static final String TABLENAME = "USAGE_STATS_NODE";

    /**
     * Properties of entity UsageStatsNode, for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal, Java type, field name, key flag and column name; only Id is the key, and
         * CanViewUsers is the one primitive boolean, matching its NOT NULL column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ParentNodeId = new Property(2, Long.class, "parentNodeId", false, "PARENT_NODE_ID");
        public final static Property UserCount = new Property(3, Integer.class, "userCount", false, "USER_COUNT");
        public final static Property AggUserCount = new Property(4, Integer.class, "aggUserCount", false, "AGG_USER_COUNT");
        public final static Property EngagementNotUsing = new Property(5, Integer.class, "engagementNotUsing", false, "ENGAGEMENT_NOT_USING");
        public final static Property AggEngagementNotUsing = new Property(6, Integer.class, "aggEngagementNotUsing", false, "AGG_ENGAGEMENT_NOT_USING");
        public final static Property TopicEngagementUsingPercentage = new Property(7, Integer.class, "topicEngagementUsingPercentage", false, "TOPIC_ENGAGEMENT_USING_PERCENTAGE");
        public final static Property TopicEngagementUsingCount = new Property(8, Integer.class, "topicEngagementUsingCount", false, "TOPIC_ENGAGEMENT_USING_COUNT");
        public final static Property AggTopicEngagementUsingPercentage = new Property(9, Integer.class, "aggTopicEngagementUsingPercentage", false, "AGG_TOPIC_ENGAGEMENT_USING_PERCENTAGE");
        public final static Property AggTopicEngagementUsingCount = new Property(10, Integer.class, "aggTopicEngagementUsingCount", false, "AGG_TOPIC_ENGAGEMENT_USING_COUNT");
        public final static Property CanViewUsers = new Property(11, boolean.class, "canViewUsers", false, "CAN_VIEW_USERS");
    }


    public UsageStatsNodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; without it, creating a table that
        // already exists raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id, as INTEGER PRIMARY KEY, aliases SQLite's rowid and is filled by SQLite when left
        // unbound; PARENT_NODE_ID has no foreign-key clause, so nothing here checks that it names
        // an existing node; CAN_VIEW_USERS is NOT NULL, which is why both bind methods always bind
        // it.
        db.execSQL("CREATE TABLE " + constraint + "\"USAGE_STATS_NODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PARENT_NODE_ID\" INTEGER," + // 2: parentNodeId
                "\"USER_COUNT\" INTEGER," + // 3: userCount
                "\"AGG_USER_COUNT\" INTEGER," + // 4: aggUserCount
                "\"ENGAGEMENT_NOT_USING\" INTEGER," + // 5: engagementNotUsing
                "\"AGG_ENGAGEMENT_NOT_USING\" INTEGER," + // 6: aggEngagementNotUsing
                "\"TOPIC_ENGAGEMENT_USING_PERCENTAGE\" INTEGER," + // 7: topicEngagementUsingPercentage
                "\"TOPIC_ENGAGEMENT_USING_COUNT\" INTEGER," + // 8: topicEngagementUsingCount
                "\"AGG_TOPIC_ENGAGEMENT_USING_PERCENTAGE\" INTEGER," + // 9: aggTopicEngagementUsingPercentage
                "\"AGG_TOPIC_ENGAGEMENT_USING_COUNT\" INTEGER," + // 10: aggTopicEngagementUsingCount
                "\"CAN_VIEW_USERS\" INTEGER NOT NULL );"); // 11: canViewUsers
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Letting the base class change entities in place is what allows it to push the generated
        // row id into them after an insert.
        return true;
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // Receives the row id SQLite returned for the insert and records it through assignKey.
        return assignKey((UsageStatsNode) entity, rowId);
    }

    protected final void bindEntityToStatement(SQLiteStatement stmt, UsageStatsNode entity) {
        // Cleared first because a cached statement keeps old bindings; any field skipped below for
        // being null then binds as SQL NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Unbound when id is null, so SQLite assigns the row id on insert.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            // Name is the only text column, bound with bindString at index 2.
            stmt.bindString(2, name);
        }
 
        Long parentNodeId = entity.getParentNodeId();
        if (parentNodeId != null) {
            // A null parent node id leaves parameter 3 as NULL in the row.
            stmt.bindLong(3, parentNodeId);
        }
 
        Integer userCount = entity.getUserCount();
        if (userCount != null) {
            // Integer counts unbox and widen to long; indexes 4 to 11 follow ordinals 3 to 10.
            stmt.bindLong(4, userCount);
        }
 
        Integer aggUserCount = entity.getAggUserCount();
        if (aggUserCount != null) {
            stmt.bindLong(5, aggUserCount);
        }
 
        Integer engagementNotUsing = entity.getEngagementNotUsing();
        if (engagementNotUsing != null) {
            stmt.bindLong(6, engagementNotUsing);
        }
 
        Integer aggEngagementNotUsing = entity.getAggEngagementNotUsing();
        if (aggEngagementNotUsing != null) {
            stmt.bindLong(7, aggEngagementNotUsing);
        }
 
        Integer topicEngagementUsingPercentage = entity.getTopicEngagementUsingPercentage();
        if (topicEngagementUsingPercentage != null) {
            stmt.bindLong(8, topicEngagementUsingPercentage);
        }
 
        Integer topicEngagementUsingCount = entity.getTopicEngagementUsingCount();
        if (topicEngagementUsingCount != null) {
            stmt.bindLong(9, topicEngagementUsingCount);
        }
 
        Integer aggTopicEngagementUsingPercentage = entity.getAggTopicEngagementUsingPercentage();
        if (aggTopicEngagementUsingPercentage != null) {
            stmt.bindLong(10, aggTopicEngagementUsingPercentage);
        }
 
        Integer aggTopicEngagementUsingCount = entity.getAggTopicEngagementUsingCount();
        if (aggTopicEngagementUsingCount != null) {
            stmt.bindLong(11, aggTopicEngagementUsingCount);
        }
        // The boolean is always bound, as 1 for true and 0 for false, because its column is NOT
        // NULL and a NULL there would fail the insert.
        stmt.bindLong(12, entity.canViewUsers() ? 1L: 0L);
    }

    /**
     * Same steps as bindEntityToStatement over greenDAO's DatabaseStatement; the base class
     * chooses by statement type, so the two must change together.
     */
    protected final void bindEntityToDatabaseStatement(DatabaseStatement stmt, UsageStatsNode entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Long parentNodeId = entity.getParentNodeId();
        if (parentNodeId != null) {
            stmt.bindLong(3, parentNodeId);
        }
 
        Integer userCount = entity.getUserCount();
        if (userCount != null) {
            stmt.bindLong(4, userCount);
        }
 
        Integer aggUserCount = entity.getAggUserCount();
        if (aggUserCount != null) {
            stmt.bindLong(5, aggUserCount);
        }
 
        Integer engagementNotUsing = entity.getEngagementNotUsing();
        if (engagementNotUsing != null) {
            stmt.bindLong(6, engagementNotUsing);
        }
 
        Integer aggEngagementNotUsing = entity.getAggEngagementNotUsing();
        if (aggEngagementNotUsing != null) {
            stmt.bindLong(7, aggEngagementNotUsing);
        }
 
        Integer topicEngagementUsingPercentage = entity.getTopicEngagementUsingPercentage();
        if (topicEngagementUsingPercentage != null) {
            stmt.bindLong(8, topicEngagementUsingPercentage);
        }
 
        Integer topicEngagementUsingCount = entity.getTopicEngagementUsingCount();
        if (topicEngagementUsingCount != null) {
            stmt.bindLong(9, topicEngagementUsingCount);
        }
 
        Integer aggTopicEngagementUsingPercentage = entity.getAggTopicEngagementUsingPercentage();
        if (aggTopicEngagementUsingPercentage != null) {
            stmt.bindLong(10, aggTopicEngagementUsingPercentage);
        }
 
        Integer aggTopicEngagementUsingCount = entity.getAggTopicEngagementUsingCount();
        if (aggTopicEngagementUsingCount != null) {
            stmt.bindLong(11, aggTopicEngagementUsingCount);
        }
        stmt.bindLong(12, entity.canViewUsers() ? 1L: 0L);
    }

    public Long getEntityKey(UsageStatsNode entity) {
        if(entity != null) {
            // Null before the first insert unless an id was set, and for a null entity.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public UsageStatsNode readEntity(Cursor cursor, int offset) {
        // Reads column offset plus ordinal for each field, so with offset 0 name is column 1 and
        // aggTopicEngagementUsingCount column 10; nullable columns go through isNull so SQL NULL
        // stays null, while canViewUsers is read as a short and any nonzero value, such as 1,
        // becomes true.
        UsageStatsNode entity = new UsageStatsNode(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // parentNodeId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // userCount
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // aggUserCount
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // engagementNotUsing
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // aggEngagementNotUsing
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // topicEngagementUsingPercentage
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // topicEngagementUsingCount
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // aggTopicEngagementUsingPercentage
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // aggTopicEngagementUsingCount
            cursor.getShort(offset + 11) != 0 // canViewUsers
        );
        return entity;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only _id at the row's offset; null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    protected final Long assignKey(UsageStatsNode entity, long rowId) {
        // The row id becomes both the entity's id and the returned key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected void bindValues(SQLiteStatement statement, Object entity) {
        // Throws ClassCastException if the object is not a UsageStatsNode.
        bindEntityToStatement(statement, (UsageStatsNode) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement statement, Object entity) {
        bindEntityToDatabaseStatement(statement, (UsageStatsNode) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getEntityKey((UsageStatsNode)entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // False for entities with a null id, since getEntityKey returns null then.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // A fresh node is built from the row at offset, then it and the caller's entity go to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
