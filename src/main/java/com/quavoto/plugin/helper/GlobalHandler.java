/*
 * Offers one shared handler bound to the main looper, so every runnable posted through it, delayed
 * or not, runs on the main thread in the order it was posted.
 */
package com.quavoto.plugin.helper;

import android.os.Handler;
import android.os.Looper;

import com.quavoto.plugins.callbacks.BooleanResultCB;

public class GlobalHandler extends Handler {
    private static GlobalHandler _instance;

    private GlobalHandler() {
        super(Looper.getMainLooper());
    }

    public static GlobalHandler getInstance() {
        if (_instance == null) {
            _instance = new GlobalHandler();
        }
        return _instance;
    }

    /**
     * The delay is seconds times 1000, cut to whole milliseconds: 1.5 gives 1500 ms and 0.0004
     * gives 0; cb always gets true.
     */
    public void waitForSeconds(float seconds, final BooleanResultCB cb) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                cb.OnResult(true);
            }
        }, (long) (seconds * 1000));
    }

    public void executeOnMainThread(Runnable runnable) {
        post(runnable);
    }
}
