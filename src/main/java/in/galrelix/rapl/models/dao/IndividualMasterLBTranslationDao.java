/*
 * Maps leaderboard translation entities to rows of one SQLite table and back, for use by
 * greenDAO's AbstractDao. The column order is fixed once and reused everywhere: Properties gives
 * each field an ordinal, createTable declares the columns in that order, bindValues binds field N
 * to parameter N+1, and readEntity reads it from cursor offset+N. A change to one of these must be
 * made in all of them. After an insert the row id is written back into the entity, and
 * queryByMasterId lists the rows that share one MASTER_ID value through a cached query.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.leaderboard.IndividualMasterTranslation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import java.util.List;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.Query;

/**
 * DAO for table "INDIVIDUAL_MASTER_LBTRANSLATION".
 */
public class IndividualMasterLBTranslationDao extends AbstractDao<IndividualMasterTranslation, Long> {

    /**
     * The same table name is also written out as a literal in createTable and dropTable, so
     * renaming it means editing all three places.
     */
    public static final String TABLENAME = "INDIVIDUAL_MASTER_LBTRANSLATION";

    /**
     * Properties of entity IndividualMasterTranslation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the field's column position. For example, Language (3) is bound at
         * parameter 4 and read at cursor offset+3. Id is the primary key and is stored in the
         * "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property Language = new Property(3, String.class, "language", false, "LANGUAGE");
        /**
         * The primitive boolean means this column is declared NOT NULL and always holds 0 or 1.
         */
        public final static Property DefaultFlag = new Property(4, boolean.class, "defaultFlag", false, "DEFAULT_FLAG");
        public final static Property MasterId = new Property(5, Long.class, "masterId", false, "MASTER_ID");
        public final static Property Information = new Property(6, String.class, "information", false, "INFORMATION");
    }

    public IndividualMasterLBTranslationDao(DaoConfig config) {
        super(config);
    }

    public IndividualMasterLBTranslationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the call does not fail when the table already exists, so it can be
        // repeated on every schema setup.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is an INTEGER PRIMARY KEY, so inserting a row with a null id lets SQLite assign
        // the next rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"INDIVIDUAL_MASTER_LBTRANSLATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"LANGUAGE\" TEXT," + // 3: language
                "\"DEFAULT_FLAG\" INTEGER NOT NULL," + // 4: defaultFlag
                "\"MASTER_ID\" INTEGER," + // 5: masterId
                "\"INFORMATION\" TEXT);"); // 6: information
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, execSQL raises an error if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INDIVIDUAL_MASTER_LBTRANSLATION\"";
        db.execSQL(sql);
    }

    /**
     * The statement may be reused from an earlier entity, so clearBindings runs first. Any
     * parameter left unbound because its field is null is then NULL, not a leftover value from the
     * previous entity.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, IndividualMasterTranslation entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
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
        // The flag is always bound because its column is NOT NULL. true becomes 1 and false
        // becomes 0.
        stmt.bindLong(5, entity.isDefault() ? 1L: 0L);

        Long masterId = entity.getMasterId();
        if (masterId != null) {
            stmt.bindLong(6, masterId);
        }

        String information = entity.getInformation();
        if (information != null) {
            stmt.bindString(7, information);
        }
    }

    /**
     * This overload does the same work for the Android SQLiteStatement type. Its parameter order
     * must match the other overload exactly.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, IndividualMasterTranslation entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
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
        stmt.bindLong(5, entity.isDefault() ? 1L: 0L);

        Long masterId = entity.getMasterId();
        if (masterId != null) {
            stmt.bindLong(6, masterId);
        }

        String information = entity.getInformation();
        if (information != null) {
            stmt.bindString(7, information);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice, so it is read at offset+0. The
        // offset is non-zero when earlier columns in the row belong to something else.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public IndividualMasterTranslation readEntity(Cursor cursor, int offset) {
        // Example at offset 0: the row (7, "Quiz", NULL, "en", 1, 3, NULL) gives id 7, title
        // "Quiz", description null, language "en", defaultFlag true, masterId 3 and information
        // null. The flag is true for any non-zero value.
        IndividualMasterTranslation entity = new IndividualMasterTranslation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // language
            cursor.getShort(offset + 4) != 0, // defaultFlag
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // masterId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // information
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, IndividualMasterTranslation entity, int offset) {
        // A fresh entity is built from the row and passed to EntityFields.copy together with the
        // caller's instance, so the existing object is filled from the row.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(IndividualMasterTranslation entity, long rowId) {
        // The rowid that SQLite assigned is stored in the entity. Later updates and deletes then
        // use it to find the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(IndividualMasterTranslation entity) {
        // A null entity gives a null key here. hasKey, by contrast, dereferences its argument and
        // throws on null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(IndividualMasterTranslation entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type can be changed in place, for
        // example when it sets the key after an insert.
        return true;
    }

    /**
     * This query is built on first use and then shared. Building it is guarded by the monitor of
     * this DAO.
     */
    private Query<IndividualMasterTranslation> queryByMasterIdQuery;

    /** Translations of the given individual master leaderboard, built once and reused with a new parameter. */
    public List<IndividualMasterTranslation> queryByMasterId(Long masterId) {
        synchronized (this) {
            // Checking and assigning inside the lock ensures that concurrent first callers build
            // the query only once.
            if (queryByMasterIdQuery == null) {
                QueryBuilder<IndividualMasterTranslation> queryBuilder = queryBuilder();
                // The eq(null) condition only reserves parameter 0. The real value is set on each
                // call.
                queryBuilder.where(Properties.MasterId.eq(null));
                queryByMasterIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy of the query, so setting the parameter
        // on the next line cannot affect a list call running on another thread.
        Query<IndividualMasterTranslation> query = queryByMasterIdQuery.forCurrentThread();
        // A null masterId is compared with SQL "=", which never matches NULL, so the result is an
        // empty list.
        query.setParameter(0, masterId);
        return query.list();
    }

}
