// Stand-in for the vivo ad SDK (not served by any registry here): reward video ad.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.util.MainPost;

public class UnifiedVivoRewardVideoAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        final VivoAdError error = MainPost.loadError(params);
        MainPost.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onAdFailed(error);
                } else {
                    listener.onAdReady();
                }
            }
        });
    }

    /**
     * This stub posts onAdShow, onRewardVerify and onAdClose at once, in that order, with no video
     * played, so the reward does not wait for playback.
     */
    public void showAd(Activity activity) {
        MainPost.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
        MainPost.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVerify();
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
