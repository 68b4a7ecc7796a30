package com.quavoto.plugins;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quavoto.plugin.helper.PropertyHelper;

/**
 * Hands over to the game: starts its main activity, named by config key mainActivity.
 */
public class TomatoEnter extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String mainActivity = PropertyHelper.readConfig(this, "mainActivity", "org.cocos2dx.javascript.AppActivity");
        startActivity(new Intent().setClassName(this, mainActivity));
        finish();
    }
}
