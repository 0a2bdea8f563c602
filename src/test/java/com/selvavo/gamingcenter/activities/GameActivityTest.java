/*
 * Opens GameActivity for a game package, as the main screen does, and checks what it shows and
 * what its buttons and chat do. Games are installed with Screens.install, and play time is written
 * straight into the PLAYTIME_RECORD table. Chat runs against the stub server, and a broadcast on
 * the action the push handler sends tells the screen to reload. Each test opens the screen through
 * open, which also sets aside the update offer the stub server makes on start.
 */
package com.selvavo.gamingcenter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemProperties;

import app.api.RetrofitApiService;
import app.usage.UsageStatsQuery;

import com.selvavo.gamingcenter.models.network.ChatMessage;
import com.selvavo.gamingcenter.models.network.ChatRequest;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.Screens;
import testing.ServerTest;

public class GameActivityTest extends ServerTest {
    private static final String GAME = "com.example.starracer";

    /**
     * Builds the activity with the extras the main screen puts on its game intent. The update
     * offer is set aside after setup so that later checks of started activities see only what the
     * test caused.
     */
    private GameActivity open(String packageName) throws InterruptedException {
        Intent intent = new Intent(app(), GameActivity.class).putExtra("game_pkg", packageName).putExtra("from_game_center", true);
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        setAsideUpdateOffer();
        return activity;
    }

    /**
     * Inserts one play-time row for the test game on the given dd/MM/yyyy date.
     */
    private static void played(String date, long ms) {
        ContentValues row = new ContentValues();
        row.put("PACKAGE_NAME", GAME);
        row.put("DATE_DD_MM_YYYY", date);
        row.put("TIME_PLAYED_MS", ms);
        new UsageStatsQuery(app()).getWritableDatabase().insert("PLAYTIME_RECORD", null, row);
    }

    @Test
    public void showsTheGameAndItsPlayTime() throws InterruptedException {
        Screens.install(GAME, "Star Racer");
        app().getSharedPreferences("game_centre", 0).edit().putString("USER_NAME", "Ada")
                .putLong("FIRST_OPEN_TS", System.currentTimeMillis() - 2 * 86_400_000L).apply();
        // One hour on a fixed past day and one hour today. TOTAL adds both to 2.00 HRS, TODAY
        // counts only the second, and with first open set two days back AVG shows 1.00 HRS.
        played("01/01/2026", 3_600_000L);
        // Formatted in the default locale with the same pattern as the table's date column, so the
        // row counts as today.
        played(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()), 3_600_000L);

        GameActivity activity = open(GAME);
        // The figures load asynchronously, so the test waits on the total before reading the other
        // texts.
        awaitMain(() -> activity.binding.totalUsageText.getText().toString().equals("TOTAL\n2.00 HRS"));
        assertEquals("Star Racer", activity.binding.titleText.getText().toString());
        assertEquals("Ada", activity.binding.userNameText.getText().toString());
        assertEquals("TODAY\n1.00 HRS", activity.binding.todayUsageText.getText().toString());
        assertEquals("AVG\n1.00 HRS", activity.binding.avgUsageText.getText().toString());
    }

    @Test
    public void chatSendsAndReceivesMessagesOfTheGameChannel() throws Exception {
        Screens.install(GAME, "Star Racer");
        app().getSharedPreferences("game_centre", 0).edit().putString("USER_NAME", "Ada").apply();
        GameActivity activity = open(GAME);
        activity.binding.chatButton.performClick();
        assertTrue(activity.viewModel.chatOpen.get());

        // With the input still empty, a send does nothing and isSending stays false.
        activity.binding.chatBinding.sendButton.performClick();
        assertFalse(activity.viewModel.isSending.getValue());

        activity.binding.chatBinding.inputField.setText("gg");
        activity.binding.chatBinding.sendButton.performClick();
        assertTrue(activity.viewModel.isSending.getValue());
        awaitMain(() -> activity.viewModel.chatHistory.getItemCount() == 1);
        // After the message reaches the history, the input field is empty again.
        assertEquals("", activity.binding.chatBinding.inputField.getText().toString());

        ChatMessage theirs = new ChatMessage("other-device", "Bob", "nice", GAME, null);
        // Another device's message is posted straight to the stub server. Then the broadcast that
        // the push handler sends for a chat refresh makes the screen fetch the channel again.
        RetrofitApiService.Companion.create().sendChat("key", new ChatRequest(RetrofitApiService.CHAT_SEND, "other-device", null, GAME, null, theirs)).execute();
        app().sendBroadcast(new Intent("update_game_chat").putExtra("package_name", GAME).putExtra("sender_uid", "other-device"));
        awaitMain(() -> activity.viewModel.chatHistory.getItemCount() == 2);

        assertEquals("gg", activity.viewModel.chatHistory.messages.get(0).getMessage());
        // View type 1 marks this device's own messages and 0 those of other senders.
        assertEquals(1, activity.viewModel.chatHistory.getItemViewType(0));
        assertEquals("Bob", activity.viewModel.chatHistory.messages.get(1).getName());
        assertEquals(0, activity.viewModel.chatHistory.getItemViewType(1));
    }

    @Test
    public void performanceChoiceSetsTheSystemProperty() throws InterruptedException {
        Screens.install(GAME, "Star Racer");
        GameActivity activity = open(GAME);
        // Items are chosen by governor name because their positions come from the view model's
        // list. The property follows as 1 for performance and 0 for powersave.
        activity.binding.perfProfileSpinner.setSelection(activity.viewModel.getCpuGovernors().indexOf("performance"));
        awaitMain(() -> "1".equals(SystemProperties.get("prime.perf.mode")));
        activity.binding.perfProfileSpinner.setSelection(activity.viewModel.getCpuGovernors().indexOf("powersave"));
        awaitMain(() -> "0".equals(SystemProperties.get("prime.perf.mode")));
    }

    @Test
    public void playLaunchesTheGame() throws InterruptedException {
        // installLaunchable gives the package a launch activity, so a launch intent exists for the
        // play button.
        Screens.installLaunchable(GAME, "Star Racer");
        GameActivity activity = open(GAME);
        activity.binding.playButton.performClick();
        Intent launch = shadowOf(app()).getNextStartedActivity();
        assertEquals(GAME, launch.getComponent().getPackageName());
        assertTrue(launch.getBooleanExtra("from_floyd_gc", false));
    }

    @Test
    public void uninstallAsksTheSystemToDeleteThePackage() throws InterruptedException {
        Screens.install(GAME, "Star Racer");
        GameActivity activity = open(GAME);
        activity.binding.uninstallButton.performClick();
        Intent delete = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:" + GAME, delete.getDataString());
    }

    @Test
    public void aGameThatIsGoneReturnsHome() throws InterruptedException {
        // No such package is installed; idling the main looper for three seconds lets the screen's
        // delayed return run.
        GameActivity activity = open("com.example.removed");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // Only the main screen was started, nothing after it.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
