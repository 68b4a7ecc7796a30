/*
 * Answers an asynchronous call with a single string result.
 */
package com.quavoto.plugins.callbacks;

public interface StringResultCB {
    void OnResult(String s);
}
