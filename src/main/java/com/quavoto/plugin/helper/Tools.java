/*
 * Reads the game's channelId from config.properties through the shared context, giving an empty
 * string when the key is absent.
 */
package com.quavoto.plugin.helper;

public class Tools {
    public static class GameInfo {
        public String channelId;
    }

    public static GameInfo readGameInfo() {
        GameInfo info = new GameInfo();
        info.channelId = PropertyHelper.readConfig(AppConfig.getContext(), "channelId", "");
        return info;
    }
}
