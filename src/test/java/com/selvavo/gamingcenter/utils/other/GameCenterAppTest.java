package com.selvavo.gamingcenter.utils.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import app.callbacks.MultiTaskCallback;

import com.amplitude.api.Amplitude;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.RemoteMessage;
import com.selvavo.gamingcenter.services.FirebaseMessageReceiverCustom;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import logging.PapertrailTree;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.SyslogReceiver;
import testing.ServerTest;

/**
 * Checks the application class's start and its push and logging hooks. The start writes the device
 * id and first-open time into the game_centre preferences. An FCM token, from the task callback or
 * pushed to the messaging service, is stored and registered with the stub server only while no
 * registration is recorded. Pushed data becomes a notification or a chat-refresh broadcast, a
 * logging tree writes syslog lines to a local receiver, and the crash handler passes crashes on to
 * the handler it wraps.
 */
public class GameCenterAppTest extends ServerTest {
    private SharedPreferences prefs() {
        return app().getSharedPreferences("game_centre", Context.MODE_PRIVATE);
    }

    @Test
    public void startStoresTheDeviceIdAndKeepsTheFirstOpenTime() {
        // The start that runs before each server test has already stored the id and set it as the
        // analytics user.
        assertEquals(ANDROID_ID, prefs().getString("ANDROID_ID", null));
        assertEquals(ANDROID_ID, Amplitude.getInstance().getUserId());
        prefs().edit().putLong("FIRST_OPEN_TS", 1234L).apply();
        // A changed device id and a preset first-open time show what a second start keeps.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "device-2");

        ((GameCenterApp) app()).onCreate();

        assertEquals("device-2", prefs().getString("ANDROID_ID", null));
        // The id follows the device, while the first-open time keeps its earlier value.
        assertEquals(1234L, prefs().getLong("FIRST_OPEN_TS", -1));
    }

    @Test
    public void aNewTokenIsStoredAndRegisteredOnce() throws InterruptedException {
        new MultiTaskCallback(app()).onComplete(Tasks.forResult("token-1"));
        // Registration runs asynchronously; the flag turning true marks its end.
        awaitMain(() -> prefs().getBoolean("FCM_REGISTERED_FOR_BROADCAST", false));
        assertEquals("token-1", prefs().getString("FCM_TOKEN", null));
        assertTrue(server.fcmTokens.contains("token-1"));

        new MultiTaskCallback(app()).onComplete(Tasks.forResult("token-2"));
        assertEquals("token-2", prefs().getString("FCM_TOKEN", null));
        awaitMain(() -> true);
        // Once registered, a new token is stored but not sent again.
        assertFalse(server.fcmTokens.contains("token-2"));

        new MultiTaskCallback(app()).onComplete(Tasks.forException(new IOException("no service")));
        // A failed token task changes nothing.
        assertEquals("token-2", prefs().getString("FCM_TOKEN", null));
    }

    @Test
    public void pushedTokenIsStoredAndRegistered() throws InterruptedException {
        Robolectric.setupService(FirebaseMessageReceiverCustom.class).onNewToken("token-3");
        assertEquals("token-3", prefs().getString("FCM_TOKEN", null));
        awaitMain(() -> prefs().getBoolean("FCM_REGISTERED_FOR_BROADCAST", false));
        assertTrue(server.fcmTokens.contains("token-3"));
    }

    @Test
    public void messagesBecomeNotificationsOrChatRefreshes() {
        // The start's session notification (awaited before each server test) is the first one shown
        FirebaseMessageReceiverCustom service = Robolectric.setupService(FirebaseMessageReceiverCustom.class);
        service.onMessageReceived(new RemoteMessage.Builder("game-centre").setData(Map.of("sender_uid", "other",
                "default", "{\"title\":\"Weekend cup\",\"body\":\"Join now\",\"url\":\"https://example.com\",\"heads_up\":true,\"id\":7}")).build());
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Two notifications: the start's session notification and this one.
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        assertEquals("Weekend cup", shadowOf(shadowOf(manager).getNotification(7)).getContentTitle().toString());

        service.onMessageReceived(new RemoteMessage.Builder("game-centre")
                .setData(Map.of("refresh_chat_for", "com.example.racer", "sender_uid", "other")).build());
        // A refresh_chat_for message becomes the update_game_chat broadcast that GameActivity
        // reacts to. It carries the package and sender and shows no notification.
        Intent broadcast = shadowOf(app()).getBroadcastIntents().get(0);
        assertEquals("update_game_chat", broadcast.getAction());
        assertEquals("com.example.racer", broadcast.getStringExtra("package_name"));
        assertEquals("other", broadcast.getStringExtra("sender_uid"));
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void papertrailTreeSendsLogLinesToTheSyslogServer() throws Exception {
        // Port 0 lets the receiver take a free port, read back with port().
        SyslogReceiver receiver = new SyslogReceiver(0);
        try {
            new PapertrailTree("maker model 35", "Game-Centre-device-1", "112", "127.0.0.1", receiver.port()).i("hello syslog");
            awaitMain(() -> receiver.lines.stream().anyMatch(line -> line.contains("hello syslog")));
            assertTrue(receiver.lines.toString(), receiver.lines.stream()
                    .anyMatch(line -> line.contains("maker model 35 Game-Centre-device-1") && line.contains("hello syslog")));
        } finally {
            receiver.stop();
        }
    }

    @Test
    public void crashesReachThePreviousHandler() throws InterruptedException {
        AtomicReference<Throwable> handled = new AtomicReference<>();
        RuntimeException crash = new RuntimeException("boom");
        new GameCenterApp.CrashHandler((thread, throwable) -> handled.set(throwable))
                .uncaughtException(Thread.currentThread(), crash);
        // The crash may reach the wrapped handler off this thread, so the test polls for up to
        // five seconds.
        long deadline = System.currentTimeMillis() + 5_000;
        while (handled.get() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertSame(crash, handled.get());
    }
}
