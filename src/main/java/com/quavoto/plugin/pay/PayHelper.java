/*
 * Reads the payment list from assets on each call and finds a payment by its numeric id.
 * Separately it keeps a SharedPreferences map from cp order number to request id, which callers
 * add to, remove from and list by key. The cache goes through AppConfig's context, so that context
 * must be set first.
 */
package com.quavoto.plugin.pay;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.util.LogHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The payments listed in assets/payments.json, and the cache of cp order number to the game's
 * request id, kept in SharedPreferences so that a missing order is found after a restart.
 */
public class PayHelper {
    private static final String PAYMENTS_FILE = "payments.json";
    private static final String CACHE_NAME = "quavoto_pay_cache";

    public static String getPaymentInfos(Context context) {
        try {
            InputStream in = context.getAssets().open(PAYMENTS_FILE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the asset in 4096-byte chunks until read returns -1 at the end of the file.
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Decoded as UTF-8 only after all the bytes are in, so a character split across two
            // chunks stays whole.
            return out.toString("UTF-8");
        } catch (Exception e) {
            LogHelper.printE("getPaymentInfos Exception: " + e.getMessage());
            // Answers an empty string on any failure, which getPayInfo then fails to parse.
            return "";
        }
    }

    public static PayInfo getPayInfo(Context context, int paymentId) {
        try {
            // The file is read and parsed again on each lookup, and nothing is cached.
            JSONArray payments = new JSONArray(getPaymentInfos(context));
            for (int i = 0; i < payments.length(); i++) {
                JSONObject payment = payments.getJSONObject(i);
                // An entry without an int id, or a matching entry without name, price or
                // description, throws JSONException, and the lookup ends with null even if a later
                // entry matches.
                if (payment.getInt("id") == paymentId) {
                    PayInfo info = new PayInfo();
                    info.name = payment.getString("name");
                    info.price = payment.getString("price");
                    info.description = payment.getString("description");
                    return info;
                }
            }
        } catch (JSONException e) {
            LogHelper.printE("getPayInfo Exception: " + e.getMessage());
        }
        // Null when the file is missing, does not parse or has no payment with this id.
        return null;
    }

    private static SharedPreferences getCache() {
        return AppConfig.getContext().getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
    }

    public static void addRequestIdToCache(String cpOrderNumber, int requestId) {
        // apply writes in the background; adding the same order number again replaces its request
        // id.
        getCache().edit().putInt(cpOrderNumber, requestId).apply();
    }

    public static void removeCacheRequestId(String cpOrderNumber) {
        getCache().edit().remove(cpOrderNumber).apply();
    }

    public static Map<String, Integer> getCacheRequestIds() {
        Map<String, Integer> requestIds = new HashMap<String, Integer>();
        for (Map.Entry<String, ?> entry : getCache().getAll().entrySet()) {
            // Each stored value is cast to Integer, because this class writes only ints into the
            // file.
            requestIds.put(entry.getKey(), (Integer) entry.getValue());
        }
        return requestIds;
    }
}
