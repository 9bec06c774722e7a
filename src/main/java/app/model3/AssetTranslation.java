/*
 * Holds one language version of a library asset: title, description, language and default flag,
 * plus its sources and thumbnails. fromJson builds the object from required keys, then parses the
 * optional sources and thumbnails arrays. It writes this translation's id into each element under
 * transId so that AssetSource.fromJson and Thumbnail.fromJson can read it. getSources returns the
 * parsed list; when that list is null on an entity attached to a DaoSession, it loads the sources
 * by transId once and caches them.
 */
package app.model3;

import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.LibraryAssetTranslationDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dao.DaoSession;
import app.util3.AppHelper;

public class AssetTranslation implements Serializable {

    /**
     * Used to resolve relations
     */
    transient private DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    transient private LibraryAssetTranslationDao dao;
    private Long transId;
    private Long fileId;  //file id
    private String title;
    private String description;
    private String language;
    private boolean isDefault;


    public AssetTranslation(Long transId, Long fileId, String title, String description, String language, boolean isDefault) {
        this.transId = transId;
        this.fileId = fileId;
        this.title = title;
        this.description = description;
        this.language = language;
        this.isDefault = isDefault;
    }

    /**
     * Raw list of AssetSource objects; LibraryAsset reads this field directly and uses element 0
     * for status, duration, size and aspect ratio.
     */
    public List sources;

    public List<Thumbnail> thumbnails;


    public static AssetTranslation fromJson(JSONObject jsonObject) throws ModelCastException {
        try {
            // file_id must be present; LibraryAsset.fromJson puts the parent asset id there before
            // calling.
            AssetTranslation assetTranslation = new AssetTranslation(jsonObject.getLong("trans_id"),
                    jsonObject.getLong("file_id"),
                    jsonObject.getString("title"),
                    AppHelper.getNullableString(jsonObject, "description"),
                    jsonObject.getString("language"),
                    jsonObject.getBoolean("default")
            );
            JSONArray sourceArray = jsonObject.optJSONArray("sources");
            // Always a list, empty when sources is absent, so a parsed translation never leaves
            // this field null and getSources then skips the DAO lookup.
            List sourceList = new ArrayList();
            if (sourceArray != null) {
                for (int i = 0; i < sourceArray.length(); i++) {
                    JSONObject object = sourceArray.getJSONObject(i);
                    object.put("transId", assetTranslation.getTransId());
                    sourceList.add(AssetSource.fromJson(object));
                }
            }

            assetTranslation.sources = sourceList;

            JSONArray thumbnailsArray = jsonObject.optJSONArray("thumbnails");
            // Same rule for thumbnails: the list is empty when the array is missing.
            List thumbnailList = new ArrayList();

            if (thumbnailsArray != null) {
                for (int i = 0; i < thumbnailsArray.length(); i++) {
                    JSONObject object = thumbnailsArray.getJSONObject(i);
                    object.put("transId", assetTranslation.getTransId());
                    thumbnailList.add(Thumbnail.fromJson(object));
                }
            }

            assetTranslation.thumbnails = thumbnailList;

            return assetTranslation;
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    /**
     * Binds this entity to the given session; null detaches it.
     */
    public void attach(DaoSession daoSession) {
        this.daoSession = daoSession;
        dao = daoSession != null ? daoSession.getLibraryAssetTranslationDao() : null;
    }

    //region Getters
    public String getDescription() {
        return description;
    }


    public boolean isDefault() {
        return isDefault;
    }

    public String getLanguage() {
        return language;
    }

    public List getSources() {
        // The query runs outside the lock; only the first thread to reach the inner check stores
        // its result, so concurrent callers all see one list.
        if (sources == null) {
            if (daoSession == null) {
                // Reached only for an unloaded entity that was never attached; call attach first.
                throw new DaoException("Entity is detached from DAO context");
            }
            List sourcesList = daoSession.getLibraryAssetSourceDao().findByTransId(transId);
            synchronized (this) {
                if (sources == null) {
                    sources = sourcesList;
                }
            }
        }
        return sources;
    }

    public Long getFileId() {
        return fileId;
    }


    public String getTitle() {
        return title;
    }

    public Long getTransId() {
        return transId;
    }


    /**
     * Returns the same flag as isDefault; LibraryAsset.getTranslation uses this one to pick its
     * fallback.
     */
    public boolean isDefaultTranslation() {
        return isDefault;
    }

    public void setTransId(Long transId) {
        this.transId = transId;
    }
    //endregion

}
