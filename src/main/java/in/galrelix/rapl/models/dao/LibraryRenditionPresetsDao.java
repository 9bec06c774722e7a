package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.DaoSession;

import app.model3.RenditionPreset;

import org.greenrobot.greendao.database.c_2;

import tk.a_2;
import tk.f_2;

/**
 * Maps RenditionPreset to LIBRARY_RENDITION_PRESETS. The key property is named "id" and uses
 * column _id, while the entity holds it as presetId.
 */
public class LibraryRenditionPresetsDao extends a_2 {

    public static final String TABLENAME = "LIBRARY_RENDITION_PRESETS";

    public LibraryRenditionPresetsDao(vk.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(org.greenrobot.greendao.database.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // WIDTH and HEIGHT are NOT NULL. RENDITION_ID and _id may be NULL on insert.
        db.e("CREATE TABLE " + constraint + "\"LIBRARY_RENDITION_PRESETS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"RENDITION_ID\" INTEGER," + // 1: renditionId
                "\"WIDTH\" INTEGER NOT NULL ," + // 2: width
                "\"HEIGHT\" INTEGER NOT NULL );"); // 3: height
    }

    public static void dropTable(org.greenrobot.greendao.database.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIBRARY_RENDITION_PRESETS\"";
        db.e(sql);
    }

    protected final void bindValues(SQLiteStatement stmt, RenditionPreset entity) {
        // Clearing first makes a null renditionId go in as NULL rather than the previous entity's
        // value.
        stmt.clearBindings();

        Long id = entity.getPresetId();
        if (id != null) {
            // If presetId is null, _id is left unbound and SQLite assigns a new rowid.
            stmt.bindLong(1, id);
        }

        Long renditionId = entity.getRenditionId();
        if (renditionId != null) {
            stmt.bindLong(2, renditionId);
        }
        // Width and height are bound on every call, with no null check, to satisfy their NOT NULL
        // columns.
        stmt.bindLong(3, entity.getWidth());
        stmt.bindLong(4, entity.getHeight());
    }

    protected final void bindValues(c_2 stmt, RenditionPreset entity) {
        stmt.s();

        Long id = entity.getPresetId();
        if (id != null) {
            stmt.l(1, id);
        }

        Long renditionId = entity.getRenditionId();
        if (renditionId != null) {
            stmt.l(2, renditionId);
        }
        stmt.l(3, entity.getWidth());
        stmt.l(4, entity.getHeight());
    }

    @Override
    public Long M(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RenditionPreset L(Cursor cursor, int offset) {
        // Width and height are read with getInt and no null check, which relies on their NOT NULL
        // columns.
        RenditionPreset entity = new RenditionPreset( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // renditionId
                cursor.getInt(offset + 2), // width
                cursor.getInt(offset + 3) // height
        );
        return entity;
    }

    /**
     * Copies the rowid SQLite assigned into presetId, so the entity carries its key after insert.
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
    protected final boolean B() {
        return true;
    }

    @Override
    protected Object R(Object entity, long rowId) {
        return updateKeyAfterInsert((RenditionPreset) entity, rowId);
    }

    @Override
    protected void d(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (RenditionPreset) entity);
    }

    @Override
    protected void e(c_2 stmt, Object entity) {
        bindValues(stmt, (RenditionPreset) entity);
    }

    @Override
    public Object q(Object entity) {
        return getKey((RenditionPreset) entity);
    }

    /**
     * Each first argument equals the column's position in createTable and its cursor offset in L.
     * Only the _id entry passes true.
     */
    public static class Properties {
        public final static f_2 Id = new f_2(0, Long.class, "id", true, "_id");
        public final static f_2 RenditionId = new f_2(1, Long.class, "renditionId", false, "RENDITION_ID");
        public final static f_2 Width = new f_2(2, int.class, "width", false, "WIDTH");
        public final static f_2 Height = new f_2(3, int.class, "height", false, "HEIGHT");
    }

}
