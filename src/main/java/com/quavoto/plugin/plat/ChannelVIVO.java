/*
 * Connects the game to the vivo union SDK for login, payment, missed-order recovery and exit, as a
 * singleton. onApplicationCreate reads appid and appkey, and when appid is present it queues a
 * ProtocolTaskMsg callback that reports privacy agreement and registers the missed-order handler.
 * login stores the vivo openId, which each order carries as its ext uid and which checkAllPay uses
 * to query missed orders. pay builds a signed order and caches its cp order number against the
 * paymentId through PayHelper. The missed-order handler maps returned order numbers back through
 * that cache and reports them to the callback that checkAllPay stored.
 */
package com.quavoto.plugin.plat;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.helper.PropertyHelper;
import com.quavoto.plugin.inf.AbstractChannel;
import com.quavoto.plugin.inf.ChannelBase;
import com.quavoto.plugin.pay.PayHelper;
import com.quavoto.plugin.pay.PayInfo;
import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.ProtocolTaskMsg;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.callbacks.PayCallback;
import com.quavoto.plugins.callbacks.StringResultCB;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ChannelVIVO extends AbstractChannel {

    private static ChannelVIVO _instance;

    /**
     * Set only by checkAllPay; the missed-order handler calls it whenever a cached request id is
     * found, so checkAllPay must have run before the SDK reports such an order.
     */
    private PayCallback missOrderCallback;
    /**
     * Empty until a vivo account login, set back to empty on logout; it is used as the ext uid and
     * as the missed-order query key.
     */
    private String openId = "";
    private String appid = "";
    private String appkey = "";

    private ChannelVIVO() {
    }

    public static ChannelBase getInstance() {
        if (_instance == null) {
            _instance = new ChannelVIVO();
        }
        return _instance;
    }

    @Override
    public void onApplicationCreate(Application app) {
        appid = PropertyHelper.readConfig(app, "appid", "");
        appkey = PropertyHelper.readConfig(app, "appkey", "");
        LogHelper.printE("appid=" + appid);
        // With no appid nothing is queued, so privacy agreement is never reported and the
        // missed-order handler is never registered.
        if ("".equals(appid)) {
            Log.e("TOMATO", "vivo must have appid config");
            return;
        }
        LogHelper.printE("onApplicationStart:" + appid);
        ProtocolTaskMsg.addProtocolTask(new ProtocolTaskMsg.ProtocolAgreeCallback() {
            @Override
            public void callback(final Activity activity) {
                VivoUnionSDK.onPrivacyAgreed(activity);

                VivoUnionSDK.registerMissOrderEventHandler(activity, new MissOrderEventHandler() {
                    @Override
                    public void process(List<OrderResultInfo> orders) {
                        // 已处理掉单列表
                        List<String> cpOrderList = new ArrayList<>();
                        // An order whose cp order number is in PayHelper's cache is reported as a
                        // success for the cached paymentId, and its transNo is added to the
                        // completion report. An order not in the cache is only logged and left out
                        // of that report.
                        for (int i = 0; i < orders.size(); i++) {
                            String cpOrderNumber = orders.get(i).getCpOrderNumber();
                            //通过缓存的cp订单号获取之前支付的请求id
                            Integer requestId = PayHelper.getCacheRequestIds().get(cpOrderNumber);
                            if (null != requestId) { // 能够获取到请求id，成功处理掉单
                                missOrderCallback.success(requestId);
                                cpOrderList.add(orders.get(i).getTransNo());
                                LogHelper.printI("已处理掉单：[" + orders.get(i).getTransNo() + "]");
                            } else { // 不能获取到请求id，无法处理掉单
                                LogHelper.printE("无法处理的掉单：[" + orders.get(i).getTransNo() + "]");
                            }
                        }
                        // 上报已成功处理的Order列表
                        VivoUnionSDK.reportOrderComplete(cpOrderList);
                    }
                });
            }
        });
    }

    @Override
    public boolean exitGame() {
        Log.e("VIVO exitGame=========", "");
        // The SDK runs its own exit flow: confirming finishes the Activity held by AppConfig,
        // cancelling does nothing, and the method returns true straight away.
        VivoUnionSDK.exit((Activity) AppConfig.getContext(), new VivoExitCallback() {
            @Override
            public void onExitCancel() {
            }

            @Override
            public void onExitConfirm() {
                Log.e("VIVO onExitConfirm===", "onExitConfirm");
                ((Activity) AppConfig.getContext()).finish();
            }

        });
        return true;
    }

    @Override
    public boolean login(final BooleanResultCB cb) {
        Activity activity = (Activity) AppConfig.getContext();
        // The account callback is registered before VivoUnionSDK.login is called, so it is in
        // place to receive the login outcome.
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String userName, String openId, String authToken) {
                ChannelVIVO.this.openId = openId;
                VivoUnionSDK.getRealNameInfo(activity, new VivoRealNameInfoCallback() {
                    @Override
                    public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                        LogHelper.printI("onGetRealNameInfoSucc isRealName=" + isRealName + " ,age=" + age);
                        // Login counts as successful once real-name info is retrieved, whatever
                        // isRealName and age are; only a failed lookup or a cancelled login
                        // reports false.
                        cb.OnResult(true);
                    }

                    @Override
                    public void onGetRealNameInfoFailed() {
                        LogHelper.printI("onGetRealNameInfoFailed");
                        cb.OnResult(false);
                    }
                });
            }

            @Override
            public void onVivoAccountLogout(int i) {
                // Logout only clears openId and does not call cb.
                ChannelVIVO.this.openId = "";
            }

            @Override
            public void onVivoAccountLoginCancel() {
                cb.OnResult(false);
            }
        });

        // Returns true right away; the login outcome reaches cb later through the account
        // callback.
        VivoUnionSDK.login(activity);
        return true;
    }

    //主动补单
    @Override
    public void checkAllPay(final PayCallback missOrderCallback) {
        // The callback is stored before the query because results arrive asynchronously in the
        // missed-order handler, not here.
        this.missOrderCallback = missOrderCallback;
        VivoUnionSDK.queryMissOrderResult(openId);
    }

    @Override
    public boolean pay(final int paymentId, final PayCallback callback) {
        final VivoPayInfo vivoPayInfo = createPayInfo(PayHelper.getPayInfo(AppConfig.getContext(), paymentId));
        VivoUnionSDK.payV2((Activity) AppConfig.getContext(), vivoPayInfo, new VivoPayCallback() {

            @Override
            public void onVivoPayResult(int code, OrderResultInfo orderResultInfo) {
                String transNo = orderResultInfo.getTransNo();

                LogHelper.printI("onVivoPayResult: （流水号）" + transNo);
                LogHelper.printI("CpOrderNumber: " + vivoPayInfo.getCpOrderNo() + " code = " + code);
                switch (code) {
                    // On success the cache entry is removed after the callback. The transNo is
                    // then reported complete, unless it is empty, in which case the report is
                    // skipped.
                    case 0: { // success
                        callback.success(paymentId);
                        PayHelper.removeCacheRequestId(vivoPayInfo.getCpOrderNo());
                        if (TextUtils.isEmpty(transNo)) {
                            return;
                        }
                        List<String> cpOrderList = new ArrayList<>();
                        cpOrderList.add(transNo);
                        VivoUnionSDK.reportOrderComplete(cpOrderList, false);
                        LogHelper.printI("sendCompleteOrderNotification: " + orderResultInfo.getTransNo());
                        break;
                    }
                    case -1: // cancelled
                        callback.fail(paymentId, "取消支付");
                        PayHelper.removeCacheRequestId(vivoPayInfo.getCpOrderNo());
                        break;
                    // Code -100 is the only result that keeps the cache entry, so a later
                    // checkAllPay can still match the order to its paymentId.
                    case -100: // unknown state, the order stays cached for a later query
                        callback.fail(paymentId, "未知状态，请查询订单");
                        break;
                    default:
                        callback.fail(paymentId, "支付失败");
                        PayHelper.removeCacheRequestId(vivoPayInfo.getCpOrderNo());
                }
            }
        });  //调出支付页面支付

        // Maps the cp order number to paymentId for the missed-order handler; success, cancel and
        // other failures remove it again.
        PayHelper.addRequestIdToCache(vivoPayInfo.getCpOrderNo(), paymentId);
        return true;
    }

    private VivoPayInfo createPayInfo(PayInfo info) {
        // The order number is the current time in milliseconds plus a random 0 to 999, as a
        // decimal string, for example 5000 + 42 gives "5042".
        String orderNumber = "" + (System.currentTimeMillis() + new Random().nextInt(1000));

        // vivoSignature生成
        Map<String, String> signatureMap = new HashMap<>();
        // The five signed fields hold the same values later passed to the builder, so the
        // signature computed with appkey matches the order that is sent.
        signatureMap.put("appId", appid);
        signatureMap.put("cpOrderNumber", orderNumber);
        signatureMap.put("orderAmount", info.price);
        signatureMap.put("productName", info.name);
        signatureMap.put("productDesc", info.description);

        final String signature = VivoSignUtils.getVivoSign(signatureMap, appkey);

        return new VivoPayInfo.Builder()
                .setAppId(this.appid)
                .setCpOrderNo(orderNumber)
                .setOrderAmount(info.price)
                .setProductDesc(info.description)
                .setProductName(info.name)
                .setVivoSignature(signature)
                .setExtUid(openId)
                .build();
    }

    @Override
    public boolean getPaymentInfos(StringResultCB cb) {
        // Passes PayHelper's payment info string to cb at once and returns true.
        cb.OnResult(PayHelper.getPaymentInfos(AppConfig.getContext()));
        return true;
    }
}
