package com.quavoto.plugin.pay;

public class PayInfo {
    public String name;
    /**
     * in fen, as a string
     */
    public String price;
    public String description;
}
