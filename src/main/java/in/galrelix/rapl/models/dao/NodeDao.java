/*
 * Maps NodeAssignment objects to the NODE table, keyed by a non-null _id that holds nodeId, and
 * adds a lookup of one user's nodes. createTable, both bindValues overloads and readEntity use one
 * column order, with bind positions equal to cursor offsets plus one. nodeId and userId are
 * declared as primitives, so they are bound and read without null checks. findByUserId builds its
 * query once, caches it in userQuery and then runs a per-thread instance with the user id as its
 * only parameter.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.model.NodeAssignment;

import app.dao.DaoSession;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "NODE".
*/
public class NodeDao extends AbstractDao {

    public static final String TABLENAME = "NODE";

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Writes the row id SQLite reports for the insert back into nodeId and returns it as the key.
     */
    protected final Long updateKeyAfterInsert(NodeAssignment entity, long rowId) {
        entity.setNodeId(rowId);
        return rowId;
    }

    /**
     * Null only for a null entity; otherwise the key is nodeId.
     */
    public Long getKey(NodeAssignment entity) {
        if(entity != null) {
            return entity.getNodeId();
        } else {
            return null;
        }
    }

    /**
     * Properties of entity NodeAssignment.<br/>
     * Can be used for building queries and for referencing column names.
     */
    public static class Properties {
        public final static Property NodeId = new Property(0, long.class, "nodeId", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Role = new Property(3, String.class, "role", false, "ROLE");
        public final static Property AssignedAt = new Property(4, Date.class, "assignedAt", false, "ASSIGNED_AT");
    }

    /**
     * Built on the first findByUserId call and reused afterwards; creation is guarded by this
     * DAO's monitor.
     */
    private Query userQuery;

    public NodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is NOT NULL and bindValues always binds nodeId, so an entity inserted with nodeId 0
        // is stored under key 0 instead of receiving a new row id.
        db.execSQL("CREATE TABLE " + constraint + "\"NODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: nodeId
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"NAME\" TEXT," + // 2: name
                "\"ROLE\" TEXT," + // 3: role
                "\"ASSIGNED_AT\" INTEGER);"); // 4: assignedAt
    }

    protected final void bindValues(SQLiteStatement stmt, NodeAssignment entity) {
        stmt.clearBindings();
        // Both primitive values are bound without checks, so the key and USER_ID always come from
        // the entity.
        stmt.bindLong(1, entity.getNodeId());
        stmt.bindLong(2, entity.getUserId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(4, role);
        }
 
        Date assignedAt = entity.getAssignedAt();
        if (assignedAt != null) {
            // Stored as milliseconds since the epoch; a null date stays unbound and is stored as
            // NULL.
            stmt.bindLong(5, assignedAt.getTime());
        }
    }

    protected final void bindValues(DatabaseStatement stmt, NodeAssignment entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getNodeId());
        stmt.bindLong(2, entity.getUserId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(4, role);
        }
 
        Date assignedAt = entity.getAssignedAt();
        if (assignedAt != null) {
            stmt.bindLong(5, assignedAt.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id directly, since the column can never be NULL in this table.
        return cursor.getLong(offset + 0);
    }

    @Override
    public NodeAssignment readEntity(Cursor cursor, int offset) {
        NodeAssignment entity = new NodeAssignment(
            cursor.getLong(offset + 0), // nodeId
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // role
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // assignedAt
        );
        return entity;
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((NodeAssignment) entity, rowId);
    }

    /** Lists the nodes of the given user, most recently assigned first. The query is built once and cached. */
    public List findByUserId(long userId) {
        // The lock keeps two threads from building the query at the same time; after the first
        // call only the null check runs under it.
        synchronized (this) {
            if (userQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0 as a placeholder whose real value is supplied by
                // setParameter below.
                queryBuilder.where(Properties.UserId.eq(null));
                // T is the alias greenDAO gives the main table; rows with NULL ASSIGNED_AT come
                // after all dated rows, because SQLite orders NULL below every value and the order
                // is descending.
                queryBuilder.orderRaw("T.'ASSIGNED_AT' DESC");
                userQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a query instance for the calling thread, so setting the parameter
        // here does not disturb other threads sharing the cached query.
        Query query = userQuery.forCurrentThread();
        // For userId 7 the result holds every node whose USER_ID is 7, newest ASSIGNED_AT first.
        query.setParameter(0, userId);
        return query.list();
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (NodeAssignment) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (NodeAssignment) entity);
    }

    @Override
    public Object getKey(Object entity){
        return getKey((NodeAssignment)entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // Throws for every entity passed in.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Builds a fresh entity from the row and passes it, with the caller's instance, to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
