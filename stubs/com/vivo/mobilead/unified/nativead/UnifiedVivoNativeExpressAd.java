// Stand-in for the vivo ad SDK (not served by any registry here): native express ad.
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.MainPost;

public class UnifiedVivoNativeExpressAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    /**
     * No ad is requested: only an empty position id fails (402); otherwise a placeholder view
     * always arrives.
     */
    public void loadAd() {
        final VivoAdError error = MainPost.loadError(params);
        final int width = params.getNativeExpressWidth();
        MainPost.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onAdFailed(error);
                } else {
                    listener.onAdReady(new VivoNativeExpressView(activity, width, listener));
                }
            }
        });
    }
}
