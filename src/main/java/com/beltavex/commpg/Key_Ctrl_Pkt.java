/*
 * Control request body made of nine fixed-size byte arrays. getLen returns 17, their summed sizes
 * (1 + 1 + 2 + 1 + 1 + 2 + 4 + 1 + 4), and toArray returns them in declaration order. Getters hand
 * out the live arrays and setters copy into them, so the packet's buffers are never replaced.
 */
package com.beltavex.commpg;

/**
 * 控制请求
 */

public class Key_Ctrl_Pkt {
    // 控制长度
    private byte[] Num = new byte[1];
    // 保留
    private byte[] Res1 = new byte[1];
    // 保留
    private byte[] Res2 = new byte[2];

    // 操作
    private byte[] Act = new byte[1];//01:open,02:close
    // Bflag: 0x01 设备id 0x02 变量entity_id
    private byte[] Res3 = new byte[1];
    // 延迟（s）不超过65535 为0即直接操作
    private byte[] DelaySec = new byte[2];
    private byte[] DevID = new byte[4];
    // 注意:当为变量时,设备的个数决定Data的个数,第一Key的时,Data为关的值,第二Key时Data为灯泡值等,依次类推
    // idx: 0x01 关 0x02 灯泡值 0x03 温度{2bit值,变化(2bit)} 0x04 彩灯(H,S,V) 0x05 湿度 0x06 vol(mv) 0x07 curr(ma) 0x08 pow(mw)
    private byte[] Key = new byte[1];
    //idx=0x01时data[0]=1,data[1:3] 保留; idx=0x02时,data[0]=0~100,data[1:3] 保留; idx=0x03时,data[0:1]=0~255,data[2]=0:不变,1:升温,2:降温,3:上升过快,4:下降过快
    private byte[] Data = new byte[4];

    Key_Ctrl_Pkt() {
    }

    short getLen() {
        return 17;
    }

    byte[][] toArray() {
        // If the arrays are laid end to end in this order, DevID starts at byte 8 (1 + 1 + 2 + 1 +
        // 1 + 2) and Data starts at byte 13.
        return new byte[][]{Num, Res1, Res2, Act, Res3, DelaySec, DevID, Key, Data};
    }


    public byte[] getNum() {
        return Num;
    }

    public void setNum(byte[] num) {
        System.arraycopy(num, 0, this.Num, 0, this.Num.length);
    }

    public byte[] getRes1() {
        return Res1;
    }

    public void setRes1(byte[] res1) {
        System.arraycopy(res1, 0, this.Res1, 0, this.Res1.length);
    }

    public byte[] getRes2() {
        return Res2;
    }

    public void setRes2(byte[] res2) {
        System.arraycopy(res2, 0, this.Res2, 0, this.Res2.length);
    }

    public byte[] getAct() {
        return Act;
    }

    public void setAct(byte[] act) {
        System.arraycopy(act, 0, this.Act, 0, this.Act.length);
    }

    public byte[] getRes3() {
        return Res3;
    }

    public void setRes3(byte[] res3) {
        System.arraycopy(res3, 0, this.Res3, 0, this.Res3.length);
    }

    public byte[] getDelaySec() {
        return DelaySec;
    }

    public void setDelaySec(byte[] delaySec) {
        // Takes the first two source bytes exactly as given. No byte order is applied here, so the
        // caller decides how the delay is encoded.
        System.arraycopy(delaySec, 0, this.DelaySec, 0, this.DelaySec.length);
    }

    public byte[] getDevID() {
        return DevID;
    }

    public void setDevID(byte[] devID) {
        System.arraycopy(devID, 0, this.DevID, 0, this.DevID.length);
    }

    public byte[] getKey() {
        return Key;
    }

    public void setKey(byte[] key) {
        System.arraycopy(key, 0, this.Key, 0, this.Key.length);
    }

    public byte[] getData() {
        return Data;
    }

    public void setData(byte[] data) {
        // Data must receive at least four bytes even when the key uses only data[0]; the unused
        // bytes are copied exactly as passed.
        System.arraycopy(data, 0, this.Data, 0, this.Data.length);
    }
}
