// Stand-in for the vivo ad SDK (not served by any registry here): posts callbacks on the main looper.
package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;

public final class MainPost {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainPost() {
    }

    public static void post(Runnable r) {
        HANDLER.post(r);
    }
}
