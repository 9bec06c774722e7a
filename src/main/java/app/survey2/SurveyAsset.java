/*
 * Models a media asset tied to a survey, question or choice, together with its renditions at
 * different widths. fromJson parses the asset and all its renditions at once. An instance made
 * only through the constructor has no renditions and loads them on first access from the
 * DaoSession given to attach. selectRendition then picks one rendition by comparing widths with
 * the screen width, or falls back to the master rendition.
 */
package app.survey2;

import android.content.Context;

import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.SurveyAssetDao;

import app.dao.DaoSession;

import app.util3.AppUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurveyAsset {
    /**
     * Transient, so the session and DAO handles stay out of Java serialization; both are set only
     * through attach.
     */
    private transient DaoSession daoSession;
    private transient SurveyAssetDao assetDao;
    private Long assetId;
    private Long surveyId;
    private Long questionId;
    private Long choiceId;
    private String name;
    private String uniqueId;
    private String type;
    private String extension;
    private String mimeType;
    private Date createdAt;
    /**
     * Null until fromJson fills it or getRenditions loads it; once set it is not reloaded.
     */
    private List<AssetRendition> renditions;

    public SurveyAsset(Long assetId, Long surveyId, Long questionId, Long choiceId, String name, String uniqueId, String type, String extension, String mimeType, Date createdAt) {
        this.assetId = assetId;
        this.surveyId = surveyId;
        this.questionId = questionId;
        this.choiceId = choiceId;
        this.name = name;
        this.uniqueId = uniqueId;
        this.type = type;
        this.extension = extension;
        this.mimeType = mimeType;
        this.createdAt = createdAt;
    }

    public static SurveyAsset fromJson(JSONObject surveyAssetJson) throws ModelCastException {
        try {
            // survey_id, question_id and choice_id become null when absent; the other fields are
            // required, and created_at is parsed by AppUtils.parseDate.
            SurveyAsset surveyAsset = new SurveyAsset(surveyAssetJson.getLong("asset_id"),
                    surveyAssetJson.has("survey_id") ? surveyAssetJson.getLong("survey_id") : null,
                    surveyAssetJson.has("question_id") ? surveyAssetJson.getLong("question_id") : null,
                    surveyAssetJson.has("choice_id") ? surveyAssetJson.getLong("choice_id") : null,
                    surveyAssetJson.getString("name"),
                    surveyAssetJson.getString("unique_id"),
                    surveyAssetJson.getString("type"),
                    surveyAssetJson.getString("extension"),
                    surveyAssetJson.getString("mime_type"),
                    AppUtils.parseDate(surveyAssetJson.getString("created_at"))
            );
            JSONArray assetRenditions = surveyAssetJson.getJSONArray("renditions");
            List<AssetRendition> assetRenditionList = new ArrayList<>();
            for (int i = 0; i < assetRenditions.length(); ++i) {
                JSONObject assetRenditionJson = assetRenditions.getJSONObject(i);
                // Copies the parent asset_id into each rendition object, modifying the input JSON,
                // because AssetRendition.fromJson reads asset_id and fails without it.
                assetRenditionJson.put("asset_id", surveyAssetJson.getLong("asset_id"));
                AssetRendition assetRendition = AssetRendition.fromJson(assetRenditionJson);
                assetRenditionList.add(assetRendition);
            }
            surveyAsset.renditions = assetRenditionList;
            return surveyAsset;
        } catch (JSONException e) {
            // Only JSONException is converted here; a ModelCastException from a rendition passes
            // through unchanged.
            throw new ModelCastException(e.getMessage());
        }
    }

    public void attach(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, after which getRenditions throws DaoException if the
        // renditions were not yet loaded.
        assetDao = daoSession != null ? daoSession.getSurveyAssetDao() : null;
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

    public Long getAssetId() {
        return assetId;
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
     * For a non-empty list with optimal false, returns the narrowest rendition at least as wide as
     * the screen, or the master if none is that wide. With optimal true it returns the master.
     * Example: screen 1080 and widths 720, 1280 and 1920 (master) give 1280, or 1920 when optimal.
     * An empty list gives null.
     */
    public AssetRendition selectRendition(Context context, boolean optimal) {
        List<AssetRendition> renditions = getRenditions();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        Integer renditionIndex = null;
        if (!renditions.isEmpty()) {
            Integer masterIndex = null;
            Integer approachingSize = null;
            for (int i = 0; i < renditions.size(); ++i) {
                // If several renditions are flagged master, the last one wins.
                if (renditions.get(i).isMaster()) {
                    masterIndex = i;
                }
                // Pick the narrowest rendition that still covers the screen width
                if (renditions.get(i).getWidth() >= screenWidth
                        && (approachingSize == null || approachingSize > renditions.get(i).getWidth())) {
                    // The strict comparison keeps the earliest rendition when two share the
                    // narrowest qualifying width.
                    approachingSize = renditions.get(i).getWidth();
                    renditionIndex = i;
                }
            }

            if (!optimal && renditionIndex != null) {
                return renditions.get(renditionIndex);
            }
            return renditions.get(masterIndex);
        }

        return null;
    }

    public List<AssetRendition> getRenditions() {
        if (renditions == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query, but the recheck
            // under synchronized keeps whichever list is stored first.
            List<AssetRendition> newRenditions = daoSession.getSurveyAssetRenditionDao().findByAssetId(assetId);
            synchronized (this) {
                if(renditions == null) {
                    renditions = newRenditions;
                }
            }
        }
        return renditions;
    }

    public Long getSurveyId() {
        return surveyId;
    }

    public String getType() {
        return type;
    }

    public String getUniqueId() {
        return uniqueId;
    }


    public void setAssetId(Long assetId) {
        this.assetId = assetId;
    }

}
