package com.quavoto.plugins.item;

import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;

/**
 * One ad unit: the product that serves it, its type and its unit id.
 */
public class ControlItem {
    public SProduct mProduct;
    public SType mType;
    public String mUnitParam;

    public ControlItem(SProduct product, SType type, String unitParam) {
        mProduct = product;
        mType = type;
        mUnitParam = unitParam;
    }

    @Override
    public String toString() {
        return mProduct + "," + mType + "," + mUnitParam;
    }
}
