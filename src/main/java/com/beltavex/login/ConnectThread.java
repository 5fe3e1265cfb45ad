/*
 * Opens a non-blocking TCP connection to port 1314 on the host's IP, then starts two worker
 * threads. One is a DataAcceptThread, which gets the selector and every listener. The other is a
 * LandThread, which sends the login packet. The channel is put in the shared channel map under the
 * host's sn hash before either thread starts. A failure closes whatever was opened and reports
 * code 200003 to the login listener.
 */
package com.beltavex.login;

import com.beltavex.accept.DataAcceptThread;
import com.beltavex.accept.FinalExit;
import com.beltavex.accept.GetDevData;
import com.beltavex.accept.GetLandState;
import com.beltavex.attention.GetAttState;
import com.beltavex.beat.GetConnState;
import com.beltavex.bulk.GetDevList;
import com.beltavex.commpg.Host_Pkt;
import com.beltavex.commpg.data.DataSources;
import com.beltavex.group.GetGroup;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

public class ConnectThread implements Runnable {
    private GetLandState landStateListener;
    private GetDevData devDataListener;
    private GetConnState beatListener;
    private GetGroup groupListener;
    private GetDevList devListListener;
    private FinalExit finalExit;
    private GetAttState getAttState;
    private Host_Pkt hostPkt;

    /**
     * Any listener may be null. Only the login listener is null-checked in this class; the others
     * are passed on unchanged to DataAcceptThread.
     */
    ConnectThread(GetLandState landStateListener, GetDevData devDataListener, GetConnState beatListener, GetGroup groupListener, GetDevList devListListener, FinalExit finalExit, GetAttState getAttState, Host_Pkt hostPkt) {
        this.landStateListener = landStateListener;
        this.devDataListener = devDataListener;
        this.beatListener = beatListener;
        this.groupListener = groupListener;
        this.devListListener = devListListener;
        this.hostPkt = hostPkt;
        this.finalExit = finalExit;
        this.getAttState = getAttState;
    }

    @Override
    public void run() {
        SocketChannel socketChannel = null;
        Selector selector = null;
        try {
            //连结
            socketChannel = SocketChannel.open();
            selector = Selector.open();
            // Non-blocking mode must be set before register, which throws
            // IllegalBlockingModeException on a blocking channel. Registering for reads before
            // connecting means the selector already watches the channel when the accept thread
            // starts.
            socketChannel.configureBlocking(false);
            socketChannel.register(selector, SelectionKey.OP_READ);
            socketChannel.connect(new InetSocketAddress(hostPkt.getIP(), 1314));
            // In non-blocking mode, finishConnect returns false until the handshake completes.
            // This loop keeps polling, printing a timestamp on each pass, and leaves only on
            // success or when finishConnect throws an IOException.
            while (!socketChannel.finishConnect()) {
                System.out.println("连接中...");
                System.out.println(System.currentTimeMillis());
            }
            // The entry is stored before the worker threads start, so a lookup by sn hash from
            // them or from GroupThread finds this channel.
            DataSources.getInstance().CHANNELS.put(hostPkt.getSnHash(), socketChannel);
            //tcp异步
            new Thread(new DataAcceptThread(
                    hostPkt.getSnHash(),
                    selector,
                    landStateListener,
                    devDataListener,
                    beatListener,
                    groupListener,
                    devListListener,
                    finalExit,
                    getAttState
            )).start();
            //发送
            new Thread(new LandThread(socketChannel, landStateListener, hostPkt)).start();
        } catch (IOException | IllegalArgumentException e) {
            // The IllegalArgumentException branch covers an address or port that InetSocketAddress
            // rejects. The close calls release whichever of the channel and selector were opened
            // before the failure.
            e.printStackTrace();
            try {
                if (socketChannel != null) {
                    socketChannel.close();
                }
                if (selector != null) {
                    selector.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // This listener is called directly here, so it gets its own null check.
            if (landStateListener != null) {
                landStateListener.getLandState("200003");//访问失败
            }
        }
    }
}
