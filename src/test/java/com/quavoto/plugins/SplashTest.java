/*
 * Robolectric tests for SplashActivity: the consent dialog, the permission request, the splash ad,
 * and the timed hand-off to TomatoEnter and from there to the game activity. launch builds a
 * resumed splash, answerPermissions plays the user's answer to its permission request, and adShown
 * checks the TOMATO log for the ad's show event. Time is moved with idle, so each delayed step can
 * be observed before and after it fires.
 */
package com.quavoto.plugins;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.helper.TestEnv;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quavoto.plugin.helper.TestEnv.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The splash must ask for exactly these two permissions, which answerPermissions checks by
     * count.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @After
    public void tearDown() {
        TestEnv.reset();
    }

    private SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private void answerPermissions(SplashActivity splash, boolean granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(PERMISSIONS.length, request.requestedPermissions.length);
        // Drops the intent queued so far, so later reads see only what the splash starts after the
        // answer.
        shadowOf(splash).getNextStartedActivity();
        if (granted) {
            // Granting in the application makes later permission checks pass, in addition to the
            // result codes passed below.
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        int result = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        splash.onRequestPermissionsResult(request.requestCode, PERMISSIONS, new int[]{result, result});
    }

    private boolean adShown() {
        return TestEnv.logs("TOMATO").contains("vivo: onAdShow");
    }

    @Test
    public void launchAgreesGrantsShowsAdThenEntersGameAfterMinimumTime() {
        SplashActivity splash = launch();
        assertNotNull(splash.findViewById(1024).getBackground());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TestEnv.button(dialog.getWindow().getDecorView(), "同意").performClick();
        assertFalse(dialog.isShowing());
        answerPermissions(splash, true);
        // By this point the SDK stub has recorded the privacy agreement.
        assertTrue(VivoUnionSDK.privacyAgreed);
        idle(1);
        assertTrue(adShown());
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(content.getChildCount() - 1).getBackground() instanceof ColorDrawable);
        // At 1 s the ad is up as the topmost view in the content and the game hasn't started; by
        // 2.5 s the splash has started TomatoEnter and is finishing.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(1.5);
        Intent enter = shadowOf(splash).getNextStartedActivity();
        assertEquals(TomatoEnter.class.getName(), enter.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        TomatoEnter tomato = Robolectric.buildActivity(TomatoEnter.class, enter).setup().get();
        // TomatoEnter forwards straight to the game activity and finishes too.
        assertEquals("org.cocos2dx.javascript.AppActivity", shadowOf(tomato).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tomato.isFinishing());
    }

    @Test
    public void dialogIsSkippedWhenTurnedOffOrAgreedBefore() {
        TestEnv.config("showPolicy", "0");
        answerPermissions(launch(), false);
        assertNull(ShadowDialog.getLatestDialog());

        TestEnv.config("showPolicy", "1");
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestEnv.button(dialog.getWindow().getDecorView(), "同意").performClick();
        // The agreement is remembered, so a second launch shows no new dialog and goes on to ask
        // for permissions.
        SplashActivity again = launch();
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertFalse(dialog.isShowing());
        assertNotNull(shadowOf(again).getLastRequestedPermission());
    }

    @Test
    public void dialogLinksOpenThePagesDisagreeKeepsItAndBackIsConsumed() {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) TestEnv.button(dialog.getWindow().getDecorView(), "同意").getParent();
        TextView message = (TextView) content.getChildAt(0);
        ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class)[1].onClick(message);
        ViewGroup page = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals("file:///android_asset/privacy.html", shadowOf((WebView) page.getChildAt(0)).getLastLoadedUrl());
        TestEnv.button(dialog.getWindow().getDecorView(), "不同意").performClick();
        idle(0.1);
        assertTrue(dialog.isShowing());
        assertEquals("您需要阅读并同意后才可以使用本应用", ShadowToast.getTextOfLatestToast());
        // The splash consumes the back key, so a user waiting on the dialog can't leave by going
        // back.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void adIsSkippedWithoutPermissionsOrWhenCountIsZero() {
        TestEnv.config("showPolicy", "0");
        SplashActivity denied = launch();
        answerPermissions(denied, false);
        // Even with permissions denied no ad is shown, yet the splash still moves on within 2.5 s.
        idle(2.5);
        assertFalse(adShown());
        assertNotNull(shadowOf(denied).getNextStartedActivity());

        // isFirst is put back by hand for the second launch in the same test, as reset() would do
        // between tests.
        SplashActivity.isFirst = true;
        AppConfig.splashAdCount = 0;
        SplashActivity noAd = launch();
        answerPermissions(noAd, true);
        idle(2.5);
        // The count is restored before the assertions, so a failing assertion can't leave it at 0
        // for later tests.
        AppConfig.splashAdCount = 1;
        assertFalse(adShown());
        assertNotNull(shadowOf(noAd).getNextStartedActivity());
    }

    @Test
    public void failedOpenScreenAdEntersWithoutTheWait() {
        TestEnv.config("showPolicy", "0");
        // An empty open-screen unit id, read by the reload below, makes the ad fail, and the
        // splash then moves on after only 0.2 s instead of the full wait.
        TestEnv.config("vivo.OpenScreen", "");
        PluginControlDataCenter.loadConfig(RuntimeEnvironment.getApplication());
        SplashActivity splash = launch();
        answerPermissions(splash, true);
        idle(0.2);
        assertFalse(adShown());
        assertNotNull(shadowOf(splash).getNextStartedActivity());
    }
}
