package host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.calsarel.clubz.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** The user's steps the job tests share: each waits until the app shows the next screen. */
public final class Flows {

    private Flows() {
    }

    /** First run from the launcher to the site selection screen. */
    public static Activity toSiteSelection(Host host) throws Exception {
        host.launch(null);
        return waitFor(host, "CasinoSiteSelectionActivity");
    }

    /** Taps a casino tile (1, 2 or 3) on site selection and waits for the login screen. */
    public static Activity chooseSite(Host host, int site) throws Exception {
        int[] tiles = {R.id.relJCasino, R.id.relGCasino, R.id.relZCasino};
        host.current().findViewById(tiles[site - 1]).performClick();
        return waitFor(host, "LoginActivity");
    }

    /** Types the player id and PIN on the login screen and taps Login. */
    public static void typeLogin(Host host, String playerId, String pin) {
        Activity login = host.current();
        ((TextView) login.findViewById(R.id.edtTxtPlayerId)).setText(playerId);
        ((TextView) login.findViewById(R.id.edtTxtPlayerPin)).setText(pin);
        login.findViewById(R.id.btnLogin).performClick();
    }

    /** First run to the dashboard: site, login, location permission (granted or denied). */
    public static Activity toDashboard(Host host, int site, String playerId, String pin, boolean grant) throws Exception {
        toSiteSelection(host);
        chooseSite(host, site);
        typeLogin(host, playerId, pin);
        waitFor(host, "LocationPermissionActivity");
        host.current().findViewById(R.id.btnNext).performClick();
        answerPermissions(host.current(), grant);
        return waitFor(host, "DashboardActivity");
    }

    /** The phone's permission prompt: answers the activity's last permission request. */
    public static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Waits until the activity on top has this simple class name. */
    public static Activity waitFor(Host host, String activity) throws Exception {
        assertTrue("expected " + activity + " but " + name(host.current()) + " shows: " + shown(host),
                host.runUntil(() -> name(host.current()).equals(activity), 30000));
        host.settle(500, 10000);
        return host.current();
    }

    /** Waits until a visible text on the top activity contains the given text. */
    public static void waitForText(Host host, String text) throws Exception {
        assertTrue("no \"" + text + "\" in " + shown(host), host.runUntil(() -> shown(host).contains(text), 30000));
    }

    /** The visible texts of the top activity, joined. */
    public static String shown(Host host) {
        Activity activity = host.current();
        return activity == null ? "" : String.join(" | ", Host.texts(activity.getWindow().getDecorView()));
    }

    /** Whether a view is visible. */
    public static boolean visible(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    private static String name(Activity activity) {
        return activity == null ? "" : activity.getClass().getSimpleName();
    }
}
