/*
 * Background task that adds one session's play time for a package to today's row in the
 * PLAYTIME_RECORD table of the UsageStatsQuery database. It captures the query helper and the
 * start intent. invoke builds a fresh copy and runs invokeSuspend immediately. That reads
 * package_name and duration_ms, inserts a new row when no record is found, or else adds the
 * duration to the stored time. Finally it closes the database and the helper.
 */
package com.selvavo.gamingcenter.services;

import android.content.ContentValues;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.usage.UsageStatsQuery;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import records.UsageRecord;

@DebugMetadata(c = "com.selvavo.gamingcenter.services.AppUsageDataListenerService$onStartCommand$1", f = "AppUsageDataListenerService.kt", l = {}, m = "invokeSuspend")
public final class AppUsageDataListenerService$onStartCommand$1 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Intent $intent;
    public final UsageStatsQuery $query;

    public AppUsageDataListenerService$onStartCommand$1(UsageStatsQuery usageStatsQuery, Intent intent, Continuation<? super AppUsageDataListenerService$onStartCommand$1> continuation) {
        // 2 is the arity, matching invoke's scope and continuation arguments.
        super(2, (Continuation) continuation);
        this.$query = usageStatsQuery;
        this.$intent = intent;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AppUsageDataListenerService$onStartCommand$1(this.$query, this.$intent, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Each invocation runs on a new instance holding the same query and intent. Its body runs
        // to completion without suspending and always yields Unit.
        AppUsageDataListenerService$onStartCommand$1 lambda = new AppUsageDataListenerService$onStartCommand$1(this.$query, this.$intent, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result is a failure; otherwise the incoming value is unused.
        ResultKt.throwOnFailure(obj);
        UsageStatsQuery usageStatsQuery = this.$query;
        String stringExtra = this.$intent.getStringExtra("package_name");
        // A missing package name becomes an empty string and a missing duration becomes 0 ms. The
        // launching service, however, only starts this task when both extras are present.
        if (stringExtra == null) {
            stringExtra = "";
        }
        long longExtra = this.$intent.getLongExtra("duration_ms", 0);
        UsageRecord recordGivenPackage = usageStatsQuery.getRecordGivenPackage(stringExtra);
        // Today's date as zero-padded day, month and four-digit year keys the row together with
        // the package name.
        String format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime());
        if (recordGivenPackage == null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("PACKAGE_NAME", stringExtra);
            contentValues.put("DATE_DD_MM_YYYY", format);
            contentValues.put("TIME_PLAYED_MS", Long.valueOf(longExtra));
            usageStatsQuery.getWritableDatabase().insert("PLAYTIME_RECORD", (String) null, contentValues);
        } else {
            ContentValues updatedValues = new ContentValues();
            // Adds to the stored total: with 60000 ms already recorded, a 30000 ms session stores
            // 90000 ms.
            updatedValues.put("TIME_PLAYED_MS", Long.valueOf(longExtra + recordGivenPackage.timePlayedMs));
            // The update touches only the row matching this package and today's date.
            usageStatsQuery.getWritableDatabase().update("PLAYTIME_RECORD", updatedValues, UsageStatsQuery.Columns.PACKAGE_NAME + " = ? AND " + UsageStatsQuery.Columns.DATE_DD_MM_YYYY + " = ?", new String[]{stringExtra, format});
        }
        // Both the database handle and the helper are closed after this single write, so the
        // helper cannot be reused afterwards.
        usageStatsQuery.getWritableDatabase().close();
        this.$query.close();
        return Unit.INSTANCE;
    }
}
