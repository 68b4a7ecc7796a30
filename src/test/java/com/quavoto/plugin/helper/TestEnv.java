/*
 * Test helpers for Robolectric runs. They cover config overrides written into PropertyHelper's
 * loaded properties, a reset of the static state that the app and the SDK stubs keep, and a clock
 * advance for the main looper. They also read logged messages, find a button depth-first, and
 * provide launchGame, which walks the splash, entry and game activities by hand. Tests call
 * reset() in @After so that static state set by one test doesn't reach the next.
 */
package com.quavoto.plugin.helper;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quavoto.plugins.ProtocolTaskMsg;
import com.quavoto.plugins.SplashActivity;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.cocos2dx.javascript.AppActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: config overrides, the launch chain, and what reached the game's script. */
public class TestEnv {
    public static void config(String key, String value) {
        // The read comes first because reset() leaves sConfig null and the next line writes
        // straight into it; the override then holds until reset() drops sConfig.
        PropertyHelper.readConfig(AppConfig.getContext(), key, null);
        PropertyHelper.sConfig.setProperty(key, value);
    }

    /** Static state lives on between tests in one sandbox: put it back as a new process has it. */
    public static void reset() {
        PropertyHelper.sConfig = null;
        SplashActivity.isFirst = true;
        ProtocolTaskMsg.tasks.clear();
        VivoUnionSDK.loginCancelled = false;
        VivoUnionSDK.payResultCode = -1;
        VivoUnionSDK.missOrders.clear();
        VivoUnionSDK.reportedTransNos.clear();
    }

    public static void idle(double seconds) {
        // Runs every main-looper task that falls due within the span: idle(2.5) advances 2500 ms,
        // and any fraction of a millisecond is truncated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    public static List<String> scripts() {
        // What the app sends to the game's script is read back as the messages logged under this
        // tag, in the order they were logged.
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    public static List<String> logs(String tag) {
        List<String> msgs = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            msgs.add(item.msg);
        }
        return msgs;
    }

    /**
     * Depth-first search for the first Button whose label equals text exactly; returns null when
     * none matches, and text must not be null.
     */
    public static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = button(((ViewGroup) view).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** Launcher to game as Android runs it, without the dialog and permission prompts. */
    public static AppActivity launchGame() {
        // Robolectric doesn't follow startActivity, so each hop takes the next started intent and
        // builds the following activity from it. The 3 s idle lets the splash's delayed start fire
        // before its intent is read.
        config("showPolicy", "0");
        config("permission", "0");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(3);
        Intent enter = shadowOf(splash).getNextStartedActivity();
        Intent game = shadowOf(Robolectric.buildActivity(com.quavoto.plugins.TomatoEnter.class, enter).setup().get()).getNextStartedActivity();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, game).setup().get();
        idle(1);
        return activity;
    }
}
