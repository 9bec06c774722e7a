/*
 * Maps Thumbnail objects to rows of the THUMBNAIL_RENDITION table and back, with the entity's
 * thumbnail id serving as the _id key. The column order set in createTable is shared by both
 * bindValues overloads, which bind by 1-based index, and by readEntity, which reads by offset.
 * Inserts without an id get one from SQLite, and updateKeyAfterInsert stores it in the entity;
 * dropTable removes the table.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import app.model3.Thumbnail;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "THUMBNAIL_RENDITION".
*/
public class ThumbnailRenditionDao extends AbstractDao<Thumbnail, Long> {

    public static final String TABLENAME = "THUMBNAIL_RENDITION";

    /**
     * Properties of entity Thumbnail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals match the cursor offsets used by readEntity; bind indexes are the ordinal plus
         * one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TransId = new Property(1, Long.class, "transId", false, "TRANS_ID");
        /**
         * Width and height are primitive ints, kept in NOT NULL columns.
         */
        public final static Property Width = new Property(2, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(3, int.class, "height", false, "HEIGHT");
        public final static Property Source = new Property(4, String.class, "source", false, "SOURCE");
    }

    public ThumbnailRenditionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite numbers any row inserted without one.
        db.execSQL("CREATE TABLE " + constraint + "\"THUMBNAIL_RENDITION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TRANS_ID\" INTEGER," + // 1: transId
                "\"WIDTH\" INTEGER NOT NULL ," + // 2: width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 3: height
                "\"SOURCE\" TEXT);"); // 4: source
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this reads DROP TABLE IF EXISTS "THUMBNAIL_RENDITION", which does
        // nothing when the table is absent; with false it fails on a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"THUMBNAIL_RENDITION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement statement, Thumbnail entity) {
        // The statement is reused, so clearing keeps a null id, TRANS_ID or SOURCE from inheriting
        // the prior row's value.
        statement.clearBindings();
 
        // The key comes from getThumbnailId, the same accessor getKey and updateKeyAfterInsert
        // use, so the three stay in step.
        Long id = entity.getThumbnailId();
        if (id != null) {
            statement.bindLong(1, id);
        }
 
        Long transId = entity.getTransId();
        if (transId != null) {
            statement.bindLong(2, transId);
        }
        // Width and height are always bound because their columns reject NULL.
        statement.bindLong(3, entity.getWidth());
        statement.bindLong(4, entity.getHeight());
 
        String source = entity.getSource();
        if (source != null) {
            statement.bindString(5, source);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Thumbnail entity) {
        stmt.clearBindings();
 
        Long id = entity.getThumbnailId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long transId = entity.getTransId();
        if (transId != null) {
            stmt.bindLong(2, transId);
        }
        stmt.bindLong(3, entity.getWidth());
        stmt.bindLong(4, entity.getHeight());
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(5, source);
        }
    }

    @Override
    public Long getKey(Thumbnail entity) {
        return entity != null ? entity.getThumbnailId() : null;
    }

    @Override
    public Thumbnail readEntity(Cursor cursor, int offset) {
        // Width and height are read without a null check, which their NOT NULL columns allow; a
        // row 100 wide and 50 high with offset 0 gives getInt(2) = 100 and getInt(3) = 50.
        Thumbnail entity = new Thumbnail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // transId
            cursor.getInt(offset + 2), // width
            cursor.getInt(offset + 3), // height
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // source
        );
        return entity;
    }
    
    @Override
    protected final Long updateKeyAfterInsert(Thumbnail entity, long rowId) {
        // Stores the SQLite-assigned rowid as the thumbnail id so later updates and deletes find
        // the row.
        entity.setThumbnailId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected boolean hasKey(Thumbnail entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Thumbnail entity, int offset) {
        // Builds a fresh Thumbnail from the row and passes it with the target Thumbnail to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
