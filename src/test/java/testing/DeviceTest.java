package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.FileProvider;
import androidx.work.impl.WorkManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import timber.log.Timber;

/**
 * Base of the tests: the device has an ANDROID_ID before the app starts, as a real device does,
 * so the application is created only when a test first asks for it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class DeviceTest {
    public static final String ANDROID_ID = "device-1";

    @Before
    public void giveTheDeviceAnId() throws ReflectiveOperationException {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, ANDROID_ID);
        // WorkManager, FileProvider and Timber keep their state in statics, which outlive a test's
        // app (and its folders): each test starts with none, as a new process does.
        Timber.uprootAll();
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
            Field instance = WorkManagerImpl.class.getDeclaredField(name);
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * A test's app ends with the test: its WorkManager stops, so that no work of it (the start's
     * session notification run) starts in a later test and answers into that test's app.
     */
    @After
    public void stopTheAppsWork() {
        WorkManagerImpl work = WorkManagerImpl.getInstance();
        if (work != null) {
            ((ExecutorService) work.getConfiguration().getTaskExecutor()).shutdownNow();
            ((ExecutorService) work.getConfiguration().getExecutor()).shutdownNow();
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper until the condition holds: server answers arrive on it, and background
     * work is polled between its turns.
     */
    public static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }
}
