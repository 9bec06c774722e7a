/*
 * Represents a library file with its flags, per-user assignment data and translations, and answers
 * display questions by picking one translation for the current user. fromJson parses the asset and
 * folds the optional bucket_user_correlation, progress and counter objects into constructor
 * arguments. It then parses categories, translations and reactions, injecting the asset id into
 * each translation and reaction element. getTranslation chooses the translation that the title,
 * source, duration, size, thumbnail, preview rendition and aspect ratio getters use, each reading
 * only the first source. Lists left null load lazily from the attached DaoSession, so a detached
 * entity without them throws DaoException.
 */
package app.model3;

import android.content.Context;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.LibraryAssetDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dao.DaoSession;
import app.model.SessionManager2;
import app.util3.AppHelper;
import app.util3.LogUtils;
import rapl.models.AspectRatio;

public class LibraryAsset implements Serializable {

    /**
     * Used to resolve relations
     */
    transient private DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    transient private LibraryAssetDao dao;

    private Long fileId;
    private Boolean allowSeeking;
    private String type;
    private Date createdAt;
    private Boolean downloadable;
    private Boolean bookmarkable;
    private Boolean rateable;
    // Bucket user correlation entries
    private Date viewedAt;
    private Boolean downloaded;
    private Boolean bookmarked;
    private Date assignedAt;
    private int views;

    /**
     * Seconds value from progress.<type>.last_activity_in_seconds; it is 0 when the asset has no
     * progress entry for its type.
     */
    private Long lastActivity;
    private int commentsCount;
    private Boolean awardPoints;

    private Date visibleSince;
    /**
     * view_count from the counter object; it is distinct from views, which comes from the user
     * correlation entry.
     */
    private int viewCount;
    private Date visibleUntil;
    private boolean path;
    private int totalPoints;
    private String urlType;

    public LibraryAsset(Long fileId, Boolean allowSeeking, String type, Date createdAt, Boolean downloadable, Boolean bookmarkable, Boolean rateable, Date viewedAt, Boolean downloaded, Boolean bookmarked, Date assignedAt, int views, Long lastActivity, int commentsCount, Boolean awardPoints, Date visibleSince, int viewCount, Date visibleUntil, boolean path, int totalPoints, String urlType) {
        this.fileId = fileId;
        this.allowSeeking = allowSeeking;
        this.type = type;
        this.createdAt = createdAt;
        this.downloadable = downloadable;
        this.bookmarkable = bookmarkable;
        this.rateable = rateable;
        this.viewedAt = viewedAt;
        this.downloaded = downloaded;
        this.bookmarked = bookmarked;
        this.assignedAt = assignedAt;
        this.views = views;
        this.lastActivity = lastActivity;
        this.commentsCount = commentsCount;
        this.awardPoints = awardPoints;
        this.visibleSince = visibleSince;
        this.viewCount = viewCount;
        this.visibleUntil = visibleUntil;
        this.path = path;
        this.totalPoints = totalPoints;
        this.urlType = urlType;
    }

    /**
     * categories has no public setter and is filled by fromJson or lazily by getCategories.
     * translations is public and is read directly by the title comparators and getTranslation.
     */
    private List categories;
    public List reactions;
    public List translations;

    /**
     * Only f_id and translations are required; a missing one, or any malformed nested element,
     * becomes ModelCastException with the JSON message.
     */
    public static LibraryAsset fromJson(JSONObject jsonObject) throws ModelCastException {
        try {
            JSONArray translationsArray = jsonObject.getJSONArray("translations");
            JSONObject bucketEntry = jsonObject.optJSONObject("bucket_user_correlation");
            JSONArray categoryArray = jsonObject.optJSONArray("categories");
            // Stays at the default 0 when there is no user entry, no progress object, or no key
            // matching the lower-cased type.
            long timedContentType = 0;

            if (bucketEntry != null && bucketEntry.has("progress")) {
                JSONObject progressObject = bucketEntry.optJSONObject("progress");
                // Progress is keyed by the asset type in lower case. For type VIDEO the code reads
                // progress.video.last_activity_in_seconds, so a value of 120 becomes lastActivity
                // 120.
                if (progressObject != null && progressObject.has(jsonObject.optString("type").toLowerCase(Locale.getDefault()))) {
                    JSONObject progressSupports = progressObject.optJSONObject(jsonObject.getString("type").toLowerCase(Locale.getDefault()));
                    if (progressSupports != null) {
                        timedContentType = progressSupports.optLong("last_activity_in_seconds");
                    }
                }
            }

            JSONObject counterObject = jsonObject.optJSONObject("counter");
            int viewCount = 0;
            if (counterObject != null) {
                viewCount = counterObject.optInt("view_count", 0);
            }

            LibraryAsset libraryAsset = null;
            // With a user correlation entry, the per-user fields come from it. allow_seeking
            // defaults to true, and award_points and is_path default to false, when absent.
            if (bucketEntry != null) {
                libraryAsset = new LibraryAsset(
                        jsonObject.getLong("f_id"),
                        jsonObject.optBoolean("allow_seeking", true),
                        jsonObject.optString("type"),
                        AppHelper.parseDate(jsonObject.optString("created_at")),
                        jsonObject.optBoolean("is_downloadable"),
                        jsonObject.optBoolean("is_bookmarkable"),
                        jsonObject.optBoolean("is_rateable"),
                        AppHelper.parseDate(bucketEntry.optString("viewed_at")),
                        bucketEntry.optBoolean("downloaded"),
                        bucketEntry.optBoolean("bookmarked"),
                        AppHelper.parseDate(bucketEntry.optString("assigned_at")),
                        bucketEntry.optInt("views"),
                        timedContentType,
                        jsonObject.optInt("comments_counter"),
                        jsonObject.optBoolean("award_points", false),
                        AppHelper.parseDate(bucketEntry.optString("visible_since")),
                        viewCount,
                        AppHelper.parseDate(bucketEntry.optString("visible_until")),
                        jsonObject.optBoolean("is_path", false),
                        bucketEntry.optInt("total_points", 0),
                        jsonObject.optString("url_type")
                );
            } else {
                // Without a user entry, every per-user Date and Boolean is null and views and
                // totalPoints are 0, so isDownloaded and isBookmarked can return null.
                libraryAsset = new LibraryAsset(
                        jsonObject.getLong("f_id"),
                        jsonObject.optBoolean("allow_seeking", true),
                        jsonObject.optString("type"),
                        AppHelper.parseDate(jsonObject.optString("created_at")),
                        jsonObject.optBoolean("is_downloadable"),
                        jsonObject.optBoolean("is_bookmarkable"),
                        jsonObject.optBoolean("is_rateable"),
                        null,
                        null,
                        null,
                        null,
                        0,
                        timedContentType,
                        jsonObject.optInt("comments_counter"),
                        jsonObject.optBoolean("award_points", false),
                        null,
                        viewCount,
                        null,
                        jsonObject.optBoolean("is_path", false),
                        0,
                        jsonObject.optString("url_type")
                );
            }

            List categoryList = new ArrayList();

            List translationsList = new ArrayList();
            if (categoryArray != null) {
                for (int i = 0; i < categoryArray.length(); i++) {
                    categoryList.add(Category.fromJson(categoryArray.getJSONObject(i)));
                }
            }

            for (int i = 0; i < translationsArray.length(); i++) {
                JSONObject translationsObject = translationsArray.getJSONObject(i);
                // Injects the asset id because AssetTranslation.fromJson reads file_id with
                // getLong and fails without it; the caller's JSON object is modified in place.
                translationsObject.put("file_id", jsonObject.getLong("f_id"));
                translationsList.add(AssetTranslation.fromJson(translationsObject));
            }

            // The reactions key is optional; when it is absent the field stays null.
            if (jsonObject.has("reactions")) {
                List reactions = new ArrayList();
                JSONArray reactionsArray = jsonObject.getJSONArray("reactions");
                for (int i = 0; i < reactionsArray.length(); i++) {
                    JSONObject object = reactionsArray.getJSONObject(i);
                    // Each reaction element receives the asset id under assetId before
                    // AssetTagCount.fromJson parses it.
                    object.put("assetId", jsonObject.getLong("f_id"));
                    reactions.add(AssetTagCount.fromJson(object));
                }
                // An empty array leaves reactions null rather than empty, so a later getReactions
                // call on an attached entity queries the emoji reaction DAO instead of returning
                // an empty list.
                if (reactions.size() != 0) {
                    libraryAsset.reactions = reactions;
                }
            }

            // Categories and translations are always assigned lists, empty when the arrays are
            // empty or categories is missing, so their getters never reach the DAO for a parsed
            // asset.
            libraryAsset.categories = categoryList;
            libraryAsset.translations = translationsList;

            return libraryAsset;
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    /**
     * Returns a one-element list holding the first rendition of the chosen translation's first
     * source. It returns null when there is no translation, source or rendition, and it reads the
     * sources field directly, so it never triggers the lazy load.
     */
    public List getPreviewRenditions(Context context) {
        AssetTranslation translation = getTranslation(context);
        if (translation != null && translation.sources != null && !translation.sources.isEmpty()) {
            AssetSource source = (AssetSource) translation.sources.get(0);
            if (source.renditions != null && !source.renditions.isEmpty()) {
                List renditionList = new ArrayList(1);
                renditionList.add((AssetSourceRendition) source.renditions.get(0));
                return renditionList;
            }
        }
        return null;
    }

    /**
     * Returns the chosen translation's thumbnails field itself, or null if there is no translation
     * or no list.
     */
    public List getThumbnails(Context context) {
        AssetTranslation translation = getTranslation(context);
        if (translation != null && translation.thumbnails != null) {
            return translation.thumbnails;
        }
        return null;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public String getType() {
        return type;
    }

    public String getUrlType() {
        return urlType;
    }

    public Date getViewedAt() {
        return viewedAt;
    }

    public int getViews() {
        return views;
    }

    public Date getVisibleSince() {
        return visibleSince;
    }

    public Date getVisibleUntil() {
        return visibleUntil;
    }

    public void setDownloaded(Boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public void setPath(boolean path) {
        this.path = path;
    }

    public void setLastActivity(Long lastActivity) {
        this.lastActivity = lastActivity;
    }

    public void setViewedAt(Date viewedAt) {
        this.viewedAt = viewedAt;
    }

    public void setViews(int views) {
        this.views = views;
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // update needs a DAO, which exists only after attach has been called with a non-null
        // session.
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.update(this);
    }

    /**
     * Binds this entity to the given session; null detaches it.
     */
    public void attach(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Rebinding or detaching replaces both the DAO used by update and the session used by the
        // lazy getters.
        dao = daoSession != null ? daoSession.getLibraryAssetDao() : null;
    }

    public Boolean getAllowSeeking() {
        return allowSeeking;
    }

    /**
     * Falls back to AR16_9 when there is no translation or source, and for any ratio string other
     * than the four listed; for example, 3:4 maps to AR3_4 while 21:9 yields AR16_9.
     */
    public AspectRatio getAspectRatio(Context context) {
        AssetTranslation translation = getTranslation(context);
        if (translation == null || translation.getSources() == null || translation.getSources().isEmpty()) {
            return AspectRatio.AR16_9;
        }

        List sources = translation.getSources();
        // Only the first source's nearest ratio is considered; the translation's other sources are
        // ignored.
        String aspectRatio = ((AssetSource) sources.get(0)).getNearestAspectRatio();
        switch (aspectRatio) {
            case "3:4":
                return AspectRatio.AR3_4;
            case "4:3":
                return AspectRatio.AR4_3;
            case "9:16":
                return AspectRatio.AR9_16;
            case "1:1":
                return AspectRatio.AR1_1;
        }

        return AspectRatio.AR16_9;
    }

    /**
     * Loads translations by fileId only when the list is null. The language check then needs the
     * application context to be a BaseApplication with a user session and profile.
     */
    public AssetTranslation getTranslation(Context context) {
        if (translations == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List translationsList = daoSession.getLibraryAssetTranslationDao().findByLibraryId(fileId);
            // Double-checked store: the DAO result is kept only if no other thread filled the list
            // first, so all callers agree on one list instance.
            synchronized (this) {
                if (translations == null) {
                    translations = translationsList;
                }
            }
        }
        AssetTranslation defaultTranslation = null;
        SessionManager2 sessionManager = ((BaseApplication) context.getApplicationContext()).getUserSession();
        // Prefers an active translation in the user's language, otherwise the default one.
        for (int i = 0; i < translations.size(); i++) {
            AssetTranslation translation = (AssetTranslation) translations.get(i);
            // A match needs the same language, ignoring case, and a first source whose status is
            // exactly ACTIVE; the first such translation returns at once. For user language de
            // with translations [en default, de ACTIVE], the de one is returned; if the de source
            // is PROCESSING, the loop ends and en is returned.
            if (translation != null && translation.getLanguage() != null && translation.getLanguage().equalsIgnoreCase(sessionManager.getUserProfile().getLanguage())
                    && translation.sources != null && !translation.sources.isEmpty() && ("ACTIVE").equals(((AssetSource) translation.sources.get(0)).getStatus())) {
                return translation;
            }

            // There is no break here, so when several translations are flagged default, the last
            // one in list order is kept.
            if (translation != null && translation.isDefaultTranslation()) {
                defaultTranslation = translation;
            }
        }
        if (defaultTranslation == null) {
            // Logs and returns null rather than throwing; every caller in this class checks the
            // result for null.
            LogUtils.logMessage("defaultTranslation is null for asset ID " + fileId);
        }
        return defaultTranslation;
    }

    /**
     * Same lazy load as getTranslation but with no language selection; returns the shared list.
     */
    public List<AssetTranslation> getTranslations() {
        if (translations == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List translationsList = daoSession.getLibraryAssetTranslationDao().findByLibraryId(fileId);
            synchronized (this) {
                if (translations == null) {
                    translations = translationsList;
                }
            }
        }
        return translations;
    }

    // Returns the title of the current translation when it has a source.
    public String getTitle(Context context) {
        // getSources may query the source DAO when the translation's list is null, and throws
        // DaoException if that translation is detached.
        AssetTranslation translation = getTranslation(context);
        if (translation != null && translation.getSources() != null && translation.getSources().size() > 0) {
            return translation.getTitle();
        }
        return null;
    }

    public Date getAssignedAt() {
        return assignedAt;
    }

    public Boolean getAwardPoints() {
        return awardPoints;
    }

    public Boolean isBookmarked() {
        return bookmarked;
    }

    /**
     * Lazily loads categories for this fileId from the category DAO when fromJson did not fill
     * them.
     */
    public List<Category> getCategories() {
        if (categories == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List categoryList = daoSession.getCategoryFilterDao().queryByAssetId(fileId);
            synchronized (this) {
                if (categories == null) {
                    categories = categoryList;
                }
            }
        }
        return categories;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Boolean isDownloaded() {
        return downloaded;
    }

    /**
     * Returns the first source's stored duration, or 0L when no translation or source exists;
     * getFileSize below follows the same rule.
     */
    public Long getDuration(Context context) {
        AssetTranslation translation = getTranslation(context);
        if  (translation != null && translation.getSources() != null &&  translation.getSources().size() > 0) {
            return ((AssetSource) translation.getSources().get(0)).getDuration();
        }
        return 0L;
    }

    public String getFileExtension() {
        // Matches the upper-case type exactly, mapping PDF to .pdf and VIDEO to .mp4; any other
        // value, including a lower-case pdf, gives an empty extension.
        switch (type) {
            case "PDF":
                return ".pdf";
            case "VIDEO":
                return ".mp4";
            default:
                return "";
        }
    }

    public Long getFileSize(Context context) {
        AssetTranslation translation = getTranslation(context);
        if  (translation != null && translation.getSources() != null &&  translation.getSources().size() > 0) {
            return ((AssetSource) translation.getSources().get(0)).getFileSize();
        }
        return 0L;
    }

    public int getViewCount() {
        return viewCount;
    }

    public Long getFileId() {
        return fileId;
    }

    public Boolean isBookmarkable() {
        return bookmarkable;
    }

    public Boolean isDownloadable() {
        return downloadable;
    }

    public boolean isPath() {
        return path;
    }

    public Boolean isRateable() {
        return rateable;
    }

    public Long getLastActivity() {
        return lastActivity;
    }

    /**
     * Lazily loads reactions from the emoji reaction DAO by fileId, which also covers assets whose
     * JSON had an empty reactions array.
     */
    public List getReactions() {
        if (reactions == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List reactionsList = daoSession.getEmojiReactionDao().findByAssetId(fileId);
            synchronized (this) {
                if (reactions == null) {
                    reactions = reactionsList;
                }
            }
        }
        return reactions;
    }

    /**
     * Returns the source string of the chosen translation's first source, or null if there is
     * none.
     */
    public String getSource(Context context) {
        AssetTranslation translation = getTranslation(context);
        if (translation != null && translation.getSources() != null && !translation.getSources().isEmpty()) {
            return ((AssetSource) translation.getSources().get(0)).getSource();
        }
        return null;
    }

    /**
     * Orders assets by the title of their first stored translation, not the user's chosen one; if
     * either asset's list is null, the pair compares equal.
     */
    public static Comparator byTitleAscending = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            return compareAssets((LibraryAsset) o1, (LibraryAsset) o2);
        }
    };

    private static int compareAssets(LibraryAsset a1, LibraryAsset a2) {
        int result = 0;
        if(a1.translations!=null && a2.translations!=null){
            // Index 0 is read without a size check, so both lists must be non-empty.
            String title1 =((AssetTranslation) a1.translations.get(0)).getTitle();
            String title2 =((AssetTranslation) a2.translations.get(0)).getTitle();
           result = title1.compareTo(title2);
        }
        return result;
    }

    /**
     * Mirror of byTitleAscending with its own private helper that swaps the operands, giving
     * reverse String.compareTo order.
     */
    public static Comparator byTitleDescending = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            return compareAssets((LibraryAsset) o1, (LibraryAsset) o2);
        }

        private int compareAssets(LibraryAsset a1, LibraryAsset a2) {
            int result = 0;
            if(a1.translations!=null && a2.translations!=null){
                String title1 =((AssetTranslation) a1.translations.get(0)).getTitle();
                String title2 =((AssetTranslation) a2.translations.get(0)).getTitle();
                // Putting title2 first reverses the order: for Alpha and Beta the result is
                // positive, so Beta sorts before Alpha.
                result = title2.compareTo(title1);
            }
            return result;
        }
    };

}
