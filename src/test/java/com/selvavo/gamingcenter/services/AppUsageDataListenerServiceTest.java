package com.selvavo.gamingcenter.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import app.usage.UsageStatsQuery;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import records.UsageRecord;

import testing.DeviceTest;

/**
 * Starts AppUsageDataListenerService with package and duration extras and checks through
 * UsageStatsQuery that each package's row for today accumulates the durations. It also checks that
 * a start missing either extra writes nothing.
 */
public class AppUsageDataListenerServiceTest extends DeviceTest {
    private AppUsageDataListenerService service;
    private UsageStatsQuery query;

    @Before
    public void startService() {
        service = Robolectric.setupService(AppUsageDataListenerService.class);
        query = new UsageStatsQuery(app());
    }

    /**
     * A null argument leaves its extra out, to model an incomplete start.
     */
    private void start(String pkg, Long durationMs) {
        Intent intent = new Intent(service, AppUsageDataListenerService.class);
        if (pkg != null) intent.putExtra("package_name", pkg);
        if (durationMs != null) intent.putExtra("duration_ms", durationMs);
        service.onStartCommand(intent, 0, 1);
    }

    /** The service records on a background dispatcher: waits for today's row to reach the value. */
    private void awaitPlayed(String pkg, long expectedMs) throws InterruptedException {
        awaitMain(() -> {
            UsageRecord record = query.getRecordGivenPackage(pkg);
            return record != null && record.timePlayedMs == expectedMs;
        });
    }

    @Test
    public void startsTheSameDayAddUpPerPackage() throws InterruptedException {
        start("com.example.racer", 60_000L);
        awaitPlayed("com.example.racer", 60_000);
        start("com.example.racer", 30_000L);
        // 60,000 then 30,000 ms on the same package add up to one row of 90,000.
        awaitPlayed("com.example.racer", 90_000);
        start("com.example.puzzle", 5_000L);
        awaitPlayed("com.example.puzzle", 5_000);
        // With null, totalPlayedMs sums every package: 90,000 + 5,000 = 95,000.
        assertEquals(95_000, query.totalPlayedMs(null));
    }

    @Test
    public void aStartMissingAnExtraRecordsNothing() throws InterruptedException {
        start("com.example.racer", null);
        start(null, 60_000L);
        // No row is expected, so there is nothing to wait on; the pause gives the background
        // dispatcher time to write a wrong one.
        Thread.sleep(300);
        assertNull(query.getRecordGivenPackage("com.example.racer"));
        assertNull(query.getRecordGivenPackage(""));
    }
}
