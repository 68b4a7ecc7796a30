/*
 * Robolectric tests for login, payment, order recovery, payment info, order signing, exit and
 * event reporting through PluginAPI, each run on a game launched fresh in setUp. Outcomes are
 * steered by static fields on the VivoUnionSDK stub, which TestEnv.reset() puts back afterwards.
 * Results are read from the scripts the game received and from tagged logs.
 */
package com.quavoto.plugins;

import com.quavoto.plugin.helper.TestEnv;
import com.quavoto.plugin.pay.PayHelper;
import com.quavoto.plugin.plat.VivoSignUtils;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static com.quavoto.plugin.helper.TestEnv.idle;
import static com.quavoto.plugin.helper.TestEnv.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    private AppActivity game;

    @Before
    public void setUp() {
        game = TestEnv.launchGame();
    }

    @After
    public void tearDown() {
        TestEnv.reset();
    }

    @Test
    public void signInAnswersTrueAndCancelledAnswersFalse() {
        PluginAPI.login();
        idle(0.5);
        // The stub's cancel flag turns the second login into a false answer.
        VivoUnionSDK.loginCancelled = true;
        PluginAPI.login();
        idle(0.5);
        assertEquals(Arrays.asList("cc.loginCallback.onResult(true)", "cc.loginCallback.onResult(false)"), scripts());
    }

    @Test
    public void payAnswersUnpaidAndPaid() {
        // With the stub's result code at -1, as reset() leaves it, the pay answers unpaid and
        // caches no request. Result code 0 then answers paid and reports one transaction number.
        PluginAPI.pay(1);
        idle(0.5);
        assertTrue(PayHelper.getCacheRequestIds().isEmpty());
        VivoUnionSDK.payResultCode = 0;
        PluginAPI.pay(2);
        idle(0.5);
        assertEquals(Arrays.asList("cc.payCallback.onResult(1,0)", "cc.payCallback.onResult(2,1)"), scripts());
        assertEquals(1, VivoUnionSDK.reportedTransNos.size());
    }

    @Test
    public void unknownPayIsRecoveredByCheckAllPay() {
        // An unknown outcome answers unpaid but keeps the order in PayHelper's cache, keyed by its
        // order number.
        VivoUnionSDK.payResultCode = -100;
        PluginAPI.pay(2);
        idle(0.5);
        Map<String, Integer> cached = PayHelper.getCacheRequestIds();
        assertEquals(1, cached.size());
        String cpOrderNumber = cached.keySet().iterator().next();
        // A missed order queued under that number with transaction T100 makes checkAllPay answer
        // paid through checkPayCallback and report T100.
        VivoUnionSDK.missOrders.add(new OrderResultInfo(cpOrderNumber, "T100"));
        PluginAPI.checkAllPay();
        idle(0.5);
        assertEquals(Arrays.asList("cc.payCallback.onResult(2,0)", "cc.checkPayCallback.onResult(2,1)"), scripts());
        assertEquals(Arrays.asList("T100"), VivoUnionSDK.reportedTransNos);
    }

    @Test
    public void paymentInfosAreTheShippedList() {
        String infos = PluginAPI.getPaymentInfos();
        assertTrue(infos.contains("\"id\": 1, \"name\": \"60 Gems\", \"price\": \"600\""));
        assertEquals("No Ads", PayHelper.getPayInfo(game, 2).name);
    }

    @Test
    public void orderSignatureIsVivosDocumentedOne() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("productName", "60 Gems");
        params.put("cpOrderNumber", "20260801");
        // productDesc is empty and is absent from the string in the comment below, whose keys run
        // in alphabetical order, so the check covers both of these rules.
        params.put("productDesc", "");
        params.put("orderAmount", "600");
        params.put("appId", "100000001");
        // md5("appId=100000001&cpOrderNumber=20260801&orderAmount=600&productName=60 Gems&" + md5("sample-app-key"))
        assertEquals("c17fbba1dfaff2efb84465a80eb90db7", VivoSignUtils.getVivoSign(params, "sample-app-key"));
    }

    @Test
    public void exitGameFinishesThroughTheVivoExitDialog() {
        PluginAPI.exitGame();
        // The activity finishes only after the looper runs for 0.1 s.
        idle(0.1);
        assertTrue(game.isFinishing());
    }

    @Test
    public void levelEventsReachTheGameAgentAndOthersMobclick() {
        // Events with the sp_ prefix reach the game agent log as the bare name plus the level.
        // Others, such as share, go to the TOMATO log instead, so the agent count stays at 2.
        PluginAPI.sendEvent("sp_startLevel", "{\"level\":\"3\"}");
        PluginAPI.sendEvent("sp_failLevel", "{\"level\":\"4\"}");
        assertEquals(Arrays.asList("startLevel 3", "failLevel 4"), TestEnv.logs("UMGameAgent"));
        PluginAPI.sendEvent("share");
        assertEquals(2, TestEnv.logs("UMGameAgent").size());
        assertTrue(TestEnv.logs("TOMATO").contains("sendEvent,share,null"));
    }
}
