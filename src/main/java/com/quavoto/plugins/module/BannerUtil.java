/*
 * Keeps a full-size container laid over the current activity's content and places one banner view
 * at a time in it, centred at the top or the bottom. hide empties the container and keeps it for
 * the next banner.
 */
package com.quavoto.plugins.module;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugins.item.ControlItem;

/**
 * Shows one banner at a time in a container laid over the current activity's content.
 */
public class BannerUtil {
    /**
     * Null until the first banner is shown.
     */
    private static FrameLayout mBannerRoot = null;

    public static void displayBanner(ControlItem item, View view, boolean bottom) {
        Activity activity = (Activity) AppConfig.getContext();
        // a new container when the game's activity has changed since the last banner
        if (mBannerRoot == null || mBannerRoot.getContext() != activity) {
            mBannerRoot = new FrameLayout(activity);
            // addContentView lays the container over the existing content and fills the window.
            activity.addContentView(mBannerRoot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mBannerRoot.removeAllViews();
        // A view can have only one parent, so it is detached from its earlier parent before it is
        // added here.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                (bottom ? Gravity.BOTTOM : Gravity.TOP) | Gravity.CENTER_HORIZONTAL);
        mBannerRoot.addView(view, params);
        // Made visible again after an earlier hide.
        mBannerRoot.setVisibility(View.VISIBLE);
    }

    public static void hide() {
        if (mBannerRoot == null) {
            return;
        }
        mBannerRoot.removeAllViews();
        mBannerRoot.setVisibility(View.GONE);
    }
}
