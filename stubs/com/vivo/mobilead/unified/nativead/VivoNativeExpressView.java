// Stand-in for the vivo ad SDK (not served by any registry here): native express ad view of a fixed size in px.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.util.MainPost;

/**
 * Gray placeholder with a fixed 200 px height and the given width, 360 px when non-positive; one
 * onAdShow on first attach, never click, close or media events.
 */
public class VivoNativeExpressView extends FrameLayout {
    private static final int DEFAULT_WIDTH_PX = 360;
    private static final int HEIGHT_PX = 200;

    private final int widthPx;
    private final UnifiedVivoNativeExpressAdListener listener;
    private MediaListener mediaListener;
    private boolean shown;

    VivoNativeExpressView(Context context, int widthPx, UnifiedVivoNativeExpressAdListener listener) {
        super(context);
        this.widthPx = widthPx > 0 ? widthPx : DEFAULT_WIDTH_PX;
        this.listener = listener;
        setBackgroundColor(Color.LTGRAY);
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void destroy() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthPx, HEIGHT_PX);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown) {
            shown = true;
            MainPost.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdShow(VivoNativeExpressView.this);
                }
            });
        }
    }
}
