/*
 * Maps AssessmentTranslation objects to rows of the ASSESSMENT_TRANSLATION table through
 * greenDAO's AbstractDao, with each field's column position fixed in Properties. bindValues writes
 * an entity into an insert or update statement, and readEntity rebuilds one from a cursor.
 * updateKeyAfterInsert stores the new row id through setTransId. findByAssessmentId and
 * findAllByAssessmentId return one assessment's translations with rows flagged IS_DEFAULT first.
 * Each lookup uses its own query, built on first use and cached.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.model2.AssessmentTranslation;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import org.greenrobot.greendao.internal.DaoConfig;

public class AssessmentTranslationDao extends AbstractDao<AssessmentTranslation, Long> {

    public static final String TABLENAME = "ASSESSMENT_TRANSLATION";

    /**
     * The ordinal of each Property maps to cursor column offset+ordinal and statement slot
     * ordinal+1. IsDefault is a primitive boolean, so its column is NOT NULL.
     */
    public static class Properties{
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AssessmentId = new Property(1, Long.class, "assessmentId", false, "ASSESSMENT_ID");
        public final static Property Language = new Property(2, String.class, "language", false, "LANGUAGE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property IsDefault = new Property(5, boolean.class, "isDefault", false, "IS_DEFAULT");
    }

    /**
     * Each field caches the built query for one finder method and stays null until that method is
     * first called.
     */
    private Query assessmentIdQuery;
    private Query assessmentIdQueryAlt;

    public AssessmentTranslationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so creating an already existing table is a no-op instead
        // of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ASSESSMENT_TRANSLATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ASSESSMENT_ID\" INTEGER," + // 1: assessmentId
                "\"LANGUAGE\" TEXT," + // 2: language
                "\"TITLE\" TEXT," + // 3: title
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"IS_DEFAULT\" INTEGER NOT NULL );"); // 5: isDefault
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AssessmentTranslation entity) {
        // Clearing first means every null field below ends up bound as NULL. Without it, a reused
        // statement would keep the previous translation's values. A null id lets SQLite choose the
        // row id.
        stmt.clearBindings();
 
        Long id = entity.getTransId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long assessmentId = entity.getAssessmentId();
        if (assessmentId != null) {
            stmt.bindLong(2, assessmentId);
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
        // Stored as 1 or 0, because SQLite has no boolean type.
        stmt.bindLong(6, entity.isDefault() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssessmentTranslation entity) {
        // Mirrors the SQLiteStatement overload slot for slot. Editing one without the other would
        // make writes differ by statement type.
        stmt.clearBindings();
 
        Long id = entity.getTransId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long assessmentId = entity.getAssessmentId();
        if (assessmentId != null) {
            stmt.bindLong(2, assessmentId);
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
    public Long getKey(AssessmentTranslation entity) {
        // A null entity gives a null key, so hasKey reports false for it.
        if(entity != null) {
            return entity.getTransId();
        } else {
            return null;
        }
    }

    @Override 
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to reload a row into an existing entity through the three-argument
        // readEntity.
        return true;
    } 

    @Override
    public AssessmentTranslation readEntity(Cursor cursor, int offset) {
        // isDefault is read with getShort and is true for any nonzero value, matching the 1 or 0
        // written by bindValues. The other fields turn SQL NULL into null.
        AssessmentTranslation entity = new AssessmentTranslation(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // assessmentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // language
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.getShort(offset + 5) != 0 // isDefault
        );
        return entity;
    }
    
    @Override
    protected final Long updateKeyAfterInsert(AssessmentTranslation entity, long rowId) {
        // The row id SQLite returned becomes the entity's id, so later updates or deletes of this
        // object hit the same row.
        entity.setTransId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public List findByAssessmentId(Long assessmentId){
        // The lock makes concurrent first calls share one built query. The eq(null) placeholder is
        // replaced by setParameter below.
        synchronized (this) {
            if (assessmentIdQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                queryBuilder.where(Properties.AssessmentId.eq(null));
                // Descending IS_DEFAULT returns the default translation first. With rows flagged 0
                // and 1, the row flagged 1 comes first.
                queryBuilder.orderRaw("T.'IS_DEFAULT' DESC");
                assessmentIdQuery = queryBuilder.build();
            }
        }
        // Each thread works on its own copy of the query, so its parameter does not leak into
        // another thread's call.
        Query query = assessmentIdQuery.forCurrentThread();
        query.setParameter(0, assessmentId);
        return query.list();
    }

    public List findAllByAssessmentId(Long assessmentId){
        // Builds the same condition and ordering as findByAssessmentId, but caches the result in
        // assessmentIdQueryAlt rather than sharing that method's query.
        synchronized (this) {
            if (assessmentIdQueryAlt == null) {
                QueryBuilder queryBuilder = queryBuilder();
                queryBuilder.where(Properties.AssessmentId.eq(null));
                queryBuilder.orderRaw("T.'IS_DEFAULT' DESC");
                assessmentIdQueryAlt = queryBuilder.build();
            }
        }
        // Per-thread copy, as in findByAssessmentId, so the parameter set here affects only this
        // thread.
        Query query = assessmentIdQueryAlt.forCurrentThread();
        query.setParameter(0, assessmentId);
        return query.list();
    }

    @Override
    protected boolean hasKey(AssessmentTranslation entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, AssessmentTranslation entity, int offset) {
        // Builds a fresh entity from the row, then passes it and the target to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
