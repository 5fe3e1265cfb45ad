/*
 * Sends one variable control packet to a node on a worker thread and reports the outcome to an
 * optional GetControlState listener, keyed by the terminal uiid. run checks the node's LoginFlag
 * in DataSources, builds the packet with SetPackage.varPg, and writes it to the node's channel
 * from CHANNELS. It reports true only when a packet was built and written; a logged-out node, a
 * null packet or an IOException each report false.
 */
package com.beltavex.control;

import com.beltavex.commpg.SetPackage;
import com.beltavex.commpg.data.DataSources;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

public class ControDevThread implements Runnable {
    private Integer sn;// 节点id
    private String uiid;// 终端的uuid
    private String index;
    private Integer varval;
    private SetPackage setPackage;
    private GetControlState controlListener;

    /**
     * 设备控制线程类
     *
     * @param sn              节点id
     * @param controlListener 控制监听接口
     * @param uiid            终端唯一标识
     * @param index           变量操作类型
     * @param varval          变量值
     */
    ControDevThread(Integer sn, GetControlState controlListener, String uiid, String index, Integer varval) {
        this.sn = sn;
        this.controlListener = controlListener;
        this.uiid = uiid;
        this.index = index;
        this.varval = varval;
        // The packager is created fresh for this node in each task, so no two ControDevThread
        // instances share one.
        setPackage = new SetPackage(sn);
    }

    @Override
    public void run() {
        if (DataSources.getInstance().LoginFlag.get(sn)) {
            try {
                SocketChannel channel = DataSources.getInstance().CHANNELS.get(sn);
                byte[] senddata = setPackage.varPg(sn, uiid, index, varval);

                if (senddata != null) {
                    channel.write(ByteBuffer.wrap(senddata));
                    if (controlListener != null) {
                        // True means the write call returned without throwing; no reply from the
                        // node is awaited before reporting.
                        controlListener.getControlState(uiid, true);
                    }
                } else {
                    if (controlListener != null) {
                        controlListener.getControlState(uiid, false);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (controlListener != null) {
                    controlListener.getControlState(uiid, false);
                }
            }
        } else {
            if (controlListener != null) {
                controlListener.getControlState(uiid, false);
            }
        }
    }

}
