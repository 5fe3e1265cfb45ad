/*
 * Callback through which the control threads report, per terminal uiid, whether a command was
 * sent.
 */
package com.beltavex.control;

public interface GetControlState {
    void getControlState(String uiid, boolean state);
}
