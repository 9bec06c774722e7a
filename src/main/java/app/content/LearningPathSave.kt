package app.content

import app.di.ComponentFactory
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import learningevents.LearningPathRefreshEvent
import learningpath.LearningPathRepository
import org.greenrobot.eventbus.EventBus

/**
 * Handles background updates of learning paths.
 * Manages storage of learning path data, translations, criteria, and certificates.
 */
class LearningPathSave(
    private val learningPathList: MutableList<*>,
    private val translations: MutableList<*>,
    private val criteria: MutableList<*>,
    private val certificate: List<*>,
    private val isEnabled: Boolean
) {
    @Inject
    lateinit var scope: CoroutineScope

    init {
        ComponentFactory.create().inject(this)
    }

    /**
     * Posts a refresh event once the learning path data is stored
     */
    private fun postRefreshEvent() {
        EventBus.getDefault().post(LearningPathRefreshEvent())
    }

    /**
     * Saves all learning path related data to local cache
     */
    fun saveLearningPath(isEnabled: Boolean) {
        // Uses the isEnabled argument; the constructor's isEnabled is shadowed here and this
        // method never reads it.
        scope.launch {
            LearningPathRepository().apply {
                clearState()
                savePaths(learningPathList, isEnabled)
                saveTranslations(translations)
                saveCriteria(criteria)
                saveCertificates(certificate)
                flushState()
            }

            // Runs after flushState() returns, in the same coroutine, so listeners are notified only
            // after the request was sent.
            postRefreshEvent()
        }
    }
}
