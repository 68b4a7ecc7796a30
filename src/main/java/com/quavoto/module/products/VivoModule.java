/*
 * Adapts the vivo mobile ad SDK to the plugin's Module contract: a lazily created singleton starts
 * the SDK once the protocol agreement callback fires, then loads interstitial, rewarded video,
 * banner, native express and splash ads on request. Each create method builds AdParams from the
 * item's mUnitParam and starts an asynchronous load. Its ready callback reports success through
 * onUnitLoadResult and caches the ad object or view with setVdView. Each doPlay method later
 * fetches that cache with getAdView and shows it, or reports a failure when nothing is cached. The
 * splash orientation is read once at application start and reused for every splash, and the last
 * native DisplayInfo is kept for the native show callback.
 */
package com.quavoto.module.products;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.helper.PropertyHelper;
import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.PluginControlDataCenter;
import com.quavoto.plugins.ProtocolTaskMsg;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.DisplayInfo;
import com.quavoto.plugins.item.ProductConfig;
import com.quavoto.plugins.module.BannerUtil;
import com.quavoto.plugins.module.NativeUtil;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.exitFloat.UnifiedVivoExitFloadAdHelper;
import com.vivo.mobilead.unified.exitFloat.UnifiedVivoExitFloatExtraAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.vivo.mobilead.util.VOpenLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The constructor is private, so instances come only from getInstance.
 */
public class VivoModule extends com.quavoto.plugins.module.products.Module {
    private static VivoModule _instance = null;
    private VivoModule() {
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls, typed as
     * the base Module.
     */
    public static com.quavoto.plugins.module.products.Module getInstance() {
        if (_instance == null) {
            _instance = new VivoModule();
        }
        return _instance;
    }

    /**
     * Shows the SDK's exit float ad when one is available and returns true, so the caller can skip
     * its own exit handling; it returns false when none is available. The AppConfig context must
     * be an Activity or the cast throws. A failure or a close both finish that activity, so once
     * this returns true the exit still completes.
     */
    public static boolean showExitFloatAd() {
        if (UnifiedVivoExitFloadAdHelper.hasAd()) {
            final Activity activity = (Activity) AppConfig.getContext();
            UnifiedVivoExitFloadAdHelper.showAd(activity, new UnifiedVivoExitFloatExtraAdListener() {
                @Override
                public void onAdShow() {
                    LogHelper.printI("onAdShow");
                }

                @Override
                public void onAdFailed(VivoAdError error) {
                    LogHelper.printI("onAdFailed:" + error.getMsg());
                    activity.finish();
                }

                @Override
                public void onAdClose() {
                    LogHelper.printI("onAdClose");
                    activity.finish();
                }

                @Override
                public void onAdClick(int resultCode) {
                    LogHelper.printI("onAdClick");
                }
            });
            return true;
        }
        return false;
    }
    /**
     * Runs at application start: it picks the splash orientation right away, but SDK
     * initialisation waits for the protocol agreement callback, which supplies the main activity.
     */
    public void doApplicationOnCreate(Context context) {
        super.doApplicationOnCreate(context);
        final ProductConfig config = getConfig();
        // A value of "1" selects landscape (orientation 2). Any other value selects portrait (1),
        // including the default "0" returned when the key is absent.
        String adSplashLand = PropertyHelper.readConfig(AppConfig.getContext(),"adSplashLand","0");
        if ("1".equals(adSplashLand)) {
            orientation = 2;
        } else {
            orientation = 1;
        }

        LogHelper.printE("appId===" + config.mAppId);
        //延迟初始化
        ProtocolTaskMsg.addProtocolTask(new ProtocolTaskMsg.ProtocolAgreeCallback() {
            @Override
            public void callback(Activity mainActivity) {
                // The config is built inside the callback, so nothing is sent to the SDK before
                // agreement. The custom controller permits wifi state, phone state, location,
                // external writes and personalised recommendation. getImei and getLocation return
                // null, so the app itself hands over no IMEI or location value.
                VAdConfig vAdConfig = new VAdConfig.Builder().setMediaId(config.mAppId).setDebug(AppConfig.isDebugModel).setCustomController(new VCustomController() {
                    @Override
                    public boolean isCanUseWifiState() {
                        return true;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }

                    @Override
                    public String getImei() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return true;
                    }

                    @Override
                    public VLocation getLocation() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return true;
                    }

                    @Override
                    public boolean isCanPersonalRecommend() {
                        return true;
                    }
                }).build();
                // Initialises with the Application rather than the activity. Success and failure
                // are only logged; nothing here records the outcome for later loads.
                VivoAdManager.getInstance().init(mainActivity.getApplication(), vAdConfig, new VInitCallback() {
                    @Override
                    public void suceess() {
                        VOpenLog.d("SDKInit", "suceess");
                    }

                    @Override
                    public void failed(@NonNull VivoAdError vivoAdError) {
                        VOpenLog.e("SDKInit", "failed: " + vivoAdError.toString());
                    }
                });
            }
        });
    }
    /**
     * Picks a uniformly random open-screen unit from the data center's list, queried with
     * SProduct.EMPTY. Returns null when that list is null or empty. Example: with three units,
     * nextInt(3) yields index 0, 1 or 2.
     */
    private ControlItem getSplashData() {
        ArrayList<ControlItem> adList = PluginControlDataCenter.findProductAllUnitsofType(SProduct.EMPTY, SType.OpenScreen, true);
        if (adList != null && adList.size() != 0) {
            return adList.get(new Random().nextInt(adList.size()));
        } else {
            return null;
        }
    }
    public SProduct getProduct() {
        return SProduct.vivo;
    }
    /**
     * Delegates to the stored status flag; loadAd resets that flag to false before each load.
     */
    public boolean isLoadReady(ControlItem item) {
        return this.getAdStatus(item);
    }
    /**
     * Interstitial, banner, open screen, video and native are supported; Point, OfferWall and
     * every other type return false.
     */
    public boolean hasType(SType iType) {
        switch(iType) {
            case ScreenAd:
            case Banner:
            case OpenScreen:
            case Video:
            case Native:
                return true;
            case Point:
            case OfferWall:
             default:
                 return false;
        }
    }
    /**
     * Common load entry. It first clears the item's status and sets its cached view to null, so
     * the cache holds nothing from the previous ad while the new one loads. It then dispatches by
     * type. OpenScreen, OfferWall and Point create nothing here; splash ads load inside
     * doPlayOpenScreenAd.
     */
    protected void loadAd(final ControlItem item) {
        this.setVdStatus(item, false);
        switch(item.mType) {
            case ScreenAd:
                LogHelper.printE("-----插屏加载中-----");
                this.setVdView(item, null);
                this.createScreenAd(item);
                break;
            case Video:
                LogHelper.printE("-----视频加载中-----");
                this.setVdView(item, null);
                this.createVideoAd(item);
                break;
            case Banner:
                this.setVdView(item, null);
                this.createBanner(item);
                break;
            case Native:
                this.setVdView(item, null);
                this.createNative(item);
            case OfferWall:
            case Point:
        }
    }
    /**
     * Loads an interstitial for the item's unit id. When ready it reports load success and caches
     * the ad object; on failure it reports the SDK error text. Click, close and show are ignored,
     * so this listener never reports a play result.
     */
    private void createScreenAd(final ControlItem item) {
        AdParams.Builder builder = new AdParams.Builder(item.mUnitParam);
        // Media events are received but not acted on.
        MediaListener mediaListener = new MediaListener() {
            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPlay() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {

            }

            @Override
            public void onVideoCompletion() {

            }

            @Override
            public void onVideoCached() {

            }
        };
        // holder so the listener can reach the ad it belongs to
        final UnifiedVivoInterstitialAd[] adHolder = new UnifiedVivoInterstitialAd[1];
        // The listener is created before the ad object exists, so it reads adHolder only when a
        // callback fires. That works because the load starts below, after adHolder[0] has been
        // assigned.
        adHolder[0] = new UnifiedVivoInterstitialAd(this.getActivity(), builder.build(), new UnifiedVivoInterstitialAdListener() {
            public void onAdReady() {
                VivoModule.this.onUnitLoadResult(item, true, "");
                VivoModule.this.setVdView(item, adHolder[0]);
            }

            public void onAdClick() {
            }

            public void onAdClose() {
            }

            public void onAdShow() {
            }

            public void onAdFailed(VivoAdError vivoAdError) {
                VivoModule.this.onUnitLoadResult(item, false, vivoAdError.toString());
            }
        });
        UnifiedVivoInterstitialAd ad = adHolder[0];
        ad.setMediaListener(mediaListener);
        ad.loadVideoAd();
    }
    /**
     * Starts one load per item and returns true at once; the results arrive later through each
     * item's listener. Returns false only for null or empty input.
     */
    protected boolean doLoadScreenAd(List<ControlItem> its) {
        if(its != null && !its.isEmpty()) {
            for(int i = 0; i < its.size(); ++i) {
                ControlItem item = its.get(i);
                this.createScreenAd(item);
            }

            return true;
        } else {
            return false;
        }
    }
    /**
     * Shows the cached interstitial over the current activity; timeOut is not used. With nothing
     * cached it reports a play failure with a cache-error message and returns false. The cast
     * expects the object cached by createScreenAd.
     */
    protected boolean doPlayScreenAd(int timeOut, ControlItem item) {
        LogHelper.printI("doPlayScreenAd " + item.mUnitParam);
        UnifiedVivoInterstitialAd ad = (UnifiedVivoInterstitialAd)this.getAdView(item);
        if(ad == null) {
            this.onAdPlayFail(item, "插屏缓存错误");
            return false;
        } else {
            ad.showVideoAd(this.getActivity());
            return true;
        }
    }
    /**
     * Same batching rule as doLoadScreenAd: true after starting every load, false for null or
     * empty input.
     */
    protected boolean doLoadVideoAd(List<ControlItem> its) {
        LogHelper.printE("doLoadVideoAd===");
        if(its != null && !its.isEmpty()) {
            for(int i = 0; i < its.size(); ++i) {
                ControlItem item = its.get(i);
                LogHelper.printE("vivo: video=" + item.mUnitParam);
                this.createVideoAd(item);
            }
            return true;
        } else {
            return false;
        }
    }
    /**
     * Loads a rewarded video. Each ad gets its own listener, whose isCompleted flag starts false
     * and becomes true in onRewardVerify. On close, a verified reward reports play success and
     * anything else reports play failure.
     */
    private void createVideoAd(final ControlItem item) {
        AdParams.Builder builder = new AdParams.Builder(item.mUnitParam);
        // holder so the listener can reach the ad it belongs to
        final UnifiedVivoRewardVideoAd[] adHolder = new UnifiedVivoRewardVideoAd[1];
        adHolder[0] = new UnifiedVivoRewardVideoAd(this.getActivity(), builder.build(), new UnifiedVivoRewardVideoAdListener() {
            boolean isCompleted = false;
            public void onAdReady() {
                VivoModule.this.onUnitLoadResult(item, true, "");
                VivoModule.this.setVdView(item, adHolder[0]);
            }

            // Example: the user watches until the reward verifies and then closes, so onAdPlaySuc
            // runs. If the user closes before verification, onAdPlayFail runs with an empty
            // reason.
            public void onAdClose() {
                if(isCompleted) {
                    VivoModule.this.onAdPlaySuc(item);
                } else {
                    VivoModule.this.onAdPlayFail(item, "");
                }

            }

            public void onAdClick() {
            }

            public void onAdShow() {
            }

            public void onAdFailed(VivoAdError vivoAdError) {
                LogHelper.printE("onAdFailed===" + vivoAdError);
                VivoModule.this.onUnitLoadResult(item, false, vivoAdError.toString());
            }
            @Override
            public void onRewardVerify() {
                isCompleted = true;
            }
        });
        UnifiedVivoRewardVideoAd ad = adHolder[0];
        ad.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPlay() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {

            }

            @Override
            public void onVideoCompletion() {

            }

            @Override
            public void onVideoCached() {

            }
        });
        ad.loadAd();
    }
    /**
     * Shows the cached rewarded video; the play outcome is reported later, by onAdClose in
     * createVideoAd. With nothing cached it reports a cache-error failure and returns false.
     */
    protected boolean doPlayVideoAd(int timeOut, ControlItem item) {
        LogHelper.printE("doPlayVideoAd===");
        UnifiedVivoRewardVideoAd ad = (UnifiedVivoRewardVideoAd)this.getAdView(item);
        if(ad == null) {
            this.onAdPlayFail(item, "视频缓存错误");
            return false;
        } else {
            ad.showAd(this.getActivity());
            return true;
        }
    }
    /**
     * Hides any banner already shown, then loads a new one with a 30-second refresh interval. The
     * ready callback caches the banner View itself, not the ad object, because doPlayBannerAd
     * casts the cache to View.
     */
    private void createBanner(final ControlItem item) {
        BannerUtil.hide();
        AdParams.Builder builder = new AdParams.Builder(item.mUnitParam);
        builder.setRefreshIntervalSeconds(30);
        final UnifiedVivoBannerAd ad = new UnifiedVivoBannerAd(this.getActivity(), builder.build(), new UnifiedVivoBannerAdListener() {
            public void onAdReady(@NonNull View view) {
                VivoModule.this.onUnitLoadResult(item, true, "");
                VivoModule.this.setVdView(item, view);
            }

            public void onAdClick() {
            }

            public void onAdClose() {
            }

            public void onAdShow() {
            }

            public void onAdFailed(@NonNull VivoAdError vivoAdError) {
                VivoModule.this.onUnitLoadResult(item, false, vivoAdError.toString());
            }
        });
        ad.loadAd();
    }
    /**
     * Unlike the other batch loaders this goes through loadAd, so each item's status and cached
     * view are also cleared before its banner loads. Returns false only for null or empty input.
     */
    protected boolean doLoadBannerAd(List<ControlItem> its) {
        LogHelper.printE("doLoadBannerAd===");
        if(its != null && !its.isEmpty()) {
            for(int i = 0; i < its.size(); ++i) {
                ControlItem item = its.get(i);
                this.loadAd(item);
            }
            return true;
        } else {
            return false;
        }
    }
    /**
     * Passes the cached banner view to BannerUtil for display; info and timeOut are not used. With
     * nothing cached it reports a cache-error failure and returns false.
     */
    protected boolean doPlayBannerAd(int timeOut, DisplayInfo info, ControlItem item) {
        LogHelper.printE("doPlayBannerAd===");
        View layout = (View)this.getAdView(item);
        if(layout == null) {
            this.onAdPlayFail(item, "banner缓存错误");
            return false;
        } else {
            BannerUtil.displayBanner(item, layout, true);
            return true;
        }
    }
    /**
     * Loads a native express ad 360 wide, using the AppConfig context, which must be an Activity.
     * When ready it caches the VivoNativeExpressView and attaches a media listener that only logs.
     * On show it places the view using the displayInfo field; on close it clears the native
     * container and destroys the view.
     */
    private void createNative(final ControlItem item) {
        AdParams.Builder adParamsBuilder = new AdParams.Builder(item.mUnitParam);
        //设置视频播放伴随规则1：用户可在wifi环境静音自动播放。2：用户非wifi环境需手动点击播放，否则不加载广告
        adParamsBuilder.setVideoPolicy(1);
        adParamsBuilder.setNativeExpressWidth(360);
        //构建广告对象
        UnifiedVivoNativeExpressAd nativeVivoExpressAd = new UnifiedVivoNativeExpressAd((Activity) AppConfig.getContext(), adParamsBuilder.build(), new UnifiedVivoNativeExpressAdListener() {

            @Override
            public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
                LogHelper.printI("vivo native onAdReady");
                VivoModule.this.onUnitLoadResult(item, true, "");
                VivoModule.this.setVdView(item, vivoNativeExpressView);

                //MediaListener媒体数据监听接口
                vivoNativeExpressView.setMediaListener(new MediaListener() {
                    @Override
                    public void onVideoStart() {
                        LogHelper.printI("native onVideoStart");
                    }

                    @Override
                    public void onVideoPause() {
                        LogHelper.printI("native onVideoPause");
                    }

                    @Override
                    public void onVideoPlay() {
                        LogHelper.printI("native onVideoPlay");
                    }

                    @Override
                    public void onVideoError(VivoAdError vivoAdError) {
                        LogHelper.printI("native onVideoError:" + vivoAdError.getCode() + "," + vivoAdError.getMsg());
                    }

                    @Override
                    public void onVideoCompletion() {
                        LogHelper.printI("native onVideoCompletion");
                    }

                    @Override
                    public void onVideoCached() {
                        LogHelper.printI("native onVideoCached");
                    }
                });
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                LogHelper.printI("vivo native onAdFailed");
                VivoModule.this.onUnitLoadResult(item, false, vivoAdError.toString());
            }

            @Override
            public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
                LogHelper.printI("vivo native onAdClick");
            }

            @Override
            public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
                LogHelper.printI("vivo native onAdShow");
                // Reads the field rather than a parameter, so the position is whatever
                // doPlayNativeAd stored last; before any successful play it is null.
                NativeUtil.showNative(vivoNativeExpressView, displayInfo);

            }

            @Override
            public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
                LogHelper.printI("vivo native onAdClose");
                NativeUtil.hideAdClear();
                // The SDK hands the view back in this callback, so it is null-checked before
                // destroy.
                if (vivoNativeExpressView != null) {
                    vivoNativeExpressView.destroy();
                }
            }
        });

        //加载广告
        nativeVivoExpressAd.loadAd();
    }
    /**
     * Creates one native load per item and returns true; false for null or empty input. Unlike
     * doLoadBannerAd, it does not go through loadAd, so the status and cache are not cleared
     * first.
     */
    @Override
    protected boolean doLoadNativeAd(List<ControlItem> its) {
        if(its != null && !its.isEmpty()) {
            for(int i = 0; i < its.size(); ++i) {
                ControlItem item = its.get(i);
                this.createNative(item);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Last DisplayInfo accepted by doPlayNativeAd, kept so onAdShow in createNative can place the
     * view.
     */
    private DisplayInfo displayInfo = null;
    /**
     * Adds the cached native view with the given display info, then stores that info for the show
     * callback. When nothing is cached it returns false without reporting a play failure, and the
     * stored info is left unchanged.
     */
    @Override
    protected boolean doPlayNativeAd(int timeOut, DisplayInfo displayInfo, final ControlItem unit) {
        VivoNativeExpressView vivoNativeExpressView = (VivoNativeExpressView) this.getAdView(unit);
        if(vivoNativeExpressView == null) {

            return false;
        }else {
            NativeUtil.addNative(vivoNativeExpressView, displayInfo, new BooleanResultCB() {
                @Override
                public void OnResult(boolean closed) {
                    LogHelper.printI("原生关闭" + closed);
                }
            });
        }
        this.displayInfo = displayInfo;
        return true;
    }
    /**
     * Clears the native container and destroys the cached view if there is one. It then calls
     * load(unit) so the next native ad for that unit is requested right away. Always returns true;
     * timeOut is not used.
     */
    @Override
    public boolean doHideNativeAd(int timeOut, ControlItem unit) {
        NativeUtil.hideAdClear();
        VivoNativeExpressView vivoNativeExpressView = (VivoNativeExpressView) this.getAdView(unit);
        if(vivoNativeExpressView != null){
            vivoNativeExpressView.destroy();
        }
        this.load(unit);
        return true;
    }
    /**
     * Resolves the application label through its label resource id. Any exception is printed and
     * yields null. For example, if the label is declared as a literal string, labelRes is 0,
     * getString throws, and null is returned.
     */
    public String getAppName() {
        try {
            PackageManager packageManager = this.getActivity().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(this.getActivity().getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return this.getActivity().getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Set by doActivityOnPause and cleared on the next resume, so hotSplash runs at most once per
     * pause-resume pair and not on the first resume.
     */
    private boolean isPaused = false;
    // 1 = portrait, 2 = landscape
    private int orientation;
    /**
     * Loads and shows a splash ad in one step, with a 3000 ms fetch timeout and the orientation
     * chosen at application start. When ready, the splash view is added at full size over the
     * activity's content and load success is reported. onAdShow reports play success. SDK failures
     * and exceptions during setup both report load failure. The method returns true in every case,
     * so callers learn the outcome only through these reports.
     */
    protected boolean doPlayOpenScreenAd(final Activity mainActivity, final ControlItem item) {
        try {
            String positionId = item.mUnitParam;
            LogHelper.printE("positionId===" + positionId);
            AdParams.Builder builder = new AdParams.Builder(positionId);
            builder.setFetchTimeout(3000);
            builder.setSplashOrientation(orientation);
            UnifiedVivoSplashAdListener adListener = new UnifiedVivoSplashAdListener() {
                @Override
                public void onAdFailed(@NonNull VivoAdError vivoAdError) {
                    println("onAdFailed:" + vivoAdError.getMsg() + "," + vivoAdError.getCode());
                    VivoModule.this.onUnitLoadResult(item,false,vivoAdError.getMsg());
                }

                @Override
                public void onAdReady(@NonNull View view) {
                    println("onAdReady");
                    // The view is added on top of the existing content rather than replacing it,
                    // so the activity's own layout stays underneath.
                    mainActivity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    VivoModule.this.onUnitLoadResult(item,true,"");
                }

                @Override
                public void onAdShow() {
                    println("onAdShow");
                    VivoModule.this.onAdPlaySuc(item);
                }

                @Override
                public void onAdClick() {
                    println("onAdClick");
                }

                @Override
                public void onAdSkip() {
                    println("onAdSkip");
                }

                @Override
                public void onAdTimeOver() {
                    println("onAdTimeOver");
                }
            };
            new UnifiedVivoSplashAd(mainActivity, adListener, builder.build()).loadAd();
        } catch (Exception e) {
            this.println("ex: " + e.getMessage());
            e.printStackTrace();
            // getMessage may be null, in which case the reported reason is null.
            this.onUnitLoadResult(item,false,e.getMessage());
        }

        return true;
    }
    /**
     * Only a resume that follows a recorded pause triggers hotSplash, and the flag is cleared
     * first so a second resume without a pause does nothing.
     */
    public void doActivityOnResume(Activity activity) {
        if(this.isPaused) {
            this.isPaused = false;
            this.hotSplash();
        }

    }
    public void doActivityOnPause(Activity activity) {
        this.isPaused = true;
    }
    public void hotSplash() {
    }
    public boolean isSplashInMainActivity() {
        return false;
    }
}
