package com.quavoto.plugin.inf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.callbacks.PayCallback;
import com.quavoto.plugins.callbacks.StringResultCB;

/**
 * What PluginAPI asks of a channel. A boolean answer tells whether the channel handled the call.
 */
public interface ChannelBase {
    void onApplicationStart(Context app);

    void onApplicationCreate(Application app);

    boolean login(BooleanResultCB cb);

    boolean pay(int paymentId, PayCallback callback);

    void checkAllPay(PayCallback missOrderCallback);

    boolean getPaymentInfos(StringResultCB cb);

    boolean exitGame();

    void onGamePause(Activity activity);

    void onGameResume(Activity activity);
}
