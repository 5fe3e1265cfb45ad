/*
 * Decodes one whole packet, using byte 6 to choose the handling. A bulk packet (2) fills the
 * DataSources maps OVAR/IVAR and ODEVS/IDEVS. These link variable IDs to "mainDevID|index" strings
 * and UIIDs to main device IDs. A push packet (12) is turned back into UIID and index through
 * those maps, so values are only delivered once bulk data is stored. A login reply (8) starts the
 * first bulk exchange and the heartbeat. A group reply (17) goes to the group listener. hasBytes
 * guards each fixed-offset read against the packet size.
 */
package com.beltavex.accept;

import com.beltavex.attention.GetAttState;
import com.beltavex.beat.BeatThread;
import com.beltavex.beat.GetConnState;
import com.beltavex.bulk.FirstBulkThread;
import com.beltavex.bulk.GetDevList;
import com.beltavex.bulk.NextBulkThread;
import com.beltavex.commpg.data.DataSources;
import com.beltavex.commpg.type.Bulk_Operate_Pkt_Type;
import com.beltavex.commpg.type.Globa_Pkt_Result;
import com.beltavex.commpg.type.Info_Type;
import com.beltavex.commpg.type.Update_Pkt_Act;
import com.beltavex.group.GetGroup;
import com.beltavex.utils.ToByteArrayUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.Hashtable;
import java.util.Map;

public class DataResolveThread implements Runnable {

    private ByteBuffer byteBuffer;
    private Integer sn;
    private SocketChannel channel;
    private DataSources dataSources;
    private GetLandState landStateListener;
    private GetDevData devDataListener;
    private GetConnState beatListener;
    private GetGroup groupListener;
    private GetDevList devListListener;
    private GetAttState getAttState;

    DataResolveThread(Integer sn, ByteBuffer byteBuffer, SocketChannel channel,
                      GetLandState landStateListener, GetDevData devDataListener,
                      GetConnState beatListener, GetGroup groupListener, GetDevList devListListener, GetAttState getAttState) {
        dataSources = DataSources.getInstance();
        this.sn = sn;
        this.byteBuffer = byteBuffer;
        this.channel = channel;
        this.landStateListener = landStateListener;
        this.devDataListener = devDataListener;
        this.beatListener = beatListener;
        this.groupListener = groupListener;
        this.devListListener = devListListener;
        this.getAttState = getAttState;
    }

    public void run() {
        // Eight bytes cover the type at offset 6 and the result byte at offset 7; anything shorter
        // is dropped.
        if (!hasBytes(8)) {
            return;
        }
        // Type values other than 2, 8, 12 and 17 are ignored.
        switch (byteBuffer.get(6)) {

            // "大包"收发
            case 2:
                bulkSave();
                break;

            // 登录验证信息
            case 8:
                if (byteBuffer.get(7) == Globa_Pkt_Result.GPR_SUCESS.getByteArray()[0]) {
                    System.out.println("land--end--time:" + System.currentTimeMillis());

                    // 登录验证通过之后再去实时更新UI和组态变量信息.
                    new FirstBulkThread(sn, channel).run();
                    new Thread(new BeatThread(sn, channel, beatListener)).start();

                    if(landStateListener != null) {
                        landStateListener.getLandState("200000");
                    }

                    // LoginFlag turns true only after the listener has been told "200000".
                    DataSources.getInstance().LoginFlag.put(sn, true);
                } else if (byteBuffer.get(7) == Globa_Pkt_Result.GPR_FAILD.getByteArray()[0]) {
                    try {
                        // Closing ends the DataAcceptThread loop. ExitFlag is still false there,
                        // so the refusal is also reported as an unsafe exit.
                        DataSources.getInstance().CHANNELS.get(sn).close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if(landStateListener != null) {
                        landStateListener.getLandState("200007");
                    }
                }
                break;


            // 信息推送
            case 12:
                showMessage();
                break;

            // 查询分组信息
            case 17:
                if(groupListener != null && hasBytes(18)) {
                    // The group value is the short at offsets 16–17 passed through rever, hence
                    // the 18-byte check.
                    groupListener.getGroup(ToByteArrayUtils.rever(byteBuffer.getShort(16)));
                }
                break;
        }
    }

    /**
     * 接收"消息推送"
     */
    private void showMessage() {

        if (!hasBytes(17)) {
            return;
        }
        byte noti = byteBuffer.get(16);
        // This branch reads the variable ID as the int at 20 and the value as the short at 26, so
        // it needs 28 bytes.
        if (noti == Update_Pkt_Act.UPA_VAR.getByteArray()[0] && hasBytes(28)) {
            int varid = ToByteArrayUtils.rever(byteBuffer.getInt(20));
            short value = ToByteArrayUtils.rever(byteBuffer.getShort(26));
            // Variable ID 0 and IDs not yet stored by bulkSave are skipped silently.
            if (varid != 0 && dataSources.IVAR.get(sn) != null && dataSources.IVAR.get(sn).get(varid) != null) {
                String mainDevIDAndVarIdx = dataSources.IVAR.get(sn).get(varid);
                // The stored string has the form "mainDevID|index", built in bulkSave, for example
                // "3|1".
                short mainDevID = Short.parseShort(mainDevIDAndVarIdx.substring(0, mainDevIDAndVarIdx.indexOf("|")));
                String index = mainDevIDAndVarIdx.substring(mainDevIDAndVarIdx.indexOf("|") + 1);

                // If IDEVS has no entry for the device, uiid is null and the listener receives the
                // text "null".
                Integer uiid = dataSources.IDEVS.get(sn).get(mainDevID);
                if(devDataListener != null) {
                    // The value is in tenths. For -25: "-" + |−25/10| = 2, and −25%10 = −5, giving
                    // "-2.5". For 30 the remainder is 0, so "3". For -5 the result is "-0.5".
                    devDataListener.getDevData(String.valueOf(uiid), null, index, (value < 0 ? "-" : "") + Math.abs(value / 10) + (value % 10 == 0 ? "" : "." + Math.abs(value % 10)));
                }
            }
        } else if (noti == 6 && hasBytes(40)) {
            short mainDevID = ToByteArrayUtils.rever(byteBuffer.getShort(20));
            String uiid = String.valueOf(dataSources.IDEVS.get(sn).get(mainDevID));
            byte[] bytes = byteBuffer.array();
            byte[] newBytes = new byte[8];
            System.arraycopy(bytes, 32, newBytes, 0, 8);
            // Decoded with the platform default charset; padding bytes stay in the string.
            String rfid = new String(newBytes);
            if(devDataListener != null) {
                devDataListener.getDevData(uiid, rfid, null, null);
            }
        }
    }

    /*
    方法主要用于"首次登录"大包收发
     */
    private void bulkSave() {
        // Eighteen bytes cover the action at 16 and the info type at 17.
        if (!hasBytes(18)) {
            return;
        }
        byte bulkAct = byteBuffer.get(16);

        // 接收设备数和变量数
        if (bulkAct == Bulk_Operate_Pkt_Type.BOPT_ARG.getByteArray()[0] && hasBytes(60)) {
            // The device count is read at 58 and the variable count at 34, which is why 60 bytes
            // are required.
            short devNum = ToByteArrayUtils.rever(byteBuffer.getShort(58));
            short valNum = ToByteArrayUtils.rever(byteBuffer.getShort(34));

            /*
            维持网关发包
             */
            new NextBulkThread(sn, devNum, valNum, channel).run();
            System.out.println(devNum + "---" + valNum);

        }
        // 接收网关发来的组态变量和组态UI
        else if (bulkAct == Bulk_Operate_Pkt_Type.BOPT_GET.getByteArray()[0] && hasBytes(22)) {
            byte name = byteBuffer.get(17);

            if (name == Info_Type.IFT_VARIABLE.getByteArray()[0]) {
                Map<String, Integer> oVar;
                Map<Integer, String> iVar;

                // Existing maps are reused so several variable packets add to one table; new maps
                // are made only when both are absent, for example after exit().
                if (dataSources.OVAR.get(sn) == null && dataSources.IVAR.get(sn) == null) {
                    oVar = new Hashtable<String, Integer>();
                    iVar = new Hashtable<Integer, String>();
                } else {
                    oVar = dataSources.OVAR.get(sn);
                    iVar = dataSources.IVAR.get(sn);
                }

                short varNum = ToByteArrayUtils.rever(byteBuffer.getShort(20));

                // Records are 11 bytes from offset 24: varID int at +0, mainDevID short at +7,
                // index byte at +9. For i = 2 they sit at 46, 53 and 55, needing 56 = 34 + 22
                // bytes. The loop stops at the first record that does not fit.
                for (int i = 0; i < varNum && hasBytes(34 + i * 11); i++) {

                    int varID = ToByteArrayUtils.rever(byteBuffer.getInt(24 + i * 11));
                    String mainDevIDAndVarIdx = ToByteArrayUtils.rever(byteBuffer.getShort(31 + i * 11)) +
                            "|" + byteBuffer.get(33 + i * 11);

                    // The map is kept in both directions. A repeated varID or key overwrites the
                    // earlier entry.
                    oVar.put(mainDevIDAndVarIdx, varID);
                    iVar.put(varID, mainDevIDAndVarIdx);
                }

                // The maps are stored back even when reused, which also publishes newly created
                // ones.
                dataSources.OVAR.put(sn, oVar);
                dataSources.IVAR.put(sn, iVar);


            } else if (name == Info_Type.IFT_DEV.getByteArray()[0]) {
                Map<Integer, Short> oDevs;
                Map<Short, Integer> iDevs;

                if (dataSources.ODEVS.get(sn) == null && dataSources.IDEVS.get(sn) == null) {
                    oDevs = new Hashtable<Integer, Short>();
                    iDevs = new Hashtable<Short, Integer>();
                } else {
                    oDevs = dataSources.ODEVS.get(sn);
                    iDevs = dataSources.IDEVS.get(sn);
                }

                short devNum = ToByteArrayUtils.rever(byteBuffer.getShort(20));

                // Records are 71 bytes from offset 24: mainDevID short at +0, 16-byte name at +4,
                // UIID int at +28. For i = 1 these start at 95, 99 and 123, needing 127 = 56 + 71
                // bytes.
                for (int i = 0; i < devNum && hasBytes(56 + i * 71); i++) {
                    int uiid = ToByteArrayUtils.rever(byteBuffer.getInt(52 + i * 71));
                    short mainDevID = ToByteArrayUtils.rever(byteBuffer.getShort(24 + i * 71));

                    if(devListListener != null) {
                        byte[] bytes = byteBuffer.array();
                        byte[] newBytes = new byte[16];
                        System.arraycopy(bytes, 28 + i * 71, newBytes, 0, 16);
                        String devname = new String(newBytes);

                        // Each device is announced with code 5 and its name decoded with the
                        // default charset; padding bytes stay in the string.
                        devListListener.getDevUiid(5, String.valueOf(uiid), devname);
                    }

                    // A repeated UIID or main device ID overwrites the earlier mapping.
                    oDevs.put(uiid, mainDevID);
                    iDevs.put(mainDevID, uiid);
                }
                dataSources.ODEVS.put(sn, oDevs);
                dataSources.IDEVS.put(sn, iDevs);

                if(devListListener != null) {
                    // Code -1 with nulls follows the records of each device packet, marking the
                    // end of that packet's list.
                    devListListener.getDevUiid(-1, null, null);
                }
            }
        }
    }

    private boolean hasBytes(int length) {
        // Capacity is the size announced in the packet header, so this tests against that size.
        return byteBuffer.capacity() >= length;
    }
}
