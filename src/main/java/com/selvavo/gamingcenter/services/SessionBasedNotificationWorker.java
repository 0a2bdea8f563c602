/*
 * Worker that reads the last stored notification ID from the "game_centre" preferences,
 * substitutes 106 when none is stored, logs the ID and asynchronously posts a session notification
 * request with it through the Retrofit service. The response goes to a NotificationCallback given
 * this worker.
 */
package com.selvavo.gamingcenter.services;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.selvavo.gamingcenter.models.network.SessionNotificationRequest;

import messaging.NotificationCallback;

import app.api.RetrofitApiService;

public final class SessionBasedNotificationWorker extends Worker {
  public Context appContext;

  @Override
  public ListenableWorker.Result doWork() {
    // A null context also yields -1, so it ends up with the default 106.
    int storedId = appContext != null ? appContext.getSharedPreferences("game_centre",
        Context.MODE_PRIVATE).getInt("LAST_NOTIFICATION_ID", -1) : -1;
    int notificationId;
    // Fall back to a default ID when no notification ID has been stored yet
    if (storedId < 0) {
      notificationId = 106;
    } else {
      Context context = this.appContext;
      // Reads the same key again, so the stored non-negative ID is used as is.
      notificationId = context != null ? context.getSharedPreferences("game_centre", Context.MODE_PRIVATE).getInt("LAST_NOTIFICATION_ID", -1) : -1;
    }

    String message = "gamenotiworkerdebug: Worker executed! & last notification ID is: " + notificationId;
    System.out.println(message);
    RetrofitApiService.Companion.create().sendSessionNotification(new SessionNotificationRequest(notificationId)).enqueue(new NotificationCallback(this));
    // Success is returned once the call is enqueued, before any response arrives.
    return new ListenableWorker.Result.Success();
  }

  public SessionBasedNotificationWorker(Context context, WorkerParameters workerParameters) {
    super(context, workerParameters);
    this.appContext = context;
  }
}
