package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.DaoSession;
import model.BadgeTranslation;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseStatement;

import tk.a_2;

import wk.f_2;
import wk.g_2;

/**
 * Maps BadgeTranslation entities to BADGE_TRANSLATION; columns, bind indexes (ordinal + 1) and
 * cursor offsets share one order.
 */
public class BadgeTranslationDao extends a_2 {

    public static final String TABLENAME = "BADGE_TRANSLATION";

    

    public BadgeTranslationDao(vk.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id allows NULL, so an entity without an id gets a key chosen by SQLite on insert.
        // BADGE_ID is not declared as a foreign key, so the schema does not stop it naming a
        // missing badge.
        db.execSQL("CREATE TABLE " + constraint + "\"BADGE_TRANSLATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BADGE_ID\" INTEGER," + // 1: badgeId
                "\"NAME\" TEXT," + // 2: name
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"LANGUAGE\" TEXT," + // 4: language
                "\"IS_DEFAULT\" INTEGER NOT NULL );"); // 5: isDefault
    }

    @Override
    protected final boolean B() {
        return true;
    }

    @Override
    protected Object R(Object entity, long rowId) {
        return assignKey((BadgeTranslation) entity, rowId);
    }

    /** Translations of the given badge, default ones first. */
    public List queryByBadgeId(Long badgeId) {
        // The query is built once per DAO under the lock and cached in badgeQuery; later calls
        // reuse it.
        synchronized (this) {
            if (badgeQuery == null) {
                g_2 queryBuilder = K();
                // The condition is built with null, and the badge id is supplied to the cached
                // query on each call below.
                queryBuilder.w(Properties.BadgeId.a(null));
                // IS_DEFAULT holds 1 or 0, so descending order puts default translations first;
                // order among rows with equal IS_DEFAULT is not set here.
                queryBuilder.u("T.'IS_DEFAULT' DESC");
                badgeQuery = queryBuilder.d();
            }
        }
        f_2 query = badgeQuery.f();
        query.h(0, badgeId);
        return query.g();
    }
    private f_2 badgeQuery;

    protected final void bindStatementValues(SQLiteStatement statement, BadgeTranslation entity) {
        // Null fields are skipped rather than bound, so clearing first leaves them NULL instead of
        // keeping the previous entity's values.
        statement.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite assigns the key on insert and assignKey copies
        // it back.
        if (id != null) {
            statement.bindLong(1, id);
        }

        Long badgeId = entity.getBadgeId();
        if (badgeId != null) {
            statement.bindLong(2, badgeId);
        }

        String name = entity.getName();
        if (name != null) {
            statement.bindString(3, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            statement.bindString(4, description);
        }

        String language = entity.getLanguage();
        if (language != null) {
            statement.bindString(5, language);
        }
        // Stored as 1 or 0 and read back as true for any nonzero value.
        statement.bindLong(6, entity.isDefault() ? 1L: 0L);
    }

    /**
     * Must bind the same indexes as bindStatementValues.
     */
    protected final void bindDatabaseValues(DatabaseStatement statement, BadgeTranslation entity) {
        statement.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }

        Long badgeId = entity.getBadgeId();
        if (badgeId != null) {
            statement.bindLong(2, badgeId);
        }

        String name = entity.getName();
        if (name != null) {
            statement.bindString(3, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            statement.bindString(4, description);
        }

        String language = entity.getLanguage();
        if (language != null) {
            statement.bindString(5, language);
        }
        statement.bindLong(6, entity.isDefault() ? 1L: 0L);
    }

    public Long extractKey(BadgeTranslation entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public BadgeTranslation L(Cursor cursor, int offset) {
        BadgeTranslation entity = new BadgeTranslation(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // badgeId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // language
                cursor.getShort(offset + 5) != 0 // isDefault
        );
        return entity;
    }

    @Override
    public Long M(Cursor cursor, int offset) {
        // The key may come back null because _id allows NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    protected final Long assignKey(BadgeTranslation entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected void d(SQLiteStatement statement, Object entity) {
        bindStatementValues(statement, (BadgeTranslation) entity);
    }

    @Override
    protected void e(DatabaseStatement statement, Object entity) {
        bindDatabaseValues(statement, (BadgeTranslation) entity);
    }

    @Override
    public Object q(Object entity) {
        return extractKey((BadgeTranslation) entity);
    }

    /** Properties of entity BadgeTranslation.*/
    public static class Properties {
        /**
         * Id is a boxed Long because the key may be absent before insert.
         */
        public static final tk.f_2 Id = new tk.f_2(0, Long.class, "id", true, "_id");
        public static final tk.f_2 BadgeId = new tk.f_2(1, Long.class, "badgeId", false, "BADGE_ID");
        public static final tk.f_2 Name = new tk.f_2(2, String.class, "name", false, "NAME");
        public static final tk.f_2 Description = new tk.f_2(3, String.class, "description", false, "DESCRIPTION");
        public static final tk.f_2 Language = new tk.f_2(4, String.class, "language", false, "LANGUAGE");
        public static final tk.f_2 IsDefault = new tk.f_2(5, boolean.class, "isDefault", false, "IS_DEFAULT");
    }

}
