/*
 * Stores BadgeGroup objects in the single-column ASSESSMENT_FILTER table through greenDAO's
 * AbstractDao, using the value of getAssessmentId as the row's _id key and writing the inserted
 * row id back with setAssessmentId. Each entity passed to attachEntity also receives the
 * DaoSession kept in daoSession.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model3.BadgeGroup;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AssessmentFilterDao extends AbstractDao<BadgeGroup, Long> {

    public static final String TABLENAME = "ASSESSMENT_FILTER";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    };


    /**
     * Kept so attachEntity can pass the session to each BadgeGroup.
     */
    private DaoSession daoSession;

    
    public AssessmentFilterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The table holds only the key; with ifNotExists true the statement gains IF NOT EXISTS.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSESSMENT_FILTER\" (" +
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(BadgeGroup entity) {
        super.attachEntity(entity);
        entity.attach(daoSession);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BadgeGroup entity) {
        stmt.clearBindings();
 
        // The key is the assessment id; when it is null, _id stays NULL after clearBindings and
        // SQLite assigns a new row id on insert.
        Long id = entity.getAssessmentId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BadgeGroup entity) {
        stmt.clearBindings();

        // Same binding as the SQLiteStatement overload above; the two must stay in step.
        Long id = entity.getAssessmentId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BadgeGroup readEntity(Cursor cursor, int offset) {
        // The single column at offset becomes the constructor argument; a NULL _id yields a
        // BadgeGroup built with null.
        BadgeGroup entity = new BadgeGroup(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BadgeGroup entity, long rowId) {
        // After insert the row id becomes the assessment id, so row 42 gives getAssessmentId() 42.
        entity.setAssessmentId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BadgeGroup entity) {
        if(entity != null) {
            return entity.getAssessmentId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

    @Override
    protected boolean hasKey(BadgeGroup entity) {
        // True only when getAssessmentId is non-null.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, BadgeGroup entity, int offset) {
        // Rebuilds the row through the two-argument readEntity and hands it, with the target, to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
