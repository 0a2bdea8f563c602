/*
 * Decides whether a newly installed or manually submitted package is a game and records it if so.
 * onStartCommand reads the "package" extra. In manual mode it marks the package directly unless
 * add_as_game is false. Otherwise it checks the bundled games array and, on a miss, asks the
 * remote detectGame endpoint, leaving the answer to GameDetectionCallback. markAsGame writes a
 * secure setting and appends the package to the installed-game list kept in GameListPrefs.
 */
package com.selvavo.gamingcenter.services;

import kotlin.text.StringsKt;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;

import callbacks.GameDetectionCallback;

import com.selvavo.gamingcenter.R;
import com.selvavo.gamingcenter.models.network.GameDetectorRequest;


import java.util.ArrayList;

import logging.AppLogger;

import app.api.RetrofitApiService;

import java.util.Arrays;

import app.prefs.GameListPrefs;

public final class AppInstallListenerService extends Service {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Holds the package read from the latest start intent; each start overwrites it, even with
     * null.
     */
    public String pendingPackage;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String packageName = intent.getStringExtra("package");
            this.pendingPackage = packageName;
            // Null or whitespace-only names are ignored, and the service still returns normally.
            if (packageName != null && !StringsKt.isBlank(packageName)) {
                if (intent.getBooleanExtra("manual_mode", false)) {
                    if (intent.getBooleanExtra("add_as_game", true)) {
                        String manualPackage = this.pendingPackage;
                        markAsGame(manualPackage);
                    }
                } else {
                    String detectedPackage = this.pendingPackage;
                    String[] stringArray = getResources().getStringArray(R.array.games);
                    if (Arrays.asList(stringArray).contains(detectedPackage)) {
                        markAsGame(detectedPackage);
                    } else {
                        RetrofitApiService.Companion.create().detectGame(new GameDetectorRequest(detectedPackage)).enqueue(new GameDetectionCallback(this, detectedPackage));
                    }
                }
            }
        }
        // 2 is START_NOT_STICKY, so the system does not recreate the service after killing it.
        return 2;
    }

    public final void markAsGame(String str) {
        AppLogger.info("GameCenter marking " + str + " as game");
        // The setting key is the package name plus _game, for example com.example.game_game, and
        // it is set to 1. Writing Settings.Secure requires the WRITE_SECURE_SETTINGS permission.
        Settings.Secure.putInt(getContentResolver(), str + "_game", 1);
        GameListPrefs gameListPrefs = GameListPrefs.INSTANCE;
        GameListPrefs.GameListKey gameListKey = GameListPrefs.GameListKey.INSTALLED_GAME_LIST;
        ArrayList<String> list = gameListPrefs.getList(this, gameListKey);
        // The contains check keeps each package in the list at most once, and the list is saved
        // only when it changes.
        if (!list.contains(str)) {
            list.add(str);
            gameListPrefs.saveList(this, gameListKey, list);
        }
    }
}
