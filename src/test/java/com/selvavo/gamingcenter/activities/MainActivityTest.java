package com.selvavo.gamingcenter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import testing.Screens;
import testing.ServerTest;

/**
 * Opens MainActivity against the stub server and checks its main list of chosen games, its empty
 * state, the server-fed lists and their clicks, the toolbar and the sidebar. The stored
 * INSTALLED_GAME_LIST decides which games the main list may show, and only the installed ones
 * among them appear. open waits for the server lists, so every test starts from a filled screen;
 * MainDialogsTest reuses it.
 */
public class MainActivityTest extends ServerTest {
    /** Opens the screen; the stub server offers version 2, whose install screen is set aside. */
    static MainActivity open() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Recommended apps come from the server, so a non-empty list means the fetch has been
        // answered.
        awaitMain(() -> activity.viewModel.recommendedApps.getItemCount() > 0);
        setAsideUpdateOffer();
        return activity;
    }

    @Test
    public void installedGamesShowWithTheirNamesAndServerListsFill() throws InterruptedException {
        app().getSharedPreferences("game_centre", 0).edit()
                .putString("INSTALLED_GAME_LIST", "com.example.racer,com.example.gone,com.example.puzzle").apply();
        Screens.install("com.example.racer", "Racer");
        Screens.install("com.example.puzzle", "Puzzle");
        MainActivity activity = open();
        awaitMain(() -> activity.binding.appsList.getChildCount() == 2);

        assertEquals(View.VISIBLE, activity.binding.appsList.getVisibility());
        // With games to show, the empty-state title is hidden.
        assertEquals(View.GONE, activity.binding.titleText.getVisibility());
        assertEquals(List.of("Racer", "Puzzle"), Screens.texts(activity.binding.appsList));
        List<String> shown = Screens.texts(activity.getWindow().getDecorView());
        // These names come from the stub server's lists. containsAll allows the other texts on
        // screen, and the message prints all of them on failure.
        assertTrue(shown.toString(), shown.containsAll(List.of("Puzzle Quest", "Sky Pilot", "Star Racer", "Tank Arena")));
    }

    @Test
    public void noGamesShowsTheEmptyState() throws InterruptedException {
        MainActivity activity = open();
        // Nothing is stored, so the empty state shows with its banner icon, which MainDialogsTest
        // clicks to add games.
        assertEquals(View.VISIBLE, activity.binding.titleText.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.bannerIcon.getVisibility());
        assertEquals(View.GONE, activity.binding.appsList.getVisibility());
    }

    @Test
    public void aClickOpensAnInstalledGameOrViewsTheLinkOfAnother() throws InterruptedException {
        Screens.install("com.example.starracer", "Star Racer");
        MainActivity activity = open();
        // The top list holds two server entries: the first is installed here, the second is not.
        awaitMain(() -> activity.binding.topAppsList.getChildCount() == 2);

        activity.binding.topAppsList.getChildAt(0).performClick();
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("com.example.starracer", game.getStringExtra("game_pkg"));
        // An installed entry opens its game screen with the same extras GameActivityTest builds by
        // hand.
        assertTrue(game.getBooleanExtra("from_game_center", false));

        activity.binding.topAppsList.getChildAt(1).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // An entry that is not installed opens its store page by package id.
        assertEquals("market://details?id=com.example.blockbuilder", view.getDataString());
    }

    @Test
    public void toolbarShowsTheDeviceAndAnswersItsIcons() throws InterruptedException {
        MainActivity activity = open();
        // CPU and RAM readings fill in asynchronously; the test waits for their formats, a
        // percentage and a used/total pair.
        awaitMain(() -> activity.binding.toolbarBinding.cpuTextview.getText().toString().endsWith("%")
                && activity.binding.toolbarBinding.ramTextview.getText().toString().contains("/"));
        activity.binding.toolbarBinding.comingSoonIconImageview.performClick();
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
        activity.binding.toolbarBinding.homeIconImageview.performClick();
        assertEquals("Already on home", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sidebarShowsTheNameAndThePlayedHours() throws InterruptedException {
        app().getSharedPreferences("game_centre", 0).edit().putString("USER_NAME", "Ada").apply();
        // First open two days ago, with a single two-hour row, gives 2.00 HRS played and 1.00
        // hours a day.
        app().getSharedPreferences("game_centre", 0).edit()
                .putLong("FIRST_OPEN_TS", System.currentTimeMillis() - 2 * 86_400_000L).apply();
        app.usage.UsageStatsQuery query = new app.usage.UsageStatsQuery(app());
        android.content.ContentValues row = new android.content.ContentValues();
        row.put("PACKAGE_NAME", "com.example.racer");
        row.put("DATE_DD_MM_YYYY", "01/01/2026");
        row.put("TIME_PLAYED_MS", 7_200_000L);
        query.getWritableDatabase().insert("PLAYTIME_RECORD", null, row);

        MainActivity activity = open();
        awaitMain(() -> activity.binding.sidebarBinding.topAppsTextview.getText().toString().equals("2.00 HRS PLAYED"));
        assertEquals("Ada", activity.binding.sidebarBinding.userTextView.getText().toString());
        // Built with String.format so the expected text uses the default locale's decimal
        // separator, matching the screen's text.
        assertEquals(String.format("%.2f", 1.0) + "\nHRS", activity.binding.sidebarBinding.perDayTextView.getText().toString());
    }
}
