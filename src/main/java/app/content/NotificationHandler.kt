/*
 * Stores one notification and its translations in a coroutine on the injected scope, then posts
 * its status on the default EventBus. Inside the coroutine the steps run in order: save the
 * notification, delete its translations, save the new translations, and post the event. Listeners
 * therefore get the event only after all three repository calls return.
 */
package app.content

import app.di.ComponentFactory
import events.NotificationStatusEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.model.Notification
import org.greenrobot.eventbus.EventBus
import app.repository.FirebaseNotificationRepository

class NotificationHandler(
    private val firebaseNotification: Notification
) {
    @Inject
    lateinit var scope: CoroutineScope

    init {
        ComponentFactory.create().inject(this)
    }

    fun processNotification() {
        scope.launch {
            FirebaseNotificationRepository.getInstance().saveNotification(
                firebaseNotification
            )

            FirebaseNotificationRepository.getInstance().deleteNotificationTranslations(
                firebaseNotification
            )

            FirebaseNotificationRepository.getInstance().saveNotificationTranslations(
                firebaseNotification.translations
            )

            // The event carries the notification's firebaseId and isViewed values as they are when
            // the writes finish.
            EventBus.getDefault().post(NotificationStatusEvent(
                firebaseNotification.firebaseId,
                firebaseNotification.isViewed
            ))
        }
    }
}
