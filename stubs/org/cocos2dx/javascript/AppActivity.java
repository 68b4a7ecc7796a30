// Stand-in for the game's main activity (host code, not rebuilt here): hands lifecycle events to PluginAPI.
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.quavoto.plugins.PluginAPI;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PluginAPI.doActivityOnCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PluginAPI.doActivityOnResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PluginAPI.doActivityOnPause(this);
    }
}
