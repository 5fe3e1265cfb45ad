/*
 * Codes for the kind of information record: string, variable definition, RF data, IR data, key
 * values, port info, trigger and scene, numbered 0 to 7 with IFT_MAX at 8; getByteArray converts a
 * code via ToByteArrayUtils.
 */
package com.beltavex.commpg.type;

import com.beltavex.utils.ToByteArrayUtils;

public enum Info_Type {
    IFT_STR((byte)0),               // 字符串
    IFT_VARIABLE((byte)1),            // 变量定义
    IFT_RF_DATA((byte)2),              //射频数据
    IFT_IR_DATA((byte)3),              //红外数据
    IFT_KEYS((byte)4),                //键值信息
    IFT_DEV((byte)5),                //端口信息
    IFT_TRIGGER((byte)6),             //触发信息
    IFT_SCENE((byte)7),               //场景信息
    IFT_MAX((byte)8);
    private byte number;

    Info_Type(byte number) {
        this.number = number;
    }

    public byte[] getByteArray(){
        return ToByteArrayUtils.toByteArray(number);
    }
}
