// Stand-in for the Cocos engine's JS bridge (host code, not rebuilt here): logs the script instead of running it.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static int evalString(String value) {
        Log.i(TAG, String.valueOf(value));
        return 0;
    }
}
