/*
 * Maps Badge entities to the BADGE table through greenDAO's AbstractDao. createTable defines nine
 * columns, and the two bind helpers write an entity's fields into statement slots 1–9 in that
 * column order. readEntity rebuilds a Badge from a cursor row, starting at a given column offset.
 * The untyped overrides near the end cast Object to Badge and forward to the typed helpers, which
 * is how the base class reaches them. After an insert, the new row id is written back into the
 * entity, and attached entities also receive the DaoSession given to the constructor.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model.Badge;

import java.util.Date;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class BadgeDao extends AbstractDao {

    public static final String TABLENAME = "BADGE";

    /**
     * Kept so attachWithSession can hand the same session to each Badge the base class attaches;
     * the base class also receives it through super.
     */
    private DaoSession daoSession;

    public BadgeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "BADGE", so running
     * it against an existing table is harmless. With false, SQLite raises an error if the table
     * already exists. _id is declared NOT NULL because the id is always bound and read as a plain
     * long.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BADGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"CATEGORY\" TEXT," + // 2: category
                "\"ICON\" TEXT," + // 3: icon
                "\"INVERT_ICON\" TEXT," + // 4: invertIcon
                "\"POSITION\" INTEGER NOT NULL ," + // 5: position
                "\"COUNTER\" INTEGER NOT NULL ," + // 6: counter
                "\"IS_VIEWED\" INTEGER NOT NULL ," + // 7: isViewed
                "\"LAST_RECEIVED_AT\" INTEGER);"); // 8: lastReceivedAt
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * The base class calls this after an insert with SQLite's row id; for rowId 42 the Badge's id
     * becomes 42 and 42 is returned as the key.
     */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return assignKey((Badge) entity, rowId);
    }

    /**
     * The base class attaches the entity first, then the session is stored on it through
     * __setDaoSession, so every Badge attached this way carries this DAO's session.
     */
    protected final void attachWithSession(Badge entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Bindings are cleared first so a reused statement cannot keep a value from the previous
     * Badge. A null String or Date is skipped, which leaves that slot unbound and stores NULL.
     * Slot numbers are the column index plus one.
     */
    protected final void bindStatementValues(SQLiteStatement statement, Badge entity) {
        statement.clearBindings();

        // The id is bound without a null check, which matches the NOT NULL primary key column.
        statement.bindLong(1, entity.getId());

        String type = entity.getType();
        if (type != null) {
            statement.bindString(2, type);
        }

        String category = entity.getCategory();
        if (category != null) {
            statement.bindString(3, category);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            statement.bindString(4, icon);
        }

        String invertIcon = entity.getInvertIcon();
        if (invertIcon != null) {
            statement.bindString(5, invertIcon);
        }

        statement.bindLong(6, entity.getPosition());
        statement.bindLong(7, entity.getCounter());
        // IS_VIEWED holds 1 for true and 0 for false; readEntity treats any nonzero value as true.
        statement.bindLong(8, entity.isViewed() ? 1L : 0L);

        Date lastReceivedAt = entity.getLastReceivedAt();
        if (lastReceivedAt != null) {
            // Dates are stored as epoch milliseconds, and readEntity turns them back with new
            // Date(long). For example, a date at 1000 ms is stored as 1000.
            statement.bindLong(9, lastReceivedAt.getTime());
        }
    }

    /**
     * Mirrors bindStatementValues for greenDAO's DatabaseStatement wrapper, with the same slots
     * and null rules; a column change has to be made in both.
     */
    protected final void bindDatabaseValues(DatabaseStatement statement, Badge entity) {
        statement.clearBindings();

        statement.bindLong(1, entity.getId());

        String type = entity.getType();
        if (type != null) {
            statement.bindString(2, type);
        }

        String category = entity.getCategory();
        if (category != null) {
            statement.bindString(3, category);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            statement.bindString(4, icon);
        }

        String invertIcon = entity.getInvertIcon();
        if (invertIcon != null) {
            statement.bindString(5, invertIcon);
        }

        statement.bindLong(6, entity.getPosition());
        statement.bindLong(7, entity.getCounter());
        statement.bindLong(8, entity.isViewed() ? 1L : 0L);

        Date lastReceivedAt = entity.getLastReceivedAt();
        if (lastReceivedAt != null) {
            statement.bindLong(9, lastReceivedAt.getTime());
        }
    }

    /**
     * A null entity yields a null key instead of throwing.
     */
    public Long extractKey(Badge entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public Badge readEntity(Cursor cursor, int offset) {
        // Columns are read at offset+0 to offset+8 in createTable order, so a caller can point
        // offset at the first Badge column of a wider row. Nullable columns are checked with
        // isNull first, while NOT NULL columns are read directly.
        Badge entity = new Badge(
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // category
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // icon
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // invertIcon
                cursor.getInt(offset + 5), // position
                cursor.getInt(offset + 6), // counter
                cursor.getShort(offset + 7) != 0, // isViewed
                cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)) // lastReceivedAt
        );
        return entity;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is read without an isNull check, consistent with the NOT NULL _id.
        return cursor.getLong(offset + 0);
    }
    protected final Long assignKey(Badge entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Routes every base-class attach through attachWithSession, so loaded and inserted Badges also
     * get the session.
     */
    @Override
    protected void attachEntity(Object entity) {
        attachWithSession((Badge) entity);
    }

    @Override
    protected void bindValues(SQLiteStatement statement, Object entity) {
        bindStatementValues(statement, (Badge) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement statement, Object entity) {
        bindDatabaseValues(statement, (Badge) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return extractKey((Badge) entity);
    }

    /** Properties of entity Badge.*/
    public static class Properties {
        /**
         * The first argument is the column ordinal and must match the createTable order and the
         * cursor offsets. The fourth marks the primary key, and the last is the SQL column name
         * used by query conditions.
         */
        public static final Property Id = new Property(0, long.class, "id", true, "_id");
        public static final Property Type = new Property(1, String.class, "type", false, "TYPE");
        public static final Property Category = new Property(2, String.class, "category", false, "CATEGORY");
        public static final Property Icon = new Property(3, String.class, "icon", false, "ICON");
        public static final Property InvertIcon = new Property(4, String.class, "invertIcon", false, "INVERT_ICON");
        public static final Property Position = new Property(5, int.class, "position", false, "POSITION");
        public static final Property Counter = new Property(6, int.class, "counter", false, "COUNTER");
        public static final Property IsViewed = new Property(7, boolean.class, "isViewed", false, "IS_VIEWED");
        public static final Property LastReceivedAt = new Property(8, Date.class, "lastReceivedAt", false, "LAST_RECEIVED_AT");
    }

    @Override
    protected boolean hasKey(Object entity) {
        // Any base-class call to hasKey on this DAO throws instead of answering.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Builds a fresh Badge from the row and passes it with the target to EntityFields.copy, so
        // an existing instance is refreshed in place rather than replaced.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
