/*
 * Models a media file attached to an assessment, question or choice, together with its renditions
 * at different pixel sizes. fromJson requires most keys and a renditions array, stamping each
 * rendition with the asset id before parsing it. Instances built through the constructor get their
 * renditions lazily from the DaoSession set by attach. getBestRendition compares the renditions
 * with the screen width to choose which one to show.
 */
package app.model2;

import android.content.Context;
import android.util.DisplayMetrics;

import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.AssessmentAssetDao;

import app.dao.DaoSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;

public class Asset {

    private transient DaoSession daoSession;

    private transient AssessmentAssetDao assetDao;

    private Long id;

    /**
     * Owner ids are nullable; fromJson leaves each one null when its key is absent.
     */
    private Long assessmentId;
    private Long questionId;
    private Long choiceId;

    private String   name;
    private String   uniqueId;
    private String   type;

    private String extension;
    private String mimeType;

    private Date createdAt;

    /**
     * Null until fromJson sets it or getRenditions loads it.
     */
    private List<AssetRendition> renditions;

    public Asset(Long id, Long assessmentId, Long questionId, Long choiceId, String name, String uniqueId, String type,
                 String extension, String mimeType, Date createdAt) {
        this.id = id;
        this.assessmentId = assessmentId;
        this.questionId = questionId;
        this.choiceId = choiceId;
        this.name = name;
        this.uniqueId = uniqueId;
        this.type = type;
        this.extension = extension;
        this.mimeType = mimeType;
        this.createdAt = createdAt;
    }

    /**
     * A missing required key or renditions array makes the JSON getters throw, and that is
     * rethrown as ModelCastException.
     */
    public static Asset fromJson(final JSONObject object) throws ModelCastException {
        try {
            final Asset asset =
                    new Asset(
                            object.getLong("asset_id"),
                            object.has("assessment_id") ? object.getLong("assessment_id") : null,
                            object.has("question_id") ? object.getLong("question_id")     : null,
                            object.has("choice_id") ? object.getLong("choice_id")         : null,
                            object.getString("name"),
                            object.getString("unique_id"),
                            object.getString("type"),
                            object.getString("extension"),
                            object.getString("mime_type"),
                            AppHelper.parseDate(object.getString("created_at"))
                    );

            final JSONArray  renditionsArray    = object.getJSONArray("renditions");
            final List<AssetRendition> renditions  = new ArrayList<>();

            for (int i = 0; i < renditionsArray.length(); i++) {
                final JSONObject renditionObj = renditionsArray.getJSONObject(i);
                // Injects the parent id so that each rendition's required asset_id read succeeds.
                renditionObj.put("asset_id", object.getLong("asset_id"));
                renditions.add(AssetRendition.fromJson(renditionObj));
            }

            asset.renditions = renditions;

            return asset;

        } catch (final JSONException e) { throw new ModelCastException(e.getMessage()); }
    }

    public void attach(DaoSession daoSession) {
        this.daoSession = daoSession;
        assetDao = daoSession != null ? daoSession.getAssessmentAssetDao() : null;
    }

    public Long getAssessmentId() {
        return assessmentId;
    }

    public Long getChoiceId() {
        return choiceId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getExtension() {
        return extension;
    }

    public Long getId() {
        return id;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getName() {
        return name;
    }

    public Long getQuestionId() {
        return questionId;
    }

    /**
     * Returns the narrowest rendition at least as wide as the screen, or the master rendition
     * when none fits or the master is preferred. Without a master, the fitting rendition is
     * used if any, else the widest one.
     */
    public AssetRendition getBestRendition(final Context context, final boolean preferMaster) {

        List<AssetRendition> renditions = getRenditions();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // Screen width in physical pixels for the current orientation.
        int width = metrics.widthPixels;

        Integer fittableValue = null;
        Integer fittableIndex = null;
        Integer masterIndex   = null;
        Integer widestIndex   = null;

        // Each rendition updates the master, widest and narrowest-fitting candidates; when widths
        // tie the earlier index is kept, while a later master flag replaces an earlier one.
        if(!renditions.isEmpty()){
            for(int i=0; i<renditions.size();i++){

                if(renditions.get(i).isMaster()){
                    masterIndex = i;
                }
                if(widestIndex == null || renditions.get(i).getWidth() > renditions.get(widestIndex).getWidth()){
                    widestIndex = i;
                }
                // A rendition fits when it is at least as wide as the screen, and the narrowest
                // such rendition wins. With a 1080-pixel screen and widths 720, 1280 and 1920, it
                // is 1280.
                if(renditions.get(i).getWidth() >= width &&
                        (fittableValue==null || fittableValue>renditions.get(i).getWidth())){
                    fittableValue = renditions.get(i).getWidth();
                    fittableIndex = i;
                }
            }
        } else {
            // An empty list gives null; an unattached asset with no loaded renditions throws in
            // getRenditions instead.
            return null;
        }

        // When no rendition is flagged master, the fitting rendition or else the widest is used.
        if(!preferMaster && fittableIndex !=null){
            return renditions.get(fittableIndex);
        } else if (masterIndex != null) {
            return renditions.get(masterIndex);
        } else if (fittableIndex != null) {
            return renditions.get(fittableIndex);
        } else {
            // widestIndex is set whenever the list is non-empty, so it is never null here.
            return renditions.get(widestIndex);
        }
    }
    

    /** To-many relationship, resolved on first access. */
    public List<AssetRendition> getRenditions() {
        // Queries outside the lock and stores the result under it only if the field is still null;
        // the query selects renditions by this asset's id.
        if (renditions == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            final List<AssetRendition> renditionsNew = daoSession.getAssessmentAssetRenditionDao()
                    ._queryAsset_Renditions(id);
            synchronized (this) {
                if (renditions == null) {
                    renditions = renditionsNew;
                }
            }
        }
        return renditions;
    }
    
    public String getUniqueId() {
        return uniqueId;
    }
    
    public String getType() {
        return type;
    }

    /**
     * Replaces the id that fromJson took from asset_id.
     */
    public void setId(final Long id) {
        this.id = id;
    }

}
