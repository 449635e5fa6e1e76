package com.ixremex.johnnyzcasino.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.ixremex.johnnyzcasino.listeners.PagedListListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and reports the outcome to the listener with the request code:
 * onItemInserted = all granted, onItemRemoved = denied, onItemMoved = denied with "don't ask
 * again" (the system will no longer show the prompt).
 */
public class PermissionHelper {

    private final Activity activity;
    private final PagedListListener listener;

    /**
     * @param activity the activity that asks; its onRequestPermissionsResult must hand the result
     * to {@link #handleResult}
     * @param listener gets the outcome
     */
    public PermissionHelper(Activity activity, PagedListListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Reports a grant at once when every permission is held, otherwise asks for the missing ones.
     *
     * @param permissions the permissions needed
     * @param requestCode passed back with the outcome
     */
    public void checkPermissions(List<String> permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onItemInserted(requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    /**
     * Turns the system's answer into one listener call. An empty answer (the prompt was
     * interrupted) counts as a denial. "Don't ask again" is judged on the first permission, the
     * one the caller needs: denied with no rationale left to show. A denial of only the later,
     * optional ones (background location) counts as a plain denial.
     *
     * @param requestCode the code given to {@link #checkPermissions}
     * @param permissions the permissions asked for
     * @param grantResults the system's answer for each
     */
    public void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            listener.onItemInserted(requestCode);
        } else if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])) {
            listener.onItemMoved(requestCode);
        } else {
            listener.onItemRemoved(requestCode);
        }
    }
}
