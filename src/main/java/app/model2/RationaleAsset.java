/*
 * Models a media asset attached to a choice's rationale, with its renditions, built from JSON or
 * loaded lazily through a greenDAO session. fromJson parses all renditions at once, writing this
 * asset's id into each one. Otherwise getRenditions queries the session given to attach on first
 * use and caches the list. getBestRendition then picks a rendition for the device's screen width.
 */
package app.model2;

import android.content.Context;

import app.dao.DaoSession;

import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.AssessmentRationaleAssetDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;

public class RationaleAsset
{
    /**
     * A null list means not loaded; getRenditions fills it once from the DAO session.
     */
    private List renditions;
    private transient DaoSession daoSession;
    private transient AssessmentRationaleAssetDao myDao;
    private Long assetId;
    private Long choiceId;
    private String name;
    private String uniqueId;
    private String type;
    private String extension;
    private String mimeType;
    private Date createdAt;

    public RationaleAsset(Long assetId, Long choiceId, String name, String uniqueId, String type, String extension, String mimeType, Date createdAt)
    {
        this.assetId = assetId;
        this.choiceId = choiceId;
        this.name = name;
        this.uniqueId = uniqueId;
        this.type = type;
        this.extension = extension;
        this.mimeType = mimeType;
        this.createdAt = createdAt;
    }

    public static RationaleAsset fromJson(JSONObject json) throws ModelCastException
    {
        try
        {
            RationaleAsset asset = new RationaleAsset(json.getLong("asset_id"), json.getLong("choice_id"), json.getString("name"),
                    json.getString("unique_id"), json.getString("type"), json.getString("extension"), json.getString("mime_type"),
                    AppHelper.parseDate(json.getString("created_at")));

            JSONArray renditions = json.getJSONArray("renditions");
            List renditionList = new ArrayList();
            for (int i = 0; i < renditions.length(); i++)
            {
                // AssetRendition2.fromJson requires asset_id, so it is copied in from the parent;
                // this changes the caller's JSON.
                renditions.getJSONObject(i).put("asset_id", json.getLong("asset_id"));
                renditionList.add(AssetRendition2.fromJson(renditions.getJSONObject(i)));
            }
            asset.renditions = renditionList;

            return asset;

        } catch (JSONException ex)
        {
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
        // Passing null detaches the entity, and getRenditions then throws unless the list is
        // already set.
        myDao = daoSession != null ? daoSession.getAssessmentRationaleAssetDao() : null;
    }

    public Long getChoiceId()
    {
        return choiceId;
    }

    public Date getCreatedAt()
    {
        return createdAt;
    }

    public String getExtension()
    {
        return extension;
    }

    public Long getAssetId()
    {
        return assetId;
    }

    public String getMimeType()
    {
        return mimeType;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Picks the narrowest rendition at least as wide as the screen in pixels. For widths 480, 1080
     * and 1440, a 1080 px screen gets 1080 and a 1200 px screen gets 1440. The master is returned
     * when nothing is wide enough or when isWidthOverride is true; without a master, the widest. An
     * empty list gives null.
     */
    public AssetRendition2 getBestRendition(Context context, boolean isWidthOverride)
    {
        List renditions = getRenditions();
        // Uses the width in pixels of the current display metrics, so the choice can differ
        // between orientations.
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        Integer selectedRendition = null;
        Integer selectedMasterRendition = null;
        // Despite its name, diff holds the smallest qualifying width found so far, not a
        // difference.
        Integer diff = null;
        if (!renditions.isEmpty())
        {
            for (int i = 0; i < renditions.size(); i++)
            {
                // Each flagged rendition overwrites the last, so when several are flagged master
                // the last one in the list is used.
                if (((AssetRendition2) renditions.get(i)).isMaster())
                    selectedMasterRendition = i;
                // A rendition qualifies when it is at least as wide as the screen. Only a strictly
                // narrower width replaces the current pick, so among equal widths the earliest is
                // kept.
                if (((AssetRendition2) renditions.get(i)).getWidth() >= widthPixels && (diff == null || diff > ((AssetRendition2) renditions.get(i)).getWidth()))
                {
                    diff = (((AssetRendition2) renditions.get(i)).getWidth());
                    selectedRendition = i;
                }
            }
            // Without a rendition flagged master, the widest one stands in for it.
            if (selectedMasterRendition == null)
            {
                selectedMasterRendition = 0;
                // The comparison is strict, so on tied widths the earliest rendition stands in as
                // master. For widths 480, 1440, 1440 that is index 1.
                for (int i = 1; i < renditions.size(); i++)
                    if (((AssetRendition2) renditions.get(i)).getWidth() > ((AssetRendition2) renditions.get(selectedMasterRendition)).getWidth())
                        selectedMasterRendition = i;
            }
            if (isWidthOverride || selectedRendition == null)
                return (AssetRendition2) renditions.get(selectedMasterRendition);
            return (AssetRendition2) renditions.get(selectedRendition);
        }
        return null;
    }

    public List getRenditions()
    {
        if (renditions == null)
        {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null)
            {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Renditions are looked up by this asset's id; the query runs outside the lock, and
            // the first assignment wins a race.
            List renditionsNew = daoSession.getAssessmentRationaleRenditionDao().findByAssetId(assetId);
            synchronized (this)
            {
                if (renditions == null)
                {
                    renditions = renditionsNew;
                }
            }
        }
        return renditions;
    }

    public String getType()
    {
        return type;
    }

    public String getUniqueId()
    {
        return uniqueId;
    }

    public void setAssetId(Long assetId)
    {
        this.assetId = assetId;
    }
}
