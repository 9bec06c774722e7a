/*
 * Models one answer choice of an assessment question, built either eagerly from a JSON payload or
 * lazily through a greenDAO session. fromJson parses the translations, assets and rationale assets
 * in one pass, first writing this choice's id into each child JSON object so the child parsers can
 * read it. An instance made any other way loads each of those lists on first access from the
 * session given to attach, and keeps the result. attach must come before any such getter, or
 * before update, or a DaoException is thrown.
 */
package app.model2;

import android.content.Context;

import app.dao.DaoSession;
import app.model.User;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.AssessmentQuestionChoiceDao;
import in.galrelix.rapl.models.dao.AssessmentRationaleAssetDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssessmentChoice
{
    /**
     * A null list means not loaded yet; the matching getter fills it once from the DAO session and
     * returns the cached list after that.
     */
    private List assets;
    private List translations;
    private List rationaleAssets;
    /**
     * Set only by attach; while null, the lazy getters and update throw DaoException.
     */
    private transient DaoSession daoSession;
    private transient AssessmentQuestionChoiceDao myDao;
    private Long choiceId;
    private Long questionId;
    /**
     * Boxed, so the constructor accepts null, but fromJson always passes true or false.
     */
    private Boolean correct;
    private Boolean userChoice;
    private int position;

    public AssessmentChoice(Long choiceId, Long questionId, Boolean correct, Boolean userChoice, int position)
    {
        this.choiceId = choiceId;
        this.questionId = questionId;
        this.correct = correct;
        this.userChoice = userChoice;
        this.position = position;
    }

    public static AssessmentChoice fromJson(JSONObject json) throws ModelCastException
    {
        try
        {
            //choice
            AssessmentChoice choice = new AssessmentChoice(json.getLong("choice_id"), json.getLong("question_id"),
                    json.has("correct") && json.getBoolean("correct"), json.has("user_choice") &&
                    json.getBoolean("user_choice"), json.getInt("position"));

            //translation
            JSONArray translations = json.getJSONArray("translations");
            List translationList = new ArrayList();
            for (int i = 0; i < translations.length(); i++)
            {
                // ChoiceTranslation.fromJson requires choice_id, so it is copied in from the
                // parent; this changes the caller's JSON objects.
                translations.getJSONObject(i).put("choice_id", json.getLong("choice_id"));
                translationList.add(ChoiceTranslation.fromJson(translations.getJSONObject(i)));
            }
            choice.translations = translationList;

            //assets
            JSONArray assets = json.getJSONArray("assets");
            List assetList = new ArrayList();
            for (int i = 0; i < assets.length(); i++)
            {
                JSONObject assetJson = assets.getJSONObject(i);
                assetJson.put("choice_id", json.getLong("choice_id"));

                assetList.add(Asset.fromJson(assetJson));
            }
            choice.assets = assetList;

            //rationale assets
            List rationaleAssetList = new ArrayList();
            // With no "rationale_assets" key the list stays empty rather than null, so
            // getRationaleAssets returns it without touching the DAO.
            if (json.has("rationale_assets"))
            {
                JSONArray rationaleAssets = json.getJSONArray("rationale_assets");
                for (int i = 0; i < rationaleAssets.length(); i++)
                {
                    JSONObject assetJson = rationaleAssets.getJSONObject(i);
                    assetJson.put("choice_id", json.getLong("choice_id"));

                    rationaleAssetList.add(RationaleAsset.fromJson(assetJson));
                }
            }
            choice.rationaleAssets = rationaleAssetList;

            return choice;

        } catch (JSONException ex)
        {
            // Only JSONException is wrapped; a ModelCastException thrown by ChoiceTranslation or
            // RationaleAsset parsing passes through as it is.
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
        // attach(null) detaches the entity, and update then throws.
        myDao = daoSession != null ? daoSession.getAssessmentQuestionChoiceDao() : null;
    }

    public List getAssets()
    {
        // The query runs outside the lock. If two threads race, both may query, but the first to
        // assign wins and later callers get that same list.
        if (assets == null)
        {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null)
            {
                throw new DaoException("Entity is detached from DAO context");
            }
            List assetsNew = daoSession.getAssessmentAssetDao().queryChoiceAssets(choiceId);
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

    public Boolean getCorrect()
    {
        return correct;
    }

    public Asset getFirstAsset()
    {
        List assets = getAssets();
        // An empty list gives null. A detached entity that was not built by fromJson throws from
        // getAssets before reaching this check.
        if (!assets.isEmpty())
            return (Asset) assets.get(0);
        return null;
    }

    public Long getChoiceId()
    {
        return choiceId;
    }

    public int getPosition()
    {
        return position;
    }

    public Long getQuestionId()
    {
        return questionId;
    }

    public List<RationaleAsset> getRationaleAssets()
    {
        if (rationaleAssets == null)
        {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null)
            {
                throw new DaoException("Entity is detached from DAO context");
            }
            AssessmentRationaleAssetDao targetDao = daoSession.getAssessmentRationaleAssetDao();
            List rationaleAssetsNew = targetDao.findByChoiceId(choiceId);
            synchronized (this)
            {
                if (rationaleAssets == null)
                {
                    rationaleAssets = rationaleAssetsNew;
                }
            }
        }
        return rationaleAssets;
    }

    public ChoiceTranslation getTranslation(Context context)
    {
        List translations = getTranslations();
        // Returns before reading the user session, so an empty list never needs a Context that
        // resolves to BaseApplication.
        if (translations.isEmpty())
            return null;
        User user = ((BaseApplication) context.getApplicationContext()).getUserSession().getUserProfile();
        ChoiceTranslation defTranslation = null;
        // An exact language match, ignoring case, returns at once; otherwise the last default seen
        // is kept. For a user language "fr" and translations [en default, fr], the result is fr;
        // for "de" it is en; with no match and no default it is null.
        for (ChoiceTranslation translation : (ArrayList<ChoiceTranslation>) translations)
        {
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
            List translationsNew = daoSession.getAssessmentQuestionChoiceTranslationDao().findByChoiceId(choiceId);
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

    public Boolean getUserChoice()
    {
        return userChoice;
    }

    public void setChoiceId(Long choiceId)
    {
        this.choiceId = choiceId;
    }

    public void setUserChoice(Boolean userChoice)
    {
        this.userChoice = userChoice;
    }

    public void update()
    {
        if (myDao == null)
        {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Persists the in-memory fields, such as a value changed by setUserChoice, through the
        // choice DAO.
        myDao.update(this);
    }
}
