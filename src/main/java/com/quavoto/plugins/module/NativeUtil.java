/*
 * Hosts ad views in one static overlay root added over the content of the Activity held by
 * AppConfig, whose context must be an Activity. showNative and addNative place the view
 * bottom-left in a full-screen RelativeLayout. showNative then scales and moves the view onto the
 * DisplayInfo rectangle, while showNative_mi sizes a FrameLayout root to that rectangle and moves
 * the root instead. The root is made lazily and reused, so whichever getter creates it first fixes
 * its type and size until setNativeContainer replaces it. mCloseCB holds the latest close
 * callback, which hideAdClear fires.
 */
package com.quavoto.plugins.module;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.helper.GlobalHandler;
import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.item.DisplayInfo;

public class NativeUtil {
    private static ViewGroup mNativeRoot=null;
    /**
     * Never cleared after firing, so each later hideAdClear reports to the same callback until a
     * show or add call stores a new one.
     */
    private static BooleanResultCB mCloseCB=null;
    public static ViewGroup getNativeContainer(){
        if(null==mNativeRoot){
            Activity activity=(Activity)AppConfig.getContext();
            mNativeRoot=new RelativeLayout(activity);
            ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            activity.addContentView(mNativeRoot,params);
        }
        return mNativeRoot;
    }
    /**
     * Does nothing before any root exists. Otherwise it empties and hides the root, which stays
     * attached for reuse, then reports true to the stored callback.
     */
    public static void hideAdClear(){
        if(mNativeRoot==null){
            return;
        }
        mNativeRoot.removeAllViews();
        mNativeRoot.setVisibility(View.GONE);
        if(mCloseCB!=null){
            mCloseCB.OnResult(true);
        }
    }
    public static void setNativeContainer(ViewGroup container){
        Activity activity=(Activity)AppConfig.getContext();
        ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Each call makes and adds a new root and replaces the stored one, which leaves the screen.
        if(mNativeRoot!=null&&mNativeRoot.getParent()!=null){
            ((ViewGroup)mNativeRoot.getParent()).removeView(mNativeRoot);
        }
        mNativeRoot=new RelativeLayout(activity);
        activity.addContentView(mNativeRoot,params);
        // The container fills the new root; mCloseCB is left unchanged.
        mNativeRoot.addView(container,params);
    }
    public static void showNative(final View view, final DisplayInfo displayInfo, BooleanResultCB closeCB){
        mCloseCB=closeCB;
        ViewGroup root=getNativeContainer();
        // Clearing the root first keeps only one ad view in it at a time.
        root.removeAllViews();

        LogHelper.printI("width="+view.getWidth());
        LogHelper.printI("height="+view.getHeight());
        // keep the view off screen until it has been measured
        view.setTranslationX(10000);
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        view.setLayoutParams(params);
        root.addView(view);
        root.setVisibility(View.VISIBLE);
        // The 0.1 s wait lets layout give the view a real size. A view hidden before it was laid
        // out has a width or height of 0 and keeps its transform, as the scale would be Infinity.
        GlobalHandler.getInstance().waitForSeconds(0.1f, new BooleanResultCB() {
            @Override
            public void OnResult(boolean isSucc) {
                LogHelper.printI("width="+view.getWidth());
                LogHelper.printI("height="+view.getHeight());
                if(view.getWidth()==0||view.getHeight()==0)return;
                float w=view.getWidth();
                float h=view.getHeight();
                // The 1.0f factor forces float division of the integer sizes; a view 200 px wide
                // shown 100 px wide gives sw 0.5.
                float sh=1.0f*displayInfo.height/view.getHeight();
                float sw=1.0f*displayInfo.width/view.getWidth();
                float tx=displayInfo.xByLeftBottom;
                float ty=-displayInfo.yByLeftBottom;

                // Scaling uses the default centre pivot, so scaling by sw shifts the left edge by
                // (1-sw)*w/2, and subtracting that shift puts the edge at tx. With w 200 and sw
                // 0.5 the edge shifts 50 px right, so translationX becomes tx-50.
                view.setTranslationX(tx);
                view.setScaleX(sw);
                view.setTranslationX(view.getTranslationX()-(1-sw)*w/2);

                // Y works the same way from the bottom: the view sits on the parent bottom, ty
                // lifts it by yByLeftBottom, and adding (1-sh)*h/2 cancels the rise of the bottom
                // edge caused by scaling.
                view.setTranslationY(ty);
                view.setScaleY(sh);
                view.setTranslationY(view.getTranslationY()+(1-sh)*h/2);
                view.invalidate();
            }
        });
    }
    public static void addNative(final View view, final DisplayInfo displayInfo, BooleanResultCB closeCB){
        mCloseCB=closeCB;
        ViewGroup root=getNativeContainer();
        root.removeAllViews();

        // Clears any scale and translation left by an earlier showNative, since the same view may
        // be shown again here without a transform.
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0);
        view.setTranslationY(0);
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        view.setLayoutParams(params);
        root.addView(view);
        root.setVisibility(View.VISIBLE);
    }
    /**
     * Re-applies the transform on the main thread to a view that was already added. Translation is
     * set absolutely first, so repeat calls give the same result. A view hidden before it was laid
     * out has no size and is left as it is.
     */
    public static void showNative(final View view, final DisplayInfo displayInfo){
                GlobalHandler.getInstance().executeOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogHelper.printI("width="+view.getWidth());
                        LogHelper.printI("height="+view.getHeight());
                        if(view.getWidth()==0||view.getHeight()==0)return;
                float w=view.getWidth();
                float h=view.getHeight();
                float sh=1.0f*displayInfo.height/view.getHeight();
                float sw=1.0f*displayInfo.width/view.getWidth();
                float tx=displayInfo.xByLeftBottom;
                float ty=-displayInfo.yByLeftBottom;
                LogHelper.printI("tx1="+view.getTranslationX());
                view.setTranslationX(tx);
                view.setScaleX(sw);
                LogHelper.printI("tx2="+view.getTranslationX());
                view.setTranslationX(view.getTranslationX()-(1-sw)*w/2);

                LogHelper.printI("tx3="+view.getTranslationX());

                view.setTranslationY(ty);
                view.setScaleY(sh);

                view.setTranslationY(view.getTranslationY()+(1-sh)*h/2);

                LogHelper.printI("sx="+view.getScaleX()+",sy="+view.getScaleY());
                LogHelper.printI("tx="+view.getTranslationX()+",ty="+view.getTranslationY());
                view.invalidate();
                    }
                });

    }


    /**
     * Returns an existing root as it is, even a full-screen RelativeLayout, so the DisplayInfo
     * size applies only when this call creates the root.
     */
    public static ViewGroup getNativeContainer_mi(DisplayInfo displayInfo){
        if(null==mNativeRoot){
            Activity activity=(Activity)AppConfig.getContext();
            mNativeRoot=new FrameLayout(activity);
            ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(displayInfo.width, displayInfo.height);
            activity.addContentView(mNativeRoot,params);
        }
        return mNativeRoot;
    }
    public static void showNative_mi(final View view, final DisplayInfo displayInfo, BooleanResultCB closeCB){
        mCloseCB=closeCB;
        ViewGroup root=getNativeContainer_mi(displayInfo);
        root.removeAllViews();

        LogHelper.printI("width="+view.getWidth());
        LogHelper.printI("height="+view.getHeight());
        Point outSize = getScreenSize((Activity)AppConfig.getContext());
        LogHelper.printI("size"+outSize.x+","+outSize.y);

        LogHelper.printI("displayInfo"+displayInfo.xByLeftBottom+","+displayInfo.yByLeftBottom+","+displayInfo.width+","+displayInfo.height);
        root.setTranslationX(displayInfo.xByLeftBottom);
        // Converts the bottom-left y into a top-based offset: with a display 1920 px tall, y 100
        // and height 300, the root moves down 1520 px, so its bottom sits 100 px above the display
        // bottom.
        root.setTranslationY(outSize.y-displayInfo.yByLeftBottom-displayInfo.height);
        // The view fills the root, so the root's size decides the view's size and no scale is set
        // here.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(view);
        root.setVisibility(View.VISIBLE);
    }
    private static Point getScreenSize(Activity context) {
        Point outSize = new Point();
        context.getWindowManager().getDefaultDisplay().getSize(outSize);
        return outSize;
    }
}
