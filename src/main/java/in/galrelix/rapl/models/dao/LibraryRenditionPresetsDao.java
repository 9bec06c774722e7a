/*
 * Maps RenditionPreset objects to the LIBRARY_RENDITION_PRESETS table for greenDAO's AbstractDao.
 * Each row holds a width and height with an optional rendition id. bindValues writes the four
 * fields to statement slots 1 to 4, and readEntity reads them from cursor offsets 0 to 3, matching
 * createTable and the Properties ordinals. The constructor stores no session and no attachEntity
 * override is present, so attachment is left to AbstractDao.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import app.model3.RenditionPreset;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class LibraryRenditionPresetsDao extends AbstractDao {

    public static final String TABLENAME = "LIBRARY_RENDITION_PRESETS";

    /**
     * The session only goes to AbstractDao; no reference is kept here.
     */
    public LibraryRenditionPresetsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * WIDTH and HEIGHT are NOT NULL, matching the entity's int width and height. The _id and
     * RENDITION_ID columns accept NULL.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIBRARY_RENDITION_PRESETS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"RENDITION_ID\" INTEGER," + // 1: renditionId
                "\"WIDTH\" INTEGER NOT NULL ," + // 2: width
                "\"HEIGHT\" INTEGER NOT NULL );"); // 3: height
    }

    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIBRARY_RENDITION_PRESETS\"";
        db.execSQL(sql);
    }

    /**
     * Width and height are always bound, while a null id or renditionId leaves its cleared slot as
     * NULL. A null id lets SQLite assign the key.
     */
    protected final void bindValues(SQLiteStatement stmt, RenditionPreset entity) {
        stmt.clearBindings();

        Long id = entity.getPresetId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long renditionId = entity.getRenditionId();
        if (renditionId != null) {
            stmt.bindLong(2, renditionId);
        }
        stmt.bindLong(3, entity.getWidth());
        stmt.bindLong(4, entity.getHeight());
    }

    /**
     * Same binding for greenDAO's DatabaseStatement; keep both overloads identical.
     */
    protected final void bindValues(DatabaseStatement stmt, RenditionPreset entity) {
        stmt.clearBindings();

        Long id = entity.getPresetId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long renditionId = entity.getRenditionId();
        if (renditionId != null) {
            stmt.bindLong(2, renditionId);
        }
        stmt.bindLong(3, entity.getWidth());
        stmt.bindLong(4, entity.getHeight());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RenditionPreset readEntity(Cursor cursor, int offset) {
        // Example: a row (3, NULL, 640, 360) becomes a preset with id 3, renditionId null, width
        // 640 and height 360.
        RenditionPreset entity = new RenditionPreset( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // renditionId
                cursor.getInt(offset + 2), // width
                cursor.getInt(offset + 3) // height
        );
        return entity;
    }

    /**
     * Stores the SQLite row id in presetId after an insert, so the entity and its _id row stay
     * aligned.
     */
    protected final Long updateKeyAfterInsert(RenditionPreset entity, long rowId) {
        entity.setPresetId(rowId);
        return rowId;
    }

    public Long getKey(RenditionPreset entity) {
        if (entity != null) {
            return entity.getPresetId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Casting adapter for the raw AbstractDao API; an argument that is not a RenditionPreset
     * throws ClassCastException.
     */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((RenditionPreset) entity, rowId);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (RenditionPreset) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (RenditionPreset) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((RenditionPreset) entity);
    }

    public static class Properties {
        /**
         * Ordinal 0 is the primary key, named "id" here although the entity exposes it through
         * getPresetId and setPresetId.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RenditionId = new Property(1, Long.class, "renditionId", false, "RENDITION_ID");
        public final static Property Width = new Property(2, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(3, int.class, "height", false, "HEIGHT");
    }

    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Reuses readEntity(cursor, offset), so both read paths decode the columns identically.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
