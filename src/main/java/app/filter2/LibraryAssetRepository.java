/*
 * Reads and writes a local greenDAO store of library assets and their related rows: translations,
 * sources, source renditions, rendition presets, thumbnails, category and topic joins, assessment
 * links, comments with their authors, and emoji reactions. The constructor fetches every DAO from
 * the application's shared DaoSession once, and each method reuses those fields. Most save methods
 * follow one pattern: an optional delete of old rows, either the whole table or rows keyed by a
 * parent id, then insertOrReplace in a transaction. Asset reads build QueryBuilder chains, then
 * attach a chosen translation through getDefaultTranslation, which also loads that translation's
 * sources, renditions, presets and thumbnails.
 */
package app.filter2;

import android.content.Context;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.AssessmentLibraryDao;
import in.galrelix.rapl.models.dao.AssetRenditionDao;
import in.galrelix.rapl.models.dao.CategoryFilterDao;
import in.galrelix.rapl.models.dao.CommentDao;
import in.galrelix.rapl.models.dao.CommentedUserDao;
import in.galrelix.rapl.models.dao.EmojiReactionDao;
import in.galrelix.rapl.models.dao.JoinLibraryToCategoryDao;
import in.galrelix.rapl.models.dao.JoinLibraryToTopicDao;
import in.galrelix.rapl.models.dao.LibraryAssetDao;
import in.galrelix.rapl.models.dao.LibraryAssetSourceDao;
import in.galrelix.rapl.models.dao.LibraryAssetSourceRenditionDao;
import in.galrelix.rapl.models.dao.LibraryAssetTranslationDao;
import in.galrelix.rapl.models.dao.LibraryRenditionPresetsDao;
import in.galrelix.rapl.models.dao.ThumbnailRenditionDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.dao.DaoSession;
import app.model.SessionManager2;
import app.model3.AssetLink;
import app.model3.AssetSource;
import app.model3.AssetSourceRendition;
import app.model3.AssetTranslation;
import app.model3.Comment;
import app.model3.CommentAuthor;
import app.model3.CommentLink;
import app.model3.LibraryAsset;
import app.model3.Thumbnail;
import app.model3.UserLink;

import app.repository.BaseRepository;

import app.util3.LogUtils;

import filters.FileFilter;
import filters.SortOrder;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Local database access for library assets, their translations, renditions, comments and reactions.
 */
public class LibraryAssetRepository extends BaseRepository {

    /**
     * Each DAO field is assigned once by initDaos from the application's DaoSession and never
     * reassigned, so every method works against the same session.
     */
    private LibraryAssetDao libraryAssetDao;
    private AssetRenditionDao assetRenditionDao;
    private CategoryFilterDao categoryFilterDao;
    private ThumbnailRenditionDao thumbnailRenditionDao;
    private LibraryAssetTranslationDao libraryAssetTranslationDao;
    private AssessmentLibraryDao assessmentLibraryDao;
    private JoinLibraryToCategoryDao joinLibraryToCategoryDao;
    private JoinLibraryToTopicDao joinLibraryToTopicDao;
    private LibraryAssetSourceDao libraryAssetSourceDao;
    private LibraryAssetSourceRenditionDao libraryAssetSourceRenditionDao;
    private LibraryRenditionPresetsDao libraryRenditionPresetsDao;
    private EmojiReactionDao emojiReactionDao;
    private CommentDao commentDao;
    private CommentedUserDao commentedUserDao;

    /**
     * Initialises the DAOs from the application's session for reuse in the class methods.
     */
    public LibraryAssetRepository() {
        // The DAO fields must be filled before any other method runs, so this needs
        // BaseApplication's DaoSession to exist when the repository is constructed.
        initDaos();
    }

    /**
     * Builds a fresh asset query. A null or empty search adds no condition. Otherwise it joins
     * translations whose LibraryId equals the asset key and keeps titles matching LIKE '%search%'.
     * For example, "intro" matches "Introduction" and "Sales intro". distinct() keeps an asset
     * with two matching translations from appearing twice. A % or _ inside the search text acts as
     * a LIKE wildcard.
     */
    private QueryBuilder assetQuery(String search) {
        QueryBuilder qb= libraryAssetDao.queryBuilder();
        if(search != null && !search.isEmpty()){
            // restrict to assets whose translation title contains the search text
            qb.distinct().join(AssetTranslation.class, LibraryAssetTranslationDao.Properties.LibraryId).where(LibraryAssetTranslationDao.Properties.Title.like("%"+search+"%"));
        }
        return qb;
    }

    /**
     * Replaces each asset's translations with a one-element list holding the result of
     * getDefaultTranslation for the asset's file id. That element is null when no translation
     * matches. Each asset costs one translation query plus source and thumbnail queries per
     * translation, and the assets are changed in place.
     */
    private void populateTranslations(Context c, List<LibraryAsset> assets){
        LibraryAsset asset;
        for (int n = 0; n < assets.size(); n ++){
            asset = assets.get(n);
            ArrayList<AssetTranslation> translations = new ArrayList<AssetTranslation>(1);
            AssetTranslation t = getDefaultTranslation(c, asset.getFileId());
            translations.add(t);
            asset.translations = translations;
        }
    }

    /**
     * Returns null when no asset has this id. limit(1) caps the fetch at one row before unique()
     * reads it.
     */
    private LibraryAsset findAsset(long assetId){
        return (LibraryAsset) libraryAssetDao.queryBuilder().where(LibraryAssetDao.Properties.Id.eq(assetId)).limit(1).unique();
    }

    /**
     * Sorts in memory with the comparators on LibraryAsset. toArray fills arrAssets itself because
     * it is exactly the list's size, so sorting the returned array sorts arrAssets. Any label
     * other than "Ascending" or "Descending" returns the list unchanged. Sorting empties and
     * refills the caller's own list rather than returning a new one.
     */
    private List<LibraryAsset> sortAssets(List<LibraryAsset> assets, String sTitle){
        LibraryAsset[] arrAssets= new LibraryAsset[assets.size()];
        if("Ascending".equals(sTitle)){
            Arrays.sort(assets.toArray(arrAssets), LibraryAsset.byTitleAscending);
        }else if("Descending".equals(sTitle)){
            Arrays.sort(assets.toArray(arrAssets), LibraryAsset.byTitleDescending);
        }else{
            return assets;
        }
        assets.clear();
        assets.addAll(Arrays.asList(arrAssets));
        return assets;
    }

    /**
     * Loads every source of a translation, but attaches renditions only to the first source. Those
     * come from loadPresets keyed by that source's id. An empty result comes back without
     * renditions being attached.
     */
    private List loadSources(Long transId){
        List<AssetSource> sources= libraryAssetSourceDao.queryBuilder().where(LibraryAssetSourceDao.Properties.TransId.eq(transId)).build().list();
        if(sources != null && !sources.isEmpty()){
            sources.get(0).renditions= loadPresets(sources.get(0).getSourceId());
        }
        return sources;
    }
    /**
     * Returns all thumbnail rows for the translation and may be empty.
     */
    private List loadThumbnails(Long transId){
        return thumbnailRenditionDao.queryBuilder().where(ThumbnailRenditionDao.Properties.TransId.eq(transId)).build().list();
    }

    /**
     * Checks whether a source rendition with this id is already stored. saveTranslations uses it
     * to skip re-inserting renditions and presets.
     */
    private boolean hasRendition(Long renditionId){
        AssetSourceRendition r= (AssetSourceRendition) libraryAssetSourceRenditionDao.queryBuilder().where(LibraryAssetSourceRenditionDao.Properties.RenditionId.eq(renditionId)).build().unique();
        return (r != null);
    }

    /**
     * The session is read once here. Every DAO below comes from it, so all queries in this class
     * share its identity scope.
     */
    private void initDaos() {

        DaoSession session = BaseApplication.getDaoSession();

        libraryAssetDao = session.getLibraryAssetDao();
        assetRenditionDao = session.getAssetRenditionDao();
        libraryAssetTranslationDao = session.getLibraryAssetTranslationDao();
        categoryFilterDao = session.getCategoryFilterDao();
        thumbnailRenditionDao = session.getThumbnailRenditionDao();
        assessmentLibraryDao= session.getAssessmentLibraryDao();
        joinLibraryToCategoryDao = session.getJoinLibraryToCategoryDao();
        joinLibraryToTopicDao = session.getJoinLibraryToTopicDao();
        libraryAssetSourceDao= session.getLibraryAssetSourceDao();
        libraryAssetSourceRenditionDao= session.getLibraryAssetSourceRenditionDao();
        libraryRenditionPresetsDao= session.getLibraryRenditionPresetsDao();
        emojiReactionDao= session.getEmojiReactionDao();
        commentDao= session.getCommentDao();
        commentedUserDao= session.getCommentedUserDao();
    }

    /**
     * With delete set, the whole asset table is emptied first, so only the given assets remain.
     * Otherwise rows are inserted or replaced by primary key and other rows are kept. The insert
     * runs in one transaction.
     */
    public void saveAssets(List<LibraryAsset> assets, boolean delete) {
        if(delete){
            libraryAssetDao.deleteAll();
        }
        libraryAssetDao.insertOrReplaceInTx(assets);
    }

    /**
     * With deleteRelated, the existing comment and its author rows are removed through
     * deleteComment using comment.getId(). That value is matched against the CommentId column. The
     * comment and its author are then written as single rows, not in a batch transaction.
     */
    public void saveComment(Comment comment, long assetId, boolean deleteRelated) {
        if(deleteRelated){
            deleteComment(comment.getId());
        }
        commentDao.insertOrReplace(comment);
        commentedUserDao.insertOrReplace(comment.author);
    }

    /**
     * With deleteRelated, every reaction stored for assetId is removed before the new list is
     * written, so the asset ends up with exactly these reactions.
     */
    public void saveEmojiReactions(List reactions, long assetId, boolean deleteRelated) {
        if(deleteRelated){
            deleteEmojiReactions(assetId);
        }
        emojiReactionDao.insertOrReplaceInTx(reactions);
    }

    /**
     * Old join rows are removed only when topicId is non-null and delete is true, which clears
     * every join row of that topic. The new links are then inserted or replaced in one
     * transaction.
     */
    public void saveTopicJoins(List<UserLink> links, Long topicId, boolean delete) {
        if(topicId != null && delete){
            joinLibraryToTopicDao.deleteInTx(joinLibraryToTopicDao.queryBuilder().where(JoinLibraryToTopicDao.Properties.TopicId.eq(topicId)).list());
        }
        joinLibraryToTopicDao.insertOrReplaceInTx(links);
    }

    /**
     * Has no delete flag: a non-null assetId always clears that asset's category join rows before
     * inserting, so the list fully replaces them. A null assetId only adds or replaces rows.
     */
    public void saveCategoryJoins(List<CommentLink> links, Long assetId) {
        if(assetId != null){
            joinLibraryToCategoryDao.deleteInTx(joinLibraryToCategoryDao.queryBuilder().where(JoinLibraryToCategoryDao.Properties.AssetId.eq(assetId)).list());
        }
        joinLibraryToCategoryDao.insertOrReplaceInTx(links);
    }

    /**
     * With deleteRelated, rendition rows and preset rows that share this rendition id are deleted
     * in SQL first. Cached entity objects in the session are not detached. The rendition is then
     * written, followed by its presets when there are any. Null or empty presets write nothing.
     */
    public void saveRendition(AssetSourceRendition rendition, boolean deleteRelated) {
        if(deleteRelated){
            libraryAssetSourceRenditionDao.queryBuilder().where(LibraryAssetSourceRenditionDao.Properties.RenditionId.eq(rendition.getRenditionId())).buildDelete().executeDeleteWithoutDetachingEntities();
            libraryRenditionPresetsDao.queryBuilder().where(LibraryRenditionPresetsDao.Properties.RenditionId.eq(rendition.getRenditionId())).buildDelete().executeDeleteWithoutDetachingEntities();
        }
        libraryAssetSourceRenditionDao.insertOrReplaceInTx(new AssetSourceRendition[]{rendition});
        if(rendition.presets != null && !rendition.presets.isEmpty()){
            libraryRenditionPresetsDao.insertOrReplaceInTx(rendition.presets);
        }
    }

    /**
     * viewedAt is in milliseconds since the epoch. Setting ViewedAt moves the asset into the
     * viewed group used by the view-state queries. An unknown id is ignored silently. update()
     * writes the entity back through its own DAO.
     */
    public void updateAsset(long assetId, long viewedAt) {
        final LibraryAsset asset= findAsset(assetId);
        if(asset != null){
            asset.setViewedAt(new Date(viewedAt));
            asset.update();
        }
    }

    /**
     * The delete is keyed on the first element's TransId, so with deleteRelated the list must be
     * non-empty and all its thumbnails should belong to that one translation. Other translations'
     * thumbnails are left alone.
     */
    public void saveThumbnailRenditions(List<Thumbnail> renditions, boolean deleteRelated) {
        if(deleteRelated){
            thumbnailRenditionDao.queryBuilder().where(ThumbnailRenditionDao.Properties.TransId.eq(renditions.get(0).getTransId())).buildDelete().executeDeleteWithoutDetachingEntities();
        }
        thumbnailRenditionDao.insertOrReplaceInTx(renditions);
    }

    /**
     * The comment list is read before deleting so the ids are still available afterwards. Each
     * comment's author rows are then removed with one delete statement per comment, matching
     * CommentId against getId().
     */
    public void deleteComments(long assetId) {
        final List<Comment> comments= commentDao.queryBuilder().where(CommentDao.Properties.AssetId.eq(assetId)).list();
        commentDao.deleteInTx(comments);

        for(int n= 0; n < comments.size(); n ++){
            commentedUserDao.queryBuilder().where(CommentedUserDao.Properties.CommentId.eq(comments.get(n).getId())).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * Author rows for commentId are deleted even when no comment row matches, so stale authors are
     * cleared either way. delete() removes the comment through its own entity DAO.
     */
    public void deleteComment(long commentId) {
        final Comment c= (Comment) commentDao.queryBuilder().where(CommentDao.Properties.CommentId.eq(commentId)).unique();
        if(c != null){
            c.delete();
        }
        commentedUserDao.queryBuilder().where(CommentedUserDao.Properties.CommentId.eq(commentId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Reads the asset's reactions and deletes them in one transaction. With none stored, nothing
     * is deleted.
     */
    public void deleteEmojiReactions(long assetId) {
        List reactions= emojiReactionDao.queryBuilder().where(EmojiReactionDao.Properties.AssetId.eq(assetId)).list();
        emojiReactionDao.deleteInTx(reactions);
    }

    /**
     * Returns the category filters linked to the asset. The join pairs each category's key with
     * the join table's CategoryId, then keeps join rows whose AssetId matches.
     */
    public List getCategories(Long assetId) {
        QueryBuilder qb= categoryFilterDao.queryBuilder();
        qb.join(CommentLink.class, JoinLibraryToCategoryDao.Properties.CategoryId).where(JoinLibraryToCategoryDao.Properties.AssetId.eq(assetId));
        return qb.list();
    }

    /**
     * Comments come newest UpdatedAt first. Each one then gets its author through a separate
     * query, so n comments cost n+1 queries. A comment with no author row is left with a null
     * author.
     */
    public List<Comment> getCommentsWithUsers(long assetId) {
        List<Comment> comments= commentDao.queryBuilder().where(CommentDao.Properties.AssetId.eq(assetId)).orderDesc(CommentDao.Properties.UpdatedAt).list();
        for(int n= 0; n < comments.size(); n ++){
            comments.get(n).author= (CommentAuthor) commentedUserDao.queryBuilder().where(CommentedUserDao.Properties.CommentId.eq(comments.get(n).getId())).unique();
        }
        return comments;
    }

    /**
     * Returns true only when the asset exists and its downloaded flag is set. A missing asset
     * returns false.
     */
    public boolean isAssetEnabled(Long assetId) {
        final LibraryAsset asset= (LibraryAsset) libraryAssetDao.queryBuilder().where(LibraryAssetDao.Properties.Id.eq(assetId)).unique();
        if(asset != null){
            return asset.isDownloaded().booleanValue();
        }
        return false;
    }

    /**
     * With delete, all five translation-related tables are emptied first. For each translation,
     * sources are written, then thumbnails. The renditions of the first source are written only
     * when its first rendition id is not already stored, and that check uses only the first
     * rendition. For example, if rendition 7 already exists, neither the renditions nor the
     * presets of that source are written again. Translations themselves are written last in one
     * batch. Each translation's sources and thumbnails lists must be non-null.
     */
    public void saveTranslations(List<AssetTranslation> transes, boolean delete) {

        if(delete){
            libraryAssetTranslationDao.deleteAll();
            libraryAssetSourceDao.deleteAll();
            libraryRenditionPresetsDao.deleteAll();
            thumbnailRenditionDao.deleteAll();
            libraryAssetSourceRenditionDao.deleteAll();
        }

        for(AssetTranslation t : transes){

            if(!t.sources.isEmpty()){
                libraryAssetSourceDao.insertOrReplaceInTx(t.sources);

                // Only the first rendition's presets are saved below; presets of later renditions
                // in the same source are not written here.
                if(!((AssetSource) t.sources.get(0)).renditions.isEmpty() && !hasRendition(((AssetSourceRendition) ((AssetSource) t.sources.get(0)).renditions.get(0)).getRenditionId())){
                    libraryAssetSourceRenditionDao.insertOrReplaceInTx(((AssetSource) t.sources.get(0)).renditions);
                    if(((AssetSourceRendition) ((AssetSource) t.sources.get(0)).renditions.get(0)).presets != null){
                        libraryRenditionPresetsDao.insertOrReplaceInTx(((AssetSourceRendition) ((AssetSource) t.sources.get(0)).renditions.get(0)).presets);
                    }
                }
            }
            if(!t.thumbnails.isEmpty()){
                thumbnailRenditionDao.insertOrReplaceInTx(t.thumbnails);
            }
        }

        libraryAssetTranslationDao.insertOrReplaceInTx(transes);
    }

    /**
     * readActionId is used as the asset's primary key. The translation is looked up by the asset's
     * file id, and reactions by readActionId. The translation list has one element, which is null
     * when no default translation is found.
     */
    public LibraryAsset getAsset(Context c, final Long readActionId) {

        LibraryAsset asset= (LibraryAsset) libraryAssetDao.queryBuilder().where(LibraryAssetDao.Properties.Id.eq(readActionId)).unique();
        if(asset == null){
            return null;
        }

        ArrayList<AssetTranslation> aTranslations = new ArrayList<AssetTranslation>(1);
        AssetTranslation translation = getDefaultTranslation(c, asset.getFileId());

        aTranslations.add(translation);
        asset.translations = aTranslations;
        asset.reactions = getEmojiReactions(readActionId);

        return asset;
    }

    /**
     * Collects the LibraryId of every join row for the topic, in query order. Returns an empty
     * list when the topic has no rows.
     */
    public List getTopicIds(Long topicId) {

        List topicIds= new ArrayList();
        UserLink l;
        List<UserLink> links= joinLibraryToTopicDao.queryBuilder().where(JoinLibraryToTopicDao.Properties.TopicId.eq(topicId)).list();

        for(int n= 0; n < links.size(); n ++){
            l= links.get(n);
            topicIds.add(l.getLibraryId());
        }

        return topicIds;
    }

    /**
     * Collects the AssetId of every assessment link row for the given assessment, in query order.
     */
    public List getAssessmentIds(Long assessmentId) {

        List aIds= new ArrayList();
        AssetLink l;
        List<AssetLink> libs= assessmentLibraryDao.queryBuilder().where(AssessmentLibraryDao.Properties.AssessmentId.eq(assessmentId)).list();

        for(int n= 0; n < libs.size(); n ++){
            l= libs.get(n);
            aIds.add(l.getAssetId());
        }

        return aIds;
    }

    /**
     * With delete, the rendition table is emptied first, so only these renditions remain. The
     * write runs in one transaction.
     */
    public void saveAssetRenditions(List renditions, boolean delete) {
        if(delete){
            assetRenditionDao.deleteAll();
        }
        assetRenditionDao.insertOrReplaceInTx(renditions);
    }

    /**
     * Same pattern as saveAssetRenditions: an optional full wipe, then insert-or-replace of the
     * category filters.
     */
    public void saveCategories(List categories, boolean delete) {
        if(delete){
            categoryFilterDao.deleteAll();
        }
        categoryFilterDao.insertOrReplaceInTx(categories);
    }

    /**
     * Old links are cleared only for a non-null assessmentId with delete set. The new rows are
     * then inserted or replaced.
     */
    public void saveAssessments(List assess, Long assessmentId, boolean delete) {
        if(assessmentId != null && delete){
            assessmentLibraryDao.deleteInTx(assessmentLibraryDao.queryBuilder().where(AssessmentLibraryDao.Properties.AssessmentId.eq(assessmentId)).list());
        }
        assessmentLibraryDao.insertOrReplaceInTx(assess);
    }

    /**
     * With deleteRelated, every comment of the asset and their authors are removed first, so the
     * given list fully replaces them. Comments are written in one transaction, then each non-null
     * author in its own small transaction.
     */
    public void saveComments(List<Comment> comments, long assetId, boolean deleteRelated) {
        if(deleteRelated){
            deleteComments(assetId);
        }
        commentDao.insertOrReplaceInTx(comments);
        for(Comment comment : comments){
            CommentAuthor user= comment.author;
            if(user != null){
                commentedUserDao.insertOrReplaceInTx(new CommentAuthor[]{user});
            }
        }
    }

    public List getEmojiReactions(long assetId) {
        return emojiReactionDao.queryBuilder().where(EmojiReactionDao.Properties.AssetId.eq(assetId)).list();
    }

    /**
     * The argument is matched against the rendition's SourceId column. Presets are loaded only for
     * the first rendition found, by that rendition's own id, and later renditions keep their
     * presets field as loaded. An empty result is returned as is.
     */
    public List loadPresets(Long renditionId) {
        final List<AssetSourceRendition> renditions= libraryAssetSourceRenditionDao.queryBuilder().where(LibraryAssetSourceRenditionDao.Properties.SourceId.eq(renditionId)).build().list();
        if(renditions != null && !renditions.isEmpty()){
            AssetSourceRendition r= renditions.get(0);
            r.presets= libraryRenditionPresetsDao.queryBuilder().where(LibraryRenditionPresetsDao.Properties.RenditionId.eq(r.getRenditionId())).build().list();
        }
        return renditions;
    }

    /**
     * assetId is passed straight to getDefaultTranslation, which matches LibraryId. Returns null
     * when no translation is chosen, and otherwise the single thumbnail row for that translation,
     * or null if there is none.
     */
    public Thumbnail getThumbnail(Context c, Long assetId) {
        AssetTranslation translation= getDefaultTranslation(c, assetId);
        if(translation != null){
            return (Thumbnail) thumbnailRenditionDao.queryBuilder().where(ThumbnailRenditionDao.Properties.TransId.eq(translation.getTransId())).build().unique();
        }
        return null;
    }

    /**
     * Loads every translation of the asset and scans them in order. As it goes, it attaches
     * sources and thumbnails to each one it visits.
     */
    public AssetTranslation getDefaultTranslation(Context c, Long assetId) {

        List<AssetTranslation> libraryAssetTranslations= libraryAssetTranslationDao.queryBuilder().where(LibraryAssetTranslationDao.Properties.LibraryId.eq(assetId)).list();

        if(libraryAssetTranslations.isEmpty()){
            LogUtils.log("libraryAssetTranslations.isEmpty for asset ID " + assetId);
        }

        AssetTranslation translation, defaultTranslation= null;

        // The user's language comes from the profile on the application's session, so the context
        // must belong to BaseApplication.
        SessionManager2 sessionManager= ((BaseApplication) c.getApplicationContext()).getUserSession();

        // prefer an active translation in the user's language, else the one marked as default
        for(int n= 0; n < libraryAssetTranslations.size(); n ++){

            translation= libraryAssetTranslations.get(n);
            translation.sources = loadSources(translation.getTransId());
            translation.thumbnails = loadThumbnails(translation.getTransId());

            // A match on language alone is not enough: the first source must also be ACTIVE. For
            // example, with [en (default), fr] and a French user, fr is returned if its first
            // source is ACTIVE, and en otherwise. If several translations are marked default, the
            // last one scanned wins. The result is null when none is marked default and none
            // matches.
            if (translation.getLanguage() != null && translation.getLanguage().equalsIgnoreCase(sessionManager.getUserProfile().getLanguage())) {
                if (!translation.sources.isEmpty() && "ACTIVE".equals(((AssetSource) translation.sources.get(0)).getStatus())) {
                    return translation;
                }
            }
            if (translation.isDefault()) {
                defaultTranslation = translation;
            }
        }

        if (defaultTranslation == null) {
            LogUtils.log("defaultTranslation is null for asset ID " + assetId);
        }

        //return the default translation

        return defaultTranslation;
    }

    /**
     * Returns every asset with a ViewedAt time, most recent first, with translations attached.
     * Unlike the view-state queries, it adds no VisibleSince condition.
     */
    public List getRecentlyViewedAssets(Context c){

        QueryBuilder qb = libraryAssetDao.queryBuilder();
        final List<LibraryAsset> assets= qb.where(LibraryAssetDao.Properties.ViewedAt.isNotNull()).orderDesc(LibraryAssetDao.Properties.ViewedAt).list();

        populateTranslations(c, assets);
        return assets;
    }

    /**
     * Every branch limits results to assets whose VisibleSince is set, with optional id filters
     * and title search. Whether translations are attached depends on the branch. ff must be
     * non-null on any path that switches on it, because switching on a null enum throws
     * NullPointerException.
     */
    public List getAssetsByViewState(Context c, List<Long> filters, SortOrder o, FileFilter ff, String search){

        List<LibraryAsset> assets= new ArrayList<LibraryAsset>();
        QueryBuilder qb= assetQuery(search);

        // A null order is treated as NOT_VIEWED, which has no case of its own below and therefore
        // reaches the default.
        if(o == null){
            o= SortOrder.NOT_VIEWED;
        }

        switch(o){

            case RECENTLY_VIEWED:

                // Only this switch reaches the nested cases. Any other ff value breaks out to the
                // second switch on ff.
                switch(ff){

                    case ALL_FILES:
                    case NONE: {

                        // viewed assets first, then the ones not viewed yet
                        final QueryBuilder qb1= assetQuery(search);

                        if(filters != null && !filters.isEmpty()){
                            qb1.where(LibraryAssetDao.Properties.Id.in(filters));
                        }

                        qb1.where(LibraryAssetDao.Properties.VisibleSince.isNotNull());
                        qb1.where(LibraryAssetDao.Properties.ViewedAt.isNotNull());

                        qb1.orderDesc(LibraryAssetDao.Properties.ViewedAt);
                        qb1.orderDesc(LibraryAssetDao.Properties.AssignedAt);
                        qb1.orderDesc(LibraryAssetDao.Properties.Id);

                        final List<LibraryAsset> assets1= qb1.list();

                        final QueryBuilder qb2= assetQuery(search);

                        if(filters != null && !filters.isEmpty()){
                            qb2.where(LibraryAssetDao.Properties.Id.in(filters));
                        }

                        qb2.where(LibraryAssetDao.Properties.VisibleSince.isNotNull());
                        qb2.where(LibraryAssetDao.Properties.ViewedAt.isNull());
                        qb2.orderDesc(LibraryAssetDao.Properties.AssignedAt);
                        qb2.orderAsc(LibraryAssetDao.Properties.Id);

                        final List<LibraryAsset> assets2= qb2.list();

                        if(!assets1.isEmpty()){
                            assets.addAll(assets1);
                        }
                        if(!assets2.isEmpty()){
                            assets.addAll(assets2);
                        }

                        populateTranslations(c, assets);
                        return assets;
                    }

                    case NOT_VIEWED_FILES: {

                        if(filters != null && !filters.isEmpty()){
                            qb.where(LibraryAssetDao.Properties.Id.in(filters));
                        }

                        qb.where(LibraryAssetDao.Properties.VisibleSince.isNotNull());
                        qb.where(LibraryAssetDao.Properties.ViewedAt.isNull());
                        qb.orderDesc(LibraryAssetDao.Properties.AssignedAt);
                        qb.orderDesc(LibraryAssetDao.Properties.Id);

                        assets= qb.list();
                        populateTranslations(c, assets);
                        return assets;
                    }

                    case VIEWED_FILES: {

                        if(filters != null && !filters.isEmpty()){
                            qb.where(LibraryAssetDao.Properties.Id.in(filters));
                        }

                        qb.where(LibraryAssetDao.Properties.VisibleSince.isNotNull());
                        qb.where(LibraryAssetDao.Properties.ViewedAt.isNotNull());

                        qb.orderDesc(LibraryAssetDao.Properties.ViewedAt);
                        qb.orderDesc(LibraryAssetDao.Properties.AssignedAt);
                        qb.orderDesc(LibraryAssetDao.Properties.Id);

                        assets= qb.list();
                        populateTranslations(c, assets);
                        return assets;
                    }

                    default:
                        break;
                }

                break;

            // NEWLY_ADDED builds nothing here and falls through to the second switch on ff.
            case NEWLY_ADDED:
                break;

            // Assets are loaded unordered, translations are attached, and then the list is sorted
            // in memory by title ascending.
            case ASCENDING:

                if(filters != null && !filters.isEmpty()){
                    qb.where(LibraryAssetDao.Properties.Id.in(filters));
                }

                qb.where(LibraryAssetDao.Properties.VisibleSince.isNotNull());
                assets= qb.list();
                populateTranslations(c, assets);
                return sortAssets(assets, "Ascending");

            case DESCENDING:

                if(filters != null && !filters.isEmpty()){
                    qb.where(LibraryAssetDao.Properties.Id.in(filters));
                }

                qb.where(LibraryAssetDao.Properties.VisibleSince.isNotNull());
                assets= qb.list();
                populateTranslations(c, assets);
                return sortAssets(assets, "Descending");

            // Orders by view count, highest first, with ties broken by higher Id. The list is
            // returned without translations attached.
            case MOST_POPULAR:

                if(filters != null && !filters.isEmpty()){
                    qb.where(LibraryAssetDao.Properties.Id.in(filters));
                }

                qb.where(LibraryAssetDao.Properties.VisibleSince.isNotNull());
                qb.orderDesc(LibraryAssetDao.Properties.FileViewCount);
                qb.orderDesc(LibraryAssetDao.Properties.Id);
                return qb.list();

            // Orders without a case of their own, NOT_VIEWED among them, get the empty list
            // created above.
            default:
                return assets;
        }

        // Reached from NEWLY_ADDED with any ff, or from RECENTLY_VIEWED with an ff outside its
        // nested cases. Its NOT_VIEWED_FILES and VIEWED_FILES branches repeat the nested queries.
        switch(ff){

            case NOT_VIEWED_FILES: {

                if(filters != null && !filters.isEmpty()){
                    qb.where(LibraryAssetDao.Properties.Id.in(filters));
                }

                qb.where(LibraryAssetDao.Properties.VisibleSince.isNotNull());
                qb.where(LibraryAssetDao.Properties.ViewedAt.isNull());
                qb.orderDesc(LibraryAssetDao.Properties.AssignedAt);
                qb.orderDesc(LibraryAssetDao.Properties.Id);

                assets= qb.list();
                populateTranslations(c, assets);
                return assets;
            }

            case VIEWED_FILES: {

                if(filters != null && !filters.isEmpty()){
                    qb.where(LibraryAssetDao.Properties.Id.in(filters));
                }

                qb.where(LibraryAssetDao.Properties.VisibleSince.isNotNull());
                qb.where(LibraryAssetDao.Properties.ViewedAt.isNotNull());

                qb.orderDesc(LibraryAssetDao.Properties.ViewedAt);
                qb.orderDesc(LibraryAssetDao.Properties.AssignedAt);
                qb.orderDesc(LibraryAssetDao.Properties.Id);

                assets= qb.list();
                populateTranslations(c, assets);
                return assets;
            }

            // The default branch returns assets newest-assigned first, ties by higher Id, without
            // translations attached.
            default: {

                if(filters != null && !filters.isEmpty()){
                    qb.where(LibraryAssetDao.Properties.Id.in(filters));
                }

                qb.where(LibraryAssetDao.Properties.VisibleSince.isNotNull());
                qb.orderDesc(LibraryAssetDao.Properties.AssignedAt);
                qb.orderDesc(LibraryAssetDao.Properties.Id);
                return qb.list();
            }
        }
    }

    /**
     * Returns the path assets that match the given filters, view state and ordering.
     */
    public List getFilteredAssets(Context c, List<Long> filters, SortOrder o, FileFilter ff, String search, Long readActionId, Long categoryFilter, Boolean hasCategory) {

        // The same branch layout as getAssetsByViewState, but every query keeps only rows with
        // IsPath equal to 1 instead of checking VisibleSince. There is no MOST_POPULAR case, so
        // that order returns the empty list.
        List<LibraryAsset> assets= new ArrayList<LibraryAsset>();
        QueryBuilder qb= assetQuery(search);

        if(o == null){
            o= SortOrder.NOT_VIEWED;
        }

        switch (o) {

            case RECENTLY_VIEWED:

                switch(ff){

                    case ALL_FILES:
                    case NONE: {

                        // viewed assets first, then the ones not viewed yet
                        final QueryBuilder qb1= assetQuery(search);

                        if(filters != null && !filters.isEmpty()){
                            qb1.where(LibraryAssetDao.Properties.Id.in(filters));
                        }

                        qb1.where(LibraryAssetDao.Properties.IsPath.eq(1));
                        qb1.where(LibraryAssetDao.Properties.ViewedAt.isNotNull());

                        // hasCategory is unboxed, so it must be non-null. When it is true, results
                        // are narrowed to the asset whose Id equals categoryFilter. The same
                        // condition repeats in every branch below.
                        if(hasCategory){
                            qb1.where(LibraryAssetDao.Properties.Id.eq(categoryFilter));
                        }

                        qb1.orderDesc(LibraryAssetDao.Properties.ViewedAt);
                        qb1.orderDesc(LibraryAssetDao.Properties.AssignedAt);
                        qb1.orderDesc(LibraryAssetDao.Properties.Id);

                        final List<LibraryAsset> assets1= qb1.list();

                        final QueryBuilder qb2= assetQuery(search);

                        if(filters != null && !filters.isEmpty()){
                            qb2.where(LibraryAssetDao.Properties.Id.in(filters));
                        }

                        qb2.where(LibraryAssetDao.Properties.IsPath.eq(1));
                        qb2.where(LibraryAssetDao.Properties.ViewedAt.isNull());

                        if(hasCategory){
                            qb2.where(LibraryAssetDao.Properties.Id.eq(categoryFilter));
                        }

                        qb2.orderDesc(LibraryAssetDao.Properties.AssignedAt);
                        qb2.orderAsc(LibraryAssetDao.Properties.Id);

                        final List<LibraryAsset> assets2= qb2.list();

                        if(!assets1.isEmpty()){
                            assets.addAll(assets1);
                        }
                        if(!assets2.isEmpty()){
                            assets.addAll(assets2);
                        }

                        populateTranslations(c, assets);
                        return assets;
                    }

                    case NOT_VIEWED_FILES: {

                        if(filters != null && !filters.isEmpty()){
                            qb.where(LibraryAssetDao.Properties.Id.in(filters));
                        }

                        qb.where(LibraryAssetDao.Properties.IsPath.eq(1));
                        qb.where(LibraryAssetDao.Properties.ViewedAt.isNull());

                        if(hasCategory){
                            qb.where(LibraryAssetDao.Properties.Id.eq(categoryFilter));
                        }

                        qb.orderDesc(LibraryAssetDao.Properties.AssignedAt);
                        qb.orderDesc(LibraryAssetDao.Properties.Id);

                        assets= qb.list();
                        populateTranslations(c, assets);
                        return assets;
                    }

                    case VIEWED_FILES: {

                        if(filters != null && !filters.isEmpty()){
                            qb.where(LibraryAssetDao.Properties.Id.in(filters));
                        }

                        qb.where(LibraryAssetDao.Properties.IsPath.eq(1));
                        qb.where(LibraryAssetDao.Properties.ViewedAt.isNotNull());

                        if(hasCategory){
                            qb.where(LibraryAssetDao.Properties.Id.eq(categoryFilter));
                        }

                        qb.orderDesc(LibraryAssetDao.Properties.ViewedAt);
                        qb.orderDesc(LibraryAssetDao.Properties.AssignedAt);
                        qb.orderDesc(LibraryAssetDao.Properties.Id);

                        assets= qb.list();
                        populateTranslations(c, assets);
                        return assets;
                    }

                    default:
                        break;
                }

                break;

            // As in getAssetsByViewState, NEWLY_ADDED and unmatched RECENTLY_VIEWED filters
            // continue to the switch on ff below, so ff must not be null there.
            case NEWLY_ADDED:
                break;

            // Assets are filtered, translations are attached, and the list is then sorted in
            // memory by title ascending. DESCENDING below does the same in reverse.
            case ASCENDING:

                if(filters != null && !filters.isEmpty()){
                    qb.where(LibraryAssetDao.Properties.Id.in(filters));
                }

                qb.where(LibraryAssetDao.Properties.IsPath.eq(1));
                if(hasCategory){
                    qb.where(LibraryAssetDao.Properties.Id.eq(categoryFilter));
                }

                assets= qb.list();
                populateTranslations(c, assets);
                return sortAssets(assets, "Ascending");

            case DESCENDING:

                if(filters != null && !filters.isEmpty()){
                    qb.where(LibraryAssetDao.Properties.Id.in(filters));
                }

                qb.where(LibraryAssetDao.Properties.IsPath.eq(1));
                if(hasCategory){
                    qb.where(LibraryAssetDao.Properties.Id.eq(categoryFilter));
                }

                assets= qb.list();
                populateTranslations(c, assets);
                return sortAssets(assets, "Descending");

            default:
                return assets;
        }

        switch(ff) {

            case NOT_VIEWED_FILES: {

                if(filters != null && !filters.isEmpty()){
                    qb.where(LibraryAssetDao.Properties.Id.in(filters));
                }

                qb.where(LibraryAssetDao.Properties.IsPath.eq(1));
                qb.where(LibraryAssetDao.Properties.ViewedAt.isNull());

                if(hasCategory){
                    qb.where(LibraryAssetDao.Properties.Id.eq(categoryFilter));
                }

                qb.orderDesc(LibraryAssetDao.Properties.AssignedAt);
                qb.orderDesc(LibraryAssetDao.Properties.Id);

                assets= qb.list();
                populateTranslations(c, assets);
                return assets;
            }

            case VIEWED_FILES: {

                if(filters != null && !filters.isEmpty()){
                    qb.where(LibraryAssetDao.Properties.Id.in(filters));
                }

                qb.where(LibraryAssetDao.Properties.IsPath.eq(1));
                qb.where(LibraryAssetDao.Properties.ViewedAt.isNotNull());

                if(hasCategory){
                    qb.where(LibraryAssetDao.Properties.Id.eq(categoryFilter));
                }

                qb.orderDesc(LibraryAssetDao.Properties.ViewedAt);
                qb.orderDesc(LibraryAssetDao.Properties.AssignedAt);
                qb.orderDesc(LibraryAssetDao.Properties.Id);

                assets= qb.list();
                populateTranslations(c, assets);
                return assets;
            }

            // The default branch returns path assets newest-assigned first, ties by higher Id,
            // without attaching translations.
            default: {

                if(filters != null && !filters.isEmpty()){
                    qb.where(LibraryAssetDao.Properties.Id.in(filters));
                }

                qb.where(LibraryAssetDao.Properties.IsPath.eq(1));
                if(hasCategory){
                    qb.where(LibraryAssetDao.Properties.Id.eq(categoryFilter));
                }

                qb.orderDesc(LibraryAssetDao.Properties.AssignedAt);
                qb.orderDesc(LibraryAssetDao.Properties.Id);
                return qb.list();
            }
        }
    }
}
