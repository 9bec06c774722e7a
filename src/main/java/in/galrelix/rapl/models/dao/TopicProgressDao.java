package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.DaoSession;
import app.model.TopicProgress;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import tk.a_2;

import wk.f_2;
import wk.g_2;

/**
 * DAO for TOPIC_PROGRESS: a key plus two optional timestamps stored as epoch milliseconds.
 */
public class TopicProgressDao extends a_2 {

    public static final String TABLENAME = "TOPIC_PROGRESS";
    private DaoSession config;

    public TopicProgressDao(vk.a_2 daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        this.config = daoSession;
    }

    @Override
    protected final boolean B() {
        return true;
    }

    // Columns are read in the order declared by createTable.
    @Override
    public TopicProgress L(Cursor cursor, int offset) {
        // All three columns are nullable, so each one is null-checked; a NULL timestamp becomes a
        // null Date.
        return new TopicProgress(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)),
                cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2))
        );
    }

    @Override
    public Long M(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    /**
     * The _id column is held in the entity's topicId field, so the row id assigned on insert is
     * written there.
     */
    protected final Long updateKey(TopicProgress entity, long rowId) {
        entity.setTopicId(rowId);
        return rowId;
    }

    public static class Properties {
        /**
         * The key property at position 0 maps to _id and to the entity's topicId accessors, not to
         * a topicProgressId field.
         */
        public static final tk.f_2 TopicProgressId = new tk.f_2(0, Long.class, "topicProgressId", true, "_id");
        public static final tk.f_2 LastResponseAt = new tk.f_2(1, Date.class, "lastResponseAt", false, "LAST_RESPONSE_AT");
        public static final tk.f_2 MasteredAt = new tk.f_2(2, Date.class, "masteredAt", false, "MASTERED_AT");
    }

    @Override
    protected Object R(Object entity, long rowId) {
        return updateKey((TopicProgress) entity, rowId);
    }

    @Override
    protected void b(Object entity) {
        attachEntity((TopicProgress) entity);
    }

    @Override
    protected void d(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (TopicProgress) entity);
    }

    @Override
    protected void e(DatabaseStatement stmt, Object entity) {
        bindValuesToStatement(stmt, (TopicProgress) entity);
    }

    @Override
    public Object q(Object entity) {
        return getTopicProgressKey((TopicProgress) entity);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.e("CREATE TABLE " + constraint + "\"TOPIC_PROGRESS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"LAST_RESPONSE_AT\" INTEGER," +
                "\"MASTERED_AT\" INTEGER);");
    }

    /**
     * Without ifExists, SQLite fails when asked to drop a table that is absent.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOPIC_PROGRESS\"";
        db.e(sql);
    }

    // The query is built once and reused for every call.
    public List queryById(Long ist) {
        // The lock covers only the lazy build, so concurrent first calls cannot both build and
        // store a query.
        synchronized (this) {
            if (queryByIdCache == null) {
                g_2 queryBuilder = K();
                queryBuilder.w(TopicProgressDao.Properties.TopicProgressId.a(null));
                queryByIdCache = queryBuilder.d();
            }
        }
        f_2 query = queryByIdCache.f();
        query.h(0, ist);
        return query.g();
    }

    private f_2 queryByIdCache;

    protected final void attachEntity(TopicProgress entity) {
        super.b(entity);
        entity.attachSession(config);
    }

    protected final void bindValues(SQLiteStatement stmt, TopicProgress entity) {
        // Clearing first keeps a previously bound entity's values out of null slots, which then
        // stay NULL.
        stmt.clearBindings();

        // A null key leaves _id unbound, so SQLite assigns it on insert.
        Long topicProgressId = entity.getTopicId();
        if (topicProgressId != null) {
            stmt.bindLong(1, topicProgressId);
        }

        Date lastResponseAt = entity.getLastResponseAt();
        if (lastResponseAt != null) {
            stmt.bindLong(2, lastResponseAt.getTime());
        }

        Date masteredAt = entity.getMasteredAt();
        if (masteredAt != null) {
            stmt.bindLong(3, masteredAt.getTime());
        }
    }

    /**
     * Uses the same parameter layout as bindValues.
     */
    protected final void bindValuesToStatement(DatabaseStatement stmt, TopicProgress entity) {
        stmt.s();

        Long topicProgressId = entity.getTopicId();
        if (topicProgressId != null) {
            stmt.bindLong(1, topicProgressId);
        }

        Date lastResponseAt = entity.getLastResponseAt();
        if (lastResponseAt != null) {
            stmt.bindLong(2, lastResponseAt.getTime());
        }

        Date masteredAt = entity.getMasteredAt();
        if (masteredAt != null) {
            stmt.bindLong(3, masteredAt.getTime());
        }
    }

    /**
     * Returns null for a null entity instead of throwing.
     */
    public Long getTopicProgressKey(TopicProgress entity) {
        if (entity != null) {
            return entity.getTopicId();
        } else {
            return null;
        }
    }
}
