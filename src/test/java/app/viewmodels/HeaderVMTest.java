package app.viewmodels;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import testing.DeviceTest;

public class HeaderVMTest extends DeviceTest {
    @Test
    public void comingSoonClickToastsTheStringResource() {
        new HeaderVM().onComingSoonClick(new View(app()));
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
    }
}
