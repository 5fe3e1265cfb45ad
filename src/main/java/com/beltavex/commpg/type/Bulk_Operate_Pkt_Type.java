/*
 * Bulk operation packet codes, 0 for full arguments and 1 for get, with BOPT_MAX at 2 marked as
 * the maximum; getByteArray converts the code through ToByteArrayUtils.
 */
package com.beltavex.commpg.type;

import com.beltavex.utils.ToByteArrayUtils;

public enum Bulk_Operate_Pkt_Type {
    BOPT_ARG((byte)0),         // 全参
    BOPT_GET((byte)1),          // 获取
    BOPT_MAX((byte)2);      // 最大
    private byte number;

    Bulk_Operate_Pkt_Type(byte number) {
        this.number = number;
    }

    public byte[] getByteArray(){
        return ToByteArrayUtils.toByteArray(number);
    }


}
