/*
 * When boot completes, this receiver schedules a one-time CheckInstalledAppsWorker run under the
 * unique name check_install_apps. The run waits for a network connection. It is skipped if the
 * INSTALLED_APPS_CHECKED flag in the game_centre preferences is already true. The worker sets that
 * flag after scanning, so once it is set, later boots schedule nothing.
 */
package com.selvavo.gamingcenter.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.selvavo.gamingcenter.services.CheckInstalledAppsWorker;

import java.util.Collections;
import java.util.List;


public final class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action;
        if (intent == null) {
            action = null;
        } else {
            action = intent.getAction();
        }
        if ("android.intent.action.BOOT_COMPLETED".equals(action)) {
            System.out.println("debugbootrecboot complete broadcast has worked");
            if (context != null) {
                WorkManager instance = WorkManager.getInstance(context);
                // Any earlier work under this name is cancelled first. When the flag is already
                // set, nothing stays queued. Otherwise the KEEP policy below finds no unfinished
                // request and enqueues the new one.
                instance.cancelUniqueWork("check_install_apps");
                // Mode 0 is private mode. A missing flag reads as false, so the scan is scheduled.
                if (!context.getSharedPreferences("game_centre", 0).getBoolean("INSTALLED_APPS_CHECKED", false)) {
                    OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(CheckInstalledAppsWorker.class);
                    Constraints.Builder constraintsBuilder = new Constraints.Builder();
                    // Only run once a network connection is available
                    constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
                    Constraints constraints = constraintsBuilder.build();
                    requestBuilder.setConstraints(constraints);
                    List list = Collections.singletonList(requestBuilder.build());
                    // KEEP leaves an existing unfinished request with this name in place instead
                    // of replacing it.
                    instance.enqueueUniqueWork("check_install_apps", ExistingWorkPolicy.KEEP, list);
                } else {
                    System.out.println("debugbootrecboot already checked installed apps");
                }
            }
        }
    }
}
