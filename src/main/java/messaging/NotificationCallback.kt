package messaging

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.selvavo.gamingcenter.models.network.SessionNotificationResponse
import com.selvavo.gamingcenter.services.SessionBasedNotificationWorker
import java.util.concurrent.TimeUnit
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Shows the session notification the server returned, stores its id as LAST_NOTIFICATION_ID and
 * schedules the next session notification after the returned interval (seconds).
 */
class NotificationCallback(private val worker: SessionBasedNotificationWorker) : Callback<SessionNotificationResponse> {
    override fun onResponse(call: Call<SessionNotificationResponse>, response: Response<SessionNotificationResponse>) {
        val context = worker.appContext ?: return
        val body = response.body()?.body ?: return
        val notification = body.notification
        NotificationHelper.show(context, notification.title, notification.body, notification.url, notification.heads_up, notification.id)
        context.getSharedPreferences("game_centre", Context.MODE_PRIVATE).edit()
            .putInt("LAST_NOTIFICATION_ID", notification.id).apply()
        schedule(context, body.notification_interval, ExistingWorkPolicy.REPLACE)
    }

    override fun onFailure(call: Call<SessionNotificationResponse>, t: Throwable) {
        Timber.e(t, "Session notification request failed")
    }

    companion object {
        const val WORK_NAME = "session_notification"

        /** Enqueues SessionBasedNotificationWorker as the unique work WORK_NAME. */
        @JvmStatic
        fun schedule(context: Context, delaySeconds: Long, policy: ExistingWorkPolicy) {
            val request = OneTimeWorkRequest.Builder(SessionBasedNotificationWorker::class.java)
                .setInitialDelay(delaySeconds, TimeUnit.SECONDS).build()
            WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, policy, request)
        }
    }
}
