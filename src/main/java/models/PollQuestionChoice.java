/*
 * Models one answer choice of a poll question, with its response tallies, translations and file
 * assets, and picks the translation to show to the signed-in user. fromJson reads the scalar
 * fields, then parses the nested "translations" and "assets" arrays. It writes this choice's
 * "choice_id" into each child JSON object before calling that child's fromJson. A choice built by
 * the constructor leaves both lists null, and getTranslations and getAssets load them on first use
 * through the DaoSession set by attachDaoSession. getTranslation relies on getTranslations, so it
 * needs either parsed data or an attached session.
 */
package models;

import android.content.Context;

import app.model.User;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.PollQuestionChoiceDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dao.DaoSession;

/**
 * Poll Question Choices.
 */

public class PollQuestionChoice {

    /**
     * ID of the Choice.
     * Maps to "choice_id".
     */
    private Long choiceId;
    /**
     * Question to whom the Choice belongs.
     * Maps to "question_id".
     */
    private Long questionId;
    /**
     * Position of the Choice within the Question.
     * Maps to "position".
     */
    private int position;
    /**
     * Count of Responses to the Choice.
     * Maps to "responses.count".
     */
    private int responseCount;
    /**
     * Percentage of Responses to the Choice.
     * Maps to "responses.percentage".
     */
    private int responsePercentage;
    /**
     * Flag indicating if this is the User's
     * response.
     * Maps to "user_choice".
     */
    private boolean userChoice;
    /**
     * Set only by attachDaoSession, to the session's choice DAO or null.
     */
    private transient PollQuestionChoiceDao choiceDao;
    private transient DaoSession daoSession;

    /**
     * Both lists are null until fromJson fills them or their getter loads them; the getters keep
     * the first non-null value and never reload.
     */
    private List translations;
    private List assets;

    public PollQuestionChoice(Long choiceId, Long questionId, int position, int responseCount, int responsePercentage, boolean userChoice) {
        this.choiceId = choiceId;
        this.questionId = questionId;
        this.position = position;
        this.responseCount = responseCount;
        this.responsePercentage = responsePercentage;
        this.userChoice = userChoice;
    }

    public static PollQuestionChoice fromJson(JSONObject json) throws ModelCastException {
        try {
            // "responses" must be an object holding integer "count" and "percentage". For example
            // {"count":3,"percentage":25} gives responseCount 3 and responsePercentage 25. A
            // missing "user_choice" yields false, but a present non-boolean value throws
            // JSONException.
            PollQuestionChoice choice = new PollQuestionChoice(
                    json.getLong("choice_id"),
                    json.getLong("question_id"),
                    json.getInt("position"),
                    json.getJSONObject("responses").getInt("count"),
                    json.getJSONObject("responses").getInt("percentage"),
                    json.has("user_choice") && json.getBoolean("user_choice")
            );

            // Both arrays are required; each empty array gives an empty, non-null list, which the
            // lazy getters treat as loaded.
            JSONArray translations = json.getJSONArray("translations");
            ArrayList<PollChoiceTranslation> choiceTranslations = new ArrayList<>();
            for (int i = 0; i < translations.length(); i++) {
                JSONObject translation = translations.getJSONObject(i);
                // PollChoiceTranslation.fromJson requires "choice_id", so it is put into the
                // nested object in place, mutating the caller's JSON.
                translation.put("choice_id", json.getLong("choice_id"));
                choiceTranslations.add(PollChoiceTranslation.fromJson(translations.getJSONObject(i)));
            }

            choice.translations = choiceTranslations;

            JSONArray assets = json.getJSONArray("assets");
            ArrayList<PollChoiceAsset> choiceAssets = new ArrayList<>();
            for (int i = 0; i < assets.length(); ++i) {
                JSONObject cAsset = assets.getJSONObject(i);
                // PollChoiceAsset.fromJson reads "choice_id" too, so it is injected the same way.
                cAsset.put("choice_id", json.getLong("choice_id"));
                choiceAssets.add(PollChoiceAsset.fromJson(cAsset));
            }

            choice.assets = choiceAssets;

            return choice;
        } catch (JSONException e) {
            // Only JSONException is wrapped; a ModelCastException from a child parse propagates
            // unchanged.
            throw new ModelCastException(e.getMessage());
        }
    }

    public void attachDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        choiceDao = null != this.daoSession ? daoSession.getPollQuestionChoiceDao() : null;
    }

    /**
     * With no cached list and no session this throws DaoException. Otherwise it queries by
     * choiceId outside the lock, and the synchronized re-check keeps the first list stored, so
     * concurrent first calls share one list.
     */
    public List getAssets() {
        if (assets == null) {
            DaoSession daoSession = this.daoSession;
            if (null == daoSession) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List newAssets = daoSession.getPollQuestionChoiceAssetDao().findByChoiceId(choiceId);
            synchronized (this) {
                if (assets == null) {
                    assets = newAssets;
                }
            }
        }
        return assets;
    }

    public int getResponseCount() {
        return responseCount;
    }

    public Long getChoiceId() {
        return choiceId;
    }

    public int getResponsePercentage() {
        return responsePercentage;
    }

    public int getPosition() {
        return position;
    }

    public Long getQuestionId() {
        return questionId;
    }

    /**
     * Returns the first translation whose language matches the user's language, ignoring case;
     * else the last one flagged default; else null. Example: with [en (default), hi] and user
     * language "HI", hi is returned. With user language "fr", en is returned.
     */
    public PollChoiceTranslation getTranslation(Context context) {
        PollChoiceTranslation defaultTranslation = null;
        ArrayList<PollChoiceTranslation> pollChoiceTranslations = (ArrayList<PollChoiceTranslation>) getTranslations();
        // With an empty list the user profile is never read and the method returns null.
        if (!pollChoiceTranslations.isEmpty()) {
            // The cast requires the context's application to be a BaseApplication whose user
            // session holds a profile.
            User loggedInuser = ((BaseApplication) context.getApplicationContext()).getUserSession().getUserProfile();
            for (PollChoiceTranslation pollChoiceTranslation : pollChoiceTranslations) {
                if (pollChoiceTranslation.getLanguage().equalsIgnoreCase(loggedInuser.getLanguage())) {
                    return pollChoiceTranslation;
                }
                if (pollChoiceTranslation.isDefault()) {
                    defaultTranslation = pollChoiceTranslation;
                }

            }
        }
        return defaultTranslation;
    }

    /**
     * Same lazy pattern as getAssets, loading translations by choiceId.
     */
    public List getTranslations() {
        if (translations == null) {
            DaoSession daoSession = this.daoSession;
            if (null == daoSession) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List newTranslations = daoSession.getPollQuestionChoiceTranslationDao().findByChoiceId(choiceId);
            synchronized (this) {
                if (translations == null) {
                    translations = newTranslations;
                }
            }
        }
        return translations;
    }

    public boolean isUserChoice() {
        return userChoice;
    }

    public void setChoiceId(Long choiceId) {
        this.choiceId = choiceId;
    }
}
