package base;

import androidx.activity.result.ActivityResultRegistry;
import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * An AppCompatActivity that exposes its activity result registry and the counter of its
 * "activity_rq#" keys, so a subclass can register launchers in its constructor.
 */
public class BaseActivity extends AppCompatActivity {
    public final ActivityResultRegistry activityResultRegistry = getActivityResultRegistry();
    public final AtomicInteger nextLocalRequestCode = new AtomicInteger();
}
