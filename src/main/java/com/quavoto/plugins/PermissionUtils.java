/*
 * Checks the phone-state and storage-write permissions and asks for whichever are missing in a
 * single request from the current activity.
 */
package com.quavoto.plugins;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugins.callbacks.BooleanResultCB;

import java.util.ArrayList;

public class PermissionUtils {
    public static boolean hasStoragePermission(Context context) {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasReadPhoneStatusPerimssion(Context context) {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the missing permissions with SplashActivity.ACTIVITY_PROTOCOL, whose result the
     * splash's onRequestPermissionsResult goes on with; cb answers at once when none is missing.
     */
    public static void requestMultiPermissions(BooleanResultCB cb) {
        // The shared context must already be an activity, as it is after doActivityOnCreate; with
        // the application as context this cast fails.
        Activity activity = (Activity) AppConfig.getContext();
        ArrayList<String> missing = new ArrayList<String>();
        if (!hasReadPhoneStatusPerimssion(activity)) {
            missing.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!hasStoragePermission(activity)) {
            missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Example: with phone state granted and storage missing, only WRITE_EXTERNAL_STORAGE is
        // requested; with both granted, cb gets true and nothing is asked.
        if (missing.isEmpty()) {
            cb.OnResult(true);
            return;
        }
        // cb is not called on this path; the answer comes back only through the request code.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), SplashActivity.ACTIVITY_PROTOCOL);
    }
}
