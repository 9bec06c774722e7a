package app.content

import app.di.ComponentFactory
import events.PollsRefreshEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import polls.PollRepository
import qk.c_2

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
        c_2.c().m(PollsRefreshEvent())
    }

    /**
     * Returns immediately; the work runs later in the injected scope.
     */
    fun savePolls() {
        scope.launch {
            // Writes are grouped between start() and commit(); the refresh event follows commit()
            // in the same coroutine.
            PollRepository().apply {
                start()
                saveSurveys(polls, isEnabled)
                savePollTranslations(translations)
                commit()
            }

            postPollsRefresh()
        }
    }
}
