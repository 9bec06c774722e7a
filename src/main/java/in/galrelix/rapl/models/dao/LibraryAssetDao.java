/*
 * Maps LibraryAsset objects to and from rows of the SQLite table LIBRARY_ASSET, as a greenDAO
 * AbstractDao subclass. On writes, bindValues or bindValuesWithWrapper fill a prepared statement's
 * 1-based parameters from the entity's getters. On reads, readEntity turns the row's 0-based
 * cursor columns starting at offset back into a constructor call. After an insert, setKey writes
 * the generated row id back into the entity, and attachEntityToSession hands it the shared
 * DaoSession. The Property ordinals, the createTable column order, the cursor offsets and the bind
 * indexes (ordinal + 1) must all stay in the same order.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import java.util.Date;

import app.model3.LibraryAsset;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class LibraryAssetDao extends AbstractDao {

    /**
     * Must equal the quoted table name written out in createTable and dropTable; renaming one
     * without the others splits the DAO from its table.
     */
    public static final String TABLENAME = "LIBRARY_ASSET";
    /**
     * Kept so each attached entity can be given the same session this DAO was built with.
     */
    private DaoSession daoSession;

    public LibraryAssetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Each Property's first argument is its column position: it is the cursor offset in
     * readEntity, and one less than the bind index in bindValues. For example, Type is ordinal 2,
     * column TYPE, read at offset + 2 and bound at index 3.
     */
    public static class Properties {
        /**
         * The primary key property maps to column _id; the entity exposes it through getFileId and
         * setFileId rather than an id accessor.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property AllowSeeking = new Property(1, Boolean.class, "allowSeeking", false, "ALLOW_SEEKING");
        public static final Property Type = new Property(2, String.class, "type", false, "TYPE");
        public static final Property CreatedAt = new Property(3, Date.class, "createdAt", false, "CREATED_AT");
        public static final Property IsDownloadable = new Property(4, Boolean.class, "isDownloadable", false, "IS_DOWNLOADABLE");
        public static final Property IsBookmarkable = new Property(5, Boolean.class, "isBookmarkable", false, "IS_BOOKMARKABLE");
        public static final Property IsRateable = new Property(6, Boolean.class, "isRateable", false, "IS_RATEABLE");
        public static final Property ViewedAt = new Property(7, Date.class, "viewedAt", false, "VIEWED_AT");
        public static final Property Downloaded = new Property(8, Boolean.class, "downloaded", false, "DOWNLOADED");
        public static final Property Bookmarked = new Property(9, Boolean.class, "bookmarked", false, "BOOKMARKED");
        public static final Property AssignedAt = new Property(10, Date.class, "assignedAt", false, "ASSIGNED_AT");
        /**
         * Views, CommentsCounter, FileViewCount, IsPath and TotalPoints use primitive types and
         * NOT NULL columns, so they are bound and read without null checks.
         */
        public static final Property Views = new Property(11, int.class, "views", false, "VIEWS");
        public static final Property LastActivitySeconds = new Property(12, Long.class, "lastActivitySeconds", false, "LAST_ACTIVITY_SECONDS");
        public static final Property CommentsCounter = new Property(13, int.class, "commentsCounter", false, "COMMENTS_COUNTER");
        public static final Property AwardPoints = new Property(14, Boolean.class, "awardPoints", false, "AWARD_POINTS");
        public static final Property VisibleSince = new Property(15, Date.class, "visibleSince", false, "VISIBLE_SINCE");
        public static final Property FileViewCount = new Property(16, int.class, "fileViewCount", false, "FILE_VIEW_COUNT");
        public static final Property VisibleUntil = new Property(17, Date.class, "visibleUntil", false, "VISIBLE_UNTIL");
        public static final Property IsPath = new Property(18, boolean.class, "isPath", false, "IS_PATH");
        public static final Property TotalPoints = new Property(19, int.class, "totalPoints", false, "TOTAL_POINTS");
        public static final Property UrlType = new Property(20, String.class, "urlType", false, "URL_TYPE");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class push the generated row id back into the entity after
        // an insert, through updateKeyAfterInsert.
        return true;
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // Delegates to setKey, which stores rowId as the entity's file id and returns it as the
        // key.
        return setKey((LibraryAsset) entity, rowId);
    }

    /**
     * Runs the base class hook first and then gives the entity the DAO's session; the untyped
     * attachEntity override routes here.
     */
    protected final void attachEntityToSession(LibraryAsset entity) {
        super.attachEntity(entity);
        entity.attach(daoSession);
    }

    /**
     * Writes every column of one entity into a prepared statement. A nullable value that is null
     * is simply not bound, so that parameter stays NULL after clearBindings.
     */
    protected final void bindValues(SQLiteStatement stmt, LibraryAsset entity) {
        // Statements are reused across entities, so without clearing, a null field would silently
        // inherit the previous entity's bound value.
        stmt.clearBindings();

        Long fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindLong(1, fileId);
        }

        Boolean allowSeeking = entity.getAllowSeeking();
        if (allowSeeking != null) {
            // Booleans are stored as 1 or 0 in INTEGER columns; readEntity turns any nonzero value
            // back into true.
            stmt.bindLong(2, allowSeeking.booleanValue() ? 1L: 0L);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            // Dates are stored as epoch milliseconds from getTime(); for example, a Date one
            // second after the epoch is stored as 1000.
            stmt.bindLong(4, createdAt.getTime());
        }

        Boolean isDownloadable = entity.isDownloadable();
        if (isDownloadable != null) {
            stmt.bindLong(5, isDownloadable.booleanValue() ? 1L: 0L);
        }

        Boolean isBookmarkable = entity.isBookmarkable();
        if (isBookmarkable != null) {
            stmt.bindLong(6, isBookmarkable.booleanValue() ? 1L: 0L);
        }

        Boolean isRateable = entity.isRateable();
        if (isRateable != null) {
            stmt.bindLong(7, isRateable.booleanValue() ? 1L: 0L);
        }

        Date viewedAt = entity.getViewedAt();
        if (viewedAt != null) {
            stmt.bindLong(8, viewedAt.getTime());
        }

        Boolean downloaded = entity.isDownloaded();
        if (downloaded != null) {
            stmt.bindLong(9, downloaded.booleanValue() ? 1L: 0L);
        }

        Boolean bookmarked = entity.isBookmarked();
        if (bookmarked != null) {
            stmt.bindLong(10, bookmarked.booleanValue() ? 1L: 0L);
        }

        Date assignedAt = entity.getAssignedAt();
        if (assignedAt != null) {
            stmt.bindLong(11, assignedAt.getTime());
        }
        // getViews feeds the NOT NULL column VIEWS and is bound without a null check.
        stmt.bindLong(12, entity.getViews());

        Long lastActivity = entity.getLastActivity();
        if (lastActivity != null) {
            stmt.bindLong(13, lastActivity);
        }
        stmt.bindLong(14, entity.getCommentsCount());

        Boolean awardPoints = entity.getAwardPoints();
        if (awardPoints != null) {
            stmt.bindLong(15, awardPoints.booleanValue() ? 1L: 0L);
        }

        Date visibleSince = entity.getVisibleSince();
        if (visibleSince != null) {
            stmt.bindLong(16, visibleSince.getTime());
        }
        stmt.bindLong(17, entity.getViewCount());

        Date visibleUntil = entity.getVisibleUntil();
        if (visibleUntil != null) {
            stmt.bindLong(18, visibleUntil.getTime());
        }
        // isPath is a primitive boolean, so false is written as 0, never NULL, matching IS_PATH
        // NOT NULL.
        stmt.bindLong(19, entity.isPath() ? 1L: 0L);
        stmt.bindLong(20, entity.getTotalPoints());

        String urlType = entity.getUrlType();
        if (urlType != null) {
            stmt.bindString(21, urlType);
        }
    }

    /**
     * Must use exactly the same indexes and conversions as bindValues. The two differ only in the
     * statement type (DatabaseStatement here, SQLiteStatement in bindValues).
     */
    protected final void bindValuesWithWrapper(DatabaseStatement stmt, LibraryAsset entity) {
        stmt.clearBindings();

        Long fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindLong(1, fileId);
        }

        Boolean allowSeeking = entity.getAllowSeeking();
        if (allowSeeking != null) {
            stmt.bindLong(2, allowSeeking.booleanValue() ? 1L: 0L);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(4, createdAt.getTime());
        }

        Boolean isDownloadable = entity.isDownloadable();
        if (isDownloadable != null) {
            stmt.bindLong(5, isDownloadable.booleanValue() ? 1L: 0L);
        }

        Boolean isBookmarkable = entity.isBookmarkable();
        if (isBookmarkable != null) {
            stmt.bindLong(6, isBookmarkable.booleanValue() ? 1L: 0L);
        }

        Boolean isRateable = entity.isRateable();
        if (isRateable != null) {
            stmt.bindLong(7, isRateable.booleanValue() ? 1L: 0L);
        }

        Date viewedAt = entity.getViewedAt();
        if (viewedAt != null) {
            stmt.bindLong(8, viewedAt.getTime());
        }

        Boolean downloaded = entity.isDownloaded();
        if (downloaded != null) {
            stmt.bindLong(9, downloaded.booleanValue() ? 1L: 0L);
        }

        Boolean bookmarked = entity.isBookmarked();
        if (bookmarked != null) {
            stmt.bindLong(10, bookmarked.booleanValue() ? 1L: 0L);
        }

        Date assignedAt = entity.getAssignedAt();
        if (assignedAt != null) {
            stmt.bindLong(11, assignedAt.getTime());
        }
        stmt.bindLong(12, entity.getViews());

        Long lastActivity = entity.getLastActivity();
        if (lastActivity != null) {
            stmt.bindLong(13, lastActivity);
        }
        stmt.bindLong(14, entity.getCommentsCount());

        Boolean awardPoints = entity.getAwardPoints();
        if (awardPoints != null) {
            stmt.bindLong(15, awardPoints.booleanValue() ? 1L: 0L);
        }

        Date visibleSince = entity.getVisibleSince();
        if (visibleSince != null) {
            stmt.bindLong(16, visibleSince.getTime());
        }
        stmt.bindLong(17, entity.getViewCount());

        Date visibleUntil = entity.getVisibleUntil();
        if (visibleUntil != null) {
            stmt.bindLong(18, visibleUntil.getTime());
        }
        stmt.bindLong(19, entity.isPath() ? 1L: 0L);
        stmt.bindLong(20, entity.getTotalPoints());

        String urlType = entity.getUrlType();
        if (urlType != null) {
            stmt.bindString(21, urlType);
        }
    }

    /**
     * A null entity yields a null key rather than an exception; hasKey relies on this through the
     * untyped getKey.
     */
    public Long getKey(LibraryAsset entity) {
        if(entity != null) {
            return entity.getFileId();
        } else {
            return null;
        }
    }

    @Override
    public LibraryAsset readEntity(Cursor cursor, int offset) {
        // Builds a LibraryAsset from 21 consecutive columns beginning at offset, so it also works
        // when the row is part of a wider joined result. Each nullable column is checked with
        // isNull and becomes null; dates are rebuilt from epoch milliseconds, and booleans are
        // true for any nonzero stored value.
        LibraryAsset entity = new LibraryAsset( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // fileId
                cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // allowSeeking
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // createdAt
                cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isDownloadable
                cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isBookmarkable
                cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isRateable
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // viewedAt
                cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // downloaded
                cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // bookmarked
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // assignedAt
                cursor.getInt(offset + 11), // views
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // lastActivity
                cursor.getInt(offset + 13), // commentsCount
                cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // awardPoints
            cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)), // visibleSince
                cursor.getInt(offset + 16), // fileViewCount
            cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)), // visibleUntil
                cursor.getShort(offset + 18) != 0, // isPath
                cursor.getInt(offset + 19), // totalPoints
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // urlType
        );

        return entity;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset + 0, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected void attachEntity(Object entity) {
        // Untyped hook from AbstractDao; a non-LibraryAsset argument fails the cast with
        // ClassCastException.
        attachEntityToSession((LibraryAsset) entity);
    }

    /**
     * Because _id is INTEGER PRIMARY KEY, SQLite's row id is the key itself, so the insert's rowId
     * can be copied straight into the entity.
     */
    protected final Long setKey(LibraryAsset entity, long rowId) {
        entity.setFileId(rowId);
        return rowId;
    }

    /**
     * The two untyped bindValues overrides pick the matching typed writer by statement type:
     * SQLiteStatement goes to bindValues, and DatabaseStatement goes to bindValuesWithWrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (LibraryAsset) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValuesWithWrapper(stmt, (LibraryAsset) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((LibraryAsset)entity);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "LIBRARY_ASSET"
        // (...), which is harmless when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIBRARY_ASSET\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: fileId
                "\"ALLOW_SEEKING\" INTEGER," + // 1: allowSeeking
                "\"TYPE\" TEXT," + // 2: type
                "\"CREATED_AT\" INTEGER," + // 3: createdAt
                "\"IS_DOWNLOADABLE\" INTEGER," + // 4: isDownloadable
                "\"IS_BOOKMARKABLE\" INTEGER," + // 5: isBookmarkable
                "\"IS_RATEABLE\" INTEGER," + // 6: isRateable
                "\"VIEWED_AT\" INTEGER," + // 7: viewedAt
                "\"DOWNLOADED\" INTEGER," + // 8: downloaded
                "\"BOOKMARKED\" INTEGER," + // 9: bookmarked
                "\"ASSIGNED_AT\" INTEGER," + // 10: assignedAt
                "\"VIEWS\" INTEGER NOT NULL ," + // 11: views
                "\"LAST_ACTIVITY_SECONDS\" INTEGER," + // 12: lastActivity
                "\"COMMENTS_COUNTER\" INTEGER NOT NULL ," + // 13: commentsCount
                "\"AWARD_POINTS\" INTEGER," + // 14: awardPoints
                "\"VISIBLE_SINCE\" INTEGER," + // 15: visibleSince
                "\"FILE_VIEW_COUNT\" INTEGER NOT NULL ," + // 16: viewCount
                "\"VISIBLE_UNTIL\" INTEGER," + // 17: visibleUntil
                "\"IS_PATH\" INTEGER NOT NULL ," + // 18: isPath
                "\"TOTAL_POINTS\" INTEGER NOT NULL ," + // 19: totalPoints
                "\"URL_TYPE\" TEXT);"); // 20: urlType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIBRARY_ASSET\"";
        db.execSQL(sql);
    }

    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Reads the row into a temporary LibraryAsset with the two-argument readEntity, so column
        // handling lives in one place, then passes it with the target to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
