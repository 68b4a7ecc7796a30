package com.quavoto.plugin.helper;

import android.content.Context;

/**
 * Process-wide values: the current context (the application, then the activity in front) and
 * the settings read from config.properties at start.
 */
public class AppConfig {
    private static Context mContext = null;
    public static int splashAdCount = 1;
    public static boolean isDebugModel = false;

    public static Context getContext() {
        return mContext;
    }

    public static void setContext(Context context) {
        mContext = context;
    }
}
