/*
 * Drives a full app start under Robolectric and prints what it sees instead of asserting. The
 * launch method builds SplashActivity, taps agree on any dialog, and answers any permission
 * request with grants. It then follows each started activity by class name until none starts
 * within 3 s. show and print write out the visible text of each screen, and the last toast, the
 * top activity and the logged scripts close the report.
 */
package com.quavoto.plugins;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavoto.plugin.helper.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does (`mvn -q test -Dtest=Launch`): the manifest's PluginApplication,
 * then the launcher SplashActivity, a user who agrees and grants, TomatoEnter and the game's
 * activity. Prints what each screen showed and each script that reached the game. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(activity);
        // The dialog and the permission request are each handled only if the splash produced them,
        // so the run also works with either one turned off in config.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            System.out.println("  dialog: " + shadowOf(dialog).getTitle());
            print(dialog.getWindow().getDecorView(), "    ");
            System.out.println("  user taps 同意");
            TestEnv.button(dialog.getWindow().getDecorView(), "同意").performClick();
        }
        if (shadowOf(activity).getLastRequestedPermission() != null) {
            String[] permissions = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
            System.out.println("  permissions asked: " + String.join(", ", permissions) + "; user allows");
            // Drops the intent queued so far, so the loop below starts from whatever follows the
            // permission answer.
            shadowOf(activity).getNextStartedActivity();
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(permissions);
            // Passes two grants, one for each of the two permissions the splash requests in
            // SplashTest.
            activity.onRequestPermissionsResult(SplashActivity.ACTIVITY_PROTOCOL, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        }
        // Each pass idles 3 s so the current activity's delayed start can fire, then builds the
        // named activity from its intent; the loop ends at the first pass where nothing was
        // started.
        for (Intent next = null; ; ) {
            TestEnv.idle(3);
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            try {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            show(activity);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("on top: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        for (String script : TestEnv.scripts()) {
            System.out.println("script to the game: " + script);
        }
    }

    private static void show(Activity activity) {
        System.out.println("screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // Buttons are TextViews too, so their labels print alongside the messages; views that are
        // not shown are left out.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
