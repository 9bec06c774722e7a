package app.model.translation;

import android.content.Context;

import app.dao.DaoSession;
import app.model.User;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.ReportableIssueDao;
import in.galrelix.rapl.models.dao.ReportableIssueTranslationDao;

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
public class ReportableIssue {

    private long categoryId;
    private int position;
    private boolean infoMandatory;
    private boolean allowFileUpload;

    @Id private long issueId;

    @NotNull @ToMany(referencedJoinProperty = "issueId")
    private List translations;

    @Generated(hash = 246689813)
    public ReportableIssue(long issueId, long categoryId, int position,
            boolean infoMandatory, boolean allowFileUpload) {
        this.issueId = issueId;
        this.categoryId = categoryId;
        this.position = position;
        this.infoMandatory = infoMandatory;
        this.allowFileUpload = allowFileUpload;
    }

    @Generated(hash = 547922460)
    private transient ReportableIssueDao dao;

    @Generated(hash = 194170979)
    private transient DaoSession daoSession;

        public static ReportableIssue fromJson(JSONObject jsonObject) throws ModelCastException {
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("translations");
                final List reportableIssueTranslations = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonArray.getJSONObject(i).put("issueId", jsonObject.getLong("issue_id"));
                    reportableIssueTranslations.add(ReportableIssueTranslation.fromJson(jsonArray.getJSONObject(i)));
                }

                ReportableIssue reportableIssue = new ReportableIssue(
                        jsonObject.getLong("issue_id"),
                        jsonObject.getLong("category_id"),
                        jsonObject.getInt("position"),
                        jsonObject.getBoolean("info_mandatory"),
                        jsonObject.getBoolean("allow_file_upload")
                );

                reportableIssue.setTranslations(reportableIssueTranslations);
                return  reportableIssue;

            } catch (JSONException e) {
                throw new ModelCastException(e.getMessage());
            }
        }


    /** called by internal mechanisms, do not call yourself. */
    public void attach(DaoSession session) {
        this.daoSession = session;
        dao = session != null ? session.getReportableIssueDao() : null;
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

            ReportableIssueTranslationDao targetDao = daoSession
                    .getReportableIssueTranslationDao();
            final List issueTranslationList =
                    targetDao.findByIssueId(issueId);

            synchronized (this) {
                if (translations == null){
                    translations = issueTranslationList;
                }
            }
        }
        return translations;
    }


    /** Model Specific methods **/
    public ReportableIssueTranslation getTranslationFor(Context context){
        List reportableIssueTranslationList = getTranslations();

        if (reportableIssueTranslationList.isEmpty()){
            LogUtils.logMessage("groupTranslations.isEmpty for group ID " + issueId);
        }

        ReportableIssueTranslation issueGroupTranslation = null;
        User currentUser = ((BaseApplication) (context.getApplicationContext())).getUserSession().getUserProfile();

        int i = 0;
        while (i < reportableIssueTranslationList.size()){
            ReportableIssueTranslation currentLocal = ((ReportableIssueTranslation) reportableIssueTranslationList.get(i));
            if (currentLocal.getLanguage().equalsIgnoreCase(currentUser.getLanguage())){
                return currentLocal;
            } else {
                if (currentLocal.isDefault()){
                    issueGroupTranslation = currentLocal;
                }
            }

            i++;
        }

        if (issueGroupTranslation == null){
            LogUtils.logMessage("reportableIssueTranslation is null for group ID " + issueId);
        }

        return issueGroupTranslation;
    }

}
