/*
 * Holds an organization's settings. fromJson turns the server's settings object into one instance,
 * flattening lists into comma-separated text and parsing the nested colours and banners. The
 * stored path fills the same fields through the long constructor and loads colours and banners
 * lazily once __setDaoSession has attached a session. Profile-field locks are answered by
 * splitting protectedProfileFields on every call, and delete works only after attachment.
 */
package app.model;

import app.dao.DaoSession;

import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.OrgSettingsBannerDao;
import in.galrelix.rapl.models.dao.OrgSettingsDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The organization's settings, stored in ORG_SETTINGS under the organization's id. Its colours
 * (ORG_SETTINGS_COLORS, same id) and banners (ORG_SETTINGS_BANNER, by ORG_ID) are loaded on first
 * access.
 */
public class OrgSettings implements Serializable {

    /**
     * fromJson always sets this to the organization id it was given, never to a key of the JSON.
     * getColors uses it as the colours key and getBanners as the banners' ORG_ID.
     */
    private Long id;
    private String defaultLanguage;
    /**
     * Comma-separated codes joined by joinArray from supported_languages; null when the key is
     * absent.
     */
    private String supportedLanguages;
    private boolean isLeaderboardEnabled;
    private boolean isLeaderboardNodeEnabled;
    private boolean isLeaderboardUserEnabled;
    private boolean isBadgeEnabled;
    private boolean isScreenshotDisabled;
    private boolean isLoginUsersRemembered;
    /**
     * Comma-separated like supportedLanguages, built from the auth_types array.
     */
    private String supportedAuthType;
    private String defaultAuthType;
    private String countryISOCode;
    /**
     * Boxed so that an absent or null code stays null instead of becoming 0.
     */
    private Integer countryCallingCode;
    private String userRegistrationType;
    private boolean enableAttachmentUpload;
    /**
     * These limits are null whenever their key is absent or null; otherwise they are stored
     * exactly as the server sends them.
     */
    private Integer assignmentMaxUploadLimit;
    private Integer assignmentMaxUploadSize;
    private Integer attachmentAudioMaxFileSize;
    private Integer attachmentImageMaxFileSize;
    private Integer attachmentPdfMaxFileSize;
    private Integer attachmentVideoMaxFileSize;
    private boolean isSubscriptionEnabled;
    private boolean isFeedbackEnabled;
    /**
     * Comma-separated field names that may not be edited, with "avatar" appended by fromJson when
     * avatar editing is disabled; isProtectedField reads it back.
     */
    private String protectedProfileFields;
    /**
     * Primitive: optInt turns an absent threshold into 0.
     */
    private int libraryMarkAsViewedThreshold;
    private boolean isCertificatesEnabled;
    /**
     * Stored as the text the server sends; null when the key is absent.
     */
    private String inverted;
    private boolean isThemeAvailable;
    private boolean enableVacations;
    private boolean allowSelfVacationRequest;
    private boolean enableComments;
    /**
     * Null when consent_text is absent or JSON null.
     */
    private String consentText;

    /**
     * fromJson sets this directly when a colors object is present; otherwise getColors fills it on
     * its first call once a session is attached.
     */
    private OrgSettingsColors colors;
    /**
     * The constructor never sets this, so an instance built from storage starts with null here and
     * getBanners loads the list on first access.
     */
    private List<OrgSettingsBanner> banners;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient OrgSettingsDao myDao;

    public OrgSettings() {
    }

    /**
     * Field order matches parameter order, and fromJson supplies every value by position. Many
     * neighbours share a type (the six upload limits are all Integer, most flags are boolean), so
     * a reordering compiles but shuffles settings.
     */
    public OrgSettings(Long id, String defaultLanguage, String supportedLanguages, boolean isLeaderboardEnabled, boolean isLeaderboardNodeEnabled, boolean isLeaderboardUserEnabled, boolean isBadgeEnabled, boolean isScreenshotDisabled, boolean isLoginUsersRemembered, String supportedAuthType, String defaultAuthType, String countryISOCode, Integer countryCallingCode, String userRegistrationType, boolean enableAttachmentUpload, Integer assignmentMaxUploadLimit, Integer assignmentMaxUploadSize, Integer attachmentAudioMaxFileSize, Integer attachmentImageMaxFileSize, Integer attachmentPdfMaxFileSize, Integer attachmentVideoMaxFileSize, boolean isSubscriptionEnabled, boolean isFeedbackEnabled, String protectedProfileFields, int libraryMarkAsViewedThreshold, boolean isCertificatesEnabled, String inverted, boolean isThemeAvailable, boolean enableVacations, boolean allowSelfVacationRequest, boolean enableComments, String consentText) {
        this.id = id;
        this.defaultLanguage = defaultLanguage;
        this.supportedLanguages = supportedLanguages;
        this.isLeaderboardEnabled = isLeaderboardEnabled;
        this.isLeaderboardNodeEnabled = isLeaderboardNodeEnabled;
        this.isLeaderboardUserEnabled = isLeaderboardUserEnabled;
        this.isBadgeEnabled = isBadgeEnabled;
        this.isScreenshotDisabled = isScreenshotDisabled;
        this.isLoginUsersRemembered = isLoginUsersRemembered;
        this.supportedAuthType = supportedAuthType;
        this.defaultAuthType = defaultAuthType;
        this.countryISOCode = countryISOCode;
        this.countryCallingCode = countryCallingCode;
        this.userRegistrationType = userRegistrationType;
        this.enableAttachmentUpload = enableAttachmentUpload;
        this.assignmentMaxUploadLimit = assignmentMaxUploadLimit;
        this.assignmentMaxUploadSize = assignmentMaxUploadSize;
        this.attachmentAudioMaxFileSize = attachmentAudioMaxFileSize;
        this.attachmentImageMaxFileSize = attachmentImageMaxFileSize;
        this.attachmentPdfMaxFileSize = attachmentPdfMaxFileSize;
        this.attachmentVideoMaxFileSize = attachmentVideoMaxFileSize;
        this.isSubscriptionEnabled = isSubscriptionEnabled;
        this.isFeedbackEnabled = isFeedbackEnabled;
        this.protectedProfileFields = protectedProfileFields;
        this.libraryMarkAsViewedThreshold = libraryMarkAsViewedThreshold;
        this.isCertificatesEnabled = isCertificatesEnabled;
        this.inverted = inverted;
        this.isThemeAvailable = isThemeAvailable;
        this.enableVacations = enableVacations;
        this.allowSelfVacationRequest = allowSelfVacationRequest;
        this.enableComments = enableComments;
        this.consentText = consentText;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public void setDefaultLanguage(String defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

    public String getSupportedLanguages() {
        return supportedLanguages;
    }

    public void setSupportedLanguages(String supportedLanguages) {
        this.supportedLanguages = supportedLanguages;
    }

    public boolean getIsLeaderboardEnabled() {
        return isLeaderboardEnabled;
    }

    public void setIsLeaderboardEnabled(boolean isLeaderboardEnabled) {
        this.isLeaderboardEnabled = isLeaderboardEnabled;
    }

    public boolean getIsLeaderboardNodeEnabled() {
        return isLeaderboardNodeEnabled;
    }

    public void setIsLeaderboardNodeEnabled(boolean isLeaderboardNodeEnabled) {
        this.isLeaderboardNodeEnabled = isLeaderboardNodeEnabled;
    }

    public boolean getIsLeaderboardUserEnabled() {
        return isLeaderboardUserEnabled;
    }

    public void setIsLeaderboardUserEnabled(boolean isLeaderboardUserEnabled) {
        this.isLeaderboardUserEnabled = isLeaderboardUserEnabled;
    }

    public boolean getIsBadgeEnabled() {
        return isBadgeEnabled;
    }

    public void setIsBadgeEnabled(boolean isBadgeEnabled) {
        this.isBadgeEnabled = isBadgeEnabled;
    }

    public boolean getIsScreenshotDisabled() {
        return isScreenshotDisabled;
    }

    public void setIsScreenshotDisabled(boolean isScreenshotDisabled) {
        this.isScreenshotDisabled = isScreenshotDisabled;
    }

    public boolean getIsLoginUsersRemembered() {
        return isLoginUsersRemembered;
    }

    public void setIsLoginUsersRemembered(boolean isLoginUsersRemembered) {
        this.isLoginUsersRemembered = isLoginUsersRemembered;
    }

    public String getSupportedAuthType() {
        return supportedAuthType;
    }

    public void setSupportedAuthType(String supportedAuthType) {
        this.supportedAuthType = supportedAuthType;
    }

    public String getDefaultAuthType() {
        return defaultAuthType;
    }

    public void setDefaultAuthType(String defaultAuthType) {
        this.defaultAuthType = defaultAuthType;
    }

    public String getCountryISOCode() {
        return countryISOCode;
    }

    public void setCountryISOCode(String countryISOCode) {
        this.countryISOCode = countryISOCode;
    }

    public Integer getCountryCallingCode() {
        return countryCallingCode;
    }

    public void setCountryCallingCode(Integer countryCallingCode) {
        this.countryCallingCode = countryCallingCode;
    }

    public String getUserRegistrationType() {
        return userRegistrationType;
    }

    public void setUserRegistrationType(String userRegistrationType) {
        this.userRegistrationType = userRegistrationType;
    }

    public boolean getEnableAttachmentUpload() {
        return enableAttachmentUpload;
    }

    public void setEnableAttachmentUpload(boolean enableAttachmentUpload) {
        this.enableAttachmentUpload = enableAttachmentUpload;
    }

    public Integer getAssignmentMaxUploadLimit() {
        return assignmentMaxUploadLimit;
    }

    public void setAssignmentMaxUploadLimit(Integer assignmentMaxUploadLimit) {
        this.assignmentMaxUploadLimit = assignmentMaxUploadLimit;
    }

    public Integer getAssignmentMaxUploadSize() {
        return assignmentMaxUploadSize;
    }

    public void setAssignmentMaxUploadSize(Integer assignmentMaxUploadSize) {
        this.assignmentMaxUploadSize = assignmentMaxUploadSize;
    }

    public Integer getAttachmentAudioMaxFileSize() {
        return attachmentAudioMaxFileSize;
    }

    public void setAttachmentAudioMaxFileSize(Integer attachmentAudioMaxFileSize) {
        this.attachmentAudioMaxFileSize = attachmentAudioMaxFileSize;
    }

    public Integer getAttachmentImageMaxFileSize() {
        return attachmentImageMaxFileSize;
    }

    public void setAttachmentImageMaxFileSize(Integer attachmentImageMaxFileSize) {
        this.attachmentImageMaxFileSize = attachmentImageMaxFileSize;
    }

    public Integer getAttachmentPdfMaxFileSize() {
        return attachmentPdfMaxFileSize;
    }

    public void setAttachmentPdfMaxFileSize(Integer attachmentPdfMaxFileSize) {
        this.attachmentPdfMaxFileSize = attachmentPdfMaxFileSize;
    }

    public Integer getAttachmentVideoMaxFileSize() {
        return attachmentVideoMaxFileSize;
    }

    public void setAttachmentVideoMaxFileSize(Integer attachmentVideoMaxFileSize) {
        this.attachmentVideoMaxFileSize = attachmentVideoMaxFileSize;
    }

    public boolean getIsSubscriptionEnabled() {
        return isSubscriptionEnabled;
    }

    public void setIsSubscriptionEnabled(boolean isSubscriptionEnabled) {
        this.isSubscriptionEnabled = isSubscriptionEnabled;
    }

    public boolean getIsFeedbackEnabled() {
        return isFeedbackEnabled;
    }

    public void setIsFeedbackEnabled(boolean isFeedbackEnabled) {
        this.isFeedbackEnabled = isFeedbackEnabled;
    }

    public String getProtectedProfileFields() {
        return protectedProfileFields;
    }

    public void setProtectedProfileFields(String protectedProfileFields) {
        this.protectedProfileFields = protectedProfileFields;
    }

    public int getLibraryMarkAsViewedThreshold() {
        return libraryMarkAsViewedThreshold;
    }

    public void setLibraryMarkAsViewedThreshold(int libraryMarkAsViewedThreshold) {
        this.libraryMarkAsViewedThreshold = libraryMarkAsViewedThreshold;
    }

    public boolean getIsCertificatesEnabled() {
        return isCertificatesEnabled;
    }

    public void setIsCertificatesEnabled(boolean isCertificatesEnabled) {
        this.isCertificatesEnabled = isCertificatesEnabled;
    }

    public String getInverted() {
        return inverted;
    }

    public void setInverted(String inverted) {
        this.inverted = inverted;
    }

    public boolean getIsThemeAvailable() {
        return isThemeAvailable;
    }

    public void setIsThemeAvailable(boolean isThemeAvailable) {
        this.isThemeAvailable = isThemeAvailable;
    }

    public boolean getEnableVacations() {
        return enableVacations;
    }

    public void setEnableVacations(boolean enableVacations) {
        this.enableVacations = enableVacations;
    }

    public boolean getAllowSelfVacationRequest() {
        return allowSelfVacationRequest;
    }

    public void setAllowSelfVacationRequest(boolean allowSelfVacationRequest) {
        this.allowSelfVacationRequest = allowSelfVacationRequest;
    }

    public boolean getEnableComments() {
        return enableComments;
    }

    public void setEnableComments(boolean enableComments) {
        this.enableComments = enableComments;
    }

    public String getConsentText() {
        return consentText;
    }

    public void setConsentText(String consentText) {
        this.consentText = consentText;
    }

    /**
     * Parses the "settings" object of an organization. Lists (supported_languages, auth_types,
     * protected_profile_fields) are stored comma-separated; missing flags are false.
     */
    public static OrgSettings fromJson(JSONObject json, long orgId) throws ModelCastException {
        // Any JSONException raised inside, such as from a non-numeric limit or a banner that is
        // not an object, becomes a ModelCastException at the end, so the whole settings object
        // fails rather than a single field.
        try {
            // The instance gets orgId as its id. optString with a null fallback yields null for
            // absent text keys, optBoolean turns an absent flag into false, and each integer limit
            // is checked with isNull first, so getInt runs only on a present value.
            OrgSettings settings = new OrgSettings(orgId,
                    json.optString("default_language", null),
                    joinArray(json.optJSONArray("supported_languages")),
                    json.optBoolean("is_leaderboard_enabled"),
                    json.optBoolean("is_leaderboard_node_enabled"),
                    json.optBoolean("is_leaderboard_user_enabled"),
                    json.optBoolean("is_badge_enabled"),
                    json.optBoolean("is_screenshot_disabled"),
                    json.optBoolean("is_login_users_remembered"),
                    joinArray(json.optJSONArray("auth_types")),
                    json.optString("default_auth_type", null),
                    json.optString("country_iso_code", null),
                    !json.isNull("country_calling_code") ? json.getInt("country_calling_code") : null,
                    json.optString("user_registration_type", null),
                    json.optBoolean("enable_attachment_upload"),
                    !json.isNull("assignment_max_upload_limit") ? json.getInt("assignment_max_upload_limit") : null,
                    !json.isNull("assignment_max_upload_size") ? json.getInt("assignment_max_upload_size") : null,
                    !json.isNull("attachment_audio_max_file_size") ? json.getInt("attachment_audio_max_file_size") : null,
                    !json.isNull("attachment_image_max_file_size") ? json.getInt("attachment_image_max_file_size") : null,
                    !json.isNull("attachment_pdf_max_file_size") ? json.getInt("attachment_pdf_max_file_size") : null,
                    !json.isNull("attachment_video_max_file_size") ? json.getInt("attachment_video_max_file_size") : null,
                    json.optBoolean("is_subscription_enabled"),
                    json.optBoolean("is_feedback_enabled"),
                    protectedFields(json),
                    json.optInt("library_mark_as_viewed_threshold"),
                    json.optBoolean("is_certificates_enabled"),
                    json.optString("inverted", null),
                    json.optBoolean("is_theme_available"),
                    json.optBoolean("enable_vacations"),
                    json.optBoolean("allow_self_vacation_request"),
                    json.optBoolean("enable_comments"),
                    json.isNull("consent_text") ? null : json.optString("consent_text", null));
            // optJSONObject gives null for an absent or non-object colors value, in which case
            // colors stays null for getColors to load later.
            JSONObject colorsJson = json.optJSONObject("colors");
            if (colorsJson != null) {
                // The colours get the same orgId, which matches the key that getColors loads by.
                settings.colors = OrgSettingsColors.fromJson(colorsJson, orgId);
            }
            JSONArray bannersJson = json.optJSONArray("banners");
            // Banners are always set to a list, empty when the key is absent, so getBanners on a
            // parsed instance returns it without reading the database.
            List<OrgSettingsBanner> banners = new ArrayList<>();
            if (bannersJson != null) {
                for (int i = 0; i < bannersJson.length(); i++) {
                    // Each banner gets the same orgId; a single element that is not an object
                    // fails the whole parse.
                    banners.add(OrgSettingsBanner.fromJson(bannersJson.getJSONObject(i), orgId));
                }
            }
            settings.banners = banners;
            return settings;
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    /** protected_profile_fields, with "avatar" added when is_avatar_edit_disabled is set. */
    private static String protectedFields(JSONObject json) throws JSONException {
        // Examples: ["email"] with is_avatar_edit_disabled true gives "email,avatar"; an absent
        // list with the flag gives "avatar"; an absent list without the flag stays null.
        String fields = joinArray(json.optJSONArray("protected_profile_fields"));
        // optBoolean makes an absent is_avatar_edit_disabled count as false, which leaves the list
        // unchanged.
        if (json.optBoolean("is_avatar_edit_disabled")) {
            // The empty check covers an empty array, whose join is "", so no leading comma is
            // written.
            fields = fields == null || fields.isEmpty() ? "avatar" : fields + ",avatar";
        }
        return fields;
    }

    /**
     * A null array gives null, an empty array gives "", and ["en","fr"] gives "en,fr"; a comma
     * goes before every element except the first.
     */
    private static String joinArray(JSONArray array) throws JSONException {
        if (array == null) {
            return null;
        }
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < array.length(); i++) {
            if (i > 0) {
                joined.append(',');
            }
            joined.append(array.getString(i));
        }
        return joined.toString();
    }

    /** To-one relationship: the colours stored under the same id, loaded on first access. */
    public OrgSettingsColors getColors() {
        // Loads only when nothing is cached and a session is attached; a detached instance with no
        // colours simply returns null.
        if (colors == null && daoSession != null) {
            // The read runs outside the lock, so two threads may both load. The synchronized check
            // keeps whichever result is assigned first and discards the other.
            OrgSettingsColors colorsNew = (OrgSettingsColors) daoSession.getOrgSettingsColorsDao().load(id);
            synchronized (this) {
                if (colors == null) {
                    colors = colorsNew;
                }
            }
        }
        return colors;
    }

    /** To-many relationship: the banners of this organization, loaded on first access. */
    public List<OrgSettingsBanner> getBanners() {
        // A parsed instance already holds its list, so this query runs only for instances built
        // through the constructor.
        if (banners == null && daoSession != null) {
            OrgSettingsBannerDao targetDao = daoSession.getOrgSettingsBannerDao();
            List<OrgSettingsBanner> bannersNew = targetDao.findByOrgId(id);
            // Same double check as in getColors: the first loaded list is kept and a later
            // concurrent load is dropped.
            synchronized (this) {
                if (banners == null) {
                    banners = bannersNew;
                }
            }
        }
        return banners;
    }

    /** True when the organization lists the profile field (e.g. "first_name") as protected. */
    private boolean isProtectedField(String field) {
        // No stored list means no field is locked.
        if (protectedProfileFields == null) {
            return false;
        }
        // Each part is trimmed and compared ignoring case, so "Email, first_name" locks both email
        // and first_name; a stored empty string matches no field name here.
        for (String protectedField : protectedProfileFields.split(",")) {
            if (protectedField.trim().equalsIgnoreCase(field)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each of the is*EditDisabled methods tests one fixed field name, which must match the
     * server's protected_profile_fields entry exactly, apart from case and surrounding spaces.
     */
    public boolean isFirstNameEditDisabled() {
        return isProtectedField("first_name");
    }

    public boolean isLastNameEditDisabled() {
        return isProtectedField("last_name");
    }

    public boolean isEmailEditDisabled() {
        return isProtectedField("email");
    }

    public boolean isMobileEditDisabled() {
        return isProtectedField("mobile_number");
    }

    public boolean isLanguageEditDisabled() {
        return isProtectedField("language");
    }

    /**
     * Also true when fromJson saw is_avatar_edit_disabled, because that flag was folded into the
     * stored list as "avatar".
     */
    public boolean isAvatarEditDisabled() {
        return isProtectedField("avatar");
    }

    /** Deletes this entity through its DAO. */
    public void delete() {
        // myDao is set only by __setDaoSession, so an instance made by fromJson or by the
        // constructor must be attached first, or this throws.
        if (myDao == null) {
            throw new org.greenrobot.greendao.DaoException("Entity is detached from DAO context");
        }
        // Removes the stored row through the DAO; the in-memory colors and banners of this
        // instance are not touched.
        myDao.delete(this);
    }

    /** Called by the DAO when the entity is attached to a session. */
    public void __setDaoSession(DaoSession daoSession) {
        // Both fields set here are transient, so Java serialization of this class and
        // EntityFields.copy leave them alone, and an instance that is copied into keeps its own
        // session.
        this.daoSession = daoSession;
        // Passing null detaches both the session and the DAO, after which getColors and getBanners
        // stop loading and delete throws.
        myDao = daoSession != null ? daoSession.getOrgSettingsDao() : null;
    }

}
