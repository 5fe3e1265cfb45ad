/*
 * Sends a heartbeat packet over one channel about every 31 seconds while the channel stays open.
 * It reports true after each send, and false once the loop ends through closure, interruption or a
 * write error.
 */
package com.beltavex.beat;

import com.beltavex.commpg.SetPackage;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

/**
 * 使用socket的方式发送心跳
 */

public class BeatThread implements Runnable {

    private SocketChannel channel;

    private SetPackage setPackage;

    private GetConnState beatListener;

    public BeatThread(Integer sn, SocketChannel channel,GetConnState beatListener) {
        this.channel = channel;
        this.setPackage = new SetPackage(sn);
        this.beatListener = beatListener;
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        long endTime;
        try {
            while (channel.isOpen()) {
                endTime = System.currentTimeMillis();
                // The elapsed time in whole seconds must exceed 30. At 30999 ms the quotient is 30
                // and nothing is sent; at 31000 ms it is 31 and a beat goes out.
                if ((endTime - startTime) / 1000 > 30) {
                    channel.write(ByteBuffer.wrap(setPackage.beatPg()));
                    startTime = endTime;
                    System.out.println("beatsend");
                    if(beatListener != null){
                        beatListener.getConnState(true);
                    }
                }
                // Polls once per second, so a closed channel is noticed within about a second.
                Thread.sleep(1000);
            }
            if(beatListener != null){
                beatListener.getConnState(false);
            }
        } catch (InterruptedException | IOException e) {
            if(beatListener != null){
                beatListener.getConnState(false);
            }
        }
    }


}
