/*
 * Maps LeaderboardTranslation objects to the LEADERBOARD_TRANSLATION table through greenDAO's
 * AbstractDao. Writes bind parameters 1 to 8, and loads read cursor columns offset+0 to offset+7,
 * both in the order of Properties and createTable. The key is the _id column, held on the entity
 * as transId; after an insert it is set through updateKeyAfterInsert and setKey. Beyond the base
 * class hooks, getListByLbId builds one LB_ID query the first time it is called and reuses it for
 * every later lookup.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import java.util.List;

import leaderboard.LeaderboardTranslation;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "LEADERBOARD_TRANSLATION".
*/
public class LeaderboardTranslationDao extends AbstractDao {

    public static final String TABLENAME = "LEADERBOARD_TRANSLATION";

    /**
     * Properties of entity LeaderboardTranslation.<br/>
     * Can be used for queries and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor offset readEntity uses and the bind index minus one; for
         * example, Language at ordinal 3 binds at index 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LbId = new Property(1, Long.class, "lbId", false, "LB_ID");
        public final static Property Information = new Property(2, String.class, "information", false, "INFORMATION");
        public final static Property Language = new Property(3, String.class, "language", false, "LANGUAGE");
        public final static Property IsIndividual = new Property(4, boolean.class, "isIndividual", false, "IS_INDIVIDUAL");
        public final static Property IsDefault = new Property(5, boolean.class, "isDefault", false, "IS_DEFAULT");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(7, String.class, "description", false, "DESCRIPTION");
    }

    /**
     * Built once on first use, under the DAO's lock, and then shared. Lookups work on per-thread
     * copies from forCurrentThread, not on this instance directly.
     */
    private Query lbIdQuery;

    public LeaderboardTranslationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals, the bind indexes and the readEntity
        // offsets.
        db.execSQL("CREATE TABLE " + constraint + "\"LEADERBOARD_TRANSLATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LB_ID\" INTEGER," + // 1: lbId
                "\"INFORMATION\" TEXT," + // 2: information
                "\"LANGUAGE\" TEXT," + // 3: language
                "\"IS_INDIVIDUAL\" INTEGER NOT NULL ," + // 4: isIndividual
                "\"IS_DEFAULT\" INTEGER NOT NULL ," + // 5: isDefault
                "\"TITLE\" TEXT," + // 6: title
                "\"DESCRIPTION\" TEXT);"); // 7: description
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true for every translation, so the base class treats these rows as updatable.
        return true;
    }
    
    @Override
    protected  Object updateKeyAfterInsert(Object entity, long rowId) {
        // rowId is the ID SQLite returned for the insert; it becomes the transId of an entity
        // inserted without one.
        return setKey((LeaderboardTranslation) entity, rowId);
    }

    /** @inheritdoc */
    @Override
    public Object getKey(Object entity) {
        // A non-LeaderboardTranslation argument fails the cast; a null yields a null key.
        return getKeyTyped((LeaderboardTranslation) entity);
    }
    
    /** Lists the translations of the given leaderboard, default translations first. */
    public List getListByLbId(Long lbId) {
        // The lock guards only the lazy build, so two threads calling this for the first time
        // cannot both build and overwrite the query. The lookup itself runs outside the lock.
        synchronized (this) {
            if (lbIdQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                // The null given to eq is a placeholder for parameter 0, which setParameter
                // replaces on each call.
                queryBuilder.where(Properties.LbId.eq(null));
                // Sorts on IS_DEFAULT descending, so rows stored with 1 come before rows with 0. T
                // is the alias greenDAO gives the table in its SELECT, and rows with equal
                // IS_DEFAULT have no set order.
                queryBuilder.orderRaw("T.'IS_DEFAULT' DESC");
                lbIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's instance of the shared query, so setting the
        // parameter here leaves other threads' lookups alone.
        Query query = lbIdQuery.forCurrentThread();
        query.setParameter(0, lbId);
        return query.list();
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        // Both bindValues overloads forward to binders with the same mapping; keep the two in
        // step.
        bindStatementValues(stmt, (LeaderboardTranslation) entity);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindDatabaseValues(stmt, (LeaderboardTranslation) entity);
    }

    protected final void bindStatementValues(SQLiteStatement stmt, LeaderboardTranslation entity) {
        // Clears the previous parameters, so a value skipped below because it is null is written
        // as SQL NULL rather than left over from the last entity.
        stmt.clearBindings();
 
        // _id comes from getTransId. When it is null the index is left unbound, and SQLite assigns
        // the key on insert.
        Long id = entity.getTransId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long lbId = entity.getLeaderboardId();
        if (lbId != null) {
            stmt.bindLong(2, lbId);
        }
 
        String information = entity.getInformation();
        if (information != null) {
            stmt.bindString(3, information);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(4, language);
        }
        // IS_INDIVIDUAL is filled from isTeamBased and IS_DEFAULT from isDefault, each as 1 or 0.
        // The ordering in getListByLbId rests on the IS_DEFAULT value written here.
        stmt.bindLong(5, entity.isTeamBased() ? 1L: 0L);
        stmt.bindLong(6, entity.isDefault() ? 1L: 0L);
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
    }

    protected final void bindDatabaseValues(DatabaseStatement stmt, LeaderboardTranslation entity) {
        // Same mapping as bindStatementValues, for greenDAO's DatabaseStatement.
        stmt.clearBindings();
 
        Long id = entity.getTransId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long lbId = entity.getLeaderboardId();
        if (lbId != null) {
            stmt.bindLong(2, lbId);
        }
 
        String information = entity.getInformation();
        if (information != null) {
            stmt.bindString(3, information);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(4, language);
        }
        stmt.bindLong(5, entity.isTeamBased() ? 1L: 0L);
        stmt.bindLong(6, entity.isDefault() ? 1L: 0L);
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
    }
    
    /**
     * Returns transId, or null for a null entity; a null transId means the entity has no key yet.
     */
    public Long getKeyTyped(LeaderboardTranslation entity) {
        if (entity != null) {
            return entity.getTransId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public LeaderboardTranslation readEntity(Cursor cursor, int offset) {
        // Reads relative to offset. Null columns stay null, and a boolean is true for any nonzero
        // stored value.
        LeaderboardTranslation entity = new LeaderboardTranslation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // lbId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // information
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // language
            cursor.getShort(offset + 4) != 0, // isIndividual
            cursor.getShort(offset + 5) != 0, // isDefault
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // description
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column, relative to offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    protected final Long setKey(LeaderboardTranslation entity, long rowId) {
        // Stores the row ID as transId and returns it as the key.
        entity.setTransId(rowId);
        return rowId;
    }
    

    @Override
    protected boolean hasKey(Object entity) {
        // A null transId means no key, so greenDAO's save inserts rather than updates.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Builds a fresh translation with readEntity and passes it with the given entity to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
