/*
 * Host runner (not part of the app): the phone's and launcher's part of a run, shared by the start
 * command (StartApp) and the tests.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.JobSchedulerImpl;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.JobIntentService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The host's part of a run (what a phone and its launcher would give the app), used by the start
 * command ({@link StartApp}) and by the tests: it starts the backend replacement, points the
 * Firebase stand-ins at its data, installs the AndroidKeyStore stand-in, launches the manifest's
 * launcher activity through Robolectric, runs the main looper and follows each activity the app
 * starts itself, destroying each one that finishes, as the phone does. It also runs the work the
 * app enqueues on the job scheduler (JobIntentService), which Robolectric keeps but never runs,
 * and turns the device's network on and off.
 */
public final class Host {

    /** Data folder of the backend replacement: {@code -Ddata=...}, else the sample set in stubs/data. */
    public static File dataDir() {
        String dir = System.getProperty("data");
        return new File(dir != null && !dir.isEmpty() ? dir : System.getProperty("basedir", "..") + "/stubs/data");
    }

    public final BackendServer backend;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private final WorkScheduler jobs;

    /** Starts the backend on a free port with the given data and points the Firebase stand-ins at it. */
    public Host(File dataDir) throws IOException {
        AndroidKeyStoreProvider.install();
        backend = BackendServer.start(dataDir, 0);
        File firebaseDir = Files.createTempDirectory("firebase").toFile();
        backend.writeFirebaseData(firebaseDir);
        System.setProperty("firebase.stub.dir", firebaseDir.getAbsolutePath());
        Application app = RuntimeEnvironment.getApplication();
        jobs = new WorkScheduler(app);
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService(Context.JOB_SCHEDULER_SERVICE, jobs);
    }

    /**
     * Turns the device's network on or off and sends the connectivity broadcast, as the phone
     * does when its connection changes.
     */
    public void setOnline(boolean online) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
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

    /**
     * One step: due main-looper tasks, enqueued job work, pending activity starts, then the
     * activities that finish are paused, stopped and destroyed. Returns whether anything ran.
     */
    private boolean step() throws ReflectiveOperationException {
        boolean ran = !shadowOf(Looper.getMainLooper()).isIdle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ran |= jobs.runWork();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                start(next);
            }
            ran = true;
        }
        for (int i = 0; i < controllers.size(); i++) {
            Activity activity = controllers.get(i).get();
            if (activity.isFinishing() && !activity.isDestroyed()) {
                controllers.get(i).pause().stop().destroy();
                ran = true;
            }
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

    /**
     * The device's job scheduler as the app sees it: Robolectric's, which keeps the jobs but drops
     * the work enqueued on them and runs nothing, plus the work of each job. {@link #runWork()}
     * runs it as the device does for a JobIntentService (its job is due at once): it creates the
     * job's service and hands each work intent to its onHandleWork, then ends the job.
     */
    private static final class WorkScheduler extends JobSchedulerImpl {

        private final Map<Integer, List<Intent>> work = new LinkedHashMap<>();

        WorkScheduler(Context context) {
            super(context, null);
        }

        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            synchronized (work) {
                work.computeIfAbsent(job.getId(), id -> new ArrayList<>()).add(item.getIntent());
            }
            return super.enqueue(job, item);
        }

        @Override
        public void cancel(int jobId) {
            synchronized (work) {
                work.remove(jobId);
            }
            super.cancel(jobId);
        }

        @Override
        public void cancelAll() {
            synchronized (work) {
                work.clear();
            }
            super.cancelAll();
        }

        /** Runs the enqueued work of every job, in order. Returns whether there was any. */
        boolean runWork() throws ReflectiveOperationException {
            Map<Integer, List<Intent>> due;
            synchronized (work) {
                due = new LinkedHashMap<>(work);
                work.clear();
            }
            for (Map.Entry<Integer, List<Intent>> entry : due.entrySet()) {
                JobInfo job = getPendingJob(entry.getKey());
                super.cancel(entry.getKey());
                @SuppressWarnings("unchecked")
                Class<? extends JobIntentService> type = (Class<? extends JobIntentService>) Class.forName(job.getService().getClassName());
                ServiceController<? extends JobIntentService> service = Robolectric.buildService(type).create();
                Method handle = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
                handle.setAccessible(true);
                for (Intent intent : entry.getValue()) {
                    handle.invoke(service.get(), intent);
                }
                service.destroy();
            }
            return !due.isEmpty();
        }
    }
}
