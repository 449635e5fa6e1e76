package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part of a run (what a phone and its launcher would give the app), used by the start
 * command ({@link StartApp}) and by the tests: it starts the backend replacement, points the
 * Firebase stand-ins at its data, installs the AndroidKeyStore stand-in, launches the manifest's
 * launcher activity through Robolectric, runs the main looper and follows each activity the app
 * starts itself.
 */
public final class Host {

    /** Data folder of the backend replacement: {@code -Ddata=...}, else the sample set in stubs/data. */
    public static File dataDir() {
        String dir = System.getProperty("data");
        return new File(dir != null && !dir.isEmpty() ? dir : System.getProperty("basedir", "..") + "/stubs/data");
    }

    public final BackendServer backend;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    /** Starts the backend on a free port with the given data and points the Firebase stand-ins at it. */
    public Host(File dataDir) throws IOException {
        AndroidKeyStoreProvider.install();
        backend = BackendServer.start(dataDir, 0);
        File firebaseDir = Files.createTempDirectory("firebase").toFile();
        backend.writeFirebaseData(firebaseDir);
        System.setProperty("firebase.stub.dir", firebaseDir.getAbsolutePath());
    }

    /** Stops the backend. */
    public void stop() {
        backend.stop();
    }

    /** Launches the manifest's MAIN/LAUNCHER activity, as a launcher does, with optional extras. */
    public Activity launch(Intent extras) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        String name = found.get(0).activityInfo.name;
        Intent intent = new Intent(main).setComponent(new ComponentName(app, name));
        if (extras != null) {
            intent.putExtras(extras);
        }
        return start(intent);
    }

    private Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** The activity on top: the last one started that is not finishing. */
    public Activity current() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity activity = controllers.get(i).get();
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return controllers.isEmpty() ? null : controllers.get(controllers.size() - 1).get();
    }

    /**
     * Runs the main looper (its clock in steps of 100 ms, the app's own threads in real time) and
     * starts each activity the app asks for, until {@code done} holds or {@code timeoutMs} of real
     * time pass. Returns whether {@code done} held.
     */
    public boolean runUntil(BooleanSupplier done, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            step();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Runs until no activity was started and nothing ran on the main looper for {@code quietMs}. */
    public void settle(long quietMs, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < quietMs) {
            if (step()) {
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
    }

    /** One step: due main-looper tasks, then pending activity starts. Returns whether anything ran. */
    private boolean step() throws ClassNotFoundException {
        boolean ran = !shadowOf(Looper.getMainLooper()).isIdle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                start(next);
            }
            ran = true;
        }
        return ran;
    }

    /** The texts of the visible TextViews (buttons included) under a view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Draws the activity's window into a PNG (needs Robolectric's native graphics). */
    public static void screenshot(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
