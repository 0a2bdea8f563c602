package com.selvavo.gamingcenter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.selvavo.gamingcenter.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.Screens;
import testing.ServerTest;

/**
 * Drives the dialogs MainActivity opens: the picker of launchable apps behind the banner icon, and
 * the sidebar's profile editor with its name checks and image pick. Views inside a dialog are
 * reached by searching its decor view with find or by id. Activity results are fed back through
 * Robolectric's shadow. The image chosen in the editor is held in the view model's bannerUri until
 * a save stores it, and a cancel clears it.
 */
public class MainDialogsTest extends ServerTest {
    /** The first view of the type in the tree. */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // Searches depth first in child order. The instanceof test in the condition ends the loop
        // at once for a view that isn't a group. A branch with no match gives null, so the search
        // moves on to the next child.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aGameChosenInTheDialogJoinsTheMainList() throws InterruptedException {
        Screens.installLaunchable("com.example.racer", "Racer");
        MainActivity activity = MainActivityTest.open();
        // The banner icon is visible in the empty state, which this screen has because no game
        // list is stored.
        activity.binding.bannerIcon.performClick();
        RecyclerView choices = find(activity.dialog.getWindow().getDecorView(), RecyclerView.class);
        awaitMain(() -> choices.getChildCount() == 1);
        // Only the launchable Racer is offered.
        assertEquals(List.of("Racer"), Screens.texts(choices));

        View racer = choices.getChildAt(0);
        racer.performClick();
        // A second click on the same row must not add the game twice; the stored list below holds
        // the package once.
        racer.performClick();
        awaitMain(() -> activity.binding.appsList.getChildCount() == 1);
        // Choosing a game closes the dialog.
        assertFalse(activity.dialog.isShowing());
        assertEquals("com.example.racer", app().getSharedPreferences("game_centre", 0).getString("INSTALLED_GAME_LIST", ""));
        assertEquals(List.of("Racer"), Screens.texts(activity.binding.appsList));
    }

    @Test
    public void profileNamesAreCheckedThenSavedWithThePickedImage() throws Exception {
        MainActivity activity = MainActivityTest.open();
        activity.binding.sidebarBinding.editButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = find(dialog.getWindow().getDecorView(), EditText.class);
        View save = dialog.findViewById(R.id.save_button);

        input.setText("   ");
        // A name of spaces only counts as empty.
        save.performClick();
        assertEquals(app().getString(R.string.name_empty_warning), ShadowToast.getTextOfLatestToast());
        // 65 characters is over the limit; the 64 used later is accepted, so 64 is the longest
        // allowed name.
        input.setText("x".repeat(65));
        save.performClick();
        assertEquals(app().getString(R.string.name_length_warning), ShadowToast.getTextOfLatestToast());
        // A failed check keeps the dialog open for another try.
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.edit_icon).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        File picked = new File(app().getCacheDir(), "picked.png");
        // Copies a real PNG so the picked URI points at a readable image.
        Files.copy(Paths.get("src/main/res/drawable/ic_notification.png"), picked.toPath());
        Uri image = Uri.fromFile(picked);
        // Delivers the pick as a successful result; the URI is held in the view model until the
        // save.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image, activity.viewModel.bannerUri.getValue());

        input.setText("x".repeat(64));
        save.performClick();
        assertEquals(app().getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals("x".repeat(64), app().getSharedPreferences("game_centre", 0).getString("USER_NAME", ""));
        // The image is stored as the URI's string form alongside the name.
        assertEquals(image.toString(), app().getSharedPreferences("game_centre", 0).getString("USER_IMAGE", ""));
        awaitMain(() -> activity.binding.sidebarBinding.userTextView.getText().toString().equals("x".repeat(64)));
    }

    @Test
    public void anImagePickedThenCancelledIsNotSavedLater() throws InterruptedException {
        MainActivity activity = MainActivityTest.open();
        activity.binding.sidebarBinding.editButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.edit_icon).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // This file is never created; only the URI's passage through the dialog matters here.
        Uri image = Uri.fromFile(new File(app().getCacheDir(), "cancelled.png"));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        // Cancelling clears the pending image, so bannerUri is null again.
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
        assertNull(activity.viewModel.bannerUri.getValue());

        activity.binding.sidebarBinding.editButton.performClick();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        find(again.getWindow().getDecorView(), EditText.class).setText("Ann");
        again.findViewById(R.id.save_button).performClick();
        assertFalse(again.isShowing());
        assertEquals("Ann", app().getSharedPreferences("game_centre", 0).getString("USER_NAME", ""));
        // The later save stored no image, so the cancelled pick did not linger.
        assertEquals("", app().getSharedPreferences("game_centre", 0).getString("USER_IMAGE", ""));
    }
}
