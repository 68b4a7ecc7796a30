package com.quavoto.plugins;

import android.content.Context;

import com.quavoto.plugin.helper.PropertyHelper;
import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.ProductConfig;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The ad units of each product, from config.properties: "products" names the products, and for
 * each product "&lt;product&gt;.appId" and "&lt;product&gt;.&lt;SType&gt;" with its unit ids, comma-separated.
 */
public class PluginControlDataCenter {
    private static final ArrayList<ControlItem> mUnits = new ArrayList<ControlItem>();
    private static final HashMap<SProduct, ProductConfig> mConfigs = new HashMap<SProduct, ProductConfig>();

    public static void loadConfig(Context context) {
        mUnits.clear();
        mConfigs.clear();
        for (String listed : PropertyHelper.readConfig(context, "products", "").split(",")) {
            String name = listed.trim();
            SProduct product = SProduct.getTypeByName(name);
            if (product == SProduct.EMPTY) {
                continue;
            }
            ProductConfig config = new ProductConfig();
            config.mAppId = PropertyHelper.readConfig(context, name + ".appId", "");
            mConfigs.put(product, config);
            for (SType type : SType.values()) {
                String units = PropertyHelper.readConfig(context, name + "." + type.name(), null);
                if (units == null) {
                    continue;
                }
                for (String unit : units.split(",")) {
                    mUnits.add(new ControlItem(product, type, unit.trim()));
                }
            }
        }
    }

    public static ProductConfig getProductConfig(SProduct product) {
        return mConfigs.get(product);
    }

    /**
     * The products that have units.
     */
    public static ArrayList<SProduct> getProducts() {
        ArrayList<SProduct> products = new ArrayList<SProduct>();
        for (ControlItem item : mUnits) {
            if (!products.contains(item.mProduct)) {
                products.add(item.mProduct);
            }
        }
        return products;
    }

    /**
     * The units of a type, of one product or of any for SProduct.EMPTY: all of them when all is
     * true, else only those that their module reports ready.
     */
    public static ArrayList<ControlItem> findProductAllUnitsofType(SProduct product, SType type, boolean all) {
        ArrayList<ControlItem> items = new ArrayList<ControlItem>();
        for (ControlItem item : mUnits) {
            if (item.mType != type || (product != SProduct.EMPTY && item.mProduct != product)) {
                continue;
            }
            if (all || item.mProduct.getModule().isLoadReady(item)) {
                items.add(item);
            }
        }
        return items;
    }
}
