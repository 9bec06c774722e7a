/*
 * Maps ChoiceGraphic objects to rows of SURVEY_GRAPHIC_ASSET for greenDAO. It creates the table,
 * binds five fields to statement parameters, reads rows back into entities and writes the
 * generated row id into the entity. The entity's choice id fills the _id key column and receives
 * the rowid after insert, and its asset id fills GRAPHIC_ASSET_ID. The DAO defines no lookup
 * queries and keeps no reference to the session.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import app.survey2.ChoiceGraphic;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "SURVEY_GRAPHIC_ASSET".
 */
public class SurveyGraphicAssetDao extends AbstractDao {

    public static final String TABLENAME = "SURVEY_GRAPHIC_ASSET";

    /**
     * Properties of entity ChoiceGraphic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal equals the column position in the cursor and is one less than the bind
         * index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GraphicAssetId = new Property(1, Long.class, "graphicAssetId", false, "GRAPHIC_ASSET_ID");
        public final static Property Png = new Property(2, String.class, "png", false, "PNG");
        public final static Property Svg = new Property(3, String.class, "svg", false, "SVG");
        /**
         * Primitive int, so the column is NOT NULL and is written on every bind.
         */
        public final static Property Position = new Property(4, int.class, "position", false, "POSITION");
    }

    public SurveyGraphicAssetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The trailing space in IF NOT EXISTS keeps the SQL valid; without the flag, creating a
        // table that already exists fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SURVEY_GRAPHIC_ASSET\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GRAPHIC_ASSET_ID\" INTEGER," + // 1: graphicAssetId
                "\"PNG\" TEXT," +
                "\"SVG\" TEXT," +
                "\"POSITION\" INTEGER NOT NULL );"); // 4: position
    }

    protected final void bindStatement(SQLiteStatement stmt, ChoiceGraphic entity) {
        // Cleared first so that a skipped null field binds as NULL instead of a leftover value
        // from a previous entity.
        stmt.clearBindings();

        // The choice id is the primary key value; when it is null, _id is left NULL and an insert
        // assigns a new rowid.
        Long choiceId = entity.getChoiceId();
        if (choiceId != null) {
            stmt.bindLong(1, choiceId);
        }

        Long assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(2, assetId);
        }

        String png = entity.getPng();
        if (png != null) {
            stmt.bindString(3, png);
        }

        String svg = entity.getSvg();
        if (svg != null) {
            stmt.bindString(4, svg);
        }

        int position = entity.getPosition();
        // Bound without a null check because position is a primitive; a position of 0 is stored as
        // 0, not NULL.
        stmt.bindLong(5, position);
    }

    // Untyped entry point of the base class for binding a SQLite statement.
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindStatement(stmt, (ChoiceGraphic) entity);
    }

    protected final void bindDatabaseStatement(DatabaseStatement stmt, ChoiceGraphic entity) {
        // Same bindings as bindStatement, for the DatabaseStatement wrapper; change both together.
        stmt.clearBindings();

        Long choiceId = entity.getChoiceId();
        if (choiceId != null) {
            stmt.bindLong(1, choiceId);
        }

        Long assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(2, assetId);
        }

        String png = entity.getPng();
        if (png != null) {
            stmt.bindString(3, png);
        }

        String svg = entity.getSvg();
        if (svg != null) {
            stmt.bindString(4, svg);
        }

        int position = entity.getPosition();
        stmt.bindLong(5, position);
    }

    // Untyped entry point of the base class for binding a database statement.
    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindDatabaseStatement(stmt, (ChoiceGraphic) entity);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the start of this entity's columns; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ChoiceGraphic readEntity(Cursor cursor, int offset) {
        // The constructor arguments must follow the column order, with id first and position last.
        ChoiceGraphic entity = new ChoiceGraphic( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // graphicAssetId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // png
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // svg
                cursor.getInt(offset + 4) // position
        );
        return entity;
    }

    protected final Long updateKeyAfterInsert(ChoiceGraphic entity, long rowId) {
        // The new rowid goes into the choice id, the same field getKey reads.
        entity.setChoiceId(rowId);
        return rowId;
    }

    // Untyped entry point of the base class for storing the new row id.
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((ChoiceGraphic) entity, rowId);
    }

    public Long getKey(ChoiceGraphic entity) {
        if (entity != null) {
            return entity.getChoiceId();
        } else {
            return null;
        }
    }

    // Untyped entry point of the base class for reading the key.
    @Override
    public Object getKey(Object entity) {
        return getKey((ChoiceGraphic) entity);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Whether the choice id is set; a null entity gives false.
     */
    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Reads a fresh entity from the row, then passes it and the target to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
