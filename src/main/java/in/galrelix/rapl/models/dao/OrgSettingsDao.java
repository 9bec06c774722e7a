/*
 * Maps OrgSettings objects to and from rows of the SQLite table ORG_SETTINGS through greenDAO's
 * AbstractDao, keyed by a Long id stored in the _id column. createTable defines 32 columns, and
 * the Properties ordinals, the cursor offsets in readEntity and the statement bind indexes (always
 * one higher) all follow that same column order. When an entity is saved, greenDAO fills a
 * prepared statement through one of the two bindValues overloads, and after an insert
 * updateKeyAfterInsert writes the new row id back into the entity. When a row is loaded,
 * readEntity builds the entity from a cursor, and attachEntity then hands it the DaoSession this
 * DAO keeps.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.model.OrgSettings;

import app.dao.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ORG_SETTINGS".
 */
public class OrgSettingsDao extends AbstractDao<OrgSettings, Long> {

    /**
     * createTable spells this name out literally instead of using the constant, so renaming the
     * table means changing both places.
     */
    public static final String TABLENAME = "ORG_SETTINGS";
    /**
     * Kept so attachEntity can give each attached entity its session; the constructor also passes
     * the same session to the superclass.
     */
    private DaoSession daoSession;

    /**
     * Returning true tells greenDAO that OrgSettings rows may be updated in place, not only
     * inserted and read.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity OrgSettings, mapping each field to its column name.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the true flag) and maps to _id. Each Property's ordinal
         * equals its column position in createTable and its cursor offset in readEntity, and is
         * one less than its bind index in bindValues. Adding, removing or reordering a property
         * therefore means editing all four places together.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property DefaultLanguage = new Property(1, String.class, "defaultLanguage", false, "DEFAULT_LANGUAGE");
        public static final Property SupportedLanguages = new Property(2, String.class, "supportedLanguages", false, "SUPPORTED_LANGUAGES");
        /**
         * Primitive boolean properties like this one map to INTEGER NOT NULL columns holding 0 or
         * 1. Boxed Integer and String properties map to nullable columns, so a missing value is
         * stored as SQL NULL.
         */
        public static final Property IsLeaderboardEnabled = new Property(3, boolean.class, "isLeaderboardEnabled", false, "IS_LEADERBOARD_ENABLED");
        public static final Property IsLeaderboardNodeEnabled = new Property(4, boolean.class, "isLeaderboardNodeEnabled", false, "IS_LEADERBOARD_NODE_ENABLED");
        public static final Property IsLeaderboardUserEnabled = new Property(5, boolean.class, "isLeaderboardUserEnabled", false, "IS_LEADERBOARD_USER_ENABLED");
        public static final Property IsBadgeEnabled = new Property(6, boolean.class, "isBadgeEnabled", false, "IS_BADGE_ENABLED");
        public static final Property IsScreenshotDisabled = new Property(7, boolean.class, "isScreenshotDisabled", false, "IS_SCREENSHOT_DISABLED");
        public static final Property IsLoginUsersRemembered = new Property(8, boolean.class, "isLoginUsersRemembered", false, "IS_LOGIN_USERS_REMEMBERED");
        public static final Property SupportedAuthType = new Property(9, String.class, "supportedAuthType", false, "SUPPORTED_AUTH_TYPE");
        public static final Property DefaultAuthType = new Property(10, String.class, "defaultAuthType", false, "DEFAULT_AUTH_TYPE");
        public static final Property CountryISOCode = new Property(11, String.class, "countryISOCode", false, "COUNTRY_ISOCODE");
        public static final Property CountryCallingCode = new Property(12, Integer.class, "countryCallingCode", false, "COUNTRY_CALLING_CODE");
        public static final Property UserRegistrationType = new Property(13, String.class, "userRegistrationType", false, "USER_REGISTRATION_TYPE");
        public static final Property EnableAttachmentUpload = new Property(14, boolean.class, "enableAttachmentUpload", false, "ENABLE_ATTACHMENT_UPLOAD");
        public static final Property AssignmentMaxUploadLimit = new Property(15, Integer.class, "assignmentMaxUploadLimit", false, "ASSIGNMENT_MAX_UPLOAD_LIMIT");
        public static final Property AssignmentMaxUploadSize = new Property(16, Integer.class, "assignmentMaxUploadSize", false, "ASSIGNMENT_MAX_UPLOAD_SIZE");
        public static final Property AttachmentAudioMaxFileSize = new Property(17, Integer.class, "attachmentAudioMaxFileSize", false, "ATTACHMENT_AUDIO_MAX_FILE_SIZE");
        public static final Property AttachmentImageMaxFileSize = new Property(18, Integer.class, "attachmentImageMaxFileSize", false, "ATTACHMENT_IMAGE_MAX_FILE_SIZE");
        public static final Property AttachmentPdfMaxFileSize = new Property(19, Integer.class, "attachmentPdfMaxFileSize", false, "ATTACHMENT_PDF_MAX_FILE_SIZE");
        public static final Property AttachmentVideoMaxFileSize = new Property(20, Integer.class, "attachmentVideoMaxFileSize", false, "ATTACHMENT_VIDEO_MAX_FILE_SIZE");
        public static final Property IsSubscriptionEnabled = new Property(21, boolean.class, "isSubscriptionEnabled", false, "IS_SUBSCRIPTION_ENABLED");
        public static final Property IsFeedbackEnabled = new Property(22, boolean.class, "isFeedbackEnabled", false, "IS_FEEDBACK_ENABLED");
        public static final Property ProtectedProfileFields = new Property(23, String.class, "protectedProfileFields", false, "PROTECTED_PROFILE_FIELDS");
        /**
         * The only primitive int property: its column is NOT NULL, and readEntity reads it without
         * a null check.
         */
        public static final Property LibraryMarkAsViewedThreshold = new Property(24, int.class, "libraryMarkAsViewedThreshold", false, "LIBRARY_MARK_AS_VIEWED_THRESHOLD");
        public static final Property IsCertificatesEnabled = new Property(25, boolean.class, "isCertificatesEnabled", false, "IS_CERTIFICATES_ENABLED");
        public static final Property Inverted = new Property(26, String.class, "inverted", false, "INVERTED");
        public static final Property IsThemeAvailable = new Property(27, boolean.class, "isThemeAvailable", false, "IS_THEME_AVAILABLE");
        public static final Property EnableVacations = new Property(28, boolean.class, "enableVacations", false, "ENABLE_VACATIONS");
        public static final Property AllowSelfVacationRequest = new Property(29, boolean.class, "allowSelfVacationRequest", false, "ALLOW_SELF_VACATION_REQUEST");
        public static final Property EnableComments = new Property(30, boolean.class, "enableComments", false, "ENABLE_COMMENTS");
        public static final Property ConsentText = new Property(31, String.class, "consentText", false, "CONSENT_TEXT");
    }


    /**
     * The config carries the table and property setup that AbstractDao works from. The session
     * goes both to the superclass and to the field used by attachEntity.
     */
    public OrgSettingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS "ORG_SETTINGS"
        // (", so it does nothing when the table already exists. With false, SQLite reports an
        // error if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id INTEGER PRIMARY KEY" makes the id an alias of SQLite's rowid, so an insert without
        // an id gets one chosen by SQLite. Flags and the threshold are NOT NULL because their Java
        // types are primitives that cannot hold null.
        db.execSQL("CREATE TABLE " + constraint + "\"ORG_SETTINGS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DEFAULT_LANGUAGE\" TEXT," + // 1: defaultLanguage
                "\"SUPPORTED_LANGUAGES\" TEXT," + // 2: supportedLanguages
                "\"IS_LEADERBOARD_ENABLED\" INTEGER NOT NULL ," + // 3: isLeaderboardEnabled
                "\"IS_LEADERBOARD_NODE_ENABLED\" INTEGER NOT NULL ," + // 4: isLeaderboardNodeEnabled
                "\"IS_LEADERBOARD_USER_ENABLED\" INTEGER NOT NULL ," + // 5: isLeaderboardUserEnabled
                "\"IS_BADGE_ENABLED\" INTEGER NOT NULL ," + // 6: isBadgeEnabled
                "\"IS_SCREENSHOT_DISABLED\" INTEGER NOT NULL ," + // 7: isScreenshotDisabled
                "\"IS_LOGIN_USERS_REMEMBERED\" INTEGER NOT NULL ," + // 8: isLoginUsersRemembered
                "\"SUPPORTED_AUTH_TYPE\" TEXT," + // 9: supportedAuthType
                "\"DEFAULT_AUTH_TYPE\" TEXT," + // 10: defaultAuthType
                "\"COUNTRY_ISOCODE\" TEXT," + // 11: countryISOCode
                "\"COUNTRY_CALLING_CODE\" INTEGER," + // 12: countryCallingCode
                "\"USER_REGISTRATION_TYPE\" TEXT," + // 13: userRegistrationType
                "\"ENABLE_ATTACHMENT_UPLOAD\" INTEGER NOT NULL ," + // 14: enableAttachmentUpload
                "\"ASSIGNMENT_MAX_UPLOAD_LIMIT\" INTEGER," + // 15: assignmentMaxUploadLimit
                "\"ASSIGNMENT_MAX_UPLOAD_SIZE\" INTEGER," + // 16: assignmentMaxUploadSize
                "\"ATTACHMENT_AUDIO_MAX_FILE_SIZE\" INTEGER," + // 17: attachmentAudioMaxFileSize
                "\"ATTACHMENT_IMAGE_MAX_FILE_SIZE\" INTEGER," + // 18: attachmentImageMaxFileSize
                "\"ATTACHMENT_PDF_MAX_FILE_SIZE\" INTEGER," + // 19: attachmentPdfMaxFileSize
                "\"ATTACHMENT_VIDEO_MAX_FILE_SIZE\" INTEGER," + // 20: attachmentVideoMaxFileSize
                "\"IS_SUBSCRIPTION_ENABLED\" INTEGER NOT NULL ," + // 21: isSubscriptionEnabled
                "\"IS_FEEDBACK_ENABLED\" INTEGER NOT NULL ," + // 22: isFeedbackEnabled
                "\"PROTECTED_PROFILE_FIELDS\" TEXT," + // 23: protectedProfileFields
                "\"LIBRARY_MARK_AS_VIEWED_THRESHOLD\" INTEGER NOT NULL ," + // 24: libraryMarkAsViewedThreshold
                "\"IS_CERTIFICATES_ENABLED\" INTEGER NOT NULL ," + // 25: isCertificatesEnabled
                "\"INVERTED\" TEXT," + // 26: inverted
                "\"IS_THEME_AVAILABLE\" INTEGER NOT NULL ," + // 27: isThemeAvailable
                "\"ENABLE_VACATIONS\" INTEGER NOT NULL ," + // 28: enableVacations
                "\"ALLOW_SELF_VACATION_REQUEST\" INTEGER NOT NULL ," + // 29: allowSelfVacationRequest
                "\"ENABLE_COMMENTS\" INTEGER NOT NULL ," + // 30: enableComments
                "\"CONSENT_TEXT\" TEXT);"); // 31: consentText
    }

    /**
     * Fills the Android framework statement greenDAO prepares for insert and update. Parameter n+1
     * receives the property with ordinal n, so the statement's column list must follow the same
     * order as Properties.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OrgSettings entity) {
        // Statements are reused across entities, and null fields below are skipped rather than
        // bound. Without clearing, a null field would silently keep the previous entity's value;
        // after clearing, an unbound parameter is written as NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL. On insert, the rowid alias then lets SQLite pick
        // the key, which updateKeyAfterInsert copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String defaultLanguage = entity.getDefaultLanguage();
        if (defaultLanguage != null) {
            stmt.bindString(2, defaultLanguage);
        }

        String supportedLanguages = entity.getSupportedLanguages();
        if (supportedLanguages != null) {
            stmt.bindString(3, supportedLanguages);
        }
        // Booleans are stored as 1L or 0L, matching the getShort(...) != 0 test that readEntity
        // uses to turn them back into booleans.
        stmt.bindLong(4, entity.getIsLeaderboardEnabled() ? 1L : 0L);
        stmt.bindLong(5, entity.getIsLeaderboardNodeEnabled() ? 1L : 0L);
        stmt.bindLong(6, entity.getIsLeaderboardUserEnabled() ? 1L : 0L);
        stmt.bindLong(7, entity.getIsBadgeEnabled() ? 1L : 0L);
        stmt.bindLong(8, entity.getIsScreenshotDisabled() ? 1L : 0L);
        stmt.bindLong(9, entity.getIsLoginUsersRemembered() ? 1L : 0L);

        String supportedAuthType = entity.getSupportedAuthType();
        if (supportedAuthType != null) {
            stmt.bindString(10, supportedAuthType);
        }

        String defaultAuthType = entity.getDefaultAuthType();
        if (defaultAuthType != null) {
            stmt.bindString(11, defaultAuthType);
        }

        String countryISOCode = entity.getCountryISOCode();
        if (countryISOCode != null) {
            stmt.bindString(12, countryISOCode);
        }

        // The Integer is unboxed and widened to long for bindLong. A null stays unbound and so
        // becomes NULL, which readEntity turns back into null via its isNull check.
        Integer countryCallingCode = entity.getCountryCallingCode();
        if (countryCallingCode != null) {
            stmt.bindLong(13, countryCallingCode);
        }

        String userRegistrationType = entity.getUserRegistrationType();
        if (userRegistrationType != null) {
            stmt.bindString(14, userRegistrationType);
        }
        // Ordinal 14 binds at index 15; this flag sits between two nullable fields, so both of its
        // neighbours need null checks while it does not.
        stmt.bindLong(15, entity.getEnableAttachmentUpload() ? 1L : 0L);

        // The same null-skipping pattern covers all six Integer limits and sizes at indexes 16 to
        // 21 (ordinals 15 to 20).
        Integer assignmentMaxUploadLimit = entity.getAssignmentMaxUploadLimit();
        if (assignmentMaxUploadLimit != null) {
            stmt.bindLong(16, assignmentMaxUploadLimit);
        }

        Integer assignmentMaxUploadSize = entity.getAssignmentMaxUploadSize();
        if (assignmentMaxUploadSize != null) {
            stmt.bindLong(17, assignmentMaxUploadSize);
        }

        Integer attachmentAudioMaxFileSize = entity.getAttachmentAudioMaxFileSize();
        if (attachmentAudioMaxFileSize != null) {
            stmt.bindLong(18, attachmentAudioMaxFileSize);
        }

        Integer attachmentImageMaxFileSize = entity.getAttachmentImageMaxFileSize();
        if (attachmentImageMaxFileSize != null) {
            stmt.bindLong(19, attachmentImageMaxFileSize);
        }

        Integer attachmentPdfMaxFileSize = entity.getAttachmentPdfMaxFileSize();
        if (attachmentPdfMaxFileSize != null) {
            stmt.bindLong(20, attachmentPdfMaxFileSize);
        }

        Integer attachmentVideoMaxFileSize = entity.getAttachmentVideoMaxFileSize();
        if (attachmentVideoMaxFileSize != null) {
            stmt.bindLong(21, attachmentVideoMaxFileSize);
        }
        stmt.bindLong(22, entity.getIsSubscriptionEnabled() ? 1L : 0L);
        stmt.bindLong(23, entity.getIsFeedbackEnabled() ? 1L : 0L);

        String protectedProfileFields = entity.getProtectedProfileFields();
        if (protectedProfileFields != null) {
            stmt.bindString(24, protectedProfileFields);
        }
        // The primitive int is widened to long and always bound, matching the NOT NULL column at
        // ordinal 24.
        stmt.bindLong(25, entity.getLibraryMarkAsViewedThreshold());
        stmt.bindLong(26, entity.getIsCertificatesEnabled() ? 1L : 0L);

        String inverted = entity.getInverted();
        if (inverted != null) {
            stmt.bindString(27, inverted);
        }
        stmt.bindLong(28, entity.getIsThemeAvailable() ? 1L : 0L);
        stmt.bindLong(29, entity.getEnableVacations() ? 1L : 0L);
        stmt.bindLong(30, entity.getAllowSelfVacationRequest() ? 1L : 0L);
        stmt.bindLong(31, entity.getEnableComments() ? 1L : 0L);

        // The last column: consentText has ordinal 31, binds at index 32 and is read at cursor
        // offset + 31.
        String consentText = entity.getConsentText();
        if (consentText != null) {
            stmt.bindString(32, consentText);
        }
    }

    /**
     * Same mapping as the SQLiteStatement overload, written against greenDAO's DatabaseStatement
     * interface. Both overloads must change together, or rows written through one path would
     * differ from rows written through the other.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OrgSettings entity) {
        // Cleared for the same reason as the other overload: skipped nulls must not inherit values
        // bound for an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String defaultLanguage = entity.getDefaultLanguage();
        if (defaultLanguage != null) {
            stmt.bindString(2, defaultLanguage);
        }

        String supportedLanguages = entity.getSupportedLanguages();
        if (supportedLanguages != null) {
            stmt.bindString(3, supportedLanguages);
        }
        stmt.bindLong(4, entity.getIsLeaderboardEnabled() ? 1L : 0L);
        stmt.bindLong(5, entity.getIsLeaderboardNodeEnabled() ? 1L : 0L);
        stmt.bindLong(6, entity.getIsLeaderboardUserEnabled() ? 1L : 0L);
        stmt.bindLong(7, entity.getIsBadgeEnabled() ? 1L : 0L);
        stmt.bindLong(8, entity.getIsScreenshotDisabled() ? 1L : 0L);
        stmt.bindLong(9, entity.getIsLoginUsersRemembered() ? 1L : 0L);

        String supportedAuthType = entity.getSupportedAuthType();
        if (supportedAuthType != null) {
            stmt.bindString(10, supportedAuthType);
        }

        String defaultAuthType = entity.getDefaultAuthType();
        if (defaultAuthType != null) {
            stmt.bindString(11, defaultAuthType);
        }

        String countryISOCode = entity.getCountryISOCode();
        if (countryISOCode != null) {
            stmt.bindString(12, countryISOCode);
        }

        Integer countryCallingCode = entity.getCountryCallingCode();
        if (countryCallingCode != null) {
            stmt.bindLong(13, countryCallingCode);
        }

        String userRegistrationType = entity.getUserRegistrationType();
        if (userRegistrationType != null) {
            stmt.bindString(14, userRegistrationType);
        }
        stmt.bindLong(15, entity.getEnableAttachmentUpload() ? 1L : 0L);

        Integer assignmentMaxUploadLimit = entity.getAssignmentMaxUploadLimit();
        if (assignmentMaxUploadLimit != null) {
            stmt.bindLong(16, assignmentMaxUploadLimit);
        }

        Integer assignmentMaxUploadSize = entity.getAssignmentMaxUploadSize();
        if (assignmentMaxUploadSize != null) {
            stmt.bindLong(17, assignmentMaxUploadSize);
        }

        Integer attachmentAudioMaxFileSize = entity.getAttachmentAudioMaxFileSize();
        if (attachmentAudioMaxFileSize != null) {
            stmt.bindLong(18, attachmentAudioMaxFileSize);
        }

        Integer attachmentImageMaxFileSize = entity.getAttachmentImageMaxFileSize();
        if (attachmentImageMaxFileSize != null) {
            stmt.bindLong(19, attachmentImageMaxFileSize);
        }

        Integer attachmentPdfMaxFileSize = entity.getAttachmentPdfMaxFileSize();
        if (attachmentPdfMaxFileSize != null) {
            stmt.bindLong(20, attachmentPdfMaxFileSize);
        }

        Integer attachmentVideoMaxFileSize = entity.getAttachmentVideoMaxFileSize();
        if (attachmentVideoMaxFileSize != null) {
            stmt.bindLong(21, attachmentVideoMaxFileSize);
        }
        stmt.bindLong(22, entity.getIsSubscriptionEnabled() ? 1L : 0L);
        stmt.bindLong(23, entity.getIsFeedbackEnabled() ? 1L : 0L);

        String protectedProfileFields = entity.getProtectedProfileFields();
        if (protectedProfileFields != null) {
            stmt.bindString(24, protectedProfileFields);
        }
        stmt.bindLong(25, entity.getLibraryMarkAsViewedThreshold());
        stmt.bindLong(26, entity.getIsCertificatesEnabled() ? 1L : 0L);

        String inverted = entity.getInverted();
        if (inverted != null) {
            stmt.bindString(27, inverted);
        }
        stmt.bindLong(28, entity.getIsThemeAvailable() ? 1L : 0L);
        stmt.bindLong(29, entity.getEnableVacations() ? 1L : 0L);
        stmt.bindLong(30, entity.getAllowSelfVacationRequest() ? 1L : 0L);
        stmt.bindLong(31, entity.getEnableComments() ? 1L : 0L);

        String consentText = entity.getConsentText();
        if (consentText != null) {
            stmt.bindString(32, consentText);
        }
    }

    /**
     * Runs the superclass attach step first, then gives the entity the session this DAO was built
     * with, so the entity holds the same session as its DAO.
     */
    @Override
    protected final void attachEntity(OrgSettings entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * The key is the entity's own id. It returns null both for a null entity and for an entity
     * whose id is still null.
     */
    @Override
    public Long getKey(OrgSettings entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * offset is the cursor index of the _id column, and each property is read at offset plus its
     * ordinal. With offset 0, consentText comes from index 31; with offset 5 it would come from
     * index 36.
     */
    @Override
    public OrgSettings readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally in column order. Nullable columns are tested with
        // isNull first, because getLong, getInt and getString do not give a boxed null for NULL.
        // Boolean columns use getShort(...) != 0, so 0 reads as false and any non-zero value reads
        // as true. NOT NULL columns are read without a null check.
        OrgSettings entity = new OrgSettings( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // defaultLanguage
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // supportedLanguages
                cursor.getShort(offset + 3) != 0, // isLeaderboardEnabled
                cursor.getShort(offset + 4) != 0, // isLeaderboardNodeEnabled
                cursor.getShort(offset + 5) != 0, // isLeaderboardUserEnabled
                cursor.getShort(offset + 6) != 0, // isBadgeEnabled
                cursor.getShort(offset + 7) != 0, // isScreenshotDisabled
                cursor.getShort(offset + 8) != 0, // isLoginUsersRemembered
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // supportedAuthType
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // defaultAuthType
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // countryISOCode
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // countryCallingCode
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // userRegistrationType
                cursor.getShort(offset + 14) != 0, // enableAttachmentUpload
                cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // assignmentMaxUploadLimit
                cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // assignmentMaxUploadSize
                cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // attachmentAudioMaxFileSize
                cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // attachmentImageMaxFileSize
                cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // attachmentPdfMaxFileSize
                cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // attachmentVideoMaxFileSize
                cursor.getShort(offset + 21) != 0, // isSubscriptionEnabled
                cursor.getShort(offset + 22) != 0, // isFeedbackEnabled
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // protectedProfileFields
                cursor.getInt(offset + 24), // libraryMarkAsViewedThreshold
                cursor.getShort(offset + 25) != 0, // isCertificatesEnabled
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // inverted
                cursor.getShort(offset + 27) != 0, // isThemeAvailable
                cursor.getShort(offset + 28) != 0, // enableVacations
                cursor.getShort(offset + 29) != 0, // allowSelfVacationRequest
                cursor.getShort(offset + 30) != 0, // enableComments
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31) // consentText
        );
        return entity;
    }

    /**
     * Reads only the _id column at offset + 0, returning null when that column is NULL so the
     * caller can tell an absent key from 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Stores the row id SQLite assigned back into the entity and returns it as the key. For
     * example, if an insert produces rowId 7, the entity's id becomes 7, and later updates and
     * deletes address _id = 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(OrgSettings entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * False when the id is null, which for this table means the entity has no key to update or
     * delete by yet.
     */
    @Override
    protected boolean hasKey(OrgSettings entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, OrgSettings entity, int offset) {
        // Reuses the positional mapping of the other readEntity so column offsets are defined in
        // one place. The freshly built instance and the target entity are then both passed to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
