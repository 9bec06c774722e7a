/*
 * Maps Translation objects to the six-column LEARNING_PATH_TRANSLATION table through greenDAO's
 * AbstractDao, keyed by the translation id in _id. The bindValues overloads, readEntity and the
 * Properties ordinals share one column order, so column n is bind index n + 1 and cursor offset +
 * n. findByPathId adds a cached query that returns the translations of one path with
 * default-flagged rows first. The cached Query is shared state, built under the DAO's monitor.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import learningpath.Translation;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class LearningPathTranslationDao extends AbstractDao<Translation, Long> {

    public static final String TABLENAME = "LEARNING_PATH_TRANSLATION";

    /**
     * Built on the first findByPathId call and reused afterwards; each call binds its own path id.
     */
    private Query<Translation> pathIdQuery;

    public LearningPathTranslationDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only IS_DEFAULT is NOT NULL, matching the one field bindValues binds unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"LEARNING_PATH_TRANSLATION\" ("
                + "\"_id\" INTEGER PRIMARY KEY ,"
                + "\"PATH_ID\" INTEGER,"
                + "\"LANGUAGE\" TEXT,"
                + "\"TITLE\" TEXT,"
                + "\"DESCRIPTION\" TEXT,"
                + "\"IS_DEFAULT\" INTEGER NOT NULL );");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement statement, Translation entity) {
        // Cleared first so any null field, left unbound below, is written as NULL instead of the
        // previous entity's value.
        statement.clearBindings();
        Long id = entity.getTransId();
        if (id != null) {
            statement.bindLong(1, id);
        }

        Long pathId = entity.getPathId();
        if (pathId != null) {
            statement.bindLong(2, pathId);
        }

        String language = entity.getLanguage();
        if (language != null) {
            statement.bindString(3, language);
        }

        String title = entity.getTitle();
        if (title != null) {
            statement.bindString(4, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            statement.bindString(5, description);
        }

        // The flag is stored as 1 or 0 and read back as true for any nonzero value.
        statement.bindLong(6, entity.isDefault() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(DatabaseStatement statement, Translation entity) {
        // Mirrors the SQLiteStatement overload index for index, so a column change has to be made
        // in both.
        statement.clearBindings();
        Long id = entity.getTransId();
        if (id != null) {
            statement.bindLong(1, id);
        }

        Long pathId = entity.getPathId();
        if (pathId != null) {
            statement.bindLong(2, pathId);
        }

        String language = entity.getLanguage();
        if (language != null) {
            statement.bindString(3, language);
        }

        String title = entity.getTitle();
        if (title != null) {
            statement.bindString(4, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            statement.bindString(5, description);
        }

        statement.bindLong(6, entity.isDefault() ? 1L : 0L);
    }

    @Override
    public Long getKey(Translation entity) {
        return entity != null ? entity.getTransId() : null;
    }

    @Override
    public Translation readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so a missing id or path id comes back as null rather
        // than 0; IS_DEFAULT is read directly because it is NOT NULL.
        Translation entity = new Translation(
                !cursor.isNull(offset) ? cursor.getLong(offset) : null,
                !cursor.isNull(offset + 1) ? cursor.getLong(offset + 1) : null,
                !cursor.isNull(offset + 2) ? cursor.getString(offset + 2) : null,
                !cursor.isNull(offset + 3) ? cursor.getString(offset + 3) : null,
                !cursor.isNull(offset + 4) ? cursor.getString(offset + 4) : null,
                cursor.getShort(offset + 5) != 0);
        return entity;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(Translation entity, long rowId) {
        // With _id declared INTEGER PRIMARY KEY, the insert's row id is the key itself, so an
        // unsaved translation gets id 7 when SQLite assigns row 7.
        entity.setTransId(rowId);
        return rowId;
    }

    public static class Properties {
        /**
         * Ordinals follow createTable's column order; Id is the primary key stored in _id.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property PathId = new Property(1, Long.class, "pathId", false, "PATH_ID");
        public static final Property Language = new Property(2, String.class, "language", false, "LANGUAGE");
        public static final Property Title = new Property(3, String.class, "title", false, "TITLE");
        public static final Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public static final Property IsDefault = new Property(5, Boolean.TYPE, "isDefault", false, "IS_DEFAULT");
    }


    public List findByPathId(Long pathId) {
        // The query is built once; the path id placeholder is bound on each call.
        synchronized(this) {
            // Checked inside the lock so two threads calling at once build the query only once.
            if (this.pathIdQuery == null) {
                QueryBuilder queryBuilder = this.queryBuilder();
                // eq(null) creates a placeholder condition on PATH_ID whose value is supplied
                // later by setParameter(0, ...).
                queryBuilder.where(LearningPathTranslationDao.Properties.PathId.eq(null));
                // T is the alias greenDAO gives the main table; descending IS_DEFAULT puts rows
                // flagged 1 ahead of rows flagged 0, and order among rows with equal flags is not
                // set here.
                queryBuilder.orderRaw("T.'IS_DEFAULT' DESC");
                this.pathIdQuery = queryBuilder.build();
            }
        }

        // forCurrentThread gives this thread its own copy of the query, so binding the parameter
        // here does not change it for other threads.
        Query query = this.pathIdQuery.forCurrentThread();
        query.setParameter(0, pathId);
        return query.list();
    }

    @Override
    protected boolean hasKey(Translation entity) {
        // A translation counts as stored only when its id is set.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Translation entity, int offset) {
        // Builds a fresh Translation from the row with the positional readEntity, then passes it
        // with the target to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
