/*
 * Answers an asynchronous call with a single success or failure flag.
 */
package com.quavoto.plugins.callbacks;

public interface BooleanResultCB {
    void OnResult(boolean b);
}
