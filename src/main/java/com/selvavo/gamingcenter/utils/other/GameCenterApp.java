package com.selvavo.gamingcenter.utils.other;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Build;
import android.provider.Settings;

import c6.r4_2;

import app.callbacks.MultiTaskCallback;

import com.selvavo.gamingcenter.utils.network.AnalyticsHelper;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.e_2;

import e6.h_2;
import e6.i_2;

import logging.PapertrailTree;

public final class GameCenterApp extends Application {

    @Override
    @SuppressLint("HardwareIds")
    public void onCreate() {
        // The framework requires super.onCreate() to run before any other setup.
        super.onCreate();

        e_2 store = FirebaseMessaging.m;
        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(com.google.firebase.a_2.b());
        }
        // The token comes from the instance-id provider when present, otherwise from the messaging executor
        u7.a_2 tokenProvider = messaging.b;
        h_2 tokenTask;
        if (tokenProvider != null) {
            tokenTask = tokenProvider.a();
        } else {
            i_2 taskSource = new i_2<>();
            messaging.h.execute(new r4_2(messaging, taskSource));
            tokenTask = taskSource.a;
        }
        // The callback runs when the token task completes, not during onCreate.
        tokenTask.b(new MultiTaskCallback(this));

        StringBuilder builder = new StringBuilder();
        // For example, a device on SDK 33 gives "<maker> <model> 33".
        String system = builder.append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append(' ').append(Build.VERSION.SDK_INT).toString();
        b3.a_2.g(system, "system");
        String androidId = Settings.Secure.getString(getContentResolver(), "android_id");
        // A null Android ID gives "Game-Centre-Unknown".
        String program = b3.a_2.k("Game-Centre-", androidId == null ? "Unknown" : androidId);
        b3.a_2.g(program, "program");
        // Done before the crash handler is installed, so the handler's sa.a_2.c call runs only
        // after this setup.
        sa.a_2.e(new PapertrailTree(system, program, "112", "logs6.papertrailapp.com", 23308, 2, null));
        sa.a_2.e(new sa.a_2.b_2());
        // The previous default handler is kept in CrashHandler instead of being discarded.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Thread.getDefaultUncaughtExceptionHandler()));
        // Rewritten on every start under the key ANDROID_ID, which is the enum name
        // AnalyticsHelper reads from the same "game_centre" file.
        String string = Settings.Secure.getString(getContentResolver(), "android_id");
        b3.a_2.e(string, "getString(contentResolve…ttings.Secure.ANDROID_ID)");
        getSharedPreferences("game_centre", 0).edit().putString("ANDROID_ID", string).apply();
        // -1 marks an unset value, so the first-open time is written once and later launches keep
        // it.
        if (getSharedPreferences("game_centre", 0).getLong("FIRST_OPEN_TS", -1) == -1) {
            long currentTimeMillis = System.currentTimeMillis();
            getSharedPreferences("game_centre", 0).edit().putLong("FIRST_OPEN_TS", currentTimeMillis).apply();
        }
        // Runs last: apply() updates the in-memory preferences immediately, so the Android ID
        // stored above is already readable here.
        AnalyticsHelper.INSTANCE.initializeAmplitude(this);
    }

    public static final class CrashHandler implements Thread.UncaughtExceptionHandler {
        public final Thread.UncaughtExceptionHandler defaultHandler;

        public CrashHandler(Thread.UncaughtExceptionHandler previousHandler) {
            defaultHandler = previousHandler;
        }

        @Override
        public void uncaughtException(final Thread thread, final Throwable throwable) {
            b3.a_2.f(thread, "thread");
            b3.a_2.f(throwable, "throwable");
            sa.a_2.c(throwable);
            // Further handling runs on a newly started thread rather than on the crashing thread.
            new Thread(new androidx.emoji2.text.e_2(this, thread, throwable)).start();
        }
    }
}
