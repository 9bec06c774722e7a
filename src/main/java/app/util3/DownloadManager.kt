/*
 * Tracks asset downloads keyed by their source string. Each transfer runs as a coroutine on an IO
 * scope, and its job is stored in a map so it can be found, replaced or cancelled. startDownload
 * first cancels any running download for the same source. It then either opens a copy already in
 * internal storage or launches the task. Both the task's callback and the job's completion handler
 * call removeJob, which drops the entry only while it still holds that same job, so a newer
 * download for the source is kept.
 */
package app.util3

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import app.api.AssetDownloadTask
import `in`.galrelix.rapl.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import app.model.FileDownload
import vo.DownloadRequest
import me.drakeet.support.toast.ToastCompat

/**
 * The context is used for toasts and file lookup, and is handed to every AssetDownloadTask.
 */
class DownloadManager(val context: Context) {
    interface Callback {
        fun onComplete()
    }

    /**
     * Holds the most recently launched download job; since it is lateinit, reading it before the
     * first launch throws.
     */
    lateinit var assetDownloadJob: Job

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Applies only to launches on scope that bring no handler of their own; startDownload passes
     * broadcastError, which replaces this one in that coroutine's context.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        ToastCompat.makeText(
            context,
            context.getString(
                R.string.unexpected_error
            ),
            Toast.LENGTH_SHORT
        ).show()

        LogUtils.logMessage(Log.getStackTraceString(exception))
    }

    /**
     * A supervisor job, so one failing download cancels neither the scope nor the other downloads.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(
        job +
            Dispatchers.IO +
            exceptionHandler
    )

    /**
     * Keys are download sources, not asset ids; each value pairs the asset id with its running
     * job.
     */
    private var jobs = HashMap<String, FileDownload>()

    /**
     * Iterates over a copy because cancel removes entries from jobs, and removing while looping
     * over its own key set would throw ConcurrentModificationException.
     */
    fun cancelAll() {
        val copy = HashSet<String>()
        copy.addAll(jobs.keys)

        for (uuid in copy)
            cancel(uuid)
    }

    /**
     * An unknown key does nothing; an entry whose job is already cancelled stays in the map until
     * removeJob drops it.
     */
    fun cancel(key: String) {
        if (jobs.containsKey(key)) {
            val job = jobs[key]

            if (!job?.downloadJob?.isCancelled!!) {
                job.downloadJob.cancel()
                jobs.remove(key)
            }
        }
    }

    /**
     * With a null source this shows a long toast and returns without calling the callback. The
     * file name joins id, name and extension as they are, so asset 42, name "report" and extension
     * ".pdf" give "42report.pdf"; a null part becomes the text "null".
     */
    fun startDownload(
        downloadingAssetDetailsVO: DownloadRequest,
        persist: Boolean,
        callback: Callback?,
        authKey: String?
    ) {
        if (downloadingAssetDetailsVO.source == null) {
            Toast.makeText(
                context,
                "${downloadingAssetDetailsVO.assetId} has invalid source",
                Toast.LENGTH_LONG
            ).show()

            return
        }

        val fileName = "${downloadingAssetDetailsVO.assetId}" +
            "${downloadingAssetDetailsVO.name}" +
            "${downloadingAssetDetailsVO.extension}"
        // Set once the download is launched; an entry is removed only while it holds this job.
        var downloadJob: Job? = null
        // The wrapper callback removes this download's own entry before forwarding to the caller's
        // callback, if any.
        val downloadTask = AssetDownloadTask(
            downloadingAssetDetailsVO.assetId, context, fileName,
            downloadingAssetDetailsVO.source!!, persist,
            object : Callback {
                override fun onComplete() {
                    removeJob(downloadingAssetDetailsVO.source!!, downloadJob)

                    callback?.onComplete()
                }
            },
            authKey,
            downloadingAssetDetailsVO
        )

        // A download for the same source is cancelled before the file check, so a restart replaces
        // it instead of running beside it.
        cancel(downloadingAssetDetailsVO.source!!)

        val previous = FileUtils.instance
            .getInternalDocumentFile(context, fileName)

        // When the file is already stored it is opened directly and completion is reported at
        // once; nothing is launched or added to jobs.
        if (previous != null && previous.exists()) {
            downloadTask.openFile(
                previous, true, downloadingAssetDetailsVO.mimeType
            )

            callback?.onComplete()
        } else {
            // The handler runs on the failing IO thread, so the toast is posted to the main
            // looper.
            val broadcastError = CoroutineExceptionHandler { _, exception ->
                LogUtils.logMessage(Log.getStackTraceString(exception))
                mainHandler.post {
                    ToastCompat.makeText(
                        context,
                        context.getString(
                            R.string.unexpected_error
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            assetDownloadJob = scope.launch(
                CoroutineName("assetid-${downloadingAssetDetailsVO.assetId}") +
                    broadcastError
            ) {
                // Interruptible, so that cancelling the job ends the transfer as cancelled.
                runInterruptible { downloadTask.download(downloadingAssetDetailsVO.mimeType) }
            }

            // Runs on success, failure or cancellation alike. The callback itself comes from the
            // task, on the main thread, once the transfer has ended.
            downloadJob = assetDownloadJob
            assetDownloadJob.invokeOnCompletion {
                // Whichever of this and the task callback runs second finds the entry gone and
                // does nothing.
                mainHandler.post { removeJob(downloadingAssetDetailsVO.source!!, downloadJob) }
            }

            // When startDownload runs on the main thread, the posted removal cannot run before
            // this put, so even a download that ends at once is removed.
            jobs.put(
                downloadingAssetDetailsVO.source!!,
                FileDownload(
                    downloadingAssetDetailsVO.assetId, assetDownloadJob
                )
            )
        }
    }

    /** startDownload under the name that callers written for other versions use. */
    fun enqueue(
        downloadRequest: DownloadRequest,
        persist: Boolean,
        callback: Callback?,
        authKey: String?
    ) = startDownload(downloadRequest, persist, callback, authKey)

    /**
     * Scans the map linearly; if several sources share an asset id, whichever HashMap iteration
     * meets first wins. Returns null if none match.
     */
    fun findJobById(assetId: Long): Job? {
        for (uuid in jobs.keys) {
            if (jobs[uuid]?.assetId?.equals(assetId) == true)
                return jobs[uuid]?.downloadJob
        }

        return null
    }

    /**
     * Gives the same result as jobs[key]?.downloadJob, found by scanning the keys.
     */
    fun findJob(key: String): Job? {
        for (uuid in jobs.keys) {
            if (uuid.equals(key))
                return jobs[uuid]?.downloadJob
        }

        return null
    }

    /** Drops the entry only while it still holds the given download's job. */
    private fun removeJob(jobId: String, job: Job?) {
        // Uses identity (===) so an entry already replaced by a newer download of the same source
        // is left in place.
        if (jobs[jobId]?.downloadJob === job)
            jobs.remove(jobId)
    }
}
