/*
 * Stores one feedback entry and its question, choice and file-choice lists in a coroutine on the
 * injected scope. The constructor injects the scope, so submitFeedback can launch at once, and it
 * returns before any write runs. The writes are grouped between clearState() and flushState().
 */
package app.content

import app.acknowledgement.Feedback
import app.di.ComponentFactory
import app.repository.FeedbackRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles background storage of feedback data
 */
class FeedbackSubmission(
    private val feedbackDetails: Feedback,
    val questions: MutableList<*>,
    val choices: MutableList<*>,
    private val fileChoice: MutableList<*>
) {
    @Inject
    lateinit var scope: CoroutineScope

    init {
        ComponentFactory.create().inject(this)
    }

    /**
     * Saves feedback data including questions and choices
     */
    fun submitFeedback() {
        scope.launch {
            FeedbackRepository().apply {
                clearState()
                // The single entry is wrapped in a one-element list and always saved with false as
                // the anonymous flag.
                saveFeedback(listOf(feedbackDetails), false)
                saveQuestions(questions)
                saveChoices(choices)
                saveFileChoices(fileChoice)
                flushState()
            }
        }
    }
}
