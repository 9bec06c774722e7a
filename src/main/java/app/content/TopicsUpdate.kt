/*
 * Stores topics, translations and certificates in HistoryCache from a coroutine on the injected
 * scope, then posts one EventBus event picked by scenario. The constructor injects the scope, so
 * saveTopics can launch at once, and it returns before any write runs.
 */
package app.content

import app.di.ComponentFactory
import events.AllTopicsEvent
import events.BookmarkedTopicsEvent
import events.TopicsRetrievedEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.repository.HistoryCache

/**
 * Handles background updates for topics section
 */
class TopicsUpdate(
    private val topics: MutableList<*>,
    val translations: MutableList<*>,
    val certificates: MutableList<*>,
    val isEnabled: Boolean,
    val scenario: String
) {
    @Inject
    lateinit var scope: CoroutineScope

    init {
        ComponentFactory.create().inject(this)
    }

    /**
     * Posts the event that matches the scenario
     */
    private fun postScenarioEvent() {
        // The match is exact and case-sensitive, so "history" falls through to the else branch and
        // posts AllTopicsEvent(false).
        if (scenario == "HISTORY") {
            EventBus.getDefault().post(TopicsRetrievedEvent(false))

        } else if (scenario == "BOOKMARKED") {
            EventBus.getDefault().post(BookmarkedTopicsEvent())

        } else {
            EventBus.getDefault().post(AllTopicsEvent(false))
        }
    }

    fun saveTopics() {
        scope.launch {
            HistoryCache().apply {
                clearState()
                // When isEnabled is false, null is stored in place of the scenario, but
                // postScenarioEvent still uses the real scenario.
                saveTopics(
                    topics,
                    if (isEnabled) scenario else null
                )
                saveTranslations(translations)
                saveCertificates(certificates)
                flushState()
            }

            // Posted after flushState() in the same coroutine, so listeners run once the batch is
            // done.
            postScenarioEvent()
        }
    }
}
