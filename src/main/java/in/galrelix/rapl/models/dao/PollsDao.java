/*
 * Maps Poll objects to the 22-column POLLS table through greenDAO's AbstractDao hooks. bindValues
 * writes each field to slot ordinal + 1. Dates are stored as millisecond INTEGERs, booleans as 1
 * or 0, and nullable fields are skipped when null. readEntity reverses this from a Cursor at a
 * given offset, rebuilding Dates from longs and booleans from nonzero values. attachEntity passes
 * the DaoSession kept from the two-argument constructor to each loaded or inserted poll. The
 * updateKeyAfterInsert, getKey and hasKey methods handle the nullable "_id" key.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.DaoSession;
import app.dao.EntityFields;
import models.Poll;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "POLLS".
 */
public class PollsDao extends AbstractDao<Poll, Long> {

    public static final String TABLENAME = "POLLS";

    /**
     * Properties of entity Poll.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 21 fix both the cursor columns and the bind slots. ValidFrom, at
         * ordinal 3, is read from offset + 3 and bound to slot 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Status = new Property(2, String.class, "status", false, "STATUS");
        /**
         * Date properties are kept in INTEGER columns as milliseconds since the epoch, as produced
         * by Date.getTime.
         */
        public final static Property ValidFrom = new Property(3, java.util.Date.class, "validFrom", false, "VALID_FROM");
        public final static Property ValidUntil = new Property(4, java.util.Date.class, "validUntil", false, "VALID_UNTIL");
        public final static Property CreatedAt = new Property(5, java.util.Date.class, "createdAt", false, "CREATED_AT");
        public final static Property History = new Property(6, boolean.class, "history", false, "HISTORY");
        public final static Property RespondedAt = new Property(7, java.util.Date.class, "respondedAt", false, "RESPONDED_AT");
        /**
         * The property is named questionCount but its column is QUESTIONS. Queries built from this
         * Property use the column name.
         */
        public final static Property QuestionCount = new Property(8, Integer.class, "questionCount", false, "QUESTIONS");
        public final static Property ResponseTotal = new Property(9, Integer.class, "responseTotal", false, "RESPONSE_TOTAL");
        public final static Property AwardPoints = new Property(10, boolean.class, "awardPoints", false, "AWARD_POINTS");
        public final static Property VisibleSince = new Property(11, java.util.Date.class, "visibleSince", false, "VISIBLE_SINCE");
        public final static Property IsPath = new Property(12, boolean.class, "isPath", false, "IS_PATH");
        /**
         * A primitive int, so its column is NOT NULL and the value is always bound.
         */
        public final static Property TotalPoints = new Property(13, int.class, "totalPoints", false, "TOTAL_POINTS");
        public final static Property Reportable = new Property(14, boolean.class, "reportable", false, "REPORTABLE");
        public final static Property Available = new Property(15, boolean.class, "available", false, "AVAILABLE");
        public final static Property PrimaryColor = new Property(16, String.class, "primaryColor", false, "PRIMARY_COLOR");
        public final static Property SecondaryColor = new Property(17, String.class, "secondaryColor", false, "SECONDARY_COLOR");
        public final static Property TertiaryColor = new Property(18, String.class, "tertiaryColor", false, "TERTIARY_COLOR");
        public final static Property BackgroundColor = new Property(19, String.class, "backgroundColor", false, "BACKGROUND_COLOR");
        public final static Property GradientStart = new Property(20, String.class, "gradientStart", false, "GRADIENT_START");
        public final static Property GradientEnd = new Property(21, String.class, "gradientEnd", false, "GRADIENT_END");
    }

    /**
     * Set only by the two-argument constructor. Otherwise it stays null and attachEntity passes
     * null to each poll.
     */
    private DaoSession daoSession;

    public PollsDao(DaoConfig config) {
        super(config);
    }

    public PollsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL columns are exactly the primitive properties: history, awardPoints, isPath,
        // totalPoints, reportable and available. Every other column may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"POLLS\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"STATUS\" TEXT," + // 2: status
                "\"VALID_FROM\" INTEGER," + // 3: validFrom
                "\"VALID_UNTIL\" INTEGER," + // 4: validUntil
                "\"CREATED_AT\" INTEGER," + // 5: createdAt
                "\"HISTORY\" INTEGER NOT NULL," + // 6: history
                "\"RESPONDED_AT\" INTEGER," + // 7: respondedAt
                "\"QUESTIONS\" INTEGER," + // 8: questionCount
                "\"RESPONSE_TOTAL\" INTEGER," + // 9: responseTotal
                "\"AWARD_POINTS\" INTEGER NOT NULL," + // 10: awardPoints
                "\"VISIBLE_SINCE\" INTEGER," + // 11: visibleSince
                "\"IS_PATH\" INTEGER NOT NULL," + // 12: isPath
                "\"TOTAL_POINTS\" INTEGER NOT NULL," + // 13: totalPoints
                "\"REPORTABLE\" INTEGER NOT NULL," + // 14: reportable
                "\"AVAILABLE\" INTEGER NOT NULL," + // 15: available
                "\"PRIMARY_COLOR\" TEXT," + // 16: primaryColor
                "\"SECONDARY_COLOR\" TEXT," + // 17: secondaryColor
                "\"TERTIARY_COLOR\" TEXT," + // 18: tertiaryColor
                "\"BACKGROUND_COLOR\" TEXT," + // 19: backgroundColor
                "\"GRADIENT_START\" TEXT," + // 20: gradientStart
                "\"GRADIENT_END\" TEXT);"); // 21: gradientEnd
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POLLS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Poll entity) {
        // Nullable fields below are skipped rather than bound. Clearing first makes those slots
        // NULL on a statement reused across entities.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 empty, so SQLite gives "_id" the next rowid.
            stmt.bindLong(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, status);
        }

        java.util.Date validFrom = entity.getValidFrom();
        if (validFrom != null) {
            // Stores the Date as epoch milliseconds, so a Date of 1000 ms is written as 1000.
            stmt.bindLong(4, validFrom.getTime());
        }

        java.util.Date validUntil = entity.getValidUntil();
        if (validUntil != null) {
            stmt.bindLong(5, validUntil.getTime());
        }

        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(6, createdAt.getTime());
        }
        // Primitive flags are always bound, as 1L for true and 0L for false.
        stmt.bindLong(7, entity.isHistory() ? 1L: 0L);

        java.util.Date respondedAt = entity.getRespondedAt();
        if (respondedAt != null) {
            stmt.bindLong(8, respondedAt.getTime());
        }

        Integer questionCount = entity.getQuestionCount();
        if (questionCount != null) {
            // The Integer is unboxed and widened to long for binding. It is guarded by the null
            // check because the column allows NULL.
            stmt.bindLong(9, questionCount);
        }

        Integer responseTotal = entity.getResponseTotal();
        if (responseTotal != null) {
            stmt.bindLong(10, responseTotal);
        }
        // The awardPoints flag is read through getAwardPoints, unlike the other flags, which use
        // is-prefixed getters.
        stmt.bindLong(11, entity.getAwardPoints() ? 1L: 0L);

        java.util.Date visibleSince = entity.getVisibleSince();
        if (visibleSince != null) {
            stmt.bindLong(12, visibleSince.getTime());
        }
        stmt.bindLong(13, entity.isPath() ? 1L: 0L);
        // totalPoints is bound without a null check because it is a primitive int.
        stmt.bindLong(14, entity.getTotalPoints());
        stmt.bindLong(15, entity.isReportable() ? 1L: 0L);
        stmt.bindLong(16, entity.isAvailable() ? 1L: 0L);

        String primaryColor = entity.getPrimaryColor();
        if (primaryColor != null) {
            stmt.bindString(17, primaryColor);
        }

        String secondaryColor = entity.getSecondaryColor();
        if (secondaryColor != null) {
            stmt.bindString(18, secondaryColor);
        }

        String tertiaryColor = entity.getTertiaryColor();
        if (tertiaryColor != null) {
            stmt.bindString(19, tertiaryColor);
        }

        String backgroundColor = entity.getBackgroundColor();
        if (backgroundColor != null) {
            stmt.bindString(20, backgroundColor);
        }

        String gradientStart = entity.getGradientStart();
        if (gradientStart != null) {
            stmt.bindString(21, gradientStart);
        }

        String gradientEnd = entity.getGradientEnd();
        if (gradientEnd != null) {
            // The last property, ordinal 21, lands in slot 22, which is the highest slot this
            // statement uses.
            stmt.bindString(22, gradientEnd);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Poll entity) {
        // Mirrors the DatabaseStatement overload slot for slot. A new column has to be added to
        // both methods, to createTable, to Properties and to readEntity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, status);
        }

        java.util.Date validFrom = entity.getValidFrom();
        if (validFrom != null) {
            stmt.bindLong(4, validFrom.getTime());
        }

        java.util.Date validUntil = entity.getValidUntil();
        if (validUntil != null) {
            stmt.bindLong(5, validUntil.getTime());
        }

        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(6, createdAt.getTime());
        }
        stmt.bindLong(7, entity.isHistory() ? 1L: 0L);

        java.util.Date respondedAt = entity.getRespondedAt();
        if (respondedAt != null) {
            stmt.bindLong(8, respondedAt.getTime());
        }

        Integer questionCount = entity.getQuestionCount();
        if (questionCount != null) {
            stmt.bindLong(9, questionCount);
        }

        Integer responseTotal = entity.getResponseTotal();
        if (responseTotal != null) {
            stmt.bindLong(10, responseTotal);
        }
        stmt.bindLong(11, entity.getAwardPoints() ? 1L: 0L);

        java.util.Date visibleSince = entity.getVisibleSince();
        if (visibleSince != null) {
            stmt.bindLong(12, visibleSince.getTime());
        }
        stmt.bindLong(13, entity.isPath() ? 1L: 0L);
        stmt.bindLong(14, entity.getTotalPoints());
        stmt.bindLong(15, entity.isReportable() ? 1L: 0L);
        stmt.bindLong(16, entity.isAvailable() ? 1L: 0L);

        String primaryColor = entity.getPrimaryColor();
        if (primaryColor != null) {
            stmt.bindString(17, primaryColor);
        }

        String secondaryColor = entity.getSecondaryColor();
        if (secondaryColor != null) {
            stmt.bindString(18, secondaryColor);
        }

        String tertiaryColor = entity.getTertiaryColor();
        if (tertiaryColor != null) {
            stmt.bindString(19, tertiaryColor);
        }

        String backgroundColor = entity.getBackgroundColor();
        if (backgroundColor != null) {
            stmt.bindString(20, backgroundColor);
        }

        String gradientStart = entity.getGradientStart();
        if (gradientStart != null) {
            stmt.bindString(21, gradientStart);
        }

        String gradientEnd = entity.getGradientEnd();
        if (gradientEnd != null) {
            stmt.bindString(22, gradientEnd);
        }
    }

    @Override
    protected final void attachEntity(Poll entity) {
        super.attachEntity(entity);
        // Runs after the superclass hook and passes this DAO's session to the poll through
        // __setDaoSession.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key cell is returned as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Poll readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 21. A NULL date cell becomes a null Date, and a
        // stored 1000 becomes new Date(1000). Flags are read as getShort != 0, and totalPoints is
        // read without an isNull check because its column is NOT NULL.
        Poll entity = new Poll( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // status
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // validFrom
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // validUntil
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // createdAt
            cursor.getShort(offset + 6) != 0, // history
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // respondedAt
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // questionCount
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // responseTotal
            cursor.getShort(offset + 10) != 0, // awardPoints
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // visibleSince
            cursor.getShort(offset + 12) != 0, // path
            cursor.getInt(offset + 13), // totalPoints
            cursor.getShort(offset + 14) != 0, // reportable
            cursor.getShort(offset + 15) != 0, // available
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // primaryColor
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // secondaryColor
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // tertiaryColor
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // backgroundColor
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // gradientStart
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // gradientEnd
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, Poll entity, int offset) {
        // Reads the row into a new Poll and passes it, together with the caller's Poll, to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(Poll entity, long rowId) {
        // Writes the rowid SQLite generated into the entity, so a poll inserted with a null id
        // afterwards carries its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Poll entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Poll entity) {
        // A null id marks a poll that has no key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
