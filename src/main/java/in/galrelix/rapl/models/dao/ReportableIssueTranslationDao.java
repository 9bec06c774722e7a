/*
 * Maps ReportableIssueTranslation objects to a six-column SQLite table and offers a lookup of all
 * translations for one issue. Every column except IS_DEFAULT is nullable, so both bind methods
 * skip null getters and readEntity checks isNull before reading each column. The key is a nullable
 * Long in transId. When it is null on insert, SQLite assigns the row id, which
 * updateKeyAfterInsert then stores back. findByIssueId builds its query once, caches it in
 * issue_TranslationsQuery and binds the issue id again on each call.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.model.translation.ReportableIssueTranslation;

import java.util.List;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "REPORTABLE_ISSUE_TRANSLATION".
 */
public class ReportableIssueTranslationDao extends AbstractDao {

    public static final String TABLENAME = "REPORTABLE_ISSUE_TRANSLATION";

    /**
     * Properties of entity ReportableIssueTranslation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 match the table's column order and readEntity's offsets. Bind slots are
         * the ordinal plus one, so Language at ordinal 2 binds at slot 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IssueId = new Property(1, Long.class, "issueId", false, "ISSUE_ID");
        public final static Property Language = new Property(2, String.class, "language", false, "LANGUAGE");
        public final static Property ElaborateText = new Property(3, String.class, "elaborateText", false, "ELABORATE_TEXT");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property IsDefault = new Property(5, boolean.class, "isDefault", false, "IS_DEFAULT");
    }

    /**
     * Built on the first findByIssueId call and reused by every later call; it is checked and
     * assigned only while holding this DAO's monitor.
     */
    private Query issue_TranslationsQuery;
    
    public ReportableIssueTranslationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without NOT NULL, so a row inserted with a null id receives
        // SQLite's next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"REPORTABLE_ISSUE_TRANSLATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ISSUE_ID\" INTEGER," + // 1: issueId
                "\"LANGUAGE\" TEXT," + // 2: language
                "\"ELABORATE_TEXT\" TEXT," + // 3: elaborateText
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"IS_DEFAULT\" INTEGER NOT NULL );"); // 5: isDefault
    }

    protected final void bindStatementValues(SQLiteStatement stmt, ReportableIssueTranslation entity) {
        // Needed because null fields are skipped below. Without clearing, a reused statement would
        // keep the previous entity's value in a skipped slot instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getTransId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long issueId = entity.getIssueId();
        if (issueId != null) {
            stmt.bindLong(2, issueId);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(3, language);
        }
 
        String elaborateText = entity.getElaborateText();
        if (elaborateText != null) {
            stmt.bindString(4, elaborateText);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
        // IS_DEFAULT is NOT NULL, so it is bound on every call, as 1 or 0.
        stmt.bindLong(6, entity.isDefault() ? 1L: 0L);
    }

    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, ReportableIssueTranslation entity) {
        stmt.clearBindings();
 
        Long id = entity.getTransId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long issueId = entity.getIssueId();
        if (issueId != null) {
            stmt.bindLong(2, issueId);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(3, language);
        }
 
        String elaborateText = entity.getElaborateText();
        if (elaborateText != null) {
            stmt.bindString(4, elaborateText);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
        stmt.bindLong(6, entity.isDefault() ? 1L: 0L);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id instead of 0, which keeps the key type nullable.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public ReportableIssueTranslation readEntity(Cursor cursor, int offset) {
        ReportableIssueTranslation entity = new ReportableIssueTranslation(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // issueId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // language
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // elaborateText
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.getShort(offset + 5) != 0 // isDefault
        );
        return entity;
    }
    
    protected final Long updateKeyAfterInsert(ReportableIssueTranslation entity, long rowId) {
        // Stores the SQLite row id in transId, so the entity carries the key it was inserted
        // under.
        entity.setTransId(rowId);
        return rowId;
    }
    
    /**
     * Yields null both for a null entity and for one whose transId is unset, so hasKey is false
     * for a translation that has no id yet.
     */
    public Long readKey(ReportableIssueTranslation entity) {
        if(entity != null) {
            return entity.getTransId();
        } else {
            return null;
        }
    }

    public List findByIssueId(Long id) {
        synchronized (this) {
            // The check and the build happen inside the synchronized block, so two threads cannot
            // both build and assign the cached query.
            if (issue_TranslationsQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                // The null here is only a placeholder for parameter 0, which setParameter fills
                // with the requested id on each call.
                queryBuilder.where(Properties.IssueId.eq(null));
                // Sorts IS_DEFAULT descending, so rows stored with 1 come before rows stored with
                // 0. For three translations flagged 0, 1 and 0, the flagged one is listed first. T
                // is the alias greenDAO gives the table in built queries.
                queryBuilder.orderRaw("T."+"'IS_DEFAULT'"+" DESC");
                issue_TranslationsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setting its
        // parameter does not disturb the same cached query in use on another thread.
        Query query = issue_TranslationsQuery.forCurrentThread();
        query.setParameter(0, id);
        return query.list();
    }

    // Untyped entry points of the base DAO, delegating to the typed methods above

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((ReportableIssueTranslation) entity, rowId);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindStatementValues(stmt, (ReportableIssueTranslation) entity);
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (ReportableIssueTranslation) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return readKey((ReportableIssueTranslation) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
