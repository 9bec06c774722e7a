/*
 * Persists VacationCreator objects in the VACATION_CREATOR table for greenDAO. The vacation id is
 * the primary key (_id), while the user id is an ordinary NOT NULL column, so two rows may share a
 * user id but never a vacation id. Writes pass through bindValues to bindEntityValues, reads go
 * through readEntity, and updateKeyAfterInsert stores the inserted row id through setVacationId.
 * All of these follow the same six-column order as Properties and createTable.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model.VacationCreator;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "VACATION_CREATOR".
*/
public class VacationCreatorDao extends AbstractDao {

    public static final String TABLENAME = "VACATION_CREATOR";

    /**
     * Properties of entity VacationCreator.
     */
    public static class Properties {
        /**
         * VacationId, not UserId, is the key property and maps to _id.
         */
        public final static Property VacationId = new Property(0, long.class, "vacationId", true, "_id");
        /**
         * UserId is a primitive long stored in a NOT NULL column, and bindEntityValues always
         * binds it.
         */
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property FirstName = new Property(2, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(3, String.class, "lastName", false, "LAST_NAME");
        public final static Property Email = new Property(4, String.class, "email", false, "EMAIL");
        public final static Property MobileNumber = new Property(5, String.class, "mobileNumber", false, "MOBILE_NUMBER");
    }


    public VacationCreatorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IF NOT EXISTS makes a repeat call harmless. Only the two id columns are NOT NULL, and
        // the four TEXT columns accept NULL for null strings.
        db.execSQL("CREATE TABLE " + constraint + "\"VACATION_CREATOR\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: vacationId
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"FIRST_NAME\" TEXT," + // 2: firstName
                "\"LAST_NAME\" TEXT," + // 3: lastName
                "\"EMAIL\" TEXT," + // 4: email
                "\"MOBILE_NUMBER\" TEXT);"); // 5: mobileNumber
    }

    /** Entities of this table can be updated. */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    protected final void bindEntityValues(SQLiteStatement stmt, VacationCreator entity) {
        // Cleared first so that a skipped null string leaves NULL instead of the previous entity's
        // value on the reused statement.
        stmt.clearBindings();
        // Indices 1 and 2 take the two ids. The strings follow at ordinal + 1, for example email
        // (ordinal 4) at 5.
        stmt.bindLong(1, entity.getVacationId());
        stmt.bindLong(2, entity.getUserId());
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(3, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(4, lastName);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }
 
        String mobileNumber = entity.getMobileNumber();
        if (mobileNumber != null) {
            stmt.bindString(6, mobileNumber);
        }
    }

    /**
     * Mirrors the SQLiteStatement overload on greenDAO's DatabaseStatement; the two must stay
     * identical.
     */
    protected final void bindEntityValues(DatabaseStatement stmt, VacationCreator entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getVacationId());
        stmt.bindLong(2, entity.getUserId());
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(3, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(4, lastName);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }
 
        String mobileNumber = entity.getMobileNumber();
        if (mobileNumber != null) {
            stmt.bindString(6, mobileNumber);
        }
    }

    /**
     * Null only for a null entity; otherwise it returns getVacationId() boxed, which is the value
     * hasKey checks.
     */
    public Long getEntityKey(VacationCreator entity) {
        if (entity != null) {
            return entity.getVacationId();
        } else {
            return null;
        }
    }

    /** Reads an entity from the cursor row, starting at the given column. */
    @Override 
    public VacationCreator readEntity(Cursor cursor, int offset) {
        // Both ids are read directly at offset + 0 and offset + 1. Each TEXT column becomes null
        // when isNull reports NULL.
        VacationCreator entity = new VacationCreator(
            cursor.getLong(offset + 0), // vacationId
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // firstName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lastName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // email
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // mobileNumber
        );
        return entity;
    }
    
    protected final Long updateKeyAfterInsert(VacationCreator entity, long rowId) {
        // The row id from the insert becomes the vacation id, not the user id.
        entity.setVacationId(rowId);
        return rowId;
    }
    
    /** Reads the primary key from the cursor row. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is _id at offset + 0, which holds the vacation id.
        return cursor.getLong(offset + 0);
    }

    /**
     * The raw-typed base hooks cast to VacationCreator and delegate; any other object type throws
     * ClassCastException.
     */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((VacationCreator) entity, rowId);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindEntityValues(stmt, (VacationCreator) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindEntityValues(stmt, (VacationCreator) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getEntityKey((VacationCreator) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Builds a fresh VacationCreator from the row and passes it, along with the target entity,
        // to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
