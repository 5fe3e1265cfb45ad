/*
 * Receives live variable values, or RFID strings, decoded from pushed packets.
 */
package com.beltavex.accept;

public interface GetDevData {
    /**
     * 实时显示终端设备检测的数据并调用实现类本身的抽象方法
     */
     void getDevData(String UIID, String RFID, String index, String value);
}
