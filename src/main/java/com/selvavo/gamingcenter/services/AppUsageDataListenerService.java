package com.selvavo.gamingcenter.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import h9.f0_2;

import storage.UsageStatsQuery;

public final class AppUsageDataListenerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both extras are required; without either, nothing is recorded.
        if (intent != null && intent.hasExtra("package_name") && intent.hasExtra("duration_ms")) {
            UsageStatsQuery usageStatsQuery = new UsageStatsQuery(this);
            // Records the play time in the background
            e.b_2.e(i.b_2.a(f0_2.c), null, null, new AppUsageDataListenerService$onStartCommand$1(usageStatsQuery, intent, null), 3, null);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
