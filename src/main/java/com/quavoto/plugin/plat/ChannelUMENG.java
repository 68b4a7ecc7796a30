/*
 * Reports game analytics to UMeng through a singleton that the plugin framework drives through
 * lifecycle hooks. On application start it reads the UMeng key from config, builds the channel id
 * and pre-initialises UMConfigure at once. Full UMConfigure and UMGameAgent initialisation waits
 * for a callback queued with ProtocolTaskMsg, which supplies an Activity. Pause, resume and exit
 * are forwarded to UMGameAgent. sendEvent turns three level event ids into UMGameAgent level calls
 * and sends any other id as a MobclickAgent event.
 */
package com.quavoto.plugin.plat;

import android.app.Activity;
import android.content.Context;

import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.helper.PropertyHelper;
import com.quavoto.plugin.helper.Tools;
import com.quavoto.plugin.inf.AbstractChannel;
import com.quavoto.plugin.inf.ChannelBase;
import com.quavoto.plugin.inf.StatsBase;
import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.ProtocolTaskMsg;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

/**
 * UMeng statistics channel.
 */
public class ChannelUMENG extends AbstractChannel implements StatsBase {

    private static ChannelUMENG _instance;

    /**
     * Set in onApplicationStart and read later by the queued callback, so init receives the same
     * key and channel as preInit.
     */
    private String umengKey;
    private String channelId;

    private ChannelUMENG() {
    }

    public static ChannelBase getInstance() {
        if (_instance == null) {
            _instance = new ChannelUMENG();
        }
        return _instance;
    }

    @Override
    public void onApplicationStart(Context app) {
        umengKey = PropertyHelper.readConfig(app, "umeng_key", "");
        // The numeric game channel id gets a "C" prefix, for example 12 becomes "C12".
        channelId = "C" + Tools.readGameInfo().channelId;
        LogHelper.printI(umengKey + " ==> " + channelId);
        // Only pre-initialisation runs here, with the application Context; init needs the Activity
        // that the protocol callback provides.
        UMConfigure.preInit(app, umengKey, channelId);

        ProtocolTaskMsg.addProtocolTask(new ProtocolTaskMsg.ProtocolAgreeCallback() {
            @Override
            public void callback(Activity activity) {
                UMConfigure.init(activity, umengKey, channelId, UMConfigure.DEVICE_TYPE_PHONE, null);
                UMGameAgent.init(activity);
            }
        });

    }

    @Override
    public boolean exitGame() {
        UMGameAgent.onKillProcess(AppConfig.getContext());
        return false;
    }

    @Override
    public void onGamePause(Activity activity) {
        UMGameAgent.onPause(activity);
    }

    @Override
    public void onGameResume(Activity activity) {
        UMGameAgent.onResume(activity);
    }

    @Override
    public void sendEvent(Context context, String eventId, Object info) {
        LogHelper.printE("sendEvent," + eventId + "," + info);
        // The three level cases cast info to HashMap<String, String> and pass its "level" value
        // on, which is null when that key is absent.
        switch (eventId) {
            case "sp_startLevel": {
                String levelId = ((HashMap<String, String>) info).get("level");
                startLevel(levelId);
                break;
            }
            case "sp_finishLevel": {
                String levelId = ((HashMap<String, String>) info).get("level");
                finishLevel(levelId);
                break;
            }
            case "sp_failLevel": {
                String levelId = ((HashMap<String, String>) info).get("level");
                failLevel(levelId);
                break;
            }
            default: {
                // Any other id with non-null info is sent with info as event attributes; a null
                // info sends the bare event id.
                if (info != null) {
                    MobclickAgent.onEventObject(context, eventId, (HashMap) info);
                } else {
                    MobclickAgent.onEvent(context, eventId);
                }
            }
            break;
        }
    }

    //============================ UMGameAgent level events ============================

    private void startLevel(String levelId) {
        UMGameAgent.startLevel(levelId);
    }

    private void finishLevel(String levelId) {
        UMGameAgent.finishLevel(levelId);
    }

    private void failLevel(String levelId) {
        UMGameAgent.failLevel(levelId);
    }
}
