package testing;

import android.app.Application;
import android.provider.Settings;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Base of the tests: the device has an ANDROID_ID before the app starts, as a real device does,
 * so the application is created only when a test first asks for it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class DeviceTest {
    public static final String ANDROID_ID = "device-1";

    @Before
    public void giveTheDeviceAnId() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, ANDROID_ID);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
