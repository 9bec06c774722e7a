/*
 * Stores AssessmentProgress records in ASSESSMENT_PROGRESS, keyed by the assessment id itself,
 * with a pass flag and an optional completion time. greenDAO's base class drives the methods:
 * bindValues turns the entity into column values, and readEntity turns a row back into an entity.
 * attachEntity hands each entity the DaoSession held in this class. findByProgressId builds one
 * parameterized query the first time it is called, shares it across callers, and runs a per-thread
 * copy of it with the requested id.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model.AssessmentProgress;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import java.util.List;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.Query;

/**
 * DAO for table "ASSESSMENT_PROGRESS".
 */
public class AssessmentProgressDao extends AbstractDao<AssessmentProgress, Long> {

    public static final String TABLENAME = "ASSESSMENT_PROGRESS";

    /**
     * Properties of entity AssessmentProgress.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The assessment id doubles as the _id primary key, so there is at most one progress row
         * per assessment.
         */
        public final static Property AssessmentId = new Property(0, Long.class, "assessmentId", true, "_id");
        public final static Property Passed = new Property(1, boolean.class, "passed", false, "PASSED");
        public final static Property CompletedAt = new Property(2, java.util.Date.class, "completedAt", false, "COMPLETED_AT");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null
     * and attachEntity passes that null on.
     */
    private DaoSession daoSession;

    public AssessmentProgressDao(DaoConfig config) {
        super(config);
    }

    public AssessmentProgressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PASSED can be NOT NULL because bindValues always binds the boolean as 0 or 1.
        // COMPLETED_AT holds the milliseconds value from Date.getTime().
        db.execSQL("CREATE TABLE " + constraint + "\"ASSESSMENT_PROGRESS\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: assessmentId
                "\"PASSED\" INTEGER NOT NULL," + // 1: passed
                "\"COMPLETED_AT\" INTEGER);"); // 2: completedAt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSESSMENT_PROGRESS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssessmentProgress entity) {
        stmt.clearBindings();

        Long assessmentId = entity.getAssessmentId();
        if (assessmentId != null) {
            stmt.bindLong(1, assessmentId);
        }
        // The primitive flag cannot be null, so it is bound unconditionally: true becomes 1, false
        // becomes 0.
        stmt.bindLong(2, entity.isPassed() ? 1L: 0L);

        java.util.Date completedAt = entity.getCompletedAt();
        if (completedAt != null) {
            stmt.bindLong(3, completedAt.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AssessmentProgress entity) {
        stmt.clearBindings();

        Long assessmentId = entity.getAssessmentId();
        if (assessmentId != null) {
            stmt.bindLong(1, assessmentId);
        }
        stmt.bindLong(2, entity.isPassed() ? 1L: 0L);

        java.util.Date completedAt = entity.getCompletedAt();
        if (completedAt != null) {
            stmt.bindLong(3, completedAt.getTime());
        }
    }

    @Override
    protected final void attachEntity(AssessmentProgress entity) {
        // The base attach runs first, then the entity receives this DAO's session, which is null
        // if the one-argument constructor was used.
        super.attachEntity(entity);
        entity.attachDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AssessmentProgress readEntity(Cursor cursor, int offset) {
        AssessmentProgress entity = new AssessmentProgress( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // assessmentId
            cursor.getShort(offset + 1) != 0, // passed
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)) // completedAt
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, AssessmentProgress entity, int offset) {
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(AssessmentProgress entity, long rowId) {
        // The row id becomes the assessment id, so inserting with a null assessment id lets SQLite
        // pick one, for example 5, and the entity then reports 5.
        entity.setAssessmentId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AssessmentProgress entity) {
        if (entity != null) {
            return entity.getAssessmentId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AssessmentProgress entity) {
        return entity.getAssessmentId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    private Query<AssessmentProgress> findByProgressIdQuery;

    /** Progress rows with the given id, built once and reused with a new parameter. */
    public List<AssessmentProgress> findByProgressId(Long assessmentId) {
        // The lock guards only the one-time build, so two threads cannot both create the shared
        // query.
        synchronized (this) {
            if (findByProgressIdQuery == null) {
                QueryBuilder<AssessmentProgress> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real id is set on each call below.
                queryBuilder.where(Properties.AssessmentId.eq(null));
                findByProgressIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own instance, so setting the parameter here does
        // not disturb another thread's run. Because _id is the primary key, the list has at most
        // one element. A null id compares as SQL = NULL and matches no row.
        Query<AssessmentProgress> query = findByProgressIdQuery.forCurrentThread();
        query.setParameter(0, assessmentId);
        return query.list();
    }

}
