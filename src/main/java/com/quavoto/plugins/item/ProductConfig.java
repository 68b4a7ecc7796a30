/*
 * Holds one product's app id, read from the config key product.appId.
 */
package com.quavoto.plugins.item;

public class ProductConfig {
    public String mAppId;
}
