/*
 * Shows a full-screen splash image with the version name, then runs a startup chain once per
 * instance: an optional privacy dialog, an optional runtime permission request, the registered
 * agreement callbacks, an optional open-screen ad and then the main scene. onCreate builds the
 * view and stores this Activity in AppConfig, which onResume later reads config through. onResume
 * starts the chain, and the showPolicy and permission config values decide which steps run.
 * Permission or activity results with request code 100 re-enter the chain. Each showSplash branch
 * reaches enterMainScene, which waits, starts TomatoEnter once per process through the static
 * isFirst, and finishes.
 */
package com.quavoto.plugins;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.helper.GlobalHandler;
import com.quavoto.plugin.helper.PropertyHelper;
import com.quavoto.plugin.inf.ActivityCycle;
import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;
import com.quavoto.privacy.ProtocolDialog;
import com.quavoto.privacy.ProtocolUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class SplashActivity extends Activity {
    /**
     * Set at the end of the first onResume, so later resumes (for example after a policy or
     * permission dialog closes) do not start the chain again.
     */
    private boolean sendResumeFlag=false;
    private View mRootView = null;
    /**
     * Static, so it outlives this Activity: only the first enterMainScene in the process starts
     * TomatoEnter, and later calls just finish.
     */
    public static boolean isFirst=true;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 28 and up the cutout mode is set by reflection; if that fails the exception is
        // swallowed and the unchanged attributes are written back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            try {
                // let the splash extend into the display cutout area
                layoutParams.getClass().getField("layoutInDisplayCutoutMode").setInt(layoutParams, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
            } catch (Exception e) {

            }
            getWindow().setAttributes(layoutParams);
        }
        // Must run before onResume, which reads config through AppConfig.getContext().
        AppConfig.setContext(this);
        resetContentView();
    }

    @SuppressLint("ResourceType")
    private void resetContentView() {
        mRootView = new RelativeLayout(this);
        // getIdentifier returns 0 when no drawable named splash exists, and the root then gets no
        // background.
        mRootView.setId(1024);
        FrameLayout.LayoutParams parentParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRootView.setLayoutParams(parentParam);
        int id = getResources().getIdentifier("splash", "drawable", getPackageName());
        mRootView.setBackgroundResource(id);
        setContentView(mRootView);

        TextView v=new TextView(this);
        // The version text comes from the versionName config key, defaulting to 1.0.0, and is
        // pinned to the bottom-right corner.
        v.setText(PropertyHelper.readConfig(this,"versionName","1.0.0"));
        RelativeLayout.LayoutParams relativeParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ((RelativeLayout)mRootView).addView(v,relativeParam);

    }
        /**
         * Request code shared by onRequestPermissionsResult and onActivityResult to pick out this
         * screen's own results.
         */
        public static final int ACTIVITY_PROTOCOL =100;
    /**
     * Returns null when no open-screen unit exists, otherwise a unit picked uniformly at random;
     * with 3 units, nextInt(3) yields index 0, 1 or 2.
     */
    private ControlItem getSplashData(){
        ArrayList<ControlItem> ad = PluginControlDataCenter.findProductAllUnitsofType(SProduct.EMPTY, SType.OpenScreen, true);
        if (ad==null||ad.size()==0)return null;
        return ad.get(new Random().nextInt(ad.size()));
    }

    private void showSplash() {
        // Every registered agreement callback runs, in registration order, before the plugins'
        // onCreate hook and the permission checks.
        Object o = ProtocolTaskMsg.tasks.get(ProtocolTaskMsg.PROTOCOL_CALL);
        if (o != null) {
            ArrayList<ProtocolTaskMsg.ProtocolAgreeCallback> taskList = (ArrayList<ProtocolTaskMsg.ProtocolAgreeCallback>) o;
            for (int i = 0; i < taskList.size(); i++) {
                ProtocolTaskMsg.ProtocolAgreeCallback task = taskList.get(i);
                task.callback(this);
            }
        }
        PluginAPI.doActivityOnCreate(this);
        boolean isGetStoragePermission = PermissionUtils.hasStoragePermission(this);
        boolean isGetPhoneStatusPermission =PermissionUtils.hasReadPhoneStatusPerimssion(this);
        LogHelper.printI("isGetStoragePermission="+isGetStoragePermission);
        LogHelper.printI("isGetPhoneStatusPermission="+isGetPhoneStatusPermission);
        // The ad is tried only when both storage and phone-state permissions are held; otherwise,
        // or when splashAdCount is 0 or no unit exists, the main scene follows with isComplete
        // true.
        if (isGetStoragePermission&&isGetPhoneStatusPermission){
            if(AppConfig.splashAdCount==0) {
                enterMainScene("splashAdCount==0",true);
                return;
            }
            LogHelper.printI("showSplash");
            ControlItem item=getSplashData();
            LogHelper.printI("item="+item);
            if (null==item){enterMainScene("showSplash item null",true);return;}
            LogHelper.printI("mProduct="+item.mProduct);
            // The openad event is sent before playback starts, and the ad's result becomes
            // isComplete, so a failed ad skips the minimum wait.
            PluginAPI.sendEvent("openad");
            item.mProduct.getModule().playOpenScreenAd(this, item, new BooleanResultCB() {
                @Override
                public void OnResult(boolean b) {
                    LogHelper.printE("SplashActivity open screen finish:"+b);
                    enterMainScene("playOpenScreenAd",b);
                }
            });
        }else{
            enterMainScene("",true);
        }
    }
    private void enterMainScene(String reason ,boolean isComplete){
        LogHelper.printE("==================>enterMainScene by : "+reason);
        // The wait in seconds comes from splash_min_time, default 2; a non-numeric value makes
        // parseInt throw. A finished ad with default config waits 2 seconds, while isComplete
        // false waits 0.
        int minSplashTime=Integer.parseInt(PropertyHelper.readConfig(this,"splash_min_time","2"));
        if (!isComplete)minSplashTime=0;
        GlobalHandler.getInstance().waitForSeconds(minSplashTime, new BooleanResultCB() {
            @Override
            public void OnResult(boolean b) {
                if (isFirst){
                    isFirst=false;
                    startActivity(new Intent(SplashActivity.this, TomatoEnter.class));
                }
                finish();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        LogHelper.printE("=====================>onResume:"+sendResumeFlag);
        if(sendResumeFlag)return;

        String userAgreementUrl=PropertyHelper.readConfig(AppConfig.getContext(),"userAgreementUrl","");
        if(!userAgreementUrl.equals("")){
            ProtocolUtil.setUserAgreementUrl("file:///android_asset/userAgreement.html");
        }
        String privacyPolicyUrl=PropertyHelper.readConfig(AppConfig.getContext(),"privacyPolicyUrl","");
        if(!privacyPolicyUrl.equals("")){
            ProtocolUtil.setPrivacyPolicyUrl("file:///android_asset/privacy.html");
        }
        // A showPolicy of 0 skips the dialog and goes straight to permissions. Any other value
        // shows the dialog: OK continues to permissions, and cancel ends the process when the
        // value is 2, otherwise posts a toast and leaves the splash waiting.
        final String showPolicy=PropertyHelper.readConfig(AppConfig.getContext(),"showPolicy","0");
        if(!showPolicy.equals("0")){
            ProtocolUtil.showProtocol(this, new ProtocolDialog.ProtocalDialogCallback() {
                @Override
                public void okCallback(boolean readAndSurePolicyNow) {
                    requestMultiPermissions();
                }

                @Override
                public void cancelCallback() {
                        if(showPolicy.equals("2")){
                            System.exit(0);
                        }else{
                            GlobalHandler.getInstance().executeOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(SplashActivity.this, "您需要阅读并同意后才可以使用本应用", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                }
            });
        }else{
            requestMultiPermissions();
        }
        sendResumeFlag=true;
    }
    private void requestMultiPermissions(){
        // Permissions are requested at runtime only when the permission config is 1 and the device
        // runs API 23 or later; the request's result is ignored and showSplash runs either way.
        String permissionPolicy=PropertyHelper.readConfig(this,"permission","0");
        boolean requestAtRuntime=("1".equals(permissionPolicy) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
        if (requestAtRuntime){
            PermissionUtils.requestMultiPermissions(new BooleanResultCB() {
                @Override
                public void OnResult(boolean b) {
                    showSplash();
                }
            });
        }else{
            showSplash();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events reaching this Activity are consumed, so they neither close nor
        // leave the splash.
        if(keyCode==KeyEvent.KEYCODE_BACK||keyCode==KeyEvent.KEYCODE_HOME){
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogHelper.printI("onRequestPermissionsResult: "+requestCode);
        // For this screen's request code, each denied permission is logged with its rationale
        // flag, then showSplash runs whatever was granted.
        if (requestCode == ACTIVITY_PROTOCOL){
            for(int i=0;i<grantResults.length;i++){
                if(grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    boolean show = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                    LogHelper.printI(permissions[i]+" ?"+show);
                }
            }
            showSplash();
        }

        // Every permission result, whatever its request code, is also passed to each registered
        // ActivityCycle.
        Iterator<ActivityCycle> iterator= CycleManager.getActivityCycles().iterator();
        while(iterator.hasNext()){
            ActivityCycle cycle=iterator.next();
            cycle.onActivityRequestPermissionsResult(this,requestCode,permissions,grantResults);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogHelper.printI("requestCode="+requestCode+",resultCode="+resultCode+",data="+(data == null ? null : data.getDataString()));
        // Only request code 100 is handled here: OK restarts the permission step, and any other
        // result finishes the Activity and ends the process.
        if (requestCode==ACTIVITY_PROTOCOL){
            if (resultCode== Activity.RESULT_OK){
                requestMultiPermissions();
            }else{
                finish();
                System.exit(0);
            }
        }
    }
}
