/*
 * Represents a learning topic together with the current user's progress on it, its release
 * schedule, its translations and its certificates. fromJson parses a server object strictly, while
 * fromJsonLenient accepts a missing counter or user-correlation object. Both fill the scalar
 * fields through the long constructor and then set the translation and certificate lists directly.
 * Objects built by the constructor alone have null lists, which getTranslations and
 * getCertificates load from the DaoSession supplied by attach, and update writes changes through
 * the DAO taken from the same session. getTranslation picks the text to show for the signed-in
 * user's language.
 */
package app.model;

import android.content.Context;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.TopicDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dao.DaoSession;
import app.util3.AppHelper;
import app.util3.LogUtils;

public class Topic implements Serializable {

    /**
     * Used as the key of the lazy translation and certificate queries, so it must be set before
     * either list is loaded from the DAO.
     */
    private Long id;
    private int minMasteryQuestions;
    private int releaseCount;
    private int masteryConfidenceCount;
    private int maxBacklogQuestions;
    private Date validFrom;
    private Date validUntil;
    private String status;
    private Date createdAt;
    private int questionCount;
    private int certificateTemplateCount;
    private int fileCount;
    private boolean mastered;
    private boolean competence;
    /**
     * Derived from the correlation's priority string: 2 for HIGH, 1 for MEDIUM, 0 for anything
     * else.
     */
    private int priority;
    /**
     * Boxed so the strict parser can store null when the correlation has no rank. Strength below
     * is boxed for the same reason.
     */
    private Integer rank;
    private int masteredCount;
    private int bookmarkedCount;
    private int backlogCount;
    private int points;
    private boolean history;
    private Date updatedAt;
    private Date scheduledAt;
    private Date masteredAt;
    private Date lastResponseAt;
    private String correlationStatus;
    /**
     * Comma-joined release days taken from the frequency's days array; for example [1,3,5] becomes
     * "1,3,5".
     */
    private String days;
    private String expression;
    /**
     * Hour and minute come from the frequency object through optInt, so a missing value is 0.
     */
    private int hour;
    private int minute;
    /**
     * Raw lists: the parsers store Translation and TopicCertificate objects, and getTranslations
     * returns this one typed as List<Translation>. Null means the list is not yet loaded.
     */
    private List translations;
    private List certificates;
    private Integer strength;
    /**
     * Set from is_path, which defaults to false in both parsers.
     */
    private boolean path;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TopicDao topicDao;

    /**
     * Does not set translations or certificates, so they stay null until a parser assigns them or
     * a getter loads them through an attached session. The parameter order puts strength right
     * after rank, unlike the order of the field declarations.
     */
    public Topic(Long id, int minMasteryQuestions, int releaseCount, int masteryConfidenceCount, int maxBacklogQuestions, Date validFrom, Date validUntil, String status, Date createdAt, int questionCount, int certificateTemplateCount, int fileCount, boolean mastered, boolean competence, int priority, Integer rank, Integer strength, int masteredCount, int bookmarkedCount, int backlogCount, int points, boolean history, Date updatedAt, Date scheduledAt, Date masteredAt, Date lastResponseAt, String correlationStatus, String days, String expression, int hour, int minute, boolean path) {
        this.id = id;
        this.minMasteryQuestions = minMasteryQuestions;
        this.releaseCount = releaseCount;
        this.masteryConfidenceCount = masteryConfidenceCount;
        this.maxBacklogQuestions = maxBacklogQuestions;
        this.validFrom = validFrom;
        this.validUntil = validUntil;
        this.status = status;
        this.createdAt = createdAt;
        this.questionCount = questionCount;
        this.certificateTemplateCount = certificateTemplateCount;
        this.fileCount = fileCount;
        this.mastered = mastered;
        this.competence = competence;
        this.priority = priority;
        this.rank = rank;
        this.strength = strength;
        this.masteredCount = masteredCount;
        this.bookmarkedCount = bookmarkedCount;
        this.backlogCount = backlogCount;
        this.points = points;
        this.history = history;
        this.updatedAt = updatedAt;
        this.scheduledAt = scheduledAt;
        this.masteredAt = masteredAt;
        this.lastResponseAt = lastResponseAt;
        this.correlationStatus = correlationStatus;
        this.days = days;
        this.expression = expression;
        this.hour = hour;
        this.minute = minute;
        this.path = path;
    }

    /**
     * Strict parse: topic_id, translations, counter and the correlation's priority are read with
     * throwing getters, so a missing one ends in ModelCastException. The other values come through
     * opt getters, with counts defaulting to 0, most booleans to false and competence to true.
     * Only JSONException is converted here.
     */
    public static Topic fromJson(JSONObject jsonObject) throws ModelCastException {

        try {
            JSONObject _correlation = jsonObject.optJSONObject("topic_user_correlation");
            JSONObject _frequency = jsonObject.optJSONObject("release_frequency");

            // Translations are required, but an empty array is allowed and yields an empty list.
            JSONArray translations = jsonObject.getJSONArray("translations");
            JSONArray certificates = jsonObject.optJSONArray("certificates");
            List topicTranslations = new ArrayList<>();
            List topicCertificates = new ArrayList<>();

            int _priority = 0;
            for (int i = 0; i < translations.length(); i++) {
                // Writes the parent topic_id into the shared JSONObject before parsing it, so the
                // caller's JSON is changed as a side effect; the certificate loop below does the
                // same.
                translations.getJSONObject(i).put("topic_id", jsonObject.getLong("topic_id"));
                topicTranslations.add(Translation.fromJson(translations.getJSONObject(i)));
            }

            // Certificates are optional. When they are absent the list stays empty rather than
            // null, so getCertificates will not query the DAO.
            if (certificates != null) {
                for (int i = 0; i < certificates.length(); i++) {
                    JSONObject certificate = certificates.getJSONObject(i);
                    certificate.put("topic_id", jsonObject.getLong("topic_id"));
                    topicCertificates.add(TopicCertificate.fromJson(certificate));
                }
            }

            // Maps the priority label to a number: "HIGH" gives 2, "MEDIUM" gives 1, and "LOW" or
            // any other text keeps the initial 0. The comparison is case-sensitive, so "high" also
            // yields 0.
            if (_correlation.getString("priority").equals("HIGH")){
                _priority = 2;
            } else if (_correlation.getString("priority").equals("MEDIUM")){
                _priority = 1;
            }

            // Counts come from the required counter object, each defaulting to 0. Competence
            // defaults to true when its key is absent. Rank and strength are null when their key
            // is missing or JSON null.
            Topic mTopic =  new Topic(
                    jsonObject.getLong("topic_id"),
                    jsonObject.optInt("min_mastery_questions", 0),
                    jsonObject.optInt("release_count", 0),
                    jsonObject.optInt("mastery_confidence_count", 0),
                    jsonObject.optInt("max_backlog_questions", 0),
                    AppHelper.parseDate(jsonObject.optString("valid_from")),
                    AppHelper.parseDate(jsonObject.optString("valid_until")),
                    jsonObject.optString("status"),
                    AppHelper.parseDate(jsonObject.optString("created_at")),
                    jsonObject.getJSONObject("counter").optInt("questions", 0),
                    jsonObject.getJSONObject("counter").optInt("certificate_templates", 0),
                    jsonObject.getJSONObject("counter").optInt("files", 0),
                    _correlation.optBoolean("mastered"),
                    _correlation.optBoolean("competence", true),
                    _priority,
                    _correlation.isNull("rank") ? null : _correlation.getInt("rank"),
                    _correlation.isNull("strength") ? null : _correlation.getInt("strength"),
                    _correlation.optInt("mastered_count", 0),
                    _correlation.optInt("bookmarked_count", 0),
                    _correlation.optInt("backlog_count", 0),
                    _correlation.optInt("points", 0),
                    jsonObject.optBoolean("history", false),
                    AppHelper.parseDate(_correlation.optString("updated_at")),
                    AppHelper.parseDate(jsonObject.optString("scheduled_at")),
                    AppHelper.parseDate(_correlation.optString("mastered_at")),
                    AppHelper.parseDate(_correlation.optString("last_response_at")),
                    _correlation.optString("status"),
                    _frequency.optJSONArray("days").join(","),
                    _frequency.optString("expression"),
                    _frequency.optInt("hour"),
                    _frequency.optInt("minute"),
                    jsonObject.optBoolean("is_path", false)
            );

            // Setting the lists here, after construction, means a parsed topic never needs a
            // DaoSession to return its translations or certificates.
            mTopic.translations = topicTranslations;
            mTopic.certificates = topicCertificates;
            return mTopic;

        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }

    }

    /**
     * A more lenient extractor version that assumes
     * optional json keys
     */
    public static Topic fromJsonLenient(JSONObject jsonObject) throws ModelCastException {

        // Still requires topic_id, translations and release_frequency, but counter and
        // topic_user_correlation may be absent. Unlike fromJson, certificates are parsed without
        // writing topic_id into them, so each keeps whatever topic_id it carries.
        try {
            JSONArray translations = jsonObject.getJSONArray("translations");
            JSONArray certificates = jsonObject.optJSONArray("certificates");
            JSONObject _correlation = jsonObject.optJSONObject("topic_user_correlation");
            // Unlike the counter and the correlation, the frequency object is mandatory in this
            // variant, and a missing one raises JSONException.
            JSONObject _frequency = jsonObject.getJSONObject("release_frequency");
            // lenient defaults
            boolean competence = true;

            List topicTranslations = new ArrayList<>();
            List topicCertificates = new ArrayList<>();

            // These start at 0 so every field has a value when the optional counter or correlation
            // is absent.
            int _priority = 0;
            int _files = 0;
            int _certificate_templates = 0;
            int _questions = 0;

            for (int i = 0; i < translations.length(); i++) {
                translations.getJSONObject(i).put("topic_id", jsonObject.getLong("topic_id"));
                topicTranslations.add(Translation.fromJson(translations.getJSONObject(i)));
            }

            if (certificates != null) {
                for (int i = 0; i < certificates.length(); i++) {
                    JSONObject certificate = certificates.getJSONObject(i);
                    topicCertificates.add(TopicCertificate.fromJson(certificate));
                }
            }

            // Without a counter object the three counts stay at their initial 0.
            JSONObject _counter = jsonObject.optJSONObject("counter");
            if (_counter != null) {
                _questions = _counter.optInt("questions", 0);
                _certificate_templates = _counter.optInt("certificate_templates", 0);
                _files = _counter.optInt("files", 0);
            }

            Topic mTopic;

            // With a correlation present, values are read from it as in fromJson, except that rank
            // and strength use optInt, so an absent or null rank becomes 0 rather than null.
            if (_correlation != null) {
                if (_correlation.getString("priority").equals("HIGH")) {
                    _priority = 2;
                } else if (_correlation.getString("priority").equals("MEDIUM")) {
                    _priority = 1;
                }

                mTopic = new Topic(
                        jsonObject.getLong("topic_id"),
                        jsonObject.optInt("min_mastery_questions"), // 0
                        jsonObject.optInt("release_count"), //0
                        jsonObject.optInt("mastery_confidence_count"), //0
                        jsonObject.optInt("max_backlog_questions"), //0
                        AppHelper.parseDate(jsonObject.optString("valid_from")),
                        AppHelper.parseDate(jsonObject.optString("valid_until")),
                        jsonObject.optString("status"),
                        AppHelper.parseDate(jsonObject.optString("created_at")),
                        _questions,
                        _certificate_templates,
                        _files,
                        _correlation.optBoolean("mastered"),
                        _correlation.optBoolean("competence", true),
                        _priority,
                        _correlation.optInt("rank"),
                        _correlation.optInt("strength"),
                        _correlation.optInt("mastered_count"),
                        _correlation.optInt("bookmarked_count"),
                        _correlation.optInt("backlog_count"),
                        _correlation.optInt("points", 0),
                        jsonObject.optBoolean("history", false),
                        AppHelper.parseDate(_correlation.optString("updated_at")),
                        AppHelper.parseDate(jsonObject.optString("scheduled_at")),
                        AppHelper.parseDate(_correlation.optString("mastered_at")),
                        AppHelper.parseDate(_correlation.optString("last_response_at")),
                        _correlation.optString("status"),
                        _frequency.optJSONArray("days").join(","),
                        _frequency.optString("expression"),
                        _frequency.optInt("hour"),
                        _frequency.optInt("minute"),
                        jsonObject.optBoolean("is_path", false)
                );
            } else {
                // Without a correlation the topic is built as untouched by the user: not mastered,
                // competence true, priority 0, rank null, strength and all user counts and points
                // 0, and the correlation dates and status null.
                mTopic = new Topic(
                        jsonObject.getLong("topic_id"),
                        jsonObject.optInt("min_mastery_questions"),
                        jsonObject.optInt("release_count"),
                        jsonObject.optInt("mastery_confidence_count"),
                        jsonObject.optInt("max_backlog_questions"),
                        AppHelper.parseDate(jsonObject.optString("valid_from")),
                        AppHelper.parseDate(jsonObject.optString("valid_until")),
                        jsonObject.optString("status"),
                        AppHelper.parseDate(jsonObject.optString("created_at")),
                        _questions,
                        _certificate_templates,
                        _files,
                        false,
                        competence,
                        _priority,
                        null,
                        0,
                        0,
                        0,
                        0,
                        0,
                        jsonObject.optBoolean("history", false),
                        null,
                        AppHelper.parseDate(jsonObject.optString("scheduled_at")),
                        null,
                        null,
                        null,
                        _frequency.optJSONArray("days").join(","),
                        _frequency.optString("expression"),
                        _frequency.optInt("hour"),
                        _frequency.optInt("minute"),
                        jsonObject.optBoolean("is_path", false)
                );
            }

            mTopic.translations = topicTranslations;
            mTopic.certificates = topicCertificates;
            return mTopic;

        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    public Date getScheduledAt() {
        return scheduledAt;
    }

    public String getStatus() {
        return status;
    }

    public Integer getStrength() {
        return strength;
    }

    public int getCertificateTemplateCount() {
        return certificateTemplateCount;
    }

    public int getFileCount() {
        return fileCount;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    /**
     * Returns the first translation whose language equals the user's profile language, ignoring
     * case. Otherwise it returns the last default-flagged translation seen, or null when there is
     * none, and logs both the empty-list and the no-default cases. For example, with [en default,
     * de] and user language DE it returns de, and with user language fr it returns en. The
     * context's application must be a BaseApplication, or the cast fails.
     */
    public Translation getTranslation(Context context) {
        List<Translation> topicTranslations = getTranslations();

        // An empty list is only logged. The loop then finds nothing and null is returned.
        if (topicTranslations.isEmpty()) {
            LogUtils.logMessage("topicTranslations.isEmpty for topic ID " + this.id);
        }

        Translation defaultTranslation = null;

        // Reads the language from the session's user profile on every call, so the result follows
        // whoever is currently signed in.
        User user = ((BaseApplication) context.getApplicationContext()).getUserSession().getUserProfile();

        for (Translation translation : topicTranslations) {
            // A match returns at once, so any default that appears later in the list is never
            // considered after a language match.
            if (translation.getLanguage().equalsIgnoreCase(user.getLanguage())) {
                return translation;
            } else if (translation.isDefaultTranslation()) {
                defaultTranslation = translation;
            }
        }

        if (defaultTranslation == null) {
            LogUtils.logMessage("defaultTranslation is null for topic ID " + this.id);
        }

        return defaultTranslation;
    }

    public void setBookmarkedCount(int bookmarkedCount) {
        this.bookmarkedCount = bookmarkedCount;
    }

    public void setBacklogCount(int backlogCount) {
        this.backlogCount = backlogCount;
    }

    public void setMastered(boolean mastered) {
        this.mastered = mastered;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }

    public int getMinMasteryQuestions() {
        return this.minMasteryQuestions;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPath(boolean path) {
        this.path = path;
    }

    public int getReleaseCount() {
        return this.releaseCount;
    }

    public int getMasteryConfidenceCount() {
        return this.masteryConfidenceCount;
    }

    public int getMaxBacklogQuestions() {
        return this.maxBacklogQuestions;
    }

    public String getCorrelationStatus() {
        return this.correlationStatus;
    }

    public int getBacklogCount() {
        return this.backlogCount;
    }

    public int getBookmarkedCount() {
        return this.bookmarkedCount;
    }

    public boolean isCompetence() {
        return this.competence;
    }

    public String getExpression() {
        return this.expression;
    }

    public int getHour() {
        return this.hour;
    }

    public boolean isMastered() {
        return this.mastered;
    }

    public int getMasteredCount() {
        return this.masteredCount;
    }

    public Date getMasteredAt() {
        return this.masteredAt;
    }

    public int getMinute() {
        return this.minute;
    }

    public int getPoints() {
        return this.points;
    }

    public int getPriority() {
        return this.priority;
    }

    public Integer getRank() {
        return this.rank;
    }

    public Date getLastResponseAt() {
        return this.lastResponseAt;
    }

    public Date getCreatedAt() {
        return this.createdAt;
    }

    public boolean isHistory() {
        return this.history;
    }

    public String getDays() {
        return this.days;
    }

    public Date getValidFrom() {
        return this.validFrom;
    }

    public Date getValidUntil() {
        return this.validUntil;
    }

    public Date getUpdatedAt() {
        return this.updatedAt;
    }

    public Long getId() {
        return this.id;
    }

    public boolean isPath() {
        return this.path;
    }

    /**
     * To-many relationship, resolved on first access.
     */
    public List<Translation> getTranslations() {
        // Loads the list on the first call when no parser has set it. The query runs outside the
        // lock, and the check inside keeps only the first result if two threads race. Throws
        // DaoException when nothing is cached and no session is attached.
        if (translations == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Keyed on id. The raw list is stored as is and returned typed as List<Translation>.
            List newTranslations = daoSession.getTopicTranslationDao().queryByTopicId(id);
            synchronized (this) {
                if (this.translations == null) {
                    this.translations = newTranslations;
                }
            }
        }
        return this.translations;
    }

    /**
     * To-many relationship, resolved on first access.
     */
    public List getCertificates() {
        // Same lazy load as getTranslations, but against the certificate DAO. An empty list set by
        // a parser counts as loaded and is returned as is.
        if (certificates == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List newCertificates = daoSession.getTopicCertificateDao().queryByTopicId(id);
            synchronized (this) {
                if (this.certificates == null) {
                    this.certificates = newCertificates;
                }
            }
        }
        return this.certificates;
    }

    /**
     * Binds this entity to a DAO session.
     */
    public void attach(DaoSession daoSession) {
        // Passing null clears both transient references, after which update and any lazy load of
        // an unset list throw DaoException. Because the fields are transient, a deserialized copy
        // must be attached again.
        this.daoSession = daoSession;
        topicDao = daoSession != null ? daoSession.getTopicDao() : null;
    }

    /**
     * Writes this entity back through its DAO.
     */
    public void update() {
        // Requires an earlier attach with a non-null session; without one it throws DaoException
        // instead of writing.
        if (topicDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        topicDao.update(this);
    }
}
