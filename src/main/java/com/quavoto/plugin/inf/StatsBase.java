/*
 * A channel that also implements this receives the game's events from PluginAPI.
 */
package com.quavoto.plugin.inf;

import android.content.Context;

public interface StatsBase {
    void sendEvent(Context context, String eventId, Object info);
}
