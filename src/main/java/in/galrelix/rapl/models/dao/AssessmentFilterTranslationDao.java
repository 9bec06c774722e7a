/*
 * Maps BadgeTranslation objects to rows of the ASSESSMENT_FILTER_TRANSLATION table through
 * greenDAO's AbstractDao. The key property is named transId and is stored in _id. bindValues reads
 * the key with getId, while updateKeyAfterInsert writes the new row id with setTransId. Title,
 * description and language are nullable text, and isDefault is always stored as 1 or 0. A cached
 * query returns all rows whose ASSESSMENT_ID equals a given id, whatever languages are stored for
 * it.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.DaoSession;
import app.dao.EntityFields;
import app.model3.BadgeTranslation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "ASSESSMENT_FILTER_TRANSLATION".
 */
public class AssessmentFilterTranslationDao extends AbstractDao<BadgeTranslation, Long> {

    public static final String TABLENAME = "ASSESSMENT_FILTER_TRANSLATION";

    /**
     * Properties of entity BadgeTranslation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * TransId is the key property and maps to _id. Ordinals give cursor positions and are one
         * below the bind indices used in bindValues.
         */
        public final static Property TransId = new Property(0, Long.class, "transId", true, "_id");
        public final static Property AssessmentId = new Property(1, Long.class, "assessmentId", false, "ASSESSMENT_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property Language = new Property(4, String.class, "language", false, "LANGUAGE");
        public final static Property IsDefault = new Property(5, boolean.class, "isDefault", false, "IS_DEFAULT");
    }

    public AssessmentFilterTranslationDao(DaoConfig config) {
        super(config);
    }

    public AssessmentFilterTranslationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IS_DEFAULT is the only NOT NULL column and holds 1 or 0; _id is SQLite's row id,
        // assigned when NULL is inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSESSMENT_FILTER_TRANSLATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: transId
                "\"ASSESSMENT_ID\" INTEGER," + // 1: assessmentId
                "\"TITLE\" TEXT," + // 2: title
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"LANGUAGE\" TEXT," + // 4: language
                "\"IS_DEFAULT\" INTEGER NOT NULL);"); // 5: isDefault
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSESSMENT_FILTER_TRANSLATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BadgeTranslation entity) {
        // Bindings are cleared because the statement is reused; null fields skipped below are then
        // inserted as NULL.
        stmt.clearBindings();

        Long transId = entity.getId();
        // A null key leaves _id unbound, so SQLite assigns a row id on insert.
        if (transId != null) {
            stmt.bindLong(1, transId);
        }

        Long assessmentId = entity.getAssessmentId();
        if (assessmentId != null) {
            stmt.bindLong(2, assessmentId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(5, language);
        }
        // isDefault is a primitive boolean and is always bound, as 1 or 0.
        stmt.bindLong(6, entity.isDefault() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BadgeTranslation entity) {
        // Must match the DatabaseStatement version above, index for index.
        stmt.clearBindings();

        Long transId = entity.getId();
        if (transId != null) {
            stmt.bindLong(1, transId);
        }

        Long assessmentId = entity.getAssessmentId();
        if (assessmentId != null) {
            stmt.bindLong(2, assessmentId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(5, language);
        }
        stmt.bindLong(6, entity.isDefault() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BadgeTranslation readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward. Nullable text gives null on NULL, and IS_DEFAULT is
        // read as a short, where any nonzero value becomes true.
        BadgeTranslation entity = new BadgeTranslation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // transId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // assessmentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // language
            cursor.getShort(offset + 5) != 0 // isDefault
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, BadgeTranslation entity, int offset) {
        // Decodes a new entity from the row, then passes it, with the target, to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(BadgeTranslation entity, long rowId) {
        // Stores the row id assigned on insert through setTransId and returns it as the key.
        entity.setTransId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BadgeTranslation entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BadgeTranslation entity) {
        // Requires a non-null entity; returns true once getId gives an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Cached query prototype for queryTranslations, built once and shared across threads.
     */
    private Query<BadgeTranslation> assessmentIdQuery;

    /** Translations of the given assessment filter, built once and reused with a new parameter. */
    public List<BadgeTranslation> queryTranslations(Long assessmentId) {
        // Locking keeps two threads from building the query at once.
        synchronized (this) {
            if (assessmentIdQuery == null) {
                QueryBuilder<BadgeTranslation> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.AssessmentId.eq(null));
                assessmentIdQuery = queryBuilder.build();
            }
        }
        // Each call works on its own thread's copy of the query and sets parameter 0, the
        // placeholder reserved by eq(null), to the assessment id.
        Query<BadgeTranslation> query = assessmentIdQuery.forCurrentThread();
        query.setParameter(0, assessmentId);
        return query.list();
    }

}
