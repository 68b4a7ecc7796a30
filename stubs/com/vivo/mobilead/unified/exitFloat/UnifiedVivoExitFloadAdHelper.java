// Stand-in for the vivo ad SDK (not served by any registry here): exit float ad, always has an ad.
package com.vivo.mobilead.unified.exitFloat;

import android.app.Activity;

import com.vivo.mobilead.util.MainPost;

public class UnifiedVivoExitFloadAdHelper {
    public static boolean hasAd() {
        return true;
    }

    public static void showAd(Activity activity, final UnifiedVivoExitFloatExtraAdListener listener) {
        MainPost.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
        MainPost.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdClose();
            }
        });
    }
}
