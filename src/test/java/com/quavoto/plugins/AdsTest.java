/*
 * Robolectric tests for the ad flow through PluginAPI with the vivo module. Each test that
 * launches the game shows one kind of ad, advances the looper, and reads the answer the game's
 * script received from the logged scripts. The tests also check where banner and native views are
 * placed and how they are scaled, the frame built by showNative_mi, the exit float ad, the
 * product-name lookup, and string escaping in answers.
 */
package com.quavoto.plugins;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quavoto.module.products.VivoModule;
import com.quavoto.plugin.helper.TestEnv;
import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.DisplayInfo;
import com.quavoto.plugins.module.NativeUtil;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;
import com.quavoto.plugins.module.products.EmptyModule;
import com.quavoto.plugins.platform.CocosSDK;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static com.quavoto.plugin.helper.TestEnv.idle;
import static com.quavoto.plugin.helper.TestEnv.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private AppActivity game;

    @Before
    public void setUp() {
        // NativeUtil keeps its native root in a static field, which would otherwise still point
        // into the previous test's activity.
        ReflectionHelpers.setStaticField(NativeUtil.class, "mNativeRoot", null);
    }

    @After
    public void tearDown() {
        TestEnv.reset();
    }

    private ControlItem unit(SType type) {
        // Takes the first vivo unit of the type; the tests compare views and readiness through
        // this item.
        return PluginControlDataCenter.findProductAllUnitsofType(SProduct.vivo, type, true).get(0);
    }

    @Test
    public void readyInterstitialAndRewardVideoAnswerTrue() {
        game = TestEnv.launchGame();
        PluginAPI.showAd("ScreenAd");
        idle(0.5);
        assertEquals("cc.adCallback.onResult(true)", scripts().get(0));
        PluginAPI.showAd("Video");
        idle(0.5);
        assertEquals("cc.adCallback.onResult(true)", scripts().get(1));
        assertEquals(2, scripts().size());
        // The video unit reports ready again after it has been shown.
        assertTrue(VivoModule.getInstance().isLoadReady(unit(SType.Video)));
    }

    @Test
    public void emptyUnitIdNeverBecomesReadyAndAnswersFalse() {
        // The override has to come before loadConfig so the data center reads the empty unit id;
        // no unit of the EMPTY product takes its place either.
        TestEnv.config("vivo.Video", "");
        PluginControlDataCenter.loadConfig(RuntimeEnvironment.getApplication());
        game = TestEnv.launchGame();
        assertTrue(PluginControlDataCenter.findProductAllUnitsofType(SProduct.EMPTY, SType.Video, false).isEmpty());
        PluginAPI.showAd("Video");
        idle(0.1);
        assertEquals("cc.adCallback.onResult(false)", scripts().get(0));
    }

    @Test
    public void bannerShowsAtTheBottomAndHides() {
        game = TestEnv.launchGame();
        PluginAPI.showAd("Banner");
        idle(0.5);
        assertEquals("cc.adCallback.onResult(true)", scripts().get(0));
        View banner = (View) VivoModule.getInstance().getAdView(unit(SType.Banner));
        ViewGroup container = (ViewGroup) banner.getParent();
        assertSame(game, container.getContext());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertTrue(banner.isShown());
        PluginAPI.hideBanner();
        idle(0.1);
        assertNull(banner.getParent());
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void nativeIsPlacedAndScaledThenHiddenAndLoadedAgain() {
        game = TestEnv.launchGame();
        ControlItem item = unit(SType.Native);
        VivoNativeExpressView view = (VivoNativeExpressView) VivoModule.getInstance().getAdView(item);
        PluginAPI.showNative(100, 50, 180, 100);
        idle(1);
        assertEquals("cc.nativeCallback.onResult(true)", scripts().get(0));
        // The express view lays out at 360 by 200, and the requested 180 by 100 gives a scale of
        // 180 / 360 = 0.5 on both axes. The expected translations then come to 100 - 90 = 10 and
        // -50 + 50 = 0.
        assertEquals(360, view.getWidth());
        assertEquals(200, view.getHeight());
        assertEquals(0.5f, view.getScaleX(), 0.001f);
        assertEquals(0.5f, view.getScaleY(), 0.001f);
        assertEquals(100 - 0.5f * 360 / 2, view.getTranslationX(), 0.001f);
        assertEquals(-50 + 0.5f * 200 / 2, view.getTranslationY(), 0.001f);
        PluginAPI.hideNative();
        idle(0.5);
        // Hiding detaches the view and puts a different, ready view in its place for the same
        // unit.
        assertNull(view.getParent());
        assertNotSame(view, VivoModule.getInstance().getAdView(item));
        assertTrue(VivoModule.getInstance().isLoadReady(item));
        // A show followed at once by a hide still yields the second true answer, and the unit
        // stays ready.
        PluginAPI.showNative(100, 50, 180, 100);
        PluginAPI.hideNative();
        idle(0.5);
        assertEquals("cc.nativeCallback.onResult(true)", scripts().get(1));
        assertTrue(VivoModule.getInstance().isLoadReady(item));
    }

    @Test
    public void showNativeMiPlacesItsFrameFromTheBottomLeft() {
        game = TestEnv.launchGame();
        View view = new View(game);
        // With DisplayInfo(30, 100, 300, 200) the frame moves 30 to the right and sits 100 plus
        // its height of 200 above the bottom of the screen: on an 800 px tall screen its top lands
        // at 500.
        NativeUtil.showNative_mi(view, new DisplayInfo(30, 100, 300, 200), null);
        ViewGroup frame = (ViewGroup) view.getParent();
        int screenHeight = game.getWindowManager().getDefaultDisplay().getHeight();
        assertEquals(30f, frame.getTranslationX(), 0.001f);
        assertEquals(screenHeight - 100 - 200, frame.getTranslationY(), 0.001f);
        assertEquals(300, frame.getLayoutParams().width);
    }

    @Test
    public void exitFloatAdFinishesTheActivityOnClose() {
        game = TestEnv.launchGame();
        assertTrue(VivoModule.showExitFloatAd());
        // The activity is not finishing at once; it finishes only after the looper runs for 0.1 s.
        assertFalse(game.isFinishing());
        idle(0.1);
        assertTrue(game.isFinishing());
    }

    @Test
    public void productNamesMapToModules() {
        // Lookup of the upper-case name VIVO yields the vivo module, while ironsource and mi yield
        // the empty module.
        assertSame(VivoModule.getInstance(), SProduct.getTypeByName("VIVO").getModule());
        assertSame(EmptyModule.getInstance(), SProduct.getTypeByName("ironsource").getModule());
        assertSame(EmptyModule.getInstance(), SProduct.mi.getModule());
    }

    @Test
    public void stringAnswersAreEscapedForTheScript() {
        game = TestEnv.launchGame();
        // Quotes, the newline and the backslash are each escaped and the whole string is wrapped
        // in quotes, so the answer stays a valid script string literal.
        new CocosSDK().nativeCallback("say \"hi\"\nbye\\");
        assertEquals("cc.nativeCallback.onResult(\"say \\\"hi\\\"\\nbye\\\\\")", scripts().get(0));
    }
}
