/*
 * Maps TopicProgress objects to the three-column TOPIC_PROGRESS table: an _id key plus two
 * nullable timestamps stored as epoch milliseconds. createTable and dropTable manage the table,
 * and readEntity and the bind methods convert rows in column order. queryById looks rows up by _id
 * through a lazily built, cached greenDAO query. The key is read and written through getTopicId
 * and setTopicId, and attachEntity hands the DaoSession from the constructor to each entity.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model.TopicProgress;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class TopicProgressDao extends AbstractDao {

    public static final String TABLENAME = "TOPIC_PROGRESS";
    /**
     * Session kept from the constructor for attachEntity.
     */
    private DaoSession config;

    public TopicProgressDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        this.config = daoSession;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    // Columns are read in the order declared by createTable.
    @Override
    public TopicProgress readEntity(Cursor cursor, int offset) {
        // Both dates may be NULL and then come back as null; otherwise a stored 1000 becomes new
        // Date(1000).
        return new TopicProgress(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)),
                cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2))
        );
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    protected final Long updateKey(TopicProgress entity, long rowId) {
        // The inserted row id goes into the field behind setTopicId and getTopicId. That field is
        // also bound to _id and returned as the key.
        entity.setTopicId(rowId);
        return rowId;
    }

    public static class Properties {
        /**
         * Ordinals match column order: 0 is _id, and 1 and 2 are the timestamps.
         */
        public static final Property TopicProgressId = new Property(0, Long.class, "topicProgressId", true, "_id");
        public static final Property LastResponseAt = new Property(1, Date.class, "lastResponseAt", false, "LAST_RESPONSE_AT");
        public static final Property MasteredAt = new Property(2, Date.class, "masteredAt", false, "MASTERED_AT");
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKey((TopicProgress) entity, rowId);
    }

    @Override
    protected void attachEntity(Object entity) {
        attachEntity((TopicProgress) entity);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (TopicProgress) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValuesToStatement(stmt, (TopicProgress) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getTopicProgressKey((TopicProgress) entity);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TOPIC_PROGRESS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"LAST_RESPONSE_AT\" INTEGER," +
                "\"MASTERED_AT\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is a no-op; with false, execSQL fails if
        // the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOPIC_PROGRESS\"";
        db.execSQL(sql);
    }

    // The query is built once and reused for every call.
    public List queryById(Long ist) {
        // The lock guards only the lazy build, so two threads never create separate cached
        // queries; the query itself runs outside it.
        synchronized (this) {
            if (queryByIdCache == null) {
                QueryBuilder queryBuilder = queryBuilder();
                // eq(null) leaves placeholder parameter 0, which is filled on each call below.
                queryBuilder.where(TopicProgressDao.Properties.TopicProgressId.eq(null));
                queryByIdCache = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter does
        // not race with other threads using the cache.
        Query query = queryByIdCache.forCurrentThread();
        query.setParameter(0, ist);
        // _id is the primary key, so the list holds at most one row; e.g. ist 7 gives the row with
        // _id 7 or an empty list.
        return query.list();
    }

    /**
     * Built on first use by queryById, while holding the lock on this.
     */
    private Query queryByIdCache;

    protected final void attachEntity(TopicProgress entity) {
        super.attachEntity(entity);
        // The base class attaches first, then the entity receives the stored session through
        // attachSession.
        entity.attachSession(config);
    }

    protected final void bindValues(SQLiteStatement stmt, TopicProgress entity) {
        // Cleared first because null fields are left unbound and must end up NULL rather than keep
        // a prior value.
        stmt.clearBindings();

        Long topicProgressId = entity.getTopicId();
        // A null key is left unbound, so SQLite assigns a rowid on insert.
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

    protected final void bindValuesToStatement(DatabaseStatement stmt, TopicProgress entity) {
        // Same binding as the SQLiteStatement overload; keep the two in step.
        stmt.clearBindings();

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

    public Long getTopicProgressKey(TopicProgress entity) {
        if (entity != null) {
            // A null entity gives null; otherwise the value that updateKey writes.
            return entity.getTopicId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Reuses the two-argument readEntity and copies its result into the given object.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
