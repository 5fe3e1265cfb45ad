/*
 * Writes a single bulkPg packet for the given sn on the channel and logs the start time. A write
 * error is only printed, because there is no listener to tell.
 */
package com.beltavex.bulk;

import com.beltavex.commpg.SetPackage;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

/**
 * 抓取数据
 */

public class FirstBulkThread implements Runnable {

    private SocketChannel channel;
	private SetPackage setPackage;

    public FirstBulkThread(Integer sn, SocketChannel channel) {
        this.channel = channel;
		this.setPackage = new SetPackage(sn);
    }

    @Override
    public void run() {
        try {
            System.out.println("bulk--begin--time:"+ System.currentTimeMillis());
            channel.write(ByteBuffer.wrap(setPackage.bulkPg()));

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
