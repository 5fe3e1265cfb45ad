/*
 * Writes two bulk packets on one channel in a fixed order: first the one built from code 1 and
 * devNum, then the one built from code 2 and varNum. It logs the end time.
 */
package com.beltavex.bulk;

import com.beltavex.commpg.SetPackage;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

/**
 * 获取设备唯一id,设备的变量id
 */

public class NextBulkThread implements Runnable {
    private short devNum;
    private short varNum;
    private SocketChannel channel;
    private SetPackage setPackage;

    public NextBulkThread(Integer sn,short devNum, short varNum,SocketChannel channel) {
        this.devNum = devNum;
        this.varNum = varNum;
        this.channel = channel;
        this.setPackage = new SetPackage(sn);
    }

    @Override
    public void run() {
        try {
            channel.write(ByteBuffer.wrap(setPackage.bulkPg(1, devNum)));
             // The 5 ms pause separates the two writes. If the first write throws or the sleep is
             // interrupted, the second packet is not sent.
             Thread.sleep(5);
             channel.write(ByteBuffer.wrap(setPackage.bulkPg(2, varNum)));
             System.out.println("bulk--end--time:"+ System.currentTimeMillis());
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }
}
