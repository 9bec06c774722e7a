/*
 * Maps Translation objects to the TOPIC_TRANSLATION table: each row holds a topic id, language,
 * title, description and an is-default flag. readEntity and the bind methods convert between rows
 * and objects by column position, and the insert row id is written back through setId.
 * queryByTopicId and queryByTopicIdSecond each build a query filtered on TOPIC_ID once, cache it
 * in its own field, and run it with the caller's topic id. Both list default translations ahead of
 * the others.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model.Translation;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class TopicTranslationDao extends AbstractDao {

    public static final String TABLENAME = "TOPIC_TRANSLATION";

    /**
     * Each cache is filled on first use by its own method and then reused.
     */
    private Query queryByTopicIdSecondCache;
    private Query queryByTopicIdCache;

    public TopicTranslationDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    // Columns are read in the order declared by createTable.
    @Override
    public Translation readEntity(Cursor cursor, int offset) {
        // TOPIC_ID may be NULL and then reads as null. IS_DEFAULT is NOT NULL, and any nonzero
        // value reads as true, so 1 gives true and 0 gives false.
        return new Translation(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getShort(offset + 5) != 0
        );
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    protected final Long updateKey(Translation entity, long rowId) {
        // Stores the SQLite row id in the entity after insert and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    public static class Properties {
        /**
         * Ordinals follow the column order in createTable, readEntity and bindValues.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property TopicId = new Property(1, Long.class, "topicId", false, "TOPIC_ID");
        public static final Property Language = new Property(2, String.class, "language", false, "LANGUAGE");
        public static final Property Title = new Property(3, String.class, "title", false, "TITLE");
        public static final Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        /**
         * Declared boolean but stored as an INTEGER of 1 or 0.
         */
        public static final Property IsDefault = new Property(5, boolean.class, "isDefault", false, "IS_DEFAULT");
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKey((Translation) entity, rowId);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (Translation) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValuesToStatement(stmt, (Translation) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getTopicTranslationKey((Translation) entity);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IS_DEFAULT is NOT NULL because both bind methods always bind it; the other non-key
        // columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TOPIC_TRANSLATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"TOPIC_ID\" INTEGER," +
                "\"LANGUAGE\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"DESCRIPTION\" TEXT," +
                "\"IS_DEFAULT\" INTEGER NOT NULL );");
    }

    // Translations of a topic, default translation first; the query is built once and reused.
    public List queryByTopicId(Long ist) {
        // The lock guards only building the cached query once; running it happens outside.
        synchronized (this) {
            if (queryByTopicIdCache == null) {
                QueryBuilder builder = queryBuilder();
                // eq(null) creates placeholder parameter 0, which is filled with the topic id on
                // each call.
                builder.where(TopicTranslationDao.Properties.TopicId.eq(null));
                // T is the table alias in the generated SQL. DESC puts IS_DEFAULT 1 rows before 0
                // rows, and rows with equal flags come in no set order.
                builder.orderRaw("T.'IS_DEFAULT' DESC");
                queryByTopicIdCache = builder.build();
            }
        }
        // Each thread gets its own query instance, so the parameter set here does not leak into
        // other threads.
        Query query = queryByTopicIdCache.forCurrentThread();
        query.setParameter(0, ist);
        // Example: ist 3 returns every translation with TOPIC_ID 3, defaults first, or an empty
        // list when there are none.
        return query.list();
    }

    // Same query as queryByTopicId, cached separately.
    public List queryByTopicIdSecond(Long ist) {
        synchronized (this) {
            if (queryByTopicIdSecondCache == null) {
                QueryBuilder builder = queryBuilder();
                builder.where(TopicTranslationDao.Properties.TopicId.eq(null));
                builder.orderRaw("T.'IS_DEFAULT' DESC");
                queryByTopicIdSecondCache = builder.build();
            }
        }
        Query query = queryByTopicIdSecondCache.forCurrentThread();
        query.setParameter(0, ist);
        return query.list();
    }

    protected final void bindValues(SQLiteStatement stmt, Translation entity) {
        // Cleared first so that null fields left unbound become NULL instead of keeping an earlier
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns a rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(2, topicId);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(3, language);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }

        // The boolean is stored as 1 or 0, which readEntity reads back with != 0.
        stmt.bindLong(6, entity.isDefault() ? 1L : 0L);
    }

    protected final void bindValuesToStatement(DatabaseStatement stmt, Translation entity) {
        // Mirrors the SQLiteStatement overload for DatabaseStatement; keep both in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(2, topicId);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(3, language);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }

        stmt.bindLong(6, entity.isDefault() ? 1L : 0L);
    }

    /**
     * A null entity gives null; otherwise the id, which stays null until set.
     */
    public Long getTopicTranslationKey(Translation entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(Object entity) {
        // False for a null entity or a null id.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Reuses the two-argument readEntity and copies its result into the given object.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
