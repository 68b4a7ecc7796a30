package com.quavoto.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shows the user agreement and privacy policy dialog until the user agrees once; the agreement is
 * remembered.
 */
public class ProtocolUtil {
    private static final String PREFS_NAME = "quavoto_protocol";
    private static final String KEY_AGREED = "agreed";
    private static String mUserAgreementUrl = "";
    private static String mPrivacyPolicyUrl = "";

    public static void setUserAgreementUrl(String url) {
        mUserAgreementUrl = url;
    }

    public static void setPrivacyPolicyUrl(String url) {
        mPrivacyPolicyUrl = url;
    }

    /**
     * okCallback(false) at once when the user agreed before, okCallback(true) when the user agrees
     * now.
     */
    public static void showProtocol(Activity activity, final ProtocolDialog.ProtocalDialogCallback callback) {
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_AGREED, false)) {
            callback.okCallback(false);
            return;
        }
        new ProtocolDialog(activity, mUserAgreementUrl, mPrivacyPolicyUrl, new ProtocolDialog.ProtocalDialogCallback() {
            @Override
            public void okCallback(boolean readAndSurePolicyNow) {
                prefs.edit().putBoolean(KEY_AGREED, true).apply();
                callback.okCallback(true);
            }

            @Override
            public void cancelCallback() {
                callback.cancelCallback();
            }
        }).show();
    }
}
