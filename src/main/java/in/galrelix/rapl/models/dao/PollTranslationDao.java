/*
 * Maps PollTranslation objects to the POLL_TRANSLATION table through greenDAO's AbstractDao hooks.
 * bindValues writes six columns in Properties order, skipping null fields, and the IS_DEFAULT flag
 * is stored as 1 or 0. readKey and readEntity restore the same columns from a Cursor, turning NULL
 * cells into nulls. _queryPoll_Translations returns every translation whose POLL_ID matches a
 * given poll id. It builds the query on first use, caches it, and gives each calling thread its
 * own copy with the id filled in.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import models.PollTranslation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "POLL_TRANSLATION".
 */
public class PollTranslationDao extends AbstractDao<PollTranslation, Long> {

    public static final String TABLENAME = "POLL_TRANSLATION";

    /**
     * Properties of entity PollTranslation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A boxed key, so a translation can be inserted without an id and receive the rowid SQLite
         * picks.
         */
        public final static Property TranslationId = new Property(0, Long.class, "translationId", true, "_id");
        public final static Property PollId = new Property(1, Long.class, "pollId", false, "POLL_ID");
        public final static Property Language = new Property(2, String.class, "language", false, "LANGUAGE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        /**
         * A primitive boolean, which is why IS_DEFAULT is the only NOT NULL column in the table.
         */
        public final static Property IsDefault = new Property(5, boolean.class, "isDefault", false, "IS_DEFAULT");
    }

    public PollTranslationDao(DaoConfig config) {
        super(config);
    }

    public PollTranslationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Selects between CREATE TABLE and CREATE TABLE IF NOT EXISTS. Only the second form is
        // safe to run against an existing database.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"POLL_TRANSLATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: translationId
                "\"POLL_ID\" INTEGER," + // 1: pollId
                "\"LANGUAGE\" TEXT," + // 2: language
                "\"TITLE\" TEXT," + // 3: title
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"IS_DEFAULT\" INTEGER NOT NULL);"); // 5: isDefault
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POLL_TRANSLATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PollTranslation entity) {
        // Slots for null fields are skipped below. Clearing first turns them into NULL rather than
        // values left over from the previous bind.
        stmt.clearBindings();

        Long translationId = entity.getTranslationId();
        if (translationId != null) {
            // An unbound slot 1 lets SQLite assign the key through the rowid alias.
            stmt.bindLong(1, translationId);
        }

        Long pollId = entity.getPollId();
        if (pollId != null) {
            stmt.bindLong(2, pollId);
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
        // The flag is always bound, as 1L for true and 0L for false, because its column rejects
        // NULL.
        stmt.bindLong(6, entity.isDefault() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PollTranslation entity) {
        // Binds the same six slots in the same order as the DatabaseStatement overload.
        stmt.clearBindings();

        Long translationId = entity.getTranslationId();
        if (translationId != null) {
            stmt.bindLong(1, translationId);
        }

        Long pollId = entity.getPollId();
        if (pollId != null) {
            stmt.bindLong(2, pollId);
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
        stmt.bindLong(6, entity.isDefault() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key cell comes back as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PollTranslation readEntity(Cursor cursor, int offset) {
        // Strings and ids are wrapped in isNull checks, since getLong would give 0 and getString
        // may give null for a NULL cell. The flag at offset + 5 is read as getShort != 0, so only
        // a stored 0 reads as false.
        PollTranslation entity = new PollTranslation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // translationId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pollId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // language
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.getShort(offset + 5) != 0 // isDefault
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, PollTranslation entity, int offset) {
        // Reads the row into a new entity and passes it, with the caller's entity, to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(PollTranslation entity, long rowId) {
        // Stores the generated row id in translationId, so a later update or delete can find the
        // row.
        entity.setTranslationId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PollTranslation entity) {
        if (entity != null) {
            return entity.getTranslationId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PollTranslation entity) {
        // A null translationId means the entity has not been stored under a key.
        return entity.getTranslationId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Built on the first call and then kept. It is shared across threads, and each call takes a
     * per-thread copy.
     */
    private Query<PollTranslation> pollTranslationsQuery;

    /** Translations of the given poll, built once and reused with a new parameter. */
    public List<PollTranslation> _queryPoll_Translations(Long pollId) {
        // Locking on the DAO keeps two first calls from building the query at the same time.
        synchronized (this) {
            if (pollTranslationsQuery == null) {
                QueryBuilder<PollTranslation> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0. Each call replaces it with the poll id it was
                // given.
                queryBuilder.where(Properties.PollId.eq(null));
                pollTranslationsQuery = queryBuilder.build();
            }
        }
        // The per-thread instance keeps one thread's setParameter from changing the query another
        // thread is running.
        Query<PollTranslation> query = pollTranslationsQuery.forCurrentThread();
        // For pollId 3 the query selects rows with POLL_ID = 3. A null pollId compares with =
        // NULL, which matches nothing, so the result is an empty list.
        query.setParameter(0, pollId);
        return query.list();
    }

}
