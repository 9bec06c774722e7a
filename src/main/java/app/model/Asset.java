/*
 * Represents a media asset with optional user, question, choice and rationale ids, together with
 * its renditions, parsed from server JSON or loaded through greenDAO. fromJson builds the
 * renditions list eagerly through Asset2.fromJson. Otherwise getRenditions loads them lazily from
 * the DaoSession given to attachDaoSession. getBestRendition builds on getRenditions to choose a
 * rendition for the current screen width.
 */
package app.model;

import android.content.Context;

import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.AssetDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.dao.DaoSession;
import app.util3.AppHelper;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Asset {

    private Long id;
    private Long userId;
    private Long questionId;
    private Long choiceId;
    private Long rationaleId;
    private String name;
    private String uniqueId;
    private String type;
    private String extension;
    private String mimeType;
    private Date createdAt;
    /**
     * Null until set by fromJson or by the first getRenditions call.
     */
    private List renditions;
    private transient DaoSession daoSession;
    private transient AssetDao myDao;

    public Asset(Long id, Long userId, Long questionId, Long choiceId, Long rationaleId,
            String name, String uniqueId, String type, String extension, String mimeType,
            Date createdAt) {
        this.id = id;
        this.userId = userId;
        this.questionId = questionId;
        this.choiceId = choiceId;
        this.rationaleId = rationaleId;
        this.name = name;
        this.uniqueId = uniqueId;
        this.type = type;
        this.extension = extension;
        this.mimeType = mimeType;
        this.createdAt = createdAt;
    }

    /**
     * asset_id, name, unique_id, type, extension, mime_type, created_at and the renditions array
     * are required, and a missing one turns the JSONException into ModelCastException. The four
     * owner ids are optional and become null when their key is absent.
     */
    public static Asset fromJson(JSONObject object) throws ModelCastException {
        try {
            Asset asset = new Asset((object.getLong("asset_id")),
                                    object.has("user_id") ? object.getLong("user_id") : null,
                                    object.has("question_id") ? object.getLong("question_id") : null,
                                    object.has("choice_id") ? object.getLong("choice_id") : null,
                                    object.has("rationale_id") ? object.getLong("rationale_id") : null,
                                    object.getString("name"),
                                    object.getString("unique_id"),
                                    object.getString("type"),
                                    object.getString("extension"),
                                    object.getString("mime_type"),
                                    AppHelper.parseDate(object.getString("created_at"))
            );

            JSONArray renditions = object.getJSONArray("renditions");
            ArrayList assetRenditions = new ArrayList();
            for (int i = 0; i < renditions.length(); i++) {
                // Writes the asset id into each rendition object of the caller's JSON before
                // Asset2.fromJson parses it.
                renditions.getJSONObject(i).put("asset_id", object.getLong("asset_id"));
                assetRenditions.add(Asset2.fromJson(renditions.getJSONObject(i)));
            }
            asset.renditions = assetRenditions;
            return asset;
        } catch (JSONException exception) {
            throw new ModelCastException(exception.getMessage());
        }
    }

    public void attachDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getAssetDao() : null;
    }

    public Long getChoiceId() {
        return this.choiceId;
    }

    public Date getCreatedAt() {
        // Returns a copy, so changing the returned Date leaves the stored one untouched; null
        // stays null.
        return createdAt == null ? null : new Date(createdAt.getTime());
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

    public Long getRationaleId() {
        return rationaleId;
    }

    /**
     * Picks the narrowest rendition that is at least as wide as the screen in pixels. It returns
     * the master (without one, the widest rendition) when getOriginal is set or nothing is wide
     * enough. Returns null when there are no renditions.
     */
    public Asset2 getBestRendition(Context context, boolean getOriginal) {
        // The cast holds for lists built by fromJson, which are ArrayLists. getRenditions throws
        // DaoException if nothing is loaded and no session is attached.
        ArrayList<Asset2> renditions = (ArrayList<Asset2>) getRenditions();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        Integer nextLargest = null, nextLargestIndex = null, original = null;

        if (!renditions.isEmpty()) {
            // A single pass remembers the last master index and the narrowest width that is not
            // below the screen width. Example: a 1080 px screen with widths 720 (master), 1280 and
            // 1920 gives nextLargest 1280 at index 1 and original 0.
            for (int i = 0; i < renditions.size(); i++) {
                if (renditions.get(i).isMaster()) {
                    original = i;
                }
                if (renditions.get(i).getWidth() >= width &&
                    (nextLargest == null || nextLargest > renditions.get(i).getWidth())) {
                    nextLargest = renditions.get(i).getWidth();
                    nextLargestIndex = i;
                }
            }
        } else {
            return null;
        }

        // Without a master, this falls back to the widest rendition, and to the earliest one on
        // ties.
        if (original == null) {
            original = 0;
            for (int i = 1; i < renditions.size(); i++) {
                if (renditions.get(i).getWidth() > renditions.get(original).getWidth()) {
                    original = i;
                }
            }
        }

        // Continuing the example, getOriginal false returns the 1280 rendition. On a 2160 px
        // screen nothing qualifies, so the 720 master is returned.
        if (getOriginal || nextLargestIndex == null) {
            return renditions.get(original);
        } else {
            return renditions.get(nextLargestIndex);
        }
    }

    public List getRenditions() {
        if (renditions == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock; if two threads race, the inner check keeps
            // whichever list was stored first.
            List newRenditions = daoSession.getRenditionDao().findByAssetId(id);
            synchronized (this) {
                if (renditions == null) {
                    renditions = newRenditions;
                }
            }
        }
        return renditions;
    }

    public String getType() {
        return type;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
