package testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import app.api.RetrofitApiService;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;

import stubserver.GameCentreServer;

/** Tests that talk to the stub game centre server, started on a free port of this machine. */
public abstract class ServerTest extends DeviceTest {
    protected GameCentreServer server;

    /**
     * The server is up before the app starts. The start enqueues a session notification run, which
     * answers on the main looper whenever it arrives: each test begins once it has (the stub's
     * answer to 106, sent as none is stored, is 107), so that it lands in no later step.
     */
    @Before
    public void startServerThenApp() throws Exception {
        server = new GameCentreServer(Paths.get("stubs/server/data"), 0);
        System.setProperty(RetrofitApiService.BASE_URL_PROPERTY, server.baseUrl());
        awaitMain(() -> app().getSharedPreferences("game_centre", 0).getInt("LAST_NOTIFICATION_ID", -1) == 107);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The stub server offers version 2: waits for its install screen and sets it aside. */
    public static void setAsideUpdateOffer() throws InterruptedException {
        awaitMain(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(app()).getNextStartedActivity().getType());
    }
}
