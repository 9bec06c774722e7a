/*
 * Saves assignments and their translations in one clearState-to-flushState sequence on the
 * injected scope, then posts a sticky AssignmentsUpdatedEvent. The steps run in order inside one
 * coroutine, so the event only follows a completed flush.
 */
package app.content

import app.assignment.AssignmentRepository
import app.assignmentevents.AssignmentsUpdatedEvent
import app.di.ComponentFactory
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class AssignmentSyncJob(
    private val assignments: List<Any>,
    val translations: List<Any>,
    val published: Boolean,
    val clean: String,
) {
    @Inject
    lateinit var scope: CoroutineScope

    init {
        ComponentFactory.create().inject(this)
    }

    fun run() {
        scope.launch {
            val assignmentRepository = AssignmentRepository()
            // If either save throws, flushState and the completion event are both skipped.
            assignmentRepository.clearState()
            assignmentRepository.saveAssignments(assignments, published, clean)
            assignmentRepository.saveTranslations(translations)
            assignmentRepository.flushState()
            postCompletion()
        }
    }

    private fun postCompletion() {
        // Sticky, so a subscriber that registers after the sync finishes still receives it.
        EventBus.getDefault().postSticky(AssignmentsUpdatedEvent())
    }
}
