/*
 * Callback that takes one success flag; it is used for ad play results and for delayed waits.
 */
package com.quavoto.plugins.callbacks;

public interface BooleanResultCB {
    void OnResult(boolean ret);
}
