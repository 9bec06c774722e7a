/*
 * Maps Assessment objects to the 30-column ASSESSMENT table through greenDAO's AbstractDao, keyed
 * by the Long id in _id. Properties ordinals, createTable, the bind positions of both bindValues
 * methods and the cursor offsets of readEntity share one column order, so adding or moving a
 * column means editing all of them in step. Primitive int and boolean fields go to NOT NULL
 * columns and are always bound, while the id, strings and dates are nullable and bound only when
 * set. Each entity passed to attachEntity also receives the DaoSession kept in the daoSession
 * field.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model2.Assessment;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AssessmentDao extends AbstractDao<Assessment, Long> {

    public static final String TABLENAME = "ASSESSMENT";

    /**
     * Each Property's first argument is its 0-based column index: Status, index 5, is bound at
     * position 6 and read at offset + 5. The fourth argument is true only for Id, marking the
     * primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MaxAttempts = new Property(1, int.class, "maxAttempts", false, "MAX_ATTEMPTS");
        public final static Property PassCriteria = new Property(2, int.class, "passCriteria", false, "PASS_CRITERIA");
        public final static Property RevealAnswers = new Property(3, boolean.class, "revealAnswers", false, "REVEAL_ANSWERS");
        public final static Property RevealAnswerIfValidityExpired = new Property(4, boolean.class, "revealAnswerIfValidityExpired", false, "REVEAL_ANSWER_IF_VALIDITY_EXPIRED");
        public final static Property Status = new Property(5, String.class, "status", false, "STATUS");
        public final static Property QuestionCount = new Property(6, int.class, "questionCount", false, "QUESTION_COUNT");
        public final static Property ValidFrom = new Property(7, java.util.Date.class, "validFrom", false, "VALID_FROM");
        public final static Property ValidUntil = new Property(8, java.util.Date.class, "validUntil", false, "VALID_UNTIL");
        public final static Property IsPassed = new Property(9, boolean.class, "isPassed", false, "IS_PASSED");
        public final static Property UnAnswered = new Property(10, int.class, "unAnswered", false, "UN_ANSWERED");
        public final static Property CorrectlyAnswered = new Property(11, int.class, "correctlyAnswered", false, "CORRECTLY_ANSWERED");
        public final static Property WronglyAnswered = new Property(12, int.class, "wronglyAnswered", false, "WRONGLY_ANSWERED");
        public final static Property Iteration = new Property(13, int.class, "iteration", false, "ITERATION");
        public final static Property StartTime = new Property(14, java.util.Date.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(15, java.util.Date.class, "endTime", false, "END_TIME");
        public final static Property CompletedAt = new Property(16, java.util.Date.class, "completedAt", false, "COMPLETED_AT");
        public final static Property History = new Property(17, boolean.class, "history", false, "HISTORY");
        public final static Property Token = new Property(18, String.class, "token", false, "TOKEN");
        public final static Property AttemptRevealAnswers = new Property(19, boolean.class, "attemptRevealAnswers", false, "ATTEMPT_REVEAL_ANSWERS");
        public final static Property Competence = new Property(20, boolean.class, "competence", false, "COMPETENCE");
        public final static Property TotalFiles = new Property(21, int.class, "totalFiles", false, "TOTAL_FILES");
        public final static Property TimeLimit = new Property(22, int.class, "timeLimit", false, "TIME_LIMIT");
        public final static Property AwardPoints = new Property(23, boolean.class, "awardPoints", false, "AWARD_POINTS");
        public final static Property CertificateCount = new Property(24, int.class, "certificateCount", false, "CERTIFICATE_COUNT");
        public final static Property PointScheme = new Property(25, String.class, "pointScheme", false, "POINT_SCHEME");
        public final static Property Points = new Property(26, String.class, "points", false, "POINTS");
        public final static Property HideResult = new Property(27, boolean.class, "hideResult", false, "HIDE_RESULT");
        public final static Property IsPath = new Property(28, boolean.class, "isPath", false, "IS_PATH");
        public final static Property TotalPoints = new Property(29, int.class, "totalPoints", false, "TOTAL_POINTS");
    };


    /**
     * Kept, besides being passed to the base class, so attachEntity can hand the session to each
     * entity.
     */
    private DaoSession daoSession;

    
    public AssessmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing ifNotExists as true prefixes IF NOT EXISTS, so the call does not fail on a
        // database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Of the 30 columns, 20 are NOT NULL and hold the primitive int and boolean fields; _id
        // and the nine TEXT and date columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSESSMENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MAX_ATTEMPTS\" INTEGER NOT NULL ," + // 1: maxAttempts
                "\"PASS_CRITERIA\" INTEGER NOT NULL ," + // 2: passCriteria
                "\"REVEAL_ANSWERS\" INTEGER NOT NULL ," + // 3: revealAnswers
                "\"REVEAL_ANSWER_IF_VALIDITY_EXPIRED\" INTEGER NOT NULL ," + // 4: revealAnswerIfValidityExpired
                "\"STATUS\" TEXT," + // 5: status
                "\"QUESTION_COUNT\" INTEGER NOT NULL ," + // 6: questionCount
                "\"VALID_FROM\" INTEGER," + // 7: validFrom
                "\"VALID_UNTIL\" INTEGER," + // 8: validUntil
                "\"IS_PASSED\" INTEGER NOT NULL ," + // 9: isPassed
                "\"UN_ANSWERED\" INTEGER NOT NULL ," + // 10: unAnswered
                "\"CORRECTLY_ANSWERED\" INTEGER NOT NULL ," + // 11: correctlyAnswered
                "\"WRONGLY_ANSWERED\" INTEGER NOT NULL ," + // 12: wronglyAnswered
                "\"ITERATION\" INTEGER NOT NULL ," + // 13: iteration
                "\"START_TIME\" INTEGER," + // 14: startTime
                "\"END_TIME\" INTEGER," + // 15: endTime
                "\"COMPLETED_AT\" INTEGER," + // 16: completedAt
                "\"HISTORY\" INTEGER NOT NULL ," + // 17: history
                "\"TOKEN\" TEXT," + // 18: token
                "\"ATTEMPT_REVEAL_ANSWERS\" INTEGER NOT NULL ," + // 19: attemptRevealAnswers
                "\"COMPETENCE\" INTEGER NOT NULL ," + // 20: competence
                "\"TOTAL_FILES\" INTEGER NOT NULL ," + // 21: totalFiles
                "\"TIME_LIMIT\" INTEGER NOT NULL ," + // 22: timeLimit
                "\"AWARD_POINTS\" INTEGER NOT NULL ," + // 23: awardPoints
                "\"CERTIFICATE_COUNT\" INTEGER NOT NULL ," + // 24: certificateCount
                "\"POINT_SCHEME\" TEXT," + // 25: pointScheme
                "\"POINTS\" TEXT," + // 26: points
                "\"HIDE_RESULT\" INTEGER NOT NULL ," + // 27: hideResult
                "\"IS_PATH\" INTEGER NOT NULL ," + // 28: isPath
                "\"TOTAL_POINTS\" INTEGER NOT NULL );"); // 29: totalPoints
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(Assessment entity) {
        // Runs the base-class step first, then passes daoSession to the entity's attach method so
        // the entity shares this DAO's session.
        super.attachEntity(entity);
        entity.attach(daoSession);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Assessment entity) {
        // Bind positions are column index + 1; clearing first leaves every nullable field skipped
        // below as NULL instead of a value from an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, and SQLite fills an INTEGER PRIMARY KEY with a new row
            // id on insert.
            stmt.bindLong(1, id);
        }
        // ints are widened to long for bindLong; NOT NULL columns are always bound, so an int of 0
        // is stored as 0, never NULL.
        stmt.bindLong(2, entity.getMaxAttempts());
        stmt.bindLong(3, entity.getPassCriteria());
        // Booleans are stored as 1 for true and 0 for false, and readEntity turns any non-zero
        // value back into true.
        stmt.bindLong(4, entity.isRevealAnswers() ? 1L: 0L);
        stmt.bindLong(5, entity.isValidityExpired() ? 1L: 0L);
 
        String status = entity.getStatus();
        if (status != null) {
            // Strings are bound only when non-null; a null status leaves the column NULL and reads
            // back as null.
            stmt.bindString(6, status);
        }
        stmt.bindLong(7, entity.getQuestionCount());
 
        java.util.Date validFrom = entity.getValidFrom();
        if (validFrom != null) {
            // Dates are stored as epoch milliseconds from getTime(): a validFrom with getTime()
            // 5000 is stored as 5000 and read back as new java.util.Date(5000).
            stmt.bindLong(8, validFrom.getTime());
        }
 
        java.util.Date validUntil = entity.getValidUntil();
        if (validUntil != null) {
            stmt.bindLong(9, validUntil.getTime());
        }
        stmt.bindLong(10, entity.isPassed() ? 1L: 0L);
        // Getter and column names need not match; position 11 is the UN_ANSWERED column, filled
        // from getUnanswered.
        stmt.bindLong(11, entity.getUnanswered());
        stmt.bindLong(12, entity.getCorrectlyAnswered());
        stmt.bindLong(13, entity.getWronglyAnswered());
        stmt.bindLong(14, entity.getIteration());
 
        // START_TIME, END_TIME and COMPLETED_AT follow the same nullable date rule as validFrom.
        java.util.Date startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(15, startTime.getTime());
        }
 
        java.util.Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(16, endTime.getTime());
        }
 
        java.util.Date completedAt = entity.getCompletedAt();
        if (completedAt != null) {
            stmt.bindLong(17, completedAt.getTime());
        }
        stmt.bindLong(18, entity.isHistory() ? 1L: 0L);
 
        String token = entity.getToken();
        if (token != null) {
            // TOKEN, like STATUS, POINT_SCHEME and POINTS, is nullable TEXT and stays NULL when
            // the getter returns null.
            stmt.bindString(19, token);
        }
        stmt.bindLong(20, entity.isAttemptRevealAnswers() ? 1L: 0L);
        stmt.bindLong(21, entity.hasCompetence() ? 1L: 0L);
        // Position 22 is TOTAL_FILES, filled from getFilesCount, and position 25 is
        // CERTIFICATE_COUNT, from getCertificateTemplateCount; the position, not the getter name,
        // picks the column.
        stmt.bindLong(22, entity.getFilesCount());
        stmt.bindLong(23, entity.getTimeLimit());
        stmt.bindLong(24, entity.isAwardPoints() ? 1L: 0L);
        stmt.bindLong(25, entity.getCertificateTemplateCount());
 
        String pointScheme = entity.getPointScheme();
        if (pointScheme != null) {
            stmt.bindString(26, pointScheme);
        }
 
        String points = entity.getPoints();
        if (points != null) {
            stmt.bindString(27, points);
        }
        // Position 28 is HIDE_RESULT, read back in readEntity at offset + 27.
        stmt.bindLong(28, entity.isHideResults() ? 1L: 0L);
        stmt.bindLong(29, entity.isPath() ? 1L: 0L);
        // The last position, 30, is TOTAL_POINTS, matching column index 29 and the final
        // constructor argument in readEntity.
        stmt.bindLong(30, entity.getTotalPoints());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Assessment entity) {
        // Same 30 bindings as the SQLiteStatement overload above, written for greenDAO's Database
        // abstraction; any change to one must be copied to the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMaxAttempts());
        stmt.bindLong(3, entity.getPassCriteria());
        stmt.bindLong(4, entity.isRevealAnswers() ? 1L: 0L);
        stmt.bindLong(5, entity.isValidityExpired() ? 1L: 0L);
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
        stmt.bindLong(7, entity.getQuestionCount());
 
        java.util.Date validFrom = entity.getValidFrom();
        if (validFrom != null) {
            stmt.bindLong(8, validFrom.getTime());
        }
 
        java.util.Date validUntil = entity.getValidUntil();
        if (validUntil != null) {
            stmt.bindLong(9, validUntil.getTime());
        }
        stmt.bindLong(10, entity.isPassed() ? 1L: 0L);
        stmt.bindLong(11, entity.getUnanswered());
        stmt.bindLong(12, entity.getCorrectlyAnswered());
        stmt.bindLong(13, entity.getWronglyAnswered());
        stmt.bindLong(14, entity.getIteration());
 
        java.util.Date startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(15, startTime.getTime());
        }
 
        java.util.Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(16, endTime.getTime());
        }
 
        java.util.Date completedAt = entity.getCompletedAt();
        if (completedAt != null) {
            stmt.bindLong(17, completedAt.getTime());
        }
        stmt.bindLong(18, entity.isHistory() ? 1L: 0L);
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(19, token);
        }
        stmt.bindLong(20, entity.isAttemptRevealAnswers() ? 1L: 0L);
        stmt.bindLong(21, entity.hasCompetence() ? 1L: 0L);
        stmt.bindLong(22, entity.getFilesCount());
        stmt.bindLong(23, entity.getTimeLimit());
        stmt.bindLong(24, entity.isAwardPoints() ? 1L: 0L);
        stmt.bindLong(25, entity.getCertificateTemplateCount());
 
        String pointScheme = entity.getPointScheme();
        if (pointScheme != null) {
            stmt.bindString(26, pointScheme);
        }
 
        String points = entity.getPoints();
        if (points != null) {
            stmt.bindString(27, points);
        }
        stmt.bindLong(28, entity.isHideResults() ? 1L: 0L);
        stmt.bindLong(29, entity.isPath() ? 1L: 0L);
        stmt.bindLong(30, entity.getTotalPoints());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the cursor; the key is the first of
        // them, and a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Assessment readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order and must match the Assessment constructor's parameter
        // order; nullable columns are tested with isNull first, NOT NULL ints are read directly,
        // and booleans are read as shorts compared with 0.
        Assessment entity = new Assessment(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // maxAttempts
            cursor.getInt(offset + 2), // passCriteria
            cursor.getShort(offset + 3) != 0, // revealAnswers
            cursor.getShort(offset + 4) != 0, // revealAnswerIfValidityExpired
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // status
            cursor.getInt(offset + 6), // questionCount
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // validFrom
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // validUntil
            cursor.getShort(offset + 9) != 0, // isPassed
            cursor.getInt(offset + 10), // unAnswered
            cursor.getInt(offset + 11), // correctlyAnswered
            cursor.getInt(offset + 12), // wronglyAnswered
            cursor.getInt(offset + 13), // iteration
            cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)), // startTime
            cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)), // endTime
            cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)), // completedAt
            cursor.getShort(offset + 17) != 0, // history
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // token
            cursor.getShort(offset + 19) != 0, // attemptRevealAnswers
            cursor.getShort(offset + 20) != 0, // competence
            cursor.getInt(offset + 21), // totalFiles
            cursor.getInt(offset + 22), // timeLimit
            cursor.getShort(offset + 23) != 0, // awardPoints
            cursor.getInt(offset + 24), // certificateCount
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // pointScheme
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // points
            cursor.getShort(offset + 27) != 0, // hideResult
            cursor.getShort(offset + 28) != 0, // isPath
            cursor.getInt(offset + 29) // totalPoints
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Assessment entity, long rowId) {
        // Stores SQLite's row id into the entity after insert, so an assessment inserted with a
        // null id and given row 42 then returns 42 from getId.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Assessment entity) {
        // A null entity yields null rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Declares that entity objects may be changed in place, as updateKeyAfterInsert and the
        // three-argument readEntity do.
        return true;
    }
    

    @Override
    protected boolean hasKey(Assessment entity) {
        // True only when getId is non-null, so an assessment not yet inserted counts as keyless.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Assessment entity, int offset) {
        // Decodes the row through the two-argument readEntity and passes that new Assessment, with
        // the target, to EntityFields.copy, keeping column decoding in one place.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
