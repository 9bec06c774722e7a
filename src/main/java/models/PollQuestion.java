/*
 * Models one poll question with its translations, file assets and answer choices, and picks the
 * translation to show to the signed-in user. fromJson reads the scalar fields and parses the
 * nested "translations", "assets" and "choices" arrays. Before handing each child JSON object to
 * that child's fromJson, it writes this question's "question_id" into it. A question built by the
 * constructor leaves the three lists null, and getAssets, getChoices and getTranslations load them
 * on first use through the DaoSession set by attachDaoSession. getTranslation goes through
 * getTranslations, so on a detached, constructor-built question it throws DaoException.
 */
package models;

import android.content.Context;

import app.model.User;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.PollQuestionDao;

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

/**
 * Poll Questions.
 */

public class PollQuestion {

    /**
     * ID of the Poll Question.
     * Maps to the "question_id".
     */
    private Long questionId;
    /**
     * ID of the Poll to which this Question belongs.
     * Maps to the "poll_id".
     */
    private Long pollId;
    /**
     * Type of Question.
     * Maps to the "question_type".
     */
    private String questionType;
    /**
     * Flag indicating whether or not to mandate
     * answer to the Poll Question.
     * Maps to the "is_mandatory".
     */
    private boolean mandatory;
    /**
     * Indicates the position of the Question
     * within the belonging Poll.
     * Maps to the "position".
     */
    private int position;

    /**
     * Indicates the User's answer to the Question.
     * Maps to the "user_answer".
     */
    private String userAnswer;

    /**
     * Defines how multiple choices should be
     * displayed.
     * Maps to the "choice_view".
     */
    private String choiceView;

    /**
     * Date when the Poll Question was created.
     * Maps to the "created_at".
     */
    private Date createdAt;

    /**
     * Count of responses to this Question.
     * Maps to the "responses.count".
     */
    private int responseCount;

    /**
     * Assigned only by attachDaoSession, to the session's question DAO or to null.
     */
    private transient PollQuestionDao questionDao;
    private transient DaoSession daoSession;

    /**
     * Each child list is null until fromJson fills it or its getter loads it; the getters keep the
     * first non-null value and never query again.
     */
    private List choices;
    private List assets;
    private List translations;

    public PollQuestion(Long questionId, Long pollId, String questionType, boolean mandatory, int position, String userAnswer, String choiceView, Date createdAt, int responseCount) {
        this.questionId = questionId;
        this.pollId = pollId;
        this.questionType = questionType;
        this.mandatory = mandatory;
        this.position = position;
        this.userAnswer = userAnswer;
        this.choiceView = choiceView;
        this.createdAt = createdAt;
        this.responseCount = responseCount;
    }

    public static PollQuestion fromJson(JSONObject json) throws ModelCastException {
        try {
            // Translations are parsed before the question object is constructed, so a malformed
            // translation ends the parse with no question built.
            JSONArray translations = json.getJSONArray("translations");
            ArrayList<PollQuestionTranslation> qTranslations = new ArrayList<>();
            for (int i = 0; i < translations.length(); ++i) {
                // PollQuestionTranslation.fromJson requires "question_id", so it is put into each
                // translation object in place, mutating the caller's JSON.
                translations.getJSONObject(i).put("question_id", json.getLong("question_id"));
                qTranslations.add(PollQuestionTranslation.fromJson(translations.getJSONObject(i)));
            }

            // A missing "is_mandatory" counts as false. "user_answer" becomes null when it is
            // absent or JSON null, because isNull is true in both cases. "responses" must be an
            // object with an integer "count": for example {"responses":{"count":12}} sets
            // responseCount to 12.
            PollQuestion question = new PollQuestion(
                json.getLong("question_id"),
                json.getLong("poll_id"),
                json.getString("question_type"),
                json.optBoolean("is_mandatory", false),
                json.getInt("position"),
                !json.isNull("user_answer") ? json.getString("user_answer") : null,
                json.getString("choice_view"),
                AppHelper.parseDate(json.getString("created_at")),
                json.getJSONObject("responses").getInt("count")
            );
            question.translations = qTranslations;

            // The assets and choices arrays are required just like translations. An empty array
            // still yields an empty, non-null list, so the lazy getters do not hit the DAO for a
            // parsed question.
            JSONArray assets = json.getJSONArray("assets");
            ArrayList<PollQuestionAsset> questionAssets =  new ArrayList<>();
            for (int i = 0; i < assets.length(); ++i) {
                JSONObject qAsset = assets.getJSONObject(i);
                // The asset and choice parsers also read "question_id" from their own objects, so
                // it is injected the same way.
                qAsset.put("question_id", json.getLong("question_id"));
                questionAssets.add(PollQuestionAsset.fromJson(qAsset));
            }
            question.assets = questionAssets;

            JSONArray choices = json.getJSONArray("choices");
            ArrayList<PollQuestionChoice> questionChoices =  new ArrayList<>();
            for (int i = 0; i < choices.length(); ++i) {
                JSONObject qChoice = choices.getJSONObject(i);
                qChoice.put("question_id", json.getLong("question_id"));
                questionChoices.add(PollQuestionChoice.fromJson(qChoice));
            }
            question.choices = questionChoices;

            return question;

        } catch (JSONException e) {
            // Only JSONException is wrapped; a ModelCastException thrown by a child parse
            // propagates unchanged.
            throw new ModelCastException(e.getMessage());
        }
    }

    public void attachDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        questionDao = null != daoSession ? daoSession.getPollQuestionDao() : null;
    }

    /**
     * With no cached list and no session this throws DaoException. Otherwise it queries by
     * questionId outside the lock, and the synchronized re-check keeps the first list stored, so
     * concurrent first calls end up sharing one list.
     */
    public List getAssets() {
        if (assets == null) {
            DaoSession daoSession = this.daoSession;
            if (null == daoSession) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List newAssets = daoSession.getPollQuestionAssetDao().findByQuestionId(questionId);
            synchronized (this) {
                if (assets == null) {
                    assets = newAssets;
                }
            }
        }
        return assets;
    }

    public String getChoiceView() {
        return choiceView;
    }

    /**
     * Same lazy pattern as getAssets, loading choices by questionId from the choice DAO.
     */
    public List<PollQuestionChoice> getChoices() {
        if (choices == null) {
            DaoSession daoSession = this.daoSession;
            if (null == daoSession) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List newChoices = daoSession.getPollQuestionChoiceDao().findByQuestionId(questionId);
            synchronized (this) {
                if (choices == null) {
                    choices = newChoices;
                }
            }
        }
        return choices;
    }

    public int getResponseCount() {
        return responseCount;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Long getQuestionId() {
        return questionId;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public Long getPollId() {
        return pollId;
    }

    public int getPosition() {
        return position;
    }

    public String getQuestionType() {
        return questionType;
    }

    /**
     * Returns the first translation whose language matches the user's language, ignoring case;
     * failing that, the last translation flagged default; failing that, null. Example: with [en
     * (default), fr] and user language "FR", en is recorded as the default and fr is returned.
     * With user language "de" the loop ends and en is returned.
     */
    public PollQuestionTranslation getTranslation(Context context) {
        PollQuestionTranslation defaultTranslation = null;
        ArrayList<PollQuestionTranslation> pollQuestionTranslations = (ArrayList<PollQuestionTranslation>) getTranslations();
        // An empty list is only logged; the loop then does nothing and the method returns null.
        if (pollQuestionTranslations.isEmpty()) {
            LogUtils.logMessage("pollQuestionTranslations.isEmpty for poll ID " + this.questionId);
        }
        // The cast requires the context's application to be a BaseApplication with a user session
        // holding a profile.
        User loggedInuser = ((BaseApplication) context.getApplicationContext()).getUserSession().getUserProfile();
        for (PollQuestionTranslation pollQuestionTranslation : pollQuestionTranslations) {
            if (pollQuestionTranslation.getLanguage().equalsIgnoreCase(loggedInuser.getLanguage())) {
                return pollQuestionTranslation;
            }
            if (pollQuestionTranslation.isDefaultTranslation()) {
                defaultTranslation = pollQuestionTranslation;
            }

        }
        // A null result is logged here and still returned, so callers must handle null.
        if (defaultTranslation == null) {
            LogUtils.logMessage("defaultTranslation is null for poll question ID " + this.questionId);
        }
        return defaultTranslation;
    }

    /**
     * Same lazy pattern as getAssets, loading translations by questionId.
     */
    public List getTranslations() {
        if (translations == null) {
            DaoSession daoSession = this.daoSession;
            if (null == daoSession) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List newTranslations = daoSession.getPollQuestionTranslationDao().findByQuestionId(questionId);
            synchronized (this) {
                if (translations == null) {
                    translations = newTranslations;
                }
            }
        }
        return translations;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setQuestionId(Long questionId) {
        this.questionId = questionId;
    }
}
