/*
 * Ties the application and activity lifecycle to the configured channels and ad products.
 * doApplicationOnCreate reads the settings, builds the channel list by reflection and loads the
 * product units. doActivityOnCreate switches the shared context to the activity and preloads the
 * units, and resume and pause go to the channels and then to the modules. Login, pay and
 * getPaymentInfos stop at the first channel that reports handling the call, while exit, the
 * missed-order check and events reach every channel. The channel list stays empty until
 * doApplicationOnCreate runs.
 */
package com.quavoto.plugins;

import android.app.Activity;
import android.app.Application;

import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.helper.GlobalHandler;
import com.quavoto.plugin.helper.PropertyHelper;
import com.quavoto.plugin.inf.ChannelBase;
import com.quavoto.plugin.inf.StatsBase;
import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.callbacks.PayCallback;
import com.quavoto.plugins.callbacks.StringResultCB;
import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.DisplayInfo;
import com.quavoto.plugins.module.BannerUtil;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;
import com.quavoto.plugins.module.products.Module;
import com.quavoto.plugins.platform.CocosSDK;
import com.quavoto.plugins.platform.PlatformBase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * What the game calls. Each answer goes back to the game's script through the platform.
 * The calls that touch views or the SDKs run on the main thread, as the game calls from its GL
 * thread.
 */
public class PluginAPI {
    /**
     * Filled in config order, and that order decides which channel gets login, pay and
     * getPaymentInfos first.
     */
    private static ArrayList<ChannelBase> mChannels = new ArrayList<ChannelBase>();
    private static final PlatformBase mPlatform = new CocosSDK();
    /**
     * The native unit that showNative last played, kept so hideNative can hide it; it is read and
     * written only inside posted main-thread runnables.
     */
    private static ControlItem mNativeItem = null;

    public static void doApplicationOnCreate(Application app) {
        // Set first, so the code that goes through AppConfig's context, such as the pay cache, has
        // one while channels and modules start.
        AppConfig.setContext(app);
        // A value that is not a decimal integer makes parseInt throw, and start-up stops here.
        AppConfig.splashAdCount = Integer.parseInt(PropertyHelper.readConfig(app, "splashAdCount", "1"));
        // Only the exact value 1 turns debug on; any other value, or no value, leaves it off.
        AppConfig.isDebugModel = "1".equals(PropertyHelper.readConfig(app, "debug", "0"));
        // A fresh list, so a repeated call does not keep the channels of an earlier call.
        mChannels = new ArrayList<ChannelBase>();
        for (String name : PropertyHelper.readConfig(app, "channels", "").split(",")) {
            try {
                // Each trimmed name chooses a class by its suffix, e.g. " Demo" gives
                // com.quavoto.plugin.plat.ChannelDemo, and that class's static getInstance
                // supplies the channel. A name that does not resolve, lacks that method or is not
                // a ChannelBase is logged and skipped. An empty "channels" value still gives one
                // empty name.
                Class<?> cls = Class.forName("com.quavoto.plugin.plat.Channel" + name.trim());
                mChannels.add((ChannelBase) cls.getDeclaredMethod("getInstance").invoke(null));
            } catch (Exception e) {
                LogHelper.printE("channel " + name + " Exception: " + e);
            }
        }
        for (ChannelBase channel : mChannels) {
            // Both start hooks run here, one after the other, each with the application, in config
            // order.
            channel.onApplicationStart(app);
            channel.onApplicationCreate(app);
        }
        // Products load only after the channels have started, and only products with at least one
        // unit get doApplicationOnCreate, because getProducts lists just those.
        PluginControlDataCenter.loadConfig(app);
        for (SProduct product : PluginControlDataCenter.getProducts()) {
            product.getModule().doApplicationOnCreate(app);
        }
    }

    public static void doActivityOnCreate(Activity activity) {
        // From here on the shared context is this activity, which the Activity casts in exitGame,
        // BannerUtil and Module depend on.
        AppConfig.setContext(activity);
        for (SProduct product : PluginControlDataCenter.getProducts()) {
            Module module = product.getModule();
            for (SType type : SType.values()) {
                // Every type except OpenScreen is preloaded with all of its units, ready or not,
                // as one list per product and type.
                if (type != SType.OpenScreen) {
                    module.load(type, PluginControlDataCenter.findProductAllUnitsofType(product, type, true));
                }
            }
        }
    }

    public static void doActivityOnResume(Activity activity) {
        // Channels hear of the resume before the ad modules do, and doActivityOnPause keeps the
        // same order.
        for (ChannelBase channel : mChannels) {
            channel.onGameResume(activity);
        }
        for (SProduct product : PluginControlDataCenter.getProducts()) {
            product.getModule().doActivityOnResume(activity);
        }
    }

    public static void doActivityOnPause(Activity activity) {
        for (ChannelBase channel : mChannels) {
            channel.onGamePause(activity);
        }
        for (SProduct product : PluginControlDataCenter.getProducts()) {
            product.getModule().doActivityOnPause(activity);
        }
    }

    //============================ ads ============================

    private static ControlItem findReadyUnit(SType type) {
        // SProduct.EMPTY matches the units of every product, and false keeps only those whose
        // module reports isLoadReady. The first match in config order wins: if the first listed
        // product's Video unit is not ready but the second's is, the second's plays.
        ArrayList<ControlItem> items = PluginControlDataCenter.findProductAllUnitsofType(SProduct.EMPTY, type, false);
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * type: ScreenAd, Video or Banner; answers adCallback.
     */
    public static void showAd(final String type) {
        GlobalHandler.getInstance().executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                // type must match an SType name exactly, case included, because valueOf looks it
                // up.
                ControlItem item = findReadyUnit(SType.valueOf(type));
                if (item == null) {
                    // With no ready unit the game hears false at once.
                    mPlatform.adCallback(false);
                    return;
                }
                // No DisplayInfo is passed, so this path suits full-screen types; Module.play
                // answers a Video only once its reward outcome arrives.
                item.mProduct.getModule().play(item, null, new BooleanResultCB() {
                    @Override
                    public void OnResult(boolean b) {
                        mPlatform.adCallback(b);
                    }
                });
            }
        });
    }

    public static void showNative(final int x, final int y, final int width, final int height) {
        GlobalHandler.getInstance().executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                ControlItem item = findReadyUnit(SType.Native);
                if (item == null) {
                    mPlatform.nativeCallback(false);
                    return;
                }
                // Remembered whether or not play succeeds, until hideNative clears it.
                mNativeItem = item;
                item.mProduct.getModule().play(item, new DisplayInfo(x, y, width, height), new BooleanResultCB() {
                    @Override
                    public void OnResult(boolean b) {
                        mPlatform.nativeCallback(b);
                    }
                });
            }
        });
    }

    public static void hideNative() {
        GlobalHandler.getInstance().executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing when no native unit is remembered, and clearing the field makes a
                // second hide a no-op.
                if (mNativeItem != null) {
                    mNativeItem.mProduct.getModule().doHideNativeAd(0, mNativeItem);
                    mNativeItem = null;
                }
            }
        });
    }

    public static void hideBanner() {
        GlobalHandler.getInstance().executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                BannerUtil.hide();
            }
        });
    }

    //============================ channels ============================

    public static void login() {
        GlobalHandler.getInstance().executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ChannelBase channel : mChannels) {
                    // The first channel whose login returns true owns the answer and calls
                    // loginCallback through this callback; channels after it are not asked.
                    if (channel.login(new BooleanResultCB() {
                        @Override
                        public void OnResult(boolean b) {
                            mPlatform.loginCallback(b);
                        }
                    })) {
                        return;
                    }
                }
                // Reached only when no channel handled the login, which includes having no
                // channels at all.
                mPlatform.loginCallback(false);
            }
        });
    }

    public static void pay(final int paymentId) {
        GlobalHandler.getInstance().executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                // One callback serves whichever channel takes the payment: success reports 1 and
                // failure reports 0, for the id the channel passes back.
                PayCallback callback = new PayCallback() {
                    @Override
                    public void success(int id) {
                        mPlatform.payCallback(id, 1);
                    }

                    @Override
                    public void fail(int id, String msg) {
                        LogHelper.printE("pay fail " + id + ": " + msg);
                        mPlatform.payCallback(id, 0);
                    }
                };
                for (ChannelBase channel : mChannels) {
                    if (channel.pay(paymentId, callback)) {
                        return;
                    }
                }
                // When no channel handles the payment, the failure is reported for the requested
                // id, so the game still gets an answer.
                callback.fail(paymentId, "no channel pays");
            }
        });
    }

    public static void checkAllPay() {
        GlobalHandler.getInstance().executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Unlike pay, every channel is asked, and each one reports its orders by request
                // id, 1 for success and 0 for failure.
                for (ChannelBase channel : mChannels) {
                    channel.checkAllPay(new PayCallback() {
                        @Override
                        public void success(int requestId) {
                            mPlatform.checkPayCallback(requestId, 1);
                        }

                        @Override
                        public void fail(int requestId, String msg) {
                            mPlatform.checkPayCallback(requestId, 0);
                        }
                    });
                }
            }
        });
    }

    public static String getPaymentInfos() {
        // Runs on the caller's thread because it must return a value. The one-element array lets
        // the callback write the result, so only an answer given before the channel returns
        // counts, and the result is empty when no channel handles the call.
        final String[] infos = {""};
        for (ChannelBase channel : mChannels) {
            if (channel.getPaymentInfos(new StringResultCB() {
                @Override
                public void OnResult(String s) {
                    infos[0] = s;
                }
            })) {
                // Stops at the first channel that reports handling the call, even if its callback
                // has not run.
                break;
            }
        }
        return infos[0];
    }

    /**
     * Every channel may show its exit dialog; the game's activity finishes when none handles it.
     */
    public static void exitGame() {
        GlobalHandler.getInstance().executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                boolean handled = false;
                for (ChannelBase channel : mChannels) {
                    // |= goes on asking every channel after one has handled the exit.
                    handled |= channel.exitGame();
                }
                // This cast needs the shared context to be the activity that doActivityOnCreate
                // set.
                if (!handled) {
                    ((Activity) AppConfig.getContext()).finish();
                }
            }
        });
    }

    //============================ stats ============================

    public static void sendEvent(String eventId) {
        // With no details, the channels get null as info.
        sendEventInfo(eventId, null);
    }

    /**
     * jsonObject: a JSON object whose values each channel gets as a HashMap of strings.
     */
    public static void sendEvent(String eventId, String jsonObject) {
        HashMap<String, String> info = new HashMap<String, String>();
        try {
            JSONObject json = new JSONObject(jsonObject);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // getString turns numbers and booleans into text, e.g. {"level":3} gives
                // level="3".
                info.put(key, json.getString(key));
            }
        } catch (JSONException e) {
            // Bad JSON is only logged; the event is still sent, with an empty map when the text
            // does not parse.
            LogHelper.printE("sendEvent " + eventId + " bad json: " + jsonObject);
        }
        sendEventInfo(eventId, info);
    }

    private static void sendEventInfo(String eventId, Object info) {
        for (ChannelBase channel : mChannels) {
            // Only channels that also implement StatsBase receive events; the others are skipped.
            if (channel instanceof StatsBase) {
                ((StatsBase) channel).sendEvent(AppConfig.getContext(), eventId, info);
            }
        }
    }
}
