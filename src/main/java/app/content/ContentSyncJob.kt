/*
 * Persists a batch of library assets with everything derived from them: categories, category
 * links, renditions, thumbnails, translations, and either a topic or an assessment they belong to.
 * run executes three steps in order inside one coroutine: collectData fills the instance lists
 * from the assets and the local topic or assessment cache, syncToDb writes them between clearState
 * and flushState, and postLoadEvent announces the result. The lists and postEventCode are shared
 * state, so the later steps depend on collectData having run first. A positive topicId takes
 * precedence over assessmentId.
 */
package app.content

import app.assessment.AssessmentRepository
import app.di.ComponentFactory
import app.event.ContentPreparedEvent
import events.AssetsPersistedEvent
import app.filter2.AssessmentFilterRepository
import app.filter2.LibraryAssetRepository
import app.filter2.TopicFilterService
import app.model3.AssetLink
import app.model3.AssetTranslation
import app.model3.BadgeGroup
import app.model3.BadgeTranslation
import app.model3.Category
import app.model3.CommentLink
import app.model3.LibraryAsset
import app.model3.Thumbnail
import app.model3.TopicFilter
import app.model3.TopicFilterTranslation
import app.model3.UserLink
import app.repository.HistoryCache
import app.util3.LogUtils as Logger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class ContentSyncJob(
    private val libraryAssets: List<LibraryAsset>,
    private val replace: Boolean,
    private val topicId: Long?,
    private val assessmentId: Long?,
    private val isFrom: String,
) {
    @Inject
    lateinit var scope: CoroutineScope

    /**
     * Filled only by collectData and read by syncToDb; they start empty for each new job.
     */
    private val assetDetails = ArrayList<Any>()
    private val thumbnails = ArrayList<Thumbnail>()
    private val categories = ArrayList<Category>()
    private val topicTranslations = ArrayList<TopicFilterTranslation>()
    private val assessmentTranslations = ArrayList<BadgeTranslation>()
    private val assetLinks = ArrayList<CommentLink>()
    private val assetTranslations = ArrayList<AssetTranslation>()
    /**
     * Set to "TOPIC" or "ASSESSMENT" by collectData; stays null when neither id is positive, which
     * makes postLoadEvent post the event without an id.
     */
    private var postEventCode: String? = null
    private var assessments = ArrayList<AssetLink>()
    private var topics = ArrayList<UserLink>()

    init {
        ComponentFactory.create().inject(this)
    }

    fun run() {
        scope.launch {
            collectData()
            syncToDb()
            postLoadEvent()
        }
    }

    private fun syncToDb() {
        val libraryAssetService = LibraryAssetRepository()
        val topicFilterService = TopicFilterService()
        val assessmentRepository = AssessmentFilterRepository()
        libraryAssetService.clearState()
        libraryAssetService.saveAssets(libraryAssets, replace)
        libraryAssetService.saveCategories(categories, replace)
        // Each asset's category links replace the ones stored for it.
        val linksByAsset = assetLinks.groupBy { it.getAssetId() }
        // Loops over the assets, not the grouped links, so an asset with no categories still gets
        // a call with an empty list.
        for (asset in libraryAssets) {
            libraryAssetService.saveCategoryJoins(linksByAsset[asset.getFileId()].orEmpty(), asset.getFileId())
        }
        // These repository calls are not made at all when their lists are empty.
        if (assetDetails.isNotEmpty()) {
            libraryAssetService.saveAssetRenditions(assetDetails, replace)
        }
        if (thumbnails.isNotEmpty()) {
            libraryAssetService.saveThumbnailRenditions(thumbnails, replace)
        }

        if (assetTranslations.isNotEmpty()) {
            libraryAssetService.saveTranslations(assetTranslations, replace)
        }

        // When both ids are positive, only the topic branch runs. Ids that are null, zero or
        // negative skip both branches, so only asset data is written.
        if (topicId != null && topicId > 0) {
            // The topic is stored (inserted, or replaced if present) before its translations and asset joins are rewritten.
            topicFilterService.saveTopic(TopicFilter(topicId))

            if (topicTranslations.isNotEmpty()) {
                topicFilterService.saveTranslations(topicTranslations, topicId)
            }

            if (topics.isNotEmpty()) {
                libraryAssetService.saveTopicJoins(topics, topicId, replace)
            }
        } else if (assessmentId != null && assessmentId > 0) {
            assessmentRepository.saveSettings(BadgeGroup(assessmentId))

            if (assessmentTranslations.isNotEmpty()) {
                assessmentRepository.saveTranslations(assessmentTranslations, assessmentId)
            }
            if (assessments.isNotEmpty()) {
                libraryAssetService.saveAssessments(assessments, assessmentId, replace)
            }
        }

        // Pairs with clearState above; it runs only if every save in between has returned.
        libraryAssetService.flushState()
    }

    private fun collectData() {
        for (asset in libraryAssets) {
            // For example, an asset with categories 3 and 4 adds two links and adds both
            // categories to categories; a category shared by two assets is added once per asset.
            for (category in asset.getCategories()) {
                assetLinks.add(CommentLink(null, asset.getFileId(), category.getId()))
            }

            categories.addAll(asset.getCategories())

            assetTranslations.addAll(asset.getTranslations())

            // Each translation contributes its first thumbnail, if it has any
            for (translation in asset.getTranslations()) {
                if (translation.thumbnails.isNotEmpty()) {
                    thumbnails.add(translation.thumbnails[0])
                }
            }
        }

        // Only the NullPointerException from a missing cached topic or assessment is caught here.
        // The links and postEventCode are set before that lookup, so on that failure the joins are
        // still saved and the event still carries the id; only the translations stay empty.
        try {
            if (topicId != null && topicId > 0) {
                postEventCode = "TOPIC"
                // A fresh list each run; each asset gets one link to the topic, so three assets
                // with topicId 5 give three links all pointing at 5.
                topics = ArrayList()
                for (asset in libraryAssets) {
                    topics.add(UserLink(null, asset.getFileId(), topicId))
                }

                val topic = HistoryCache().getTopic(topicId)!!
                for (translation in topic.getTranslations()) {
                    val topicTranslation =
                        TopicFilterTranslation(
                            null,
                            topicId,
                            translation.getTitle(),
                            translation.getDescription(),
                            translation.getLanguage(),
                            translation.isDefault(),
                        )
                    topicTranslations.add(topicTranslation)
                }
            } else if (assessmentId != null && assessmentId > 0) {
                postEventCode = "ASSESSMENT"
                assessments = ArrayList()
                for (asset in libraryAssets) {
                    assessments.add(AssetLink(null, asset.getFileId(), assessmentId))
                }

                val assessment = AssessmentRepository().getAssessment(assessmentId)!!
                for (translation in assessment.getTranslations()) {
                    val assessmentTranslation =
                        BadgeTranslation(
                            null,
                            assessmentId,
                            translation.getTitle(),
                            translation.getDescription(),
                            translation.getLanguage(),
                            translation.isDefault(),
                        )
                    assessmentTranslations.add(assessmentTranslation)
                }
            }
        } catch (exception: NullPointerException) {
            Logger.logMessage(exception.message)
        }
    }

    private fun postLoadEvent() {
        // ContentPreparedEvent is posted on every run, before the more specific
        // AssetsPersistedEvent; neither is sticky.
        EventBus.getDefault().post(ContentPreparedEvent())
        // For example, topicId 5 posts id 5 with code "TOPIC", while topicId null and assessmentId
        // 7 posts 7 with "ASSESSMENT".
        if (postEventCode != null && (postEventCode == "ASSESSMENT" || postEventCode == "TOPIC")) {
            // The posted id is the topic's when one is set, otherwise the assessment's
            EventBus.getDefault().post(
                AssetsPersistedEvent(isFrom, if (topicId != null && topicId > 0) topicId else assessmentId, postEventCode),
            )
        } else {
            EventBus.getDefault().post(AssetsPersistedEvent(isFrom))
        }
    }
}
