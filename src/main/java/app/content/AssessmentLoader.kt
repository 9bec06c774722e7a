/*
 * Fetches one assessment's details, or its history details, from the server on an injected
 * coroutine scope and caches the result locally. fetchAssessment picks the endpoint by the history
 * flag, and AssessmentLoadCallback receives the reply, parses it, tags it with that flag and
 * stores it. Screens learn of the update through EventBus: a sticky event whose type depends on
 * history, plus an IdHolder when notify is set. The scope must be injected in init before
 * fetchAssessment is called.
 */
package app.content

import android.content.Context
import android.util.Log
import app.api.AssessmentApi
import app.callback.ApiResultCallback
import app.di.ComponentFactory
import app.ids.AssessmentExitEvent
import app.ids.AssessmentHistoryEvent
import app.ids.IdHolder
import app.util3.AssessmentResultUtils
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
import org.json.JSONObject

class AssessmentLoader(
    val context: Context,
    val assessmentId: Long,
    val history: Boolean,
    val notify: Boolean,
) {
    private val tag = AssessmentLoader::class.java.simpleName

    @Inject
    lateinit var scope: CoroutineScope

    init {
        // Fills the lateinit scope; fetchAssessment would throw
        // UninitializedPropertyAccessException if this injection had not run first.
        ComponentFactory.create().inject(this)
    }

    fun fetchAssessment() {
        scope.launch {
            val assessmentApi = AssessmentApi(context)
            val loadCallback = AssessmentLoadCallback(this@AssessmentLoader)
            if (history) {
                assessmentApi.getAssessmentHistoryDetails(assessmentId, loadCallback)
            } else {
                assessmentApi.getAssessmentDetails(assessmentId, loadCallback)
            }
        }
    }

    internal class AssessmentLoadCallback(private val loader: AssessmentLoader) : ApiResultCallback<Any> {

        override fun onSuccess(data: Any) {
            // Any payload that is not ApiResponse throws ClassCastException. That exception falls
            // outside the types handleResponse catches.
            handleResponse(data as ApiResponse)
        }

        /**
         * Failure only logs a warning with the assessment id; no event is posted, so listeners are
         * not told.
         */
        override fun onFailure(code: Int?, meta: String?) {
            Logger.logWithLevel(
                Log.WARN,
                loader.tag,
                "${loader.context.getString(R.string.update_assessment_failed)} ${loader.assessmentId}",
            )
        }

        fun handleResponse(response: ApiResponse) {
            try {
                val responseObject: JSONObject? = ResponseParser.parse(response)

                // The flag is written into the parsed JSON before caching, so the stored result
                // records which endpoint produced it; when parsing yields null this is skipped and
                // null reaches the cache.
                responseObject?.put("history", loader.history)
                AssessmentResultUtils.cacheTestResultFromJson(responseObject, false, null)
                EventBus.getDefault().postSticky(
                    if (loader.history) AssessmentHistoryEvent() else AssessmentExitEvent(),
                )
                if (loader.notify) {
                    EventBus.getDefault().post(IdHolder(loader.assessmentId))
                }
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
