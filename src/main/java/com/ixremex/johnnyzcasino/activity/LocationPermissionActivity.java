/*
 * Shows a screen that explains location access and, when the user taps Next, asks for fine
 * location through PermissionHelper. The helper gets this activity as its PagedListListener, and
 * the outcome comes back through the listener's item callbacks. Going by the analytics labels they
 * send, onItemInserted means allowed, onItemRemoved means denied and onItemMoved means never ask
 * again. Every outcome records in CasinoSettings that the prompt was answered. Allow and deny then
 * open the dashboard, while never ask again leaves the user on this screen.
 */
package com.ixremex.johnnyzcasino.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.listeners.PagedListListener;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.johnnyzcasino.util.AnalyticsTracker;
import com.ixremex.johnnyzcasino.util.PermissionHelper;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;

import java.util.ArrayList;
import java.util.List;

public class LocationPermissionActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback, PagedListListener {

    /**
     * Time of the last accepted Next tap, in elapsedRealtime milliseconds. Only the one-second
     * guard in initViews reads it.
     */
    private long lastClickTime = 0;
    /**
     * Shared by the request in prepareLayout and the checks in onRequestPermissionsResult and
     * onItemInserted. A result with any other code is only passed to super.
     */
    private final int permissionRequestCode = 2;
    private PermissionHelper permissionHelper;

    /**
     * Builds a one-item list holding fine location and hands it to the helper with the request
     * code. The answer arrives through the listener callbacks below.
     */
    private void prepareLayout() {
        ensurePermissionHelper();
        List<String> requiredPermissions = new ArrayList<>();
        requiredPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissionHelper.checkPermissions(requiredPermissions, permissionRequestCode);
    }

    private void ensurePermissionHelper() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionHelper(this, this);
        }
    }

    private void openDashboard() {
        Intent intent = new Intent(LocationPermissionActivity.this, DashboardActivity.class);
        intent.putExtra("IS_FROM_LOC_SCREEN", true);
        startActivity(intent);
        finish();
    }

    /**
     * Set for allow, deny and never ask again alike, so the flag means the user answered, not that
     * access was granted.
     */
    private void saveLocationPromptShown() {
        CasinoSettings.getInstance().setLocationPermissionDetermined(this, true);
    }

    @Override
    public void initViews() {
        TextView txtTitle = findViewById(R.id.txtLocationTitle);
        TextView txtLabelAll = findViewById(R.id.txtLableAll);
        TextView txtDesp = findViewById(R.id.txtAllDescription);
        TextView txtWhileLabel = findViewById(R.id.txtLableNotWhile);
        TextView txtWhileDecp = findViewById(R.id.txtDescNotWhile);
        TextView txtDenyLabel = findViewById(R.id.txtLableNotDeny);
        TextView txtDenyDecp = findViewById(R.id.txtDescNotDeny);
        txtTitle.setText(CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_location_permission_title), getString(R.string.label_title_location_services), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(context)).getMessage());
        txtDesp.setText(CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_permission_info_location), getString(R.string.msg_permission_info_location), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(context)).getMessage());


        // On Android 10 and later, the extra labels and descriptions are shown and the allow-all
        // label gets its text. On older versions the allow-all label is INVISIBLE and keeps its
        // space, while the other four views are GONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            txtLabelAll.setVisibility(View.VISIBLE);
            txtWhileLabel.setVisibility(View.VISIBLE);
            txtWhileDecp.setVisibility(View.VISIBLE);
            txtDenyLabel.setVisibility(View.VISIBLE);
            txtDenyDecp.setVisibility(View.VISIBLE);
            txtLabelAll.setText(CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_loc_allow_all_title_a10), getString(R.string.msg_loc_allow_all_title_a10), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(context)).getMessage());


        } else {

            txtLabelAll.setVisibility(View.INVISIBLE);
            txtWhileLabel.setVisibility(View.GONE);
            txtWhileDecp.setVisibility(View.GONE);
            txtDenyLabel.setVisibility(View.GONE);
            txtDenyDecp.setVisibility(View.GONE);
            txtDesp.setText(CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_permission_info_location), getString(R.string.msg_permission_info_location), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(context)).getMessage());

        }


        Button btnNext = findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                prepareLayout();
                // The timestamp is taken after the request call. A tap at 5000 ms sets 5000; a tap
                // at 5600 ms gives 600 and is dropped; a tap at 6100 ms gives 1100 and goes
                // through.
                lastClickTime = SystemClock.elapsedRealtime();
            }
        });
        AnalyticsTracker.trackScreen(this, "Location Access");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_location_permission;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // The helper is created only lazily, so an activity instance that receives a result
            // before any tap would otherwise find the field null.
            ensurePermissionHelper();
            permissionHelper.handleResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onItemInserted(int requestCode) {
        // Only this callback filters by request code; the deny and never-ask callbacks act on any
        // call.
        if (requestCode == permissionRequestCode) {
            AnalyticsTracker.trackEvent(context, "Location_Permission", "Location Access", "Allow");
            saveLocationPromptShown();
            openDashboard();
        }
    }

    @Override
    public void onItemRemoved(int position) {
        AnalyticsTracker.trackEvent(context, "Location_Permission", "Location Access", "Deny");
        saveLocationPromptShown();
        openDashboard();
    }

    @Override
    public void onItemMoved(int position) {
        // Unlike allow and deny, this neither opens the dashboard nor finishes, so the screen
        // stays up and Next can be tapped again.
        AnalyticsTracker.trackEvent(context, "Location_Permission", "Location Access", "Never Ask Again");
        saveLocationPromptShown();
    }

    /**
     * Required by PagedListListener; this screen reacts only to the three item callbacks.
     */
    @Override
    public void onPageLoaded(int totalItemsAvailable, List<String> pageData) {

    }

    @Override
    public void onContentReady() {

    }
}
