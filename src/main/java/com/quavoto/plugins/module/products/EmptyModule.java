package com.quavoto.plugins.module.products;

/**
 * The module of a product that has none: it supports nothing.
 */
public class EmptyModule extends Module {
    private static EmptyModule _instance = null;

    private EmptyModule() {
    }

    public static Module getInstance() {
        if (_instance == null) {
            _instance = new EmptyModule();
        }
        return _instance;
    }
}
