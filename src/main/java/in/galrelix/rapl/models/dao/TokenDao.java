/*
 * Maps AuthToken objects to rows of the TOKEN table and back. Unlike the nullable keys in the
 * other tables, the id here is a primitive long in a NOT NULL primary key and is bound on every
 * insert, so the row takes the entity's id. The two Date fields are stored as epoch milliseconds
 * and rebuilt as Date objects on read, with NULL meaning no date. The bind indexes and cursor
 * offsets follow the column order in createTable.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import app.model.AuthToken;

import java.util.Date;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TOKEN".
*/
public class TokenDao extends AbstractDao<AuthToken, Long> {

    public static final String TABLENAME = "TOKEN";

    /**
     * Properties of entity AuthToken.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key property is typed as primitive long, so the key column is never NULL.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property TokenType = new Property(1, String.class, "tokenType", false, "TOKEN_TYPE");
        /**
         * expiresIn is a primitive int, so its column is NOT NULL and it is always bound.
         */
        public final static Property ExpiresIn = new Property(2, int.class, "expiresIn", false, "EXPIRES_IN");
        public final static Property AccessToken = new Property(3, String.class, "accessToken", false, "ACCESS_TOKEN");
        public final static Property RefreshToken = new Property(4, String.class, "refreshToken", false, "REFRESH_TOKEN");
        /**
         * Dates are stored as INTEGER milliseconds since the epoch.
         */
        public final static Property IssuedAt = new Property(5, java.util.Date.class, "issuedAt", false, "ISSUED_AT");
        public final static Property ExpiresAt = new Property(6, java.util.Date.class, "expiresAt", false, "EXPIRES_AT");
    }

    public TokenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An explicit _id is always bound, so SQLite uses that value as the rowid instead of
        // numbering the row itself.
        db.execSQL("CREATE TABLE " + constraint + "\"TOKEN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"TOKEN_TYPE\" TEXT," + // 1: tokenType
                "\"EXPIRES_IN\" INTEGER NOT NULL ," + // 2: expiresIn
                "\"ACCESS_TOKEN\" TEXT," + // 3: accessToken
                "\"REFRESH_TOKEN\" TEXT," + // 4: refreshToken
                "\"ISSUED_AT\" INTEGER," + // 5: issuedAt
                "\"EXPIRES_AT\" INTEGER);"); // 6: expiresAt
    }

    @Override
    protected final void bindValues(SQLiteStatement statement, AuthToken entity) {
        // Clearing the reused statement makes a null token string or date in this entity go in as
        // NULL instead of the previous row's value.
        statement.clearBindings();
        // The id has no null check and is bound every time, unlike the optional columns below.
        statement.bindLong(1, entity.getId());
 
        String tokenType = entity.getTokenType();
        if (tokenType != null) {
            statement.bindString(2, tokenType);
        }
        statement.bindLong(3, entity.getExpiresIn());
 
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            statement.bindString(4, accessToken);
        }
 
        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            statement.bindString(5, refreshToken);
        }
 
        Date issuedAt = entity.getIssuedAt();
        if (issuedAt != null) {
            // getTime gives milliseconds since the epoch; a date one and a half seconds after the
            // epoch is stored as 1500.
            statement.bindLong(6, issuedAt.getTime());
        }
 
        Date expiresAt = entity.getExpiresAt();
        if (expiresAt != null) {
            statement.bindLong(7, expiresAt.getTime());
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AuthToken entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String tokenType = entity.getTokenType();
        if (tokenType != null) {
            stmt.bindString(2, tokenType);
        }
        stmt.bindLong(3, entity.getExpiresIn());
 
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(4, accessToken);
        }
 
        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(5, refreshToken);
        }
 
        Date issuedAt = entity.getIssuedAt();
        if (issuedAt != null) {
            stmt.bindLong(6, issuedAt.getTime());
        }
 
        Date expiresAt = entity.getExpiresAt();
        if (expiresAt != null) {
            stmt.bindLong(7, expiresAt.getTime());
        }
    }

    @Override
    public Long getKey(AuthToken entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public AuthToken readEntity(Cursor cursor, int offset) {
        // With offset 0 the id is column 0 and the two dates are columns 5 and 6; a stored 1500
        // reads back as a Date of 1500 ms, and NULL reads back as null.
        AuthToken entity = new AuthToken( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tokenType
            cursor.getInt(offset + 2), // expiresIn
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // accessToken
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // refreshToken
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // issuedAt
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)) // expiresAt
        );
        return entity;
    }
    
    @Override
    protected final Long updateKeyAfterInsert(AuthToken entity, long rowId) {
        // Because the id was bound explicitly, the rowid returned here is the same value, written
        // back into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check is needed because the _id column is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected boolean hasKey(AuthToken entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, AuthToken entity, int offset) {
        // Builds a fresh AuthToken from the row and passes it with the target token to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
