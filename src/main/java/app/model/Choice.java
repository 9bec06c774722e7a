/*
 * Holds one answer choice of a question: its correctness, whether the user picked it, and its
 * position, along with its translations, assets and rationale assets. There are two ways to build
 * it. fromJson fills all three lists eagerly from the server JSON. When a DaoSession is attached
 * through __setDaoSession, any list that is still null is queried on first access, by choice id
 * for translations and assets and by rationale id for rationale assets. The getters that return a
 * single asset or a single translation take one element from these lists.
 */
package app.model;

import android.content.Context;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.ChoiceDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dao.DaoSession;

public class Choice {

    private Long id;
    private Long questionId;
    private Boolean correct;
    private Boolean userChoice;
    private int position;

    /**
     * The assets and rationaleAssets lists are kept apart, and each is loaded from the DAO with
     * its own query.
     */
    private List<Asset> assets;

    private List<Asset> rationaleAssets;

    private List<ChoiceTranslation> translations;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ChoiceDao dao;

    public Choice(Long id, Long questionId, Boolean correct,
            Boolean userChoice, int position) {
        this.id = id;
        this.questionId = questionId;
        this.correct = correct;
        this.userChoice = userChoice;
        this.position = position;
    }

    /**
     * correct and user_choice default to false when the key is absent. choice_id, question_id,
     * position, translations and assets are required. Any JSONException, including one raised
     * inside ChoiceTranslation.fromJson or Asset.fromJson, is rethrown as a ModelCastException.
     */
    public static Choice fromJson(JSONObject json) throws ModelCastException {
        Choice choice;
        try {
            choice = new Choice(json.getLong("choice_id"), json.getLong("question_id"),
                    json.has("correct") ? json.getBoolean("correct") : false,
                    json.has("user_choice") ? json.getBoolean("user_choice") : false,
                    json.getInt("position"));

            JSONArray jsonArrayTranslations = json.getJSONArray("translations");
            List<ChoiceTranslation> translations = new ArrayList<>();

            for (int i = 0; i < jsonArrayTranslations.length(); i++) {
                JSONObject jsonObject = jsonArrayTranslations.getJSONObject(i);
                // The choice id is copied into each translation object, and into each asset below,
                // so the child parsers can link back to this choice. This changes the caller's
                // JSON in place.
                jsonObject.put("choice_id", json.getLong("choice_id"));
                translations.add(ChoiceTranslation.fromJson(jsonArrayTranslations.getJSONObject(i)));
            }

            choice.translations = translations;

            JSONArray jsonArrayAssets = json.getJSONArray("assets");
            List<Asset> assets = new ArrayList<>();

            for (int i = 0; i < jsonArrayAssets.length(); i++) {
                JSONObject jsonObject = jsonArrayAssets.getJSONObject(i);
                jsonObject.put("choice_id", json.getLong("choice_id"));
                assets.add(Asset.fromJson(jsonObject));
            }

            choice.assets = assets;

            List<Asset> rationaleAssets = new ArrayList<>();

            // rationale_assets is optional. When it is absent the list is empty rather than null,
            // so getRationaleAssets on a parsed choice never goes to the DAO.
            if (json.has("rationale_assets")) {
                JSONArray jsonArrayRationaleAssets = json.getJSONArray("rationale_assets");

                for (int i = 0; i < jsonArrayRationaleAssets.length(); i++) {
                    JSONObject rationaleAssetJSONObject = jsonArrayRationaleAssets.getJSONObject(i);
                    // Rationale assets are tagged with rationale_id set to this choice's id, which
                    // matches the lookup that getRationaleAssets performs with
                    // findByRationaleId(id).
                    rationaleAssetJSONObject.put("rationale_id", json.getLong("choice_id"));
                    rationaleAssets.add(Asset.fromJson(rationaleAssetJSONObject));
                }
            }

            choice.rationaleAssets = rationaleAssets;
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
        return choice;
    }

    /**
     * Passing null clears both the session and the DAO, so later lazy loads throw DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        dao = daoSession != null ? daoSession.getChoiceDao() : null;
    }

    public List<Asset> getAssets() {
        // The query runs outside the lock, and the result is stored only if the field is still
        // null. A concurrent caller may waste a query, but all callers see the list that was
        // stored first.
        if (assets == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<Asset> assetsNew = daoSession.getAssetDao().findByChoiceId(id);
            synchronized (this) {
                if(assets == null) {
                    assets = assetsNew;
                }
            }
        }
        return assets;
    }

    public boolean isCorrect() {
        // correct is unboxed here, so it must be non-null; fromJson always supplies a value.
        return correct;
    }

    /**
     * Returns the first asset in list order, or null when the choice has none.
     */
    public Asset getAsset() {
        List<Asset> assets = getAssets();

        if (!assets.isEmpty())
            return assets.get(0);

        return null;
    }

    /**
     * Returns the first rationale asset, or null when there is none; the same detached-session
     * rule applies as for getRationaleAssets.
     */
    public Asset getRationaleAsset() {
        List<Asset> assets = getRationaleAssets();

        if (!assets.isEmpty())
            return assets.get(0);

        return null;
    }

    public Long getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public Long getQuestionId() {
        return questionId;
    }

    public List<Asset> getRationaleAssets() {
        if (rationaleAssets == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<Asset> rationaleAssetsNew = daoSession.getAssetDao().findByRationaleId(id);
            synchronized (this) {
                if(rationaleAssets == null) {
                    rationaleAssets = rationaleAssetsNew;
                }
            }
        }
        return rationaleAssets;
    }

    /** Returns the translation in the user's language, else the default translation. */
    public ChoiceTranslation getTranslation(Context context) {
        List<ChoiceTranslation> choiceTranslations = getTranslations();
        ChoiceTranslation choiceTranslation = null;

        // The user profile is read only when there are translations, so an empty list returns null
        // without touching the application context. As in Badge, an exact language match ignoring
        // case wins immediately, and otherwise the last default translation seen is returned.
        if (!choiceTranslations.isEmpty()) {
            User user = ((BaseApplication) context.getApplicationContext()).getUserSession().getUserProfile();

            for (ChoiceTranslation translation : choiceTranslations) {
                if (translation.getLanguage().equalsIgnoreCase(user.getLanguage()))
                    return translation;
                else if (translation.isDefault())
                    choiceTranslation = translation;
            }
        }

        return choiceTranslation;
    }

    public List<ChoiceTranslation> getTranslations() {
        if (translations == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<ChoiceTranslation> translationsNew = daoSession.getChoiceTranslationDao().findByChoiceId(id);
            synchronized (this) {
                if(translations == null) {
                    translations = translationsNew;
                }
            }
        }
        return translations;
    }

    public Boolean getUserChoice() {
        return userChoice;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
