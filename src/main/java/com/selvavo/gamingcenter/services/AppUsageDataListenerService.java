/*
 * Accepts play-time reports and records them off the main thread. Each start that carries both
 * package_name and duration_ms gets its own UsageStatsQuery and launches the recording task on the
 * IO dispatcher. A start missing either extra is ignored.
 */
package com.selvavo.gamingcenter.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.usage.UsageStatsQuery;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AppUsageDataListenerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("package_name") && intent.hasExtra("duration_ms")) {
            UsageStatsQuery usageStatsQuery = new UsageStatsQuery(this);
            // Records the play time in the background
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppUsageDataListenerService$onStartCommand$1(usageStatsQuery, intent, null));
        }
        // Returns the base implementation's result, so restart behaviour is the platform default.
        return super.onStartCommand(intent, flags, startId);
    }
}
