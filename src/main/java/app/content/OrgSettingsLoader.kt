/*
 * Refreshes the current organization's settings from the server and spreads them across local
 * storage and the user session. fetchOrgSettings reads the current org's domain from
 * OrgRepository, sends it in an orgLogin request on the injected scope, and hands the same
 * repository instance to OrgSettingsCallback. The callback parses the reply into an Organization,
 * saves it in the repository and as raw JSON through OrgUtils, passes a RecentOrganization built
 * from it to the session's setCategories, and posts OrganizationUpdatedEvent.
 */
package app.content

import android.content.Context
import android.util.Log
import app.api.AccountApi
import app.callback.ApiResultCallback
import app.di.ComponentFactory
import app.event.OrganizationUpdatedEvent
import app.model.Organization
import app.model.RecentOrganization
import app.repository.OrgRepository
import app.util3.LogUtils as Logger
import app.util3.OrgUtils
import app.util3.ResponseParser
import `in`.galrelix.rapl.BaseApplication
import `in`.galrelix.rapl.exceptions.ModelCastException
import java.io.IOException
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import network.ApiResponse
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class OrgSettingsLoader(val context: Context) {
    @Inject
    lateinit var scope: CoroutineScope

    init {
        ComponentFactory.create().inject(this)
    }

    fun fetchOrgSettings() {
        scope.launch {
            val accountApi = AccountApi(context)
            val orgRepository = OrgRepository()
            val orgSlug = orgRepository.getCurrentOrg().getDomain()
            val jsonObject = JSONObject()
            // A JSONException here is only logged; the request is still sent, with whatever the
            // object holds.
            try {
                jsonObject.put("domain", orgSlug)
            } catch (exception: JSONException) {
                Logger.logMessage(Log.getStackTraceString(exception))
            }
            accountApi.orgLogin(jsonObject, orgSlug, OrgSettingsCallback(orgRepository, this@OrgSettingsLoader))
        }
    }

    companion object {
        private val tag = OrgSettingsLoader::class.java.simpleName
    }

    internal class OrgSettingsCallback(
        private val repository: OrgRepository,
        private val loader: OrgSettingsLoader,
    ) : ApiResultCallback<Any> {

        override fun onSuccess(data: Any) {
            handleResponse(data as ApiResponse)
        }

        /**
         * Logs a fixed message at warning level; code and meta are not used and no event is
         * posted.
         */
        override fun onFailure(code: Int?, meta: String?) {
            Logger.logWithLevel(Log.WARN, tag, "Org setting update job failed")
        }

        fun handleResponse(response: ApiResponse) {
            try {
                val jsonObject: JSONObject? = ResponseParser.parse(response)
                val org = Organization.fromJson(jsonObject)
                repository.saveOrg(org)
                OrgUtils.saveOrg(jsonObject.toString())

                val recentOrganization =
                    RecentOrganization().apply {
                        setId(org.getId())
                        setSlug(org.getDomain())
                        setName(org.getName())
                        setLogo(org.getLogo())
                        // Stamped with the current time, so each successful refresh marks the
                        // organization as just accessed.
                        setLastAccessedAt(Date())
                    }

                (loader.context as BaseApplication).getUserSession().setCategories(recentOrganization)

                // Not sticky, so only subscribers registered at this moment receive it; it follows
                // the session update, so listeners already see the new organization there.
                EventBus.getDefault().post(OrganizationUpdatedEvent())
            } catch (exception: ModelCastException) {
                Logger.logMessage(Log.getStackTraceString(exception))
            } catch (exception: JSONException) {
                Logger.logMessage(Log.getStackTraceString(exception))
            } catch (exception: IOException) {
                Logger.logMessage(Log.getStackTraceString(exception))
            }
        }
    }
}
