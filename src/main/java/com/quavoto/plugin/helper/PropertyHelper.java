/*
 * Loads assets/config.properties as UTF-8 on the first call and keeps it in a static cache, so
 * every later call answers from that cache whatever context it passes.
 */
package com.quavoto.plugin.helper;

import android.content.Context;

import com.quavoto.plugin.util.LogHelper;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Reads assets/config.properties once and answers its keys.
 */
public class PropertyHelper {
    private static final String CONFIG_FILE = "config.properties";
    static Properties sConfig = null;

    public static String readConfig(Context context, String key, String defaultValue) {
        if (sConfig == null) {
            Properties config = new Properties();
            try {
                InputStream in = context.getAssets().open(CONFIG_FILE);
                config.load(new InputStreamReader(in, "UTF-8"));
                in.close();
            } catch (Exception e) {
                LogHelper.printE("readConfig Exception: " + e.getMessage());
            }
            // Stored even when loading failed, so a missing or unreadable file is not read again
            // and every key then answers its default.
            sConfig = config;
        }
        return sConfig.getProperty(key, defaultValue);
    }
}
