/*
 * Receives an activity's permission request results, with Android's usual parameters.
 */
package com.quavoto.plugin.inf;

import android.app.Activity;

public interface ActivityCycle {
    void onActivityRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
