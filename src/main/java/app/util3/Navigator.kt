/*
 * Provides static helpers that switch the main screen between home, monitor and quiz review.
 * showHome and openMonitor first store a per-user "monitor_view" flag, false or true. They then
 * replace the container fragment and execute the transaction at once. openQuizReview builds an
 * intent for ConsumedQuestionsActivity from a notification's payload and logs an event. It starts
 * the activity unless the device is offline and no questions are stored for the topic. Every
 * helper is @JvmStatic so Java code can call it on the class.
 */
package app.util3

import android.content.Context
import android.content.Intent
import `in`.galrelix.rapl.BaseApplication
import `in`.galrelix.rapl.R
import `in`.galrelix.rapl.activities.ConsumedQuestionsActivity
import `in`.galrelix.rapl.activities.UserLandActivity
import app.model.Notification
import app.prefs.PrefsStore
import app.repository.QuestionRepository

/**
 * Helpers for switching between screens.
 */
abstract class Navigator {
    companion object {
        @JvmStatic
        fun showHome(context: UserLandActivity) {
            val userProfile =
                (context.applicationContext as BaseApplication)
                    .userSession
                    .userProfile

            // For user id 7 the key is "user7monitor_view"; nothing is stored when there is no
            // profile.
            userProfile?.let {
                PrefsStore.commitBoolean(
                    "user" + it.id + "monitor_view", false
                )
            }

            // openMonitor's install path calls this with true as the last argument, and here it is
            // false.
            context.updateTabIcon(0, R.drawable.ic_todo_stroke, false)
            val fragmentManager = context.supportFragmentManager
            fragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    context.getLearnerFragment(),
                    "in.galrelix.rapl.HomeFragment"
                )
                .commit()
            // Runs the replacement before returning, so code after showHome already sees the home
            // fragment.
            fragmentManager.executePendingTransactions()
        }

        @JvmStatic
        fun openQuizReview(context: Context, notification: Notification) {
            val topicId = notification.payloadId

            // A notification without a payload id opens nothing.
            topicId?.let {
                val viewModel: QuestionRepository = QuestionRepository()
                // The fetched questions only decide the offline case below.
                val questions = viewModel
                    .getQuestionsByTopic(it, 15)

                val intent = Intent(
                    context, ConsumedQuestionsActivity::class.java
                )

                intent.putExtra("topicId", it)
                intent.putExtra(
                    "topicTitle",
                    notification.getLocalizedTranslation(context).title
                )
                // If ConsumedQuestionsActivity is already in the task, the activities above it are
                // cleared instead of stacking a new copy.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

                // The event is sent before the connectivity check, so it is logged even when no
                // review opens.
                EventLogger.create(
                    context,
                    EventLogger.EventName.COMPLETED_QUIZ_REVIEW_SCENARIO_CLICKED
                )
                    .addParam("topic_id", topicId.toString())
                    .send()

                // Open the review when online, or offline when there are
                // questions to show.
                if (AppHelper.isNetworkAvailable(context))
                    context.startActivity(intent)
                else {
                    if (questions.isEmpty())
                        // This return leaves openQuizReview itself, since let is inline; no
                        // message is shown.
                        return
                    else
                        context.startActivity(intent)
                }
            }
        }

        @JvmStatic
        fun openMonitor(context: Context) {
            val userProfile =
                (context.applicationContext as BaseApplication)
                    .userSession
                    .userProfile

            // The context must be a UserLandActivity; any other context makes this cast throw
            // ClassCastException.
            val userLand = context as UserLandActivity
            // False when credit is null as well as when the user holds no monitor privilege.
            val isAppInstallComplete =
                (userLand.application as BaseApplication)
                    .userSession
                    .userProfile
                    .credit?.isMonitorEnabled == true

            // The flag is set to true even when the user lacks the privilege and only gets the
            // error toast.
            userProfile?.let {
                PrefsStore.commitBoolean(
                    "user" + it.id + "monitor_view", true
                )
            }

            if (isAppInstallComplete) {
                // An installed monitor is shown directly; otherwise the install fragment replaces
                // the container under its own tag.
                if (userLand.isMonitorInstalled()) {
                    userLand.showMonitorFragment(true)
                } else {
                    userLand.updateTabIcon(0, R.drawable.ic_todo_stroke, true)
                    val fragmentManager = userLand.supportFragmentManager
                    fragmentManager.beginTransaction()
                        .replace(
                            R.id.container,
                            userLand.getMonitorFragment(),
                            "in.galrelix.rapl.MonitorInstallFragment"
                        )
                        .commit()
                    // Executes the transaction synchronously, as in showHome.
                    fragmentManager.executePendingTransactions()
                }
            } else {
                // Reached when credit is null or monitoring is not enabled.
                AppHelper
                    .showToast(
                        context, context.getString(
                            R.string.notification_error_message
                        )
                    )
            }
        }
    }
}
