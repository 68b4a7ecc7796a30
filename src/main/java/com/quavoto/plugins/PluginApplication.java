/*
 * Starts the plugin right after the platform's own application setup has run.
 */
package com.quavoto.plugins;

import android.app.Application;

public class PluginApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PluginAPI.doApplicationOnCreate(this);
    }
}
