/*
 * Drives UpdateViewModel's update check against the stub server and checks its three outcomes. A
 * newer version whose download matches its checksum is saved under the app's files and offered
 * through an install screen. A mismatching checksum saves the file but starts nothing, and the
 * installed version downloads nothing. The check helper seeds the stored offer and waits for the
 * check's coroutines to end.
 */
package app.viewmodels;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.selvavo.gamingcenter.activities.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.ServerTest;

public class UpdateViewModelTest extends ServerTest {
    /**
     * Where a downloaded update lands; the file provider URI asserted below points at this same
     * path.
     */
    private static File saved() {
        return new File(app().getFilesDir(), "updates/update.apk");
    }

    @Test
    public void aNewerVersionFromTheServerIsDownloadedCheckedAndOffered() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen runs the check on its own, so the test waits for it to start the install
        // screen.
        awaitMain(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.selvavo.gamingcenter.fileprovider/updates/update.apk", install.getDataString());
        // The saved bytes must equal the stub server's file, so a partial or altered download
        // fails here.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/update.apk")), Files.readAllBytes(saved().toPath()));
    }

    private void check(int versionCode, String md5) throws InterruptedException {
        app().getSharedPreferences("game_centre", Context.MODE_PRIVATE).edit()
                .putInt("LATEST_AVAILABLE_VERSION_CODE", versionCode)
                .putString("LATEST_AVAILABLE_VERSION_MD5", md5)
                .putString("LATEST_AVAILABLE_VERSION_URL", server.baseUrl() + "files/update.apk").apply();
        // Waits for the check's download and comparison to end, however long they take
        Job check = JobKt.Job(null);
        // The scope's parent job is check, so each coroutine the check launches becomes a child
        // that the wait below can watch.
        new UpdateViewModel().checkForUpdates(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(check)), app());
        awaitMain(() -> !check.getChildren().iterator().hasNext());
    }

    @Test
    public void aWrongChecksumInstallsNothing() throws InterruptedException {
        // A checksum that doesn't match the served file: the newer version is still downloaded,
        // but no install screen follows.
        check(2, "00000000000000000000000000000000");
        assertEquals(true, saved().exists());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void theInstalledVersionDownloadsNothing() throws InterruptedException {
        // Version 1 matches the installed app, so nothing is fetched or offered.
        check(1, "");
        assertFalse(saved().exists());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
