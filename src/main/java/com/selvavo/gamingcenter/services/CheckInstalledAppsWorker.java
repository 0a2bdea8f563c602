/*
 * Worker, scheduled by BootReceiver, that scans installed apps for games. doWork loads the
 * installed applications and skips system and updated system apps. It marks each remaining package
 * listed in the bundled games array and sends the rest to the remote detectGame endpoint, where
 * InstalledAppsCallback handles each answer. markAsGame sets the package's _game secure setting
 * and adds the package once to the installed-game list. The INSTALLED_APPS_CHECKED flag written
 * during the scan stops later boots from scheduling it again.
 */
package com.selvavo.gamingcenter.services;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import callbacks.InstalledAppsCallback;

import com.selvavo.gamingcenter.R;
import com.selvavo.gamingcenter.models.network.GameDetectorRequest;

import java.util.ArrayList;
import java.util.List;

import app.api.RetrofitApiService;

import java.util.Arrays;

import app.prefs.GameListPrefs;

public final class CheckInstalledAppsWorker extends Worker {
    /**
     * Holds the constructor's context, used for the package manager, resources, secure settings
     * and preferences.
     */
    public Context appContext;

    public CheckInstalledAppsWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.appContext = context;
    }

    public final void markAsGame(String str) {
        Settings.Secure.putInt(this.appContext.getContentResolver(), str + "_game", 1);
        GameListPrefs gameListPrefs = GameListPrefs.INSTANCE;
        GameListPrefs.GameListKey gameListKey = GameListPrefs.GameListKey.INSTALLED_GAME_LIST;
        ArrayList<String> list = gameListPrefs.getList(this.appContext, gameListKey);
        if (!list.contains(str)) {
            list.add(str);
            gameListPrefs.saveList(this.appContext, gameListKey, list);
        }
    }

    @Override
    public ListenableWorker.Result doWork() {
        List<ApplicationInfo> installedApplications = this.appContext.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        String[] stringArray = this.appContext.getResources().getStringArray(R.array.games);
        List games = Arrays.asList(stringArray);
        for (ApplicationInfo next : installedApplications) {
            // Skip system apps and updated system apps
            if ((next.flags & (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP | ApplicationInfo.FLAG_SYSTEM)) <= 0) {
                System.out.println("debugbootrecboot pkg = " + next.packageName);
                // Membership in the bundled games array is decided locally, with no network call.
                boolean contains = games.contains(next.packageName);
                if (contains) {
                    markAsGame(next.packageName);
                } else {
                    // Each unknown app gets its own request, and doWork returns Success without
                    // waiting for any of the answers.
                    RetrofitApiService.Companion.create().detectGame(new GameDetectorRequest(next.packageName)).enqueue(new InstalledAppsCallback(this));
                }
                Context context = this.appContext;
                GameListPrefs.GameListKey gameListKey = GameListPrefs.GameListKey.INSTALLED_APPS_CHECKED;
                if (context != null) {
                    // The flag is written once per non-system app processed, so it becomes true
                    // only if at least one such app was found. The enum's name() is
                    // INSTALLED_APPS_CHECKED, the same key BootReceiver reads.
                    context.getSharedPreferences("game_centre", 0).edit().putBoolean(gameListKey.name(), true).apply();
                }
            }
        }
        return new ListenableWorker.Result.Success();
    }
}
