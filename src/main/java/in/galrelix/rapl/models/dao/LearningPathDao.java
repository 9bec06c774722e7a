/*
 * Maps LearningPath objects to the 29-column LEARNING_PATH table through greenDAO's AbstractDao.
 * bindValues writes an entity's fields into an insert or update statement, and readEntity rebuilds
 * an entity from 29 consecutive cursor columns starting at an offset. Because of this, the order
 * of Properties, table columns, bind indexes and constructor arguments must agree. Dates are
 * stored as epoch milliseconds and booleans as 1 or 0, and nullable fields are skipped when null
 * so their columns stay NULL. The DaoSession passed to the constructor is kept and given to each
 * entity when it is attached, and the untyped overrides cast to LearningPath before forwarding to
 * the typed methods.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import java.util.Date;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import learningpath.LearningPath;

public class LearningPathDao extends AbstractDao {

    public static final String TABLENAME = "LEARNING_PATH";

    /**
     * Properties of entity LearningPath.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is read at cursor offset+n and bound at index n+1; for example CounterItems,
         * ordinal 10, is bound at 11 and read at offset+10. Object types here (Long, String,
         * Boolean, Date) map to nullable columns, and primitive int and boolean map to NOT NULL
         * ones.
         */
        public final static Property PathId = new Property(0, Long.class, "pathId", true, "_id");
        public final static Property ShortCode = new Property(1, String.class, "shortCode", false, "SHORT_CODE");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property ValidFrom = new Property(3, Date.class, "validFrom", false, "VALID_FROM");
        public final static Property ValidUntil = new Property(4, Date.class, "validUntil", false, "VALID_UNTIL");
        public final static Property ExactSchedule = new Property(5, Boolean.class, "exactSchedule", false, "EXACT_SCHEDULE");
        public final static Property Status = new Property(6, String.class, "status", false, "STATUS");
        public final static Property Completed = new Property(7, Boolean.class, "completed", false, "COMPLETED");
        public final static Property CreatedAt = new Property(8, Date.class, "createdAt", false, "CREATED_AT");
        public final static Property SavePoint = new Property(9, Date.class, "savePoint", false, "SAVE_POINT");
        public final static Property CounterItems = new Property(10, int.class, "counterItems", false, "COUNTER_ITEMS");
        public final static Property CertificateTemplates = new Property(11, int.class, "certificateTemplates", false, "CERTIFICATE_TEMPLATES");
        public final static Property ReleasedItemsCount = new Property(12, int.class, "releasedItemsCount", false, "RELEASED_ITEMS_COUNT");
        public final static Property CompletedItemsCount = new Property(13, int.class, "completedItemsCount", false, "COMPLETED_ITEMS_COUNT");
        public final static Property FrozenItemsCount = new Property(14, int.class, "frozenItemsCount", false, "FROZEN_ITEMS_COUNT");
        public final static Property CompletedAt = new Property(15, Date.class, "completedAt", false, "COMPLETED_AT");
        public final static Property ItemId = new Property(16, Long.class, "itemId", false, "ITEM_ID");
        public final static Property ParentId = new Property(17, Long.class, "parentId", false, "PARENT_ID");
        public final static Property ItemType = new Property(18, String.class, "itemType", false, "ITEM_TYPE");
        public final static Property ItemStatus = new Property(19, String.class, "itemStatus", false, "ITEM_STATUS");
        public final static Property Level = new Property(20, int.class, "level", false, "LEVEL");
        public final static Property Is_default = new Property(21, boolean.class, "is_default", false, "IS_DEFAULT");
        public final static Property AssignedAt = new Property(22, Date.class, "assignedAt", false, "ASSIGNED_AT");
        public final static Property ReleasedAt = new Property(23, Date.class, "releasedAt", false, "RELEASED_AT");
        public final static Property ItemCompleted = new Property(24, boolean.class, "itemCompleted", false, "ITEM_COMPLETED");
        public final static Property ActivityStatus = new Property(25, String.class, "activityStatus", false, "ACTIVITY_STATUS");
        public final static Property CurrentContentId = new Property(26, Long.class, "currentContentId", false, "CURRENT_CONTENT_ID");
        public final static Property Priority = new Property(27, int.class, "priority", false, "PRIORITY");
        public final static Property IsHistory = new Property(28, boolean.class, "isHistory", false, "IS_HISTORY");
    }

    /**
     * Kept from the constructor so attachEntity can pass it to each attached entity.
     */
    private DaoSession session;


    public LearningPathDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        session = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY without NOT NULL, so an insert with no id bound lets SQLite
        // assign the rowid. Date columns are INTEGER because they hold getTime() milliseconds, and
        // Boolean columns are INTEGER holding 1 or 0.
        db.execSQL("CREATE TABLE " + constraint + "\"LEARNING_PATH\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: pathId
                "\"SHORT_CODE\" TEXT," + // 1: shortCode
                "\"TYPE\" TEXT," + // 2: type
                "\"VALID_FROM\" INTEGER," + // 3: validFrom
                "\"VALID_UNTIL\" INTEGER," + // 4: validUntil
                "\"EXACT_SCHEDULE\" INTEGER," + // 5: exactSchedule
                "\"STATUS\" TEXT," + // 6: status
                "\"COMPLETED\" INTEGER," + // 7: completed
                "\"CREATED_AT\" INTEGER," + // 8: createdAt
                "\"SAVE_POINT\" INTEGER," + // 9: savePoint
                "\"COUNTER_ITEMS\" INTEGER NOT NULL ," + // 10: counterItems
                "\"CERTIFICATE_TEMPLATES\" INTEGER NOT NULL ," + // 11: certificateTemplates
                "\"RELEASED_ITEMS_COUNT\" INTEGER NOT NULL ," + // 12: releasedItemsCount
                "\"COMPLETED_ITEMS_COUNT\" INTEGER NOT NULL ," + // 13: completedItemsCount
                "\"FROZEN_ITEMS_COUNT\" INTEGER NOT NULL ," + // 14: frozenItemsCount
                "\"COMPLETED_AT\" INTEGER," + // 15: completedAt
                "\"ITEM_ID\" INTEGER," + // 16: itemId
                "\"PARENT_ID\" INTEGER," + // 17: parentId
                "\"ITEM_TYPE\" TEXT," + // 18: itemType
                "\"ITEM_STATUS\" TEXT," + // 19: itemStatus
                "\"LEVEL\" INTEGER NOT NULL ," + // 20: level
                "\"IS_DEFAULT\" INTEGER NOT NULL ," + // 21: is_default
                "\"ASSIGNED_AT\" INTEGER," + // 22: assignedAt
                "\"RELEASED_AT\" INTEGER," + // 23: releasedAt
                "\"ITEM_COMPLETED\" INTEGER NOT NULL ," + // 24: itemCompleted
                "\"ACTIVITY_STATUS\" TEXT," + // 25: activityStatus
                "\"CURRENT_CONTENT_ID\" INTEGER," + // 26: currentContentId
                "\"PRIORITY\" INTEGER NOT NULL ," + // 27: priority
                "\"IS_HISTORY\" INTEGER NOT NULL );"); // 28: isHistory
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO refresh an already loaded entity in place when a row is read again.
        return true;
    }

    /** @inheritdoc */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((LearningPath)entity, rowId);
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(Object entity) {
        // Forwards to the typed version, which also hands over the session.
        attachEntity((LearningPath)entity);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (LearningPath)entity);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (LearningPath)entity);
    }

    protected final void bindValues(SQLiteStatement stmt, LearningPath entity) {
        // Statements may be reused, so clearing bindings first turns each skipped null field into
        // NULL instead of leaving the previous entity's value bound.
        stmt.clearBindings();

        // A null id leaves index 1 unbound, so the insert writes a NULL _id and SQLite picks the
        // row id; updateKeyAfterInsert then stores that id on the entity.
        Long pathId = entity.getId();
        if (pathId != null) {
            stmt.bindLong(1, pathId);
        }

        String shortCode = entity.getShortCode();
        if (shortCode != null) {
            stmt.bindString(2, shortCode);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        Date validFrom = entity.getValidFrom();
        if (validFrom != null) {
            // For example, a validFrom of 1000 ms after the epoch is stored as 1000, and
            // readEntity turns it back into new Date(1000).
            stmt.bindLong(4, validFrom.getTime());
        }

        Date validUntil = entity.getValidUntil();
        if (validUntil != null) {
            stmt.bindLong(5, validUntil.getTime());
        }

        Boolean exactSchedule = entity.getExactSchedule();
        if (exactSchedule != null) {
            // A null Boolean leaves the column NULL, so the three states null, false and true are
            // kept as NULL, 0 and 1.
            stmt.bindLong(6, exactSchedule ? 1L: 0L);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }

        Boolean completed = entity.getCompleted();
        if (completed != null) {
            stmt.bindLong(8, completed ? 1L: 0L);
        }

        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(9, createdAt.getTime());
        }

        Date savePoint = entity.getSavePoint();
        if (savePoint != null) {
            stmt.bindLong(10, savePoint.getTime());
        }
        // Indexes 11 to 15 take primitive counts and are always bound, matching their NOT NULL
        // columns; getItems fills COUNTER_ITEMS.
        stmt.bindLong(11, entity.getItems());
        stmt.bindLong(12, entity.getCertificateTemplates());
        stmt.bindLong(13, entity.getReleasedItemsCount());
        stmt.bindLong(14, entity.getCompletedItemsCount());
        stmt.bindLong(15, entity.getFrozenItemsCount());

        Date completedAt = entity.getCompletedAt();
        if (completedAt != null) {
            stmt.bindLong(16, completedAt.getTime());
        }

        Long itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(17, itemId);
        }

        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(18, parentId);
        }

        String itemType = entity.getItemType();
        if (itemType != null) {
            stmt.bindString(19, itemType);
        }

        String itemStatus = entity.getItemStatus();
        if (itemStatus != null) {
            stmt.bindString(20, itemStatus);
        }
        // level, is_default, itemCompleted, priority and isHistory are primitives and always
        // bound, so this method never leaves their NOT NULL columns without a value.
        stmt.bindLong(21, entity.getLevel());
        stmt.bindLong(22, entity.isDefault() ? 1L: 0L);

        Date assignedAt = entity.getAssignedAt();
        if (assignedAt != null) {
            stmt.bindLong(23, assignedAt.getTime());
        }

        Date releasedAt = entity.getReleasedAt();
        if (releasedAt != null) {
            stmt.bindLong(24, releasedAt.getTime());
        }
        stmt.bindLong(25, entity.isItemCompleted() ? 1L: 0L);

        String activityStatus = entity.getActivityStatus();
        if (activityStatus != null) {
            stmt.bindString(26, activityStatus);
        }

        // getContentId fills CURRENT_CONTENT_ID at index 27.
        Long currentContentId = entity.getContentId();
        if (currentContentId != null) {
            stmt.bindLong(27, currentContentId);
        }
        stmt.bindLong(28, entity.getPriority());
        // Index 29 is the last placeholder, one past isHistory's ordinal 28.
        stmt.bindLong(29, entity.isHistory() ? 1L: 0L);
    }

    /**
     * Runs the base hook first, then gives the entity the session kept by the constructor.
     */
    protected final void attachEntity(LearningPath entity) {
        super.attachEntity(entity);
        entity.setDaoSession(session);
    }

    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, LearningPath entity) {
        // Binds the same indexes with the same null handling as the SQLiteStatement overload, so a
        // column change has to be applied to both.
        stmt.clearBindings();

        Long pathId = entity.getId();
        if (pathId != null) {
            stmt.bindLong(1, pathId);
        }

        String shortCode = entity.getShortCode();
        if (shortCode != null) {
            stmt.bindString(2, shortCode);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        Date validFrom = entity.getValidFrom();
        if (validFrom != null) {
            stmt.bindLong(4, validFrom.getTime());
        }

        Date validUntil = entity.getValidUntil();
        if (validUntil != null) {
            stmt.bindLong(5, validUntil.getTime());
        }

        Boolean exactSchedule = entity.getExactSchedule();
        if (exactSchedule != null) {
            stmt.bindLong(6, exactSchedule ? 1L: 0L);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }

        Boolean completed = entity.getCompleted();
        if (completed != null) {
            stmt.bindLong(8, completed ? 1L: 0L);
        }

        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(9, createdAt.getTime());
        }

        Date savePoint = entity.getSavePoint();
        if (savePoint != null) {
            stmt.bindLong(10, savePoint.getTime());
        }
        stmt.bindLong(11, entity.getItems());
        stmt.bindLong(12, entity.getCertificateTemplates());
        stmt.bindLong(13, entity.getReleasedItemsCount());
        stmt.bindLong(14, entity.getCompletedItemsCount());
        stmt.bindLong(15, entity.getFrozenItemsCount());

        Date completedAt = entity.getCompletedAt();
        if (completedAt != null) {
            stmt.bindLong(16, completedAt.getTime());
        }

        Long itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(17, itemId);
        }

        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(18, parentId);
        }

        String itemType = entity.getItemType();
        if (itemType != null) {
            stmt.bindString(19, itemType);
        }

        String itemStatus = entity.getItemStatus();
        if (itemStatus != null) {
            stmt.bindString(20, itemStatus);
        }
        stmt.bindLong(21, entity.getLevel());
        stmt.bindLong(22, entity.isDefault() ? 1L: 0L);

        Date assignedAt = entity.getAssignedAt();
        if (assignedAt != null) {
            stmt.bindLong(23, assignedAt.getTime());
        }

        Date releasedAt = entity.getReleasedAt();
        if (releasedAt != null) {
            stmt.bindLong(24, releasedAt.getTime());
        }
        stmt.bindLong(25, entity.isItemCompleted() ? 1L: 0L);

        String activityStatus = entity.getActivityStatus();
        if (activityStatus != null) {
            stmt.bindString(26, activityStatus);
        }

        Long currentContentId = entity.getContentId();
        if (currentContentId != null) {
            stmt.bindLong(27, currentContentId);
        }
        stmt.bindLong(28, entity.getPriority());
        stmt.bindLong(29, entity.isHistory() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields null rather than a number, so such a row reads as having no key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public LearningPath readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull before reading, so NULL becomes null, while NOT
        // NULL columns are read directly. Booleans come back as getShort != 0, so 1 reads as true
        // and 0 as false.
        LearningPath entity = new LearningPath(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pathId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // shortCode
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
                cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)), // validFrom
                cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)), // validUntil
                cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // exactSchedule
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // status
                cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // completed
                cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)), // createdAt
                cursor.isNull(offset + 9) ? null : new Date(cursor.getLong(offset + 9)), // savePoint
                cursor.getInt(offset + 10), // counterItems
                cursor.getInt(offset + 11), // certificateTemplates
                cursor.getInt(offset + 12), // releasedItemsCount
                cursor.getInt(offset + 13), // completedItemsCount
                cursor.getInt(offset + 14), // frozenItemsCount
                cursor.isNull(offset + 15) ? null : new Date(cursor.getLong(offset + 15)), // completedAt
                cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // itemId
                cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // parentId
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // itemType
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // itemStatus
                cursor.getInt(offset + 20), // level
                cursor.getShort(offset + 21) != 0, // is_default
                cursor.isNull(offset + 22) ? null : new Date(cursor.getLong(offset + 22)), // assignedAt
                cursor.isNull(offset + 23) ? null : new Date(cursor.getLong(offset + 23)), // releasedAt
                cursor.getShort(offset + 24) != 0, // itemCompleted
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // activityStatus
                cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // currentContentId
                cursor.getInt(offset + 27), // priority
                cursor.getShort(offset + 28) != 0 // isHistory
        );
        return entity;
    }

    protected final Long updateKeyAfterInsert(LearningPath entity, long rowId) {
        // Stores the row id SQLite assigned, which fills in the key when the entity was inserted
        // with a null id.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Object getKey(Object entity) {
        return getKey((LearningPath)entity);
    }

    /**
     * Returns the entity's id, which stays null until it is set or assigned on insert; a null
     * entity also gives null.
     */
    public Long getKey(LearningPath entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(Object entity) {
        // False both for a null entity and for one whose id is still null, such as before its
        // first insert.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Builds a fresh LearningPath from the row at the same offset and hands it, with the
        // target object, to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
