/*
 * Maps IssueCategory objects to rows of the ISSUE_CATEGORY table for greenDAO, which drives this
 * class through its AbstractDao hooks. Writes go through bindValues, which fills the insert or
 * update statement column by column. Reads go through readKey and readEntity, which pull the same
 * columns back out of a Cursor. After a row is loaded or inserted, attachEntity passes the stored
 * session to the entity. Both columns are NOT NULL and map to primitives, so no step here checks
 * for null.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model.translation.IssueCategory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ISSUE_CATEGORY".
 */
public class IssueCategoryDao extends AbstractDao<IssueCategory, Long> {

    public static final String TABLENAME = "ISSUE_CATEGORY";

    /**
     * Properties of entity IssueCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a primitive long stored in the "_id" column, so it can never be null. Ordinal
         * 0 fixes both the cursor column (offset + 0) and the bind index (0 + 1 = 1).
         */
        public final static Property CategoryId = new Property(0, long.class, "categoryId", true, "_id");
        public final static Property Position = new Property(1, int.class, "position", false, "POSITION");
    }

    /**
     * Stays null when the single-argument constructor is used, and attachEntity would then pass
     * null to the entity.
     */
    private DaoSession daoSession;

    public IssueCategoryDao(DaoConfig config) {
        super(config);
    }

    public IssueCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "ISSUE_CATEGORY"
        // (...), so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ISSUE_CATEGORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," + // 0: categoryId
                "\"POSITION\" INTEGER NOT NULL);"); // 1: position
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ISSUE_CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IssueCategory entity) {
        // Clears values left from an earlier use of the same statement before the new values are
        // bound.
        stmt.clearBindings();
        // Bound without a null check because getCategoryId yields a primitive. A new category is
        // therefore stored under whatever id it carries, not under one that SQLite assigns.
        stmt.bindLong(1, entity.getCategoryId());
        stmt.bindLong(2, entity.getPosition());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IssueCategory entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCategoryId());
        stmt.bindLong(2, entity.getPosition());
    }

    @Override
    protected final void attachEntity(IssueCategory entity) {
        super.attachEntity(entity);
        // Runs after the superclass hook so the entity is handed the session this DAO was built
        // with.
        entity.attach(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check is needed because the column is NOT NULL. Offset 0 reads column 0, and
        // offset 2 would read column 2 of a wider joined row.
        return cursor.getLong(offset + 0);
    }

    @Override
    public IssueCategory readEntity(Cursor cursor, int offset) {
        IssueCategory entity = new IssueCategory( //
            cursor.getLong(offset + 0), // categoryId
            cursor.getInt(offset + 1) // position
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, IssueCategory entity, int offset) {
        // Reads the row into a new entity, then passes that entity and the caller's entity to
        // EntityFields.copy. No field of the given entity is set directly here.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(IssueCategory entity, long rowId) {
        // Writes the row id SQLite reports back into the entity. Because the id was bound
        // explicitly, this is the same value the entity already held.
        entity.setCategoryId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(IssueCategory entity) {
        if (entity != null) {
            return entity.getCategoryId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(IssueCategory entity) {
        // A primitive key is always present, so there is no null state to test, and the call
        // throws instead of answering.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
