/*
 * Sends the login packet for one host over an already connected channel. The host's login flag is
 * set to false first. The packet is written next, and only if that write throws nothing is the
 * host saved in the shared host map. A later attempt without an IP can then reuse it. Any
 * IOException reports code 200002.
 */
package com.beltavex.login;

import com.beltavex.accept.GetLandState;
import com.beltavex.commpg.Host_Pkt;
import com.beltavex.commpg.SetPackage;
import com.beltavex.commpg.data.DataSources;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

public class LandThread implements Runnable {

    private SocketChannel channel;
    private SetPackage setPackage;
    private GetLandState landStateListener;
    private Host_Pkt hostPkt;

    public LandThread(SocketChannel socketChannel, GetLandState landStateListener, Host_Pkt hostPkt) {
        this.channel = socketChannel;
        // The packet builder is keyed by the sn hash of the host passed in. The fallback lookup
        // below searches by that same key, so the two stay consistent.
        setPackage = new SetPackage(hostPkt.getSnHash());
        this.landStateListener = landStateListener;
        this.hostPkt = hostPkt;
    }

    @Override
    public void run() {
        try {
            System.out.println("land--begin--time:" + System.currentTimeMillis());
            //发送登陆标识
            DataSources.getInstance().LoginFlag.put(hostPkt.getSnHash(), false);
            // A host given without an IP falls back to the record saved by an earlier login under
            // the same sn hash. If no record is saved, the login fails as an IOException.
            if (hostPkt.getIP() == null) {
                hostPkt = DataSources.getInstance().HOSTS.get(hostPkt.getSnHash());
                if (hostPkt == null) {
                    throw new IOException("no earlier login of this host");
                }
            }
            channel.write(ByteBuffer.wrap(setPackage.loginPg(hostPkt)));
            //放入已登陆集合
            DataSources.getInstance().HOSTS.put(hostPkt.getSnHash(), hostPkt);
            System.out.println("land send finish");
        } catch (IOException e) {
            e.printStackTrace();
            if (landStateListener != null) {
                landStateListener.getLandState("200002");//登录异常
            }
        }
    }
}
