/*
 * Receives login results: "200000" on success and "200007" on refusal.
 */
package com.beltavex.accept;

public interface GetLandState {
    /**
     * 获取与网关的连接状态并调用实现类本身的抽象方法
     */
    void getLandState(String landState);
}
