/*
 * Runs one gateway's receive loop. It waits on the selector for readable data, reads a 2-byte
 * length header and then the rest of the packet, and passes each packet to a DataResolveThread on
 * a single-thread executor. The loop lasts while the channel stored in DataSources.CHANNELS for sn
 * is open. A read or size error closes that channel, which ends the loop. Afterwards the FinalExit
 * listener learns from ExitFlag whether WZ_Link_Inter.exit caused the end, and the flag is reset.
 */
package com.beltavex.accept;

import com.beltavex.attention.GetAttState;
import com.beltavex.beat.GetConnState;
import com.beltavex.bulk.GetDevList;
import com.beltavex.commpg.Host_Pkt;
import com.beltavex.commpg.data.DataSources;
import com.beltavex.group.GetGroup;
import com.beltavex.login.LandThread;
import com.beltavex.utils.ToByteArrayUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DataAcceptThread implements Runnable{

    private Integer sn;
    private Selector selector;
    private GetLandState landStateListener;
    private GetDevData devDataListener;
    private GetConnState beatListener;
    private GetGroup groupListener;
    private GetDevList devListListener;
    private FinalExit finalExit;
    private GetAttState getAttState;

    public DataAcceptThread(Integer sn, Selector selector, GetLandState landStateListener,
                            GetDevData devDataListener, GetConnState beatListener,
                            GetGroup groupListener, GetDevList devListListener,
                            FinalExit finalExit, GetAttState getAttState){
        this.sn = sn;
        this.selector = selector;
        this.landStateListener = landStateListener;
        this.devDataListener = devDataListener;
        this.beatListener= beatListener;
        this.groupListener = groupListener;
        this.devListListener = devListListener;
        this.finalExit = finalExit;
        this.getAttState = getAttState;
        // Starting at false means a connection that drops without exit() is reported as an unsafe
        // exit.
        DataSources.getInstance().ExitFlag.put(sn, false);
    }

    public void run() {

        // one thread, so packets are resolved in the order they came: a value pushed after the
        // variable list finds it stored
        ExecutorService threadPool = Executors.newSingleThreadExecutor();

        // The channel is looked up each pass, so it must already be stored in CHANNELS when run
        // starts. The loop stops soon after anyone closes it.
        while(DataSources.getInstance().CHANNELS.get(sn).isOpen()){
            try {
                // The 3-second timeout returns even when nothing arrives, letting the loop recheck
                // whether the channel is still open.
                selector.select(3000);
                Set<SelectionKey> keys = selector.selectedKeys();
                Iterator<SelectionKey> iterator = keys.iterator();
                // One header buffer serves every key in this pass and is cleared after each
                // packet.
                ByteBuffer head = ByteBuffer.allocate(2);

                while(iterator.hasNext()){

                    SelectionKey key;
                    // The selector never drops selected keys by itself, so each key is removed as
                    // it is taken to avoid handling it again on the next select.
                    synchronized (this){
                        key = iterator.next();
                        iterator.remove();
                    }

                    if(key.isReadable()){
                        SocketChannel channel = (SocketChannel) key.channel();

                        // a packet may come in pieces: read on until it is whole, or the link ends
                        while (head.hasRemaining() && channel.read(head) >= 0) {
                        }

                        // Resetting position to 0 makes put(head) copy both header bytes to the
                        // front of the packet buffer.
                        head.clear();

                        // The header, passed through ToByteArrayUtils.rever, gives the full packet
                        // size including those two bytes. A negative size makes allocate throw
                        // IllegalArgumentException. A size below 2 makes put throw
                        // BufferOverflowException. Both are caught below and close the channel.
                        ByteBuffer byteBuffer = ByteBuffer.allocate(ToByteArrayUtils.rever(head.getShort(0)));
                        byteBuffer.put(head);
                        while (byteBuffer.hasRemaining() && channel.read(byteBuffer) >= 0) {
                        }

                        DataResolveThread dataResolveThread =
                                new DataResolveThread(sn, byteBuffer, channel, landStateListener,
                                        devDataListener, beatListener, groupListener, devListListener, getAttState);

                        threadPool.execute(dataResolveThread);
                        head.clear();
                    }
                }
            } catch (IllegalArgumentException | BufferOverflowException | IOException e) {
                // Closing the channel makes the outer loop's isOpen check fail, so any of these
                // errors ends the session.
                e.printStackTrace();
                try {
                    DataSources.getInstance().CHANNELS.get(sn).close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        // shutdown lets queued packets still be resolved but does not wait for them.
        threadPool.shutdown();
        // True only when exit() set the flag before closing. A drop caused by the gateway, a
        // failed login or a read error leaves the value from the constructor.
        boolean isSafeLogout = DataSources.getInstance().ExitFlag.get(sn).booleanValue();
        //网关断开时调用抽象方法
        if(finalExit != null) {
            finalExit.getExit(isSafeLogout);
        }

        System.out.println("连接已断开!");

        // Cleared so the stored value does not read as a deliberate exit for a later session with
        // the same sn.
        DataSources.getInstance().ExitFlag.put(sn, false);
    }

    private boolean reLogin() {
        try {
            //重置网关登录标志
            DataSources.getInstance().LoginFlag.put(sn, false);
            SocketChannel socketChannel = DataSources.getInstance().CHANNELS.get(sn);
            Host_Pkt host = DataSources.getInstance().HOSTS.get(sn);

            socketChannel.close();
            selector.close();

            SocketChannel socketChannel_New = SocketChannel.open();
            selector = Selector.open();

            socketChannel_New.configureBlocking(false);
            socketChannel_New.register(selector, SelectionKey.OP_READ);

            socketChannel_New.connect(new InetSocketAddress(host.getIP(), 1314));
            while(!socketChannel_New.finishConnect()){
                System.out.println("连接中...");
                Thread.sleep(3000);
            }

            if(socketChannel_New.isOpen()){
                DataSources.getInstance().CHANNELS.put(sn, socketChannel_New);
                Thread thread = new Thread(new LandThread(socketChannel_New, landStateListener, host));
                thread.start();
                thread.join();
                DataSources.getInstance().LoginFlag.put(sn, true);
            }
            Thread.sleep(500);
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        return DataSources.getInstance().LoginFlag.get(sn).booleanValue();
    }
}
