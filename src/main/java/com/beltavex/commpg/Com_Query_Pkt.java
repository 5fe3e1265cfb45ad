/*
 * Query body made of a two-byte command group and a four-byte parameter; getLen gives 2 + 4 = 6,
 * matching the arrays toArray returns.
 */
package com.beltavex.commpg;

/**
 * 请求命令
 */

public class Com_Query_Pkt {
    // 简化命令
    private byte[] SlinkGroup = new byte[2];
    // 参数
    private byte[] Data = new byte[4];

    short getLen() {
        return 6;
    }

    byte[][] toArray() {
        return new byte[][]{SlinkGroup, Data};
    }

    public byte[] getSlinkGroup() {
        return SlinkGroup;
    }

    public void setSlinkGroup(byte[] SlinkGroup) {
        // Needs at least two source bytes; only the first two are kept.
        System.arraycopy(SlinkGroup, 0, this.SlinkGroup, 0, this.SlinkGroup.length);
    }

    public byte[] getData() {
        return Data;
    }

    public void setData(byte[] data) {
        System.arraycopy(data, 0, this.Data, 0, this.Data.length);
    }
}
