// Stand-in for the vivo sign-in and pay SDK (not served by any registry here): sign-in, real-name, pay, missed orders and exit.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class VivoUnionSDK {
    /** When true, login() answers onVivoAccountLoginCancel(); only tests set it. */
    public static boolean loginCancelled = false;
    /** Code payV2() answers with: -1 cancelled (default), 0 paid, -100 unknown; only tests set it. */
    public static int payResultCode = -1;
    /** Orders held as paid but not yet reported; queryMissOrderResult() hands over a copy. */
    public static final List<OrderResultInfo> missOrders = new ArrayList<OrderResultInfo>();
    /** Trans nos handed to reportOrderComplete(), in order. */
    public static final List<String> reportedTransNos = new ArrayList<String>();
    /** Set by onPrivacyAgreed(). */
    public static boolean privacyAgreed = false;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static VivoAccountCallback accountCallback;
    private static MissOrderEventHandler missOrderEventHandler;

    private VivoUnionSDK() {
    }

    public static void onPrivacyAgreed(Activity activity) {
        privacyAgreed = true;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        final VivoAccountCallback callback = accountCallback;
        if (callback == null) {
            return;
        }
        final boolean cancelled = loginCancelled;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    callback.onVivoAccountLoginCancel();
                } else {
                    callback.onVivoAccountLogin("vivo_user", "stand-in-open-id", UUID.randomUUID().toString());
                }
            }
        });
    }

    public static void getRealNameInfo(Activity activity, final VivoRealNameInfoCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // Always reports a real-named user aged 18 in this stub, whatever account is
                // signed in.
                callback.onGetRealNameInfoSucc(true, 18);
            }
        });
    }

    /**
     * No pay screen opens in this stub: the result code is whatever payResultCode holds, and only
     * code 0 gets a fresh trans no.
     */
    public static void payV2(Activity activity, VivoPayInfo payInfo, final VivoPayCallback callback) {
        final int code = payResultCode;
        String transNo = code == 0 ? UUID.randomUUID().toString().replace("-", "") : "";
        final OrderResultInfo result = new OrderResultInfo(payInfo.getCpOrderNo(), transNo);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onVivoPayResult(code, result);
            }
        });
    }

    public static void registerMissOrderEventHandler(Activity activity, MissOrderEventHandler handler) {
        missOrderEventHandler = handler;
    }

    public static void queryMissOrderResult(String openId) {
        final MissOrderEventHandler handler = missOrderEventHandler;
        if (handler == null) {
            return;
        }
        final List<OrderResultInfo> orders = new ArrayList<OrderResultInfo>(missOrders);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                handler.process(orders);
            }
        });
    }

    public static void reportOrderComplete(List<String> transNos) {
        recordReported(transNos);
    }

    public static void reportOrderComplete(List<String> transNos, boolean flag) {
        recordReported(transNos);
    }

    private static void recordReported(List<String> transNos) {
        reportedTransNos.addAll(transNos);
        for (int i = missOrders.size() - 1; i >= 0; i--) {
            if (transNos.contains(missOrders.get(i).getTransNo())) {
                missOrders.remove(i);
            }
        }
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // Always confirms the exit in this stub, with no dialog in which the user could
                // cancel.
                callback.onExitConfirm();
            }
        });
    }
}
