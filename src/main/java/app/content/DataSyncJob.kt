/*
 * Saves assessments, translations and certificates in one clearState-to-flushState sequence on the
 * injected scope, then posts a sticky AssessmentExitEvent, the same event AssessmentLoader posts
 * after a non-history fetch.
 */
package app.content

import app.assessment.AssessmentRepository
import app.di.ComponentFactory
import app.ids.AssessmentExitEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class DataSyncJob(
    private val assessments: List<Any>,
    private val translations: List<Any>,
    private val certificates: List<Any>,
    private val published: Boolean,
    private val clean: String,
) {
    @Inject
    lateinit var scope: CoroutineScope

    init {
        ComponentFactory.create().inject(this)
    }

    fun run() {
        scope.launch {
            saveInBackground()
            // Runs only after saveInBackground returns, so subscribers are told only after the
            // flush.
            postCompletion()
        }
    }

    private fun postCompletion() {
        EventBus.getDefault().postSticky(AssessmentExitEvent())
    }

    private fun saveInBackground() {
        val assessmentRepository = AssessmentRepository()
        // If any save throws, flushState is never reached and no event is posted.
        assessmentRepository.clearState()
        // published and clean are passed through unchanged to the repository.
        assessmentRepository.saveAssessments(assessments, published, clean)
        assessmentRepository.saveTranslations(translations)
        assessmentRepository.saveCertificates(certificates)
        assessmentRepository.flushState()
    }
}
