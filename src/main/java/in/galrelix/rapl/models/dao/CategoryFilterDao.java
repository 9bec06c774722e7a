package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.DaoSession;
import app.model3.Category;
import app.model3.CommentLink;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseStatement;

import tk.a_2;

import wk.f_2;
import wk.g_2;

/**
 * DAO for table "CATEGORY_FILTER".
*/
public class CategoryFilterDao extends a_2 {

    public static final String TABLENAME = "CATEGORY_FILTER";

    

    public CategoryFilterDao(vk.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Two columns only: id at bind index 1 and offset+0, name at bind index 2 and offset+1.
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY_FILTER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT);"); // 1: name
    }

    @Override
    protected final boolean B() {
        return true;
    }

    @Override
    protected Object R(Object entity, long rowId) {
        return assignKey((Category) entity, rowId);
    }

    /** Categories joined to the given asset through the library-to-category table. */
    public List queryByAssetId(Long assetId) {
        // Built once under the lock and cached in categoryQuery, so the join is fixed by the first
        // call.
        synchronized (this) {
            if (categoryQuery == null) {
                g_2 queryBuilder = K();
                // The condition is built from the first caller's assetId; every call, including
                // that one, then supplies its own assetId below.
                queryBuilder.m(CommentLink.class, JoinLibraryToCategoryDao.Properties.CategoryId)
                    .a(JoinLibraryToCategoryDao.Properties.AssetId.a(assetId));
                categoryQuery = queryBuilder.d();
            }
        }
        f_2 query = categoryQuery.f();
        query.h(0, assetId);
        return query.g();
    }
    private f_2 categoryQuery;

    protected final void bindStatementValues(SQLiteStatement statement, Category entity) {
        // Clearing first keeps a null name from inheriting the previous entity's value.
        statement.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, so SQLite assigns it on insert.
            statement.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            statement.bindString(2, name);
        }
    }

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
    public Category L(Cursor cursor, int offset) {
        Category entity = new Category(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }
    
    @Override
    public Long M(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    /**
     * Copies SQLite's row id, which equals _id for this INTEGER PRIMARY KEY table, into the
     * entity.
     */
    protected final Long assignKey(Category entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected void d(SQLiteStatement statement, Object entity) {
        bindStatementValues(statement, (Category) entity);
    }

    @Override
    protected void e(DatabaseStatement statement, Object entity) {
        bindDatabaseValues(statement, (Category) entity);
    }

    @Override
    public Object q(Object entity) {
        return extractKey((Category) entity);
    }

    /** Properties of entity Category.*/
    public static class Properties {
        /**
         * Ordinals must match the column order in createTable.
         */
        public static final tk.f_2 Id = new tk.f_2(0, Long.class, "id", true, "_id");
        public static final tk.f_2 Name = new tk.f_2(1, String.class, "name", false, "NAME");
    }

}
