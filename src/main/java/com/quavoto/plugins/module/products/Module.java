/*
 * Base of each ad product. load passes a list of units to the hook for their type, and play stores
 * the game's callback under the unit and calls the show hook for that type. The product reports
 * back through onUnitLoadResult, onAdPlaySuc and onAdPlayFail, which set the ready flag, answer
 * the waiting callback once and reload the unit. A subclass that overrides nothing loads and shows
 * nothing.
 */
package com.quavoto.plugins.module.products;

import android.app.Activity;
import android.content.Context;

import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.PluginControlDataCenter;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.DisplayInfo;
import com.quavoto.plugins.item.ProductConfig;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;

import java.util.HashMap;
import java.util.List;

/**
 * An ad product. It keeps, per unit, the loaded ad object or view and whether it is ready, and
 * the game's callback while a unit plays. The hooks a product overrides answer "not supported"
 * here.
 */
public abstract class Module {
    /**
     * Keyed by ControlItem, which keeps Object's equals, so a lookup matches only the same
     * instance that PluginControlDataCenter created.
     */
    private final HashMap<ControlItem, Object> mAdViews = new HashMap<ControlItem, Object>();
    /**
     * A missing entry means not ready; onUnitLoadResult writes an entry on each load result.
     */
    private final HashMap<ControlItem, Boolean> mAdStatus = new HashMap<ControlItem, Boolean>();
    /**
     * A callback stays here only until it is answered.
     */
    private final HashMap<ControlItem, BooleanResultCB> mPlayCallbacks = new HashMap<ControlItem, BooleanResultCB>();

    /**
     * EMPTY here, and loadConfig never stores a config for EMPTY, so getConfig answers null until
     * a product overrides this.
     */
    public SProduct getProduct() {
        return SProduct.EMPTY;
    }

    public ProductConfig getConfig() {
        return PluginControlDataCenter.getProductConfig(getProduct());
    }

    public Activity getActivity() {
        return (Activity) AppConfig.getContext();
    }

    public void println(String msg) {
        LogHelper.printI(getProduct() + ": " + msg);
    }

    public void setVdView(ControlItem item, Object view) {
        mAdViews.put(item, view);
    }

    public Object getAdView(ControlItem item) {
        return mAdViews.get(item);
    }

    public void setVdStatus(ControlItem item, boolean ready) {
        mAdStatus.put(item, ready);
    }

    public boolean getAdStatus(ControlItem item) {
        Boolean ready = mAdStatus.get(item);
        // A unit that has never been reported counts as not ready.
        return ready != null && ready;
    }

    /**
     * The base never reports ready, so ready-unit searches skip the units of a product that does
     * not override this.
     */
    public boolean isLoadReady(ControlItem item) {
        return false;
    }

    public void doApplicationOnCreate(Context context) {
    }

    /**
     * Reloads one unit after it has played, through loadAd.
     */
    public void load(ControlItem item) {
        loadAd(item);
    }

    public boolean load(SType type, List<ControlItem> its) {
        switch (type) {
            case ScreenAd:
                return doLoadScreenAd(its);
            case Video:
                return doLoadVideoAd(its);
            case Banner:
                return doLoadBannerAd(its);
            case Native:
                return doLoadNativeAd(its);
            // OpenScreen, Point and OfferWall have no load hook, so loading them answers false.
            default:
                return false;
        }
    }

    /**
     * A Video answers cb with its reward through onAdPlaySuc or onAdPlayFail; the other types
     * answer whether the ad was shown.
     */
    public void play(ControlItem item, DisplayInfo info, BooleanResultCB cb) {
        // Stored before the hook runs, so a hook that finishes at once through onAdPlaySuc or
        // onAdPlayFail still finds the callback.
        mPlayCallbacks.put(item, cb);
        boolean shown;
        switch (item.mType) {
            case ScreenAd:
                shown = doPlayScreenAd(0, item);
                break;
            case Video:
                shown = doPlayVideoAd(0, item);
                break;
            case Banner:
                shown = doPlayBannerAd(0, info, item);
                break;
            case Native:
                shown = doPlayNativeAd(0, info, item);
                break;
            default:
                shown = false;
        }
        // Example: a ScreenAd that is shown answers true now, a Video that is shown waits for its
        // outcome, and a Video not shown answers false now. If the hook has already answered, the
        // callback is gone and this does nothing.
        if (item.mType != SType.Video || !shown) {
            answer(item, shown);
        }
    }

    /**
     * OpenScreen has no load step here; a shown ad answers later through onAdPlaySuc or
     * onAdPlayFail.
     */
    public void playOpenScreenAd(Activity activity, ControlItem item, BooleanResultCB cb) {
        mPlayCallbacks.put(item, cb);
        if (!doPlayOpenScreenAd(activity, item)) {
            answer(item, false);
        }
    }

    /**
     * A failed load of a unit that waits to play answers its callback with false.
     */
    public void onUnitLoadResult(ControlItem item, boolean ok, String msg) {
        println("onUnitLoadResult " + item.mType + "," + item.mUnitParam + "," + ok + "," + msg);
        // A success only marks the unit ready and answers no waiting callback.
        setVdStatus(item, ok);
        if (!ok) {
            answer(item, false);
        }
    }

    public void onAdPlaySuc(ControlItem item) {
        // The game hears the result before the unit reloads, and onAdPlayFail keeps the same
        // order.
        answer(item, true);
        load(item);
    }

    public void onAdPlayFail(ControlItem item, String msg) {
        println("onAdPlayFail " + item.mUnitParam + "," + msg);
        answer(item, false);
        load(item);
    }

    private void answer(ControlItem item, boolean result) {
        // Removing the callback means each stored callback is called at most once.
        BooleanResultCB cb = mPlayCallbacks.remove(item);
        if (cb != null) {
            cb.OnResult(result);
        }
    }

    protected void loadAd(ControlItem item) {
    }

    protected boolean doLoadScreenAd(List<ControlItem> its) {
        return false;
    }

    protected boolean doLoadVideoAd(List<ControlItem> its) {
        return false;
    }

    protected boolean doLoadBannerAd(List<ControlItem> its) {
        return false;
    }

    protected boolean doLoadNativeAd(List<ControlItem> its) {
        return false;
    }

    /**
     * play passes 0 as the time-out on every call.
     */
    protected boolean doPlayScreenAd(int timeOut, ControlItem item) {
        return false;
    }

    protected boolean doPlayVideoAd(int timeOut, ControlItem item) {
        return false;
    }

    protected boolean doPlayBannerAd(int timeOut, DisplayInfo info, ControlItem item) {
        return false;
    }

    protected boolean doPlayNativeAd(int timeOut, DisplayInfo displayInfo, ControlItem unit) {
        return false;
    }

    protected boolean doPlayOpenScreenAd(Activity mainActivity, ControlItem item) {
        return false;
    }

    /**
     * Public so that PluginAPI.hideNative can call it, with a time-out of 0.
     */
    public boolean doHideNativeAd(int timeOut, ControlItem unit) {
        return false;
    }

    public void doActivityOnResume(Activity activity) {
    }

    public void doActivityOnPause(Activity activity) {
    }
}
