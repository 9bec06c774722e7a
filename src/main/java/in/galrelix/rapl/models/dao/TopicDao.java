/*
 * Maps Topic objects to rows of the SQLite TOPIC table for greenDAO, and maps rows back to Topic
 * objects. The Properties ordinals, the column order in createTable, the 1-based bind indices in
 * both bind methods and the cursor offsets in readEntity all follow one 32-column order, so adding
 * or moving a column means changing all four together. On insert the base class binds the entity's
 * values, then updateKeyAfterInsert writes the new row id into the entity. On load it builds the
 * Topic with readEntity, and attachEntity hands the Topic the DaoSession that the constructor
 * kept. Dates are stored as epoch milliseconds and booleans as 0 or 1.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import app.model.Topic;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TOPIC".
*/
public class TopicDao extends AbstractDao {

    /**
     * Must match the table name quoted in createTable.
     */
    public static final String TABLENAME = "TOPIC";

    /**
     * Properties of entity Topic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, property name, primary-key flag and column
         * name. The ordinal is the column position, so property n is read at cursor offset n and
         * bound at index n + 1. Only Id has the key flag, and its column is _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MinimumMasteryQuestions = new Property(1, int.class, "minimumMasteryQuestions", false, "MINIMUM_MASTERY_QUESTIONS");
        public final static Property ReleaseCount = new Property(2, int.class, "releaseCount", false, "RELEASE_COUNT");
        public final static Property MasteryConfidenceCount = new Property(3, int.class, "masteryConfidenceCount", false, "MASTERY_CONFIDENCE_COUNT");
        public final static Property MaxBacklogQuestions = new Property(4, int.class, "maxBacklogQuestions", false, "MAX_BACKLOG_QUESTIONS");
        /**
         * Date properties are held as INTEGER millisecond values and may be null; a null date
         * leaves its column NULL.
         */
        public final static Property ValidFrom = new Property(5, java.util.Date.class, "validFrom", false, "VALID_FROM");
        public final static Property ValidTill = new Property(6, java.util.Date.class, "validTill", false, "VALID_TILL");
        public final static Property Status = new Property(7, String.class, "status", false, "STATUS");
        public final static Property CreatedAt = new Property(8, java.util.Date.class, "createdAt", false, "CREATED_AT");
        public final static Property TotalQuestions = new Property(9, int.class, "totalQuestions", false, "TOTAL_QUESTIONS");
        public final static Property TotalCertificates = new Property(10, int.class, "totalCertificates", false, "TOTAL_CERTIFICATES");
        public final static Property TotalFiles = new Property(11, int.class, "totalFiles", false, "TOTAL_FILES");
        /**
         * Boolean properties go into NOT NULL INTEGER columns as 1 or 0.
         */
        public final static Property Mastered = new Property(12, boolean.class, "mastered", false, "MASTERED");
        public final static Property Competence = new Property(13, boolean.class, "competence", false, "COMPETENCE");
        public final static Property Priority = new Property(14, int.class, "priority", false, "PRIORITY");
        /**
         * Rank and Strength use boxed Integer, unlike the other counts, because their columns
         * allow NULL; the bind and read code checks these and the other nullable fields for null.
         */
        public final static Property Rank = new Property(15, Integer.class, "rank", false, "RANK");
        public final static Property Strength = new Property(16, Integer.class, "strength", false, "STRENGTH");
        public final static Property MasteredCount = new Property(17, int.class, "masteredCount", false, "MASTERED_COUNT");
        public final static Property BookmarkedCount = new Property(18, int.class, "bookmarkedCount", false, "BOOKMARKED_COUNT");
        public final static Property BacklogCount = new Property(19, int.class, "backlogCount", false, "BACKLOG_COUNT");
        public final static Property Points = new Property(20, int.class, "points", false, "POINTS");
        public final static Property History = new Property(21, boolean.class, "history", false, "HISTORY");
        public final static Property UpdatedAt = new Property(22, java.util.Date.class, "updatedAt", false, "UPDATED_AT");
        public final static Property ScheduledAt = new Property(23, java.util.Date.class, "scheduledAt", false, "SCHEDULED_AT");
        public final static Property MasteredOn = new Property(24, java.util.Date.class, "masteredOn", false, "MASTERED_ON");
        public final static Property LastResponseAt = new Property(25, java.util.Date.class, "lastResponseAt", false, "LAST_RESPONSE_AT");
        public final static Property UserTopicStatus = new Property(26, String.class, "userTopicStatus", false, "USER_TOPIC_STATUS");
        public final static Property ReleaseFrequency = new Property(27, String.class, "releaseFrequency", false, "RELEASE_FREQUENCY");
        public final static Property Expression = new Property(28, String.class, "expression", false, "EXPRESSION");
        public final static Property Hour = new Property(29, int.class, "hour", false, "HOUR");
        public final static Property Minute = new Property(30, int.class, "minute", false, "MINUTE");
        public final static Property IsPath = new Property(31, boolean.class, "isPath", false, "IS_PATH");
    }

    /**
     * Kept so attachDaoSession can pass it to each Topic the base class attaches.
     */
    private DaoSession daoSession;

    /**
     * Hands config and session to AbstractDao and also keeps the session for attaching entities.
     */
    public TopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "TOPIC", so running
        // it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns for primitive properties are NOT NULL, while those for boxed, Date and String
        // properties allow NULL. Because _id is INTEGER PRIMARY KEY, SQLite fills it with the new
        // rowid when an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TOPIC\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MINIMUM_MASTERY_QUESTIONS\" INTEGER NOT NULL ," + // 1: minimumMasteryQuestions
                "\"RELEASE_COUNT\" INTEGER NOT NULL ," + // 2: releaseCount
                "\"MASTERY_CONFIDENCE_COUNT\" INTEGER NOT NULL ," + // 3: masteryConfidenceCount
                "\"MAX_BACKLOG_QUESTIONS\" INTEGER NOT NULL ," + // 4: maxBacklogQuestions
                "\"VALID_FROM\" INTEGER," + // 5: validFrom
                "\"VALID_TILL\" INTEGER," + // 6: validTill
                "\"STATUS\" TEXT," + // 7: status
                "\"CREATED_AT\" INTEGER," + // 8: createdAt
                "\"TOTAL_QUESTIONS\" INTEGER NOT NULL ," + // 9: totalQuestions
                "\"TOTAL_CERTIFICATES\" INTEGER NOT NULL ," + // 10: totalCertificates
                "\"TOTAL_FILES\" INTEGER NOT NULL ," + // 11: totalFiles
                "\"MASTERED\" INTEGER NOT NULL ," + // 12: mastered
                "\"COMPETENCE\" INTEGER NOT NULL ," + // 13: competence
                "\"PRIORITY\" INTEGER NOT NULL ," + // 14: priority
                "\"RANK\" INTEGER," + // 15: rank
                "\"STRENGTH\" INTEGER," + // 16: strength
                "\"MASTERED_COUNT\" INTEGER NOT NULL ," + // 17: masteredCount
                "\"BOOKMARKED_COUNT\" INTEGER NOT NULL ," + // 18: bookmarkedCount
                "\"BACKLOG_COUNT\" INTEGER NOT NULL ," + // 19: backlogCount
                "\"POINTS\" INTEGER NOT NULL ," + // 20: points
                "\"HISTORY\" INTEGER NOT NULL ," + // 21: history
                "\"UPDATED_AT\" INTEGER," + // 22: updatedAt
                "\"SCHEDULED_AT\" INTEGER," + // 23: scheduledAt
                "\"MASTERED_ON\" INTEGER," + // 24: masteredOn
                "\"LAST_RESPONSE_AT\" INTEGER," + // 25: lastResponseAt
                "\"USER_TOPIC_STATUS\" TEXT," + // 26: userTopicStatus
                "\"RELEASE_FREQUENCY\" TEXT," + // 27: releaseFrequency
                "\"EXPRESSION\" TEXT," + // 28: expression
                "\"HOUR\" INTEGER NOT NULL ," + // 29: hour
                "\"MINUTE\" INTEGER NOT NULL ," + // 30: minute
                "\"IS_PATH\" INTEGER NOT NULL );"); // 31: isPath
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks Topic as a class the base class may change in place, as it does
        // when setting the key after an insert.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    protected Object updateKeyAfterInsert(final Object entity, long rowId) {
        // Called after an insert with SQLite's row id. If SQLite assigned row 42 to a Topic
        // inserted with a null id, applyRowId sets its id to 42 and returns 42 as the key.
        Topic t = (Topic) entity;
        return applyRowId(t, rowId);
    }

    /** @inheritdoc */
    @Override
    public Object getKey(final Object entity) {
        // Delegates to getKeyFromEntity, which returns null both for a null Topic and for one
        // whose id is still null.
        Topic t = (Topic) entity;
        return getKeyFromEntity(t);
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(Object entity) {
    	Topic t = (Topic) entity;
        attachDaoSession(t);
    }

    /**
     * Runs the base class attach step first, then passes this DAO's session to the Topic's attach
     * method.
     */
    protected final void attachDaoSession(Topic t) {
        super.attachEntity(t);
        t.attach(daoSession);
    }
    

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
    	// The SQLiteStatement and DatabaseStatement overloads each delegate to their own bind
    	// method with the same 32 bindings, so a change to one must be copied to the other.
    	Topic t = (Topic) entity;
        bindValuesToStatement(stmt, t);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
    	// Same binding as the SQLiteStatement path, done through greenDAO's database statement
    	// wrapper.
    	Topic t = (Topic) entity;
        bindValuesToDatabaseStatement(stmt, t);
    }

    protected final void bindValuesToStatement(SQLiteStatement stmt, Topic t) {
        // The statement is reused, so clearing comes first. A nullable field that is null here
        // gets skipped, and without the clear it would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
    
        // A null id is left unbound, so parameter 1 stays NULL and SQLite assigns the key.
        Long id = t.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The bind index is the Properties ordinal plus one; MinimumMasteryQuestions has ordinal 1
        // and binds at 2.
        stmt.bindLong(2, t.getMinMasteryQuestions());
        stmt.bindLong(3, t.getReleaseCount());
        stmt.bindLong(4, t.getMasteryConfidenceCount());
        stmt.bindLong(5, t.getMaxBacklogQuestions());
    
        // Dates are bound as getTime() milliseconds. A date 1000 ms after the epoch binds as 1000,
        // and readEntity turns it back into new Date(1000).
        java.util.Date validFrom = t.getValidFrom();
        if (validFrom != null) {
            stmt.bindLong(6, validFrom.getTime());
        }
    
        // The value from getValidUntil goes to VALID_TILL at index 7.
        java.util.Date validTill = t.getValidUntil();
        if (validTill != null) {
            stmt.bindLong(7, validTill.getTime());
        }
    
        String status = t.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
    
        java.util.Date createdAt = t.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(9, createdAt.getTime());
        }
        stmt.bindLong(10, t.getQuestionCount());
        stmt.bindLong(11, t.getCertificateTemplateCount());
        stmt.bindLong(12, t.getFileCount());
        // Booleans become 1L or 0L, and readEntity reads them back by testing getShort for
        // non-zero.
        stmt.bindLong(13, t.isMastered() ? 1L: 0L);
        stmt.bindLong(14, t.isCompetence() ? 1L: 0L);
        stmt.bindLong(15, t.getPriority());
    
        // Rank is unboxed into bindLong only inside the null check, so a null rank leaves the
        // column NULL instead of throwing.
        Integer rank = t.getRank();
        if (rank != null) {
            stmt.bindLong(16, rank);
        }
    
        Integer strength = t.getStrength();
        if (strength != null) {
            stmt.bindLong(17, strength);
        }
        stmt.bindLong(18, t.getMasteredCount());
        stmt.bindLong(19, t.getBookmarkedCount());
        stmt.bindLong(20, t.getBacklogCount());
        stmt.bindLong(21, t.getPoints());
        stmt.bindLong(22, t.isHistory() ? 1L: 0L);
    
        java.util.Date updatedAt = t.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(23, updatedAt.getTime());
        }
    
        java.util.Date scheduledAt = t.getScheduledAt();
        if (scheduledAt != null) {
            stmt.bindLong(24, scheduledAt.getTime());
        }
    
        // getMasteredAt feeds the MASTERED_ON column, index 25 for ordinal 24.
        java.util.Date masteredOn = t.getMasteredAt();
        if (masteredOn != null) {
            stmt.bindLong(25, masteredOn.getTime());
        }
    
        java.util.Date lastResponseAt = t.getLastResponseAt();
        if (lastResponseAt != null) {
            stmt.bindLong(26, lastResponseAt.getTime());
        }
    
        // getCorrelationStatus feeds USER_TOPIC_STATUS and getDays below feeds RELEASE_FREQUENCY.
        // The getter names differ from the columns, but the indices 27 and 28 match ordinals 26
        // and 27.
        String userTopicStatus = t.getCorrelationStatus();
        if (userTopicStatus != null) {
            stmt.bindString(27, userTopicStatus);
        }
    
        String releaseFrequency = t.getDays();
        if (releaseFrequency != null) {
            stmt.bindString(28, releaseFrequency);
        }
    
        String expression = t.getExpression();
        if (expression != null) {
            stmt.bindString(29, expression);
        }
        stmt.bindLong(30, t.getHour());
        stmt.bindLong(31, t.getMinute());
        // isPath is the last column at ordinal 31, so the final index is 32, one binding per
        // column.
        stmt.bindLong(32, t.isPath() ? 1L: 0L);
    }

    /**
     * Repeats the bindValuesToStatement bindings on greenDAO's DatabaseStatement; the index order
     * and null skipping must stay identical in both.
     */
    protected final void bindValuesToDatabaseStatement(DatabaseStatement stmt, Topic t) {
        stmt.clearBindings();
    
        Long id = t.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, t.getMinMasteryQuestions());
        stmt.bindLong(3, t.getReleaseCount());
        stmt.bindLong(4, t.getMasteryConfidenceCount());
        stmt.bindLong(5, t.getMaxBacklogQuestions());
    
        java.util.Date validFrom = t.getValidFrom();
        if (validFrom != null) {
            stmt.bindLong(6, validFrom.getTime());
        }
    
        java.util.Date validTill = t.getValidUntil();
        if (validTill != null) {
            stmt.bindLong(7, validTill.getTime());
        }
    
        String status = t.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
    
        java.util.Date createdAt = t.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(9, createdAt.getTime());
        }
        stmt.bindLong(10, t.getQuestionCount());
        stmt.bindLong(11, t.getCertificateTemplateCount());
        stmt.bindLong(12, t.getFileCount());
        stmt.bindLong(13, t.isMastered() ? 1L: 0L);
        stmt.bindLong(14, t.isCompetence() ? 1L: 0L);
        stmt.bindLong(15, t.getPriority());
    
        Integer rank = t.getRank();
        if (rank != null) {
            stmt.bindLong(16, rank);
        }
    
        Integer strength = t.getStrength();
        if (strength != null) {
            stmt.bindLong(17, strength);
        }
        stmt.bindLong(18, t.getMasteredCount());
        stmt.bindLong(19, t.getBookmarkedCount());
        stmt.bindLong(20, t.getBacklogCount());
        stmt.bindLong(21, t.getPoints());
        stmt.bindLong(22, t.isHistory() ? 1L: 0L);
    
        java.util.Date updatedAt = t.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(23, updatedAt.getTime());
        }
    
        java.util.Date scheduledAt = t.getScheduledAt();
        if (scheduledAt != null) {
            stmt.bindLong(24, scheduledAt.getTime());
        }
    
        java.util.Date masteredOn = t.getMasteredAt();
        if (masteredOn != null) {
            stmt.bindLong(25, masteredOn.getTime());
        }
    
        java.util.Date lastResponseAt = t.getLastResponseAt();
        if (lastResponseAt != null) {
            stmt.bindLong(26, lastResponseAt.getTime());
        }
    
        String userTopicStatus = t.getCorrelationStatus();
        if (userTopicStatus != null) {
            stmt.bindString(27, userTopicStatus);
        }
    
        String releaseFrequency = t.getDays();
        if (releaseFrequency != null) {
            stmt.bindString(28, releaseFrequency);
        }
    
        String expression = t.getExpression();
        if (expression != null) {
            stmt.bindString(29, expression);
        }
        stmt.bindLong(30, t.getHour());
        stmt.bindLong(31, t.getMinute());
        stmt.bindLong(32, t.isPath() ? 1L: 0L);
    }

    /**
     * Returns null for a null Topic instead of throwing. Otherwise it returns the id, which stays
     * null until the Topic is inserted or given one.
     */
    public Long getKeyFromEntity(Topic t) {
        if(t != null) {
            return t.getId();
        } else {
            return null;
        }
    }

    @Override
    public Topic readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order, with property n read at offset + n; offset lets
        // the row be read from a cursor where Topic's columns do not start at 0. Nullable columns
        // are tested with isNull first so a NULL comes back as null, and the Topic constructor's
        // parameter order must match this list.
        Topic t = new Topic(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // minimumMasteryQuestions
            cursor.getInt(offset + 2), // releaseCount
            cursor.getInt(offset + 3), // masteryConfidenceCount
            cursor.getInt(offset + 4), // maxBacklogQuestions
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // validFrom
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // validTill
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // status
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // createdAt
            cursor.getInt(offset + 9), // totalQuestions
            cursor.getInt(offset + 10), // totalCertificates
            cursor.getInt(offset + 11), // totalFiles
            cursor.getShort(offset + 12) != 0, // mastered
            cursor.getShort(offset + 13) != 0, // competence
            cursor.getInt(offset + 14), // priority
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // rank
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // strength
            cursor.getInt(offset + 17), // masteredCount
            cursor.getInt(offset + 18), // bookmarkedCount
            cursor.getInt(offset + 19), // backlogCount
            cursor.getInt(offset + 20), // points
            cursor.getShort(offset + 21) != 0, // history
            cursor.isNull(offset + 22) ? null : new java.util.Date(cursor.getLong(offset + 22)), // updatedAt
            cursor.isNull(offset + 23) ? null : new java.util.Date(cursor.getLong(offset + 23)), // scheduledAt
            cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)), // masteredOn
            cursor.isNull(offset + 25) ? null : new java.util.Date(cursor.getLong(offset + 25)), // lastResponseAt
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // userTopicStatus
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // releaseFrequency
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // expression
            cursor.getInt(offset + 29), // hour
            cursor.getInt(offset + 30), // minute
            cursor.getShort(offset + 31) != 0 // isPath
        );
        return t;
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset, giving null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    

    /**
     * Sets the id on the entity itself, so the object the caller inserted carries the new key
     * afterwards.
     */
    protected final Long applyRowId(Topic t, long rowId) {
        t.setId(rowId);
        return rowId;
    }

    @Override
    protected boolean hasKey(Object entity) {
        // True when getKey finds a non-null id; a Topic with a null id counts as keyless.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Builds a fresh Topic from the row with the other readEntity, then passes it with the
        // given entity to EntityFields.copy; the caller's object reference is kept rather than
        // replaced.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
