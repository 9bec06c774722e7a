package app.content

import app.di.ComponentFactory
import app.repository.VacationRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles background storage of the user's vacations
 */
class VacationsUpdate(private val myVacations: MutableList<*>, private val isEnabled: Boolean) {
    @Inject
    lateinit var scope: CoroutineScope

    init {
        ComponentFactory.create().inject(this)
    }

    /**
     * Stores the vacation list in the local database
     */
    fun saveVacations() {
        // Returns before the save runs; myVacations is read when the coroutine executes, so later
        // changes to the list may be included.
        scope.launch {
            VacationRepository().saveVacations(myVacations, isEnabled)
        }
    }
}
