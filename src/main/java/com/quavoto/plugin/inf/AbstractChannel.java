/*
 * Gives channels a base to extend, so a subclass overrides only the calls it supports. The false
 * answers tell PluginAPI the call was not handled, so login, pay and getPaymentInfos go on to the
 * next channel.
 */
package com.quavoto.plugin.inf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.callbacks.PayCallback;
import com.quavoto.plugins.callbacks.StringResultCB;

/**
 * A channel that handles nothing: each call does nothing and answers false.
 */
public abstract class AbstractChannel implements ChannelBase {
    @Override
    public void onApplicationStart(Context app) {
    }

    @Override
    public void onApplicationCreate(Application app) {
    }

    @Override
    public boolean login(BooleanResultCB cb) {
        return false;
    }

    @Override
    public boolean pay(int paymentId, PayCallback callback) {
        return false;
    }

    @Override
    public void checkAllPay(PayCallback missOrderCallback) {
    }

    @Override
    public boolean getPaymentInfos(StringResultCB cb) {
        return false;
    }

    /**
     * False lets the game's activity finish unless another channel handles the exit.
     */
    @Override
    public boolean exitGame() {
        return false;
    }

    @Override
    public void onGamePause(Activity activity) {
    }

    @Override
    public void onGameResume(Activity activity) {
    }
}
