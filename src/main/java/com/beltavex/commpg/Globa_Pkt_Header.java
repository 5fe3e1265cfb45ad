/*
 * Packet header made of seven fixed-size byte arrays whose sizes sum to getLen's 16 (2 + 2 + 2 + 1
 * + 1 + 4 + 4). toArray yields them as live arrays in declaration order. Setters copy into the
 * existing arrays rather than replacing them.
 */
package com.beltavex.commpg;

/**
 * 包头
 */

public class Globa_Pkt_Header {
    // 包长
    private byte[] PktLen = new byte[2];
    // 补位包长
    private byte[] _PktLen = new byte[2];
    // 序列号
    private byte[] PktSn = new byte[2];
    // 包类型
    private byte[] Type = new byte[1];
    // 保留
    private byte[] Res = new byte[1];
    // 开发板ID
    private byte[] DutID = new byte[4];
    // 客户端ID
    private byte[] AppID = new byte[4];

    Globa_Pkt_Header() {
    }

    short getLen() {
        return 16;
    }

    byte[][] toArray() {
        return new byte[][]{PktLen, _PktLen, PktSn, Type, Res, DutID, AppID};
    }

    public byte[] getPktLen() {
        return PktLen;
    }

    public void setPktLen(byte[] pktLen) {
        // Like most setters here, this copies exactly the field's length, so a shorter source
        // throws.
        System.arraycopy(pktLen, 0, this.PktLen, 0, this.PktLen.length);
    }

    public byte[] get_PktLen() {
        return _PktLen;
    }

    public void set_PktLen(byte[] _PktLen) {
        System.arraycopy(_PktLen, 0, this._PktLen, 0, this._PktLen.length);
    }

    public byte[] getPktSn() {
        return PktSn;
    }

    public void setPktSn(byte[] pktSn) {
        System.arraycopy(pktSn, 0, this.PktSn, 0, this.PktSn.length);
    }

    public byte[] getType() {
        return Type;
    }

    public void setType(byte[] type) {
        System.arraycopy(type, 0, this.Type, 0, this.Type.length);
    }

    public byte[] getRes() {
        return Res;
    }

    public void setRes(byte[] res) {
        System.arraycopy(res, 0, this.Res, 0, this.Res.length);
    }

    public byte[] getDutID() {
        return DutID;
    }

    public void setDutID(byte[] dutID) {
        System.arraycopy(dutID, 0, this.DutID, 0, this.DutID.length);
    }

    public byte[] getAppID() {
        return AppID;
    }

    public void setAppID(byte[] appID) {
        // Unlike the other setters, this copies only the shorter of the two lengths. A 2-byte
        // input fills AppID[0..1] and leaves bytes 2 and 3 as they were; a 6-byte input keeps only
        // its first 4 bytes.
        System.arraycopy(appID, 0, this.AppID, 0, appID.length > this.AppID.length ? this.AppID.length : appID.length);
    }
}
