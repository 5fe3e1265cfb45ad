/*
 * Callback fed by BeatThread: true for each heartbeat sent, false when it stops.
 */
package com.beltavex.beat;

/**
 * 获取连接状态接口
 */

public interface GetConnState {
    void getConnState(boolean flag);
}
