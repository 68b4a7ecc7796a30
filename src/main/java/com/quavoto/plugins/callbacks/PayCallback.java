/*
 * Reports the outcome of one payment or missed order, identified by id.
 */
package com.quavoto.plugins.callbacks;

public interface PayCallback {
    void success(int paymentId);

    void fail(int paymentId, String msg);
}
