/*
 * Shows the user's learning path history as a paged list with pull-to-refresh and an empty state.
 * Each onResume registers for EventBus and calls reloadPaths, which clears the list, adapter and
 * pagination, rebuilds the RecyclerView, then either requests page 1 from LearningPathApi or,
 * without network, shows what the repository holds. A successful response is parsed on the UI
 * thread; each path is flagged as history and saved through LearningPathSave, and pagination is
 * stored. Rows are filled only from LearningPathRepository in updateEmptyState, which runs offline
 * or when a PathsUpdatedEvent arrives. PathScrollListener asks for later pages through
 * fetchPaths(false).
 */
package app.ui

import app.content.LearningPathSave
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.LearningPathAdapter2
import app.callback.ApiResultCallback
import app.callback.EndlessScrollListener
import app.model.Pagination
import learningpath.LearningPathRepository
import learningpath.LearningPath
import `in`.galrelix.rapl.R
import `in`.galrelix.rapl.exceptions.ModelCastException
import `in`.galrelix.rapl.helpers.LinearLayoutManagerWrapper
import java.io.IOException
import java.util.ArrayList
import app.api.LearningPathApi
import kotlin.math.ceil
import app.binding.FragmentLearningPathHistoryBinding
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import events.PathsUpdatedEvent
import network.ApiResponse
import app.util3.AppHelper
import app.util3.FontManager
import app.util3.LogUtils
import app.util3.ResponseParser

class LearningPathHistoryFragment : Fragment() {

    /**
     * Set in onCreateView; bindViews and the view fields below are unusable before that.
     */
    private lateinit var binding: FragmentLearningPathHistoryBinding
    private lateinit var progressBar: ProgressBar
    private lateinit var pathRefresher: SwipeRefreshLayout
    private lateinit var noHistoryPathLayout: LinearLayout
    private lateinit var contentLayout: ConstraintLayout
    private lateinit var emptyStateView: View
    private lateinit var oopsText: TextView
    private lateinit var checkInternetText: TextView
    private lateinit var noInternetText: TextView
    private lateinit var recyclerView: RecyclerView

    /**
     * Set in onAttach only when the context is an Activity; several methods dereference it with
     * !!, so they must run after attach.
     */
    internal var hostActivity: Activity? = null
    private var apiClient: LearningPathApi? = null
    private var dataLoaded = false
    private var loadingInProgress: Boolean = false
    private var pathAdapter: LearningPathAdapter2? = null
    /**
     * Null means no page has been parsed yet, which makes fetchPaths request page 1;
     * PathScrollListener reads it to decide whether to load more.
     */
    internal var pagination: Pagination? = null
    private var totalItems: Int = 0

    private var scrollListener: EndlessScrollListener? = null
    /**
     * Working copy of the repository contents, cleared and refilled in updateEmptyState before it
     * is handed to the adapter.
     */
    private var historyPaths: MutableList<LearningPath>? = ArrayList()
    private val historyRepository = LearningPathRepository()

    companion object Factory {
        @JvmStatic
        fun newInstance(): LearningPathHistoryFragment = LearningPathHistoryFragment()
    }

    private fun bindViews() {
        progressBar = binding.historyLoader
        pathRefresher = binding.historyRefreshLayout
        noHistoryPathLayout = binding.noHistory
        contentLayout = binding.history
        emptyStateView = binding.noInternetConnectionContainer.container
        oopsText = binding.noInternetConnectionContainer.oopsText
        checkInternetText = binding.noInternetConnectionContainer.checkInternetText
        noInternetText = binding.noInternetConnectionContainer.noInternetText
        recyclerView = binding.historyPathHolder

        pathRefresher.setOnRefreshListener { onRefresh() }
    }

    /**
     * reloadPaths returns once the request is started, so the spinner is switched off right away
     * rather than when the response arrives.
     */
    private fun onRefresh() {
        pathRefresher.isRefreshing = true
        reloadPaths()
        pathRefresher.isRefreshing = false
    }

    /**
     * Pagination must be nulled before fetchPaths so the request starts again at page 1;
     * setupRecyclerView replaces the adapter with an empty one.
     */
    private fun reloadPaths() {
        pathAdapter = null
        historyPaths?.clear()
        pagination = null
        setupRecyclerView()
        if (AppHelper.Utils.isNetworkAvailable(hostActivity!!)) {
            fetchPaths(true)
        } else {
            updateEmptyState(false)
        }
    }

    private fun getHistoryPaths(): MutableList<LearningPath> = historyRepository.getLearningPathHistory()

    /**
     * force is passed unchanged to LearningPathSave: reloadPaths passes true, scroll-driven page
     * loads pass false.
     */
    internal fun fetchPaths(force: Boolean) {
        val callback = object : ApiResultCallback<Any?> {
            // Captured when the callback is built, so the response is handled with the activity
            // that existed at request time.
            private val activity: Activity? = hostActivity

            // The result must be an ApiResponse. Any other type throws a ClassCastException, which the
            // catches below do not handle.
            override fun onSuccess(result: Any?) = handleSuccess(result as ApiResponse)

            // A failed request only resets the flags; the list and empty state are left as they
            // are.
            override fun onFailure(errorCode: Int?, errorMessage: String?) {
                dataLoaded = false
                loadingInProgress = false
            }

            private fun handleSuccess(response: ApiResponse) {
                try {
                    val parsed = ResponseParser.parseResponse(response)
                    // A null parse result or a missing activity drops the response without any
                    // message.
                    if (parsed != null && activity != null) {
                        dispatchResponse(this@LearningPathHistoryFragment, parsed, activity, force)
                    }
                } catch (e: IOException) {
                    dataLoaded = false
                    loadingInProgress = false
                    LogUtils.logMessage(Log.getStackTraceString(e))
                } catch (e: JSONException) {
                    dataLoaded = false
                    loadingInProgress = false
                    LogUtils.logMessage(Log.getStackTraceString(e))
                }
            }
        }

        // Example: currentPage 2 with totalPages 5 requests page 3; when totalPages is 0 no
        // request is sent at all.
        val nextPage = when {
            pagination == null -> 1
            pagination!!.totalPages > 0 -> pagination!!.currentPage + 1
            else -> return
        }
        LearningPathApi(hostActivity).loadPathsHistory(nextPage, callback)
    }

    /**
     * Parsing is moved to the UI thread through the current hostActivity; if that is null by then,
     * the response is not processed.
     */
    private fun dispatchResponse(fragment: LearningPathHistoryFragment, jsonResponse: JSONObject, activity: Activity, force: Boolean) {
        hostActivity?.runOnUiThread {
            parseResponse(jsonResponse, fragment, force, activity)
        }
    }

    /**
     * Expects a "list" array and a "pagination" object; only ModelCastException is caught here.
     */
    private fun parseResponse(jsonResponse: JSONObject, fragment: LearningPathHistoryFragment, force: Boolean, cachedContext: Activity) {
        val paths: MutableList<LearningPath> = ArrayList()
        // Translations, criteria and certificates of all paths are gathered so LearningPathSave
        // receives them together with the paths.
        val translations: MutableList<Any> = ArrayList()
        val criteria: MutableList<Any> = ArrayList()
        val certificates: MutableList<Any> = ArrayList()

        try {
            val pathArray: JSONArray = jsonResponse.getJSONArray("list")
            for (i in 0 until pathArray.length()) {
                val learningPath = LearningPath.fromJson(pathArray.getJSONObject(i))
                learningPath.setHistory(true)
                paths.add(learningPath)
                translations.addAll(learningPath.translations)
                criteria.addAll(learningPath.criteria)
                certificates.addAll(learningPath.certificates)
            }

            fragment.pagination = Pagination.fromJson(jsonResponse.getJSONObject("pagination"))

            if (fragment.pagination != null) {
                totalItems = fragment.pagination!!.totalCount
                val totalCount = totalItems.toFloat()
                val perPage = fragment.pagination!!.perPage
                // Example: totalCount 45 and perPage 10 give ceil(4.5) = 5, so the end marker
                // appears once currentPage is 5.
                val total = ceil((totalCount / perPage).toDouble()).toInt()
                if (fragment.pagination!!.currentPage == total) {
                    // No-op if the adapter has not been created.
                    fragment.pathAdapter?.setEndMarkerVisible(true)
                }
            }

            // Mark data as loaded
            dataLoaded = true

            // Save data
            LearningPathSave(paths, translations, criteria, certificates, force).saveLearningPath(force)
        } catch (e: ModelCastException) {
            LogUtils.logMessage(Log.getStackTraceString(e))
            // A model that cannot be cast ends the host activity after showing the exception
            // message.
            AppHelper.Utils.showLongToast(cachedContext, e.message!!)
            cachedContext.finish()
        }
    }

    private fun setupViews() {
        apiClient = LearningPathApi(hostActivity)
        val rootView = binding.root
        applyTypefaces(rootView)
        binding.historyRefreshLayout.visibility = View.VISIBLE
        binding.historyRefreshLayout.setColorSchemeResources(R.color.navyBlue)

        // These three views belong to the no-connection container, not to the root layout handled
        // by applyTypefaces.
        oopsText.typeface = FontManager.getTypeface("worksansSemiBold")
        checkInternetText.typeface = FontManager.getTypeface("worksansRegular")
        noInternetText.typeface = FontManager.getTypeface("worksansSemiBold")
    }

    /**
     * Starts with an empty adapter; rows arrive later through updatePath in showPaths.
     */
    private fun setupRecyclerView() {
        if (AppHelper.isRtlLanguage) {
            // Mirrors the list horizontally for right-to-left languages.
            recyclerView.rotationY = 180f
        }

        // Initialize the adapter and layout manager
        pathAdapter = hostActivity?.let {
            // Stays null when no host activity is attached, leaving the list without an adapter.
            LearningPathAdapter2(ArrayList(), it)
        }
        val layoutManager: LinearLayoutManager = LinearLayoutManagerWrapper(hostActivity, LinearLayoutManager.VERTICAL, false)

        // Apply adapter and layout manager to recyclerView
        recyclerView.adapter = pathAdapter
        recyclerView.layoutManager = layoutManager

        // Set up scroll listener for pagination
        scrollListener = PathScrollListener( layoutManager, this)
        // Page loads are triggered from scrolling through this listener.
        recyclerView.addOnScrollListener(scrollListener as EndlessScrollListener)
    }

    private fun applyTypefaces(rootView: View) {
        // Both ids must exist in the inflated layout or the !! throws.
        val created = rootView.findViewById<TextView>(R.id.make_history)!!
        val empty = rootView.findViewById<TextView>(R.id.empty_history)!!
        created.typeface = FontManager.getTypeface("worksansSemiBold")
        empty.typeface = FontManager.getTypeface("worksansRegular")
    }

    private fun showPaths() {
        recyclerView.visibility = View.VISIBLE
        historyPaths?.also {
            pathAdapter?.updatePath(it, 0)
        }
    }

    /**
     * The shown list always comes from the repository; the network path only saves data, so it
     * reaches the screen here.
     */
    private fun updateEmptyState(isFromServer: Boolean) {
        historyPaths?.clear()
        historyPaths?.addAll(getHistoryPaths())

        // A non-empty repository shows the list; otherwise the no-history layout replaces it.
        if (historyPaths?.isNotEmpty() == true) {
            recyclerView.visibility = View.VISIBLE
            noHistoryPathLayout.visibility = View.GONE
            showPaths()
        } else {
            recyclerView.visibility = View.GONE
            noHistoryPathLayout.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the fragment, so registering again is skipped when
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        reloadPaths()
    }

    /**
     * Delivered on the main thread, so it may change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPathsUpdated(event: PathsUpdatedEvent) {
        dataLoaded = false
        updateEmptyState(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            hostActivity = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLearningPathHistoryBinding.inflate(layoutInflater, container, false)
        // bindViews must run first because setupViews and setupRecyclerView use the fields it
        // assigns.
        bindViews()
        setupViews()
        setupRecyclerView()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onResume.
        EventBus.getDefault().unregister(this)
    }
}
