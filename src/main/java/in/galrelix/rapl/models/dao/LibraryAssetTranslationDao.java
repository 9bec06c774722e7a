package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.DaoSession;

import java.util.List;

import app.model3.AssetTranslation;

import org.greenrobot.greendao.database.c_2;

import tk.a_2;

import wk.f_2;
import wk.g_2;

/**
 * Maps AssetTranslation to LIBRARY_ASSET_TRANSLATION. Column order, bind indexes (1 to 6), cursor
 * offsets (0 to 5) and Properties ordinals must stay aligned.
 */
public class LibraryAssetTranslationDao extends a_2 {

    public static final String TABLENAME = "LIBRARY_ASSET_TRANSLATION";

    private DaoSession daoSession;

    public LibraryAssetTranslationDao(vk.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * With ifNotExists set, the SQL does nothing when the table already exists. Without it, SQLite
     * rejects a second CREATE.
     */
    public static void createTable(org.greenrobot.greendao.database.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.e("CREATE TABLE " + constraint + "\"LIBRARY_ASSET_TRANSLATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: transId
                "\"LIBRARY_ID\" INTEGER," + // 1: libraryId
                "\"TITLE\" TEXT," + // 2: title
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"LANGUAGE\" TEXT," + // 4: language
                "\"IS_DEFAULT\" INTEGER NOT NULL );"); // 5: isDefault
    }

    public static void dropTable(org.greenrobot.greendao.database.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIBRARY_ASSET_TRANSLATION\"";
        db.e(sql);
    }

    protected final void bindValues(SQLiteStatement stmt, AssetTranslation entity) {
        // Clearing first makes every null field below go in as NULL rather than a value left from
        // an earlier entity.
        stmt.clearBindings();

        Long transId = entity.getTransId();
        // If transId is null, _id is left unbound and SQLite assigns a new rowid.
        if (transId != null) {
            stmt.bindLong(1, transId);
        }

        // The LIBRARY_ID column is filled from getFileId(). findByLibraryId matches against this
        // stored value.
        Long libraryId = entity.getFileId();
        if (libraryId != null) {
            stmt.bindLong(2, libraryId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(5, language);
        }
        // Always bound as 1 or 0, with no null case, because IS_DEFAULT is NOT NULL.
        stmt.bindLong(6, entity.isDefault() ? 1L : 0L);
    }

    protected final void bindValues(c_2 stmt, AssetTranslation entity) {
        stmt.s();

        Long transId = entity.getTransId();
        if (transId != null) {
            stmt.l(1, transId);
        }

        Long libraryId = entity.getFileId();
        if (libraryId != null) {
            stmt.l(2, libraryId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.f(3, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.f(4, description);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.f(5, language);
        }
        stmt.l(6, entity.isDefault() ? 1L : 0L);
    }

    @Override
    public Long M(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AssetTranslation L(Cursor cursor, int offset) {
        // isDefault treats any non-zero stored value as true. Every other column maps NULL to
        // null.
        AssetTranslation entity = new AssetTranslation( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // transId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // libraryId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // language
                cursor.getShort(offset + 5) != 0 // isDefault
        );
        return entity;
    }

    /**
     * Copies the rowid SQLite assigned into transId, so the entity carries its key after insert.
     */
    protected final Long updateKeyAfterInsert(AssetTranslation entity, long rowId) {
        entity.setTransId(rowId);
        return rowId;
    }

    public Long getKey(AssetTranslation entity) {
        if (entity != null) {
            return entity.getTransId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean B() {
        return true;
    }

    protected final void attachEntity(AssetTranslation entity) {
        super.b(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    protected Object R(Object entity, long rowId) {
        return updateKeyAfterInsert((AssetTranslation) entity, rowId);
    }

    @Override
    protected void b(Object entity) {
        attachEntity((AssetTranslation) entity);
    }

    @Override
    protected void d(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (AssetTranslation) entity);
    }

    @Override
    protected void e(c_2 stmt, Object entity) {
        bindValues(stmt, (AssetTranslation) entity);
    }

    @Override
    public Object q(Object entity) {
        return getKey((AssetTranslation) entity);
    }

    /**
     * A properties for the [AssetTranslation] entity. Also
     * defines static fields with column names.
     */
    public static class Properties {
        public final static tk.f_2 TransId = new tk.f_2(0, Long.class, "transId", true, "_id");
        public final static tk.f_2 LibraryId = new tk.f_2(1, Long.class, "libraryId", false, "LIBRARY_ID");
        public final static tk.f_2 Title = new tk.f_2(2, String.class, "title", false, "TITLE");
        public final static tk.f_2 Description = new tk.f_2(3, String.class, "description", false, "DESCRIPTION");
        public final static tk.f_2 Language = new tk.f_2(4, String.class, "language", false, "LANGUAGE");
        /**
         * Declared boolean, which matches the 1/0 written in bindValues and the != 0 read in L.
         */
        public final static tk.f_2 IsDefault = new tk.f_2(5, boolean.class, "isDefault", false, "IS_DEFAULT");
    }

    /**
     * Stays null until the first findByLibraryId call. After that, every call reuses it.
     */
    private f_2 libraryIdQuery;

    /**
     * Loads the translations with the given library id; the query is built once and reused.
     */
    public List findByLibraryId(Long libraryId) {
        // The lock ensures only one caller builds libraryIdQuery when several calls arrive before
        // it exists.
        synchronized (this) {
            if (libraryIdQuery == null) {
                g_2 queryBuilder = K();
                queryBuilder.w(Properties.LibraryId.a(null));
                libraryIdQuery = queryBuilder.d();
            }
        }
        f_2 query = libraryIdQuery.f();
        // libraryId is passed at index 0, the position of the single condition added to the
        // builder.
        query.h(0, libraryId);
        return query.g();
    }

}
