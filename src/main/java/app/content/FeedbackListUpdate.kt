package app.content

import app.di.ComponentFactory
import app.repository.FeedbackRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles background updates for the feedback list
 */
class FeedbackListUpdate(
    private val feedbackList: MutableList<*>,
    private val anonymous : Boolean
) {
    @Inject
    lateinit var scope: CoroutineScope

    init {
        ComponentFactory.create().inject(this)
    }

    /**
     * Stores the feedback list in the background
     */
    fun submitFeedbackList() {
        // The call returns before saveFeedback runs, and the caller gets no result or error
        // back.
        scope.launch {
            FeedbackRepository().saveFeedback(feedbackList, anonymous)
        }
    }
}
