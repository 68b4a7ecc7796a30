// Stand-in for the vivo ad SDK (not served by any registry here): splash ad.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.MainPost;

public class UnifiedVivoSplashAd {
    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams params;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    /**
     * This stub never sends onAdSkip, onAdTimeOver or onAdClick, which the vivo SDK sends when the
     * splash is skipped, runs out or is tapped.
     */
    public void loadAd() {
        final VivoAdError error = MainPost.loadError(params);
        MainPost.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onAdFailed(error);
                    return;
                }
                View view = new View(activity);
                view.setBackgroundColor(Color.LTGRAY);
                listener.onAdReady(view);
                // shown once the app has put the view on screen
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdShow();
                    }
                });
            }
        });
    }
}
