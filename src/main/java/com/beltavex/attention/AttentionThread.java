/*
 * Sends a follow or cancel packet for one session number over that session's stored channel, then
 * reports the outcome to an optional listener. It runs on its own thread, so the listener is
 * called from that thread and not from the caller's.
 */
package com.beltavex.attention;

import com.beltavex.commpg.SetPackage;
import com.beltavex.commpg.data.DataSources;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

/**
 * 通知线程
 */

public class AttentionThread implements Runnable {
    private Integer sn;
    private SetPackage setPackage;
    private boolean flag;
    private GetAttState attListener;

    public AttentionThread(Integer sn, boolean flag,GetAttState attListener) {
        this.sn = sn;
        // Built for this sn; run uses it to turn flag into the packet bytes.
        this.setPackage = new SetPackage(sn);
        this.flag = flag;
        this.attListener = attListener;
    }

    @Override
    public void run() {
        // If the login flag is not set, nothing is written and the listener gets false.
        if (DataSources.getInstance().LoginFlag.get(sn)) {
            try {
                System.out.println("attentionsend--begin");
                SocketChannel channel =  DataSources.getInstance().CHANNELS.get(sn);
                channel.write(ByteBuffer.wrap(setPackage.attentionPg(flag)));
                System.out.println("attentionsend--end");
                // After a write the listener receives the requested flag, so a completed cancel
                // reports false, just as a failure does.
                if(attListener != null){
                    if(flag){
                        attListener.getAttState(true);
                    }else {
                        attListener.getAttState(false);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                if(attListener != null){
                    attListener.getAttState(false);
                }
            }
        }else {
            if(attListener != null){
                attListener.getAttState(false);
            }
        }
    }
}
