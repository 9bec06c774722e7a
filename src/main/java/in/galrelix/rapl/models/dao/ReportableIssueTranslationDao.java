package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.model.translation.ReportableIssueTranslation;

import java.util.List;

import app.dao.DaoSession;

import tk.a_2;

import wk.f_2;
import wk.g_2;

/**
 * DAO for table "REPORTABLE_ISSUE_TRANSLATION".
 */
public class ReportableIssueTranslationDao extends a_2 {

    /**
     * Must equal the quoted table name used in createTable.
     */
    public static final String TABLENAME = "REPORTABLE_ISSUE_TRANSLATION";

    /**
     * Properties of entity ReportableIssueTranslation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 match the createTable column order. Bind slots are ordinal plus one, and
         * cursor reads use offset plus ordinal.
         */
        public final static tk.f_2 Id = new tk.f_2(0, Long.class, "id", true, "_id");
        public final static tk.f_2 IssueId = new tk.f_2(1, Long.class, "issueId", false, "ISSUE_ID");
        public final static tk.f_2 Language = new tk.f_2(2, String.class, "language", false, "LANGUAGE");
        public final static tk.f_2 ElaborateText = new tk.f_2(3, String.class, "elaborateText", false, "ELABORATE_TEXT");
        public final static tk.f_2 Description = new tk.f_2(4, String.class, "description", false, "DESCRIPTION");
        public final static tk.f_2 IsDefault = new tk.f_2(5, boolean.class, "isDefault", false, "IS_DEFAULT");
    }

    /**
     * Built on the first findByIssueId call and reused by every later call.
     */
    private f_2 issue_TranslationsQuery;
    
    public ReportableIssueTranslationDao(vk.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id has no NOT NULL here, so an insert that leaves it unbound gets the next rowid from
        // SQLite. IS_DEFAULT is the only column that must be present.
        db.e("CREATE TABLE " + constraint + "\"REPORTABLE_ISSUE_TRANSLATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ISSUE_ID\" INTEGER," + // 1: issueId
                "\"LANGUAGE\" TEXT," + // 2: language
                "\"ELABORATE_TEXT\" TEXT," + // 3: elaborateText
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"IS_DEFAULT\" INTEGER NOT NULL );"); // 5: isDefault
    }

    /**
     * Null fields are skipped, so after clearBindings they are written as NULL. A null transId
     * lets SQLite pick the key.
     */
    protected final void bindStatementValues(SQLiteStatement stmt, ReportableIssueTranslation entity) {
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
        // Always bound, as 1 or 0, because IS_DEFAULT is NOT NULL.
        stmt.bindLong(6, entity.isDefault() ? 1L: 0L);
    }

    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, ReportableIssueTranslation entity) {
        stmt.s();
 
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
    protected final boolean B() {
        return true;
    }
    
    @Override
    public Long M(Cursor cursor, int offset) {
        // Returns null for a row whose _id is NULL, matching the nullable Long id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public ReportableIssueTranslation L(Cursor cursor, int offset) {
        // IS_DEFAULT reads back as true for any nonzero value.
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
        // rowId equals _id because _id is INTEGER PRIMARY KEY. This fills in a key that may have
        // been null before the insert.
        entity.setTransId(rowId);
        return rowId;
    }
    
    public Long readKey(ReportableIssueTranslation entity) {
        if(entity != null) {
            return entity.getTransId();
        } else {
            return null;
        }
    }

    /**
     * Returns the translations of one issue, with IS_DEFAULT 1 rows ordered before IS_DEFAULT 0
     * rows.
     */
    public List findByIssueId(Long id) {
        // The lock lets only one thread build and store the shared query. Later calls skip
        // straight to the parameter step.
        synchronized (this) {
            if (issue_TranslationsQuery == null) {
                g_2 queryBuilder = K();
                // The ISSUE_ID condition is built without a value. Each call supplies the id as
                // parameter 0 below.
                queryBuilder.w(Properties.IssueId.a(null));
                queryBuilder.u("T."+"'IS_DEFAULT'"+" DESC");
                issue_TranslationsQuery = queryBuilder.d();
            }
        }
        f_2 query = issue_TranslationsQuery.f();
        query.h(0, id);
        return query.g();
    }

    // Untyped entry points of the base DAO, delegating to the typed methods above

    @Override
    protected Object R(Object entity, long rowId) {
        // Each untyped entry point casts and forwards. An entity of any other type throws
        // ClassCastException.
        return updateKeyAfterInsert((ReportableIssueTranslation) entity, rowId);
    }

    @Override
    protected void d(SQLiteStatement stmt, Object entity) {
        bindStatementValues(stmt, (ReportableIssueTranslation) entity);
    }

    @Override
    protected void e(org.greenrobot.greendao.database.DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (ReportableIssueTranslation) entity);
    }

    @Override
    public Object q(Object entity) {
        return readKey((ReportableIssueTranslation) entity);
    }

}
