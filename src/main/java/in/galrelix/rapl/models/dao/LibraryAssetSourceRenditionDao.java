/*
 * Maps AssetSourceRendition objects to rows of the LIBRARY_ASSET_SOURCE_RENDITION SQLite table for
 * greenDAO's AbstractDao. createTable and dropTable manage the schema. bindValues writes an
 * entity's four fields into statement slots 1 to 4, and readEntity reads them back from cursor
 * offsets 0 to 3. For that to work, the column order in createTable, the bind indexes, the cursor
 * offsets and the Properties ordinals must all agree. After an insert, updateKeyAfterInsert copies
 * the generated row id into the entity, and attachEntity hands the entity the session kept by the
 * constructor.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import app.model3.AssetSourceRendition;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class LibraryAssetSourceRenditionDao extends AbstractDao {

    public static final String TABLENAME = "LIBRARY_ASSET_SOURCE_RENDITION";

    /**
     * Kept only so attachEntity can give each entity it handles this session.
     */
    private DaoSession daoSession;

    public LibraryAssetSourceRenditionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * With ifNotExists true the statement gains "IF NOT EXISTS ", so running it against a database
     * that already has the table does nothing instead of failing.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIBRARY_ASSET_SOURCE_RENDITION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: renditionId
                "\"SOURCE_ID\" INTEGER," + // 1: sourceId
                "\"TYPE\" TEXT," + // 2: type
                "\"URL\" TEXT);"); // 3: url
    }

    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIBRARY_ASSET_SOURCE_RENDITION\"";
        db.execSQL(sql);
    }

    /**
     * Clearing first matters because a statement is reused for many entities: a null field leaves
     * its slot unbound, which SQLite stores as NULL rather than the previous entity's value. A
     * null renditionId likewise reaches the INTEGER PRIMARY KEY as NULL, which lets SQLite choose
     * the row id.
     */
    protected final void bindValues(SQLiteStatement stmt, AssetSourceRendition entity) {
        stmt.clearBindings();

        Long renditionId = entity.getRenditionId();
        if (renditionId != null) {
            stmt.bindLong(1, renditionId);
        }

        Long sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindLong(2, sourceId);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
    }

    /**
     * Same binding as the SQLiteStatement overload, for greenDAO's DatabaseStatement wrapper; the
     * two must stay in step.
     */
    protected final void bindValues(DatabaseStatement stmt, AssetSourceRendition entity) {
        stmt.clearBindings();

        Long renditionId = entity.getRenditionId();
        if (renditionId != null) {
            stmt.bindLong(1, renditionId);
        }

        Long sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindLong(2, sourceId);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at the start of the entity's columns; offset lets those
        // columns sit inside a wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AssetSourceRendition readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so an SQL NULL becomes a Java null instead of
        // going through getLong or getString.
        AssetSourceRendition entity = new AssetSourceRendition( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // renditionId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // sourceId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // url
        );
        return entity;
    }

    /**
     * Example: inserting an entity whose renditionId is null, SQLite assigns row id 42; this sets
     * renditionId to 42 and returns it, so the entity can later be found by key.
     */
    protected final Long updateKeyAfterInsert(AssetSourceRendition entity, long rowId) {
        entity.setRenditionId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity as well as for one that has no id yet; hasKey relies on this.
     */
    public Long getKey(AssetSourceRendition entity) {
        if (entity != null) {
            return entity.getRenditionId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    protected final void attachEntity(AssetSourceRendition entity) {
        super.attachEntity(entity);
        entity.attach(daoSession);
    }

    /**
     * The Object overloads below serve the raw AbstractDao API by casting to AssetSourceRendition;
     * passing any other type throws ClassCastException.
     */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((AssetSourceRendition) entity, rowId);
    }

    @Override
    protected void attachEntity(Object entity) {
        attachEntity((AssetSourceRendition) entity);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (AssetSourceRendition) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (AssetSourceRendition) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((AssetSourceRendition) entity);
    }

    public static class Properties {
        /**
         * Ordinals match column positions: Url has ordinal 3, so it binds at index 4 and is read
         * from offset + 3. The true flag marks RenditionId as the primary key on column _id.
         */
        public final static Property RenditionId = new Property(0, Long.class, "renditionId", true, "_id");
        public final static Property SourceId = new Property(1, Long.class, "sourceId", false, "SOURCE_ID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
    }

    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // A fresh entity is built with readEntity(cursor, offset) first, so this path uses exactly
        // the same column offsets and null handling as a normal load.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
