/*
 * Sets up the process on start: Firebase, and a messaging token request whose result goes to a
 * callback. It installs remote syslog logging tagged with device and install identity, and a crash
 * handler that logs before deferring to the previous handler. It saves the device id and
 * first-open time to the "game_centre" preferences. Then it starts Amplitude, which reads that
 * saved id, and schedules session notifications. WorkManager is initialized on demand from this
 * class's configuration.
 */
package com.selvavo.gamingcenter.utils.other;

import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Build;
import android.provider.Settings;

import androidx.work.Configuration;
import androidx.work.ExistingWorkPolicy;

import app.callbacks.MultiTaskCallback;

import com.selvavo.gamingcenter.utils.network.AnalyticsHelper;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import logging.PapertrailTree;

import messaging.NotificationCallback;

import timber.log.Timber;

public final class GameCenterApp extends Application implements Configuration.Provider {

    @Override
    @SuppressLint("HardwareIds")
    public void onCreate() {
        super.onCreate();

        // Normally done by FirebaseInitProvider before onCreate; a second call keeps that app.
        FirebaseApp.initializeApp(this);
        // The token request is asynchronous; MultiTaskCallback receives the completed task
        // whenever it finishes, possibly after onCreate returns.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new MultiTaskCallback(this));

        StringBuilder builder = new StringBuilder();
        // Device description used as the syslog system field, e.g. manufacturer "Acme", model "X1"
        // and SDK 33 give "Acme X1 33".
        String system = builder.append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append(' ').append(Build.VERSION.SDK_INT).toString();
        Intrinsics.checkNotNullParameter(system, "system");
        String androidId = Settings.Secure.getString(getContentResolver(), "android_id");
        // Per-install program tag; when the Android ID is unavailable the tag becomes
        // "Game-Centre-Unknown".
        String program = "Game-Centre-" + (androidId == null ? "Unknown" : androidId);
        Intrinsics.checkNotNullParameter(program, "program");
        // Done before the crash handler is installed, so the handler's Timber.e call runs only
        // after this setup.
        // The syslog host and port are settings (papertrail.host, papertrail.port), this machine
        // unless set otherwise.
        Timber.plant(new PapertrailTree(system, program, "112", System.getProperty("papertrail.host", "127.0.0.1"), Integer.getInteger("papertrail.port", 23308)));
        // The debug tree logs to Logcat alongside the remote tree, so each Timber call goes to
        // both.
        Timber.plant(new Timber.DebugTree());
        // Wraps whatever handler was installed before, so that handler still receives crashes
        // after this one logs them.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Thread.getDefaultUncaughtExceptionHandler()));
        String string = Settings.Secure.getString(getContentResolver(), "android_id");
        // Throws NullPointerException if the Android ID is null, ending onCreate before analytics
        // and notifications are set up.
        Intrinsics.checkNotNullExpressionValue(string, "getString(contentResolve…ttings.Secure.ANDROID_ID)");
        // Must come before initializeAmplitude, which reads this key as the analytics user id;
        // apply() writes memory first, so the later read sees it.
        getSharedPreferences("game_centre", 0).edit().putString("ANDROID_ID", string).apply();
        // -1 marks "never stored", so the first launch's timestamp is written once and never
        // overwritten afterwards.
        if (getSharedPreferences("game_centre", 0).getLong("FIRST_OPEN_TS", -1) == -1) {
            long currentTimeMillis = System.currentTimeMillis();
            getSharedPreferences("game_centre", 0).edit().putLong("FIRST_OPEN_TS", currentTimeMillis).apply();
        }
        AnalyticsHelper.INSTANCE.initializeAmplitude(this);
        // Session notifications start with the app; each one schedules the next.
        NotificationCallback.schedule(this, 0, ExistingWorkPolicy.KEEP);
    }

    /** WorkManager starts on demand with this configuration (the manifest has no initializer). */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setDefaultProcessName(getPackageName()).build();
    }

    /**
     * Logs an uncaught exception through Timber, then hands it to the handler that was installed
     * before it.
     */
    public static final class CrashHandler implements Thread.UncaughtExceptionHandler {
        public final Thread.UncaughtExceptionHandler defaultHandler;

        public CrashHandler(Thread.UncaughtExceptionHandler previousHandler) {
            // May be null when no default handler existed; then the exception is only logged.
            defaultHandler = previousHandler;
        }

        @Override
        public void uncaughtException(final Thread thread, final Throwable throwable) {
            Intrinsics.checkNotNullParameter(thread, "thread");
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            Timber.e(throwable);
            // The previous handler runs on a newly started thread, so this method returns before
            // that handler has run.
            new Thread(() -> {
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, throwable);
                }
            }).start();
        }
    }
}
