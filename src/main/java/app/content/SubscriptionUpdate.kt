package app.content

import app.di.ComponentFactory
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.repository.SubscriptionRepository

/**
 * Handles background storage of the subscription list
 */
class SubscriptionUpdate(
    private val subscriptionList: MutableList<*>,
    private val isEnabled: Boolean
) {
@Inject
lateinit var scope: CoroutineScope

/**
 * Must run in init: scope is lateinit, and submitSubscriptions would throw if it were still unset.
 */
init {
    ComponentFactory.create().inject(this)
}

    /**
     * Stores the subscription list in the local database
     */
    fun submitSubscriptions() {
        scope.launch {
            SubscriptionRepository().saveSubscriptions(subscriptionList, isEnabled)
        }
    }
}
