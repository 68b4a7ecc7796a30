// Stand-in for the vivo ad SDK (not served by any registry here): posts callbacks on the main looper, and tells a load with no position id.
package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public final class MainPost {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainPost() {
    }

    public static void post(Runnable r) {
        HANDLER.post(r);
    }

    /** An ad loads when its position id is non-empty: the error of a load, or null. */
    public static VivoAdError loadError(AdParams params) {
        return TextUtils.isEmpty(params.getPositionId()) ? new VivoAdError(402, "position id is empty") : null;
    }
}
