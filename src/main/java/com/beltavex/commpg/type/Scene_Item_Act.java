/*
 * Actions a scene item can perform, numbered 0 to 6: none, trigger, variable assignment, system
 * message, arm, disarm and run a scene, with SIA_MAX at 7; getByteArray converts the code through
 * ToByteArrayUtils.
 */
package com.beltavex.commpg.type;

import com.beltavex.utils.ToByteArrayUtils;

public enum Scene_Item_Act {
    SIA_NULL((byte)0),               // 无操作
    SIA_KEY((byte)1),                //触发
    SIA_VAR_SET((byte)2),              //变量赋值
    SIA_SYS_MSG((byte)3),              //信息
    SIA_DEFEND_ON((byte)4),                //布防
    SIA_DEFEND_OFF((byte)5),                //撤防
    SIA_SCENE_EXC((byte)6),             //场景执行
    SIA_MAX((byte)7);
    private byte number;

    Scene_Item_Act(byte number) {
        this.number = number;
    }

    public byte[] getByteArray(){
        return ToByteArrayUtils.toByteArray(number);
    }
}
