/*
 * Represents a question with its translations, choices, media assets and point splits, parsed from
 * server JSON or loaded by greenDAO. fromJson builds the child lists eagerly, writing the question
 * id into every child object before that child's parser runs. For database-loaded instances,
 * getAssets, getChoices and getTranslations query the DaoSession given to attachDaoSession on
 * first use. getSelectedTranslation and getFirstAsset build on those getters to pick what to show
 * for the current user.
 */
package app.model;

import android.content.Context;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.QuestionDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.dao.DaoSession;
import app.util3.AppHelper;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Question {

    private Long id;
    private String choiceView;
    private Long topicId;
    private Date releasedAt;
    private Integer iteration;
    private Integer position;
    private Boolean bookmarked;
    private Boolean mastered;
    private List translations;
    private List choices;
    /**
     * Set only by fromJson when a question_user_correlation object exists. It has no lazy DAO
     * fallback, so getPointSplits can return null.
     */
    private List pointSplits;
    private List assets;
    private transient DaoSession daoSession;
    private transient QuestionDao myDao;

    public Question(Long id, String choiceView, Long topicId, Integer position,
            Boolean bookmarked, Boolean mastered) {
        this.id = id;
        this.choiceView = choiceView;
        this.topicId = topicId;
        this.position = position;
        this.bookmarked = bookmarked;
        this.mastered = mastered;
    }

    /**
     * question_id, topic_id and the translations, choices and assets arrays are required. The
     * correlation objects, choice_view, position, bookmarked and mastered are optional.
     */
    public static Question fromJson(JSONObject object) throws ModelCastException {
        try {
            JSONObject questionUserCorrelation = object.optJSONObject("question_user_correlation");
            JSONObject topicUserCorrelation = object.optJSONObject("topic_user_correlation");
            String type = "TEXT";

            // Normalizes to three values matched case-insensitively: hybrid gives HYBRID, while an
            // unknown value such as video, or a missing key, gives TEXT.
            if (object.has("choice_view")) {
                if ("IMAGE".equalsIgnoreCase(object.getString("choice_view"))) {
                    type = "IMAGE";
                } else if ("HYBRID".equalsIgnoreCase(object.getString("choice_view"))) {
                    type = "HYBRID";
                } else {
                    type = "TEXT";
                }
            }

            // isNull covers both a missing key and JSON null, giving a null position; bookmarked
            // and mastered become false when absent.
            Question question = new Question(object.getLong("question_id"),
                                             type,
                                             object.getLong("topic_id"),
                                             object.isNull("position") ? null : object.getInt("position"),
                                             object.has("bookmarked") && object.getBoolean("bookmarked"),
                                             object.has("mastered") && object.getBoolean("mastered")
            );

            JSONArray translationsJSONArray = object.getJSONArray("translations");
            ArrayList translations = new ArrayList();
            for (int i = 0; i < translationsJSONArray.length(); i++) {
                // Each child JSON object in the caller's array is changed in place by these puts.
                translationsJSONArray.getJSONObject(i).put("question_id", object.getLong("question_id"));
                translations.add(QuestionTranslation.fromJson(translationsJSONArray.getJSONObject(i)));
            }
            question.translations = translations;

            JSONArray choicesJSONArray = object.getJSONArray("choices");
            ArrayList choices = new ArrayList();
            for (int i = 0; i < choicesJSONArray.length(); i++) {
                choicesJSONArray.getJSONObject(i).put("question_id", object.getLong("question_id"));
                choices.add(Choice.fromJson(choicesJSONArray.getJSONObject(i)));
            }
            question.choices = choices;

            JSONArray assetsJSONArray = object.getJSONArray("assets");
            ArrayList assets = new ArrayList();
            for (int i = 0; i < assetsJSONArray.length(); i++) {
                // Asset objects get question_id written in, and Asset.fromJson picks it up because
                // it reads question_id whenever the key exists.
                assetsJSONArray.getJSONObject(i).put("question_id", object.getLong("question_id"));
                assets.add(Asset.fromJson(assetsJSONArray.getJSONObject(i)));
            }
            question.assets = assets;

            // Without this object, releasedAt stays null along with pointSplits.
            if (questionUserCorrelation != null) {
                JSONArray pointSplitsJSONArray = questionUserCorrelation.getJSONArray("point_split");
                ArrayList pointSplits = new ArrayList();
                for (int i = 0; i < pointSplitsJSONArray.length(); i++) {
                    pointSplitsJSONArray.getJSONObject(i).put("question_id", object.getLong("question_id"));
                    pointSplits.add(PointSplit.fromJson(pointSplitsJSONArray.getJSONObject(i)));
                }
                question.pointSplits = pointSplits;
                question.releasedAt = AppHelper.parseDate(questionUserCorrelation.getString("released_at"));
            }

            if (topicUserCorrelation != null) {
                // optInt gives 0 when the iteration key is missing; without the topic correlation
                // the field stays null.
                question.iteration = topicUserCorrelation.optInt("iteration");
            }

            return question;
        } catch (JSONException exception) {
            throw new ModelCastException(exception.getMessage());
        }
    }

    public void attachDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getQuestionDao() : null;
    }

    /**
     * The lazy getters share one pattern. They throw DaoException when nothing is held and no
     * session is attached, query outside the lock, and keep only the first result stored if two
     * threads race.
     */
    public List getAssets() {
        if (assets == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List newAssets = daoSession.getAssetDao().findByQuestionId(id);
            synchronized (this) {
                if (assets == null) {
                    assets = newAssets;
                }
            }
        }
        return assets;
    }

    public Boolean getBookmarked() {
        return bookmarked;
    }

    public String getChoiceView() {
        return choiceView;
    }

    public List<Choice> getChoices() {
        if (choices == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List newChoices = daoSession.getChoiceDao().queryByQuestionId(id);
            synchronized (this) {
                if (choices == null) {
                    choices = newChoices;
                }
            }
        }
        return choices;
    }

    public Asset getFirstAsset() {
        // Returns null for an empty list; the ArrayList cast holds for lists built by fromJson.
        ArrayList<Asset> assets = (ArrayList<Asset>) getAssets();
        return (!assets.isEmpty() ? assets.get(0) : null);
    }

    public Long getId() {
        return this.id;
    }

    public Integer getIteration() {
        return iteration;
    }

    public Boolean getMastered() {
        return mastered;
    }

    public List getPointSplits() {
        return pointSplits;
    }

    public Integer getPosition() {
        return position;
    }

    public Date getReleasedAt() {
        return releasedAt;
    }

    public Long getTopicId() {
        return topicId;
    }

    /**
     * Returns the first translation whose language equals the user's, ignoring case. Otherwise it
     * returns the last default-flagged translation, or null if there is none. Example: user
     * language hi with [en default, hi] returns hi; user language fr returns en.
     */
    public QuestionTranslation getSelectedTranslation(Context context) {
        ArrayList<QuestionTranslation> translations = (ArrayList<QuestionTranslation>) getTranslations();
        BaseApplication app = (BaseApplication) context.getApplicationContext();
        // Needs an application context of type BaseApplication with a user profile in its session.
        User user = app.getUserSession().getUserProfile();
        QuestionTranslation defaultTranslation = null;

        for (QuestionTranslation translation : translations) {
            // Each translation must have a non-null language here. A null user language never
            // matches, which leads to the default.
            if (translation.getLanguage().equalsIgnoreCase(user.getLanguage())) {
                return translation;
            } else if (translation.isDefaultTranslation()) {
                defaultTranslation = translation;
            }
        }

        return defaultTranslation;
    }

    public List<QuestionTranslation> getTranslations() {
        if (translations == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List newTranslations = daoSession.getQuestionTranslationDao().findByQuestionId(id);
            synchronized (this) {
                if (translations == null) {
                    translations = newTranslations;
                }
            }
        }
        return translations;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
