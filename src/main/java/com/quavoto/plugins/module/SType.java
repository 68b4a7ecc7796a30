/*
 * The ad unit types; config keys name their units as product.type.
 */
package com.quavoto.plugins.module;

public enum SType {
    OpenScreen,
    ScreenAd,
    Banner,
    Video,
    Native,
    Point,
    OfferWall
}
