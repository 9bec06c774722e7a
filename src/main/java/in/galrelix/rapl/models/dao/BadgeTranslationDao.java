/*
 * Maps BadgeTranslation entities to the BADGE_TRANSLATION table via greenDAO, binding six fields
 * to statement slots in column order and reading them back from cursor rows. The id is nullable,
 * so an insert without an id lets SQLite assign the row id, which assignKey then stores back on
 * the entity. queryByBadgeId returns one badge's translations from a query that is built once and
 * reused with a new parameter on each call. The untyped overrides cast Object and forward to the
 * typed helpers.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model.BadgeTranslation;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class BadgeTranslationDao extends AbstractDao {

    public static final String TABLENAME = "BADGE_TRANSLATION";

    

    public BadgeTranslationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY without NOT NULL, so leaving slot 1 unbound on insert makes
        // SQLite pick the row id. IS_DEFAULT is the only NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"BADGE_TRANSLATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BADGE_ID\" INTEGER," + // 1: badgeId
                "\"NAME\" TEXT," + // 2: name
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"LANGUAGE\" TEXT," + // 4: language
                "\"IS_DEFAULT\" INTEGER NOT NULL );"); // 5: isDefault
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return assignKey((BadgeTranslation) entity, rowId);
    }

    /** Translations of the given badge, default ones first. */
    public List queryByBadgeId(Long badgeId) {
        // The query is built once, lazily, under a lock on this DAO, so concurrent first calls
        // cannot build it twice. Later calls reuse it.
        synchronized (this) {
            if (badgeQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                // The null here is only a placeholder for parameter 0, which setParameter fills
                // with the caller's badgeId on every call.
                queryBuilder.where(Properties.BadgeId.eq(null));
                // T is the query builder's alias for this table. Descending IS_DEFAULT puts rows
                // with 1 before rows with 0.
                queryBuilder.orderRaw("T.'IS_DEFAULT' DESC");
                badgeQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own query instance, so setting the parameter here
        // does not disturb a query running on another thread.
        Query query = badgeQuery.forCurrentThread();
        query.setParameter(0, badgeId);
        return query.list();
    }
    private Query badgeQuery;

    /**
     * Bindings are cleared first. A null id, badgeId or String leaves its slot unbound, which
     * stores NULL, and isDefault is stored as 1 or 0.
     */
    protected final void bindStatementValues(SQLiteStatement statement, BadgeTranslation entity) {
        statement.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }

        Long badgeId = entity.getBadgeId();
        if (badgeId != null) {
            statement.bindLong(2, badgeId);
        }

        String name = entity.getName();
        if (name != null) {
            statement.bindString(3, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            statement.bindString(4, description);
        }

        String language = entity.getLanguage();
        if (language != null) {
            statement.bindString(5, language);
        }
        statement.bindLong(6, entity.isDefault() ? 1L: 0L);
    }

    /**
     * Same slots and null rules as bindStatementValues, but for greenDAO's DatabaseStatement; keep
     * the two in step.
     */
    protected final void bindDatabaseValues(DatabaseStatement statement, BadgeTranslation entity) {
        statement.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }

        Long badgeId = entity.getBadgeId();
        if (badgeId != null) {
            statement.bindLong(2, badgeId);
        }

        String name = entity.getName();
        if (name != null) {
            statement.bindString(3, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            statement.bindString(4, description);
        }

        String language = entity.getLanguage();
        if (language != null) {
            statement.bindString(5, language);
        }
        statement.bindLong(6, entity.isDefault() ? 1L: 0L);
    }

    public Long extractKey(BadgeTranslation entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public BadgeTranslation readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+5 in createTable order. Each nullable column is checked
        // with isNull so NULL stays null, and any nonzero IS_DEFAULT becomes true.
        BadgeTranslation entity = new BadgeTranslation(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // badgeId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // language
                cursor.getShort(offset + 5) != 0 // isDefault
        );
        return entity;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, unlike a plain getLong, which would give 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    /**
     * Called after an insert; for row id 7 the entity's id becomes 7, and 7 is returned.
     */
    protected final Long assignKey(BadgeTranslation entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected void bindValues(SQLiteStatement statement, Object entity) {
        bindStatementValues(statement, (BadgeTranslation) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement statement, Object entity) {
        bindDatabaseValues(statement, (BadgeTranslation) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return extractKey((BadgeTranslation) entity);
    }

    /** Properties of entity BadgeTranslation.*/
    public static class Properties {
        /**
         * Ordinals match the column order in createTable. BadgeId is the property queryByBadgeId
         * filters on.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property BadgeId = new Property(1, Long.class, "badgeId", false, "BADGE_ID");
        public static final Property Name = new Property(2, String.class, "name", false, "NAME");
        public static final Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public static final Property Language = new Property(4, String.class, "language", false, "LANGUAGE");
        public static final Property IsDefault = new Property(5, boolean.class, "isDefault", false, "IS_DEFAULT");
    }

    @Override
    protected boolean hasKey(Object entity) {
        // An entity counts as having a key only when its id is non-null, which lets the base class
        // tell new entities from stored ones.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Fills an existing instance by reading a new BadgeTranslation and copying its fields into
        // the target with EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
