/*
 * Sends a group query packet on the connection stored for one device sn, but only while that sn's
 * login flag in the shared data is true.
 */
package com.beltavex.group;

import com.beltavex.commpg.SetPackage;
import com.beltavex.commpg.data.DataSources;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

public class GroupThread implements Runnable {

    private SetPackage setPackage;
    private Integer sn;

    /**
     * The same sn builds the packet and keys both the login-flag lookup and the channel lookup in
     * run.
     */
    GroupThread(Integer sn) {
        setPackage = new SetPackage(sn);
        this.sn = sn;
    }

    @Override
    public void run() {
        // When the flag is false, the thread ends without sending anything or telling any
        // listener.
        if (DataSources.getInstance().LoginFlag.get(sn)) {
            try {
                System.out.println("group--begin");
                SocketChannel channel = DataSources.getInstance().CHANNELS.get(sn);
                channel.write(ByteBuffer.wrap(setPackage.groupPg()));
                System.out.println("group--end");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
