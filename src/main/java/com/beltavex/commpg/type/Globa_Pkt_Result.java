/*
 * Result codes numbered 0 to 12 in declaration order, from success and failure through parameter,
 * resource, overflow, routing, hardware, auth, timeout and busy errors, closed by GPR_MAX;
 * getByteArray turns a code into bytes via ToByteArrayUtils.
 */
package com.beltavex.commpg.type;

import com.beltavex.utils.ToByteArrayUtils;

public enum Globa_Pkt_Result {
    GPR_MAIN((byte)0),
    GPR_SUCESS((byte)1),        // 成功
    GPR_FAILD((byte)2),          // 失败
    GPR_PARAM_ERROR((byte)3),        // 参数错误
    GPR_RES_NULL((byte)4),        // 资源为空
    GPR_RES_UNENOUGH((byte)5),
    GPR_NUM_OVERFLOW((byte)6),
    GPR_ROUTING_ERROR((byte)7),
    GPR_HARDWARD_ERROR((byte)8),
    GPR_AUTH_ERROR((byte)9),
    GPR_TIMEOUT((byte)10),
    GPR_BUSY((byte)11),      // 返回忙
    GPR_MAX((byte)12);

    private byte number;

    Globa_Pkt_Result(byte number) {
        this.number = number;
    }

    public byte[] getByteArray(){
        return ToByteArrayUtils.toByteArray(number);
    }
}
