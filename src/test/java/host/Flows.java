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

    /** First run to the location screen: site, login. */
    public static Activity toLocationScreen(Host host, int site, String playerId, String pin) throws Exception {
        toSiteSelection(host);
        chooseSite(host, site);
        typeLogin(host, playerId, pin);
        return waitFor(host, "LocationPermissionActivity");
    }

    /** On the location screen: Next, the permission granted or denied, and the dashboard. */
    public static Activity passLocation(Host host, boolean grant) throws Exception {
        host.current().findViewById(R.id.btnNext).performClick();
        answerPermissions(host.current(), grant);
        return waitFor(host, "DashboardActivity");
    }

    /** First run to the dashboard: site, login, location permission (granted or denied). */
    public static Activity toDashboard(Host host, int site, String playerId, String pin, boolean grant) throws Exception {
        toLocationScreen(host, site, playerId, pin);
        return passLocation(host, grant);
    }

    /** First run to the dashboard as a guest: site, "continue" without login, location permission granted. */
    public static Activity toGuestDashboard(Host host, int site) throws Exception {
        toSiteSelection(host);
        chooseSite(host, site);
        host.current().findViewById(R.id.txtContinue).performClick();
        waitFor(host, "LocationPermissionActivity");
        return passLocation(host, true);
    }

    /** A copy of the sample data in a temporary folder, for a test that needs other data. */
    public static java.nio.file.Path dataCopy() throws java.io.IOException {
        java.nio.file.Path from = Host.dataDir().toPath();
        java.nio.file.Path to = java.nio.file.Files.createTempDirectory("data");
        try (java.util.stream.Stream<java.nio.file.Path> paths = java.nio.file.Files.walk(from)) {
            for (java.nio.file.Path path : (Iterable<java.nio.file.Path>) paths::iterator) {
                java.nio.file.Files.copy(path, to.resolve(from.relativize(path).toString()),
                        java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return to;
    }

    /** Replaces a text in a file of a data copy. */
    public static void replace(java.nio.file.Path file, String text, String by) throws java.io.IOException {
        String content = new String(java.nio.file.Files.readAllBytes(file), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(file + " has no " + text, content.contains(text));
        java.nio.file.Files.write(file, content.replace(text, by).getBytes(java.nio.charset.StandardCharsets.UTF_8));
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

    /** The visible texts of the dialog shown last, joined; empty when it is not showing. */
    public static String dialog() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : String.join(" | ", Host.texts(dialog.getWindow().getDecorView()));
    }

    /** Taps a button (e.g. R.id.btnDialogPositive) of the dialog shown last. */
    public static void tapDialog(int buttonId) {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
    }

    /** Taps the dashboard's drawer entry with this title and waits until its screen fills the container. */
    public static android.support.v4.app.Fragment openMenu(Host host, String title) throws Exception {
        android.support.v4.app.FragmentManager fragments = ((android.support.v4.app.FragmentActivity) host.current()).getSupportFragmentManager();
        java.util.List<com.ixremex.sitelibrary.entity.dynamicentity.DynamicMenuEntity> menu =
                ((com.ixremex.johnnyzcasino.fragments.NavigationDrawerFragment) fragments.findFragmentById(R.id.navigation_drawer)).getMenuEntities();
        int group = 0;
        while (!title.equals(menu.get(group).getTitle())) {
            group++;
        }
        android.widget.ExpandableListView list = host.current().findViewById(R.id.listViewNavigationFragment);
        list.performItemClick(null, list.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForGroup(group)), group);
        assertTrue("no screen " + title, host.runUntil(() -> fragments.findFragmentById(R.id.container) instanceof com.ixremex.johnnyzcasino.fragments.BaseFragment
                && title.equals(((com.ixremex.johnnyzcasino.fragments.BaseFragment) fragments.findFragmentById(R.id.container)).getFragmentTitle()), 30000));
        host.settle(500, 10000);
        return fragments.findFragmentById(R.id.container);
    }

    /** Whether a view is visible. */
    public static boolean visible(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /**
     * The phone's permission prompt answering the activity's last request the way the system
     * delivers it, which also ends the request in flight (a screen that asks again gets a new
     * prompt, not an empty answer). A denial with no rationale to show is "never ask again".
     */
    public static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        android.content.Intent answer = new android.content.Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
    }

    /** Taps the dashboard's home tile with this title. */
    public static void openTile(Host host, String title) throws Exception {
        android.support.v7.widget.RecyclerView tiles = host.current().findViewById(R.id.recyclerView);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            if (title.equals(((TextView) tile.findViewById(R.id.txtTitle)).getText().toString())) {
                tile.findViewById(R.id.img_homeBackground).performClick();
                host.settle(500, 10000);
                return;
            }
        }
        throw new AssertionError("no tile \"" + title + "\" in " + shown(host));
    }

    /**
     * Taps the dashboard's Menu button and draws frames, as the screen would, until the drawer has
     * slid open (Robolectric draws none by itself, and the drawer moves only while drawn).
     */
    public static android.widget.ExpandableListView openDrawer(Host host) throws Exception {
        Activity dashboard = host.current();
        android.support.v4.widget.DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout);
        View root = dashboard.getWindow().getDecorView();
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        dashboard.findViewById(R.id.imgSlider).performClick();
        assertTrue("drawer not open", host.runUntil(() -> {
            root.draw(new android.graphics.Canvas(frame));
            return drawer.isDrawerOpen(android.support.v4.view.GravityCompat.START);
        }, 10000));
        return dashboard.findViewById(R.id.listViewNavigationFragment);
    }

    /** Taps the shown drawer row (group or child) with this title. */
    public static void tapDrawerRow(Host host, String title) throws Exception {
        android.widget.ExpandableListView list = host.current().findViewById(R.id.listViewNavigationFragment);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Host.texts(row).contains(title)) {
                list.performItemClick(row, list.getPositionForView(row), 0);
                host.settle(500, 10000);
                return;
            }
        }
        throw new AssertionError("no drawer row \"" + title + "\" in " + Host.texts(list));
    }

    /** The title of the inbox row with this text, or null when the inbox shows none. */
    public static TextView inboxRow(Host host, String title) {
        android.support.v7.widget.RecyclerView rows = host.current().findViewById(R.id.recyclerInbox);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.txtTitle);
            if (title.equals(text.getText().toString())) {
                return text;
            }
        }
        return null;
    }

    /** Taps the inbox row with this title and waits until the message's detail shows. */
    public static void openMessage(Host host, String title) throws Exception {
        waitForText(host, title);
        ((View) inboxRow(host, title).getParent()).performClick();
        android.support.v4.app.FragmentManager fragments = ((android.support.v4.app.FragmentActivity) host.current()).getSupportFragmentManager();
        assertTrue("no detail of " + title, host.runUntil(() -> fragments.findFragmentById(R.id.container)
                instanceof com.ixremex.johnnyzcasino.fragments.InboxDetailFragment, 30000));
        host.settle(500, 10000);
    }

    /** Taps the day's cell on the events calendar page of its month. */
    public static void tapDay(Host host, java.time.LocalDate day) throws Exception {
        for (com.ixremex.johnnyzcasino.calendar.views.CalendarDayView cell : calendarCells(host.current(), java.time.YearMonth.from(day))) {
            if (cell.getDate().getDay() == day.getDayOfMonth() && cell.getDate().getMonth() == day.getMonthValue() - 1) {
                cell.performClick();
                host.settle(300, 5000);
                return;
            }
        }
        throw new AssertionError("no cell for " + day);
    }

    /** The day cells of the events calendar page that shows the month. */
    public static java.util.List<com.ixremex.johnnyzcasino.calendar.views.CalendarDayView> calendarCells(Activity activity, java.time.YearMonth month) {
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.activity_main_view_pager);
        java.util.List<com.ixremex.johnnyzcasino.calendar.views.CalendarDayView> cells = new java.util.ArrayList<>();
        for (int i = 0; pager != null && i < pager.getChildCount(); i++) {
            com.ixremex.johnnyzcasino.calendar.model.CalendarMonth page = (com.ixremex.johnnyzcasino.calendar.model.CalendarMonth) pager.getChildAt(i).getTag();
            if (page.getMonth() == month.getMonthValue() - 1 && page.getYear() == month.getYear()) {
                android.view.ViewGroup grid = pager.getChildAt(i).findViewById(R.id.view_calendar_month_grid);
                for (int j = 0; j < grid.getChildCount(); j++) {
                    cells.add((com.ixremex.johnnyzcasino.calendar.views.CalendarDayView) grid.getChildAt(j));
                }
            }
        }
        return cells;
    }

    private static String name(Activity activity) {
        return activity == null ? "" : activity.getClass().getSimpleName();
    }
}
