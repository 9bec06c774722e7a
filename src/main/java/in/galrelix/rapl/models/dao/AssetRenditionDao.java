/*
 * Persists AssessmentLabel entities in ASSET_RENDITION, a table of an id, an assessment id and a
 * text label. greenDAO's base class calls bindValues to put the three fields into statement
 * positions 1 to 3, and readEntity to rebuild an entity from a cursor row at a given offset. It
 * calls updateKeyAfterInsert to copy SQLite's row id into the entity's id. The column order in
 * Properties, the CREATE TABLE text, the binds and the cursor reads must stay aligned.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model3.AssessmentLabel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ASSET_RENDITION".
 */
public class AssetRenditionDao extends AbstractDao<AssessmentLabel, Long> {

    public static final String TABLENAME = "ASSET_RENDITION";

    /**
     * Properties of entity AssessmentLabel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AssessmentId = new Property(1, Long.class, "assessmentId", false, "ASSESSMENT_ID");
        /**
         * These entries can be passed to queryBuilder conditions, for example
         * Properties.AssessmentId.eq(value) to select the labels of one assessment.
         */
        public final static Property Label = new Property(2, String.class, "label", false, "LABEL");
    }

    public AssetRenditionDao(DaoConfig config) {
        super(config);
    }

    public AssetRenditionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as a nullable INTEGER PRIMARY KEY aliases SQLite's row id, so an entity inserted
        // with a null id receives a new number.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSET_RENDITION\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"ASSESSMENT_ID\" INTEGER," + // 1: assessmentId
                "\"LABEL\" TEXT);"); // 2: label
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSET_RENDITION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssessmentLabel entity) {
        // Clearing first matters because the statement is reused; a null assessmentId or label
        // then goes to the database as NULL instead of a stale value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long assessmentId = entity.getAssessmentId();
        if (assessmentId != null) {
            stmt.bindLong(2, assessmentId);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(3, label);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AssessmentLabel entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long assessmentId = entity.getAssessmentId();
        if (assessmentId != null) {
            stmt.bindLong(2, assessmentId);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(3, label);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AssessmentLabel readEntity(Cursor cursor, int offset) {
        // A NULL LABEL column comes back as a null label, and a NULL id as a null key.
        AssessmentLabel entity = new AssessmentLabel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // assessmentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // label
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, AssessmentLabel entity, int offset) {
        // Reads a fresh instance from the row and passes it with the target entity to
        // EntityFields.copy, so the column mapping lives only in the two-argument readEntity.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(AssessmentLabel entity, long rowId) {
        // For example, inserting a label with a null id into a table whose highest row id is 9
        // normally yields row id 10, which is written back here.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AssessmentLabel entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AssessmentLabel entity) {
        // Requires a non-null entity, unlike getKey, which returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
