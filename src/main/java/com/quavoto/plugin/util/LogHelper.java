/*
 * Writes info and error lines to the Android log under one shared tag.
 */
package com.quavoto.plugin.util;

import android.util.Log;

public class LogHelper {
    private static final String TAG = "TOMATO";

    public static void printI(String msg) {
        Log.i(TAG, msg);
    }

    public static void printE(String msg) {
        Log.e(TAG, msg);
    }
}
