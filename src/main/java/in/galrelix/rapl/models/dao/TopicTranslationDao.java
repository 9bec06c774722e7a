package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.DaoSession;
import model.TopicTranslation;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import tk.a_2;

import wk.f_2;
import wk.g_2;

/**
 * DAO for TOPIC_TRANSLATION. Rows point to a topic through TOPIC_ID, and IS_DEFAULT is stored as
 * an integer flag.
 */
public class TopicTranslationDao extends a_2 {

    public static final String TABLENAME = "TOPIC_TRANSLATION";

    private f_2 queryByTopicIdSecondCache;
    private f_2 queryByTopicIdCache;

    public TopicTranslationDao(vk.a_2 daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    @Override
    protected final boolean B() {
        return true;
    }

    // Columns are read in the order declared by createTable.
    @Override
    public TopicTranslation L(Cursor cursor, int offset) {
        // IS_DEFAULT is NOT NULL, so it is read without a null check; any non-zero value counts as
        // true.
        return new TopicTranslation(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getShort(offset + 5) != 0
        );
    }

    @Override
    public Long M(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    protected final Long updateKey(TopicTranslation entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public static class Properties {
        public static final tk.f_2 Id = new tk.f_2(0, Long.class, "id", true, "_id");
        public static final tk.f_2 TopicId = new tk.f_2(1, Long.class, "topicId", false, "TOPIC_ID");
        public static final tk.f_2 Language = new tk.f_2(2, String.class, "language", false, "LANGUAGE");
        public static final tk.f_2 Title = new tk.f_2(3, String.class, "title", false, "TITLE");
        public static final tk.f_2 Description = new tk.f_2(4, String.class, "description", false, "DESCRIPTION");
        /**
         * isDefault is a primitive, matching the NOT NULL column, so a missing value cannot be
         * stored.
         */
        public static final tk.f_2 IsDefault = new tk.f_2(5, boolean.class, "isDefault", false, "IS_DEFAULT");
    }

    @Override
    protected Object R(Object entity, long rowId) {
        return updateKey((TopicTranslation) entity, rowId);
    }

    @Override
    protected void d(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (TopicTranslation) entity);
    }

    @Override
    protected void e(DatabaseStatement stmt, Object entity) {
        bindValuesToStatement(stmt, (TopicTranslation) entity);
    }

    @Override
    public Object q(Object entity) {
        return getTopicTranslationKey((TopicTranslation) entity);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.e("CREATE TABLE " + constraint + "\"TOPIC_TRANSLATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"TOPIC_ID\" INTEGER," +
                "\"LANGUAGE\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"DESCRIPTION\" TEXT," +
                "\"IS_DEFAULT\" INTEGER NOT NULL );");
    }

    // Translations of a topic, default translation first; the query is built once and reused.
    public List queryByTopicId(Long ist) {
        // The lock guards only the one-time build of the cached query.
        synchronized (this) {
            if (queryByTopicIdCache == null) {
                g_2 builder = K();
                builder.w(TopicTranslationDao.Properties.TopicId.a(null));
                // Sorting IS_DEFAULT descending puts rows holding 1 ahead of rows holding 0. Among
                // rows with equal flags, this query does not fix the order.
                builder.u("T.'IS_DEFAULT' DESC");
                queryByTopicIdCache = builder.d();
            }
        }
        f_2 query = queryByTopicIdCache.f();
        query.h(0, ist);
        return query.g();
    }

    // Same query as queryByTopicId, cached separately.
    public List queryByTopicIdSecond(Long ist) {
        // Shares the lock on this DAO but fills its own cache field, independently of
        // queryByTopicId.
        synchronized (this) {
            if (queryByTopicIdSecondCache == null) {
                g_2 builder = K();
                builder.w(TopicTranslationDao.Properties.TopicId.a(null));
                builder.u("T.'IS_DEFAULT' DESC");
                queryByTopicIdSecondCache = builder.d();
            }
        }
        f_2 query = queryByTopicIdSecondCache.f();
        query.h(0, ist);
        return query.g();
    }

    protected final void bindValues(SQLiteStatement stmt, TopicTranslation entity) {
        // Clearing first makes null fields stay NULL rather than repeating the last entity's
        // values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // A null topicId leaves TOPIC_ID unbound, so it is stored as NULL.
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

        // Booleans are stored as 1 or 0, and reading treats any non-zero value as true.
        stmt.bindLong(6, entity.isDefault() ? 1L : 0L);
    }

    /**
     * Uses the same parameter layout as bindValues.
     */
    protected final void bindValuesToStatement(DatabaseStatement stmt, TopicTranslation entity) {
        stmt.s();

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
     * Returns null for a null entity instead of throwing.
     */
    public Long getTopicTranslationKey(TopicTranslation entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
}
