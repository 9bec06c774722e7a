/*
 * Maps Criterion objects to rows of the LEARNING_PATH_CRITERIA table through greenDAO's
 * AbstractDao, using four columns: a primary key taken from the item id, a path id, and two
 * nullable text columns. Writes go through bindValues, which fills an insert or update statement
 * from an entity. Reads go through readEntity, which builds a Criterion from four consecutive
 * cursor columns starting at an offset. The untyped overrides cast to Criterion and forward to the
 * typed versions. Two lazily built queries, guarded by the DAO's own monitor, look rows up by path
 * id or by primary key.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import learningpath.Criterion;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class LearningPathCriteriaDao extends AbstractDao {

    public static final String TABLENAME = "LEARNING_PATH_CRITERIA";

    /**
     * Properties of entity Criterion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is the cursor offset used in readEntity and one less than its
         * bind index in bindValues, so ItemId (ordinal 0) is bound at 1 and read at offset+0;
         * reordering these changes both.
         */
        public final static Property ItemId = new Property(0, long.class, "itemId", true, "_id");
        public final static Property PathId = new Property(1, long.class, "pathId", false, "PATH_ID");
        public final static Property Criterion = new Property(2, String.class, "criterion", false, "CRITERION");
        public final static Property CriterionValue = new Property(3, String.class, "criterionValue", false, "CRITERION_VALUE");
    }

    /**
     * Built on first use and then shared; callers set their parameter on a per-thread copy taken
     * with forCurrentThread.
     */
    private Query pathIdQuery;
    private Query itemIdQuery;

    public LearningPathCriteriaDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id and PATH_ID are NOT NULL, and bindValues always binds both; the two TEXT
        // columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LEARNING_PATH_CRITERIA\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: itemId
                "\"PATH_ID\" INTEGER NOT NULL ," + // 1: pathId
                "\"CRITERION\" TEXT," + // 2: criterion
                "\"CRITERION_VALUE\" TEXT);"); // 3: criterionValue
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((Criterion)entity, rowId);
    }

    // Criteria with the given path id; the query is built once and reused per thread
    public List findByPathId(long pathId) {
        synchronized (this) {
            if (pathIdQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                // eq(null) only reserves a placeholder; the real value is set as parameter 0 on
                // the per-thread copy, so one built query serves every id.
                queryBuilder.where(Properties.PathId.eq(null));
                pathIdQuery = queryBuilder.build();
            }
        }
        // The thread-local copy keeps setParameter on one thread from changing the value another
        // thread is about to run with.
        Query query = pathIdQuery.forCurrentThread();
        query.setParameter(0, pathId);
        return query.list();
    }

    // Criteria with the given item id; the query is built once and reused per thread
    public List findByItemId(long itemId) {
        synchronized (this) {
            if (itemIdQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                // ItemId is the _id primary key column, so this lookup matches at most one row.
                queryBuilder.where(Properties.ItemId.eq(null));
                itemIdQuery = queryBuilder.build();
            }
        }
        Query query = itemIdQuery.forCurrentThread();
        query.setParameter(0, itemId);
        return query.list();
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (Criterion)entity);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (Criterion)entity);
    }

    protected final void bindValues(SQLiteStatement stmt, Criterion entity) {
        // A statement may be reused, so clearing first leaves each unbound index NULL; a null
        // criterion then writes NULL rather than the previous entity's text.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getItemId());
        stmt.bindLong(2, entity.getPathId());

        String criterion = entity.getCriterion();
        if (criterion != null) {
            stmt.bindString(3, criterion);
        }

        // getValue supplies the CRITERION_VALUE column, bind index 4.
        String criterionValue = entity.getValue();
        if (criterionValue != null) {
            stmt.bindString(4, criterionValue);
        }
    }

    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, Criterion entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getItemId());
        stmt.bindLong(2, entity.getPathId());

        String criterion = entity.getCriterion();
        if (criterion != null) {
            stmt.bindString(3, criterion);
        }

        String criterionValue = entity.getValue();
        if (criterionValue != null) {
            stmt.bindString(4, criterionValue);
        }
    }

    /** @inheritdoc */
    @Override
    public Object getKey(Object entity) {
        return getKey((Criterion)entity);
    }

    public Long getKey(Criterion entity) {
        if(entity != null) {
            return entity.getItemId();
        } else {
            return null;
        }
    }

    @Override
    public Criterion readEntity(Cursor cursor, int offset) {
        // The two text columns are checked with isNull so a stored NULL comes back as null; the
        // first two are NOT NULL in the table and are read directly.
        Criterion entity = new Criterion(
                cursor.getLong(offset + 0), // itemId
                cursor.getLong(offset + 1), // pathId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // criterion
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // criterionValue
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    protected final Long updateKeyAfterInsert(Criterion entity, long rowId) {
        // Writes the row id back into the entity so it matches the stored _id.
        entity.setItemId(rowId);
        return rowId;
    }

    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Builds a fresh Criterion from the row at the same offset and hands it, with the target
        // object, to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
