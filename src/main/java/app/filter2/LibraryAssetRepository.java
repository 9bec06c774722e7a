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

import wk.g_2;

/**
 * Local database access for library assets, their translations, renditions, comments and reactions.
 */
public class LibraryAssetRepository extends BaseRepository {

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
        // BaseApplication.getDaoSession() must already return a session when this repository is
        // constructed. Every DAO is fetched from it here and kept for the object's lifetime.
        initDaos();
    }

    /**
     * Base for every asset listing. A null or empty search adds no title condition. The search
     * text is placed between % signs without escaping, so a % or _ typed by the user acts as a
     * wildcard.
     */
    private g_2 assetQuery(String search) {
        g_2 qb= libraryAssetDao.K();
        if(search != null && !search.isEmpty()){
            // restrict to assets whose translation title contains the search text
            qb.k().m(AssetTranslation.class, LibraryAssetTranslationDao.Properties.LibraryId).a(LibraryAssetTranslationDao.Properties.Title.g("%"+search+"%"));
        }
        return qb;
    }

    /**
     * Replaces each asset's translations with a one-element list holding its default translation.
     * That element is null when getDefaultTranslation finds no match, so readers of
     * asset.translations must allow a null entry.
     */
    private void populateTranslations(Context c, List<LibraryAsset> assets){
        LibraryAsset asset;
        for (int n = 0; n < assets.size(); n ++){
            asset = assets.get(n);
            ArrayList<AssetTranslation> translations = new ArrayList<AssetTranslation>(1);
            AssetTranslation t = getDefaultTranslation(c, asset.getId());
            translations.add(t);
            asset.translations = translations;
        }
    }

    private LibraryAsset findAsset(long assetId){
        return (LibraryAsset) libraryAssetDao.K().w(LibraryAssetDao.Properties.Id.a(assetId)).o(1).v();
    }

    /**
     * Sorts only for the exact strings "Ascending" and "Descending". Any other value, including
     * null, returns the list unchanged. The caller's list is cleared and refilled, so the same
     * instance is mutated and returned.
     */
    private List<LibraryAsset> sortAssets(List<LibraryAsset> assets, String sTitle){
        LibraryAsset[] arrAssets= new LibraryAsset[assets.size()];
        if("Ascending".equals(sTitle)){
            // toArray stores into arrAssets because the array is sized exactly to the list, so
            // sorting the returned array also sorts arrAssets, which is what gets copied back
            // below.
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
     * Only the first source gets renditions attached. Any further sources in the list keep
     * whatever renditions they already had.
     */
    private List loadSources(Long transId){
        List<AssetSource> sources= libraryAssetSourceDao.K().w(LibraryAssetSourceDao.Properties.TransId.a(transId)).d().g();
        if(sources != null && !sources.isEmpty()){
            sources.get(0).renditions= loadPresets(sources.get(0).getId());
        }
        return sources;
    }
    private List loadThumbnails(Long transId){
        return thumbnailRenditionDao.K().w(ThumbnailRenditionDao.Properties.TransId.a(transId)).d().g();
    }

    private boolean hasRendition(Long renditionId){
        AssetSourceRendition r= (AssetSourceRendition) libraryAssetSourceRenditionDao.K().w(LibraryAssetSourceRenditionDao.Properties.RenditionId.a(renditionId)).d().i();
        return (r != null);
    }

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

    public void saveAssets(List<LibraryAsset> assets, boolean delete) {
        if(delete){
            libraryAssetDao.g();
        }
        libraryAssetDao.y(assets);
    }

    /**
     * With deleteRelated set, the stored comment with the same comment id and its author rows go
     * first through deleteComment. assetId plays no part here.
     */
    public void saveComment(Comment comment, long assetId, boolean deleteRelated) {
        if(deleteRelated){
            deleteComment(comment.getCommentId());
        }
        commentDao.x(comment);
        commentedUserDao.x(comment.user);
    }

    /**
     * assetId is used only to clear that asset's reactions before the new list is written.
     */
    public void saveEmojiReactions(List reactions, long assetId, boolean deleteRelated) {
        if(deleteRelated){
            deleteEmojiReactions(assetId);
        }
        emojiReactionDao.y(reactions);
    }

    /**
     * A null topicId skips clearing even when delete is true, and the links are still written.
     */
    public void saveTopicJoins(List<UserLink> links, Long topicId, boolean delete) {
        if(topicId != null && delete){
            joinLibraryToTopicDao.j(joinLibraryToTopicDao.K().w(JoinLibraryToTopicDao.Properties.TopicId.a(topicId)).p());
        }
        joinLibraryToTopicDao.y(links);
    }

    /**
     * Clearing depends only on assetId being non-null; there is no flag. Any call with an assetId
     * replaces that asset's category joins.
     */
    public void saveCategoryJoins(List<CommentLink> links, Long assetId) {
        if(assetId != null){
            joinLibraryToCategoryDao.j(joinLibraryToCategoryDao.K().w(JoinLibraryToCategoryDao.Properties.AssetId.a(assetId)).p());
        }
        joinLibraryToCategoryDao.y(links);
    }

    /**
     * With deleteRelated set, both rendition rows and preset rows for this rendition id are
     * cleared first. Presets are written only when the list is non-null and non-empty.
     */
    public void saveRendition(AssetSourceRendition rendition, boolean deleteRelated) {
        if(deleteRelated){
            libraryAssetSourceRenditionDao.K().w(LibraryAssetSourceRenditionDao.Properties.RenditionId.a(rendition.getRenditionId())).e().e();
            libraryRenditionPresetsDao.K().w(LibraryRenditionPresetsDao.Properties.RenditionId.a(rendition.getRenditionId())).e().e();
        }
        libraryAssetSourceRenditionDao.A(new AssetSourceRendition[]{rendition});
        if(rendition.presets != null && !rendition.presets.isEmpty()){
            libraryRenditionPresetsDao.y(rendition.presets);
        }
    }

    /**
     * An unknown assetId is ignored. Only viewedAt is changed on an existing asset.
     */
    public void updateAsset(long assetId, long viewedAt) {
        final LibraryAsset asset= findAsset(assetId);
        if(asset != null){
            asset.setViewedAt(viewedAt);
            asset.update();
        }
    }

    /**
     * With deleteRelated set, the list must be non-empty, since the first element's TransId is
     * read. Only that TransId is used, so the list is expected to hold renditions of a single
     * translation.
     */
    public void saveThumbnailRenditions(List<Thumbnail> renditions, boolean deleteRelated) {
        if(deleteRelated){
            thumbnailRenditionDao.K().w(ThumbnailRenditionDao.Properties.TransId.a(renditions.get(0).getTransId())).e().e();
        }
        thumbnailRenditionDao.y(renditions);
    }

    /**
     * The comment list is fetched and held before the comments are deleted, because its comment
     * ids are still needed to clear the matching author rows afterwards. Each comment costs one
     * extra query.
     */
    public void deleteComments(long assetId) {
        final List<Comment> comments= commentDao.K().w(CommentDao.Properties.AssetId.a(assetId)).p();
        commentDao.j(comments);

        for(int n= 0; n < comments.size(); n ++){
            commentedUserDao.K().w(CommentedUserDao.Properties.CommentId.a(comments.get(n).getCommentId())).e().e();
        }
    }

    /**
     * Author rows for commentId are cleared even when no comment row was found for that id.
     */
    public void deleteComment(long commentId) {
        final Comment c= (Comment) commentDao.K().w(CommentDao.Properties.CommentId.a(commentId)).v();
        if(c != null){
            c.delete();
        }
        commentedUserDao.K().w(CommentedUserDao.Properties.CommentId.a(commentId)).e().e();
    }

    public void deleteEmojiReactions(long assetId) {
        List reactions= emojiReactionDao.K().w(EmojiReactionDao.Properties.AssetId.a(assetId)).p();
        emojiReactionDao.j(reactions);
    }

    public List getCategories(Long assetId) {
        g_2 qb= categoryFilterDao.K();
        qb.m(CommentLink.class, JoinLibraryToCategoryDao.Properties.CategoryId).a(JoinLibraryToCategoryDao.Properties.AssetId.a(assetId));
        return qb.p();
    }

    /**
     * One author lookup runs per comment, so n comments cost n + 1 queries.
     */
    public List<Comment> getCommentsWithUsers(long assetId) {
        List<Comment> comments= commentDao.K().w(CommentDao.Properties.AssetId.a(assetId)).t(CommentDao.Properties.UpdatedAt).p();
        for(int n= 0; n < comments.size(); n ++){
            comments.get(n).user= (CommentAuthor) commentedUserDao.K().w(CommentedUserDao.Properties.CommentId.a(comments.get(n).getCommentId())).v();
        }
        return comments;
    }

    /**
     * An unknown id reports false instead of failing.
     */
    public boolean isAssetEnabled(Long assetId) {
        final LibraryAsset asset= (LibraryAsset) libraryAssetDao.K().w(LibraryAssetDao.Properties.Id.a(assetId)).v();
        if(asset != null){
            return asset.getEnabled().booleanValue();
        }
        return false;
    }

    public void saveTranslations(List<AssetTranslation> transes, boolean delete) {

        // With delete set, all five translation-related DAOs are cleared together before any
        // writes. Clearing only some of them would leave rows keyed to translations from an
        // earlier set.
        if(delete){
            libraryAssetTranslationDao.g();
            libraryAssetSourceDao.g();
            libraryRenditionPresetsDao.g();
            thumbnailRenditionDao.g();
            libraryAssetSourceRenditionDao.g();
        }

        for(AssetTranslation t : transes){

            // Each translation must arrive with non-null sources and thumbnails lists, and a first
            // source with a non-null renditions list, because isEmpty is called on them directly.
            if(!t.sources.isEmpty()){
                libraryAssetSourceDao.y(t.sources);

                // Renditions are written only when hasRendition does not find the first
                // rendition's id. A rendition already stored, whether by an earlier translation in
                // this loop or by an earlier call, is therefore not written again. The check looks
                // only at the first rendition, so the whole list is skipped or written together.
                if(!t.sources.get(0).renditions.isEmpty() && !hasRendition(t.sources.get(0).renditions.get(0).getRenditionId())){
                    libraryAssetSourceRenditionDao.y(t.sources.get(0).renditions);
                    // Only the first rendition's presets are written, even when the list holds
                    // several renditions.
                    if(t.sources.get(0).renditions.get(0).presets != null){
                        libraryRenditionPresetsDao.y(t.sources.get(0).renditions.get(0).presets);
                    }
                }
            }
            if(!t.thumbnails.isEmpty()){
                thumbnailRenditionDao.y(t.thumbnails);
            }
        }

        // Translations are written after their sources, renditions, presets and thumbnails.
        libraryAssetTranslationDao.y(transes);
    }

    /**
     * readActionId must name an existing asset, because the result is dereferenced without a
     * check. Unlike the list methods, this one also attaches the asset's emoji reactions.
     */
    public LibraryAsset getAsset(Context c, final Long readActionId) {

        LibraryAsset asset= (LibraryAsset) libraryAssetDao.K().w(LibraryAssetDao.Properties.Id.a(readActionId)).v();

        ArrayList<AssetTranslation> aTranslations = new ArrayList<AssetTranslation>(1);
        AssetTranslation translation = getDefaultTranslation(c, asset.getId());

        aTranslations.add(translation);
        asset.translations = aTranslations;
        asset.emojiReactions = getEmojiReactions(readActionId);

        return asset;
    }

    /**
     * Returns the library ids linked to topicId, read from getLibraryId, not topic ids.
     */
    public List getTopicIds(Long topicId) {

        List topicIds= new ArrayList();
        UserLink l;
        List<UserLink> links= joinLibraryToTopicDao.K().w(JoinLibraryToTopicDao.Properties.TopicId.a(topicId)).p();

        for(int n= 0; n < links.size(); n ++){
            l= links.get(n);
            topicIds.add(l.getLibraryId());
        }

        return topicIds;
    }

    /**
     * Returns the library ids linked to assessmentId, read from getLibraryId.
     */
    public List getAssessmentIds(Long assessmentId) {

        List aIds= new ArrayList();
        AssetLink l;
        List<AssetLink> libs= assessmentLibraryDao.K().w(AssessmentLibraryDao.Properties.AssessmentId.a(assessmentId)).p();

        for(int n= 0; n < libs.size(); n ++){
            l= libs.get(n);
            aIds.add(l.getLibraryId());
        }

        return aIds;
    }

    public void saveAssetRenditions(List renditions, boolean delete) {
        if(delete){
            assetRenditionDao.g();
        }
        assetRenditionDao.y(renditions);
    }

    public void saveCategories(List categories, boolean delete) {
        if(delete){
            categoryFilterDao.g();
        }
        categoryFilterDao.y(categories);
    }

    /**
     * A null assessmentId skips clearing even when delete is true, and the list is still written.
     */
    public void saveAssessments(List assess, Long assessmentId, boolean delete) {
        if(assessmentId != null && delete){
            assessmentLibraryDao.j(assessmentLibraryDao.K().w(AssessmentLibraryDao.Properties.AssessmentId.a(assessmentId)).p());
        }
        assessmentLibraryDao.y(assess);
    }

    /**
     * Authors are written one at a time, and null users are skipped, so comments without an author
     * are still stored.
     */
    public void saveComments(List<Comment> comments, long assetId, boolean deleteRelated) {
        if(deleteRelated){
            deleteComments(assetId);
        }
        commentDao.y(comments);
        for(Comment comment : comments){
            CommentAuthor user= comment.user;
            if(user != null){
                commentedUserDao.A(new CommentAuthor[]{user});
            }
        }
    }

    public List getEmojiReactions(long assetId) {
        return emojiReactionDao.K().w(EmojiReactionDao.Properties.AssetId.a(assetId)).p();
    }

    /**
     * The argument is matched against SourceId, so callers pass a source id, as loadSources does.
     * Only the first rendition gets its presets attached.
     */
    public List loadPresets(Long renditionId) {
        final List<AssetSourceRendition> renditions= libraryAssetSourceRenditionDao.K().w(LibraryAssetSourceRenditionDao.Properties.SourceId.a(renditionId)).d().g();
        if(renditions != null && !renditions.isEmpty()){
            AssetSourceRendition r= renditions.get(0);
            r.presets= libraryRenditionPresetsDao.K().w(LibraryRenditionPresetsDao.Properties.RenditionId.a(r.getRenditionId())).d().g();
        }
        return renditions;
    }

    /**
     * Returns null when the asset has no matching or default translation.
     */
    public Thumbnail getThumbnail(Context c, Long assetId) {
        AssetTranslation translation= getDefaultTranslation(c, assetId);
        if(translation != null){
            return (Thumbnail) thumbnailRenditionDao.K().w(ThumbnailRenditionDao.Properties.TransId.a(translation.getId())).d().i();
        }
        return null;
    }

    /**
     * Picks the first translation whose language matches the user's language, ignoring case, and
     * whose first source has status "ACTIVE"; that one is returned at once. Otherwise the last
     * translation with isDefault set is returned, or null if none has it. For example, with
     * translations [en (default), fr (first source ACTIVE)], a user with language "fr" gets fr and
     * a user with "de" gets en. A translation with a null language never matches.
     */
    public AssetTranslation getDefaultTranslation(Context c, Long assetId) {

        List<AssetTranslation> libraryAssetTranslations= libraryAssetTranslationDao.K().w(LibraryAssetTranslationDao.Properties.LibraryId.a(assetId)).p();

        if(libraryAssetTranslations.isEmpty()){
            LogUtils.log("libraryAssetTranslations.isEmpty for asset ID " + assetId);
        }

        AssetTranslation translation, defaultTranslation= null;

        SessionManager2 sessionManager= ((BaseApplication) c.getApplicationContext()).getSessionManager();

        // prefer an active translation in the user's language, else the one marked as default
        for(int n= 0; n < libraryAssetTranslations.size(); n ++){

            translation= libraryAssetTranslations.get(n);
            // Sources and thumbnails are loaded for each translation as it is visited, so an early
            // return leaves later translations unloaded. Every returned translation has both lists
            // attached.
            translation.sources = loadSources(translation.getId());
            translation.thumbnails = loadThumbnails(translation.getId());

            // sessionManager.getUser() must be non-null whenever there is at least one
            // translation, because it is dereferenced on every pass.
            if (translation.getLanguage() != null && translation.getLanguage().equalsIgnoreCase(sessionManager.getUser().getLanguage())) {
                if (!translation.sources.isEmpty() && "ACTIVE".equals(translation.sources.get(0).getStatus())) {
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

    public List getRecentlyViewedAssets(Context c){

        g_2 qb = libraryAssetDao.K();
        final List<LibraryAsset> assets= qb.w(LibraryAssetDao.Properties.ViewedAt.e()).t(LibraryAssetDao.Properties.ViewedAt).p();

        populateTranslations(c, assets);
        return assets;
    }

    public List getAssetsByViewState(Context c, List<Long> filters, SortOrder o, FileFilter ff, String search){

        List<LibraryAsset> assets= new ArrayList<LibraryAsset>();
        g_2 qb= assetQuery(search);

        if(o == null){
            o= SortOrder.NOT_VIEWED;
        }

        switch(o){

            case RECENTLY_VIEWED:

                switch(ff){

                    case ALL_FILES:
                    case NONE: {

                        // viewed assets first, then the ones not viewed yet
                        final g_2 qb1= assetQuery(search);

                        if(filters != null && !filters.isEmpty()){
                            qb1.w(LibraryAssetDao.Properties.Id.c(filters));
                        }

                        qb1.w(LibraryAssetDao.Properties.VisibleSince.e());
                        qb1.w(LibraryAssetDao.Properties.ViewedAt.e());

                        qb1.t(LibraryAssetDao.Properties.ViewedAt);
                        qb1.t(LibraryAssetDao.Properties.AssignedAt);
                        qb1.t(LibraryAssetDao.Properties.Id);

                        final List<LibraryAsset> assets1= qb1.p();

                        final g_2 qb2= assetQuery(search);

                        if(filters != null && !filters.isEmpty()){
                            qb2.w(LibraryAssetDao.Properties.Id.c(filters));
                        }

                        qb2.w(LibraryAssetDao.Properties.VisibleSince.e());
                        qb2.w(LibraryAssetDao.Properties.ViewedAt.f());
                        qb2.t(LibraryAssetDao.Properties.AssignedAt);
                        qb2.r(LibraryAssetDao.Properties.Id);

                        final List<LibraryAsset> assets2= qb2.p();

                        // Concatenation keeps every viewed asset ahead of every not-viewed one,
                        // whatever the ordering inside each half.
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
                            qb.w(LibraryAssetDao.Properties.Id.c(filters));
                        }

                        qb.w(LibraryAssetDao.Properties.VisibleSince.e());
                        qb.w(LibraryAssetDao.Properties.ViewedAt.f());
                        qb.t(LibraryAssetDao.Properties.AssignedAt);
                        qb.t(LibraryAssetDao.Properties.Id);

                        assets= qb.p();
                        populateTranslations(c, assets);
                        return assets;
                    }

                    case VIEWED_FILES: {

                        if(filters != null && !filters.isEmpty()){
                            qb.w(LibraryAssetDao.Properties.Id.c(filters));
                        }

                        qb.w(LibraryAssetDao.Properties.VisibleSince.e());
                        qb.w(LibraryAssetDao.Properties.ViewedAt.e());

                        qb.t(LibraryAssetDao.Properties.ViewedAt);
                        qb.t(LibraryAssetDao.Properties.AssignedAt);
                        qb.t(LibraryAssetDao.Properties.Id);

                        assets= qb.p();
                        populateTranslations(c, assets);
                        return assets;
                    }

                    default:
                        break;
                }

                break;

            case NEWLY_ADDED:
                break;

            case ASCENDING:

                if(filters != null && !filters.isEmpty()){
                    qb.w(LibraryAssetDao.Properties.Id.c(filters));
                }

                qb.w(LibraryAssetDao.Properties.VisibleSince.e());
                assets= qb.p();
                populateTranslations(c, assets);
                // Title ordering is done in memory after translations are attached, not in the
                // query.
                return sortAssets(assets, "Ascending");

            case DESCENDING:

                if(filters != null && !filters.isEmpty()){
                    qb.w(LibraryAssetDao.Properties.Id.c(filters));
                }

                qb.w(LibraryAssetDao.Properties.VisibleSince.e());
                assets= qb.p();
                populateTranslations(c, assets);
                return sortAssets(assets, "Descending");

            case MOST_POPULAR:

                if(filters != null && !filters.isEmpty()){
                    qb.w(LibraryAssetDao.Properties.Id.c(filters));
                }

                qb.w(LibraryAssetDao.Properties.VisibleSince.e());
                qb.t(LibraryAssetDao.Properties.FileViewCount);
                qb.t(LibraryAssetDao.Properties.Id);
                // This branch returns without populateTranslations, so these assets carry no
                // default translation attached here. The same holds for the last default branch
                // below.
                return qb.p();

            default:
                return assets;
        }

        // Reached only by NEWLY_ADDED, and by RECENTLY_VIEWED with a file filter outside the cases
        // above. From here the ordering depends on ff alone.
        switch(ff){

            case NOT_VIEWED_FILES: {

                if(filters != null && !filters.isEmpty()){
                    qb.w(LibraryAssetDao.Properties.Id.c(filters));
                }

                qb.w(LibraryAssetDao.Properties.VisibleSince.e());
                qb.w(LibraryAssetDao.Properties.ViewedAt.f());
                qb.t(LibraryAssetDao.Properties.AssignedAt);
                qb.t(LibraryAssetDao.Properties.Id);

                assets= qb.p();
                populateTranslations(c, assets);
                return assets;
            }

            case VIEWED_FILES: {

                if(filters != null && !filters.isEmpty()){
                    qb.w(LibraryAssetDao.Properties.Id.c(filters));
                }

                qb.w(LibraryAssetDao.Properties.VisibleSince.e());
                qb.w(LibraryAssetDao.Properties.ViewedAt.e());

                qb.t(LibraryAssetDao.Properties.ViewedAt);
                qb.t(LibraryAssetDao.Properties.AssignedAt);
                qb.t(LibraryAssetDao.Properties.Id);

                assets= qb.p();
                populateTranslations(c, assets);
                return assets;
            }

            default: {

                if(filters != null && !filters.isEmpty()){
                    qb.w(LibraryAssetDao.Properties.Id.c(filters));
                }

                qb.w(LibraryAssetDao.Properties.VisibleSince.e());
                qb.t(LibraryAssetDao.Properties.AssignedAt);
                qb.t(LibraryAssetDao.Properties.Id);
                return qb.p();
            }
        }
    }

    /**
     * Returns the path assets that match the given filters, view state and ordering.
     */
    public List getFilteredAssets(Context c, List<Long> filters, SortOrder o, FileFilter ff, String search, Long readActionId, Long categoryFilter, Boolean hasCategory) {

        List<LibraryAsset> assets= new ArrayList<LibraryAsset>();
        g_2 qb= assetQuery(search);

        if(o == null){
            o= SortOrder.NOT_VIEWED;
        }

        switch (o) {

            case RECENTLY_VIEWED:

                switch(ff){

                    case ALL_FILES:
                    case NONE: {

                        // viewed assets first, then the ones not viewed yet
                        final g_2 qb1= assetQuery(search);

                        if(filters != null && !filters.isEmpty()){
                            qb1.w(LibraryAssetDao.Properties.Id.c(filters));
                        }

                        qb1.w(LibraryAssetDao.Properties.IsPath.a(1));
                        qb1.w(LibraryAssetDao.Properties.ViewedAt.e());

                        if(hasCategory){
                            qb1.w(LibraryAssetDao.Properties.Id.a(categoryFilter));
                        }

                        qb1.t(LibraryAssetDao.Properties.ViewedAt);
                        qb1.t(LibraryAssetDao.Properties.AssignedAt);
                        qb1.t(LibraryAssetDao.Properties.Id);

                        final List<LibraryAsset> assets1= qb1.p();

                        final g_2 qb2= assetQuery(search);

                        if(filters != null && !filters.isEmpty()){
                            qb2.w(LibraryAssetDao.Properties.Id.c(filters));
                        }

                        qb2.w(LibraryAssetDao.Properties.IsPath.a(1));
                        qb2.w(LibraryAssetDao.Properties.ViewedAt.f());

                        if(hasCategory){
                            qb2.w(LibraryAssetDao.Properties.Id.a(categoryFilter));
                        }

                        qb2.t(LibraryAssetDao.Properties.AssignedAt);
                        qb2.r(LibraryAssetDao.Properties.Id);

                        final List<LibraryAsset> assets2= qb2.p();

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
                            qb.w(LibraryAssetDao.Properties.Id.c(filters));
                        }

                        qb.w(LibraryAssetDao.Properties.IsPath.a(1));
                        qb.w(LibraryAssetDao.Properties.ViewedAt.f());

                        if(hasCategory){
                            qb.w(LibraryAssetDao.Properties.Id.a(categoryFilter));
                        }

                        qb.t(LibraryAssetDao.Properties.AssignedAt);
                        qb.t(LibraryAssetDao.Properties.Id);

                        assets= qb.p();
                        populateTranslations(c, assets);
                        return assets;
                    }

                    case VIEWED_FILES: {

                        if(filters != null && !filters.isEmpty()){
                            qb.w(LibraryAssetDao.Properties.Id.c(filters));
                        }

                        qb.w(LibraryAssetDao.Properties.IsPath.a(1));
                        qb.w(LibraryAssetDao.Properties.ViewedAt.e());

                        if(hasCategory){
                            qb.w(LibraryAssetDao.Properties.Id.a(categoryFilter));
                        }

                        qb.t(LibraryAssetDao.Properties.ViewedAt);
                        qb.t(LibraryAssetDao.Properties.AssignedAt);
                        qb.t(LibraryAssetDao.Properties.Id);

                        assets= qb.p();
                        populateTranslations(c, assets);
                        return assets;
                    }

                    default:
                        break;
                }

                break;

            case NEWLY_ADDED:
                break;

            case ASCENDING:

                if(filters != null && !filters.isEmpty()){
                    qb.w(LibraryAssetDao.Properties.Id.c(filters));
                }

                qb.w(LibraryAssetDao.Properties.IsPath.a(1));
                if(hasCategory){
                    qb.w(LibraryAssetDao.Properties.Id.a(categoryFilter));
                }

                assets= qb.p();
                populateTranslations(c, assets);
                return sortAssets(assets, "Ascending");

            case DESCENDING:

                if(filters != null && !filters.isEmpty()){
                    qb.w(LibraryAssetDao.Properties.Id.c(filters));
                }

                qb.w(LibraryAssetDao.Properties.IsPath.a(1));
                if(hasCategory){
                    qb.w(LibraryAssetDao.Properties.Id.a(categoryFilter));
                }

                assets= qb.p();
                populateTranslations(c, assets);
                return sortAssets(assets, "Descending");

            default:
                return assets;
        }

        switch(ff) {

            case NOT_VIEWED_FILES: {

                if(filters != null && !filters.isEmpty()){
                    qb.w(LibraryAssetDao.Properties.Id.c(filters));
                }

                qb.w(LibraryAssetDao.Properties.IsPath.a(1));
                qb.w(LibraryAssetDao.Properties.ViewedAt.f());

                if(hasCategory){
                    qb.w(LibraryAssetDao.Properties.Id.a(categoryFilter));
                }

                qb.t(LibraryAssetDao.Properties.AssignedAt);
                qb.t(LibraryAssetDao.Properties.Id);

                assets= qb.p();
                populateTranslations(c, assets);
                return assets;
            }

            case VIEWED_FILES: {

                if(filters != null && !filters.isEmpty()){
                    qb.w(LibraryAssetDao.Properties.Id.c(filters));
                }

                qb.w(LibraryAssetDao.Properties.IsPath.a(1));
                qb.w(LibraryAssetDao.Properties.ViewedAt.e());

                if(hasCategory){
                    qb.w(LibraryAssetDao.Properties.Id.a(categoryFilter));
                }

                qb.t(LibraryAssetDao.Properties.ViewedAt);
                qb.t(LibraryAssetDao.Properties.AssignedAt);
                qb.t(LibraryAssetDao.Properties.Id);

                assets= qb.p();
                populateTranslations(c, assets);
                return assets;
            }

            default: {

                if(filters != null && !filters.isEmpty()){
                    qb.w(LibraryAssetDao.Properties.Id.c(filters));
                }

                qb.w(LibraryAssetDao.Properties.IsPath.a(1));
                if(hasCategory){
                    qb.w(LibraryAssetDao.Properties.Id.a(categoryFilter));
                }

                qb.t(LibraryAssetDao.Properties.AssignedAt);
                qb.t(LibraryAssetDao.Properties.Id);
                return qb.p();
            }
        }
    }
}
