/*
 * Login request body made of ten fixed-size byte arrays. getLen's 88 is their summed size (1 + 1 +
 * 2 + 4 + 4 + 2 + 2 + 4 + 64 + 4), and toArray returns the live arrays in declaration order. Each
 * setter copies exactly the target length from index 0 into the existing array, so callers fill
 * the fields one at a time and the buffers stay in place.
 */
package com.beltavex.commpg;

/**
 * 登录请求消息体
 */

public class Login_Pkt {
    // 客户端类型
    private byte[] ClientType = new byte[1];
    // 厂商ID,最高位代表是否厂家定制
    private byte[] VendorID = new byte[1];
    // 软件版本号
    private byte[] FwVer = new byte[2];
    // 序列号散列
    private byte[] SnHash = new byte[4];
    // 密码散列
    private byte[] PwHash = new byte[4];
    // 密钥
    private byte[] SecretKey = new byte[2];
    // 失败原因等
    private byte[] Role = new byte[2];
    // 系统配置
    private byte[] SysConfigFlag = new byte[4];
    // 命名空间配置映射
    private byte[] InfoConfigFlag = new byte[64];
    // 扩展数据,保留
    private byte[] data = new byte[4];

    Login_Pkt() {
    }

    short getLen() {
        return 88;
    }

    byte[][] toArray() {
        // Laid end to end, InfoConfigFlag starts at byte 20 (1 + 1 + 2 + 4 + 4 + 2 + 2 + 4) and
        // ends at byte 83. data takes the last four bytes, 84 to 87.
        return new byte[][]{ClientType, VendorID, FwVer, SnHash, PwHash, SecretKey, Role, SysConfigFlag, InfoConfigFlag, data};
    }

    public byte[] getClientType() {
        return ClientType;
    }

    public void setClientType(byte[] clientType) {
        System.arraycopy(clientType, 0, this.ClientType, 0, this.ClientType.length);
    }

    public byte[] getVendorID() {
        return VendorID;
    }

    public void setVendorID(byte[] vendorID) {
        System.arraycopy(vendorID, 0, this.VendorID, 0, this.VendorID.length);
    }

    public byte[] getFwVer() {
        return FwVer;
    }

    public void setFwVer(byte[] fwVer) {
        System.arraycopy(fwVer, 0, this.FwVer, 0, this.FwVer.length);
    }

    public byte[] getSnHash() {
        return SnHash;
    }

    public void setSnHash(byte[] snHash) {
        System.arraycopy(snHash, 0, this.SnHash, 0, this.SnHash.length);
    }

    public byte[] getPwHash() {
        return PwHash;
    }

    public void setPwHash(byte[] pwHash) {
        System.arraycopy(pwHash, 0, this.PwHash, 0, this.PwHash.length);
    }

    public byte[] getSecretKey() {
        return SecretKey;
    }

    public void setSecretKey(byte[] secretKey) {
        System.arraycopy(secretKey, 0, this.SecretKey, 0, this.SecretKey.length);
    }

    public byte[] getRole() {
        return Role;
    }

    public void setRole(byte[] role) {
        System.arraycopy(role, 0, this.Role, 0, this.Role.length);
    }

    public byte[] getSysConfigFlag() {
        return SysConfigFlag;
    }

    public void setSysConfigFlag(byte[] sysConfigFlag) {
        System.arraycopy(sysConfigFlag, 0, this.SysConfigFlag, 0, this.SysConfigFlag.length);
    }

    public byte[] getInfoConfigFlag() {
        return InfoConfigFlag;
    }

    public void setInfoConfigFlag(byte[] infoConfigFlag) {
        // Needs a source of at least 64 bytes; a shorter one throws without changing the field.
        System.arraycopy(infoConfigFlag, 0, this.InfoConfigFlag, 0, this.InfoConfigFlag.length);
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        // The parameter shadows the field, so this.data is the target here.
        System.arraycopy(data, 0, this.data, 0, this.data.length);
    }
}
