/*
 * The start command's runner (not part of the app): README's mvn -Pstart test runs this class.
 */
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
            // The splash waits for sign-in, the site data and the downloads; a later screen that
            // opens nothing within 10 s waits for the user, and the run ends there.
            long wait = 30000;
            for (int count = 0; ; count++) {
                show(shown, new File(screens, String.format("%02d-%s.png", count, shown.getClass().getSimpleName())));
                final Activity before = shown;
                if (!host.runUntil(() -> host.current() != before, wait)) {
                    break;
                }
                host.settle(2000, 30000);
                shown = host.current();
                wait = 10000;
            }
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
