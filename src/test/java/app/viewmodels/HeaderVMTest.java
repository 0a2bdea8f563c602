package app.viewmodels;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HeaderVMTest {
    @Test
    public void comingSoonClickToastsTheStringResource() {
        new HeaderVM().onComingSoonClick(new View(RuntimeEnvironment.getApplication()));
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
    }
}
