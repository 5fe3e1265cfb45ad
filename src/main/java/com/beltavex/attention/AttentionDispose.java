/*
 * Starts one background AttentionThread for each follow (true) or cancel (false) request. Each
 * thread reports to whichever listener was set before the call.
 */
package com.beltavex.attention;

/**
 * 通知监听处理
 */

public class AttentionDispose {

    private GetAttState attListener;

    public void setAttListener(final GetAttState attListener) {
        this.attListener = attListener;
    }

    //添加关注
    public void attention(Integer sn) {
        new Thread(new AttentionThread(sn,true, attListener)).start();
    }

    //取消关注
    public void cancalAttention(Integer sn) {
        new Thread(new AttentionThread(sn,false, attListener)).start();
    }
}
