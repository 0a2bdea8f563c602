package com.selvavo.gamingcenter.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.provider.Settings;

import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.selvavo.gamingcenter.activities.MainActivity;
import com.selvavo.gamingcenter.services.AppInstallListenerService;
import com.selvavo.gamingcenter.services.SessionBasedNotificationWorker;

import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import testing.Screens;
import testing.ServerTest;

/**
 * Exercises the app's background entry points: the package-added receiver and the install service
 * it starts, the self-update receiver, the boot receiver's one-time scan of installed apps, and
 * the chain of session notifications. A game is recognised by a secure setting, named after its
 * package with a _game suffix, set to 1. It is also recognised by its place in the comma-separated
 * INSTALLED_GAME_LIST preference. Work is inspected through WorkManager's unique work names.
 */
public class BackgroundJobsTest extends ServerTest {
    private SharedPreferences prefs() {
        return app().getSharedPreferences("game_centre", Context.MODE_PRIVATE);
    }

    private static NotificationManager manager() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Reads the per-package marker that the install service and the scan write; an unset setting
     * reads as 0.
     */
    private static boolean markedAsGame(String packageName) {
        return Settings.Secure.getInt(app().getContentResolver(), packageName + "_game", 0) == 1;
    }

    private void installService(Intent intent) {
        // Calls onStartCommand directly with the test's intent, bypassing startService.
        Robolectric.setupService(AppInstallListenerService.class).onStartCommand(intent, 0, 1);
    }

    private List<WorkInfo> work(String name) throws Exception {
        // Blocks on the future for the work registered under a unique name.
        return WorkManager.getInstance(app()).getWorkInfosForUniqueWork(name).get();
    }

    @Test
    public void anInstalledPackageGoesToTheInstallService() {
        new AppInstallReceiver().onReceive(app(), new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.racer")));
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(AppInstallListenerService.class.getName(), started.getComponent().getClassName());
        // The package name taken from the data URI travels in the extra named package.
        assertEquals("com.example.racer", started.getStringExtra("package"));

        // A package URI with no name starts no service.
        new AppInstallReceiver().onReceive(app(), new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:")));
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void installServiceMarksKnownManualAndServerDetectedGames() throws InterruptedException {
        Intent known = new Intent().putExtra("package", "com.supercell.clashofclans");
        installService(known);
        // Delivered twice, a known game is still listed once, and it is marked without any wait,
        // unlike the server-detected one below.
        installService(known);
        assertTrue(markedAsGame("com.supercell.clashofclans"));
        assertEquals("com.supercell.clashofclans", prefs().getString("INSTALLED_GAME_LIST", ""));

        // manual_mode with add_as_game false keeps the package out of the list.
        installService(new Intent().putExtra("package", "com.example.notes").putExtra("manual_mode", true).putExtra("add_as_game", false));
        installService(new Intent().putExtra("package", "com.example.calculator"));
        installService(new Intent().putExtra("package", "com.example.tankarena"));
        // The server's answer arrives asynchronously, hence the wait. The list keeps arrival order
        // and leaves out the notes and calculator packages.
        awaitMain(() -> markedAsGame("com.example.tankarena"));
        assertEquals(List.of("com.supercell.clashofclans", "com.example.tankarena"),
                List.of(prefs().getString("INSTALLED_GAME_LIST", "").split(",")));
    }

    @Test
    public void anUpdateOfTheAppOpensTheMainScreen() {
        new AppUpdateReceiver().onReceive(app(), new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // A receiver's context has no task, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void bootScansTheInstalledAppsOnce() throws Exception {
        Screens.install("com.supercell.brawlstars", "Brawl");
        Screens.install("com.example.starracer", "Star Racer");
        Screens.install("com.example.notes", "Notes");
        // The device is online: its network is validated, as the scan's constraint asks
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        new BootReceiver().onReceive(app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The boot enqueues exactly one run of the unique scan.
        assertEquals(1, work("check_install_apps").size());
        awaitMain(() -> markedAsGame("com.example.starracer"));
        assertTrue(markedAsGame("com.supercell.brawlstars"));
        // Both games are marked, and the flag records that the scan ran.
        assertTrue(prefs().getBoolean("INSTALLED_APPS_CHECKED", false));
        awaitMain(() -> true);
        assertEquals(false, markedAsGame("com.example.notes"));

        // Pruning drops the finished scan from WorkManager. The zero below therefore counts only
        // what the second boot enqueues, showing the scan runs once.
        WorkManager.getInstance(app()).pruneWork().getResult().get();
        new BootReceiver().onReceive(app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(0, work("check_install_apps").size());
    }

    @Test
    public void sessionNotificationsFollowOneAnother() throws Exception {
        // The app's own start run, which each server test awaits, was the first: it sent 106, as
        // no id was stored, and stored the answer, 107
        assertEquals("New season", shadowOf(shadowOf(manager()).getNotification(107)).getContentTitle().toString());
        // The start run scheduled the next one under session_notification.
        assertEquals(WorkInfo.State.ENQUEUED, work("session_notification").get(0).getState());

        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, List.of(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        new SessionBasedNotificationWorker(app(), parameters).doWork();
        // The stored id advances from 107 to 108 once the second notification is sent.
        awaitMain(() -> prefs().getInt("LAST_NOTIFICATION_ID", -1) == 108);

        // 107 comes from the start and 108 from this run.
        assertEquals(2, shadowOf(manager()).getAllNotifications().size());
        assertEquals("Weekend challenge", shadowOf(shadowOf(manager()).getNotification(108)).getContentTitle().toString());
        List<WorkInfo> next = work("session_notification");
        assertEquals(1, next.size());
        // The worker leaves a single follow-up queued, so the chain goes on.
        assertEquals(WorkInfo.State.ENQUEUED, next.get(0).getState());
    }
}
