/*
 * Reacts to a push notification by refreshing the topic it points at. loadAction, on the injected
 * scope, checks that the notification is actionable, reads its payload id as the topic id and asks
 * TopicApi for that topic. TopicUpdateCallback then parses the reply into a Topic, stores it with
 * its translations and certificates in HistoryCache, and posts a sticky TopicUpdatedEvent.
 */
package app.content

import android.content.Context
import android.util.Log
import app.api.TopicApi
import app.callback.ApiResultCallback
import app.di.ComponentFactory
import app.event.TopicUpdatedEvent
import app.model.Notification
import app.model.Topic
import app.repository.HistoryCache
import app.util3.LogUtils as Logger
import app.util3.ResponseParser
import `in`.galrelix.rapl.R
import `in`.galrelix.rapl.exceptions.ModelCastException
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import network.ApiResponse
import org.greenrobot.eventbus.EventBus
import org.json.JSONException

class FirebaseNotificationHandler(
    val context: Context,
    private val firebaseNotification: Notification,
) {

    @Inject
    lateinit var scope: CoroutineScope

    init {
        ComponentFactory.create().inject(this)
    }

    fun loadAction() {
        scope.launch {
            // Non-actionable notifications do nothing: no request and no event.
            if (firebaseNotification.isActionable()) {
                val actionId = firebaseNotification.getPayloadId().toLong()
                val topicApi = TopicApi(context)
                topicApi.fetchTopic(actionId, TopicUpdateCallback(HistoryCache(), actionId, this@FirebaseNotificationHandler))
            }
        }
    }

    companion object {
        /**
         * Shared by every callback instance through the companion, since the nested class holds no
         * tag of its own.
         */
        private val tag = FirebaseNotificationHandler::class.java.simpleName
    }

    internal class TopicUpdateCallback(
        private val cache: HistoryCache,
        private val actionId: Long,
        private val handler: FirebaseNotificationHandler,
    ) : ApiResultCallback<Any> {

        override fun onSuccess(data: Any) {
            handleResponse(data as ApiResponse)
        }

        override fun onFailure(code: Int?, meta: String?) {
            Logger.logWithLevel(Log.WARN, tag, "${handler.context.getString(R.string.update_topic_failed)}$actionId")
        }

        fun handleResponse(response: ApiResponse) {
            try {
                val transformedResponse = ResponseParser.parse(response)
                val topic = Topic.fromJson(transformedResponse)
                // The three cache writes run in this order; if one throws, the later writes and
                // the event are skipped, and the caught exception types are only logged.
                cache.saveTopic(topic)
                cache.saveTranslations(topic.getTranslations())
                cache.saveCertificates(topic.getCertificates())

                // Sticky and carrying the topic id, so a screen opened later can tell which topic
                // was refreshed.
                EventBus.getDefault().postSticky(TopicUpdatedEvent(actionId, true))
            } catch (exception: IOException) {
                Logger.logMessage(Log.getStackTraceString(exception))
            } catch (exception: JSONException) {
                Logger.logMessage(Log.getStackTraceString(exception))
            } catch (exception: ModelCastException) {
                Logger.logMessage(Log.getStackTraceString(exception))
            }
        }
    }
}
