/*
 * Maps Label objects to the single-column TAG_FILTER table, binding the name on writes and
 * rebuilding a Label from it on reads. The table has no key column, so each key method returns
 * null and no Label ever counts as having a key; rows are told apart only by their names.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import app.model3.Label;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TAG_FILTER".
*/
public class TagFilterDao extends AbstractDao<Label, Void> {

    public static final String TABLENAME = "TAG_FILTER";

    /**
     * Properties of entity Label.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
    }

    public TagFilterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The only column is a nullable NAME with no primary key, so nothing stops the same name
        // being stored more than once.
        db.execSQL("CREATE TABLE " + constraint + "\"TAG_FILTER\" (" + //
                "\"NAME\" TEXT);"); // 0: name
    }

    @Override
    protected final void bindValues(SQLiteStatement statement, Label entity) {
        // Clearing first means a Label with a null name is written as NULL rather than keeping the
        // name bound for the previous row.
        statement.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            statement.bindString(1, name);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Label entity) {
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
    }

    @Override
    public Label readEntity(Cursor cursor, int offset) {
        Label entity = new Label( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // name
        );
        return entity;
    }

    // The table has no key column
    @Override
    protected final Void updateKeyAfterInsert(Label entity, long rowId) {
        // The rowid from the insert is ignored because Label holds no key to store it in.
        return null;
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }
    
    @Override
    public Void getKey(Label entity) {
        return null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected boolean hasKey(Label entity) {
        // getKey always returns null here, so this is always false.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Label entity, int offset) {
        // Builds a fresh Label from the row and passes it with the target Label to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
