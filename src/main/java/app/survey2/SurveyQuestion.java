/*
 * Models a survey question with its translations, answer choices, optional NPS summary, graphic
 * template and media assets. fromJson builds the whole tree from one JSON object, writing the
 * question id into each child object before handing it to the child's parser. For an instance
 * whose lists are not filled, the load methods fetch each list once through the DaoSession given
 * to attach and cache it, throwing DaoException when detached. getTranslation, getUserChoiceId,
 * hasUserChoice and getFirstAsset all go through those loaders.
 */
package app.survey2;

import android.content.Context;

import app.dao.DaoSession;

import app.model.User;

import rapl.models.QuestionType;

import app.util3.AppUtils;
import app.util3.LogUtils;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.SurveyQuestionDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurveyQuestion {
    /**
     * Transient, so Java serialization leaves out the session and DAO; attach is their only
     * setter.
     */
    private transient DaoSession daoSession;
    private transient SurveyQuestionDao questionDao;
    private Long questionId;
    private Long surveyId;
    private String questionType;
    private boolean mandatory;
    private int position;
    private String userAnswer;
    private String choiceView;
    private Date createdAt;
    private Date savePoint;
    private int responseCount;
    /**
     * Only fromJson sets this; it is not loaded from storage.
     */
    private SurveyGraphicTemplate graphicTemplate;
    private List<SurveyQuestionTranslation> translations;
    private List<SurveyQuestionChoice> choices;
    /**
     * Filled by fromJson only for NPS questions that carry a summary; otherwise null until
     * loadSummaries fetches it.
     */
    private List<SummaryEntry> summaries;
    private List<SurveyAsset> assets;

    public SurveyQuestion(Long questionId, Long surveyId, String questionType, boolean isMandatory, int position, String userAnswer, String choiceView, Date createdAt, Date savePoint, int responseCount) {
        this.questionId = questionId;
        this.surveyId = surveyId;
        this.questionType = questionType;
        this.mandatory = isMandatory;
        this.position = position;
        this.userAnswer = userAnswer;
        this.choiceView = choiceView;
        this.createdAt = createdAt;
        this.savePoint = savePoint;
        this.responseCount = responseCount;
    }

    public static SurveyQuestion fromJson(JSONObject surveyQuestionJson) throws ModelCastException {
        try {
            // choice_view is matched case-insensitively: IMAGE and HYBRID are stored in upper
            // case, and a missing key or any other value yields TEXT.
            String choiceView = "TEXT";
            if(surveyQuestionJson.has("choice_view")) {
                if ("IMAGE".equalsIgnoreCase(surveyQuestionJson.getString("choice_view")))
                    choiceView = "IMAGE";
                else if ("HYBRID".equalsIgnoreCase(surveyQuestionJson.getString("choice_view")))
                    choiceView = "HYBRID";
            }
            JSONArray translations = surveyQuestionJson.getJSONArray("translations");
            List<SurveyQuestionTranslation> surveyQuestionTranslationList = new ArrayList<>();
            for (int i = 0; i < translations.length(); ++i) {
                JSONObject translationJson = translations.getJSONObject(i);
                // Writes question_id into each translation object, modifying the caller's JSON,
                // before SurveyQuestionTranslation.fromJson parses it.
                translationJson.put("question_id", surveyQuestionJson.getLong("question_id"));
                SurveyQuestionTranslation questionTranslation = SurveyQuestionTranslation.fromJson(translations.getJSONObject(i));
                surveyQuestionTranslationList.add(questionTranslation);
            }
            JSONArray choices = surveyQuestionJson.getJSONArray("choices");
            List<SurveyQuestionChoice> surveyQuestionChoices = new ArrayList<>();
            for (int i = 0; i < choices.length(); ++i) {
                JSONObject choiceJson = choices.getJSONObject(i);
                // Choices get the same question_id, which SurveyQuestionChoice.fromJson reads as a
                // required key.
                choiceJson.put("question_id", surveyQuestionJson.getLong("question_id"));
                SurveyQuestionChoice questionChoice = SurveyQuestionChoice.fromJson(choiceJson);
                surveyQuestionChoices.add(questionChoice);
            }
            // is_mandatory defaults to false; created_at, save_point and responses.count are
            // required, so a question missing any of them fails as a whole.
            SurveyQuestion surveyQuestion = new SurveyQuestion(surveyQuestionJson.getLong("question_id"),
                    surveyQuestionJson.getLong("survey_id"),
                    surveyQuestionJson.getString("question_type"),
                    surveyQuestionJson.optBoolean("is_mandatory", false),
                    surveyQuestionJson.getInt("position"),
                    AppUtils.getOptionalString(surveyQuestionJson, "user_answer"),
                    choiceView,
                    AppUtils.parseDate(surveyQuestionJson.getString("created_at")),
                    AppUtils.parseDate(surveyQuestionJson.getString("save_point")),
                    surveyQuestionJson.getJSONObject("responses").getInt("count")
            );
            // The graphic template is optional; when present it receives question_id, which
            // SurveyGraphicTemplate.fromJson requires.
            JSONObject graphicTemplateJson = surveyQuestionJson.optJSONObject("survey_graphic_template");
            if (graphicTemplateJson != null) {
                graphicTemplateJson.put("question_id", surveyQuestionJson.getLong("question_id"));
                surveyQuestion.graphicTemplate = SurveyGraphicTemplate.fromJson(graphicTemplateJson);
            }
            JSONObject summaryJson = surveyQuestionJson.optJSONObject("summary");
            // A summary is parsed only when the question type equals the NPS value; for other
            // types it is ignored and summaries stays null.
            if (summaryJson != null && surveyQuestionJson.getString("question_type").equals(QuestionType.NPS.getValue())) {
                // Always three entries in fixed order promoters, passive, detractors; each object
                // must exist and gets question_id and question_type, which SummaryEntry.fromJson
                // requires.
                List<SummaryEntry> summaries = new ArrayList<>(3);
                JSONObject promoters = summaryJson.getJSONObject("promoters");
                promoters.put("question_id", surveyQuestionJson.getLong("question_id"));
                promoters.put("question_type", surveyQuestionJson.getString("question_type"));
                summaries.add(SummaryEntry.fromJson(promoters));
                JSONObject passive = summaryJson.getJSONObject("passive");
                passive.put("question_id", surveyQuestionJson.getLong("question_id"));
                passive.put("question_type", surveyQuestionJson.getString("question_type"));
                summaries.add(SummaryEntry.fromJson(passive));
                JSONObject detractors = summaryJson.getJSONObject("detractors");
                detractors.put("question_id", surveyQuestionJson.getLong("question_id"));
                detractors.put("question_type", surveyQuestionJson.getString("question_type"));
                summaries.add(SummaryEntry.fromJson(detractors));
                surveyQuestion.summaries = summaries;
            }
            surveyQuestion.translations = surveyQuestionTranslationList;
            surveyQuestion.choices = surveyQuestionChoices;
            // assets is a required array; each item gets question_id before SurveyAsset.fromJson,
            // which in turn parses that asset's renditions.
            JSONArray assets = surveyQuestionJson.getJSONArray("assets");
            List<SurveyAsset> surveyAssetList = new ArrayList<>();
            for (int i = 0; i < assets.length(); ++i) {
                JSONObject assetJson = assets.getJSONObject(i);
                assetJson.put("question_id", surveyQuestionJson.getLong("question_id"));
                SurveyAsset surveyAsset = SurveyAsset.fromJson(assetJson);
                surveyAssetList.add(surveyAsset);
            }
            surveyQuestion.assets = surveyAssetList;

            return surveyQuestion;
        } catch (JSONException e) {
            // Only JSONException is wrapped here; a ModelCastException thrown by a child parser
            // propagates unchanged.
            throw new ModelCastException(e.getMessage());
        }
    }

    /**
     * Null clears both session and DAO, after which any load method whose list is still null
     * throws DaoException.
     */
    public void attach(DaoSession daoSession) {
        this.daoSession = daoSession;
        questionDao = daoSession != null ? daoSession.getSurveyQuestionDao() : null;
    }

    /**
     * Returns the cached list if set; otherwise queries by questionId outside the lock and stores
     * the result only if no other thread stored one first. loadChoices, loadSummaries and
     * loadTranslations follow the same pattern.
     */
    public List<SurveyAsset> loadAssets() {
        if (assets == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<SurveyAsset> newAssets = daoSession.getSurveyAssetDao().findByQuestionId(questionId);
            synchronized (this) {
                if(assets == null) {
                    assets = newAssets;
                }
            }
        }
        return assets;
    }

    public String getChoiceView() {
        return choiceView;
    }

    public List<SurveyQuestionChoice> loadChoices() {
        if (choices == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<SurveyQuestionChoice> newChoices = daoSession.getSurveyQuestionChoiceDao().queryByQuestionId(questionId);
            synchronized (this) {
                if(choices == null) {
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

    /**
     * Returns the first asset in stored order, or null when the question has none.
     */
    public SurveyAsset getFirstAsset() {
        List<SurveyAsset> assets = loadAssets();
        return !assets.isEmpty() ? assets.get(0) : null;
    }

    public SurveyGraphicTemplate getGraphicTemplate() {
        return graphicTemplate;
    }

    public Long getQuestionId() {
        return questionId;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public int getPosition() {
        return position;
    }

    public String getQuestionType() {
        return questionType;
    }

    public Date getSavePoint() {
        return savePoint;
    }

    /**
     * Returns the id of the first choice flagged as the user's choice, or null if none is flagged;
     * loads choices if needed.
     */
    public Long getUserChoiceId() {
        List<SurveyQuestionChoice> surveyQuestionChoices = loadChoices();
        for (SurveyQuestionChoice choice : surveyQuestionChoices) {
            if (choice.isUserChoice()) {
                return choice.getChoiceId();
            }
        }
        return null;
    }

    /**
     * Unlike loadSummaries this never queries storage, so it returns null until fromJson or
     * loadSummaries has set the list.
     */
    public List<SummaryEntry> getSummaries() {
        return summaries;
    }

    public Long getSurveyId() {
        return surveyId;
    }

    public List<SummaryEntry> loadSummaries() {
        if (summaries == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<SummaryEntry> newSummaries = daoSession.getSurveyQuestionSummaryDao().queryByQuestionId(questionId);
            synchronized (this) {
                if(summaries == null) {
                    summaries = newSummaries;
                }
            }
        }
        return summaries;
    }

    /**
     * Returns the translation whose language matches the user's, ignoring case, wherever it sits
     * in the list; failing that, the last one flagged default; failing both, null. Example: user
     * language fr with [en default, fr] returns fr; user language de returns en. The application
     * context must be a BaseApplication with a user profile.
     */
    public SurveyQuestionTranslation getTranslation(Context context) {
        List<SurveyQuestionTranslation> surveyQuestionTranslations = loadTranslations();
        if (surveyQuestionTranslations.isEmpty()) {
            // An empty list is only logged, and the method then returns null.
            LogUtils.logMessage("surveyQuestionTranslations.isEmpty for survey ID " + questionId);
        }
        BaseApplication application = (BaseApplication) context.getApplicationContext();
        User user = application.getUserSession().getUserProfile();
        SurveyQuestionTranslation defaultTranslation = null;
        for(SurveyQuestionTranslation surveyTranslation : surveyQuestionTranslations) {
            // If we have a question translated into the user's language, then we should return it.
            if(surveyTranslation.getLanguage().equalsIgnoreCase(user.getLanguage())) {
                return surveyTranslation;
            } else
            if(surveyTranslation.isDefault()) {
                defaultTranslation = surveyTranslation;
            }
        }
        if(defaultTranslation == null) {
            LogUtils.logMessage("defaultTranslation is null for survey ID " + questionId);
        }

        return defaultTranslation;
    }

    public List<SurveyQuestionTranslation> loadTranslations() {
        if (translations == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<SurveyQuestionTranslation> newTranslations = daoSession.getSurveyQuestionTranslationDao().queryByQuestionId(questionId);
            synchronized (this) {
                if(translations == null) {
                    translations = newTranslations;
                }
            }
        }
        return translations;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    /**
     * True when any loaded choice is flagged as the user's choice; loads choices from storage if
     * they are not cached.
     */
    public boolean hasUserChoice() {
        List<SurveyQuestionChoice> surveyQuestionChoices = loadChoices();
        for (SurveyQuestionChoice choice : surveyQuestionChoices) {
            if (choice.isUserChoice()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the same mandatory flag as isMandatory.
     */
    public boolean isRequired() {
        return mandatory;
    }

    public void setQuestionId(Long questionId) {
        this.questionId = questionId;
    }

    /**
     * Changes only the in-memory answer; nothing here writes it to storage.
     */
    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

}
