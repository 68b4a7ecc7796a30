// Stand-in for the vivo ad SDK (not served by any registry here): keeps the init arguments and answers suceess().
package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.util.MainPost;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    private Application application;
    private VAdConfig config;

    private VivoAdManager() {
    }

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app, VAdConfig config, final VInitCallback callback) {
        this.application = app;
        this.config = config;
        if (callback != null) {
            MainPost.post(new Runnable() {
                @Override
                public void run() {
                    callback.suceess();
                }
            });
        }
    }
}
