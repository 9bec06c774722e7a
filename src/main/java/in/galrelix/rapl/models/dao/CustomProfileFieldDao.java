/*
 * Persists UserProperty entities in CUSTOM_PROFILE_FIELD, where each row holds one property, label
 * and value owned by a user id. greenDAO's base class calls bindValues to fill statement positions
 * 1 to 5 and readEntity to rebuild entities from cursor rows at an offset. It calls
 * updateKeyAfterInsert to store SQLite's row id in the entity's id. _queryUser_CustomProfileFields
 * returns every row for one user id through a query built on the first call and reused afterward.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model.UserProperty;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import java.util.List;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.Query;

/**
 * DAO for table "CUSTOM_PROFILE_FIELD".
 */
public class CustomProfileFieldDao extends AbstractDao<UserProperty, Long> {

    public static final String TABLENAME = "CUSTOM_PROFILE_FIELD";

    /**
     * Properties of entity UserProperty.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        /**
         * This field has the same name as the greenDAO class. The declarations still compile
         * because Java resolves the name as a type wherever only a type can appear, such as new
         * Property(...).
         */
        public final static Property Property = new Property(2, String.class, "property", false, "PROPERTY");
        public final static Property Label = new Property(3, String.class, "label", false, "LABEL");
        public final static Property Value = new Property(4, String.class, "value", false, "VALUE");
    }

    public CustomProfileFieldDao(DaoConfig config) {
        super(config);
    }

    public CustomProfileFieldDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id aliases SQLite's row id; USER_ID, PROPERTY, LABEL and VALUE all allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOM_PROFILE_FIELD\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"PROPERTY\" TEXT," + // 2: property
                "\"LABEL\" TEXT," + // 3: label
                "\"VALUE\" TEXT);"); // 4: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOM_PROFILE_FIELD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserProperty entity) {
        // Clearing keeps values from the previously bound entity out of this row, so a null label
        // or value becomes SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        // Bound at position 3 in column order. PROPERTY, LABEL and VALUE are all strings, so
        // swapping these positions would compile and silently mix up the columns.
        String property = entity.getProperty();
        if (property != null) {
            stmt.bindString(3, property);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(4, label);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(5, value);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
     * same five positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserProperty entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        String property = entity.getProperty();
        if (property != null) {
            stmt.bindString(3, property);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(4, label);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(5, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserProperty readEntity(Cursor cursor, int offset) {
        // Argument order matches columns 0 to 4; with offset 5, for example, the values come from
        // columns 5 through 9.
        UserProperty entity = new UserProperty( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // property
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // label
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // value
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, UserProperty entity, int offset) {
        // Reads a new instance from the row and hands it, with the given entity, to
        // EntityFields.copy, so the column mapping stays in one place.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(UserProperty entity, long rowId) {
        // An entity inserted with a null id that lands as row 3 ends up with getId() returning 3.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserProperty entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserProperty entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Built on first use and shared by all threads, with one placeholder parameter for the user
     * id.
     */
    private Query<UserProperty> queryUser_CustomProfileFieldsQuery;

    /** Custom profile fields of the given user, built once and reused with a new parameter. */
    public List<UserProperty> _queryUser_CustomProfileFields(Long userId) {
        // The lock covers only the one-time build, so two concurrent first calls cannot each
        // create a query.
        synchronized (this) {
            if (queryUser_CustomProfileFieldsQuery == null) {
                QueryBuilder<UserProperty> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.UserId.eq(null));
                queryUser_CustomProfileFieldsQuery = queryBuilder.build();
            }
        }
        // The per-thread copy lets this call set parameter 0 without affecting another thread's
        // run. All fields of the given user are returned, in no order set here. A null userId
        // matches no row because USER_ID = NULL is never true in SQL.
        Query<UserProperty> query = queryUser_CustomProfileFieldsQuery.forCurrentThread();
        query.setParameter(0, userId);
        return query.list();
    }

}
