/*
 * Maps PeriodInsight objects to rows of the twelve-column TOPIC_INSIGHTS SQLite table for
 * greenDAO. createTable defines the columns, Properties names them by ordinal, readEntity turns a
 * cursor row into a PeriodInsight, and the bindValues methods write one into an insert or update
 * statement. Column position is the shared contract: Properties ordinal n is cursor offset+n on
 * read and statement index n+1 on write. After an insert the generated row id is written back into
 * the entity, and attachEntity hands the DaoSession kept from the constructor to each entity the
 * base class attaches.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model.PeriodInsight;

import java.util.Date;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class TopicInsightsDao extends AbstractDao {

    public static final String TABLENAME = "TOPIC_INSIGHTS";
    /**
     * Session passed to the constructor, kept so attachEntity can hand it to each entity.
     */
    private DaoSession config;

    public TopicInsightsDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        this.config = daoSession;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    // Columns are read in the order declared by createTable.
    @Override
    public PeriodInsight readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, so SQL NULL becomes a Java null. The
        // seven NOT NULL columns from offset+5 on are read directly. Dates come back from epoch
        // milliseconds, so a stored 1000 becomes new Date(1000).
        return new PeriodInsight(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)),
                cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)),
                cursor.getInt(offset + 5),
                cursor.getInt(offset + 6),
                cursor.getInt(offset + 7),
                cursor.getInt(offset + 8),
                cursor.getDouble(offset + 9),
                cursor.getDouble(offset + 10),
                cursor.getDouble(offset + 11)
        );
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of the row, the _id column; a NULL there yields null rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    /**
     * Stores the SQLite row id in the entity and returns it as the key; reached through
     * updateKeyAfterInsert.
     */
    protected final Long updateKey(PeriodInsight entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public static class Properties {
        /**
         * Ordinals must match the column order in createTable, readEntity and bindValues. Only Id
         * is marked as primary key, and it maps to the _id column.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Period = new Property(1, String.class, "period", false, "PERIOD");
        public static final Property Interval = new Property(2, String.class, "interval", false, "INTERVAL");
        public static final Property StartDate = new Property(3, Date.class, "startDate", false, "START_DATE");
        public static final Property EndDate = new Property(4, Date.class, "endDate", false, "END_DATE");
        public static final Property TotalTopics = new Property(5, int.class, "totalTopics", false, "TOTAL_TOPICS");
        public static final Property MasteredTopics = new Property(6, int.class, "masteredTopics", false, "MASTERED_TOPICS");
        public static final Property AttemptedTopics = new Property(7, int.class, "attemptedTopics", false, "ATTEMPTED_TOPICS");
        public static final Property AttemptedQuestions = new Property(8, int.class, "attemptedQuestions", false, "ATTEMPTED_QUESTIONS");
        public static final Property CertainPercentage = new Property(9, double.class, "certainPercentage", false, "CERTAIN_PERCENTAGE");
        public static final Property DoubtfulPercentage = new Property(10, double.class, "doubtfulPercentage", false, "DOUBTFUL_PERCENTAGE");
        public static final Property MisinformedPercentage = new Property(11, double.class, "misinformedPercentage", false, "MISINFORMED_PERCENTAGE");
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKey((PeriodInsight) entity, rowId);
    }

    @Override
    protected void attachEntity(Object entity) {
        attachEntity((PeriodInsight) entity);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (PeriodInsight) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValuesToStatement(stmt, (PeriodInsight) entity);
    }

    @Override
    public Object getKey(Object entity) {
        // A null entity still casts without error and yields a null key from getTopicInsightsKey.
        return getTopicInsightsKey((PeriodInsight) entity);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, SQLite treats a repeat create as a no-op; with false, creating
        // the table a second time makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Dates are INTEGER millisecond columns. Counts and percentages are NOT NULL, which is why
        // readEntity reads them without isNull.
        db.execSQL("CREATE TABLE " + constraint + "\"TOPIC_INSIGHTS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"PERIOD\" TEXT," +
                "\"INTERVAL\" TEXT," +
                "\"START_DATE\" INTEGER," +
                "\"END_DATE\" INTEGER," +
                "\"TOTAL_TOPICS\" INTEGER NOT NULL ," +
                "\"MASTERED_TOPICS\" INTEGER NOT NULL ," +
                "\"ATTEMPTED_TOPICS\" INTEGER NOT NULL ," +
                "\"ATTEMPTED_QUESTIONS\" INTEGER NOT NULL ," +
                "\"CERTAIN_PERCENTAGE\" REAL NOT NULL ," +
                "\"DOUBTFUL_PERCENTAGE\" REAL NOT NULL ," +
                "\"MISINFORMED_PERCENTAGE\" REAL NOT NULL );");
    }

    protected final void attachEntity(PeriodInsight entity) {
        // The base class attaches first, then the entity receives the stored session.
        super.attachEntity(entity);
        entity.attach(config);
    }

    protected final void bindValues(SQLiteStatement stmt, PeriodInsight entity) {
        // Clearing first matters because null fields are left unbound. Without it, a reused
        // statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();

        // A null id is left unbound, so SQLite assigns a new rowid to the INTEGER PRIMARY KEY on
        // insert.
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

        Date startDate = entity.getStartDate();
        if (startDate != null) {
            // Dates are stored as getTime() milliseconds, the form readEntity turns back into a
            // Date.
            stmt.bindLong(4, startDate.getTime());
        }

        Date endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(5, endDate.getTime());
        }

        // Primitive fields are always bound; int counts widen to long, e.g. 12 total topics binds
        // 12 at index 6.
        stmt.bindLong(6, entity.getTotalTopics());
        stmt.bindLong(7, entity.getMasteredTopics());
        stmt.bindLong(8, entity.getAttemptedTopics());
        stmt.bindLong(9, entity.getAttemptedQuestions());
        // Percentages are stored as REAL as given, e.g. 72.5 binds as 72.5 at index 10.
        stmt.bindDouble(10, entity.getCertainPercentage());
        stmt.bindDouble(11, entity.getDoubtfulPercentage());
        stmt.bindDouble(12, entity.getMisinformedPercentage());
    }

    protected final void bindValuesToStatement(DatabaseStatement stmt, PeriodInsight entity) {
        // Same binding as the SQLiteStatement overload, for greenDAO's DatabaseStatement. Both
        // must change together when a column is added or reordered.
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

        Date startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindLong(4, startDate.getTime());
        }

        Date endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(5, endDate.getTime());
        }

        stmt.bindLong(6, entity.getTotalTopics());
        stmt.bindLong(7, entity.getMasteredTopics());
        stmt.bindLong(8, entity.getAttemptedTopics());
        stmt.bindLong(9, entity.getAttemptedQuestions());
        stmt.bindDouble(10, entity.getCertainPercentage());
        stmt.bindDouble(11, entity.getDoubtfulPercentage());
        stmt.bindDouble(12, entity.getMisinformedPercentage());
    }

    /**
     * A null entity gives null; otherwise the id, which stays null until it is set.
     */
    public Long getTopicInsightsKey(PeriodInsight entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(Object entity) {
        // True only when the entity carries a non-null id; a null entity also gives false.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Builds a fresh PeriodInsight with the two-argument readEntity, so the column mapping
        // lives in one place, then copies it into the given object.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
