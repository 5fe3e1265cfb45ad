/*
 * Sends one key command packet to a node on its own thread, following the same steps as
 * ControDevThread but building the packet with SetPackage.keyPg. run sends only when the node's
 * LoginFlag in DataSources is true and writes the packet to the node's channel from CHANNELS. It
 * notifies the optional GetControlState listener with true after a write, or false when not logged
 * in, when no packet is built or when writing throws IOException.
 */
package com.beltavex.control;

import com.beltavex.commpg.SetPackage;
import com.beltavex.commpg.data.DataSources;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

public class SenKeyThread implements Runnable {
    private Integer sn;// 节点ID
    private String uiid;// 终端ID
    private Integer key;// 按键指令
    private SetPackage setPackage;
    private GetControlState controlListener;

    /**
     * 发送按键指令的线程类
     *
     * @param sn              节点ID
     * @param controlListener 回调接口
     * @param UIID            终端ID
     * @param key             按键指令
     */
    SenKeyThread(Integer sn, GetControlState controlListener, String UIID, int key) {
        this.sn = sn;
        this.controlListener = controlListener;
        uiid = UIID;
        // The int key is boxed into the Integer field and handed to keyPg when run executes.
        this.key = key;
        setPackage = new SetPackage(sn);
    }

    @Override
    public void run() {
        if (DataSources.getInstance().LoginFlag.get(sn)) {
            try {
                SocketChannel channel = DataSources.getInstance().CHANNELS.get(sn);
                byte[] senddata = setPackage.keyPg(sn, uiid, key);

                if (senddata != null) {
                    channel.write(ByteBuffer.wrap(senddata));
                    if (controlListener != null) {
                        controlListener.getControlState(uiid, true);
                    }
                } else {

                    if (controlListener != null) {
                        controlListener.getControlState(uiid, false);
                    }

                }

            } catch (IOException e) {
                // The stack trace is printed and the listener still gets false, so callers learn
                // of the failure without an exception reaching them.
                e.printStackTrace();
                if (controlListener != null) {
                    controlListener.getControlState(uiid, false);
                }
            }

        } else {
            // 未登录或已断开连接
            if (controlListener != null) {
                controlListener.getControlState(uiid, false);
            }

        }
    }
}
