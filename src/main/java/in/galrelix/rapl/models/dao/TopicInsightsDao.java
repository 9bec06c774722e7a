package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.DaoSession;
import model.TopicInsights;

import java.util.Date;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import tk.a_2;
import tk.f_2;

/**
 * DAO for the TOPIC_INSIGHTS table. createTable, Properties, the cursor reader and both bind
 * methods all share one column order; changing one without the others shifts every later column.
 */
public class TopicInsightsDao extends a_2 {

    public static final String TABLENAME = "TOPIC_INSIGHTS";
    private DaoSession config;

    public TopicInsightsDao(vk.a_2 daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        this.config = daoSession;
    }

    @Override
    protected final boolean B() {
        return true;
    }

    // Columns are read in the order declared by createTable.
    @Override
    public TopicInsights L(Cursor cursor, int offset) {
        // Only the first five columns are null-checked. The eight counters and percentages are
        // declared NOT NULL and read as primitives. Dates are rebuilt from the epoch milliseconds
        // that bindValues writes.
        return new TopicInsights(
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
    public Long M(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    /**
     * Writes the row id back into the entity, so an entity inserted with a null id ends up holding
     * the key SQLite assigned.
     */
    protected final Long updateKey(TopicInsights entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * The first argument of each entry equals its column position. For example, CertainPercentage
     * at 9 is read at offset + 9 and bound at parameter 10.
     */
    public static class Properties {
        public static final f_2 Id = new f_2(0, Long.class, "id", true, "_id");
        public static final f_2 Period = new f_2(1, String.class, "period", false, "PERIOD");
        public static final f_2 Interval = new f_2(2, String.class, "interval", false, "INTERVAL");
        public static final f_2 StartDate = new f_2(3, Date.class, "startDate", false, "START_DATE");
        public static final f_2 EndDate = new f_2(4, Date.class, "endDate", false, "END_DATE");
        public static final f_2 TotalTopics = new f_2(5, int.class, "totalTopics", false, "TOTAL_TOPICS");
        public static final f_2 MasteredTopics = new f_2(6, int.class, "masteredTopics", false, "MASTERED_TOPICS");
        public static final f_2 AttemptedTopics = new f_2(7, int.class, "attemptedTopics", false, "ATTEMPTED_TOPICS");
        public static final f_2 AttemptedQuestions = new f_2(8, int.class, "attemptedQuestions", false, "ATTEMPTED_QUESTIONS");
        public static final f_2 CertainPercentage = new f_2(9, double.class, "certainPercentage", false, "CERTAIN_PERCENTAGE");
        public static final f_2 DoubtfulPercentage = new f_2(10, double.class, "doubtfulPercentage", false, "DOUBTFUL_PERCENTAGE");
        public static final f_2 MisinformedPercentage = new f_2(11, double.class, "misinformedPercentage", false, "MISINFORMED_PERCENTAGE");
    }

    @Override
    protected Object R(Object entity, long rowId) {
        return updateKey((TopicInsights) entity, rowId);
    }

    @Override
    protected void b(Object entity) {
        attachEntity((TopicInsights) entity);
    }

    @Override
    protected void d(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (TopicInsights) entity);
    }

    @Override
    protected void e(DatabaseStatement stmt, Object entity) {
        bindValuesToStatement(stmt, (TopicInsights) entity);
    }

    @Override
    public Object q(Object entity) {
        return getTopicInsightsKey((TopicInsights) entity);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the quoted table name.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.e("CREATE TABLE " + constraint + "\"TOPIC_INSIGHTS\" (" +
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

    /**
     * Besides the superclass step, hands the entity the session this DAO was built with.
     */
    protected final void attachEntity(TopicInsights entity) {
        super.b(entity);
        entity.attach(config);
    }

    protected final void bindValues(SQLiteStatement stmt, TopicInsights entity) {
        // Bindings persist on a reused statement. Clearing first means a null field leaves its
        // parameter unbound, so it is stored as NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();

        // With a null id, _id stays unbound on insert and SQLite chooses the row id.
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
            // Dates are stored as epoch milliseconds; a Date one second after the epoch becomes
            // 1000.
            stmt.bindLong(4, startDate.getTime());
        }

        Date endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(5, endDate.getTime());
        }

        // Parameter indexes are column positions plus one, because statement parameters start at
        // 1.
        stmt.bindLong(6, entity.getTotalTopics());
        stmt.bindLong(7, entity.getMasteredTopics());
        stmt.bindLong(8, entity.getAttemptedTopics());
        stmt.bindLong(9, entity.getAttemptedQuestions());
        stmt.bindDouble(10, entity.getCertainPercentage());
        stmt.bindDouble(11, entity.getDoubtfulPercentage());
        stmt.bindDouble(12, entity.getMisinformedPercentage());
    }

    /**
     * Uses the same parameter layout as bindValues, for the DatabaseStatement form.
     */
    protected final void bindValuesToStatement(DatabaseStatement stmt, TopicInsights entity) {
        stmt.s();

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
     * Returns null for a null entity instead of throwing.
     */
    public Long getTopicInsightsKey(TopicInsights entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
}
