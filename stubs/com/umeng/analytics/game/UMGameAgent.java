// Stand-in for UMeng's game agent (not served by any registry here): hands on to MobclickAgent from umsdk common.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Level calls become MobclickAgent custom events carrying a level key, logged first, and dropped
 * rather than queued when init has not run.
 */
public class UMGameAgent {
    private static final String TAG = "UMGameAgent";

    private static Context appContext;

    private UMGameAgent() {
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onKillProcess(Context context) {
        MobclickAgent.onKillProcess(context);
    }

    public static void startLevel(String level) {
        levelEvent("startLevel", level);
    }

    public static void finishLevel(String level) {
        levelEvent("finishLevel", level);
    }

    public static void failLevel(String level) {
        levelEvent("failLevel", level);
    }

    private static void levelEvent(String eventId, String level) {
        Log.i(TAG, eventId + " " + level);
        if (appContext == null) {
            Log.w(TAG, eventId + " before init, not sent");
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("level", level);
        MobclickAgent.onEventObject(appContext, eventId, map);
    }
}
