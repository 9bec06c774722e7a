/*
 * Models one assessment question together with its translations, choices and assets, loaded either
 * eagerly from JSON or lazily from a greenDAO session. fromJson works out a display view type,
 * writes the question id into every child JSON object, and hands each choice to
 * AssessmentChoice.fromJson, which parses that choice's own children. When a list was not filled
 * by fromJson, its getter queries the DAOs of the session given to attach on first use and caches
 * the result. getTranslation picks the text in the current user's language, falling back to the
 * default one.
 */
package app.model2;

import android.content.Context;

import app.dao.DaoSession;
import app.model.User;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.AssessmentQuestionChoiceDao;
import in.galrelix.rapl.models.dao.AssessmentQuestionDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssessmentQuestion
{
    /**
     * A null list means not loaded; the getters fill it once from the DAO session.
     */
    private List assets;
    private List translations;
    private List choices;
    private transient DaoSession daoSession;
    private transient AssessmentQuestionDao myDao;
    /**
     * questionId is the key used by all three lazy DAO lookups, so setQuestionId changes what a
     * not-yet-loaded list will fetch.
     */
    private long questionId;
    private long assessmentId;
    private int position;
    /**
     * When built by fromJson, this is always one of IMAGE, HYBRID or TEXT.
     */
    private String viewType;
    private boolean answered;
    private boolean correct;

    public AssessmentQuestion(long questionId, long assessmentId, int position, String viewType, boolean isAnswered, boolean isCorrect)
    {
        this.questionId = questionId;
        this.assessmentId = assessmentId;
        this.position = position;
        this.viewType = viewType;
        this.answered = isAnswered;
        this.correct = isCorrect;
    }

    public static AssessmentQuestion fromJson(JSONObject json) throws ModelCastException
    {
        try
        {
            //view type
            String viewType;
            // The match ignores case, so "image" gives IMAGE. A missing key, or any other value
            // such as "VIDEO", falls back to TEXT.
            if (json.has("choice_view") && "IMAGE".equalsIgnoreCase(json.getString("choice_view")))
                viewType = "IMAGE";
            else if (json.has("choice_view") && "HYBRID".equalsIgnoreCase(json.getString("choice_view")))
                viewType = "HYBRID";
            else
                viewType = "TEXT";

            //question
            AssessmentQuestion question = new AssessmentQuestion(json.getLong("question_id"), json.getLong("assessment_id"),
                    json.getInt("position"), viewType, json.optBoolean("is_answered", false), json.optBoolean("is_correct", false));

            //translation
            JSONArray translations = json.getJSONArray("translations");
            List translationList = new ArrayList();
            for (int i = 0; i < translations.length(); i++)
            {
                // QuestionTranslation.fromJson requires question_id, so it is copied in from the
                // parent; this changes the caller's JSON.
                translations.getJSONObject(i).put("question_id", json.getLong("question_id"));
                translationList.add(QuestionTranslation.fromJson(translations.getJSONObject(i)));
            }
            question.translations = translationList;

            //choices
            JSONArray choices = json.getJSONArray("choices");
            List choiceList = new ArrayList();
            for (int i = 0; i < choices.length(); i++)
            {
                // Each choice needs question_id, which AssessmentChoice.fromJson reads as a
                // required field. Its own translations and assets are parsed in the same call.
                choices.getJSONObject(i).put("question_id", json.getLong("question_id"));
                choiceList.add(AssessmentChoice.fromJson(choices.getJSONObject(i)));
            }
            question.choices = choiceList;

            //assets
            JSONArray assets = json.getJSONArray("assets");
            List assetList = new ArrayList();
            for (int i = 0; i < assets.length(); i++)
            {
                JSONObject assetJson = assets.getJSONObject(i);
                assetJson.put("question_id", json.getLong("question_id"));

                assetList.add(Asset.fromJson(assetJson));
            }
            question.assets = assetList;

            return question;

        } catch (JSONException ex)
        {
            // Only JSONException is wrapped here; ModelCastException from the nested parsers
            // propagates unchanged.
            throw new ModelCastException(ex.getMessage());
        }
    }

    /**
     * Binds this entity to a DAO session.
     * @param daoSession dao session
     */
    public void attach(DaoSession daoSession)
    {
        this.daoSession = daoSession;
        // Passing null detaches the entity; after that, update throws.
        myDao = daoSession != null ? daoSession.getAssessmentQuestionDao() : null;
    }

    public long getAssessmentId()
    {
        return assessmentId;
    }

    public List getAssets()
    {
        // The query runs outside the lock. If two threads race, the first assignment wins and
        // every caller returns that cached list.
        if (assets == null)
        {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null)
            {
                throw new DaoException("Entity is detached from DAO context");
            }
            List assetsNew = daoSession.getAssessmentAssetDao().queryQuestionAssets(questionId);
            synchronized (this)
            {
                if (assets == null)
                {
                    assets = assetsNew;
                }
            }
        }
        return assets;
    }

    public String getViewType()
    {
        return viewType;
    }

    public List getChoices()
    {
        // Choices come from the choice DAO, filtered by this question's id.
        if (choices == null)
        {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null)
            {
                throw new DaoException("Entity is detached from DAO context");
            }
            AssessmentQuestionChoiceDao targetDao = daoSession.getAssessmentQuestionChoiceDao();
            List choicesNew = targetDao.findByQuestionId(questionId);
            synchronized (this)
            {
                if (choices == null)
                {
                    choices = choicesNew;
                }
            }
        }
        return choices;
    }

    public Asset getFirstAsset()
    {
        List assets = getAssets();
        // An empty list gives null; a detached entity not built by fromJson throws from getAssets
        // first.
        if (!assets.isEmpty())
            return (Asset) assets.get(0);
        else
            return null;
    }

    public long getQuestionId()
    {
        return questionId;
    }

    public boolean isAnswered()
    {
        return answered;
    }

    public boolean isCorrect()
    {
        return correct;
    }

    public int getPosition()
    {
        return position;
    }

    public QuestionTranslation getTranslation(Context context)
    {
        // No empty check here: an empty list skips the loop and returns null, but the user profile
        // is still read, which needs the application to be a BaseApplication.
        List translations = getTranslations();
        User user = ((BaseApplication) context.getApplicationContext()).getUserSession().getUserProfile();
        QuestionTranslation defTranslation = null;
        for (QuestionTranslation translation : (ArrayList<QuestionTranslation>) translations)
        {
            // The first translation whose language equals the user's, ignoring case, wins.
            // Otherwise the last one flagged default is returned, or null if none is flagged.
            if (translation.getLanguage().equalsIgnoreCase(user.getLanguage()))
                return translation;
            else if (translation.isDefault())
                defTranslation = translation;
        }
        return defTranslation;
    }

    public List getTranslations()
    {
        if (translations == null)
        {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null)
            {
                throw new DaoException("Entity is detached from DAO context");
            }
            List translationsNew = daoSession.getAssessmentQuestionTranslationDao().findByQuestionId(questionId);
            synchronized (this)
            {
                if (translations == null)
                {
                    translations = translationsNew;
                }
            }
        }
        return translations;
    }

    public void setQuestionId(long questionId)
    {
        this.questionId = questionId;
    }

    public void setAnswered(boolean answered)
    {
        // Changes only the in-memory value; update persists it.
        this.answered = answered;
    }

    public void update()
    {
        if (myDao == null)
        {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current fields through the question DAO bound by attach.
        myDao.update(this);
    }
}
