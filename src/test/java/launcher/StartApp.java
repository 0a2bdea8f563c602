package launcher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.selvavo.gamingcenter.activities.GameActivity;
import com.selvavo.gamingcenter.activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import testing.Screens;
import testing.ServerTest;

/**
 * The start command (README), not a test: runs the app in Robolectric, its host here, with the
 * stub game centre server, as a user opening it would: the main screen, or with -Dgame=<package>
 * the game screen of that (installed) package. Prints the texts the screen shows and writes a PNG
 * of the window under target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class StartApp extends ServerTest {
    @Test
    public void start() throws Exception {
        String game = System.getProperty("game", "");
        AppCompatActivity activity;
        if (game.isEmpty()) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            awaitMain(() -> main.viewModel.recommendedApps.getItemCount() > 0);
            activity = main;
        } else {
            Screens.install(game, game);
            Intent intent = new Intent(app(), GameActivity.class)
                    .putExtra("game_pkg", game).putExtra("from_game_center", true);
            GameActivity screen = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
            awaitMain(() -> screen.viewModel.textTotalUsage.get().startsWith("TOTAL"));
            activity = screen;
        }
        awaitMain(() -> true);
        View window = activity.getWindow().getDecorView();
        System.out.println("Screen texts: " + Screens.texts(window));
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target", game.isEmpty() ? "main-screen.png" : "game-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen picture: " + png.getAbsolutePath());
    }
}
