/*
 * Models one answer choice of a question, with its response count and percentage, a user-choice
 * flag, an optional graphic and per-language translations. fromJson builds it with all
 * translations and the graphic. An instance made only with the constructor loads translations on
 * demand through the DaoSession set by attach. SurveyQuestion reads isUserChoice from its choices
 * to find the user's answer.
 */
package app.survey2;

import android.content.Context;

import app.dao.DaoSession;

import app.model.User;

import app.util3.LogUtils;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.SurveyQuestionChoiceDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurveyQuestionChoice {
    /**
     * Set only by fromJson when the JSON has graphic_asset; otherwise null.
     */
    private ChoiceGraphic graphic;
    private transient DaoSession daoSession;
    private transient SurveyQuestionChoiceDao choiceDao;
    private Long choiceId;
    private Long questionId;
    private int position;
    private int responseCount;
    private int percentage;
    private boolean userChoice;
    /**
     * Null until fromJson fills it or loadTranslations fetches it by choiceId.
     */
    private List<ChoiceTranslation> translations;

    public SurveyQuestionChoice(Long choiceId, Long questionId, int position, int responseCount, int percentage, boolean userChoice) {
        this.choiceId = choiceId;
        this.questionId = questionId;
        this.position = position;
        this.responseCount = responseCount;
        this.percentage = percentage;
        this.userChoice = userChoice;
    }

    public static SurveyQuestionChoice fromJson(JSONObject surveyQuestionChoiceJson) throws ModelCastException {
        try {
            // responses with count and percentage must be present; user_choice is false when
            // absent, and the has check keeps getBoolean from throwing on a missing key.
            SurveyQuestionChoice surveyQuestionChoice = new SurveyQuestionChoice(surveyQuestionChoiceJson.getLong("choice_id"),
                    surveyQuestionChoiceJson.getLong("question_id"),
                    surveyQuestionChoiceJson.getInt("position"),
                    surveyQuestionChoiceJson.getJSONObject("responses").getInt("count"),
                    surveyQuestionChoiceJson.getJSONObject("responses").getInt("percentage"),
                    surveyQuestionChoiceJson.has("user_choice") && surveyQuestionChoiceJson.getBoolean("user_choice"));
            JSONArray translations = surveyQuestionChoiceJson.getJSONArray("translations");
            List<ChoiceTranslation> choiceTranslaltionList = new ArrayList<>();
            for (int i = 0; i < translations.length(); ++i) {
                JSONObject translationJson = translations.getJSONObject(i);
                // Writes choice_id into each translation object, changing the input JSON, because
                // ChoiceTranslation.fromJson requires it.
                translationJson.put("choice_id", surveyQuestionChoiceJson.getLong("choice_id"));
                ChoiceTranslation translation = ChoiceTranslation.fromJson(translationJson);
                choiceTranslaltionList.add(translation);
            }
            surveyQuestionChoice.translations = choiceTranslaltionList;
            // graphic_asset is optional; when present it receives choice_id, which
            // ChoiceGraphic.fromJson requires.
            JSONObject choiceGraphicJson = surveyQuestionChoiceJson.optJSONObject("graphic_asset");
            if (choiceGraphicJson != null) {
                choiceGraphicJson.put("choice_id", surveyQuestionChoiceJson.getLong("choice_id"));
                surveyQuestionChoice.graphic = ChoiceGraphic.fromJson(choiceGraphicJson);
            }

            return surveyQuestionChoice;
        } catch (JSONException e) {
            // Only JSONException is converted; a ModelCastException from a translation or graphic
            // passes through.
            throw new ModelCastException(e.getMessage());
        }
    }

    public void attach(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the choice; loadTranslations then throws DaoException unless
        // translations are already cached.
        choiceDao = daoSession != null ? daoSession.getSurveyQuestionChoiceDao() : null;
    }

    public int getResponseCount() {
        return responseCount;
    }

    public ChoiceGraphic getGraphic() {
        return graphic;
    }

    public Long getChoiceId() {
        return choiceId;
    }

    public int getPercentage() {
        return percentage;
    }

    public int getPosition() {
        return position;
    }

    public Long getQuestionId() {
        return questionId;
    }

    /**
     * Same selection as SurveyQuestion.getTranslation: a case-insensitive match on the user's
     * language wins, otherwise the last translation marked default, otherwise null. Example: user
     * language EN with [fr default, en] returns en; user language es returns fr.
     */
    public ChoiceTranslation getTranslation(Context context) {
        List<ChoiceTranslation> translations = loadTranslations();
        // An empty list is logged, and the loop then yields null.
        if (translations.isEmpty()) {
            LogUtils.logMessage("choiceTranslations.isEmpty for survey ID " + choiceId);
        }
        BaseApplication application = (BaseApplication) context.getApplicationContext();
        User user = application.getUserSession().getUserProfile();
        ChoiceTranslation defaultTranslation = null;
        for(ChoiceTranslation translation : translations) {
            // If we have a choice translated into the user's language, then we should return it.
            if(translation.getLanguage().equalsIgnoreCase(user.getLanguage())) {
                return translation;
            } else
            if(translation.isDefault()) {
                defaultTranslation = translation;
            }
        }

        if(defaultTranslation == null) {
            LogUtils.logMessage("defaultTranslation is null for choice ID " + choiceId);
        }

        return defaultTranslation;
    }

    public List<ChoiceTranslation> loadTranslations() {
        if (translations == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Queried outside the lock; the synchronized recheck keeps the first list stored if
            // two threads race and discards the other query result.
            List<ChoiceTranslation> newTranslations = daoSession.getSurveyQuestionChoiceTranslationDao().queryByChoiceId(choiceId);
            synchronized (this) {
                if(translations == null) {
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

    /**
     * Changing this flag changes what SurveyQuestion.getUserChoiceId and hasUserChoice report for
     * a question whose cached choice list holds this object, since both read isUserChoice.
     */
    public void setUserChoice(boolean userChoice) {
        this.userChoice = userChoice;
    }
}
