/*
 * Maps LearningPathItem objects to rows of the twelve-column LEARNING_PATH_DETAILS SQLite table
 * for greenDAO's AbstractDao. createTable defines the columns, the two bindValues overloads write
 * an entity's fields into an insert or update statement, and readEntity rebuilds an entity from a
 * cursor row. All of these, and the Properties ordinals, share one column order, so column n is
 * bind index n + 1 and cursor offset + n. The _id column holds the item id, which
 * updateKeyAfterInsert fills in after an insert, and attachEntity hands each attached entity the
 * session kept from the constructor.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import learningpath.LearningPathItem;

import java.util.Date;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

public class LearningPathDetailsDao extends AbstractDao<LearningPathItem, Long> {

    public static final String TABLENAME = "LEARNING_PATH_DETAILS";

    /**
     * Session kept from the constructor and given to each entity in attachEntity.
     */
    private DaoSession config;

    public LearningPathDetailsDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        this.config = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a repeated
        // call leaves an existing table alone; with false it fails when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The three NOT NULL columns hold the primitive level and the two flags, which bindValues
        // binds on every call; every other column may stay NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LEARNING_PATH_DETAILS\" (" + "\"_id\" INTEGER PRIMARY KEY ," + "\"PATH_ID\" INTEGER," + "\"PARENT_ID\" INTEGER," + "\"ITEM_TYPE\" TEXT," + "\"ITEM_STATUS\" TEXT," + "\"LEVEL\" INTEGER NOT NULL ," + "\"IS_DEFAULT\" INTEGER NOT NULL ," + "\"ASSIGNED_AT\" INTEGER," + "\"RELEASED_AT\" INTEGER," + "\"ITEM_COMPLETED\" INTEGER NOT NULL ," + "\"ACTIVITY_STATUS\" TEXT," + "\"CURRENT_CONTENT_ID\" INTEGER);");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement statement, LearningPathItem entity) {
        // Clearing first matters because nullable fields are bound only when set, so a null field
        // leaves its slot unbound and is stored as NULL rather than as a value left over from the
        // previous entity.
        statement.clearBindings();
        Long itemId = entity.getItemId();
        if (itemId != null) {
            // A null item id leaves _id NULL, so SQLite picks a new row id on insert.
            statement.bindLong(1, itemId);
        }

        Long pathId = entity.getPathId();
        if (pathId != null) {
            statement.bindLong(2, pathId);
        }

        Long parentId = entity.getParentId();
        if (parentId != null) {
            statement.bindLong(3, parentId);
        }

        String type = entity.getType();
        if (type != null) {
            statement.bindString(4, type);
        }

        String status = entity.getStatus();
        if (status != null) {
            statement.bindString(5, status);
        }

        statement.bindLong(6, entity.getLevel());
        // Booleans are stored as 1 or 0; readEntity turns any nonzero value back into true.
        statement.bindLong(7, entity.isDefault() ? 1L : 0L);
        Date assignedAt = entity.getAssignedAt();
        if (assignedAt != null) {
            // Dates are stored as epoch milliseconds: a Date of 1000 ms binds 1000 and reads back
            // as new Date(1000).
            statement.bindLong(8, assignedAt.getTime());
        }

        Date releasedAt = entity.getReleasedAt();
        if (releasedAt != null) {
            statement.bindLong(9, releasedAt.getTime());
        }

        statement.bindLong(10, entity.isCompleted() ? 1L : 0L);

        String activityStatus = entity.getActivityStatus();
        if (activityStatus != null) {
            statement.bindString(11, activityStatus);
        }

        Long contentId = entity.getContentId();

        if (contentId != null) {
            statement.bindLong(12, contentId);
        }

    }

    @Override
    protected final void bindValues(DatabaseStatement statement, LearningPathItem entity) {
        // Same bindings as the SQLiteStatement overload, index for index, so a column change has
        // to be made in both.
        statement.clearBindings();
        Long itemId = entity.getItemId();
        if (itemId != null) {
            statement.bindLong(1, itemId);
        }

        Long pathId = entity.getPathId();
        if (pathId != null) {
            statement.bindLong(2, pathId);
        }

        Long parentId = entity.getParentId();
        if (parentId != null) {
            statement.bindLong(3, parentId);
        }

        String type = entity.getType();
        if (type != null) {
            statement.bindString(4, type);
        }

        String status = entity.getStatus();
        if (status != null) {
            statement.bindString(5, status);
        }

        statement.bindLong(6, entity.getLevel());
        statement.bindLong(7, entity.isDefault() ? 1L : 0L);
        Date assignedAt = entity.getAssignedAt();
        if (assignedAt != null) {
            statement.bindLong(8, assignedAt.getTime());
        }

        Date releasedAt = entity.getReleasedAt();
        if (releasedAt != null) {
            statement.bindLong(9, releasedAt.getTime());
        }

        statement.bindLong(10, entity.isCompleted() ? 1L : 0L);
        String activityStatus = entity.getActivityStatus();
        if (activityStatus != null) {
            statement.bindString(11, activityStatus);
        }

        Long contentId = entity.getContentId();
        if (contentId != null) {
            statement.bindLong(12, contentId);
        }

    }

    @Override
    public Long getKey(LearningPathItem entity) {
        return entity != null ? entity.getItemId() : null;
    }

    @Override
    public LearningPathItem readEntity(Cursor cursor, int offset) {
        // Arguments follow column order from offset, with offset + 5 being LEVEL. Nullable columns
        // are checked with isNull so numeric and date columns come back as null rather than 0,
        // while the NOT NULL level and flags are read directly.
        LearningPathItem entity = new LearningPathItem(
                !cursor.isNull(offset) ? cursor.getLong(offset) : null, !cursor.isNull(offset + 1) ? cursor.getLong(offset + 1) : null, !cursor.isNull(offset + 2) ? cursor.getLong(offset + 2) : null, !cursor.isNull(offset + 3) ? cursor.getString(offset + 3) : null, !cursor.isNull(offset + 4) ? cursor.getString(offset + 4) : null, cursor.getInt(offset + 5), cursor.getShort(offset + 6) != 0, !cursor.isNull(offset + 7) ? new Date(cursor.getLong(offset + 7)) : null, !cursor.isNull(offset + 8) ? new Date(cursor.getLong(offset + 8)) : null, cursor.getShort(offset + 9) != 0, !cursor.isNull(offset + 10) ? cursor.getString(offset + 10) : null, !cursor.isNull(offset + 11) ? cursor.getLong(offset + 11) : null);
        return entity;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset, giving null when the row has none.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(LearningPathItem entity, long rowId) {
        // Since _id is declared INTEGER PRIMARY KEY it is SQLite's row id, so rowId is the stored
        // key: inserting an item with no id that SQLite numbers 42 sets its item id to 42.
        entity.setItemId(rowId);
        return rowId;
    }

    @Override
    protected final void attachEntity(LearningPathItem entity) {
        super.attachEntity(entity);
        // Runs after greenDAO's own attach step, then gives the entity the session kept in config.
        entity.setDaoSession(this.config);
    }

    /**
     * Ordinals match column positions in createTable and readEntity; the last argument is the
     * column name and true marks the primary key.
     */
    public static class Properties {
        public static final Property ItemId = new Property(0, Long.class, "itemId", true, "_id");
        public static final Property PathId = new Property(1, Long.class, "pathId", false, "PATH_ID");
        public static final Property ParentId = new Property(2, Long.class, "parentId", false, "PARENT_ID");
        public static final Property ItemType = new Property(3, String.class, "itemType", false, "ITEM_TYPE");
        public static final Property ItemStatus = new Property(4, String.class, "itemStatus", false, "ITEM_STATUS");
        public static final Property Level = new Property(5, Integer.TYPE, "level", false, "LEVEL");
        public static final Property Is_default = new Property(6, Boolean.TYPE, "is_default", false, "IS_DEFAULT");
        public static final Property AssignedAt = new Property(7, Date.class, "assignedAt", false, "ASSIGNED_AT");
        public static final Property ReleasedAt = new Property(8, Date.class, "releasedAt", false, "RELEASED_AT");
        public static final Property ItemCompleted = new Property(9, Boolean.TYPE, "itemCompleted", false, "ITEM_COMPLETED");
        public static final Property ActivityStatus = new Property(10, String.class, "activityStatus", false, "ACTIVITY_STATUS");
        public static final Property CurrentContentId = new Property(11, Long.class, "currentContentId", false, "CURRENT_CONTENT_ID");
    }

    @Override
    protected boolean hasKey(LearningPathItem entity) {
        // An entity counts as stored only when its item id is set.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, LearningPathItem entity, int offset) {
        // Builds a fresh item from the row with the positional readEntity, then passes it with the
        // target to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
