package app.content

import app.di.ComponentFactory
import events.PollsRefreshEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import polls.PollRepository

/**
 * Handles background updates for polls section
 */
class PollsUpdate(val polls: MutableList<*>,
                  val translations: MutableList<*>,
                  val isEnabled: Boolean
) {
    @Inject
    lateinit var scope: CoroutineScope

    init {
        ComponentFactory.create().inject(this)
    }

    private fun postPollsRefresh() {
        EventBus.getDefault().post(PollsRefreshEvent())
    }

    /**
     * Returns immediately; the work runs later in the injected scope.
     */
    fun savePolls() {
        scope.launch {
            // Writes are grouped between clearState() and flushState(); the refresh event follows
            // flushState() in the same coroutine.
            PollRepository().apply {
                clearState()
                saveSurveys(polls, isEnabled)
                savePollTranslations(translations)
                flushState()
            }

            postPollsRefresh()
        }
    }
}
