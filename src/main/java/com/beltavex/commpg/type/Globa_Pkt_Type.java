/*
 * Top-level packet type codes, 0 for unknown through 17 for app query, each one above the previous
 * in declaration order, with PT_MAX at 18 after the last real type. They cover system parameters,
 * bulk, single and info operations, key control, login, status, commands, variables, updates and
 * app beat, action, attention and query; getByteArray hands the code to ToByteArrayUtils.
 */
package com.beltavex.commpg.type;

import com.beltavex.utils.ToByteArrayUtils;

public enum Globa_Pkt_Type {
    PT_NULL((byte)0),        // 未知类型
    PT_SYS_PARAM((byte)1),          //系统参数
    PT_BULK_OPERATE((byte)2),     //批量操作
    PT_SIG_OPERATE((byte)3),     //单个操作
    PT_INFO_OPERATE((byte)4),     //信息操作
    PT_WDEV_CTRL((byte)5),
    PT_KEY_CTRL((byte)6),       // 功能按键包
    PT_FLASH_OPERATE((byte)7),
    PT_LOGIN((byte)8),
    PT_STATUS((byte)9),
    PT_CMD((byte)10),
    PT_VARIABLE((byte)11),
    PT_UPDATE((byte)12),
    PT_SLINK_CONFIG((byte)13),
    PT_APP_BEAT((byte)14),
    PT_APP_ACT((byte)15),
    PT_APP_ATTENTION((byte)16),
    PT_APP_QUERY((byte)17),
    PT_MAX((byte)18);

    private byte number;

    Globa_Pkt_Type(byte number) {
        this.number = number;
    }

    public byte[] getByteArray(){
        return ToByteArrayUtils.toByteArray(number);
    }
}
