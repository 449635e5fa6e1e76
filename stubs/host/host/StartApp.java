package host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README: {@code mvn -Pstart test}): runs the app from its launcher activity in
 * Robolectric against the backend replacement, follows every activity the app opens, and for each
 * screen prints the activity and its visible texts and writes target/screens/NN-Activity.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host host = new Host(Host.dataDir());
        File screens = new File(System.getProperty("screens", "screens"));
        System.out.println("Backend replacement on " + host.backend.baseUrl() + " with data " + Host.dataDir());
        try {
            Activity shown = host.launch(null);
            int count = 0;
            show(shown, new File(screens, String.format("%02d-%s.png", count++, shown.getClass().getSimpleName())));
            while (true) {
                final Activity before = shown;
                host.runUntil(() -> host.current() != before, 30000);
                host.settle(2000, 30000);
                if (host.current() == before) {
                    break;
                }
                shown = host.current();
                show(shown, new File(screens, String.format("%02d-%s.png", count++, shown.getClass().getSimpleName())));
            }
            show(shown, new File(screens, String.format("%02d-%s-settled.png", count, shown.getClass().getSimpleName())));
        } finally {
            host.stop();
        }
    }

    private static void show(Activity activity, File png) throws Exception {
        Host.screenshot(activity, png);
        System.out.println("== " + activity.getClass().getName() + "  (" + png.getAbsolutePath() + ")");
        for (String text : Host.texts(activity.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
    }
}
