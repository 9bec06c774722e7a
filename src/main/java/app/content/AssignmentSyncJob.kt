package app.content

import app.assignment.AssignmentRepository
import app.assignmentevent.AssignmentsUpdatedEvent
import app.di.ComponentFactory
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import qk.c_2

/**
 * Writes assignments and their translations in one repository transaction, then posts
 * AssignmentsUpdatedEvent.
 */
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
            // If either save throws, endTransaction and the completion event are both skipped.
            assignmentRepository.beginTransaction()
            assignmentRepository.saveAssignments(assignments, published, clean)
            assignmentRepository.saveTranslations(translations)
            assignmentRepository.endTransaction()
            postCompletion()
        }
    }

    private fun postCompletion() {
        c_2.c().p(AssignmentsUpdatedEvent())
    }
}
