/*
 * Maps OrgSettingsColors objects to the ORG_SETTINGS_COLORS table for greenDAO: one nullable Long
 * key plus ten text columns. Every value passes through four places that must agree: the
 * Properties ordinals, the createTable column order, the bind indices (ordinal plus one) and the
 * cursor offsets (offset plus ordinal). An insert with a null id lets SQLite choose the row id,
 * which assignId then writes back into the entity. Any text field left null is stored as NULL and
 * read back as null.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import app.model.OrgSettingsColors;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "ORG_SETTINGS_COLORS".
*/
public class OrgSettingsColorsDao extends AbstractDao {

    /**
     * Must match the quoted table name in createTable.
     */
    public static final String TABLENAME = "ORG_SETTINGS_COLORS";

    /**
     * Properties of entity OrgSettingsColors.<br/>
     * Can be used for query building and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 10; e.g. Separator is ordinal 10, bound at index 11 and read from
         * cursor column offset + 10.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each of the ten color fields is a plain String; the code stores and reads them as text
         * without checking their content.
         */
        public final static Property HighLight = new Property(1, String.class, "highLight", false, "HIGH_LIGHT");
        public final static Property LowLight = new Property(2, String.class, "lowLight", false, "LOW_LIGHT");
        public final static Property Original = new Property(3, String.class, "original", false, "ORIGINAL");
        public final static Property Substitute = new Property(4, String.class, "substitute", false, "SUBSTITUTE");
        public final static Property Bound = new Property(5, String.class, "bound", false, "BOUND");
        public final static Property Normal = new Property(6, String.class, "normal", false, "NORMAL");
        public final static Property Active = new Property(7, String.class, "active", false, "ACTIVE");
        public final static Property Success = new Property(8, String.class, "success", false, "SUCCESS");
        public final static Property Warn = new Property(9, String.class, "warn", false, "WARN");
        public final static Property Separator = new Property(10, String.class, "separator", false, "SEPARATOR");
    }


    public OrgSettingsColorsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone; with false SQLite rejects the
        // statement if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id is nullable TEXT, which is why bindValues may skip any of them.
        db.execSQL("CREATE TABLE " + constraint + "\"ORG_SETTINGS_COLORS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"HIGH_LIGHT\" TEXT," + // 1: highLight
                "\"LOW_LIGHT\" TEXT," + // 2: lowLight
                "\"ORIGINAL\" TEXT," + // 3: original
                "\"SUBSTITUTE\" TEXT," + // 4: substitute
                "\"BOUND\" TEXT," + // 5: bound
                "\"NORMAL\" TEXT," + // 6: normal
                "\"ACTIVE\" TEXT," + // 7: active
                "\"SUCCESS\" TEXT," + // 8: success
                "\"WARN\" TEXT," + // 9: warn
                "\"SEPARATOR\" TEXT);"); // 10: separator
    }

    protected final void bindValues(SQLiteStatement stmt, OrgSettingsColors entity) {
        // Needed because the statement is reused: a field skipped for being null must read as
        // NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        // A null id is left unbound so SQLite allocates the key; a non-null id is written as
        // given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The remaining fields follow one pattern, bind index = ordinal + 1, e.g. highLight,
        // ordinal 1, binds at index 2 and warn, ordinal 9, at index 10.
        String highLight = entity.getHighLight();
        if (highLight != null) {
            stmt.bindString(2, highLight);
        }
 
        String lowLight = entity.getLowLight();
        if (lowLight != null) {
            stmt.bindString(3, lowLight);
        }
 
        String original = entity.getOriginal();
        if (original != null) {
            stmt.bindString(4, original);
        }
 
        String substitute = entity.getSubstitute();
        if (substitute != null) {
            stmt.bindString(5, substitute);
        }
 
        String bound = entity.getBound();
        if (bound != null) {
            stmt.bindString(6, bound);
        }
 
        String normal = entity.getNormal();
        if (normal != null) {
            stmt.bindString(7, normal);
        }
 
        String active = entity.getActive();
        if (active != null) {
            stmt.bindString(8, active);
        }
 
        String success = entity.getSuccess();
        if (success != null) {
            stmt.bindString(9, success);
        }
 
        String warn = entity.getWarn();
        if (warn != null) {
            stmt.bindString(10, warn);
        }
 
        String separator = entity.getSeparator();
        if (separator != null) {
            // Last parameter, index 11, closing the eleven placeholders that match the eleven
            // columns.
            stmt.bindString(11, separator);
        }
    }

    /**
     * Same bindings as the SQLiteStatement overload above, for greenDAO's DatabaseStatement; a
     * column change must be made in both.
     */
    protected final void bindValues(DatabaseStatement stmt, OrgSettingsColors entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String highLight = entity.getHighLight();
        if (highLight != null) {
            stmt.bindString(2, highLight);
        }
 
        String lowLight = entity.getLowLight();
        if (lowLight != null) {
            stmt.bindString(3, lowLight);
        }
 
        String original = entity.getOriginal();
        if (original != null) {
            stmt.bindString(4, original);
        }
 
        String substitute = entity.getSubstitute();
        if (substitute != null) {
            stmt.bindString(5, substitute);
        }
 
        String bound = entity.getBound();
        if (bound != null) {
            stmt.bindString(6, bound);
        }
 
        String normal = entity.getNormal();
        if (normal != null) {
            stmt.bindString(7, normal);
        }
 
        String active = entity.getActive();
        if (active != null) {
            stmt.bindString(8, active);
        }
 
        String success = entity.getSuccess();
        if (success != null) {
            stmt.bindString(9, success);
        }
 
        String warn = entity.getWarn();
        if (warn != null) {
            stmt.bindString(10, warn);
        }
 
        String separator = entity.getSeparator();
        if (separator != null) {
            stmt.bindString(11, separator);
        }
    }

    /**
     * Returning true tells the base DAO it may change these entities in place, as it does when
     * writing the row id back after insert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Sets the entity's id to the row id produced by the insert and returns that value.
     */
    protected final Long assignId(OrgSettingsColors entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public OrgSettingsColors readEntity(Cursor cursor, int offset) {
		// Reads eleven columns starting at offset, so with offset 2 the id comes from column 2 and
		// separator from column 12; each NULL column becomes a null field.
		return new OrgSettingsColors(
			cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
			cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // highLight
			cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lowLight
			cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // original
			cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // substitute
			cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bound
			cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // normal
			cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // active
			cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // success
			cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // warn
			cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // separator
		);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null-checked because the key is a nullable Long, unlike ORG's primitive id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public Long getKey(OrgSettingsColors entity) {
        // Returns null both for a null entity and for an entity not yet given an id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    // Untyped entry points called by the base DAO; they delegate to the typed methods above.
    @Override    
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return assignId((OrgSettingsColors) entity, rowId);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (OrgSettingsColors) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (OrgSettingsColors) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((OrgSettingsColors) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // True only when the entity carries an id, e.g. false for a fresh object before insert and
        // true after assignId has run.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Fills the given entity by building a new OrgSettingsColors from the row and passing both
        // objects to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
