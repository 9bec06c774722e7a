/*
 * Represents the signed-in user's profile, built from the server's JSON and backed by a database
 * through a DAO session. fromJson parses the profile, turns the privilege list into a Credit,
 * stores node assignments and custom profile fields through their repositories, and attaches an
 * auth token when one is present. Token and credit are to-one relations cached against the current
 * id. Nodes and custom fields are to-many lists loaded on first access. Every lazy load and update
 * needs a session from attachDao.
 */
package app.model;

import app.dao.DaoSession;
import app.repository.CustomProfileFieldRepository;
import app.repository.NodeRepository;
import app.util3.AppHelper;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.UserDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class User implements Serializable {

    private long id;
    private String firstName;
    private String lastName;
    private String email;
    private String mobileNumber;
    private boolean emailVerified;
    private boolean mobileVerified;
    private boolean selfRegistered;
    private String role;
    private Date createdAt;
    private String authType;
    private String avatar;
    private long points;
    private long badgeCount;
    private Date activatedAt;
    private String status;
    private boolean forceChangePassword;
    private String language;
    private boolean forceSetLanguage;

    /**
     * Filled by fromJson or loaded on the first call to getNodes. Null means not yet resolved.
     */
    private List<NodeAssignment> nodes;
    private List<UserProperty> customProfileFields;

    public User(long id, String firstName, String lastName, String email, String mobileNumber, boolean emailVerified, boolean mobileVerified, boolean selfRegistered, String role, String status, String language, boolean forceSetLanguage, boolean forceChangePassword, Date createdAt, String authType, String avatar, long points, long badgeCount, Date activatedAt) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.mobileNumber = mobileNumber;
        this.emailVerified = emailVerified;
        this.mobileVerified = mobileVerified;
        this.selfRegistered = selfRegistered;
        this.role = role;
        this.status = status;
        this.language = language;
        this.forceSetLanguage = forceSetLanguage;
        this.forceChangePassword = forceChangePassword;
        this.createdAt = createdAt;
        this.authType = authType;
        this.avatar = avatar;
        this.points = points;
        this.badgeCount = badgeCount;
        this.activatedAt = activatedAt;
    }

    /**
     * Most keys are read with strict getters, so a missing one ends parsing with a
     * ModelCastException carrying the JSON error message. force_set_language alone defaults to
     * false.
     */
    public static User fromJson(JSONObject jsonData) throws ModelCastException {
        try {
            Date createdAt = AppHelper.parseDate(jsonData.getString("created_at"));
            Date activatedAt = AppHelper.parseDate(jsonData.getString("activated_at"));

            long points = 0;
            long badgeCount = 0;

            // Points and badge count default to 0 when credit is absent or JSON null. When credit
            // is present, both inner keys are required.
            if (jsonData.has("credit") && !jsonData.isNull("credit")) {
                points = jsonData.getJSONObject("credit").getLong("points");
                badgeCount = jsonData.getJSONObject("credit").getLong("badge_count");
            }

            // The user id is injected into every child object below. NodeAssignment.fromJson, for
            // one, reads user_id from its input.
            long userId = jsonData.getLong("user_id");
            User user = new User(
                    userId,
                    jsonData.getString("first_name"),
                    AppHelper.getNullableString(jsonData, "last_name"),
                    AppHelper.getNullableString(jsonData, "email"),
                    AppHelper.getNullableString(jsonData, "mobile_number"),
                    jsonData.getBoolean("is_email_verified"),
                    jsonData.getBoolean("is_mobile_verified"),
                    jsonData.getBoolean("is_self_registered"),
                    jsonData.getString("role"),
                    jsonData.getString("status"),
                    jsonData.getString("language"),
                    jsonData.optBoolean("force_set_language", false),
                    jsonData.getBoolean("force_change_password"),
                    createdAt,
                    jsonData.getString("auth_type"),
                    AppHelper.getNullableString(jsonData, "avatar"),
                    points,
                    badgeCount,
                    activatedAt);

            JSONArray nodesJsonData = jsonData.getJSONArray("nodes");
            List<NodeAssignment> nodes = new ArrayList<>();

            for (int i = 0; i < nodesJsonData.length(); i++) {
                JSONObject jsonObject = nodesJsonData.getJSONObject(i);
                // put modifies the array's object in place, so the caller's JSON also gains
                // user_id.
                jsonObject.put("user_id", userId);
                nodes.add(NodeAssignment.fromJson(jsonObject));
            }

            JSONArray customProfileFieldsData = jsonData.getJSONArray("custom_profile_fields");
            List<UserProperty> customProfileFields = new ArrayList<>();

            for (int i = 0; i < customProfileFieldsData.length(); i++) {
                JSONObject jsonObject = customProfileFieldsData.getJSONObject(i);
                jsonObject.put("user_id", userId);
                customProfileFields.add(UserProperty.fromJson(jsonObject));
            }

            JSONArray privilegesJsonArray = jsonData.getJSONArray("privileges");

            JSONObject privilegesJsonObject = new JSONObject();
            privilegesJsonObject.put("user_id", userId);

            // monitor:* grants all three monitor flags, while each specific privilege sets only
            // its own flag. No key is ever set to false, so ungranted privileges are simply
            // absent. For [monitor:usage, monitor:leaderboard], only has_monitor_usage and
            // has_monitor_leaderboard are written.
            for (int i = 0; i < privilegesJsonArray.length(); i++) {
                if ("monitor:*".equals(privilegesJsonArray.getString(i))) {
                    privilegesJsonObject.put("has_monitor_activation", true);
                    privilegesJsonObject.put("has_monitor_usage", true);
                    privilegesJsonObject.put("has_monitor_leaderboard", true);
                } else {
                    if ("monitor:activation".equals(privilegesJsonArray.getString(i))) {
                        privilegesJsonObject.put("has_monitor_activation", true);
                    }

                    if ("monitor:usage".equals(privilegesJsonArray.getString(i))) {
                        privilegesJsonObject.put("has_monitor_usage", true);
                    }

                    if ("monitor:leaderboard".equals(privilegesJsonArray.getString(i))) {
                        privilegesJsonObject.put("has_monitor_leaderboard", true);
                    }
                }
            }

            // setCredit also replaces the user's id with the credit's id.
            user.setCredit(Credit.fromJson(privilegesJsonObject));

            // Persisting happens during parsing, before the lists are attached to the user. Empty
            // lists skip the repository calls.
            if (!nodes.isEmpty()) {
                new NodeRepository().saveNodes(nodes, true);
            }

            if (!customProfileFields.isEmpty()) {
                new CustomProfileFieldRepository().saveCustomProfileFields(customProfileFields, true);
            }

            user.nodes = nodes;
            user.customProfileFields = customProfileFields;

            // The token object is optional. When it is present, setToken stores it and replaces
            // the user's id with the token's id.
            if (jsonData.has("token")) {
                JSONObject tokenJsonObject = jsonData.getJSONObject("token");
                tokenJsonObject.put("id", userId);
                user.setToken(AuthToken.fromJson(tokenJsonObject));
            }

            return user;
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    public boolean needsEmailVerification() {
        // True only for a non-empty email that is not verified. A null or empty email never needs
        // verification.
        return getEmail() != null && !getEmail().isEmpty() && !isEmailVerified();
    }

    public boolean isEmailVerifiedValue() {
        return this.emailVerified;
    }

    public boolean needsMobileVerification() {
        // Same rule, applied to the mobile number.
        return getMobileNumber() != null && !getMobileNumber().isEmpty() && !isMobileVerified();
    }

    public boolean isMobileVerifiedValue() {
        return this.mobileVerified;
    }

    public void setBadgeCount(long badgeCount) {
        this.badgeCount = badgeCount;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public void setMobileVerified(boolean mobileVerified) {
        this.mobileVerified = mobileVerified;
    }

    public void setLanguage(String language) {
        this.language = language.toLowerCase(Locale.ENGLISH);
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Transient DAO references are lost on serialization, so attachDao must be called again before
     * update or any lazy load.
     */
    private transient DaoSession daoSession;
    private transient UserDao userDao;
    /**
     * Id for which the token was last resolved. getToken reloads whenever it differs from id.
     */
    private transient Long tokenId;
    private AuthToken token;
    /**
     * Plays the same cache-key role for credit.
     */
    private transient Long creditId;
    private Credit credit;

    /**
     * Null is refused with a DaoException. Assigning under the lock sets id and tokenId together,
     * so getToken treats the relation as resolved for the new id and skips the database.
     */
    public void setToken(AuthToken token) {
        if (token == null) {
            throw new DaoException(
                    "To-one property 'id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.token = token;
            id = token.getId();
            tokenId = id;
        }
    }

    /**
     * Works like setToken: it refuses null, then sets credit, id and creditId together so
     * getCredit does not reload.
     */
    public void setCredit(Credit credit) {
        if (credit == null) {
            throw new DaoException(
                    "To-one property 'id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.credit = credit;
            id = credit.getId();
            creditId = id;
        }
    }

    public boolean isForceSetLanguage() {
        return this.forceSetLanguage;
    }

    /**
     * Passes this entity to its DAO. Entity must be attached to a DAO context.
     */
    public void update() {
        if (userDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        userDao.update(this);
    }

    /**
     * A null session clears the DAO, after which update throws.
     */
    public void attachDao(DaoSession daoSession) {
        this.daoSession = daoSession;
        userDao = daoSession != null ? daoSession.getUserDao() : null;
    }

    public Date getActivatedAt() {
        return this.activatedAt;
    }

    public String getAuthType() {
        return this.authType;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public long getBadgeCount() {
        return this.badgeCount;
    }

    public Date getCreatedAt() {
        // Returns a copy so the stored date cannot be changed through the result.
        return createdAt == null ? null : new Date(createdAt.getTime());
    }

    public long getPoints() {
        return this.points;
    }

    /** To-many relationship, resolved on first access. */
    public List<UserProperty> getCustomProfileFields() {
        // The query runs outside the lock, and its result is kept only if no other thread stored a
        // list first. Lists set by fromJson are never replaced by a query.
        if (customProfileFields == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<UserProperty> customProfileFieldsNew = daoSession.getCustomProfileFieldDao()
                    ._queryUser_CustomProfileFields(id);
            synchronized (this) {
                if (customProfileFields == null) {
                    customProfileFields = customProfileFieldsNew;
                }
            }
        }
        return customProfileFields;
    }

    public String getEmail() {
        return this.email;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public boolean getForceChangePassword() {
        return this.forceChangePassword;
    }

    public boolean isLanguageRequired() {
        return this.forceSetLanguage;
    }

    public String getFullName() {
        // Appends the last name only when it is non-null: Ann with Lee gives Ann Lee, and Ann with
        // null gives Ann.
        return firstName + (lastName != null ? " " + lastName : "");
    }

    public long getId() {
        return this.id;
    }

    public boolean isEmailVerified() {
        return this.emailVerified;
    }

    public boolean isMobileVerified() {
        return this.mobileVerified;
    }

    public boolean isSelfRegistered() {
        return this.selfRegistered;
    }

    public String getLanguage() {
        // Also lowercased on read, since the constructor stores the language as given.
        return this.language.toLowerCase(Locale.ENGLISH);
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getMobileNumber() {
        return this.mobileNumber;
    }

    /** To-many relationship, resolved on first access. */
    public List<NodeAssignment> getNodes() {
        // Loads the assignments for the current id only when no list is set, using the same
        // lock-and-recheck as getCustomProfileFields.
        if (nodes == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<NodeAssignment> nodesNew = daoSession.getNodeDao().findByUserId(id);
            synchronized (this) {
                if (nodes == null) {
                    nodes = nodesNew;
                }
            }
        }
        return nodes;
    }

    public String getRole() {
        return this.role;
    }

    public String getStatus() {
        return this.status;
    }

    /** To-one relationship, loaded when not yet resolved for the current id. */
    public AuthToken getToken() {
        // A token is loaded when none has been resolved yet or when id has changed since, so
        // calling setId makes the next call reload. Unlike the list getters, the loaded value
        // always overwrites the cache, whatever the DAO returns.
        Long __key = this.id;
        if (tokenId == null || !tokenId.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AuthToken tokenNew = daoSession.getTokenDao().load(__key);
            synchronized (this) {
                token = tokenNew;
                tokenId = __key;
            }
        }
        return token;
    }

    /** To-one relationship, loaded when not yet resolved for the current id. */
    public Credit getCredit() {
        Long __key = this.id;
        if (creditId == null || !creditId.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The privilege DAO's result is cast to Credit and is keyed by the same id.
            Credit creditNew = (Credit) daoSession.getUserPrivilegeDao().load(__key);
            synchronized (this) {
                credit = creditNew;
                creditId = __key;
            }
        }
        return credit;
    }
}
