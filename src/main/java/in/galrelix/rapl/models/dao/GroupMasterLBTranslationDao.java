/*
 * Maps LeaderboardTranslation rows of GROUP_MASTER_LBTRANSLATION to objects and back for
 * greenDAO's AbstractDao, with the translation id held as the _id key. Writes go through
 * bindValues, reads through readEntity, and inserts report the new row id through
 * updateKeyAfterInsert. All three depend on the same seven-column order that createTable defines.
 * findByMasterId returns the translations for one master id, with the default translation first,
 * using one query built lazily and shared by all callers.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import app.leaderboard.model.LeaderboardTranslation;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "GROUP_MASTER_LBTRANSLATION".
 */
public class GroupMasterLBTranslationDao extends AbstractDao<LeaderboardTranslation, Long> {

    public static final String TABLENAME = "GROUP_MASTER_LBTRANSLATION";

    /**
     * Properties of entity LeaderboardTranslation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is bound at statement index n + 1 and read at cursor offset + n; for example,
         * Info (6) is bound at 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property Language = new Property(3, String.class, "language", false, "LANGUAGE");
        public final static Property IsDefault = new Property(4, boolean.class, "isDefault", false, "IS_DEFAULT");
        public final static Property MasterId = new Property(5, Long.class, "masterId", false, "MASTER_ID");
        public final static Property Info = new Property(6, String.class, "info", false, "INFO");
    }

    /**
     * Built once by findByMasterId while holding the DAO's lock, then reused by every call.
     */
    private Query<LeaderboardTranslation> masterIdQuery;

    public GroupMasterLBTranslationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS variant lets the call run on an existing schema without failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id here is INTEGER PRIMARY KEY without AUTOINCREMENT, so an unbound id gets a fresh
        // SQLite rowid that may repeat the id of a deleted row. IS_DEFAULT is NOT NULL, so it is
        // always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_MASTER_LBTRANSLATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"LANGUAGE\" TEXT," + // 3: language
                "\"IS_DEFAULT\" INTEGER NOT NULL ," + // 4: isDefault
                "\"MASTER_ID\" INTEGER," + // 5: masterId
                "\"INFO\" TEXT);"); // 6: info
    }


    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LeaderboardTranslation entity, long rowId) {
        // Copies the SQLite-assigned row id into the entity through setTransId so later updates
        // and deletes find the row.
        entity.setTransId(rowId);
        return rowId;
    }

    public List<LeaderboardTranslation> findByMasterId(Long masterId) {
        synchronized (this) {
            if (masterIdQuery == null) {
                QueryBuilder<LeaderboardTranslation> queryBuilder = queryBuilder();
                // The null argument only creates parameter 0, which setParameter fills on each
                // call.
                queryBuilder.where(Properties.MasterId.eq(null));
                // T is the alias greenDAO uses for the entity table in the SQL it generates.
                // Sorting the 0/1 column descending returns default rows first: rows with
                // IS_DEFAULT 0, 1, 0 come back with the 1 first. Order among equal values is not
                // fixed.
                queryBuilder.orderRaw("T.'IS_DEFAULT' DESC");
                masterIdQuery = queryBuilder.build();
            }
        }
        // A per-thread copy keeps concurrent callers from sharing one parameter array.
        Query<LeaderboardTranslation> query = masterIdQuery.forCurrentThread();
        query.setParameter(0, masterId);
        return query.list();
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LeaderboardTranslation entity) {
        // Clearing first makes every nullable field skipped below go in as NULL rather than a
        // value left from the last use of the statement.
        stmt.clearBindings();

        // A null transId leaves _id unbound so the insert gets a generated rowid.
        Long transId = entity.getTransId();
        if (transId != null) {
            stmt.bindLong(1, transId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(4, language);
        }
        // isDefault has no null form and is stored as 1 or 0.
        stmt.bindLong(5, entity.isDefault() ? 1L : 0L);

        Long masterId = entity.getMasterId();
        if (masterId != null) {
            stmt.bindLong(6, masterId);
        }

        // getInformation supplies the INFO column at index 7, which readEntity reads back as the
        // info argument.
        String info = entity.getInformation();
        if (info != null) {
            stmt.bindString(7, info);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LeaderboardTranslation entity) {
        // Must stay in step with the SQLiteStatement overload above: same indexes, same null
        // skips.
        stmt.clearBindings();

        Long transId = entity.getTransId();
        if (transId != null) {
            stmt.bindLong(1, transId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(4, language);
        }
        stmt.bindLong(5, entity.isDefault() ? 1L : 0L);

        Long masterId = entity.getMasterId();
        if (masterId != null) {
            stmt.bindLong(6, masterId);
        }

        String info = entity.getInformation();
        if (info != null) {
            stmt.bindString(7, info);
        }
    }

    @Override
    public Long getKey(LeaderboardTranslation entity) {
        if (entity != null) {
            return entity.getTransId();
        } else {
            return null;
        }
    }

    @Override
    public LeaderboardTranslation readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; isDefault is read with getShort(...) != 0, so any nonzero
        // stored value becomes true.
        LeaderboardTranslation entity = new LeaderboardTranslation(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // language
                cursor.getShort(offset + 4) != 0, // isDefault
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // masterId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // info
        );
        return entity;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected boolean hasKey(LeaderboardTranslation entity) {
        // Null entity or null transId both mean no key, which AbstractDao treats as not yet
        // stored.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, LeaderboardTranslation entity, int offset) {
        // Reads the row into a new instance and hands it with the caller's object to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
