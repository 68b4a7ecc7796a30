// Stand-in for the vivo ad SDK (not served by any registry here): banner ad handing over a plain 960 x 150 px view.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.MainPost;

public class UnifiedVivoBannerAd {
    private static final int WIDTH_PX = 960;
    private static final int HEIGHT_PX = 150;

    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        final VivoAdError error = MainPost.loadError(params);
        MainPost.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onAdFailed(error);
                } else {
                    listener.onAdReady(createView());
                }
            }
        });
    }

    /**
     * In this stub the ad is a plain light-gray box with a 960 x 150 px minimum size instead of an
     * ad creative, and onAdClick and onAdClose are never sent.
     */
    private FrameLayout createView() {
        FrameLayout view = new FrameLayout(activity) {
            private boolean shown;

            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (!shown) {
                    shown = true;
                    MainPost.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAdShow();
                        }
                    });
                }
            }
        };
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinimumWidth(WIDTH_PX);
        view.setMinimumHeight(HEIGHT_PX);
        return view;
    }
}
