package com.selvavo.gamingcenter.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.NetworkType;

import com.selvavo.gamingcenter.services.CheckInstalledAppsWorker;

import java.util.Collections;
import java.util.List;

import l1.o_2;

import m1.f_2;
import m1.j_2;

import v1.b_2;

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
            // A null context skips both the task and the scan.
            if (context != null) {
                j_2 instance = j_2.b(context);
                // The same unique name "check_install_apps" is used for this task and for the
                // enqueued scan below.
                b_2 task = new b_2(instance, "check_install_apps");
                ((x1.b_2) instance.d).a.execute(task);
                // This key must match the enum name CheckInstalledAppsWorker writes into the same
                // "game_centre" preferences, or the scan reruns on every boot.
                if (!context.getSharedPreferences("game_centre", 0).getBoolean("INSTALLED_APPS_CHECKED", false)) {
                    o_2.a_2 requestBuilder = new l1.j_2.a_2(CheckInstalledAppsWorker.class);
                    l1.b_2.a_2 constraintsBuilder = new l1.b_2.a_2();
                    // Only run once a network connection is available
                    constraintsBuilder.a = NetworkType.CONNECTED;
                    l1.b_2 constraints = new l1.b_2(constraintsBuilder);
                    requestBuilder.b.j = constraints;
                    List list = Collections.singletonList((l1.j_2) requestBuilder.a());
                    new f_2(instance, "check_install_apps", 1, list, null).a();
                } else {
                    System.out.println("debugbootrecboot already checked installed apps");
                }
            }
        }
    }
}
