/*
 * Callback that receives an AttentionThread result, called on that worker thread.
 */
package com.beltavex.attention;

/**
 * 关注接口
 */

public interface GetAttState {
    void getAttState(boolean flag);
}
