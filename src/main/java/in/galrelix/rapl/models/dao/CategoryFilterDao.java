/*
 * Maps Category entities to the two-column CATEGORY_FILTER table via greenDAO, with a nullable id
 * that SQLite assigns on insert and that assignKey writes back. The bind helpers and readEntity
 * keep the id and name in slot and column order. queryByAssetId finds an asset's categories by
 * joining through the JoinLibraryToCategoryDao properties, using a query built once and reused per
 * thread.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model3.Category;
import app.model3.CommentLink;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "CATEGORY_FILTER".
*/
public class CategoryFilterDao extends AbstractDao {

    public static final String TABLENAME = "CATEGORY_FILTER";

    

    public CategoryFilterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // A table with only a nullable integer primary key and a nullable name; an unbound id lets
        // SQLite choose the row id.
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY_FILTER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT);"); // 1: name
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return assignKey((Category) entity, rowId);
    }

    /** Categories joined to the given asset through the library-to-category table. */
    public List queryByAssetId(Long assetId) {
        // The joined query is built lazily, once, under a lock on this DAO, so every later call
        // reuses it.
        synchronized (this) {
            if (categoryQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                // greenDAO's join(Class, Property) matches this table's primary key to CategoryId
                // in the linked entity's table, and the join's condition keeps only rows whose
                // AssetId equals the parameter.
                queryBuilder.join(CommentLink.class, JoinLibraryToCategoryDao.Properties.CategoryId)
                    .where(JoinLibraryToCategoryDao.Properties.AssetId.eq(assetId));
                categoryQuery = queryBuilder.build();
            }
        }
        // The assetId passed on the first call only serves to build the query. Each call then sets
        // parameter 0 to its own assetId on a per-thread copy before listing.
        Query query = categoryQuery.forCurrentThread();
        query.setParameter(0, assetId);
        return query.list();
    }
    private Query categoryQuery;

    /**
     * Bindings are cleared first, and a null id or name leaves its slot unbound so NULL is stored.
     */
    protected final void bindStatementValues(SQLiteStatement statement, Category entity) {
        statement.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            statement.bindString(2, name);
        }
    }

    /**
     * DatabaseStatement twin of bindStatementValues with identical slots.
     */
    protected final void bindDatabaseValues(DatabaseStatement statement, Category entity) {
        statement.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            statement.bindString(2, name);
        }
    }

    public Long extractKey(Category entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public Category readEntity(Cursor cursor, int offset) {
        // Column offset+0 is the id and offset+1 is the name, each null when the cursor value is
        // NULL.
        Category entity = new Category(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    protected final Long assignKey(Category entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected void bindValues(SQLiteStatement statement, Object entity) {
        bindStatementValues(statement, (Category) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement statement, Object entity) {
        bindDatabaseValues(statement, (Category) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return extractKey((Category) entity);
    }

    /** Properties of entity Category.*/
    public static class Properties {
        /**
         * Ordinals 0 and 1 match the createTable column order and the cursor offsets in
         * readEntity.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    @Override
    protected boolean hasKey(Object entity) {
        // True only when the Category's id is non-null.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Reads a new Category from the row and copies it into the given instance with
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
