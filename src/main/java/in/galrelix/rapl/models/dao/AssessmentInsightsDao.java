/*
 * Maps PerformanceSummary objects to rows of ASSESSMENT_INSIGHTS through greenDAO's AbstractDao.
 * Each row holds a period and an interval label, optional start and end dates stored as epoch
 * milliseconds, four integer counts and three percentages stored as REAL. bindValues writes fields
 * at fixed indices, and readEntity reads them back at the same cursor positions, so the column
 * order in createTable must stay in step with both. Loaded entities receive the session through
 * attachEntity, and inserts write the new row id back through updateKeyAfterInsert.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model.PerformanceSummary;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ASSESSMENT_INSIGHTS".
 */
public class AssessmentInsightsDao extends AbstractDao<PerformanceSummary, Long> {

    public static final String TABLENAME = "ASSESSMENT_INSIGHTS";

    /**
     * Properties of entity PerformanceSummary.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 11 give the cursor position, and each plus one gives the bind index. The
         * int and double properties match the NOT NULL columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Period = new Property(1, String.class, "period", false, "PERIOD");
        public final static Property Interval = new Property(2, String.class, "interval", false, "INTERVAL");
        public final static Property StartDate = new Property(3, java.util.Date.class, "startDate", false, "START_DATE");
        public final static Property EndDate = new Property(4, java.util.Date.class, "endDate", false, "END_DATE");
        public final static Property TotalAssessments = new Property(5, int.class, "totalAssessments", false, "TOTAL_ASSESSMENTS");
        public final static Property CompletedAssessments = new Property(6, int.class, "completedAssessments", false, "COMPLETED_ASSESSMENTS");
        public final static Property AttemptedAssessments = new Property(7, int.class, "attemptedAssessments", false, "ATTEMPTED_ASSESSMENTS");
        public final static Property AttemptedQuestions = new Property(8, int.class, "attemptedQuestions", false, "ATTEMPTED_QUESTIONS");
        public final static Property CorrectPercentage = new Property(9, double.class, "correctPercentage", false, "CORRECT_PERCENTAGE");
        public final static Property WrongPercentage = new Property(10, double.class, "wrongPercentage", false, "WRONG_PERCENTAGE");
        public final static Property UnansweredPercentage = new Property(11, double.class, "unansweredPercentage", false, "UNANSWERED_PERCENTAGE");
    }

    /**
     * Null when the one-argument constructor is used; attachEntity passes it on as it is.
     */
    private DaoSession daoSession;

    public AssessmentInsightsDao(DaoConfig config) {
        super(config);
    }

    public AssessmentInsightsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // START_DATE and END_DATE are nullable INTEGER columns holding milliseconds. The counts
        // and percentages are NOT NULL, so an insert always needs values for them.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSESSMENT_INSIGHTS\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"PERIOD\" TEXT," + // 1: period
                "\"INTERVAL\" TEXT," + // 2: interval
                "\"START_DATE\" INTEGER," + // 3: startDate
                "\"END_DATE\" INTEGER," + // 4: endDate
                "\"TOTAL_ASSESSMENTS\" INTEGER NOT NULL," + // 5: totalAssessments
                "\"COMPLETED_ASSESSMENTS\" INTEGER NOT NULL," + // 6: completedAssessments
                "\"ATTEMPTED_ASSESSMENTS\" INTEGER NOT NULL," + // 7: attemptedAssessments
                "\"ATTEMPTED_QUESTIONS\" INTEGER NOT NULL," + // 8: attemptedQuestions
                "\"CORRECT_PERCENTAGE\" REAL NOT NULL," + // 9: correctPercentage
                "\"WRONG_PERCENTAGE\" REAL NOT NULL," + // 10: wrongPercentage
                "\"UNANSWERED_PERCENTAGE\" REAL NOT NULL);"); // 11: unansweredPercentage
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSESSMENT_INSIGHTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PerformanceSummary entity) {
        // Bindings are cleared because the statement is reused, so a null period, interval or date
        // is inserted as NULL instead of a leftover value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String period = entity.getPeriod();
        if (period != null) {
            stmt.bindString(2, period);
        }

        String interval = entity.getInterval();
        if (interval != null) {
            stmt.bindString(3, interval);
        }

        java.util.Date startDate = entity.getStartDate();
        // A start date whose getTime() is 86400000 is bound as 86400000, and readEntity rebuilds
        // it as new Date(86400000).
        if (startDate != null) {
            stmt.bindLong(4, startDate.getTime());
        }

        java.util.Date endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(5, endDate.getTime());
        }
        // Counts are primitives and are always bound; bindLong widens the int, so a count of 7 is
        // stored as 7.
        stmt.bindLong(6, entity.getTotalAssessments());
        stmt.bindLong(7, entity.getCompletedAssessments());
        stmt.bindLong(8, entity.getAttemptedAssessments());
        stmt.bindLong(9, entity.getAttemptedQuestions());
        // Percentages are bound unchanged as doubles, with no range enforced here, so 12.5 is
        // stored as 12.5.
        stmt.bindDouble(10, entity.getCorrectPercentage());
        stmt.bindDouble(11, entity.getWrongPercentage());
        stmt.bindDouble(12, entity.getUnansweredPercentage());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PerformanceSummary entity) {
        // Same mapping as the DatabaseStatement version; both must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String period = entity.getPeriod();
        if (period != null) {
            stmt.bindString(2, period);
        }

        String interval = entity.getInterval();
        if (interval != null) {
            stmt.bindString(3, interval);
        }

        java.util.Date startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindLong(4, startDate.getTime());
        }

        java.util.Date endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(5, endDate.getTime());
        }
        stmt.bindLong(6, entity.getTotalAssessments());
        stmt.bindLong(7, entity.getCompletedAssessments());
        stmt.bindLong(8, entity.getAttemptedAssessments());
        stmt.bindLong(9, entity.getAttemptedQuestions());
        stmt.bindDouble(10, entity.getCorrectPercentage());
        stmt.bindDouble(11, entity.getWrongPercentage());
        stmt.bindDouble(12, entity.getUnansweredPercentage());
    }

    @Override
    protected final void attachEntity(PerformanceSummary entity) {
        // The base bookkeeping runs first, then the entity receives the session through
        // attachDaoSession.
        super.attachEntity(entity);
        entity.attachDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the _id column at offset, giving null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PerformanceSummary readEntity(Cursor cursor, int offset) {
        // Columns start at offset. The two dates are rebuilt from milliseconds only when not NULL,
        // while counts and percentages are read directly because their columns are NOT NULL.
        PerformanceSummary entity = new PerformanceSummary( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // period
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // interval
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // startDate
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // endDate
            cursor.getInt(offset + 5), // totalAssessments
            cursor.getInt(offset + 6), // completedAssessments
            cursor.getInt(offset + 7), // attemptedAssessments
            cursor.getInt(offset + 8), // attemptedQuestions
            cursor.getDouble(offset + 9), // correctPercentage
            cursor.getDouble(offset + 10), // wrongPercentage
            cursor.getDouble(offset + 11) // unansweredPercentage
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, PerformanceSummary entity, int offset) {
        // Builds a new entity from the row and passes it, with the target, to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(PerformanceSummary entity, long rowId) {
        // Stores the row id SQLite assigned after insert, so the entity can later be updated or
        // deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PerformanceSummary entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PerformanceSummary entity) {
        // Needs a non-null entity; returns false until an id has been set or assigned.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO change entities in place, such as setting the id after
        // insert.
        return true;
    }

}
