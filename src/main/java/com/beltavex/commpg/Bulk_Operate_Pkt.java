/*
 * Holds the bulk operation body as six fixed-size byte arrays. getLen returns their total, 1 + 1 +
 * 2 + 2 + 2 + 4 = 12, and toArray returns those same arrays in declaration order.
 */
package com.beltavex.commpg;

/**
 * 操作
 */

public class Bulk_Operate_Pkt {
    // 操作
    private byte[] Act = new byte[1];
    // 属性
    private byte[] Name = new byte[1];
    private byte[] Idx = new byte[2];
    /**
     * Num 统一说明：
     * 0x01 设备id
     * 0x02 变量id
     * 0x03 警告id
     * 0x04 定时id
     * 0x05 场景id
     * 0x06 区域id
     * 0x07 拓扑id
     */
    private byte[] Num = new byte[2];
    private byte[] Res = new byte[2];
    private byte[] Data = new byte[4];

    Bulk_Operate_Pkt() {
    }

    short getLen() {
        return 12;
    }

    /**
     * The returned arrays are the live fields, not copies, so writing into them changes this
     * packet.
     */
    byte[][] toArray() {
        return new byte[][]{Act, Name, Idx, Num, Res, Data};
    }

    public byte[] getAct() {
        return Act;
    }

    public void setAct(byte[] act) {
        // Each setter copies exactly the target field's length from index 0. A shorter source
        // throws an index error, a null source throws a NullPointerException, and a longer source
        // is truncated.
        System.arraycopy(act, 0, this.Act, 0, this.Act.length);
    }

    public byte[] getName() {
        return Name;
    }

    public void setName(byte[] name) {
        System.arraycopy(name, 0, this.Name, 0, this.Name.length);
    }

    public byte[] getIdx() {
        return Idx;
    }

    public void setIdx(byte[] idx) {
        System.arraycopy(idx, 0, this.Idx, 0, this.Idx.length);
    }

    public byte[] getNum() {
        return Num;
    }

    public void setNum(byte[] num) {
        System.arraycopy(num, 0, this.Num, 0, this.Num.length);
    }

    public byte[] getRes() {
        return Res;
    }

    public void setRes(byte[] res) {
        System.arraycopy(res, 0, this.Res, 0, this.Res.length);
    }

    public byte[] getData() {
        return Data;
    }

    public void setData(byte[] data) {
        System.arraycopy(data, 0, this.Data, 0, this.Data.length);
    }
}
