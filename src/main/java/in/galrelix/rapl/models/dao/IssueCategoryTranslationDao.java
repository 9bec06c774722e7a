/*
 * Maps IssueCategoryTranslation objects to the ISSUE_CATEGORY_TRANSLATION table through greenDAO's
 * AbstractDao hooks. bindValues writes the columns in Properties order, and readKey and readEntity
 * read them back from a Cursor. Every column except IS_DEFAULT is nullable, so null fields are
 * skipped when binding and tested with isNull when reading. _queryIssueCategory_Translations
 * selects all rows whose CATEGORY_ID equals a given id. It builds that query once and reuses it
 * with a new parameter on each call.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model.translation.IssueCategoryTranslation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import java.util.List;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.Query;

/**
 * DAO for table "ISSUE_CATEGORY_TRANSLATION".
 */
public class IssueCategoryTranslationDao extends AbstractDao<IssueCategoryTranslation, Long> {

    public static final String TABLENAME = "ISSUE_CATEGORY_TRANSLATION";

    /**
     * Properties of entity IssueCategoryTranslation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A boxed Long key, so a new translation can have a null id and take an SQLite-assigned
         * one when inserted.
         */
        public final static Property TransId = new Property(0, Long.class, "transId", true, "_id");
        public final static Property CategoryId = new Property(1, Long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Language = new Property(3, String.class, "language", false, "LANGUAGE");
        /**
         * The only NOT NULL column. It is stored as INTEGER 1 or 0 because SQLite has no boolean
         * type.
         */
        public final static Property IsDefault = new Property(4, boolean.class, "isDefault", false, "IS_DEFAULT");
    }

    public IssueCategoryTranslationDao(DaoConfig config) {
        super(config);
    }

    public IssueCategoryTranslationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ISSUE_CATEGORY_TRANSLATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: transId
                "\"CATEGORY_ID\" INTEGER," + // 1: categoryId
                "\"NAME\" TEXT," + // 2: name
                "\"LANGUAGE\" TEXT," + // 3: language
                "\"IS_DEFAULT\" INTEGER NOT NULL);"); // 4: isDefault
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ISSUE_CATEGORY_TRANSLATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IssueCategoryTranslation entity) {
        // Null fields are skipped below rather than bound. Clearing first makes each skipped slot
        // bind NULL instead of the value left from the previous entity on a reused statement.
        stmt.clearBindings();

        Long transId = entity.getTransId();
        if (transId != null) {
            // Leaving slot 1 unbound when transId is null makes SQLite pick the row id, because
            // "_id INTEGER PRIMARY KEY" aliases the rowid.
            stmt.bindLong(1, transId);
        }

        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(2, categoryId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(4, language);
        }
        // True is bound as 1 and false as 0.
        stmt.bindLong(5, entity.isDefault() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IssueCategoryTranslation entity) {
        // Mirrors the DatabaseStatement variant slot for slot, so any column change must be made
        // in both methods.
        stmt.clearBindings();

        Long transId = entity.getTransId();
        if (transId != null) {
            stmt.bindLong(1, transId);
        }

        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(2, categoryId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(4, language);
        }
        stmt.bindLong(5, entity.isDefault() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL "_id" cell, matching the boxed key type.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public IssueCategoryTranslation readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull before reading, since getLong would turn
        // NULL into 0. IS_DEFAULT is read as getShort != 0, so any stored nonzero value, for
        // example 2, comes back as true.
        IssueCategoryTranslation entity = new IssueCategoryTranslation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // transId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // categoryId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // language
            cursor.getShort(offset + 4) != 0 // isDefault
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, IssueCategoryTranslation entity, int offset) {
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(IssueCategoryTranslation entity, long rowId) {
        // Copies the SQLite-assigned row id into the entity, so an entity inserted with a null
        // transId holds its new key afterwards.
        entity.setTransId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(IssueCategoryTranslation entity) {
        if (entity != null) {
            return entity.getTransId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(IssueCategoryTranslation entity) {
        // A null transId means the entity has not been stored under a key yet.
        return entity.getTransId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Lazily built query shared by all threads that use this DAO. Each call takes its own
     * per-thread copy of it.
     */
    private Query<IssueCategoryTranslation> queryIssueCategory_TranslationsQuery;

    /** Translations of the given issue category, built once and reused with a new parameter. */
    public List<IssueCategoryTranslation> _queryIssueCategory_Translations(Long categoryId) {
        // The lock makes sure only one thread builds and stores the query when two threads make
        // their first call at the same moment.
        synchronized (this) {
            if (queryIssueCategory_TranslationsQuery == null) {
                QueryBuilder<IssueCategoryTranslation> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0. The real category id is supplied later
                // through setParameter.
                queryBuilder.where(Properties.CategoryId.eq(null));
                queryIssueCategory_TranslationsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setting its
        // parameter cannot race with other threads using the shared query.
        Query<IssueCategoryTranslation> query = queryIssueCategory_TranslationsQuery.forCurrentThread();
        // For categoryId 7 the query runs as CATEGORY_ID = 7. A null id gives CATEGORY_ID = NULL,
        // which matches no row in SQL, so the list comes back empty.
        query.setParameter(0, categoryId);
        return query.list();
    }

}
