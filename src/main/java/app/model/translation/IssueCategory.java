package app.model.translation;

import android.content.Context;

import app.dao.DaoSession;
import app.model.User;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.IssueCategoryDao;
import in.galrelix.rapl.models.dao.IssueCategoryTranslationDao;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.ToMany;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util3.LogUtils;

@Getter
@Setter
@Entity
public class IssueCategory {

    private int position;

    @Id private long categoryId;

    @NotNull @ToMany(referencedJoinProperty = "categoryId")
    private List translations;

    @Generated(hash = 288045231)
    public IssueCategory(long categoryId, int position) {
        this.categoryId = categoryId;
        this.position = position;
    }

    @Generated(hash = 934492762)
    private transient IssueCategoryDao dao;

    @Generated(hash = 1964238928)
    private transient DaoSession daoSession;

    public static IssueCategory fromJson(JSONObject jsonObject) throws ModelCastException {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("translations");
            final List issueCategoryTranslations = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                jsonArray.getJSONObject(i).put("category_id", jsonObject.getLong("category_id"));
                issueCategoryTranslations.add(IssueCategoryTranslation.fromJson(jsonArray.getJSONObject(i)));
            }

            IssueCategory issueCategory =   new IssueCategory(
                    jsonObject.getLong("category_id"),
                    jsonObject.getInt("position")
            );

            issueCategory.setTranslations(issueCategoryTranslations);
            return issueCategory;

        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    /** called by internal mechanisms, do not call yourself. */
    public void attach(DaoSession session) {
        this.daoSession = session;
        dao = session != null ? session.getIssueCategoryDao() : null;
    }


    /** Resolve relations **/
    /* To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List getTranslations(){
        if(translations == null){
            if(this.daoSession == null){
                throw new DaoException("Entity is detached from DAO context");
            }

            IssueCategoryTranslationDao targetDao = daoSession
                    .getIssueCategoryTranslationDao();
            final List categoryTranslationList = targetDao._queryIssueCategory_Translations(categoryId);

            synchronized (this) {
                if (translations == null){
                    translations = categoryTranslationList;
                }
            }
        }
        return translations;
    }


    /** Model Specific methods **/
    public IssueCategoryTranslation getTranslationFor(Context context){
        List categoryTranslationList = getTranslations();

        if (categoryTranslationList.isEmpty()){
            LogUtils.logMessage("issueCategoryTranslations.isEmpty for category ID " + categoryId);
        }

        IssueCategoryTranslation issueCategoryTranslation = null;
        User currentUser = ((BaseApplication) (context.getApplicationContext())).getUserSession().getUserProfile();

        int i = 0;
        while (i < categoryTranslationList.size()){
            IssueCategoryTranslation currentLocal = ((IssueCategoryTranslation) categoryTranslationList.get(i));
            if (currentLocal.getLanguage().equalsIgnoreCase(currentUser.getLanguage())){
                return currentLocal;
            } else {
                if (currentLocal.isDefault()){
                    issueCategoryTranslation = currentLocal;
                }
            }

            i++;
        }

        if (issueCategoryTranslation == null){
            LogUtils.logMessage("issueCategoryTranslation is null for category ID " + categoryId);
        }

        return issueCategoryTranslation;
    }

}
